package com.galvitia.common.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.galvitia.engine.api.ApiService;
import com.galvitia.engine.api.BuildService;

/**
 * Base of the presenters: holds the Retrofit service, the screen and its view callbacks, and the
 * shared handling of results (code 0 is success) and of network errors.
 */
public class BasePresenter<V extends BaseView> {

    private static final String NET_ERROR = "网络异常，请稍后再试";

    private static final String DATA_ERROR = "数据异常，请稍后再试";

    protected ApiService apiService = BuildService.build();

    protected BaseActivity activity;

    protected V mView;

    /**
     * For presenters used without a screen; loading and toasts are then skipped.
     */
    public BasePresenter() {
    }

    public BasePresenter(BaseActivity activity) {
        this.activity = activity;
    }

    public BasePresenter(BaseActivity activity, V view) {
        this.activity = activity;
        this.mView = view;
    }

    public void showLoading() {
        if (activity != null) {
            activity.showLoading();
        }
    }

    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    /**
     * A network or parse failure: the loading dialog closes and the message is shown.
     */
    public void httpError(String errorMsg) {
        hideLoading();
        if (activity != null) {
            activity.toastError(getErrorMes(errorMsg));
        }
    }

    /**
     * The text shown for a failed request; an empty message becomes a generic one.
     */
    public String getErrorMes(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg) || "null".equals(errorMsg)) {
            return NET_ERROR;
        }
        return errorMsg;
    }

    /**
     * True when the server accepted the request (code 0); otherwise its message is shown.
     */
    public boolean checkResult(BaseResult result) {
        return checkResult(result, true);
    }

    /**
     * True when the server accepted the request (code 0).
     *
     * @param showError whether a rejected or missing result is reported with a toast
     */
    public boolean checkResult(BaseResult result, boolean showError) {
        if (result == null) {
            if (showError && activity != null) {
                activity.toastError(DATA_ERROR);
            }
            return false;
        }
        if (result.getCode() == 0) {
            return true;
        }
        if (showError && activity != null) {
            activity.toastError(getErrorMes(result.getMsg()));
        }
        return false;
    }

    /**
     * Like checkResult, but a rejection is explained in a dialog the user has to close.
     */
    public boolean checkResultWithDialog(BaseResult result) {
        if (result != null && result.getCode() == 0) {
            return true;
        }
        hideLoading();
        if (activity != null && !activity.isFinishing()) {
            String msg = result == null ? DATA_ERROR : getErrorMes(result.getMsg());
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
        return false;
    }
}
