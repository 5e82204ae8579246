/*
 * Shows the app name and installed version, asks AboutPresenter for the latest release, and routes
 * taps on the about page's rows. The presenter answers through getVersion, which keeps the
 * UpgradeData in a field that the version-check row reads later. If that data marks an update, the
 * row opens the upgrade dialog; otherwise it asks the presenter again. The other rows open web
 * pages, the privacy screen or the account-cancellation explanation.
 */
package com.galvitia.engine.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.WebViewActivity;
import com.galvitia.engine.helper.UpgradeHelper;
import com.galvitia.engine.model.data.UpgradeData;
import com.galvitia.engine.presenter.AboutPresenter;
import com.galvitia.engine.view.AboutView;

public class AboutActivity extends BaseTopBarActivity<AboutPresenter> implements AboutView {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_check)
    TextView tvVersionCheck;

    /**
     * Latest release info from the presenter. It stays null until getVersion has run, so an early
     * tap on the version row falls back to a fresh request.
     */
    private UpgradeData upgradeData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("关于");
        // Shows the app name followed by, for example, " V2.0" when getVersionName returns "2.0".
        tvVersion.setText(getResources().getString(R.string.app_name) + " V" + AppHelper.getVersionName(this));
        // Starts the version lookup; the answer arrives later in getVersion.
        mPresenter.updateVersion();

    }

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter(this,this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_about;
    }


    @OnClick({R.id.ll_about_account_cancellation, R.id.ll_agreement, R.id.ll_pay_agreement,
            R.id.ll_version_check, R.id.ll_yin_si, R.id.ll_yin_si2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_version_check:
                // Both checks are needed: upgradeData is null before the first answer, and
                // isUpdate decides whether the fetched version warrants the dialog. In every other
                // case the lookup is repeated so the label can refresh.
                if (upgradeData != null && AppHelper.isUpdate(activity, upgradeData.getAppVersion())) {
                    UpgradeHelper upgradeHelper = new UpgradeHelper(activity,upgradeData);
                    upgradeHelper.showNoticeDialog();
                }else {
                    mPresenter.updateVersion();
                }
                break;
            case R.id.ll_agreement: // 服务协议
                // Each web row passes a page title under Config.IntentKey.NAME plus an unkeyed URL
                // string to WebViewActivity.
                IntentUtil.getInstance()
                        .putString(Config.IntentKey.NAME, "用户服务协议")
                        .putString(Config.Common.URL_SERVICE)
                        .goActivity(activity, WebViewActivity.class);
                break;
            case R.id.ll_pay_agreement: //付费协议
                IntentUtil.getInstance()
                        .putString(Config.IntentKey.NAME, "用户付费服务协议")
                        .putString(Config.Common.URL_FUFEI_XIEYI)
                        .goActivity(activity, WebViewActivity.class);
                break;
            case R.id.ll_yin_si: // 隐私政策
                IntentUtil.getInstance()
                        .putString(Config.IntentKey.NAME, "隐私政策")
                        .putString(Config.Common.URL_YIN_SI)
                        .goActivity(activity, WebViewActivity.class);
                break;
            case R.id.ll_about_account_cancellation: // 账号注销
                IntentUtil.getInstance().goActivity(activity,CancellationExplainActivity.class);
                break;
            case R.id.ll_yin_si2: //隐私
                // Sends the same title and URL as the ll_yin_si row, but to PrivacyActivity
                // instead of the web view.
                IntentUtil.getInstance()
                        .putString(Config.IntentKey.NAME, "隐私政策")
                        .putString(Config.Common.URL_YIN_SI)
                        .goActivity(activity, PrivacyActivity.class);
                break;
        }
    }

    @Override
    public void getVersion(UpgradeData data) {
        upgradeData = data;
        // The label reads, for example, "最新版本：V2.1>" when isUpdate accepts "2.1", and shows the
        // up-to-date text otherwise.
        if (AppHelper.isUpdate(activity, data.getAppVersion())){
            tvVersionCheck.setText("最新版本：V" + data.getAppVersion() + ">");
        }else {
            tvVersionCheck.setText("已是最新版本");
        }
    }
}
