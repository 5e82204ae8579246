package com.galvitia.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.engine.activity.user.LoginWithCodeActivity;

import java.io.Serializable;

/**
 * Builds the extras of one screen change and starts it:
 * IntentUtil.getInstance().putString(id).putBoolean(true).goActivity(activity, X.class).
 * The one-argument put methods use a default key, which the one-argument get methods read on the
 * started screen; the two-argument forms use the given key.
 */
public class IntentUtil {

    // The callers that build their intents by hand (push, message lists) put the same keys.
    private static final String KEY_STRING = "String";
    private static final String KEY_BOOLEAN = "boolean";
    private static final String KEY_SERIALIZABLE = "intent_util_serializable";

    private final Bundle bundle = new Bundle();

    private IntentUtil() {
    }

    /**
     * A new, empty builder each time.
     */
    public static IntentUtil getInstance() {
        return new IntentUtil();
    }

    /* ------------------------------ extras ------------------------------ */

    public IntentUtil putString(String value) {
        return putString(KEY_STRING, value);
    }

    public IntentUtil putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public IntentUtil putBoolean(boolean value) {
        return putBoolean(KEY_BOOLEAN, value);
    }

    public IntentUtil putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public IntentUtil putSerializable(Serializable value) {
        return putSerializable(KEY_SERIALIZABLE, value);
    }

    public IntentUtil putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /* ------------------------------ reading ------------------------------ */

    /**
     * The default string extra of the screen's intent, or "" when absent.
     */
    public String getString(Activity activity) {
        return getString(KEY_STRING, activity);
    }

    /**
     * The string extra, or "" when absent: the screens compare it with equals() and test it with
     * isEmpty() without a null check (StaffChooseWithDeptActivity's mode, for one).
     */
    public String getString(String key, Activity activity) {
        Intent intent = activity.getIntent();
        String value = intent == null ? null : intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    /**
     * The default boolean extra of the screen's intent, false when absent.
     */
    public boolean getBoolean(Activity activity) {
        return getBoolean(KEY_BOOLEAN, activity);
    }

    public boolean getBoolean(String key, Activity activity) {
        Intent intent = activity.getIntent();
        return intent != null && intent.getBooleanExtra(key, false);
    }

    public Serializable getSerializableExtra(Activity activity) {
        return getSerializableExtra(KEY_SERIALIZABLE, activity);
    }

    public Serializable getSerializableExtra(String key, Activity activity) {
        Intent intent = activity.getIntent();
        return intent == null ? null : intent.getSerializableExtra(key);
    }

    /* ------------------------------ navigation ------------------------------ */

    public void goActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the screen and closes the current one.
     */
    public void goActivityKill(Activity activity, Class<?> cls) {
        goActivity(activity, cls);
        activity.finish();
    }

    public void goActivityResult(Activity activity, Class<?> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Asks with the given question, then dials phone (the caller holds the CALL_PHONE permission).
     */
    public void call(final Activity activity, String title, final String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * The session ended elsewhere: tells the user why and, once confirmed, opens the login screen
     * marked as a re-login (default boolean true) on top of the open screens.
     */
    public void showReLoginDialog(final Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = TextUtils.isEmpty(msg) ? "登录已失效，请重新登录" : msg;
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!ActivityManager.getInstance().isInStack(LoginWithCodeActivity.class)) {
                            putBoolean(true).goActivity(activity, LoginWithCodeActivity.class);
                        }
                    }
                })
                .show();
    }
}
