/*
 * Shows one petty-cash request of type "beiyongjin" and lets the viewer act on it. initView takes
 * the record id from the launching intent, marks the related message as read, clears notifications
 * and wires the bottom bar and the floating button. initData asks CommonPresenter for the detail,
 * which comes back through getDetail. getDetail stores the record in detail, fills the fields and
 * state badge, and only then loads the attachments, the payment files and the approval chain.
 * Bottom-bar actions that read detail therefore depend on that callback having run first.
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
import com.galvitia.engine.activity.platform.apply.ComCashApplyActivity;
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
 * <p>
 * 备用金申请
 */
public class CashApprovalActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    /**
     * Views bound by ButterKnife from activity_cash_approval; they stay as the layout defines them
     * until getDetail fills them.
     */
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_user_name_short)
    TextView tvUserNameShort;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;

    /**
     * Rebuilt by showFile with one FileShowView per attachment of type "beiyongjin".
     */
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    /**
     * Visible only when the content's dixiaoState text is "1"; otherwise it is hidden.
     */
    @BindView(R.id.ll_offset_state)
    LinearLayout llOffsetState;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    /**
     * The bottom action bar. Its buttons are configured in showApprovalComment once the approval
     * list arrives, and it is released in onDestroy.
     */
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    /**
     * When true, the next fab tap scrolls to the bottom; when false, it scrolls to the top. Both
     * the fab and the scroll listener flip it, so the icon and the direction stay matched after a
     * manual scroll.
     */
    private boolean isRoll = true;

    @BindView(R.id.tv_offset_money)
    TextView tvOffsetMoney;
    @BindView(R.id.tv_back_money)
    TextView tvBackMoney;
    /**
     * The offset-amount and return-amount rows are hidden in getDetail when their text is exactly
     * "0".
     */
    @BindView(R.id.ll_dixiao_money)
    LinearLayout llDixiaoMoney;
    @BindView(R.id.ll_guihuan_money)
    LinearLayout llGuihuanMoney;

    /**
     * Filled by showPayFiles with files of type "QUERENFUKUAN", kept apart from the request
     * attachments in llFuJian.
     */
    @BindView(R.id.ll_fujian_payfiles)
    LinearLayout llPayfiles;

    /**
     * Record id from the intent. It is used for the detail request, transfer, approval and the
     * first approval-list load, while the other actions use detail's id.
     */
    String cashId;
    boolean isShow;
    /**
     * Assigned only in getDetail. Comment, cancel, reminder, re-create and the file loads all
     * dereference it, so they assume the detail response has already arrived.
     */
    CommonData detail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("备用金申请");
        // Marking the message as read is skipped for a null or empty id, but initData still
        // requests the detail with whatever id was read here.
        cashId = IntentUtil.getInstance().getString(this);
        if (!TextUtils.isEmpty(cashId)) {
            new MsgPresenter().readMsgByContentId("beiyongjin", cashId);
        }
        isShow = IntentUtil.getInstance().getBoolean(this);
        NotificaitonUtil.getInstance().clearAllNotification(this);
        initBottomListener();
        initFab();
    }

    private void initFab() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap jumps to the opposite end and swaps the arrow icon: icon_sanjiao2 after
                // reaching the bottom, icon_sanjiao1 after reaching the top.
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

        // Returning false consumes no touch, so the scroll view keeps its normal scrolling.
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Built here but registered in onResume. Only the reach-top and reach-bottom callbacks
        // act; they set isRoll and the icon so the next fab tap goes the other way.
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScroll(MyScrollView view, int rawYOffset) {
            }

            @Override
            public void onScrollToTop() {
                isRoll = true;
                fab.setImageResource(R.mipmap.icon_sanjiao1);
            }

            @Override
            public void onScrollToBottom() {
                isRoll = false;
                fab.setImageResource(R.mipmap.icon_sanjiao2);
            }

            @Override
            public void onScrollStateChanged(MyScrollView view, int scrollState) {
            }
        };
    }

    /**
     * Assigned in initFab and registered with sv_roll in onResume.
     */
    private MyScrollView.OnMyScrollListener listener;

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the scroll listener each time the activity resumes.
        sv_roll.addOnScrollListner(listener);
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        // Detaches the listener that onResume added.
        sv_roll.removeOnScrollListener(listener);
    }

    private void initBottomListener() {
        // Maps each bottom-bar button to a presenter call. transfer and approval use cashId;
        // cancel, cuiban, reCreate and createAgain use detail's id.
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void comment(String content, List<StaffData> staffList) {

                commentAdd(content, staffList);
            }

            @Override
            public void transfer(String replyUserId) {
                new ApprovalPresenter(activity).transferCommon(cashId, replyUserId);
            }

            @Override
            public void reCreate() {
                // Opens the apply screen with this record's id and closes this one. createAgain
                // differs only by putting a true flag before the id.
                IntentUtil.getInstance().putString(detail.getId()).goActivityKill(activity, ComCashApplyActivity.class);
            }

            @Override
            public void createAgain() {
                IntentUtil.getInstance().putBoolean(true).putString(detail.getId()).goActivityKill(activity, ComCashApplyActivity.class);
            }

            @Override
            public void approval(String result, String reason, String money) {
                // Approval forwards the reason and money values from the bottom bar under the
                // "beiyongjin" type.
                new ApprovalPresenter(activity).commonApproves(cashId, reason, result, money, "beiyongjin");
            }

            @Override
            public void cancel() {
                // Cancels the record through the same CommonPresenter that loaded it.
                mPresenter.CommonRecordsCancel(detail.getId());
            }

            @Override
            public void cuiban() {
                // The reminder goes to the record's current approver and is tagged "beiyongjin",
                // so the server can tell which kind of record it refers to.
                CuibanReq req = new CuibanReq();
                req.setId(detail.getId());
                req.setRemind(detail.getCurrentApproveUser());
                req.setType("beiyongjin");
                mPresenter.expensessCuiBan(req);
            }

            @Override
            public void zuofei() {

            }
        });
    }

    /**
     * Posts the comment with the chosen staff. On success it reloads the approval list, which
     * refreshes the comment trail and the button state.
     */
    private void commentAdd(String content, List<StaffData> staffList) {
        new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void listData(List<ApprovalDetailData> dataList) {

            }

            @Override
            public void commentSuccess() {
                showApprovalComment(detail.getId());
            }

            @Override
            public void listComment(List<CommentEntity> dataList) {
            }
        }).commentAdd(detail.getId(), content, staffList, "beiyongjin");
    }


    @Override
    protected void initData(Intent intent) {
        // Only the detail is requested here; everything else is loaded from getDetail once the
        // response arrives.
        mPresenter.commonDetail(cashId);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    /**
     * Clears the container both before the request and when the list arrives, so repeated calls do
     * not stack duplicate views. A null list leaves it empty. Each FileShowView receives the whole
     * list plus its own index.
     */
    private void showFile() {
        llFuJian.removeAllViews();
        new FilePresenter(activity, new FileView() {
            @Override
            public void getFile(List<FileEntity> dataList) {

                llFuJian.removeAllViews();
                if (dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        FileShowView view = new FileShowView(activity);
                        view.setData(dataList, i, 1);
                        view.setViewListener(activity);
                        llFuJian.addView(view);
                    }
                }
            }

            @Override
            public void fileUpload(String key, String url) {

            }

            @Override
            public void fileUploadMore(List<FileData> list) {

            }

            @Override
            public void deleteSuccess() {

            }
        }).getDetailFiles(detail.getId(), "beiyongjin");
    }

    /**
     * Follows the same clear-then-fill pattern as showFile, but asks for type "QUERENFUKUAN" and
     * fills llPayfiles.
     */
    private void showPayFiles() {
        llPayfiles.removeAllViews();
        new FilePresenter(activity, new FileView() {
            @Override
            public void getFile(List<FileEntity> dataList) {
                llPayfiles.removeAllViews();
                if (dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        FileShowView view = new FileShowView(activity);
                        view.setData(dataList, i, 1);
                        view.setViewListener(activity);
                        llPayfiles.addView(view);
                    }
                }
            }

            @Override
            public void fileUpload(String key, String url) {

            }

            @Override
            public void fileUploadMore(List<FileData> list) {

            }

            @Override
            public void deleteSuccess() {

            }
        }).getDetailFiles(detail.getId(), "QUERENFUKUAN");
    }

    /**
     * The single approval list does three jobs. It decides the visible buttons, together with the
     * creator, the result and the "workbench:imprest:read" permission. It goes to setCashData with
     * the project id, record id and requested amount. It also feeds the approval leader view.
     * getDetail calls this with cashId, and commentSuccess calls it with detail's id.
     */
    private void showApprovalComment(String id) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> dataList) {

                boolean isAuth = PermissionHelper.getInstance().isPermission("workbench:imprest:read");
                viewBottom.setButtonShow(dataList, detail.getCreatedBy(), detail.getResult(),
                        isAuth).setCashData(detail.getProjectId(), detail.getId(),
                        detail.getContent().getAmount(), dataList);
                approvalLeader.setApprovalList(dataList);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 levelEntity) {

            }
        }).getApprovalList(id, "beiyongjin");
    }

    /**
     * When MainActivity is not in the activity stack, back opens ApprovalActivity and closes this
     * screen; otherwise it just finishes.
     */
    @Override
    protected void onBackResult() {
        super.onBackResult();
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the bottom bar before the superclass teardown.
        viewBottom.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_cash_approval;
    }

    /**
     * Every value passes through StringUtil.textString, and that same result is compared with "0"
     * or "1" to decide row visibility and the state badge.
     */
    @Override
    public void getDetail(CommonData entity) {
        detail = entity;
        tvCreateTime.setText(StringUtil.textString(entity.getCreatedTime()));
        tvReason.setText(StringUtil.textString(entity.getContent().getDetailed()));
        tvTime.setText(StringUtil.textString(entity.getContent().getUseTime()));
        tvUserName.setText(StringUtil.textString(entity.getCreatedByName()));
        tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(entity.getCreatedByName())));
        tvMoney.setText(StringUtil.textString(entity.getContent().getAmount()));
        tvProject.setText(StringUtil.textString(entity.getProjectName()));
        tvRealMoney.setText(StringUtil.textString(entity.getContent().getActualApproval()));

        tvOffsetMoney.setText(StringUtil.textString(entity.getContent().getDixiaoMoney()));
        tvBackMoney.setText(StringUtil.textString(entity.getContent().getReturnAmount()));

        // Rows are hidden only when the text equals "0"; any other text, including an empty one,
        // keeps them visible.
        llDixiaoMoney.setVisibility(StringUtil.textString(entity.getContent().getDixiaoMoney()).equals("0") ? View.GONE : View.VISIBLE);
        llGuihuanMoney.setVisibility(StringUtil.textString(entity.getContent().getReturnAmount()).equals("0") ? View.GONE : View.VISIBLE);
        llOffsetState.setVisibility(StringUtil.textString(entity.getContent().getDixiaoState()).equals("1") ? View.VISIBLE : View.GONE);

        // A result of "0", "1", "2" or "3" selects the badge text, colour and background. Any
        // other result leaves tvState as the layout set it.
        if ("0".equals(entity.getResult())) {
            tvState.setText("审批中");
            tvState.setTextColor(getResources().getColor(R.color.blue015));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);

        } else if ("1".equals(entity.getResult())) {
            // An approved request is split further by the confirm text: "0" and "1" each get their
            // own badge, and any other value falls back to the plain agreed badge.
            if ("0".equals(StringUtil.textString(entity.getContent().getConfirm()))) {
                tvState.setText("通过未付款");
                tvState.setTextColor(getResources().getColor(R.color.orange663));
                tvState.setBackgroundResource(R.drawable.bg_state_fff1e3_ra3);
            } else if ("1".equals(StringUtil.textString(entity.getContent().getConfirm()))) {
                tvState.setText("已付款");
                tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
            } else {
                tvState.setText("已同意");
                tvState.setTextColor(getResources().getColor(R.color.green_2FD));
                tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
            }
        } else if ("2".equals(entity.getResult())) {
            tvState.setText("已拒绝");
            tvState.setTextColor(getResources().getColor(R.color.redFF5));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);

        } else if ("3".equals(entity.getResult())) {
            tvState.setText("已撤回");
            tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
        }

        // These loads start only after detail is set because each of them reads it.
        showFile();
        showPayFiles();
        showApprovalComment(cashId);
    }

    @Override
    public void getCommonList(List<CommonData> dataList) {

    }
}
