/*
 * Shows one purchase request. It reads the request id from the launching intent, asks the
 * presenter to load it, and fills the layout when the presenter calls back purchaseDetail. Each
 * line item becomes a PurchaseDetailView, and price times quantity is summed over all items; the
 * total is displayed only when the type is "当地采购". If the request still has result 0 and the
 * logged-in user created it, a withdraw bar appears. Tapping the bar opens a confirmation dialog,
 * which then asks the presenter to cancel the request using the stored id. On back, the activity
 * opens MainActivity if it is not already on the stack, and otherwise simply finishes.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.PurchaseView;
import com.galvitia.engine.widget.fooatbutton.FloatWindow;
import com.galvitia.engine.widget.fooatbutton.SpeedDialOverlayLayout;
import com.galvitia.engine.widget.purchase.PurchaseDetailView;

import java.util.List;

/**
 * 采购
 */

public class PurchaseDetailActivity extends BaseTopBarActivity<PurchasePresenter> implements PurchaseView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wish_time)
    TextView tvWishTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_reason)
    TextView tvReason;

    /**
     * Set once in initView. The withdraw dialog reuses it when it calls cancelDepothead, so it
     * must stay the id of the request being shown.
     */
    String detailId;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.tv_hetong_hint)
    TextView tvHetongHint;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_wish_time)
    LinearLayout llWishTime;
    @BindView(R.id.ll_fujian_view)
    LinearLayout ll_fujian_view;
    @BindView(R.id.mask)
    SpeedDialOverlayLayout mask;
    @BindView(R.id.tv_purchase_chehui)
    TextView tvPurchaseChehui;
    @BindView(R.id.ll_purchase_chehui)
    LinearLayout llPurchaseChehui;
    @BindView(R.id.scroll_layout_purchase)
    ScrollView scrollLayoutPurchase;
    /**
     * Created only in initFloatButton. The mask's click handler dereferences it, so the mask must
     * not receive taps before that method has run.
     */
    FloatWindow dialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("采购详情");
        // Uses IntentUtil's keyless getString overload to read the request id.
        detailId = IntentUtil.getInstance().getString(this);
        // The loaded record comes back through purchaseDetail(PurchaseDetailData), because this
        // activity was passed to the presenter as its view.
        mPresenter.purchaseDetail(detailId);
        // A push type is present when the screen is opened from a notification. In that case the
        // matching message is marked read by this request's id.
        String pushType = IntentUtil.getInstance().getString(Config.IntentKey.NOTIF_PUSH_TYPE, this);
        if (!TextUtils.isEmpty(pushType)) {
            MsgPresenter msgPresenter = new MsgPresenter();
            msgPresenter.readMsgByContentId(pushType, detailId);
        }
        // Clears every notification this app has posted, not just the one for this request.
        NotificaitonUtil.getInstance().clearAllNotification(PurchaseDetailActivity.this);
    }

    private void initFloatButton() {
        // Tapping the dimmed mask toggles the menu. onExpand and onClose below show and hide the
        // mask, which keeps the overlay in step with the menu's open state.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.openOrCloseMenu();
            }
        });
        dialog = new FloatWindow(this, 1, 800, new FloatWindow.IOnItemClicked() {
            @Override
            public void onBackItemClick() {
                Toast.makeText(activity, "返回", Toast.LENGTH_SHORT).show();
                dialog.openOrCloseMenu();
            }

            @Override
            public void onCloseItemClick() {
                Toast.makeText(activity, "关闭", Toast.LENGTH_SHORT).show();
                mask.hide();
                dialog.dismiss();
            }

            @Override
            public void onClose() {
                mask.hide();
            }

            @Override
            public void onExpand() {
                mask.show();
            }
        });
        dialog.show("撤回");
    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_purchase_detail;
    }

    @Override
    public void listPurchase(List<PurchaseDetailData> dataList) {

    }

    @Override
    public void purchaseDetail(PurchaseDetailData data) {

        tvReason.setText(StringUtil.textString(data.getMatter()));
        tvName.setText(StringUtil.textString(data.getPurchaser()));
        tvWishTime.setText(StringUtil.textString(data.getDeliveryTime()));
        tvType.setText(StringUtil.textString(data.getType()));
        tvCreateTime.setText(StringUtil.textString(data.getCreatedTime()));


        // For any type other than "当地采购", the wish-time row and the attachment section are made
        // visible. Nothing here hides them again, so for the local type they keep whatever
        // visibility the layout gives them.
        if (!"当地采购".equals(data.getType())) {
            llWishTime.setVisibility(View.VISIBLE);
            ll_fujian_view.setVisibility(View.VISIBLE);
        }
        // The total starts at zero for each callback. For example, items priced "12.5" × "4" and
        // "10" × "3" give 50.0 + 30.0 = 80.0.
        double money = 0;
        // Rows are cleared first, so a repeated detail callback rebuilds the list instead of
        // appending duplicate rows.
        llContent.removeAllViews();
        if (data.getItemList() != null) {

            for (int i = 0; i < data.getItemList().size(); i++) {
                //动态添加view
                PurchaseDetailView detailView = new PurchaseDetailView(this);
                PurchaseEntity entity = data.getItemList().get(i);
                // Each row gets its zero-based index and a flag saying whether the type is "当地采购".
                detailView.setData(i, entity, "当地采购".equals(data.getType()));
                llContent.addView(detailView);
                money += StringUtil.strToDouble(entity.getPrice()) * StringUtil.strToDouble(entity.getOperNumber());
            }
            // Only the local type shows the total. For other types tvMoney keeps its earlier text,
            // and the sum computed above goes unused.
            if ("当地采购".equals(data.getType())) {
                tvMoney.setText(StringUtil.doubleToStrYuan(money));
            }
        }
        if (!"当地采购".equals(data.getType())) {

        } else {

        }
        // Runs after the fields are filled, so the withdraw bar is decided from the same record.
        isShowRightButton(data);
    }

    private void isShowRightButton(PurchaseDetailData data) {
        /**
         * 当只有待审批阶段（result=0）| 创建人是自己，才会显示撤回按钮
         *
         */
        if (StringUtil.str2Int(data.getResult()) == 0
                && MyApplication.getApplication().getLoginInfo().getId().equals(data.getCreatedBy())) {
            llPurchaseChehui.setVisibility(View.VISIBLE);
            // Hides the withdraw label while the content is being dragged and shows it again when
            // the finger lifts. The listener and click handler are registered again on each detail
            // callback, and each time they replace the previous ones.
            scrollLayoutPurchase.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {  //滑动

                        tvPurchaseChehui.setVisibility(View.GONE);

                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {  //抬起

                        tvPurchaseChehui.setVisibility(View.VISIBLE);

                    } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {  //按下

                    }
                    // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                    // normally.
                    return false;
                }
            });
            llPurchaseChehui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog();
                }
            });
        }
    }

    /**
     * The positive button sends the withdraw request for detailId. The negative callback does
     * nothing, so cancelling simply closes the dialog.
     */
    private void showDeleteDialog() {
        new MaterialDialog.Builder(this).title("提示")
                .content("您确定要撤回此采购申请吗？")
                .positiveText("撤回").negativeText("取消")
                .positiveColor(getResources().getColor(R.color.colorLightBlack))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.cancelDepothead(detailId);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .show();
    }


    @Override
    public void listProduct(List<ProductData> dataList) {

    }

    @Override
    public void goodsDetail(GoodsDetailData data) {

    }

    @Override
    public void refresh(String flag) {

    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // When this screen was reached without MainActivity below it, for example from a
        // notification, back opens MainActivity instead of leaving the app. Otherwise the activity
        // just finishes.
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, MainActivity.class);
        } else {
            finish();
        }
    }
}
