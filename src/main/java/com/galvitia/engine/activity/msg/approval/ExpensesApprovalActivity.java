/*
 * Shows one expense-reimbursement record, of type key "baoxiao", for review and action. The record
 * id from the launching intent drives a detail fetch through CommonPresenter. Its getDetail
 * callback fills the header, item rows, status badge and cash-offset rows, then starts separate
 * requests for attachments, payment-confirmation files and the approval chain. The approval-chain
 * result configures the bottom action bar, whose callbacks send approve, transfer, comment,
 * cancel, re-create and reminder actions to presenters using the stored record. A floating button
 * jumps between the bottom and top of the scroll view, and a scroll listener keeps its state in
 * step with manual scrolling.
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
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.platform.apply.ComExpensesApplyActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CashOffsetEntity;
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
import com.galvitia.engine.widget.ImprestApprovalView;
import com.galvitia.engine.widget.comExpense.ExpensessDetailView;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own CommonView, so the CommonPresenter built in createPresenter hands the fetched
 * record back through getDetail.
 */
public class ExpensesApprovalActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.tv_user_name_short)
    TextView tvUserNameShort;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_state)
    TextView tvState;


    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_fujian_payfiles)
    LinearLayout llPayfiles;

    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;

    @BindView(R.id.ll_cash)
    LinearLayout llCash;
    @BindView(R.id.ll_cash_content)
    LinearLayout llCashContent;

    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * True means the next fab tap scrolls to the bottom and the icon_sanjiao1 image is shown;
     * false means the next tap scrolls to the top.
     */
    private boolean isRoll = true;

    /**
     * Record id read from the launching intent; used to mark the message read and to fetch the
     * detail in initData.
     */
    String detaliId;
    boolean isShow;
    /**
     * Null until getDetail runs; the bottom-bar callbacks and the file, comment and approval
     * requests all read its id, so any of them triggered before the detail arrives would throw a
     * NullPointerException.
     */
    CommonData detail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("报销申请");
        detaliId = IntentUtil.getInstance().getString(this);
        // The read-marking request is sent only when an id was actually passed in.
        if (!TextUtils.isEmpty(detaliId))
            new MsgPresenter().readMsgByContentId("baoxiao", detaliId);
        isShow = IntentUtil.getInstance().getBoolean(this);
        NotificaitonUtil.getInstance().clearAllNotification(this);
        // The listener is created inside initFab but only registered with the scroll view in
        // onResume.
        initBottomListener();
        initFab();
    }

    private void initFab() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips direction and swaps the icon, so the icon always shows which way
                // the next tap will go.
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
        // Returning false leaves touch handling to the scroll view itself, so normal scrolling is
        // unaffected.
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // When the user scrolls by hand to either end, this resets isRoll and the icon so the next
        // fab tap heads the other way instead of repeating a scroll that has no effect.
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScroll(MyScrollView scrollView, int y) {
            }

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
            public void onScrollStateChanged(MyScrollView sv, int state) {
            }
        };
    }

    private MyScrollView.OnMyScrollListener listener;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume; the matching removal is in onLocalVoiceInteractionStopped.
        sv_roll.addOnScrollListner(listener);

    }


    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        sv_roll.removeOnScrollListener(listener);
    }

    private void initBottomListener() {
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void approval(String result, String reason, String money) {
                // The money value from the bar is not forwarded; an empty string takes its place
                // and "baoxiao" tells the presenter which record type is being approved.
                new ApprovalPresenter(activity).commonApproves(detail.getId(), reason, result, "", "baoxiao");
            }

            @Override
            public void comment(String comment, List<StaffData> list) {
                commentAdd(comment, list);
            }

            @Override
            public void transfer(String staffId) {
                new ApprovalPresenter(activity).transferCommon(detail.getId(), staffId);
            }

            @Override
            public void zuofei() {

            }

            @Override
            public void reCreate() {
                // Opens the apply form seeded with this record's id; createAgain does the same but
                // also puts the boolean true into the intent.
                IntentUtil.getInstance().putString(detail.getId())
                        .goActivityKill(activity, ComExpensesApplyActivity.class);
            }

            @Override
            public void createAgain() {
                IntentUtil.getInstance().putBoolean(true)
                        .putString(detail.getId())
                        .goActivityKill(activity, ComExpensesApplyActivity.class);
            }

            @Override
            public void cancel() {
                mPresenter.CommonRecordsCancel(detail.getId());

            }

            @Override
            public void cuiban() {
                // The reminder targets whoever detail reports as the current approver.
                CuibanReq req = new CuibanReq();
                req.setId(detail.getId());
                req.setRemind(detail.getCurrentApproveUser());
                req.setType("baoxiao");
                mPresenter.expensessCuiBan(req);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Asynchronous; the result arrives in getDetail, which builds the rest of the screen.
        mPresenter.commonDetail(detaliId);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_expenses_approval;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    @Override
    public void getDetail(CommonData data) {
        // Stored first because every later request and bottom-bar callback reads the id from this
        // field.
        detail = data;
        tvUserName.setText(StringUtil.textString(data.getCreatedByName()));
        tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(data.getCreatedByName())));
        llContent.removeAllViews();
        // String.valueOf turns a null item list into the text "null", hence the explicit check;
        // for example a null list yields "null" and no rows, while a two-item list yields rows
        // numbered 1 and 2.
        String items = String.valueOf(data.getContent().getItemList());
        if (!StringUtil.isEmpty(items) && !items.equals("null")) {
            List<DictionaryData> itemList = GsonUtil.toList(items, DictionaryData.class);
            // A failed or empty parse becomes an empty list, so no rows are added and nothing
            // throws.
            if (itemList == null) {
                itemList = new ArrayList<>();
            }
            if (itemList != null && itemList.size() > 0) {
                for (int i = 0; i < itemList.size(); i++) {
                    DictionaryData purchaseEntity = itemList.get(i);
                    ExpensessDetailView view = new ExpensessDetailView(this);
                    view.setPurchaseData(purchaseEntity);
                    // Rows are numbered from 1, not from the zero-based loop index.
                    view.setData(i + 1);
                    llContent.addView(view);
                }
            }
        }
        tvContent.setText(StringUtil.textString(data.getContent().getDetailed()));
        tvCreateTime.setText(StringUtil.textString(data.getCreatedTime()));
        tvProject.setText(StringUtil.textString(data.getProjectName()));
        // Result "0" is in progress; "1" splits on the content's confirm flag into approved-unpaid
        // ("0"), paid ("1") or plain approved (anything else); "2" is rejected and "3" withdrawn.
        // Any other result leaves the badge as the layout defines it.
        if ("0".equals(data.getResult())) {
            tvState.setText("审批中");
            tvState.setTextColor(getResources().getColor(R.color.blue015));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
        } else if ("1".equals(data.getResult())) {
            if ("0".equals(StringUtil.textString(data.getContent().getConfirm()))) {
                tvState.setText("通过未付款");
                tvState.setTextColor(getResources().getColor(R.color.orange663));
                tvState.setBackgroundResource(R.drawable.bg_state_fff1e3_ra3);
            } else if ("1".equals(StringUtil.textString(data.getContent().getConfirm()))) {
                tvState.setText("已付款");
                tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
            } else {
                tvState.setText("已同意");
                tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
            }

        } else if ("2".equals(data.getResult())) {
            tvState.setText("已拒绝");
            tvState.setTextColor(getResources().getColor(R.color.redFF5));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
        } else if ("3".equals(data.getResult())) {
            tvState.setText("已撤回");
            tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
        }
        // Cleared before the asynchronous request, and getFile clears it again, so a repeated
        // callback replaces rows instead of appending duplicates.
        llFuJian.removeAllViews();
        // Fetches attachments filed under this record's id and the "baoxiao" type.
        new FilePresenter(activity, new FileView() {
            @Override
            public void fileUpload(String fileId, String filePath) {

            }

            @Override
            public void fileUploadMore(List<FileData> list) {

            }

            @Override
            public void getFile(List<FileEntity> fileEntityList) {
                llFuJian.removeAllViews();
                if (fileEntityList != null) {
                    for (int i = 0; i < fileEntityList.size(); i++) {
                        FileShowView view = new FileShowView(activity);
                        // Each view receives the whole list plus its own index, with 1 as the
                        // third argument.
                        view.setData(fileEntityList, i, 1);
                        view.setViewListener(activity);
                        llFuJian.addView(view);
                    }
                }
            }

            @Override
            public void deleteSuccess() {

            }
        }).getDetailFiles(detail.getId(), "baoxiao");
        showPayFiles();
        showApprovalComment(detail.getId());
        // Only a non-empty offset string reaches showOffset; otherwise llCash keeps whatever
        // visibility the layout gives it.
        if (!StringUtil.isEmpty(detail.getContent().getDixiaoList())) {
            List<CashOffsetEntity> dixiaoList = GsonUtil.toList(detail.getContent().getDixiaoList(), CashOffsetEntity.class);
            if (dixiaoList == null) {
                dixiaoList = new ArrayList<>();
            }
            showOffset(dixiaoList);
        }

    }

    @Override
    public void getCommonList(List<CommonData> fileEntityList) {

    }

    private void showOffset(List<CashOffsetEntity> dixiaoList) {
        // A null or empty list hides the whole cash-offset section rather than showing an empty
        // box.
        if (dixiaoList == null || dixiaoList.size() == 0) {
            llCash.setVisibility(View.GONE);
        } else {
            llCash.setVisibility(View.VISIBLE);
            llCashContent.removeAllViews();
            int num = 1;
            for (CashOffsetEntity data : dixiaoList) {
                ImprestApprovalView view = new ImprestApprovalView(this);
                view.setApprovalData(data);
                // Offset rows are numbered from 1 in list order.
                view.setData(num);
                num++;
                llCashContent.addView(view);
            }
        }
    }

    /**
     * Same pattern as the attachment list, but loads files stored under the "QUERENFUKUAN" type
     * key into their own container.
     */
    private void showPayFiles() {
        llPayfiles.removeAllViews();
        new FilePresenter(activity, new FileView() {
            @Override
            public void fileUpload(String fileId, String filePath) {

            }

            @Override
            public void fileUploadMore(List<FileData> list) {

            }

            @Override
            public void getFile(List<FileEntity> fileEntityList) {
                llPayfiles.removeAllViews();
                if (fileEntityList != null) {
                    for (int i = 0; i < fileEntityList.size(); i++) {
                        FileShowView view = new FileShowView(activity);
                        view.setData(fileEntityList, i, 1);
                        view.setViewListener(activity);
                        llPayfiles.addView(view);
                    }
                }
            }

            @Override
            public void deleteSuccess() {

            }
        }).getDetailFiles(detail.getId(), "QUERENFUKUAN");
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // When MainActivity is not in the activity stack, back opens ApprovalActivity instead of
        // only finishing this screen.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }

    private void showApprovalComment(String contentId) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {
                // The expenses-read permission is one input the bar uses to decide which buttons
                // appear.
                boolean isCommom = PermissionHelper.getInstance().isPermission("workbench:expenses:read");
                // Button visibility depends on the chain, the creator and the current result; the
                // project id, record id and chain are also handed to the bar for its own later
                // requests.
                viewBottom.setButtonShow(list, detail.getCreatedBy(), detail.getResult(), isCommom)
                        .setCommonData(detail.getProjectId(), detail.getId(), list);
                approvalLeader.setApprovalList(list);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 entity) {
            }
        }).getApprovalList(contentId, "baoxiao");
    }

    private void commentAdd(String msgDetail, List<StaffData> callUser) {
        new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void commentSuccess() {
                // Re-fetches the approval chain so the bottom bar and leader view are rebuilt from
                // fresh data after the comment is posted.
                showApprovalComment(detail.getId());

            }

            @Override
            public void listData(List<ApprovalDetailData> projectList) {

            }

            @Override
            public void listComment(List<CommentEntity> reportTodayEntityList) {
            }
        }).commentAdd(detail.getId(), msgDetail, callUser, "baoxiao");
    }

    @Override
    protected void onDestroy() {
        // The bottom bar is released before the base class tears down the activity.
        viewBottom.onDestroy();
        super.onDestroy();
    }
}
