/*
 * Shows one approval record of the "yonggong" type and lets the viewer act on it. initView reads
 * the record id and a flag from the intent, marks the related message read, and wires the bottom
 * action bar and the scroll button. initData then asks CommonPresenter for the record. Its
 * getDetail callback stores the record in detail, fills the header and item rows, and starts the
 * approval-flow and attachment requests. Bottom-bar actions that call detail.getId() depend on
 * getDetail having run, since detail stays null until then. Adding a comment re-fetches the
 * approval flow so the bar and approvalLeader refresh.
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
import com.galvitia.engine.activity.platform.apply.TemporaryWorkersApplyActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.YonggongData;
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
import com.galvitia.engine.widget.TemporaryWorkersApprivalDetailView;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

/**
 * 审批 - 临时工用工
 */
public class TemporaryWorkersApprovalActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.tv_user_name_short)
    TextView tvUserNameShort;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    @BindView(R.id.search1)
    TextView search1;


    boolean isShow;
    /**
     * Record delivered by getDetail; it is null before that, so the bottom-bar callbacks, showFile
     * and showApprovalComment must not run earlier.
     */
    CommonData detail;
    /**
     * True when the next tap on the floating button should scroll to the bottom; the scroll
     * listener keeps it in step with manual scrolling.
     */
    private boolean isRoll = true;
    /**
     * Record id taken from the intent; it is used for the detail request, the read mark, the
     * approval call and both re-apply actions.
     */
    String detailId;
    /**
     * Running row number for the item views; getDetail resets it to 0 so rows are numbered from 1
     * on every load.
     */
    int detailCount = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("临时工用工申请");
        detailId = IntentUtil.getInstance().getString(this);
        // The read mark is sent only when the intent carried a non-empty id.
        if (!TextUtils.isEmpty(detailId)) {
            MsgPresenter msgPresenter = new MsgPresenter();
            msgPresenter.readMsgByContentId("yonggong", detailId);
        }
        isShow = IntentUtil.getInstance().getBoolean(this);
        //清除所有通知栏通知
        NotificaitonUtil.getInstance().clearAllNotification(this);
        initBottomListener();
        initFab();
    }


    /**
     * 初始化悬浮按钮及滚动监听
     */
    private void initFab() {
        // Each tap toggles between the two ends: with isRoll true it jumps to the bottom and shows
        // the second icon, otherwise it jumps to the top and restores the first.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
                return false;
            }
        });
        // The listener is only built here; onResume adds it to the scroll view, so initFab must
        // have run before onResume or a null listener would be added.
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScrollToBottom() {
                // Reaching either end by hand updates isRoll and the icon, so the next tap goes
                // the other way.
                isRoll = false;
                fab.setImageResource(R.mipmap.icon_sanjiao2);
            }

            @Override
            public void onScrollToTop() {
                isRoll = true;
                fab.setImageResource(R.mipmap.icon_sanjiao1);
            }

            @Override
            public void onScroll(MyScrollView scrollView, int dis) {

            }

            @Override
            public void onScrollStateChanged(MyScrollView scrollView, int state) {

            }
        };
    }

    private MyScrollView.OnMyScrollListener listener;

    @Override
    protected void onResume() {
        super.onResume();
        sv_roll.addOnScrollListner(listener);
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        sv_roll.removeOnScrollListener(listener);
    }

    private void initBottomListener() {

        // Each callback maps one bottom-bar action to a request or a screen change; most of them
        // read detail, so they work only after getDetail.
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void comment(String content, List<StaffData> list) {
                //评论
                commentAdd(content, list);
            }

            @Override
            public void zuofei() {
            }

            @Override
            public void transfer(String id) {
                //转交
                ApprovalPresenter approvalPresenter = new ApprovalPresenter(activity);
                // Hands the record to the staff id supplied by the bar.
                approvalPresenter.transferCommon(detail.getId(), id);
            }

            // Both re-apply actions pass detailId to the apply screen and close this one;
            // createAgain also puts a true boolean before the id.
            @Override
            public void reCreate() {
                //重新申请
                IntentUtil.getInstance()
                        .putString(detailId)
                        .goActivityKill(activity, TemporaryWorkersApplyActivity.class);
            }

            @Override
            public void createAgain() {
                //再来一单
                IntentUtil.getInstance()
                        .putBoolean(true)
                        .putString(detailId)
                        .goActivityKill(activity, TemporaryWorkersApplyActivity.class);
            }

            @Override
            public void approval(String result, String content, String staffId) {
                //审批
                ApprovalPresenter approvalPresenter = new ApprovalPresenter(activity);
                // Sends the chosen result and text for detailId, with an empty string as the
                // fourth argument.
                approvalPresenter.commonApproves(detailId, content, result, "", "yonggong");
            }

            @Override
            public void cancel() {
                //撤回
                mPresenter.CommonRecordsCancel(detail.getId());
            }

            @Override
            public void cuiban() {
                //催办
                CuibanReq cuibanReq = new CuibanReq();
                // The reminder is addressed to the record's current approver, under the same type
                // string as the other requests.
                cuibanReq.setId(detail.getId());
                cuibanReq.setRemind(detail.getCurrentApproveUser());
                cuibanReq.setType("yonggong");
                mPresenter.expensessCuiBan(cuibanReq);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        mPresenter.commonYonggongDetail(detailId);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_temporary_workers_approval;
    }

    @Override
    public void getDetail(CommonData bean) {
        // Stored first, because showFile, showApprovalComment and later button callbacks all read
        // detail.
        detail = bean;
        tvReason.setText(StringUtil.textString(bean.getContent().getReason()));
        tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(bean.getCreatedByName())));
        tvUserName.setText(StringUtil.textString(bean.getCreatedByName()));
        tvReason.setText(StringUtil.textString(bean.getContent().getReason()));
        tvProject.setText(StringUtil.textString(bean.getProjectName()));
        tvCreateTime.setText(StringUtil.textString(bean.getCreatedTime()));
        tvRemark.setText(StringUtil.textString(bean.getContent().getRemark()));
        // The result code picks the status badge: "0" in progress, "1" agreed, "2" refused, "3"
        // withdrawn. Any other value leaves the badge as it was.
        if ("0".equals(bean.getResult())) {
            tvState.setText("审批中");
            tvState.setTextColor(getResources().getColor(R.color.blue015));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
        } else if ("1".equals(bean.getResult())) {
            tvState.setText("已同意");
            tvState.setTextColor(getResources().getColor(R.color.green_2FD));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
        } else if ("2".equals(bean.getResult())) {
            tvState.setText("已拒绝");
            tvState.setTextColor(getResources().getColor(R.color.redFF5));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
        } else if ("3".equals(bean.getResult())) {
            tvState.setText("已撤回");
            tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
        }

        // Clearing first keeps a repeated getDetail from stacking duplicate rows.
        llContent.removeAllViews();
        detailCount = 0;
        // The item list is turned back into text and parsed as YonggongData; a null list becomes
        // the literal "null", which the check below skips.
        String content = String.valueOf(bean.getContent().getItemList());
        if (!StringUtil.isEmpty(content) && !content.equals("null")) {
            List<YonggongData> list = GsonUtil.toList(content, YonggongData.class);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    YonggongData data = list.get(i);
                    // Each row's id is taken from its laborCostsId before the row is shown.
                    data.setId(data.getLaborCostsId());
                    TemporaryWorkersApprivalDetailView view = new TemporaryWorkersApprivalDetailView(TemporaryWorkersApprovalActivity.this);
                    // Pre-increment numbers the rows from 1, so three items get 1, 2 and 3.
                    view.setApprovalPurchaseData(++detailCount, data);
                    llContent.addView(view);
                }
            }
        }

        // Both follow-up requests run only after detail is set, since they read its id and fields.
        showApprovalComment(bean.getId());
        showFile();
    }

    /**
     * 显示附件
     */
    private void showFile() {
        // The container is cleared here and again in the callback, so it never keeps rows from an
        // earlier load.
        llFuJian.removeAllViews();
        FilePresenter filePresenter = new FilePresenter(activity, new FileView() {
            @Override
            public void getFile(List<FileEntity> fileEntityList) {
                llFuJian.removeAllViews();
                if (fileEntityList != null) {
                    for (int i = 0; i < fileEntityList.size(); i++) {
                        FileShowView view = new FileShowView(activity);
                        // Each row gets the whole list plus its own index, with 1 as the third
                        // argument.
                        view.setData(fileEntityList, i, 1);
                        view.setViewListener(activity);
                        llFuJian.addView(view);
                    }
                }
            }

            @Override
            public void fileUpload(String bucketName, String name) {

            }

            @Override
            public void deleteSuccess() {

            }

            @Override
            public void fileUploadMore(List<FileData> result) {

            }
        });
        // Fetches the attachments for the record id under the same type string.
        filePresenter.getDetailFiles(detail.getId(), "yonggong");
    }

    /**
     * 获取审批流程，设置底部按钮
     */
    private void showApprovalComment(String id) {
        ApprovePresenter approvePresenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {
                // The visible buttons depend on the flow list, the creator, the current result and
                // this permission check.
                boolean isPermission = PermissionHelper.getInstance().isPermission("project:temporary:read");
                viewBottom.setButtonShow(list, detail.getCreatedBy(), detail.getResult(), isPermission)
                        .setCommonData("", detail.getId(), list);
                // The same flow list also feeds the approvalLeader widget.
                approvalLeader.setApprovalList(list);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 approvalLevel) {
            }
        });
        approvePresenter.getApprovalList(id, "yonggong");
    }

    /**
     * 添加评论
     */
    private void commentAdd(String content, List<StaffData> list) {
        ApprovalPresenter approvalPresenter = new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void commentSuccess() {
                // A successful comment reloads the flow, so the bar and approvalLeader show the
                // new state.
                showApprovalComment(detail.getId());
            }

            @Override
            public void listComment(List<CommentEntity> list) {
            }

            @Override
            public void listData(List<ApprovalDetailData> list) {
            }
        });
        // Sends the text and the staff list chosen in the bar for the current record.
        approvalPresenter.commentAdd(detail.getId(), content, list, "yonggong");
    }

    @Override
    public void getCommonList(List<CommonData> list) {

    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // Without MainActivity in the activity stack, back opens ApprovalActivity in place of this
        // screen; otherwise this screen just finishes.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The bottom bar is released before the base class tears down the activity.
        viewBottom.onDestroy();
        super.onDestroy();
    }
}
