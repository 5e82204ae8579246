/*
 * Shows one materials-requisition approval record and lets the user act on it. initView reads the
 * record id and a flag from the launching intent, marks the matching message read and wires the
 * bottom action bar and the scroll button. initData then asks the PurchasePresenter for the
 * record. Its callback, purchaseDetail, stores the result in the detail field, fills the header,
 * item rows and attachments, and then requests the approval chain, whose callback sets which
 * bottom buttons appear. The transfer, approve, cancel, remind and comment actions all read
 * detail, so they depend on purchaseDetail having run first.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.manage.goods.GoodsApplyActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.PurchaseView;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.GoodsApprivalDetailView;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

/**
 * 物料审批
 */

public class GoodsApprovalActivity extends BaseTopBarActivity<PurchasePresenter> implements PurchaseView {
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_wish_time)
    TextView tvWishTime;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_name_short)
    TextView tvUserNameShort;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    /**
     * Record id taken from the launching intent; it drives the detail request and the
     * read-marking, and it is passed on to GoodsApplyActivity by the re-create actions.
     */
    String detailId;
    /**
     * Stays null until the purchaseDetail callback arrives; the bottom-bar handlers and the
     * approval-list callback dereference it.
     */
    PurchaseDetailData detail;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Built in initFab and registered in onResume, so it must be assigned before the first
     * onResume.
     */
    private MyScrollView.OnMyScrollListener listener;
    /**
     * True means the next fab tap scrolls to the bottom; both the click handler and the scroll
     * callbacks keep it in step with the fab icon.
     */
    private boolean isRoll = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setTitle("物料领用");
        detailId = IntentUtil.getInstance().getString(this);
        // Message read-marking is skipped for an empty or null id; "wuliaolingyong" is the type
        // key also used for the approval list, comments and reminders.
        if (!TextUtils.isEmpty(detailId))
            new MsgPresenter().readMsgByContentId("wuliaolingyong", detailId);
        // The approval-list callback does not read this field; it computes its own local isShow
        // from a permission.
        isShow = IntentUtil.getInstance().getBoolean(this);
        NotificaitonUtil.getInstance().clearAllNotification(this);
        initBottomListener();
        initFab();
    }

    private void initFab() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two ends: a tap with isRoll true jumps down and swaps to the
                // second icon, and the next tap jumps back up and restores the first.
                if (isRoll) {
                    sv_roll.fullScroll(ScrollView.FOCUS_DOWN);
                    isRoll = false;
                    fab.setImageResource(R.mipmap.icon_sanjiao2);
                } else {
                    fab.setImageResource(R.mipmap.icon_sanjiao1);
                    sv_roll.fullScroll(ScrollView.FOCUS_UP);
                    isRoll = true;
                }
            }
        });
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch unconsumed, so the scroll view still handles
                // dragging normally.
                return false;//返回事件继续传递
            }
        });

        // Resyncs the toggle when the user drags to an end by hand; reaching the bottom this way
        // sets isRoll false, so the next fab tap scrolls up.
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScrollToTop() {
                GoodsApprovalActivity.this.isRoll = true;
                GoodsApprovalActivity.this.fab.setImageResource(R.mipmap.icon_sanjiao1);
            }
            @Override
            public void onScrollToBottom() {
                GoodsApprovalActivity.this.isRoll = false;
                GoodsApprovalActivity.this.fab.setImageResource(R.mipmap.icon_sanjiao2);
            }

            @Override
            public void onScroll(MyScrollView MyScrollView, int scrollY) {

            }

            @Override
            public void onScrollStateChanged(MyScrollView MyScrollView, int p) {

            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added again on every resume.
        sv_roll.addOnScrollListner(listener);
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        // Removes the listener that onResume added.
        sv_roll.removeOnScrollListener(listener);
    }

    private void initBottomListener() {
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void comment(String content, List<StaffData> staffList) {
                commentAdd(content, staffList);
            }

            @Override
            public void transfer(String staffId) {
                // Hands the record over to the chosen staff member.
                new ApprovalPresenter(activity).transferWuliao(detail.getId(), staffId);
            }

            @Override
            public void reCreate() {
                // Opens GoodsApplyActivity with this record's id; createAgain differs only in
                // putting an extra true flag before the id.
                IntentUtil.getInstance().putString(detailId)
                        .goActivityKill(activity, GoodsApplyActivity.class);
            }

            @Override
            public void createAgain() {
                IntentUtil.getInstance()
                        .putBoolean(true)
                        .putString(detailId)
                        .goActivityKill(activity, GoodsApplyActivity.class);
            }

            @Override
            public void approval(String result, String reason, String money) {
                // The money argument is not forwarded, and the presenter takes reason before
                // result.
                new ApprovalPresenter(activity).depotheadApproves(detail.getId(), reason, result);
            }

            @Override
            public void cancel() {
                // Withdrawal goes through this screen's own PurchasePresenter rather than an
                // ApprovalPresenter.
                mPresenter.cancelDepothead(detail.getId());
            }

            @Override
            public void cuiban() {
                // Builds a reminder aimed at the record's current approver, tagged with the same
                // type key.
                CuibanReq req = new CuibanReq();
                req.setId(detail.getId());
                req.setRemind(detail.getCurrentApproveUser());
                req.setType("wuliaolingyong");
                mPresenter.expensessCuiBan(req);
            }

            @Override
            public void zuofei() {

            }
        });
    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The answer arrives asynchronously in purchaseDetail.
        mPresenter.purchaseDetail(detailId);
    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(this, this);
    }

    @Override
    public void listPurchase(List<PurchaseDetailData> list) {

    }

    @Override
    public void purchaseDetail(PurchaseDetailData detail) {
        // Stored before the UI is filled, because later callbacks and the bottom-bar actions read
        // this field.
        this.detail = detail;
        tvReason.setText(StringUtil.textString(detail.getMatter()));
        tvWishTime.setText(StringUtil.textString(detail.getDeliveryTime()));
        tvProject.setText(StringUtil.textString(detail.getProjectName()));
        tvUserName.setText(StringUtil.textString(detail.getApplicant()));
        tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(detail.getApplicant())));
        tvCreateTime.setText(StringUtil.textString(detail.getCreatedTime()));
        // Result codes map as "0" in progress, "1" agreed, "2" refused and "3" withdrawn; any
        // other value leaves tvState as it was.
        if ("0".equals(detail.getResult())) {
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

        // Clearing the rows and resetting the counter keeps a reload from duplicating rows.
        // Numbering starts at 1 because of the pre-increment, so three items are labelled 1, 2 and
        // 3.
        llContent.removeAllViews();
        detailCount = 0;
        if (detail.getItemList() != null) {
            for (int i = 0; i < detail.getItemList().size(); i++) {
                GoodsApprivalDetailView detailView = new GoodsApprivalDetailView(this);
                detailView.setApprovalPurchaseData(++detailCount, detail.getItemList().get(i));
                llContent.addView(detailView);
            }
        }
        // Requested only after detail is set, because the callback reads its creator, result and
        // project id.
        showApprovalComment(detail.getId());
        showFile(detail.getProcurementContracts());
    }

    /**
     * Running row number for the item views; purchaseDetail resets it on each load.
     */
    int detailCount = 0;

    @Override
    public void goodsDetail(GoodsDetailData detailData) {

    }

    @Override
    public void listProduct(List<ProductData> list) {

    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // If MainActivity is not on the stack, back leads to the approval list; otherwise this
        // screen simply finishes.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }

    private void showFile(List<FileEntity> procurementContracts) {
        // The section is cleared first, so a null or empty list leaves no stale attachments
        // behind.
        llFuJian.removeAllViews();
        if (procurementContracts == null || procurementContracts.size() == 0) {
            return;
        }
        for (int i = 0; i < procurementContracts.size(); i++) {
            FileShowView view = new FileShowView(this);
            // Each view receives the whole list together with its own index.
            view.setData(procurementContracts, i, 1);
            view.setViewListener(activity);
            llFuJian.addView(view);
        }
    }

    boolean isShow;
    private void showApprovalComment(String id) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {
                // Whether the bottom bar shows its permission-gated options depends on the
                // "project:materiel:read" permission, not on the intent flag.
                boolean isShow = PermissionHelper.getInstance().isPermission("project:materiel:read");
                // Button visibility depends on the approval chain, the record's creator, its
                // result code and the permission; setCommonData then gives the bar the ids it
                // needs for its own requests.
                viewBottom.setButtonShow(list,
                        detail.getCreatedBy(),
                        detail.getResult(), isShow)
                    .setCommonData(detail.getProjectId(), detail.getId(), list);
                // The same approval chain also feeds the progress leader view.
                approvalLeader.setApprovalList(list);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {
            }
        }).getApprovalList(id, "wuliaolingyong");
    }
    private void commentAdd(String comment, List<StaffData> callUsers) {
        // A successful comment reloads the approval chain, which refreshes both the bottom bar and
        // the leader.
        new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void commentSuccess() {
                showApprovalComment(detail.getId());
            }

            @Override
            public void listComment(List<CommentEntity> list) {

            }

            @Override
            public void listData(List<ApprovalDetailData> list) {

            }
        }).commentAdd(detail.getId(), comment, callUsers, "wuliaolingyong");
    }

    @Override
    protected void onDestroy() {
        // The bottom view is released before the base class tears the activity down.
        viewBottom.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_goods_approval;
    }

    @Override
    public void refresh(String s) {
    }

}
