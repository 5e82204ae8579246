/*
 * Shows a web page in a WebView under the top bar, taking its title and address from the launching
 * intent. initView sets the title, enables JavaScript and DOM storage, and installs a client that
 * keeps navigation in this view and shows the progress bar while a page loads. It also installs a
 * chrome client that feeds load progress and, when no title was passed, the page's own title.
 * Back, from the bar or the hardware key, first steps back through the page history, and the
 * WebView is paused, resumed and destroyed along with the activity.
 */
package com.galvitia.engine.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.R;

/**
 * 网页浏览：agreements, help and banner links. The address comes as the plain string extra and
 * the title under Config.IntentKey.NAME; without a title the page's own title is shown.
 */
public class WebViewActivity extends BaseTopBarActivity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Kept after initView so onReceivedTitle can tell whether a passed title should win over the
     * page's own.
     */
    private String title;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read once here; a null or empty title leaves room for the page title.
        title = title();
        setTitle(title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide view port with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Links stay inside this screen.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps the navigation in this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(title)) {
                    setTitle(pageTitle);
                }
            }
        });

        String url = url();
        if (TextUtils.isEmpty(url)) {
            // With no address the clients stay installed but nothing is loaded, so the page stays
            // blank behind the error toast.
            toastError("链接地址为空");
            return;
        }
        webView.loadUrl(url);
    }

    /** The title: the extra under Config.IntentKey.NAME. */
    protected String title() {
        return IntentUtil.getInstance().getString(Config.IntentKey.NAME, this);
    }

    /** The address to load: the plain string extra. */
    protected String url() {
        return IntentUtil.getInstance().getString(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    /**
     * Back walks the page history first, then closes only this screen: it also opens over the
     * splash consent dialog, where MainActivity must not be started.
     */
    @Override
    protected void onBackResult() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the key only when there is history; otherwise the base class handles back.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Stops loading and destroys the WebView before the activity's own teardown.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
