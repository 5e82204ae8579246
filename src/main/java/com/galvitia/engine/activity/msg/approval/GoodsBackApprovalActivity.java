/*
 * Shows one material-return request for approval and drives the actions taken on it. initView
 * reads the record id from the launching intent, reports the message as read, and wires up the
 * bottom action bar and the scroll button. initData then asks GoodsPresenter for the detail, which
 * arrives in goodsBackDetail. That callback stores the record in detail, fills the header, status
 * badge and item rows, then loads the approval chain, whose result configures the bottom bar and
 * ApprovalLeader. The bottom-bar actions and the comment refresh all read detail, so they rely on
 * the detail having arrived first.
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
import com.galvitia.engine.activity.manage.goods.GoodsBackApplyActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.purchase.MaterialReturnDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.presenter.GoodsPresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.GoodsView;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.GoodsBackApprivalDetailView;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class GoodsBackApprovalActivity extends BaseTopBarActivity<GoodsPresenter> implements GoodsView {

    /**
     * Record id taken from the launching intent. It is used for the detail request and the read
     * report, and is passed on to GoodsBackApplyActivity.
     */
    String detailId;
    /**
     * Last record delivered to goodsBackDetail. It is null until then, and every bottom-bar action
     * and the approval-chain callback read it.
     */
    MaterialReturnDetailData detail;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    /**
     * True while the view counts as being at the top, so the next fab click scrolls down. The
     * scroll listener resets it when the user reaches either end by hand.
     */
    private boolean isRoll = true;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_goods_back_approval;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("物料归还");
        // An empty or missing id skips the read report, but initData still requests the detail
        // with that id.
        detailId = IntentUtil.getInstance().getString(this);
        if (!TextUtils.isEmpty(detailId)) {
            MsgPresenter msgPresenter = new MsgPresenter();
            msgPresenter.readMsgByContentId("wuliaoguihuan", detailId);
        }

        // Boolean extra from the launching intent, kept in the isShow field.
        isShow = IntentUtil.getInstance().getBoolean(this);

        NotificaitonUtil.getInstance().clearAllNotification(this);
        // The listener is set before any data loads; its callbacks run only when the user acts.
        initBottomListener();

        // Toggles between the two ends. From the top it scrolls to the bottom and shows
        // icon_sanjiao2; otherwise it scrolls back to the top with icon_sanjiao1, flipping isRoll
        // each time.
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
        // Returning false leaves the touch for the scroll view to handle as usual.
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //返回值非false（true)---消耗系统事件
                return false;
            }
        });
        // Only the end-of-scroll callbacks act. They set isRoll and the fab icon to match where
        // the user stopped, so a later click goes the other way. The listener is only built here;
        // onResume registers it.
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScroll(MyScrollView view, int diffY) {

            }

            @Override
            public void onScrollStateChanged(MyScrollView view, int scrollState) {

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
        };
    }

    private MyScrollView.OnMyScrollListener listener;

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the listener built in initView each time the activity resumes.
        sv_roll.addOnScrollListner(listener);
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        // Removes the listener that onResume registered.
        sv_roll.removeOnScrollListener(listener);
    }

    /**
     * Routes each bottom-bar action to a presenter call or a screen change. Server calls use the
     * id of the loaded detail, not detailId.
     */
    private void initBottomListener() {
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void approval(String result, String reason, String money) {
                ApprovalPresenter presenter = new ApprovalPresenter(activity);
                // Sends the record id with the chosen reason and result; the money argument from
                // the bar is not passed on.
                presenter.goodsBackApproves(detail.getId(), reason, result);
            }

            @Override
            public void cuiban() {
                // Reminder request made of the record id, the user currently due to approve as the
                // person to remind, and the request type key.
                CuibanReq cuibanReq = new CuibanReq();
                cuibanReq.setId(detail.getId());
                cuibanReq.setRemind(detail.getCurrentApproveUser());
                cuibanReq.setType("wuliaoguihuan");
                mPresenter.expensessCuiBan(cuibanReq);
            }

            @Override
            public void zuofei() {

            }

            @Override
            public void comment(String content, List<StaffData> callUsers) {
                commentAdd(content, callUsers);
            }

            @Override
            public void transfer(String id) {
                ApprovalPresenter presenter = new ApprovalPresenter(activity);
                // Hands the record over to the staff id picked in the bar.
                presenter.transferWuliaoBack(detail.getId(), id);
            }

            @Override
            public void reCreate() {
                // Opens the apply screen with the same id through goActivityKill. createAgain
                // below differs only in also putting true before the id.
                IntentUtil.getInstance().putString(detailId)
                        .goActivityKill(activity, GoodsBackApplyActivity.class);

            }

            @Override
            public void createAgain() {
                IntentUtil.getInstance().putBoolean(true).putString(detailId)
                        .goActivityKill(activity, GoodsBackApplyActivity.class);
            }

            @Override
            public void cancel() {
                // Cancels the record through GoodsPresenter.
                mPresenter.goodsBackCancel(detail.getId());
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The detail arrives asynchronously in goodsBackDetail; nothing else on screen is filled
        // until then.
        mPresenter.goodsBackDetail(detailId);
    }

    @Override
    protected GoodsPresenter createPresenter() {
        return new GoodsPresenter(this, this);
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // When MainActivity is not in the activity stack, going back opens ApprovalActivity
        // through goActivityKill instead of only finishing.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        } else {
            finish();
        }
    }

    /**
     * Loads the approval chain for the record under the request type key. The callback
     * dereferences detail, so this must run only after detail is set.
     */
    private void showApprovalComment(String detailId) {
        ApprovePresenter presenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> data) {
                // Whether the user holds the material read permission. It is passed to the bar to
                // help decide which buttons show.
                boolean isShenPi = PermissionHelper.getInstance().isPermission("project:materiel:read");

                // Button state comes from the chain, the creator, the result code and the
                // permission. setCommonData then gives the bar the project id, the record id and
                // the chain.
                viewBottom.setButtonShow(data, detail.getCreatedBy(), detail.getResult(), isShenPi)
                        .setCommonData(detail.getProjectId(), detail.getId(), data);
                approvalLeader.setApprovalList(data);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {

            }
        });
        presenter.getApprovalList(detailId, "wuliaoguihuan");
    }

    /**
     * Posts a comment with the mentioned staff. On success the chain is reloaded so the bar and
     * the leader show the new entry. listComment and listData are left empty.
     */
    private void commentAdd(String content, List<StaffData> userList) {
        ApprovalPresenter presenter = new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void commentSuccess() {
                showApprovalComment(detail.getId());
            }

            @Override
            public void listComment(List<CommentEntity> data) {

            }

            @Override
            public void listData(List<ApprovalDetailData> data) {

            }
        });
        presenter.commentAdd(detail.getId(), content, userList, "wuliaoguihuan");
    }

    @Override
    protected void onDestroy() {
        // The bar is torn down before the activity's own teardown runs.
        viewBottom.onDestroy();
        super.onDestroy();
    }

    @Override
    public void goodsBackDetail(MaterialReturnDetailData data) {
        // Assigned first, because the showApprovalComment call at the end reads it in its
        // callback.
        detail = data;

        tvReason.setText(StringUtil.textString(data.getMatter()));
        tvReturnTime.setText(StringUtil.textString(data.getReturnTime()));
        tvProject.setText(StringUtil.textString(data.getProjectName()));
        tvUserName.setText(StringUtil.textString(data.getCreatedByName()));
        tvCreateTime.setText(StringUtil.textString(data.getCreatedTime()));
        tvName.setText(DataHelper.getShortName(StringUtil.textString(data.getCreatedByName())));
        // Result codes "0" to "3" each set a label, a text colour and a state background. Any
        // other value leaves tvState as it was before.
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

        // Clears rows from an earlier delivery so a repeated load does not stack duplicates.
        llContent.removeAllViews();
        detailCount = 0;
        if (data.getItemList() != null) {
            for (int i = 0; i < data.getItemList().size(); i++) {
                GoodsBackApprivalDetailView view = new GoodsBackApprivalDetailView(this);
                // The pre-increment numbers rows from 1: with three items the rows get 1, 2 and 3,
                // and detailCount ends at 3. A null item list adds no rows.
                view.setApprovalPurchaseData(++detailCount, data.getItemList().get(i));
                llContent.addView(view);
            }
        }
        showApprovalComment(data.getId());

    }

    /**
     * Required by GoodsView; this screen leaves listPurchase and listProduct empty.
     */
    @Override
    public void listPurchase(List<PurchaseDetailData> data) {

    }

    @Override
    public void listProduct(List<ProductData> data) {

    }

    /**
     * Row counter for goodsBackDetail, reset to 0 at the start of each call.
     */
    int detailCount = 0;
    boolean isShow;
}
