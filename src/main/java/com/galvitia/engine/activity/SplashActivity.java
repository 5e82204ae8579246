/*
 * Shows a splash screen and sends the user on to the guide, the main screen, or the screen a push
 * notification names. onCreate picks the push path when the launch intent carries a "type" extra;
 * otherwise checkFirst decides between the consent dialog and a delayed jump. The consent dialog,
 * the agreed path and the permission callback all end by posting goActivity after
 * SPLASH_DISPLAY_LENGHT. goActivity reads and clears the first-launch flag stored under "1.0", and
 * the agreement flag "agreeyinsi" controls whether the dialog shows.
 */
package com.galvitia.engine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.my.PrivacyActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.presenter.AppconfigsPersenter;
import com.galvitia.engine.presenter.BuriedpointsPersenter;
import com.galvitia.engine.push.PushBean;
import com.galvitia.engine.widget.CommonDialog;
import com.galvitia.engine.widget.textview.TextViewNotLongClick;
import com.gyf.immersionbar.ImmersionBar;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds that every delayed goActivity post uses, so the splash stays on screen
     * for about two seconds.
     */
    private final int SPLASH_DISPLAY_LENGHT = 2000;
    /**
     * Holds the dialog layout so that addText can find the same text view. showNoticeDialog must
     * set it before addText runs.
     */
    View inflated = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this).statusBarColor(R.color.colorView).navigationBarColor(R.color.white).statusBarDarkFont(true, 0.5f).init();

        // A normal launch still has an intent, so getIntentData also handles an empty "type" by
        // falling back to checkFirst.
        Intent intent = getIntent();
        if (intent != null) {
            getIntentData(intent);
        } else {
            checkFirst();
        }
    }

    private void checkFirst() {
        // The "1.0" flag defaults to true and only goActivity clears it. So on a fresh install the
        // dialog shows even though "agreeyinsi" is unset. For example, with true and false stored
        // the dialog shows; only false and true skip straight to the delayed jump.
        boolean newAppVersion = (boolean) SPUtil.getParam("1.0", true);
        Boolean isAgree = (boolean) SPUtil.getParam("agreeyinsi", false);
        if (newAppVersion || !isAgree) {
            showNoticeDialog();
        } else {
            requesrNet();
            //两秒后进入系统
            getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goActivity();
                }
            }, SPLASH_DISPLAY_LENGHT);
        }
    }

    /**
     * The push path skips the consent check and the splash delay. It copies the extras into a
     * PushBean and asks DataHelper for a target intent by type, falling back to MainActivity when
     * none is returned. It then finishes the splash so Back does not return to it.
     */
    private void getIntentData(Intent intent) {
        String type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            checkFirst();
            return;
        }
        PushBean args = new PushBean();
        String contentId = intent.getStringExtra("contentId");
        String result = intent.getStringExtra("result");
        String unread = intent.getStringExtra("unread");
        String messageId = intent.getStringExtra("messageId");
        args.setType(type);
        args.setContentId(contentId);
        args.setUnread(unread);
        args.setResult(result);
        args.setMessageId(messageId);
        Intent mainIntent = DataHelper.getInstance().getMsgIntent(this, args.getType());
        if (mainIntent == null) {
            mainIntent = new Intent(this, MainActivity.class);
        }
        // The receiving screen reads these extras under the literal keys "String" and "boolean",
        // so renaming them would break that handoff.
        mainIntent.putExtra("String", args.getContentId());
        mainIntent.putExtra("boolean", true);
        mainIntent.putExtra(Config.IntentKey.NOTIF_PUSH_TYPE, args.getType());
        startActivity(mainIntent);
        finish();
    }


    public void showNoticeDialog() {
        //获得试图对象
        inflated = LayoutInflater.from(activity).inflate(R.layout.dialog_protocol, null);
        TextView textView = inflated.findViewById(R.id.text_view);
        SpannableString spannableString1 = new SpannableString("《用户服务协议》");
        // The span covers the whole string, brackets included. Its text is passed on so that
        // processHyperLinkClick can tell which link was tapped.
        spannableString1.setSpan(new NoLineClickSpan(spannableString1.toString()), 0, spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString privacyPolicySpanString = new SpannableString("《隐私政策》");
        privacyPolicySpanString.setSpan(new NoLineClickSpan(privacyPolicySpanString.toString()), 0, privacyPolicySpanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.append("你可查看完整版");
        textView.append(spannableString1);
        textView.append("和");
        textView.append(privacyPolicySpanString);
        textView.append("\n" + "\n" + "1.为给您提供浏览文件服务，我们可能会申请手机存储权限。" + "\n" + "2.为给您提供拍照、扫一扫功能，我们可能会申请摄像头权限、麦克风权限。" + "\n" + "3.为给您提供App内直接拨打电话的功能，我们可能会申请电话权限。" + "\n" + "4.为给您提供文件传输、考勤功能，我们可能会申请定位权限，仅用于获取WiFi信息，不会收集精确位置信息。" + "\n" + "5.在仅浏览时，为保障服务所必需，我们会收集设备信息与日志信息用于消息推送和统计。" + "\n" + "6.我们会遵循隐私政策收集、使用信息，但不会仅因同意本隐私政策而采用强制捆绑的方式收集信息。" + "\n" + "7.通讯录、摄像头、麦克风、相册、存储、定位权限均不会默认开启，只有经过明示授权才会在为实现功能或服务时使用，不会在功能或服务不需要时而通过您授权的权限收集信息。" + "\n" + "8.我们可能会收集设备平台、设备厂商、设备品牌、设备识别码等设备信息用于消息推送、分享、第三方登录等功能。");
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Runs after the numbered list is appended, so the extra privacy link lands at the very
        // end of the text.
        addText();
        //显示Dialog
        CommonDialog noticeDialog = new CommonDialog(activity, inflated, false);
        // The dialog cannot be cancelled, so the user must press one of the two buttons to leave
        // this state.
        noticeDialog.setCancelable(false);

        inflated.findViewById(R.id.btn_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                // Agreement is saved before initAllConfig and the network requests, so both of
                // those only run after consent. The later goActivity then handles the first-launch
                // flag.
                SPUtil.saveParam("agreeyinsi", true);
                MyApplication.getApplication().initAllConfig();
                new BuriedpointsPersenter(activity).buriedpoints("A0002");//隐私协议弹窗统计
                requesrNet();
                //两秒后进入系统
                getUIHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goActivity();
                    }
                }, SPLASH_DISPLAY_LENGHT);
            }
        });
        inflated.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusing stores false and closes the splash, so the dialog appears again on the
                // next launch.
                SPUtil.saveParam("agreeyinsi", false);
                finish();
            }
        });
        noticeDialog.show();
    }


    private void addText() {
        // This is the same view as text_view in showNoticeDialog, cast here to its custom type so
        // the link can be appended.
        TextViewNotLongClick mTv = inflated.findViewById(R.id.text_view);
        SpannableString spannableString = new SpannableString("关于-隐私");
        spannableString.setSpan(new NoLineClickSpan(spannableString.toString()), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTv.append(spannableString);
        mTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A clickable span drawn without an underline. It routes taps by the text it was created with.
     */
    public class NoLineClickSpan extends ClickableSpan {
        String text;

        public NoLineClickSpan(String text) {
            super();
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Clears the underline after the parent has applied the link colour.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            processHyperLinkClick(text);
        }

        /**
         * 匹配到的文本点击
         *
         * @param messageText 匹配到的文本内容
         */
        private void processHyperLinkClick(String messageText) {
            // Matches by substring. "关于-隐私" contains neither of the first two phrases, so the
            // branch order does not change the result. Only this last link opens PrivacyActivity
            // instead of the web view.
            if (messageText.contains("用户服务协议")) {
                IntentUtil.getInstance().putString(Config.IntentKey.NAME, "用户服务协议").putString(Config.Common.URL_SERVICE).goActivity(activity, WebViewActivity.class);
            } else if (messageText.contains("隐私政策")) {
                IntentUtil.getInstance().putString(Config.IntentKey.NAME, "隐私政策").putString(Config.Common.URL_YIN_SI).goActivity(activity, WebViewActivity.class);
            } else if (messageText.contains("关于-隐私")) {
                IntentUtil.getInstance().putString(Config.IntentKey.NAME, "隐私").putString(Config.Common.URL_YIN_SI).goActivity(activity, PrivacyActivity.class);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs the same delayed jump as the other paths. onRequestPermissionsResult also calls it
     * directly for request code 6.
     */
    @AfterPermissionGranted(6)
    private void doTaskAfterPermission() {
        getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goActivity();
            }
        }, SPLASH_DISPLAY_LENGHT);
    }

    private void requesrNet() {
        //接口进行数据请求
        new AppconfigsPersenter(activity).appconfigsAll();
        new AppconfigsPersenter(activity).appconfigsMenu(false);

    }

    /**
     * 跳转到界面
     */
    private void goActivity() {
        //初始化想要的数据
        MyApplication.getApplication().initJiankong();


        //欢迎页
        boolean newAppVersion = (boolean) SPUtil.getParam("1.0", true);
        // On first launch the flag is cleared and the open date is saved under "OpenFirstKey"
        // before the guide opens. Later launches go straight to MainActivity.
        if (newAppVersion) {
            SPUtil.saveParam("1.0", false);
            String systemDate = DateUtil.getSystemDate();
            SPUtil.saveParam("OpenFirstKey", systemDate);
            IntentUtil.getInstance().goActivityKill(this, GuideActivity.class);
        } else {
            IntentUtil.getInstance().goActivityKill(this, MainActivity.class);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Calls the follow-up for request code 6 without checking grantResults, so it proceeds
        // whether or not the permission was granted.
        if (requestCode == 6) {
            doTaskAfterPermission();
        }
    }
}
