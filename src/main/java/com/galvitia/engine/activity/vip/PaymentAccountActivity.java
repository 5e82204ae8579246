/*
 * Shows the public payment account (name, number and bank) fetched by VipPresenter.publicAccounts,
 * and lets the user save the screen as an image. initView starts the fetch, and the no-data view's
 * refresh repeats it. The presenter delivers results through getAccounts. The bottom button checks
 * the storage permissions and takes a screenshot at once if they are held. Otherwise
 * onRequestPermissionsResult takes the screenshot when every permission was granted, or sends the
 * user to the app's settings.
 */
package com.galvitia.engine.activity.vip;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.ScreenShot;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.PublicAccountsData;
import com.galvitia.engine.presenter.VipPresenter;
import com.galvitia.engine.view.VipView;
import com.galvitia.engine.widget.NoDataView;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 付款账户
 */
public class PaymentAccountActivity extends BaseTopBarActivity<VipPresenter> implements VipView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_kaihuhang)
    TextView tvKaihuhang;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_payment_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The account fields stay as laid out until the presenter calls getAccounts.
        mPresenter.publicAccounts();
        btnBottom.setText("保存收款信息");

        viewNoData.setListener(new NoDataView.OnClickListener() {
            @Override
            public void refresh() {
                // Retrying from the no-data view repeats the same request as initView.
                mPresenter.publicAccounts();
            }
        });
    }

    @Override
    protected VipPresenter createPresenter() {
        return new VipPresenter(this, this);
    }

    @OnClick(R.id.btn_bottom)
    public void onClick() {
        //checkPermission  检查权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // When checkPermission returns false nothing runs here, and the screenshot is left to
        // onRequestPermissionsResult.
        if (PermitHelper.checkPermission(activity, perms)) {
            doTaskAfterPermission();
        }

    }

    /**
     * The EasyPermissions annotation ties this method to the same request code that
     * onRequestPermissionsResult checks.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        ScreenShot.shoot(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array skips both branches, so neither the screenshot nor the
        // settings prompt happens.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            // flag stays true only if every entry is granted; for example, read granted but write
            // denied still leads to the settings prompt.
            boolean flag = true;
            for (int status : grantResults) {
                if (status != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }
            if (flag) {    //用户点击授权
                doTaskAfterPermission();  //执行新的任务
            } else {
                // The message says saving images needs external storage access and asks the user
                // to grant it under app info, permissions.
                AppHelper.openAppDetails("保存图片需要访问“外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    public void getAccounts(PublicAccountsData data) {
        // Null data leaves the current texts unchanged; each field is passed through
        // StringUtil.textString before display.
        if (data != null) {
            tvName.setText(StringUtil.textString(data.getAccountName()));
            tvAmount.setText(StringUtil.textString(data.getAccountNumber()));
            tvKaihuhang.setText(StringUtil.textString(data.getDeposit()));
        }
    }
}
