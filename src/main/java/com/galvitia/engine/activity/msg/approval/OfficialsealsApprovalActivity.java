/*
 * Shows one seal-use approval record and lets the viewer act on it. initView reads the record id
 * and a flag from the launching intent, marks the matching message read, and wires the bottom
 * action bar and the scroll button. initData then asks the CommonPresenter for the record, and the
 * result comes back through getDetail. getDetail stores the record in detail, fills the text
 * fields, and starts two more loads: the approval chain, which configures the bottom bar and the
 * leader widget, and the attachment list. Most bottom-bar callbacks read detail, so they depend on
 * getDetail having run first.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.platform.apply.OfficialsealsApplyActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

/**
 * 用章申请
 */
public class OfficialsealsApprovalActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {


    /**
     * Record id taken from the intent. It is used to mark the message read, fetch the detail, send
     * the approval decision, and reopen the apply screen.
     */
    String detailId;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_name_short)
    TextView tvUserNameShort;
    @BindView(R.id.tv_matter)
    TextView tvMatter;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_file_type)
    TextView tvFileType;
    @BindView(R.id.tv_handler)
    TextView tvHandler;
    @BindView(R.id.tv_use_type)
    TextView tvUseType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    boolean isShow;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("用章申请");
        // When the id is empty, marking the message read is skipped, but initData still requests
        // the detail with it.
        detailId = IntentUtil.getInstance().getString(this);
        if (!TextUtils.isEmpty(detailId)) new MsgPresenter().readMsgByContentId("yongzhang", detailId);
        isShow = IntentUtil.getInstance().getBoolean(this);
        // Clears every notification of this app, not only the one that opened this record.
        NotificaitonUtil.getInstance().clearAllNotification(this);
        initBottomListener();
        initFab();
    }

    /**
     * True means the next fab tap scrolls to the bottom. Taps and the scroll-edge callbacks both
     * flip it, so the arrow icon always matches the direction of the next jump.
     */
    private boolean isRoll = true;

    private void initFab() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap jumps to the opposite end, swaps the icon and inverts isRoll.
                if (isRoll) {
                    sv_roll.fullScroll(View.FOCUS_DOWN);
                    isRoll = false;
                    fab.setImageResource(R.mipmap.icon_sanjiao2);
                } else {
                    fab.setImageResource(R.mipmap.icon_sanjiao1);
                    sv_roll.fullScroll(View.FOCUS_UP);
                    isRoll = true;
                }
            }
        });
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls normally.
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // Keeps isRoll and the icon in step when the user reaches an edge by dragging rather than
        // by tapping the fab. Plain scroll and state changes are ignored.
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScrollToBottom() {
                isRoll = false;
                fab.setImageResource(R.mipmap.icon_sanjiao2);
            }

            @Override
            public void onScrollToTop() {
                isRoll = true;
                fab.setImageResource(R.mipmap.icon_sanjiao1);
            }

            @Override
            public void onScroll(MyScrollView scrollView, int scrollY) {
            }

            @Override
            public void onScrollStateChanged(MyScrollView scrollView, int state) {
            }
        };
    }

    /**
     * Created in initFab and attached to the scroll view in every onResume.
     */
    private MyScrollView.OnMyScrollListener listener;

    @Override
    protected void onResume() {
        super.onResume();
        sv_roll.addOnScrollListner(listener);
    }

    /**
     * Detaches the scroll listener when the platform reports that a local voice interaction has
     * stopped.
     */
    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        sv_roll.removeOnScrollListener(listener);
    }

    private void initBottomListener() {
        // Callbacks from the bottom action bar. transfer, cancel, cuiban and comment read detail,
        // so they need getDetail to have filled it.
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {

            @Override
            public void comment(String content, List<StaffData> callUser) {
                commentAdd(content, callUser);
            }

            @Override
            public void transfer(String userId) {
                new ApprovalPresenter(activity).transferCommon(detail.getId(), userId);
            }

            @Override
            public void reCreate() {
                // Re-edit: opens the apply screen with the record id, through goActivityKill.
                IntentUtil.getInstance().putString(detailId).goActivityKill(activity, OfficialsealsApplyActivity.class);//重新编辑

            }

            @Override
            public void createAgain() {
                // Same as reCreate but also passes true, which the apply screen receives ahead of
                // the id.
                IntentUtil.getInstance().putBoolean(true).putString(detailId).goActivityKill(activity, OfficialsealsApplyActivity.class);
            }

            // Sends the decision for detailId under type "yongzhang", with an empty string as the
            // fourth argument.
            @Override
            public void approval(String way, String opinion, String typeUserId) {
                //审批
                new ApprovalPresenter(activity).commonApproves(detailId, opinion, way, "", "yongzhang");
            }

            @Override
            public void zuofei() {

            }

            @Override
            public void cancel() {
                mPresenter.CommonRecordsCancel(detail.getId());
            }

            @Override
            public void cuiban() {
                // Reminds the current approver of this record, tagged with the same "yongzhang"
                // type used by the other calls.
                CuibanReq cuibanReq = new CuibanReq();
                cuibanReq.setId(detail.getId());
                cuibanReq.setRemind(detail.getCurrentApproveUser());
                cuibanReq.setType("yongzhang");
                mPresenter.expensessCuiBan(cuibanReq);
            }
        });
    }

    /**
     * Posts the comment with any mentioned staff. On success it reloads the approval chain, so the
     * bottom bar and the leader widget show the new comment state.
     */
    private void commentAdd(String content, List<StaffData> callUser) {
        new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void listData(List<ApprovalDetailData> datas) {

            }

            @Override
            public void commentSuccess() {
                showApprovalComment(detail.getId());
            }

            @Override
            public void listComment(List<CommentEntity> commentEntities) {
            }

        }).commentAdd(detail.getId(), content, callUser, "yongzhang");
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Only starts the fetch; the fields are filled later, when the presenter calls getDetail.
        mPresenter.commonDetail(detailId);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    /**
     * Loads the approval chain for the record. The bottom bar decides which buttons to show from
     * the chain, the creator, the result code and the "workbench:official:read" permission, then
     * gets the chain and record id for its own use. The leader widget shows the same list.
     */
    private void showApprovalComment(String recordId) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 data) {

            }

            @Override
            public void getApprovalList(List<ApprovalData2> datas) {
                boolean isPermission = PermissionHelper.getInstance().isPermission("workbench:official:read");
                viewBottom.setButtonShow(datas, detail.getCreatedBy(), detail.getResult(), isPermission)
                        .setCommonData("", detail.getId(), datas);
                approvalLeader.setApprovalList(datas);
            }
        }).getApprovalList(recordId, "yongzhang");
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // When MainActivity is not in the stack, back opens ApprovalActivity so the user does not
        // fall out of the app; otherwise it simply finishes.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class))
            IntentUtil.getInstance().goActivityKill(OfficialsealsApprovalActivity.this, ApprovalActivity.class);
        else
            finish();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_officialseals_approval;
    }

    CommonData detail;

    @Override
    protected void onDestroy() {
        // The bottom view is torn down before super.onDestroy runs.
        viewBottom.onDestroy();
        super.onDestroy();
    }

    @Override
    public void getCommonList(List<CommonData> datas) {

    }

    @Override
    public void getDetail(CommonData data) {
        // Stored first so the bottom-bar and comment callbacks can use the record id, creator,
        // result and current approver.
        detail = data;
        tvUserName.setText(StringUtil.textString(data.getCreatedByName()));
        tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(data.getCreatedByName())));
        tvMatter.setText(StringUtil.textString(data.getContent().getReason()));
        // "0".endsWith(bring) is true only when bring is "0" or empty. For example, "0" shows 否,
        // "" shows 否 and "1" shows 是.
        tvType.setText("0".endsWith(data.getContent().getBring()) ? "否" : "是");
        tvFileType.setText(StringUtil.textString(data.getContent().getFileTypeName()));
        tvHandler.setText(StringUtil.textString(data.getContent().getOperator()));
        tvUseType.setText(StringUtil.textString(data.getContent().getSealType()));
        tvTime.setText(StringUtil.textString(data.getContent().getUseDate()));
        tvName.setText(StringUtil.textString(data.getContent().getFileName()));
        tvCount.setText(StringUtil.textString(data.getContent().getFileNum()));
        tvRemark.setText(StringUtil.textString(data.getContent().getRemark()));
        tvCreateTime.setText(StringUtil.textString(data.getCreatedTime()));

        // Starts the approval-chain load, then the attachment load, for the same record id.
        showApprovalComment(data.getId());
        // Attachments are cleared both here and again when the files arrive, so a repeated
        // getDetail never stacks duplicate rows.
        llFuJian.removeAllViews();
        new FilePresenter(activity, new FileView() {
            @Override
            public void fileUpload(String url, String name) {

            }

            @Override
            public void getFile(List<FileEntity> data) {
                llFuJian.removeAllViews();
                if (data != null) {
                    // One FileShowView per file. Each view gets the whole list plus its own index,
                    // and uses the activity as its listener.
                    for (int i = 0; i < data.size(); i++) {
                        FileShowView showView = new FileShowView(activity);
                        showView.setData(data, i, 1);
                        showView.setViewListener(activity);
                        llFuJian.addView(showView);
                    }
                }
            }

            @Override
            public void deleteSuccess() {

            }

            @Override
            public void fileUploadMore(List<FileData> data) {


            }
        }).getDetailFiles(data.getId(), "yongzhang");

        // Result codes: 0 in progress, 1 agreed, 2 refused, 3 withdrawn. Any other value leaves
        // tvState as it was.
        if ("0".equals(data.getResult())) {
            tvState.setText("审批中");
            tvState.setTextColor(getResources().getColor(R.color.blue015));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
        } else if ("1".equals(data.getResult())) {
            tvState.setText("已同意");
            tvState.setTextColor(getResources().getColor(R.color.green_2FD));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
        } else if ("2".equals(data.getResult())) {
            tvState.setText("已拒绝");
            tvState.setTextColor(getResources().getColor(R.color.redFF5));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
        } else if ("3".equals(data.getResult())) {
            tvState.setText("已撤回");
            tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
        }
    }
}
