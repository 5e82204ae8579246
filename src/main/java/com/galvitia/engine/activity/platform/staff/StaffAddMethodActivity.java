/*
 * Offers three ways to add staff from one screen. The first row shares a web link to
 * SHARE_MEDIA.WEIXIN; the link is built from the configured "renyuanyaoqing" value plus the
 * logged-in user's and company's ids and names. The second row opens QRcodectivity with that same
 * value, and the third opens StaffAddActivity directly. The first two rows need the config value;
 * when it is null or empty, they show an error toast and ask AppconfigsPersenter to reload all
 * configs. The loading indicator shown before sharing is hidden by every umShareListener callback,
 * and onActivityResult hands results on to UMShareAPI.
 */
package com.galvitia.engine.activity.platform.staff;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.AppconfigsHelper;
import com.galvitia.engine.presenter.AppconfigsPersenter;
import com.galvitia.engine.presenter.StaffPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 添加人员入口
 */
public class StaffAddMethodActivity extends BaseNoTopBarActivity<StaffPresenter> {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Sets up the status bar and back navigation first, then the fixed title text.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        tvTitle.setText("邀请成员");

    }

    /**
     * One handler for all three entry rows; the config value is read from AppconfigsHelper on each
     * tap rather than kept in a field.
     */
    @OnClick({R.id.ll_staff_method1, R.id.ll_staff_method2, R.id.ll_staff_method3})
    public void onClick(View v) {
        String renyuanyaoqing = AppconfigsHelper.getInstance().getConfigs("renyuanyaoqing");
        switch (v.getId()) {
            case R.id.ll_staff_method1:
                // Both the sharing row and the QR row treat null and "" alike as "config not
                // loaded yet".
                if (renyuanyaoqing != null && !renyuanyaoqing.equals("")) {
                    showLoading();
                    UMImage image = new UMImage(this, R.mipmap.ic_launcher);
                    // The link is the config value, then Config.Common.URL_QRcode_HEAD, then four
                    // query parameters appended as they are; for user id 12 in company 3 the query
                    // part reads userId=12&userName=…&companyId=3&companyName=….
                    UMWeb web = new UMWeb(renyuanyaoqing + Config.Common.URL_QRcode_HEAD +
                            "userId=" + MyApplication.getApplication().getLoginInfo().getId() +
                            "&userName=" + MyApplication.getApplication().getLoginInfo().getName() +
                            "&companyId=" + MyApplication.getApplication().getLoginInfo().getCompanyId() +
                            "&companyName=" + MyApplication.getApplication().getLoginInfo().getCompanyName());
                    web.setTitle(MyApplication.getApplication().getLoginInfo().getName() + "邀请你加入" + MyApplication.getApplication().getLoginInfo().getCompanyName());//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(getResources().getString(R.string.app_name) + "协同、办公信息化管理软件，赶快加入吧");//描述
                    // The share result comes back through umShareListener, which hides the loading
                    // shown above in every outcome.
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                            .withMedia(web)
                            .setCallback(umShareListener)//回调监听器
                            .share();
                } else {
                    // No share is attempted; the reload runs in the background so that a later tap
                    // can find the value.
                    toastError("请稍后再试！");
                    new AppconfigsPersenter(activity).appconfigsAll();
                }
                break;
            case R.id.ll_staff_method2:

                if (renyuanyaoqing != null && !renyuanyaoqing.equals("")) {
                    // The config value travels as an unnamed string extra, so QRcodectivity must
                    // read it with the matching unnamed getter.
                    IntentUtil.getInstance()
                            .putString(renyuanyaoqing)
                            .goActivity(this, QRcodectivity.class);
                } else {
                    toastError("请稍后再试！");
                    new AppconfigsPersenter(activity).appconfigsAll();
                }
                break;
            case R.id.ll_staff_method3:
                // This row needs no config value, so it is never blocked.
                IntentUtil.getInstance().goActivity(this, StaffAddActivity.class);
                break;
        }
    }

    /**
     * ImmersionBar uses topView as the status-bar placeholder, with a transparent status bar, dark
     * status icons and a white navigation bar; the toolbar's back arrow calls onBackResult.
     */
    private void initTop() {
        ImmersionBar.with(this)
                .statusBarView(topView)  //顶部控件
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });

        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_add_method;
    }

    /**
     * This screen returns no presenter, and none of its methods use one.
     */
    @Override
    protected StaffPresenter createPresenter() {
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * The share SDK gets its result through this forward; without it, a share that returns through
     * an activity result would never reach umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every callback ends by hiding the loading shown in onClick; only an error or a cancel also
     * shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            hideLoading();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            hideLoading();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toastError("分享失败");
            hideLoading();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toastInfo("取消分享");
            hideLoading();
        }
    };
}
