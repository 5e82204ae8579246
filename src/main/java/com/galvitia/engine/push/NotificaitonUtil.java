/*
 * Handles the app's notifications through a lazily created shared instance. It checks whether
 * notifications are enabled and, when they are off, offers a dialog whose confirm button opens the
 * system notification settings. It can also cancel every notification the app has shown.
 */
package com.galvitia.engine.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知工具：检查通知权限，清除通知栏
 */
public class NotificaitonUtil {

    private static NotificaitonUtil instance;

    /**
     * The instance is created on the first call and holds no state.
     */
    public static NotificaitonUtil getInstance() {
        if (instance == null) {
            instance = new NotificaitonUtil();
        }
        return instance;
    }

    /**
     * 检测通知是否开启：when notifications are off, a dialog offers the app's notification
     * settings.
     */
    public void checkNotify(final Activity activity) {
        // The method returns quietly while notifications are enabled, so calling it often shows
        // the dialog only when they are off.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("通知权限未开启，将无法收到审批等消息提醒，是否去开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        goNotifySetting(activity);
                    }
                })
                .show();
    }

    private void goNotifySetting(Activity activity) {
        Intent intent = new Intent();
        // From API 26 on, the per-app notification settings screen opens for the package given in
        // EXTRA_APP_PACKAGE. Older versions open the app's details page through a package: URI
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /**
     * 清除本应用的全部通知（打开消息详情后调用）
     */
    public void clearAllNotification(Activity activity) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // cancelAll removes only notifications posted by this app.
            manager.cancelAll();
        }
    }
}
