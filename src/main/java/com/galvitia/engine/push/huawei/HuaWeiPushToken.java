package com.galvitia.engine.push.huawei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.galvitia.engine.MyApplication;

/**
 * 华为推送 token：listens for the token broadcast of the Huawei push service and keeps the last
 * token; unregisterReceiver stops listening (on exit, or when push is switched off).
 */
public class HuaWeiPushToken {

    private static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";

    private static HuaWeiPushToken instance;

    private String token;

    private BroadcastReceiver receiver;

    /**
     * The context the receiver was registered with; it is unregistered from the same one.
     */
    private Context receiverContext;

    public static HuaWeiPushToken getInstance() {
        if (instance == null) {
            instance = new HuaWeiPushToken();
        }
        return instance;
    }

    /**
     * Starts listening (once) and returns the last token received, null before any.
     */
    public String getToken() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String value = intent.getStringExtra("device_token");
                    if (value != null && value.length() > 0) {
                        token = value;
                    }
                }
            };
            receiverContext = MyApplication.getApplication();
            // The token comes from the push service's process, so the receiver is exported; only a
            // sender holding the app's push permission (signature) reaches it.
            String permission = receiverContext.getPackageName() + ".permission.PROCESS_PUSH_MSG";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                receiverContext.registerReceiver(receiver, new IntentFilter(ACTION_TOKEN), permission, null, Context.RECEIVER_EXPORTED);
            } else {
                receiverContext.registerReceiver(receiver, new IntentFilter(ACTION_TOKEN), permission, null);
            }
        }
        return token;
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            try {
                receiverContext.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // already unregistered together with its context
            }
            receiver = null;
            receiverContext = null;
        }
    }
}
