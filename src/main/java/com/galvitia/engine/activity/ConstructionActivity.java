/*
 * Shows a web page in AgentWeb inside the bound container and exposes AndroidInterface to its
 * scripts as "android". initView takes the address and title from the intent extras, falling back
 * to a MsgDetailData notice, and stops after an error toast when no address results. A page asks
 * for an upload with the EventBus string "callAndroidUpfile". Once storage permission is granted,
 * CameraHelper opens a file picker; its result comes back through onActivityResult and a
 * FilePresenter uploads it. The back key, the back button and onBackResult all step back in the
 * web history before closing. The web view's pause, resume and destroy follow the activity's.
 */
package com.galvitia.engine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.AppconfigsHelper;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.jsinterface.AndroidInterface;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.view.FileView;
import com.just.agentweb.AgentWeb;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网页模块：工程信息, server-configured modules without a native screen, help and notices, shown
 * in AgentWeb with the JS bridge AndroidInterface under the name "android".
 * Extras: "WEB_URL" the address; "titleName" the title; "boolean" true shows the title bar with a
 * back button (false: the page fills the screen and closes itself through the bridge);
 * "open_activity" a MsgDetailData notice whose url (else its type's configured address) and title
 * are used when WEB_URL is absent. A page's upload call (EventBus "callAndroidUpfile") opens the file
 * picker and uploads the picked file.
 */
public class ConstructionActivity extends BaseNoTopBarActivity {

    /**
     * Bound by ConstructionActivity_ViewBinding (R.id.container); AgentWeb puts its WebView in it.
     */
    LinearLayout linearLayout;

    /**
     * Stays null when no address was found; every later use checks for that.
     */
    private AgentWeb mAgentWeb;

    /**
     * Created on each upload request; onActivityResult forwards picker results only once it
     * exists.
     */
    private CameraHelper cameraHelper;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_construction;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar();
        // Registered before the early return for an empty address, so the unregister in onDestroy
        // always has a matching register.
        EventBus.getDefault().register(this);
        boolean showTitle = IntentUtil.getInstance().getBoolean("boolean", this);
        String url = IntentUtil.getInstance().getString("WEB_URL", this);
        String title = IntentUtil.getInstance().getString("titleName", this);

        // Address order is the WEB_URL extra, then the notice's own url, then the address
        // configured for the notice's type. A titleName extra wins over the notice title.
        Object extra = getIntent().getSerializableExtra("open_activity");
        if (extra instanceof MsgDetailData) {
            MsgDetailData notice = (MsgDetailData) extra;
            if (TextUtils.isEmpty(url)) {
                url = notice.getUrl();
            }
            if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(notice.getType())) {
                url = AppconfigsHelper.getInstance().getConfigs(notice.getType());
            }
            if (TextUtils.isEmpty(title)) {
                title = notice.getTitle();
            }
        }

        View rlTitle = findViewById(R.id.rl_title);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        // The "boolean" extra decides the title bar; without it, the iv_back button is hidden and
        // back navigation comes only through the key handlers and onBackResult.
        rlTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // With no address, no web view is created and mAgentWeb stays null. The screen stays open
        // showing only the title bar.
        if (TextUtils.isEmpty(url)) {
            toastError("链接地址为空");
            return;
        }
        // AgentWeb fills the container with a WebView and its default progress indicator, then
        // starts loading url.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        // Scripts reach the bridge object as window.android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, this));
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter; the upload builds its own FilePresenter.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // If the permission check fails, the upload resumes only from onRequestPermissionsResult
        // with PermitHelper's init request code.
        if ("callAndroidUpfile".equals(msg) && PermitHelper.checkPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            doTaskAfterPermission();
        }
    }

    private void doTaskAfterPermission() {
        // A new helper per request replaces the previous one, so only the latest picker is served.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Only the path is used; the bitmap is ignored.
                updataFile(path);
            }
        });
        cameraHelper.openFile();
    }

    private void updataFile(String path) {
        // Only the single-file callback acts, showing a success toast; the other FileView
        // callbacks do nothing.
        new FilePresenter(this, new FileView() {
            @Override
            public void fileUpload(String fileName, String fileUrl) {
                toastSuccess();
            }

            @Override
            public void getFile(List<FileEntity> fileUrlList) {
            }

            @Override
            public void fileUploadMore(List<FileData> fileUrlList) {
            }

            @Override
            public void deleteSuccess() {
            }
        }).uploadOneFile(path);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission sends the user to the app's settings page with an explanation and
        // drops the upload. When all are granted, the upload resumes.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    AppHelper.openAppDetails("上传文件需要访问 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
                    return;
                }
            }
            doTaskAfterPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any upload request are ignored.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    /**
     * Goes back in the page history, and closes the screen when there is none.
     */
    private void goBack() {
        // back() is true when the web view had history and stepped back. Otherwise, or when there
        // is no web view, the screen closes.
        if (mAgentWeb == null || !mAgentWeb.back()) {
            finish();
        }
    }

    @Override
    protected void onBackResult() {
        goBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling the superclass keeps the default back handling from
        // running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onPause() {
        // The web view's timers and media pause along with the activity.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no EventBus upload request reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
