/*
 * Shows one safety problem as a timeline: the problem entry itself (type "1") followed by its
 * rectification records, all of them `SafeProblemData`. `initView` reads the problem id and a flag
 * from the launching intent, marks the related message as read and builds the swipe-refresh list.
 * `initData` then asks the presenter for the records, and the presenter hands them back through
 * `listSafeProblem`, which fills the adapter. Row buttons open approve or reject dialogs that call
 * `safeRecordApproves`, start `AddRectificationActivity`, or request details; those details come
 * back through `recordDetail` or `problemDetail` and appear in a bottom dialog.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.safemananger.SafeFileData;
import com.galvitia.engine.model.data.safemananger.SafeProblemData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.SafeManangerPresenter;
import com.galvitia.engine.view.SafeManangerView;
import com.galvitia.engine.widget.CommonBOTTOMDialog;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;
import com.galvitia.engine.widget.safemananger.SafeManangerStaffView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements `SafeManangerView` and passes itself to its own presenter, so list and detail results
 * arrive through the overridden callbacks below rather than through return values.
 */
public class ProblemDealRecoardActivity extends BaseTopBarActivity<SafeManangerPresenter> implements SafeManangerView {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout       swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView       recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView       viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2       viewNoData2;
    /**
     * Raw `QuickAdapter` over `SafeProblemData` rows; each list result replaces its whole data
     * set, so the list is never appended to.
     */
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Refresh callback shared by the swipe gesture and by `refresh()`, so both paths issue the
     * same list request.
     */
    private ScrollListener     listener;
    /**
     * Problem id taken from the intent, defaulting to empty. Besides being the request argument,
     * it prefixes the keys used to look up draft remarks in the approve and reject dialogs.
     */
    String detailId="";
    boolean isEdit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("问题详情");
        // Reads the keyless string extra as the problem id. The `AddRectificationActivity`
        // launches below also pass one keyless string next to their named extras.
        detailId= IntentUtil.getInstance().getString(activity);
        isEdit=IntentUtil.getInstance().getBoolean(activity);
        // Marks the message read only when an id arrived; the literal category string pairs with
        // the id to identify the message.
        if(!TextUtils.isEmpty(detailId)){
            MsgPresenter msgPresenter=new MsgPresenter();
            msgPresenter.readMsgByContentId("anquanwenti",detailId);
        }
        // Sets up `viewHelper` and `listener`, both of which `listSafeProblem` and `refresh`
        // dereference, so this must finish before any list result is delivered.
        initRecyclerView();

    }

    @Override
    protected SafeManangerPresenter createPresenter() {
        return new SafeManangerPresenter(this, this);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // First load of the timeline; it is the same call the refresh listener makes.
        mPresenter.listProblemDealRecoard(detailId);
    }
    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                mPresenter.listProblemDealRecoard(detailId);
            }
        };
        // `setRefreshing(true)` shows the spinner straight away; it stays until `listSafeProblem`
        // calls `loadingComplete`.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setOnRefreshListener(listener);
    }

    /**
     * Builds the row binder. Rows serve both entry kinds, so every view whose state differs
     * between kinds is set on each bind.
     */
    public   QuickAdapter getAdapter() {

        return new QuickAdapter<SafeProblemData, QuickHolder>(R.layout.recycler_item_safe_problem_record) {
            @Override
            protected void bindViewHolder(QuickHolder helper, SafeProblemData item, int postion) {
                // Placeholders in the literal formats take the text, for example `"%s提交"` with
                // `createdTime` "2020-05-01 09:30:00" reformatted to "09:30" gives "09:30提交".
                helper.setText(R.id.tv_date_week, String.format("%s", item.getWeek()))
                        .setText(R.id.tv_time, String.format("%s提交", DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm")))
                        .setText(R.id.tv_problem_name, String.format("%s", StringUtil.textString(item.getName())))
                        .setText(R.id.tv_change_name, String.format("整改人员：%s", StringUtil.textString(item.getChangeUserName())))
                        .setText(R.id.tv_content, String.format("%s", StringUtil.textString(item.getDescription())))
                        .setText(R.id.tv_change_date, String.format("%s整改", StringUtil.textString(item.getAbarbeitungTime())));
                // The week/date header shows only on rows whose `isFirst` is "1"; any other value,
                // including null turned into text, hides it.
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("1"),R.id.tv_date_week);

                LinearLayout llCreatBy=helper.getView(R.id.ll_creat_by);
                LinearLayout llRectification=helper.getView(R.id.ll_rectification);
                TextView tvReason=helper.getView(R.id.tv_reason);
                TextView btnAddRectification=helper.getView(R.id.btn_add_rectification);
                TextView btnAgainRectification=helper.getView(R.id.btn_again_rectification);
                TextView tvState1=helper.getView(R.id.tv_state1);
                TextView tvState2=helper.getView(R.id.tv_state2);
                LinearLayout llAgreeRefuse=helper.getView(R.id.ll_agree_refuse);
                LinearLayout llContent=helper.getView(R.id.ll_content);

                View viewSplit1=helper.getView(R.id.view_split1);
                View viewSplit2=helper.getView(R.id.view_split2);
                View circle1=helper.getView(R.id.circle1);
                View circle2=helper.getView(R.id.circle2);
                // Holders are recycled, so all three action areas start hidden and each branch
                // below turns on only what applies to this row and user.
                btnAddRectification.setVisibility(View.GONE);
                btnAgainRectification.setVisibility(View.GONE);
                llAgreeRefuse.setVisibility(View.GONE);
                // Id of the logged-in user; it is compared against creators and against the list
                // of users who still owe a rectification.
                String staffId=MyApplication.getApplication().getLoginInfo().getId();
                // Timeline connector: the first row hides the upper line and uses `circle1`, and
                // every later row shows the line and uses `circle2`.
                if(postion==0){
                    viewSplit1.setVisibility(View.INVISIBLE);
                    circle1.setVisibility(View.VISIBLE);
                    circle2.setVisibility(View.GONE);
                }else {
                    viewSplit1.setVisibility(View.VISIBLE);
                    circle1.setVisibility(View.GONE);
                    circle2.setVisibility(View.VISIBLE);

                }
                // Type "1" marks the problem entry; every other value is treated as a
                // rectification record.
                if(StringUtil.textString(item.getType()).equals("1")){
                    viewSplit2.setVisibility(View.INVISIBLE);
                    llCreatBy.setVisibility(View.VISIBLE);
                    llRectification.setVisibility(View.GONE);
                    tvReason.setVisibility(View.GONE);
                    helper.setText(R.id.iv_icon, DataHelper.getShortName(StringUtil.textString(item.getCreatedByName())))
                            .setText(R.id.tv_text, String.format("由%s提出", StringUtil.textString(item.getCreatedByName())));
                    // Works on a copy of the users who have not yet rectified. The add button
                    // appears if the current user is among them, for example users [A, B] with
                    // `staffId` B shows it.
                    List<StaffData> changUsers=new ArrayList<>();
                    changUsers.addAll(item.getNoChangeUsers());
                    for(int i=0;i<changUsers.size();i++){
                        if(changUsers.get(i).getId().equals(staffId)){
                            btnAddRectification.setVisibility(View.VISIBLE);
                        }
                    }
                    // State tags come from `problemResult`: "0" shows one blue
                    // pending-rectification tag, "1" one orange pending-review tag, and "2" shows
                    // both tags at once. "3" shows the green completed tag, and any other value
                    // hides both tags.
                    switch (StringUtil.textString(item.getProblemResult())){
                        case "0":
                            tvState1.setVisibility(View.VISIBLE);
                            tvState2.setVisibility(View.GONE);
                            tvState1.setText("待整改");
                            tvState1.setBackgroundResource(R.drawable.bg_state_e4e_ra3);
                            tvState1.setTextColor(getResources().getColor(R.color.blue015));
                            break;
                        case "2":
                            tvState1.setVisibility(View.VISIBLE);
                            tvState2.setVisibility(View.VISIBLE);
                            tvState1.setText("待复查");
                            tvState1.setBackgroundResource(R.drawable.bg_state_ffe8e5_ra3);
                            tvState1.setTextColor(getResources().getColor(R.color.orangeFFA));
                            tvState2.setText("待整改");
                            tvState2.setBackgroundResource(R.drawable.bg_state_e4e_ra3);
                            tvState2.setTextColor(getResources().getColor(R.color.blue015));
                            break;
                        case "3":
                            tvState2.setVisibility(View.GONE);
                            tvState1.setVisibility(View.VISIBLE);
                            tvState1.setText("已完成");
                            tvState1.setBackgroundResource(R.drawable.bg_state_e3fafa_ra3);
                            tvState1.setTextColor(getResources().getColor(R.color.green_1DB));
                            break;
                        case "1":
                            tvState1.setVisibility(View.VISIBLE);
                            tvState2.setVisibility(View.GONE);
                            tvState1.setText("待复查");
                            tvState1.setBackgroundResource(R.drawable.bg_state_ffe8e5_ra3);
                            tvState1.setTextColor(getResources().getColor(R.color.orangeFFA));
                            break;
                        default:
                            tvState1.setVisibility(View.GONE);
                            tvState2.setVisibility(View.GONE);
                            break;

                    }
                    // Only the problem's creator sees one staff view per not-yet-rectified user.
                    // Others get an empty container, which still must be cleared because a
                    // recycled holder may carry views from an earlier row.
                    if(staffId.equals(StringUtil.textString(item.getCreatedBy()))){
                        llContent.removeAllViews();
                        for(int i=0;i<changUsers.size();i++){
                            SafeManangerStaffView staffView = new SafeManangerStaffView(activity);
                            staffView.setData(changUsers.get(i));
                            llContent.addView(staffView);
                        }
                    }else {
                        llContent.removeAllViews();
                    }
                }else {
                    // Record rows never show the staff list, so the container is cleared for the
                    // same recycling reason.
                    llContent.removeAllViews();
                    viewSplit2.setVisibility(View.VISIBLE);
                    llCreatBy.setVisibility(View.GONE);
                    llRectification.setVisibility(View.VISIBLE);
                    tvState2.setVisibility(View.GONE);
                    // Review state of the record. "0" is awaiting review, "1" is approved with the
                    // remark shown as the pass reason, and "2" is rejected with the remark shown
                    // as the reject reason; any other value hides the tag, reason and buttons.
                    switch (StringUtil.textString(item.getItemResult())){
                        case "0":
                            tvReason.setVisibility(View.GONE);
                            btnAgainRectification.setVisibility(View.GONE);
                            // Approve/reject controls appear only for the user who created the
                            // parent problem, compared through `getProblemCreatBy`, not the
                            // record's own creator.
                            if(StringUtil.textString(item.getProblemCreatBy()).equals(staffId)){
                                llAgreeRefuse.setVisibility(View.VISIBLE);
                            }else {
                                llAgreeRefuse.setVisibility(View.GONE);
                            }
                            tvState1.setVisibility(View.VISIBLE);
                            tvState1.setText("待复查");
                            tvState1.setBackgroundResource(R.drawable.bg_state_ffe8e5_ra3);
                            tvState1.setTextColor(getResources().getColor(R.color.orangeFFA));
                            break;
                        case "1":
                            // The reason line is hidden when the remark is empty, but its text is
                            // still set, so a later bind never shows stale text.
                            tvReason.setVisibility(StringUtil.isEmpty(item.getRemark()) ? View.GONE:View.VISIBLE);
                            tvReason.setText(String.format("通过原因：%s", StringUtil.textString(item.getRemark())));
                            tvReason.setTextColor(getResources().getColor(R.color.green_1DB));
                            llAgreeRefuse.setVisibility(View.GONE);
                            btnAgainRectification.setVisibility(View.GONE);

                            tvState1.setVisibility(View.VISIBLE);
                            tvState1.setText("已通过");
                            tvState1.setBackgroundResource(R.drawable.bg_state_e3fafa_ra3);
                            tvState1.setTextColor(getResources().getColor(R.color.green_1DB));
                            break;
                        case "2":
                            tvReason.setVisibility(StringUtil.isEmpty(item.getRemark()) ? View.GONE:View.VISIBLE);
                            llAgreeRefuse.setVisibility(View.GONE);
                            tvReason.setText(String.format("驳回原因：%s", StringUtil.textString(item.getRemark())));
                            tvReason.setTextColor(getResources().getColor(R.color.orangeFFA));
                            // Re-rectify appears only when `showBox` is "0" and the current user
                            // created this record. For example, `showBox` "1" hides it even for
                            // the record's creator.
                            if(StringUtil.textString(item.getShowBox()).equals("0") && StringUtil.textString(item.getCreatedBy()).equals(staffId)){
                                btnAgainRectification.setVisibility(View.VISIBLE);
                            }else {
                                btnAgainRectification.setVisibility(View.GONE);
                            }
                            tvState1.setVisibility(View.VISIBLE);
                            tvState1.setText("已驳回");
                            tvState1.setBackgroundResource(R.drawable.bg_state_ffe3e3_ra3);
                            tvState1.setTextColor(getResources().getColor(R.color.redFF5));
                            break;
                        default:
                            tvReason.setVisibility(View.GONE);
                            llAgreeRefuse.setVisibility(View.GONE);
                            btnAgainRectification.setVisibility(View.GONE);
                            tvState1.setVisibility(View.GONE);
                            break;

                    }
                }

                // Detail requests are routed by entry type: `problemDetail` for type "1`" and
                // `recordDetail` otherwise. The presenter answers through the callbacks of the
                // same names, which open `initDialog`.
                helper.getView(R.id.tv_check_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(StringUtil.textString(item.getType()).equals("1")){
                            mPresenter.problemDetail(item.getId());
                        }else {
                            mPresenter.recordDetail(item.getId());
                        }
                    }
                });

                // Approve and reject are wired on every row, but they can only be tapped where
                // `llAgreeRefuse` was made visible above, and both act on this record's id.
                helper.getView(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAgreeDialog(item.getId());
                    }
                });

                helper.getView(R.id.btn_refuse).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openRefuseDialog(item.getId());
                    }
                });

                // New rectification for this problem: the keyless string is empty, and the problem
                // row's own id goes in as `problemId`.
                helper.getView(R.id.btn_add_rectification).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.getInstance()
                                .putString("")
                                .putString("projectId",item.getProjectId())
                                .putString("problemId",item.getId())
                                .goActivity(activity,AddRectificationActivity.class);
                    }
                });
                // Redo after rejection: `problemId` comes from the record's parent field, and the
                // keyless string carries this record's id instead of the empty one used for a new
                // rectification.
                helper.getView(R.id.btn_again_rectification).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.getInstance()
                                .putString("problemId",item.getProblemId())
                                .putString("projectId",item.getProjectId())
                                .putString(item.getId())
                                .goActivity(activity,AddRectificationActivity.class);
                    }
                });
            }

            // Row taps do nothing; all interaction goes through the buttons bound above.
            @Override
            protected void onItemClick(SafeProblemData item, int postion) {
            }
        };
    }

    @Override
    public void listSafeFile(List<SafeFileData> data) {

    }

    /**
     * Stops the spinner, then passes the row count to `controlView` together with the no-data view
     * and refresh listener, and finally swaps in the rows. An empty list yields a count of 0 and
     * an empty adapter.
     */
    @Override
    public void listSafeProblem(List<SafeProblemData> data) {
        viewHelper.loadingComplete();
        controlView(data.size(), swipeRefresh, viewNoData, listener);
        mAdapter.replaceData(data);
    }

    /**
     * The label passed here must match the literal that `initDialog` compares against; any other
     * label falls into the problem branch.
     */
    @Override
    public void recordDetail(SafeProblemData data) {
        initDialog(data, "整改记录");
    }

    /**
     * Any label other than the record literal selects the problem layout of the detail dialog.
     */
    @Override
    public void problemDetail(SafeProblemData data) {
        initDialog(data, "问题");
    }

    @Override
    public void safeFileDetail(SafeFileData data) {

    }

    /**
     * Reuses the swipe listener so an external refresh reissues exactly the same request for
     * `detailId`.
     */
    @Override
    public void refresh() {
        listener.onRefresh();
    }

    /**
     * Time of the last accepted approve confirmation. It is kept on the activity, so the guard
     * spans every approve dialog this screen opens.
     */
    private long agreeLastClickTime = 0;
    private void openAgreeDialog(String id) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent because the dialog library hosts the view itself.
        final View dialogLayout = inflater.inflate(R.layout.dialog_common_input, null);
        final EditText editText = dialogLayout.findViewById(R.id.et_remark);
        // Caps the remark at 500 characters before any draft text is placed in the field.
        EditTextUtil.setEditTextLengthLimit(editText, 500);
        // Prefills a draft remark from the application-wide temporary map, keyed by problem id
        // plus "agree", for example "42agree". The key uses the screen's `detailId`, not the
        // record id.
        String s=MyApplication.getApplication().temporary.get(detailId+"agree");
        if (!TextUtils.isEmpty(s)) editText.setText(s);

        // Not cancelable, so back or outside taps don't close it; only the two buttons end the
        // dialog.
        new MaterialDialog.Builder(activity)
                .title("通过整改")
                .customView(dialogLayout, false)
                .cancelable(false)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // ignore repeated taps within 1.5 seconds
                        long currentTimeMillis = System.currentTimeMillis();
                        // Example: a tap at t=10000 is accepted, a tap at 10800 is ignored because
                        // the gap of 800 is not over 1500, and a tap at 11600 is accepted.
                        if (currentTimeMillis - agreeLastClickTime > 1500) {
                            agreeLastClickTime = currentTimeMillis;
                            dialog.dismiss();
                            String remark=editText.getText().toString();
                            // Result code "1" marks approval; the remark may be an empty string if
                            // nothing was typed.
                            mPresenter.safeRecordApproves(id,remark,"1");
                        }
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        }).show();
    }

    private void openRefuseDialog(String id) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View dialogLayout = inflater.inflate(R.layout.dialog_common_input, null);
        final EditText editText = dialogLayout.findViewById(R.id.et_remark);

        // Same draft lookup as the approve dialog, with the "disagree" suffix on the same problem
        // id.
        String s=MyApplication.getApplication().temporary.get(detailId+"disagree");
        EditTextUtil.setEditTextLengthLimit(editText, 500);
        if (!TextUtils.isEmpty(s)) editText.setText(s);
        new MaterialDialog.Builder(activity)
                .title("驳回整改")
                .customView(dialogLayout, false)
                .cancelable(false)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // This confirmation has no tap-time check, so each tap dismisses and sends
                        // a request with result code "2".
                        dialog.dismiss();
                        String remark=editText.getText().toString();
                        mPresenter.safeRecordApproves(id,remark,"2");
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        }).show();
    }
    /**
     * Holds the most recently opened detail dialog; each `initDialog` call replaces it, and the
     * close icon dismisses whatever it holds.
     */
    CommonBOTTOMDialog diolog2;
    /**
     * Fills one shared detail layout for both entry kinds; `type` decides which fields feed the
     * time, description and person slots.
     */
    private void initDialog(SafeProblemData item,String type){
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_safe_rectification_details, null);
        ImageView ivClose =  dialogView.findViewById(R.id.iv_close);
        TextView tvName =  dialogView.findViewById(R.id.tv_name);
        TextView tvTime =  dialogView.findViewById(R.id.tv_time);
        TextView tvYujiTime =  dialogView.findViewById(R.id.tv_yuji_time);
        TextView tvDes =   dialogView.findViewById(R.id.tv_des);
        TextView tvCreatName =   dialogView.findViewById(R.id.tv_creat_name);
        TextView tvChangeName =   dialogView.findViewById(R.id.tv_change_name);
        TextView tvChaosongName =   dialogView.findViewById(R.id.tv_chaosong_name);
        LinearLayout llChaosong =   dialogView.findViewById(R.id.ll_chaosong);
        LinearLayout llFuJian =   dialogView.findViewById(R.id.ll_fu_jian);
        tvCreatName.setText(StringUtil.textString(item.getExhibitor()));
        tvName.setText(StringUtil.textString(item.getRegion()));
        // Record view: the time label reads as rectification time, the cc row is hidden, and the
        // rectifier name goes in the change-name slot.
        if(type.equals("整改记录")){
            tvTime.setText("整改时间");
            tvYujiTime.setText(StringUtil.textString(item.getAbarbeitungTime()));
            llChaosong.setVisibility(View.GONE);
            tvDes.setText(StringUtil.textString(item.getAbarbeitungDescription()));
            tvChangeName.setText(StringUtil.textString(item.getAbarbeitung()));
        }else {
            // Problem view: the time label reads as proposal time, the cc row shows only when cc
            // names are non-empty, and approval names fill the change-name slot.
            tvTime.setText("提出时间");
            tvYujiTime.setText(StringUtil.textString(item.getCreatedTime()));
            tvChaosongName.setText(StringUtil.textString(item.getCcNames()));
            llChaosong.setVisibility(StringUtil.isEmpty(item.getCcNames()) ? View.GONE:View.VISIBLE);
            tvDes.setText(StringUtil.textString(item.getDescription()));
            tvChangeName.setText(StringUtil.textString(item.getApprovalNames()));
        }
        // Clears earlier attachment views, then adds one `FileShowView` per file, each given the
        // full list and its own index. A null or empty list adds nothing.
        llFuJian.removeAllViews();
        List<FileEntity> dataList=item.getFileList();
        if (dataList == null ||dataList.size()==0) {
        } else {
            for(int i=0;i<dataList.size();i++){
                FileEntity data1 = dataList.get(i);
                FileShowView fileShowView = new FileShowView(this);
                fileShowView.setData(dataList, i,1);
                fileShowView.setViewListener(activity);
                llFuJian.addView(fileShowView);
            }
        }
        // The lambda reads `diolog2` at click time, and it is assigned below before `show()`, so
        // the icon closes this same dialog.
        ivClose.setOnClickListener(v ->{
            diolog2.dismiss();
        });
        diolog2 = new CommonBOTTOMDialog(activity, dialogView, true);
        diolog2.show();


    }

    /**
     * Layout inflated by the base activity; it must contain the views bound at the top of the
     * class.
     */
    @Override
    protected int getLayoutView() {
        return R.layout.activity_problem_deal_recoard;
    }
}
