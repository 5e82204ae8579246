/*
 * Shows one purchase record in two swappable tabs, a form fragment and a device-check fragment,
 * inside lay_frame, and lets the assigned checker hand the check to another staff member. initView
 * reads detailId, requests the detail and builds both fragments once, and later tab clicks swap
 * those same instances. The purchaseDetail callback decides whether the top-right hand-over button
 * shows. A StaffData event asks for confirmation and then calls passOnVerify, and an
 * EventBusEntityNew of type 19 requests the detail again.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffProjectChooseActivity;
import com.galvitia.engine.fragment.purchase.PurchaseDetailFragment;
import com.galvitia.engine.fragment.purchase.PurchaseShebeiFragment;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.PurchaseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseVerify2Activity extends BaseTopBarActivity<PurchasePresenter> implements PurchaseView {
    @BindView(R.id.iv_tab01)
    ImageView ivTab01;
    @BindView(R.id.tv_tab01)
    TextView tvTab01;
    @BindView(R.id.ll_tab01)
    LinearLayout llTab01;
    @BindView(R.id.iv_tab02)
    ImageView ivTab02;
    @BindView(R.id.tv_tab02)
    TextView tvTab02;
    @BindView(R.id.ll_tab02)
    LinearLayout llTab02;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.lay_frame)
    FrameLayout layFrame;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * Id of the purchase record read through IntentUtil at start-up. The fragment arguments,
     * detail requests and hand-over call all use it, so it must be set before the fragments are
     * built in initView.
     */
    String detailId;

    //表单fragmnet
    private PurchaseDetailFragment fragment01;
    //核对设备fragment
    private PurchaseShebeiFragment fragment02;

    /**
     * Both are reassigned on every tab switch. A transaction can be committed only once, so a new
     * one is begun before each replace.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_purchase_verify2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("采购信息");
        // Registered here and unregistered in onDestroy. Without this pair the two @Subscribe
        // methods never fire, or a destroyed activity keeps receiving events.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        detailId = IntentUtil.getInstance().getString(this);

        // With an empty or null id, no detail is requested and no message is marked read. The
        // fragments are still built, carrying that id as their value.
        if (!TextUtils.isEmpty(detailId)) {
            mPresenter.purchaseDetail(detailId);
            new MsgPresenter().readMsgByContentId("xianchanghedui", detailId);
        }
        NotificaitonUtil.getInstance().clearAllNotification(this);
        btnBottom.setText("去核对");
        // Both fragments are built before the default transaction so that fragment01 is non-null
        // when it is replaced into lay_frame.
        initFragmen01();
        initFragmen02();
        setDefaultFragment();
    }

    private void setDefaultFragment() {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // replace drops any fragment already in lay_frame, so the form tab is what shows first.
        transaction.replace(R.id.lay_frame, fragment01);
        transaction.commit();
    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(this, this);
    }

    @Override
    public void goodsDetail(GoodsDetailData data) {

    }

    @Override
    public void listProduct(List<ProductData> data) {

    }

    @Override
    public void listPurchase(List<PurchaseDetailData> data) {

    }

    @Override
    public void purchaseDetail(PurchaseDetailData data) {
        // Only the assigned checker may hand over, when result is "1" and stage is "4"
        if (MyApplication.getApplication().getLoginInfo().getId().equals(data.getCheckUser())
                && "1".equals(data.getResult()) && "4".equals(data.getStage())) {
            // The listener captures data, so it uses the projectId of the detail current when this
            // callback ran. A later callback replaces the button or hides it.
            setTopRightButton("转交", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择人员
                    ArrayList<String> chooseUserList = new ArrayList<>();
                    chooseUserList.add(MyApplication.getApplication().getLoginInfo().getId());
                    //选择项目
                    String projectId = data.getProjectId();
                    IntentUtil.getInstance().putBoolean(false).putString(projectId).goActivity(activity, StaffProjectChooseActivity.class);
                }
            });
        } else {
            // Any other user, result or stage hides the button, which also clears a button shown
            // by an earlier callback.
            setTopRightButtonGone();
        }
    }

    @Override
    public void refresh(String type) {

    }

    @OnClick({R.id.ll_tab01, R.id.ll_tab02, R.id.btn_bottom})
    public void onClick(View view) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.ll_tab01:
                setTitle("采购信息");
                ivTab01.setImageResource(R.mipmap.img_tab01_select);
                ivTab02.setImageResource(R.mipmap.img_tab02_unselect);
                tvTab01.setTextColor(getResources().getColor(R.color.blue015));
                tvTab02.setTextColor(getResources().getColor(R.color.gray7c8));
                // The bottom button row is visible only on the form tab, and switching back here
                // restores it.
                llBottomButton.setVisibility(View.VISIBLE);
                // The init calls create a fragment only while its field is still null, so the same
                // two instances are swapped back and forth.
                initFragmen01();
                transaction.replace(R.id.lay_frame, fragment01);
                break;
            // btn_bottom has no case of its own and falls through. The 去核对 button therefore acts
            // exactly like tapping the second tab, and the switch also hides its own row.
            case R.id.btn_bottom:
            case R.id.ll_tab02:
                setTitle("核对设备");
                ivTab01.setImageResource(R.mipmap.img_tab01_unselect);
                ivTab02.setImageResource(R.mipmap.img_tab02_select);
                tvTab02.setTextColor(getResources().getColor(R.color.blue015));
                tvTab01.setTextColor(getResources().getColor(R.color.gray7c8));
                llBottomButton.setVisibility(View.GONE);
                initFragmen02();
                transaction.replace(R.id.lay_frame, fragment02);
                break;
        }
        transaction.commit();
    }

    /**
     * Builds the device-check fragment at most once, wrapping detailId in a PickerItem as its
     * value. A null or empty detailId is passed as is.
     */
    private void initFragmen02() {
        if (fragment02 == null) {
            PickerItem pickerItem = new PickerItem();
            pickerItem.setText("核对设备");
            pickerItem.setValue(detailId);
            fragment02 = PurchaseShebeiFragment.newInstance(pickerItem);
        }
    }

    private void initFragmen01() {
        if (fragment01 == null) {
            PickerItem pickerItem = new PickerItem();
            pickerItem.setText("采购信息");
            pickerItem.setValue(detailId);
            fragment01 = PurchaseDetailFragment.newInstance(pickerItem);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to each fragment attached to the support manager, so each fragment
        // must check requestCode itself and ignore results it did not request.
        FragmentManager fragManager = getSupportFragmentManager();
        List<Fragment> fragments = fragManager.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData event) {
        // The staff name is HTML-encoded before it goes inside the font tag, so characters such as
        // < or & in a name show as text. String.valueOf turns a null name into the text "null".
        new MaterialDialog.Builder(this)
                .title("现场核对转交")
                .content(Html.fromHtml("您确定要转交给<font color='#EA2000'>" + TextUtils.htmlEncode(String.valueOf(event.getName())) + "</font>核对吗？"))
                .positiveText("转交")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Hands the check of detailId to the chosen staff member's id. The
                        // negative button's handler is empty.
                        mPresenter.passOnVerify(detailId, event.getId());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                }).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(EventBusEntityNew event) {
        // Only type 19 matters here. It requests the detail for detailId again, and purchaseDetail
        // then re-evaluates the top-right button.
        if (event.getType() == 19) {
            mPresenter.purchaseDetail(detailId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
