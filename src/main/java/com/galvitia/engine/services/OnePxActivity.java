/*
 * Shows a window of one by one pixel in the top-left corner of the screen and registers the
 * activity with the KeepLiveActivityManager singleton when it is created. onDestroy unregisters
 * endReceiver only when that field holds a receiver.
 */
package com.galvitia.engine.services;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;

import com.orhanobut.logger.Logger;

public class OnePxActivity extends Activity {

    private static final String TAG = "OnePx";
    private BroadcastReceiver endReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("OnePxActivity====启动");
        // a 1x1 pixel window in the top-left corner
        Window localWindow = getWindow();
        // LEFT | TOP pins the window to the corner, and the fresh LayoutParams of width 1 and
        // height 1 replace the window's attributes.
        localWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        android.view.WindowManager.LayoutParams localLayoutParams = new android.view.WindowManager.LayoutParams();
        localLayoutParams.width = 1;
        localLayoutParams.height = 1;
        localWindow.setAttributes(localLayoutParams);
        // The singleton is fetched with this activity as its context and then given this instance.
        KeepLiveActivityManager.getInstance(this).setKeepLiveActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("OnePxActivity=================onResume");
    }

    private void checkScreen() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm.isScreenOn() == true) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        Logger.d("OnePxActivity========onDestroy");
        super.onDestroy();
        // The null check matters because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (endReceiver != null) {
            this.unregisterReceiver(endReceiver);
        }
    }
}
