/*
 * Builds an invitation QR code for the logged-in user's company and lets the user save it or share
 * it to WeChat. initView reads a URL prefix from the intent and appends a config head and a query
 * of userId, userName, companyId and companyName. QrCodeGenerator encodes the result into a
 * bitmap. That bitmap field is shared by both buttons, and each one checks it for null and shows
 * an error instead. Share results come back through umShareListener.
 */
package com.galvitia.engine.activity.platform.staff;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.BitmapUtils;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StatusBarUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.presenter.StaffPresenter;
import com.google.zxing.util.QrCodeGenerator;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class QRcodectivity extends BaseNoTopBarActivity<StaffPresenter> {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_qrcode_companyName)
    TextView tvQrcodeCompanyName;
    @BindView(R.id.iv_qrcode_code)
    ImageView ivQrcodeCode;
    @BindView(R.id.rl_qrcode)
    RelativeLayout rlQrcode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Stays null when generation fails, which the save and share handlers check for.
     */
    private Bitmap bitmap = null;
    String url = "";
    /**
     * Every callback hides the loading indicator, including onStart. Error and cancel also show a
     * toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            hideLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            hideLoading();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            toastError("分享失败");
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            toastError("取消分享");
            hideLoading();
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        if (StatusBarUtil.hasNavigationBarShow(this)) {
            rlQrcode.setPadding(0,0,0, StatusBarUtil.getNavigationBarHeight(this));
        }
        tvTitle.setText("二维码邀请");
        tvQrcodeCompanyName.setText(MyApplication.getApplication().getLoginInfo().getCompanyName());
        // The prefix must be read before initQrcode, which builds the code text from it.
        url  = IntentUtil.getInstance().getString(activity);
        initQrcode();
    }


    @Override
    protected StaffPresenter createPresenter() {
        return null;
    }

    private void initQrcode() {
        // For example, user id "12", name "Ann", company id "7" and company "Acme" give the prefix
        // and config head followed by "userId=12&userName=Ann&companyId=7&companyName=Acme".
        String s = url + Config.Common.URL_QRcode_HEAD +
                "userId=" + MyApplication.getApplication().getLoginInfo().getId() +
                "&userName=" + MyApplication.getApplication().getLoginInfo().getName() +
                "&companyId=" + MyApplication.getApplication().getLoginInfo().getCompanyId() +
                "&companyName=" + MyApplication.getApplication().getLoginInfo().getCompanyName();
        // The code is generated at 350 by 350 pixels.
        bitmap = QrCodeGenerator.getQrCodeImage(s, 350, 350);
        if (bitmap == null) {
            toastError("生成错误，请退出重新生成");
            // The image is cleared so no earlier code stays on screen.
            ivQrcodeCode.setImageBitmap(null);
        } else {
            ivQrcodeCode.setImageBitmap(bitmap);
            ViewGroup.LayoutParams photoPropety = ivQrcodeCode.getLayoutParams();
            // The view is set to a square half the screen width, for example 540 by 540 on a
            // 1080-pixel-wide screen, and the 350-pixel bitmap is scaled to fit.
            photoPropety.height = WindowUtil.getWidth(activity) / 2;
            photoPropety.width = WindowUtil.getWidth(activity) / 2;
            ivQrcodeCode.setLayoutParams(photoPropety);

        }
    }


    //titleBar
    private void initTop() {
        ImmersionBar.with(this)
                .statusBarView(topView)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_qrcodectivity;
    }


    @OnClick({R.id.btn_qrcode_save, R.id.btn_qrcode_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_qrcode_save:
                if (bitmap != null) {
                    // The saved file is named after the company name shown on screen, for example
                    // "Acme.jpg".
                    BitmapUtils.saveBitmap(tvQrcodeCompanyName.getText().toString() + ".jpg", bitmap, this);
                } else {
                    toastError("生成错误，请退出重新生成！");
                }

                break;
            case R.id.btn_qrcode_share:
                if (bitmap != null) {
                    // The same bitmap is used both as the shared image and as its thumbnail.
                    UMImage image = new UMImage(QRcodectivity.this, bitmap);
                    UMImage thumb = new UMImage(this, bitmap);
                    image.setThumb(thumb);
                    // Sharing goes only to the WeChat platform, and its outcome is reported to
                    // umShareListener.
                    new ShareAction(activity).withMedia(image)
                            .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                            .setCallback(umShareListener).share();
                } else {
                    toastError("请重新打开页面！");
                }

                break;
        }
    }

    /**
     * Picks the byte-size call the running API level supports: allocation size from API 19
     * (KITKAT), byte count from HONEYCOMB_MR1, and row bytes times height before that. For
     * example, a 350 by 350 bitmap at 4 bytes per pixel gives 1400 × 350 = 490000.
     */
    public  static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {    //API 19
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();                //earlier version
    }

}
