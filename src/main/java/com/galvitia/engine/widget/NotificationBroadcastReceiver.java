/*
 * Handles broadcasts from notification actions. It first cancels the notification whose id arrives
 * in the "type" extra, then branches on the intent action. "notification_clicked" opens
 * ApprovalAllMsgActivity in a new task and falls back to the package's launch intent if that start
 * throws; "notification_cancelled" shows a toast. isAppForeground reports whether this package's
 * process is running with foreground importance.
 */
package com.galvitia.engine.widget;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.galvitia.engine.activity.msg.approval.ApprovalAllMsgActivity;

import java.util.List;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String TYPE = "type";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // -1 marks a missing extra, so nothing is cancelled in that case; any other value is used
        // as the notification id to cancel.
        int type = intent.getIntExtra(TYPE, -1);
        if (type != -1) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(type);
        }
        if (action.equals("notification_clicked")) {
            try {
                Intent mainIntent = new Intent(context, ApprovalAllMsgActivity.class);

                // A receiver's context is not an activity, so starting an activity from it
                // requires FLAG_ACTIVITY_NEW_TASK.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
            } catch (Exception e) {
                // Fallback when opening ApprovalAllMsgActivity throws: the package's launcher
                // intent is started instead, again flagged as a new task.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                        "com.galvitia.engine");
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Bundle arg = new Bundle();
                context.startActivity(launchIntent);
            }

        }
        if (action.equals("notification_cancelled")) {
            Toast.makeText(context, "cancelled", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 判断程序处于前台还是后台
     */
    private static boolean isAppForeground(Context context) {
        // Returns true on the first running process whose name equals this package name and whose
        // importance is IMPORTANCE_FOREGROUND. A null context, a null ActivityManager or no
        // matching process gives false.
        if (context != null) {
            ActivityManager am =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> tasks =
                        am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo task : tasks) {
                    if (task
                            .processName
                            .equals(context.getPackageName())
                            && task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
