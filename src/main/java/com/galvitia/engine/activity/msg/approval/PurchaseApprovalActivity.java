/*
 * Shows one purchase request for approval: it loads the request by id, fills the header, item
 * rows, total price, contract files and status badge, then fetches the approval flow and passes it
 * to the bottom action bar and the approval leader widget. Data flows from initData through
 * PurchasePresenter to the purchaseDetail callback, which stores the loaded detail and a flow type
 * key; showApprovalComment later reads both. Every bottom-bar action reads the stored detail, so
 * those actions need purchaseDetail to have run first. A floating button jumps the scroll view to
 * the bottom or top, and a scroll listener keeps its icon in step with the scroll position.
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
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseLocalResubmitActivity;
import com.galvitia.engine.activity.manage.purchase.PurchaseResubmitActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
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
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.purchase.PurchaseApprovalComDetailView2;
import com.galvitia.engine.widget.purchase.PurchaseApprovalLocalDetailView2;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class PurchaseApprovalActivity extends BaseTopBarActivity<PurchasePresenter> implements PurchaseView {

    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_user_name_short)
    TextView tvUserNameShort;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_check_user_name)
    TextView tvCheckUserName;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wish_time)
    TextView tvWishTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_project)
    TextView tvProject;

    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_purchase_price)
    LinearLayout llPurchasePrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_gongsi_content)
    LinearLayout llGongsiContent;
    @BindView(R.id.ll_gongsi_fujian)
    LinearLayout llGongsiFujian;

    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;

    /**
     * Request id read from the launching intent; it is used to mark the related message read and
     * to load the detail.
     */
    String detailId;
    boolean isShow;
    /**
     * Message type used when marking the message read; it falls back to "caigou" when the intent
     * carries none.
     */
    String pushType;
    /**
     * Last loaded request; null until purchaseDetail runs, and every bottom-bar callback
     * dereferences it.
     */
    PurchaseDetailData detail;
    /**
     * Flow key sent with getApprovalList, set by purchaseDetail to "dangdicaigou" for local
     * purchases and to "gongsicaigou" otherwise.
     */
    String type;

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    /**
     * True means the next floating-button tap scrolls down; false means it scrolls up. Both the
     * button and the scroll listener update it.
     */
    private boolean isRoll = true;
    private MyScrollView.OnMyScrollListener listener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("采购申请");
        // The message is marked read only when an id is present, so an intent with no id skips the
        // MsgPresenter call.
        detailId = IntentUtil.getInstance().getString(this);
        pushType = IntentUtil.getInstance().getString(Config.IntentKey.NOTIF_PUSH_TYPE, this);
        if (TextUtils.isEmpty(pushType)) {
            pushType = "caigou";
        }
        if (!TextUtils.isEmpty(detailId)) {
            new MsgPresenter().readMsgByContentId(pushType, detailId);
        }

        isShow = IntentUtil.getInstance().getBoolean(this);

        // Clears every notification from this app, not only the one that opened this screen.
        NotificaitonUtil.getInstance().clearAllNotification(this);

        initBottomListener();
        initFab();
    }

    private void initFab() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isRoll and swaps the arrow icon, so the icon shows which way the
                // next tap will go.
                if (isRoll) {
                    //往下滚动
                    sv_roll.fullScroll(View.FOCUS_DOWN);
                    isRoll = false;
                    fab.setImageResource(R.mipmap.icon_sanjiao2);
                } else {
                    //往上滚动
                    fab.setImageResource(R.mipmap.icon_sanjiao1);
                    sv_roll.fullScroll(View.FOCUS_UP);
                    isRoll = true;
                }
            }
        });
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch events unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });

        // Reaching either end by hand resets isRoll and the icon. After a user scrolls to the
        // bottom, the next tap goes up.
        listener = new MyScrollView.OnMyScrollListener() {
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
            public void onScroll(MyScrollView scrollView, int scrollY) {
            }

            @Override
            public void onScrollStateChanged(MyScrollView scrollView, int scrollState) {
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered each time the screen resumes.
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
            public void comment(String text, List<StaffData> callUser) {
                commentAdd(text, callUser);
            }

            @Override
            public void transfer(String staff) {
                // This callback, like every one below, uses detail.getId(); a tap before the
                // detail has loaded meets a null detail.
                new ApprovalPresenter(activity).transferDepotheadApproves(detail.getId(), staff);
            }

            @Override
            public void reCreate() {
                // The type is compared with equals on detail.getType(), so a null type throws
                // here. Any type other than the company-purchase value opens the local resubmit
                // screen.
                if (detail.getType().equals("公司采购")) {
                    IntentUtil.getInstance().putString(detail.getId()).goActivityKill(activity, PurchaseResubmitActivity.class);
                } else {
                    IntentUtil.getInstance().putString(detail.getId()).goActivityKill(activity, PurchaseLocalResubmitActivity.class);
                }
            }

            @Override
            public void createAgain() {
                if (detail.getType().equals("公司采购")) {
                    // Same routing as reCreate, but it also puts a true boolean in the intent
                    // before the id, which the target screen can use to tell the two flows apart.
                    IntentUtil.getInstance().putBoolean(true).putString(detail.getId()).goActivityKill(activity, PurchaseResubmitActivity.class);
                } else {
                    IntentUtil.getInstance().putBoolean(true).putString(detail.getId()).goActivityKill(activity, PurchaseLocalResubmitActivity.class);
                }
            }

            @Override
            public void approval(String type, String comment, String deadTime) {
                new ApprovalPresenter(activity).depotheadApproves(detail.getId(), comment, type);
            }

            @Override
            public void cancel() {
                mPresenter.cancelDepothead(detail.getId());
            }

            @Override
            public void zuofei() {
                // Voiding passes the logged-in user's id along with the request id.
                mPresenter.zuofeiDepothead(detail.getId(),
                        MyApplication.getApplication().getLoginInfo().getId());
            }

            @Override
            public void cuiban() {
                CuibanReq cuibanReq = new CuibanReq();
                cuibanReq.setId(detail.getId());
                // The reminder goes to whoever is the current approver on the loaded detail, under
                // the fixed "caigou" type.
                cuibanReq.setRemind(detail.getCurrentApproveUser());
                cuibanReq.setType("caigou");
                mPresenter.expensessCuiBan(cuibanReq);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Only starts the load; the result arrives in purchaseDetail, which triggers the rest of
        // the screen's setup.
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
    public void listProduct(List<ProductData> list) {

    }

    @Override
    public void purchaseDetail(PurchaseDetailData detail) {
        this.detail = detail;
        // "..." .equals(...) is used here, so a null type falls into the else branch and is
        // treated as a company purchase.
        if ("当地采购".equals(detail.getType())) {
            type = "dangdicaigou";
            llGongsiFujian.setVisibility(View.GONE);
            llGongsiContent.setVisibility(View.GONE);
        } else {
            type = "gongsicaigou";
            llGongsiContent.setVisibility(View.VISIBLE);
            llGongsiFujian.setVisibility(View.VISIBLE);
        }

        tvType.setText(StringUtil.textString(detail.getType()) + "申请");
        tvUserName.setText(StringUtil.textString(detail.getApplicant()));
        tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(detail.getApplicant())));
        tvCheckUserName.setText(StringUtil.textString(detail.getCheckUserName()));
        tvReason.setText(StringUtil.textString(detail.getMatter()));
        tvName.setText(StringUtil.textString(detail.getPurchaser()));
        tvWishTime.setText(StringUtil.textString(detail.getDeliveryTime()));

        // Sets tvType a second time, so the type text without the suffix is what stays on screen.
        tvType.setText(StringUtil.textString(detail.getType()));

        tvProject.setText(StringUtil.textString(detail.getProjectName()));

        tvCreateTime.setText(StringUtil.textString(detail.getCreatedTime()));

        // Clears old rows first, so a reload does not duplicate the item views.
        llContent.removeAllViews();
        if (detail.getItemList() != null) {
            if ("当地采购".equals(detail.getType())) {
                double money = 0;
                // The total is the sum of price times quantity over the local items. For example,
                // items (12.5 × 4) and (3 × 2) give 50 + 6 = 56, which is formatted by
                // doubleToStrYuan.
                for (int i = 0; i < detail.getItemList().size(); i++) {
                    PurchaseApprovalLocalDetailView2 item = new PurchaseApprovalLocalDetailView2(this);
                    PurchaseEntity data = detail.getItemList().get(i);
                    item.setApprovalData(i, data);
                    money += StringUtil.strToDouble(data.getPrice()) * StringUtil.strToDouble(data.getOperNumber());
                    llContent.addView(item);
                }
                tvMoney.setText(StringUtil.doubleToStrYuan(money));
                llPurchasePrice.setVisibility(View.VISIBLE);
            } else {
                llPurchasePrice.setVisibility(View.GONE);
                for (int i = 0; i < detail.getItemList().size(); i++) {
                    PurchaseApprovalComDetailView2 item = new PurchaseApprovalComDetailView2(this);
                    PurchaseEntity data = detail.getItemList().get(i);
                    item.setApprovalData(i, data);
                    llContent.addView(item);
                }
            }
        }

        // Result codes "0" to "4" each set their own label, text colour and badge background. Any
        // other value, including null, leaves the badge as it was.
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
        } else if ("4".equals(detail.getResult())) {
            tvState.setText("已作废");
            tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
        }

        showHeTong(detail);

        // Must come after type is set above, because the approval list query sends it.
        showApprovalComment(detail.getId());

    }

    /**
     * Returns early on a null or empty contract list. Otherwise it adds one FileShowView per
     * contract, each given the whole list plus its own index.
     */
    private void showHeTong(PurchaseDetailData detail) {
        if (detail.getProcurementContracts() == null ||
                detail.getProcurementContracts().size() == 0) {
            return;
        }
        for (int i = 0; i < detail.getProcurementContracts().size(); i++) {
            FileShowView item = new FileShowView(this);
            item.setData(detail.getProcurementContracts(), i, 1);
            // The activity itself is passed as the file view's listener.
            item.setViewListener(this);
            llFuJian.addView(item);
        }
    }

    @Override
    public void refresh(String tag) {

    }

    @Override
    public void goodsDetail(GoodsDetailData data) {

    }

    private void showApprovalComment(String id) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {
                // Only the last assignment matters: the permission checked is company read or
                // local read, chosen by purchase type, and that result becomes isAdmin for the
                // bottom bar.
                String depotheadPermission = "project:depothead:read";
                boolean isAdmin = PermissionHelper.getInstance().isPermission(depotheadPermission);
                if (!"当地采购".equals(detail.getType())) {
                    depotheadPermission = "project:company:read";
                    isAdmin = PermissionHelper.getInstance().isPermission(depotheadPermission);
                } else {
                    depotheadPermission = "project:local:read";
                    isAdmin = PermissionHelper.getInstance().isPermission(depotheadPermission);
                }

                // The bottom bar gets the project id, request id and flow list before the button
                // visibility is decided from the list, the detail and the permission.
                viewBottom.setCommonData(detail.getProjectId(), detail.getId(), list);
                viewBottom.setPurchaseButtonShow(list, detail, isAdmin);

                approvalLeader.setApprovalList(list);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {

            }

        }).getApprovalList(id, type);
    }

    private void commentAdd(String text, List<StaffData> callUser) {
        new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void listData(List<ApprovalDetailData> list) {

            }

            @Override
            public void commentSuccess() {
                // After a comment is saved, the approval flow is fetched again so the new comment
                // appears in the bar and the leader widget.
                showApprovalComment(detail.getId());
            }

            @Override
            public void listComment(List<CommentEntity> list) {

            }
        }).commentAdd(detail.getId(), text, callUser, "caigou");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_purchase_approval;
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // When MainActivity is not in the activity stack, back opens ApprovalActivity through
        // goActivityKill instead of only finishing, so the user still lands on an approval list.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The bottom view is released before the base class tears down the activity.
        viewBottom.onDestroy();
        super.onDestroy();
    }
}
