package com.galvitia.common.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.toasty.Toasty;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of every screen: registers itself with ActivityManager, offers the toasts, the loading
 * dialog and the empty-list handling that screens and presenters share.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * This screen, for use as a Context inside inner classes and for presenters.
     */
    public BaseActivity activity = this;

    private Dialog loadingDialog;

    private Handler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Handler on the main thread; its pending posts are dropped when the screen is destroyed.
     */
    public Handler getUIHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    /**
     * Transparent status bar with dark icons, for screens whose content runs under it.
     */
    public void initSystemBarTint() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.5f)
                .init();
    }

    /* ------------------------------ toasts ------------------------------ */

    public void toastError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastInfo(String msg) {
        Toasty.info(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastShow(String msg) {
        Toasty.normal(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * For actions that need data the screen has not loaded yet.
     */
    public void toastDataError() {
        toastError("数据获取失败，请稍后再试");
    }

    public void toastSuccess() {
        toastSuccess(0);
    }

    /**
     * type 1: saved, 2: submitted, 3: approved; anything else: a plain "done".
     */
    public void toastSuccess(int type) {
        String msg;
        switch (type) {
            case 1:
                msg = "保存成功";
                break;
            case 2:
                msg = "提交成功";
                break;
            case 3:
                msg = "审批成功";
                break;
            default:
                msg = "操作成功";
                break;
        }
        toastSuccessNoToast();
        Toasty.success(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends a successful action without a message: only the loading dialog is closed.
     */
    public void toastSuccessNoToast() {
        hideLoading();
    }

    /* ------------------------------ loading ------------------------------ */

    public void showLoading() {
        showLoading(false);
    }

    /**
     * Shows the loading dialog once; a second call while it is up does nothing.
     *
     * @param cancelable whether back or a touch outside closes it
     */
    public void showLoading(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout content = new FrameLayout(this);
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(this));
            loadingDialog.setContentView(content);
            Window window = loadingDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call any number of times, also when nothing is shown.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* ------------------------------ lists ------------------------------ */

    /**
     * Shows the empty view when the first page came back empty, the list otherwise. With a
     * listener the empty view offers a refresh button that reloads through it.
     *
     * @param size number of rows in the page just loaded
     * @param page number of that page, starting at 1
     */
    public void controlView(int size, int page, SwipeRefreshLayout swipeRefresh, NoDataView noDataView, final ScrollListener listener) {
        boolean empty = page <= 1 && size == 0;
        if (swipeRefresh != null) {
            swipeRefresh.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (empty && listener != null) {
                noDataView.setListener(new NoDataView.OnClickListener() {
                    @Override
                    public void refresh() {
                        listener.onRefresh();
                    }
                });
            }
        }
    }

    /**
     * Paged list whose empty view offers no refresh button.
     */
    public void controlView(int size, int page, SwipeRefreshLayout swipeRefresh, NoDataView noDataView) {
        controlView(size, page, swipeRefresh, noDataView, null);
    }

    /**
     * For lists loaded in one piece (no paging).
     */
    public void controlView(int size, SwipeRefreshLayout swipeRefresh, NoDataView noDataView, ScrollListener listener) {
        controlView(size, 1, swipeRefresh, noDataView, listener);
    }

    /**
     * Same as controlView, for screens that use NoDataView2.
     */
    public void controlView2(int size, int page, SwipeRefreshLayout swipeRefresh, NoDataView2 noDataView, final ScrollListener listener) {
        boolean empty = page <= 1 && size == 0;
        if (swipeRefresh != null) {
            swipeRefresh.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (empty && listener != null) {
                noDataView.setListener(new NoDataView2.OnClickListener() {
                    @Override
                    public void refresh() {
                        listener.onRefresh();
                    }
                });
            }
        }
    }
}
