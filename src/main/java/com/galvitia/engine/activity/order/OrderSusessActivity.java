/*
 * Shows a completion screen whose two navigation actions depend on a "tag" string read from the
 * intent, and whose other button starts a phone call to a configured number. initView reads tag
 * once and stores it, and both the toolbar listener and onClick read that stored value later. For
 * example, tag "2" labels button3 for the order list, makes back open OrderDetailsDoneActivity and
 * makes button3 open MyOrderActivity. Tag "1" makes back just finish and button3 open
 * CompanyCustomActivity. The call path runs callPhone directly when the permission check passes,
 * and otherwise after a permission result with the call request code reports every permission
 * granted.
 */
package com.galvitia.engine.activity.order;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.AppconfigsHelper;
import com.galvitia.engine.model.bean.DataBean;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 提交成功页面
 */
public class OrderSusessActivity extends BaseNoTopBarActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.button3)
    Button button3;

    /**
     * The empty default matches neither "1" nor "2", so it takes the else branch in every check.
     */
    String tag = "";


    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_sucesse;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar();
        tag = IntentUtil.getInstance().getString("tag", activity);
        // Only "2" gets the order-list label; every other value, "1" included, gets the label for
        // the company area that button3 then opens.
        if (tag.equals("2")) {
            button3.setText("返回我的订单");
        } else {
            button3.setText("返回企业定制专区");
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button tests for "1" while the other checks test for "2", so tag "2"
                // and any other value both reopen the order details here.
                if (tag.equals("1")) {
                    finish();
                } else {
                    DataBean dataBean = new DataBean();
                    dataBean.setOrderformid(MyApplication.getApplication().getLoginInfo().getOrderformid());
                    // Finishing an existing OrderDetailsDoneActivity first keeps a single copy of
                    // it in the stack. The order id for the new one comes from the login info, not
                    // from this screen's intent.
                    if (ActivityManager.getInstance().isInStack(OrderDetailsDoneActivity.class))
                        ActivityManager.getInstance().finishActivity(OrderDetailsDoneActivity.class);
                    IntentUtil.getInstance().putSerializable("data", dataBean).goActivityKill(activity, OrderDetailsDoneActivity.class);
                }
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }


    /**
     * Both buttons share this handler, and the view id decides the action; "button" is not bound
     * as a field.
     */
    @OnClick({R.id.button, R.id.button3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // When the check fails, nothing is dialed here; the call waits for the permission
                // result handled below.
                if (PermitHelper.checkCallPermission(activity)) {
                    callPhone();
                }
                break;
            case R.id.button3:
                if (tag.equals("2")) {
                    if (ActivityManager.getInstance().isInStack(MyOrderActivity.class))
                        ActivityManager.getInstance().finishActivity(MyOrderActivity.class);
                    IntentUtil.getInstance().goActivityKill(activity, MyOrderActivity.class);
                } else {
                    // All three screens are finished before CompanyCustomActivity is started
                    // again, so the user lands on a new list instead of an older detail or order
                    // screen.
                    if (ActivityManager.getInstance().isInStack(CompanyCustomDetailActivity.class))
                        ActivityManager.getInstance().finishActivity(CompanyCustomDetailActivity.class);
                    if (ActivityManager.getInstance().isInStack(CompanyCustomActivity.class))
                        ActivityManager.getInstance().finishActivity(CompanyCustomActivity.class);
                    if (ActivityManager.getInstance().isInStack(MyOrderActivity.class))
                        ActivityManager.getInstance().finishActivity(MyOrderActivity.class);
                    IntentUtil.getInstance().goActivityKill(activity, CompanyCustomActivity.class);
                }
                break;

        }
    }

    /**
     * EasyPermissions can invoke this method once every permission requested with this code is
     * granted, and the override below also calls it directly.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_CALL_PHONE_REQUEST_CODE)
    private void callPhone() {
        // The number comes from the config value under "kefu", and the text is the prompt the call
        // helper shows.
        IntentUtil.getInstance().call(this, "是否拨打电话", AppconfigsHelper.getInstance().getConfigsValue("kefu"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermitHelper.PERMISSION_CALL_PHONE_REQUEST_CODE) {
            boolean isAllGranted = grantResults.length > 0;
            // An empty grantResults array leaves isAllGranted false, so callPhone does not run in
            // that case.
            for (int grantResult : grantResults) {
                // One denied entry is enough: the flag drops to false and the loop stops at the
                // first non-granted result.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    //如果拒绝了权限
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                callPhone();
            } else {
                // On denial, the app-details screen opens with a message telling the user where to
                // grant the phone permission.
                AppHelper.openAppDetails( "拨打电话需要访问“电话”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
            // Other request codes get only the superclass handling above.
            return;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter, so it returns null.
        return null;
    }
}
