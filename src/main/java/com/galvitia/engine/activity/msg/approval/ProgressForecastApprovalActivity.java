/*
 * Shows one progress-update approval record and lets the user act on it from a bottom action bar.
 * The record id comes from the launching intent, and the detail request uses it. When the
 * presenter calls back into getDetail, the record is stored in detail, the views are filled, and
 * then the approval flow and the attachments are loaded. The bottom-bar actions send requests
 * through several presenters, and most of them read detail, so they depend on getDetail having run
 * first. A floating button and the scroll view's top and bottom callbacks share the isRoll flag,
 * which keeps the button icon matched to the next scroll direction.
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
import com.galvitia.engine.activity.manage.progress.forecast.ProgressForecastAddctivity;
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
 * 进度预测审批页面
 */
public class ProgressForecastApprovalActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_name_short)
    TextView tvUserNameShort;
    @BindView(R.id.tv_up_time)
    TextView tvUpTime;

    @BindView(R.id.tv_state)
    TextView tvState;


    @BindView(R.id.tv_staff_name)
    TextView tvStaffName;

    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_progress)
    TextView tvProgress;


    @BindView(R.id.tv_reason)
    TextView tvReason;

    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    /**
     * Bottom action bar whose callbacks, set in initBottomListener, turn each button press into a
     * presenter request.
     */
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.search1)
    TextView search1;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Scroll view that the floating button jumps to its top or bottom.
     */
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    /**
     * Built in initFab and added to the scroll view each time the screen resumes.
     */
    private MyScrollView.OnMyScrollListener listener;
    /**
     * True means the next button tap scrolls down. For example, a tap while this is true goes to
     * the bottom, sets it false and shows the second icon.
     */
    private boolean isRoll = true;
    /**
     * Stays null until getDetail runs, and every callback below that calls detail.getId() relies
     * on it being set.
     */
    CommonData detail;
    /**
     * Record id taken from the intent, used for the detail request, the approval request and the
     * re-create screens.
     */
    String detailId;
    int detailCount = 0;
    boolean isShow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("进度更新");
        // The detail request in initData reads this id, so it must be set here before that request
        // runs.
        detailId = IntentUtil.getInstance().getString(this);
        // The related message is marked read only when the intent supplied an id.
        if (!TextUtils.isEmpty(detailId)) {
            new MsgPresenter().readMsgByContentId("subjindugengxin", detailId);
        }
        isShow = IntentUtil.getInstance().getBoolean(this);
        // Clears every notification this app is showing, not just the one tied to this record.
        NotificaitonUtil.getInstance().clearAllNotification(this);
        initBottomListener();
        initFab();
    }

    private void initFab() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the two ends and swaps the icon so it hints at the next
                // direction.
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
        // Returning false leaves touch handling to the scroll view, so the user can still scroll
        // by hand.
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        listener = new MyScrollView.OnMyScrollListener() {

            @Override
            public void onScrollStateChanged(MyScrollView v, int scrollState) {

            }

            @Override
            public void onScroll(MyScrollView v, int scrollType) {

            }

            // Reaching an end by hand updates the flag and the icon too, so the next button tap
            // goes the other way.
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
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added again on every resume, so scroll-end events keep updating the button.
        sv_roll.addOnScrollListner(listener);
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        // Takes off the scroll listener that onResume added.
        sv_roll.removeOnScrollListener(listener);
    }

    private void initBottomListener() {
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {


            @Override
            public void comment(String comment, List<StaffData> mention) {
                commentAdd(comment, mention);
            }

            @Override
            public void transfer(String staffId) {
                // Transfer, cancel and cuiban take the record id from detail, while approval uses
                // detailId from the intent.
                new ApprovalPresenter(activity).transferCommon(detail.getId(), staffId);
            }

            @Override
            public void reCreate() {
                IntentUtil.getInstance().putString(detailId).goActivityKill(activity, ProgressForecastAddctivity.class);
            }

            @Override
            public void createAgain() {
                // Unlike reCreate, this puts a true boolean extra ahead of the id before opening
                // the same edit screen and closing this one.
                IntentUtil.getInstance().putBoolean(true).putString(detailId).goActivityKill(activity, ProgressForecastAddctivity.class);
            }

            @Override
            public void approval(String result, String msg, String expenseIds) {
                // The expenseIds argument is not passed on; an empty string goes in that slot
                // instead.
                new ApprovalPresenter(activity).commonApproves(detailId, msg, result, "", "subjindugengxin");
            }

            @Override
            public void cancel() {
                mPresenter.CommonRecordsCancel(detail.getId());
            }

            @Override
            public void cuiban() {
                CuibanReq req = new CuibanReq();
                req.setId(detail.getId());
                // The reminder goes to the approver who is currently due to act.
                req.setRemind(detail.getCurrentApproveUser());
                req.setType("subjindugengxin");
                mPresenter.expensessCuiBan(req);
            }

            @Override
            public void zuofei() {

            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_progress_forecast_approval;
    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Requests the record; the presenter delivers it to getDetail.
        mPresenter.commonDetail(detailId);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }


    @Override
    protected void onBackResult() {
        super.onBackResult();

        // When MainActivity is not on the stack, back opens ApprovalActivity and closes this
        // screen instead of only finishing, which would leave nothing to return to.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }


    private void showFile() {
        // The container is emptied both before the request and when the result arrives, so
        // repeated loads never stack duplicate file rows.
        llFuJian.removeAllViews();
        new FilePresenter(activity, new FileView() {
            @Override
            public void getFile(List<FileEntity> fileEntityList) {
                llFuJian.removeAllViews();
                if (fileEntityList != null) {
                    for (int i = 0; i < fileEntityList.size(); i++) {
                        FileShowView fileShowView = new FileShowView(activity);
                        // Each row gets the whole list plus its own index. With three files, rows
                        // are built for indexes 0, 1 and 2.
                        fileShowView.setData(fileEntityList, i, 1);
                        fileShowView.setViewListener(activity);
                        llFuJian.addView(fileShowView);
                    }
                }

            }

            @Override
            public void fileUploadMore(List<FileData> fileEntityList) {

            }

            @Override
            public void fileUpload(String filecore, String filePath) {

            }

            @Override
            public void deleteSuccess() {

            }
        }).getDetailFiles(detail.getId(), "subjindugengxin");
    }

    /**
     * 评论
     *
     * @param s
     */
    private void commentAdd(String s, List<StaffData> mention) {

        new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void commentSuccess() {
                // Reloads the approval flow after a comment succeeds, so the new comment shows and
                // the bottom buttons are reset.
                showApprovalComment(detail.getId());
            }

            @Override
            public void listData(List<ApprovalDetailData> data) {

            }

            @Override
            public void listComment(List<CommentEntity> commentEntityList) {

            }
        }).commentAdd(detail.getId(), s, mention, "subjindugengxin");
    }

    @Override
    protected void onDestroy() {
        viewBottom.onDestroy();
        super.onDestroy();
    }

    @Override
    public void getDetail(CommonData data) {
        detail = data;
        // Fields from the record body and the creator name go through StringUtil.textString before
        // they are shown.
        tvReason.setText(StringUtil.textString(detail.getContent().getRemark()));
        tvUpTime.setText(StringUtil.textString(detail.getContent().getRecordDate()));
        tvStaffName.setText(StringUtil.textString(detail.getCreatedByName()));
        tvUserName.setText(StringUtil.textString(detail.getCreatedByName()));
        // The short-name label is built from the same creator name shown in full above.
        tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(detail.getCreatedByName())));
        tvTask.setText(StringUtil.textString(detail.getContent().getSubProjectName()));
        // A percent sign is appended to the progress value. For example, 45 is shown as 45%.
        tvProgress.setText(StringUtil.textString(detail.getContent().getProgress()) + "%");
        // Only these four result codes change the state label. Any other code leaves its text,
        // color and background as they were.
        if ("0".equals(detail.getResult())) {
            //1同意0审批中2 拒绝3 撤回
            tvState.setText("审批中");
            tvState.setTextColor(getResources().getColor(R.color.blue015));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
        } else if ("1".equals(detail.getResult())) {
            tvState.setText("已同意");
            tvState.setTextColor(getResources().getColor(R.color.green_2FD));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
        } else if ("2".equals(detail.getResult())) {
            tvState.setText("已拒绝");
            tvState.setTextColor(getResources().getColor(R.color.redFF5));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
        } else if ("3".equals(detail.getResult())) {
            tvState.setText("已撤回");
            tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
        }
        // These loads run only after detail is set, because both read its id.
        showApprovalComment(detail.getId());
        showFile();
    }


    /**
     * 展示审批流程
     *
     * @param id
     */
    private void showApprovalComment(String id) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {
                // The bottom bar is told whether the user holds this permission string.
                boolean permission = PermissionHelper.getInstance().isPermission("project:progress:read");
                // The visible buttons depend on the approval steps, the record's creator, its
                // result and the permission flag, and the bar then keeps the project id, record id
                // and steps for its own use.
                viewBottom.setButtonShow(list,
                        detail.getCreatedBy(),
                        detail.getResult()
                        , permission
                ).setCommonData(detail.getProjectId(), detail.getId(), list);
                // The same step list also draws the approval-flow display.
                approvalLeader.setApprovalList(list);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 approvalData2) {

            }
        }).getApprovalList(id, "subjindugengxin");
    }

    /**
     * Left empty, because this screen only asks for a single record.
     */
    @Override
    public void getCommonList(List<CommonData> list) {

    }
}
