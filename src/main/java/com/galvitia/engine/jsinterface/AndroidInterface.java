/*
 * Bridges JavaScript in a web page to native code: each @JavascriptInterface method can be called
 * from the page, and most forward the request by posting a String event on the default EventBus,
 * while others finish ConstructionActivity or open the progress record list. WebView calls these
 * methods on a background thread rather than the main thread, and the thread logs record which
 * thread ran them.
 */
package com.galvitia.engine.jsinterface;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.activity.ConstructionActivity;
import com.galvitia.engine.activity.manage.progress.ProgressRecordListActivity;
import com.just.agentweb.AgentWeb;

import org.greenrobot.eventbus.EventBus;

public class AndroidInterface {

    private AgentWeb agent;
    private Context context;
    private Handler deliver = new Handler(Looper.getMainLooper());

    public AndroidInterface(AgentWeb agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    @JavascriptInterface
    public void callAndroid(final String msg) {
        // The page's message is posted unchanged, so subscribers that take String events decide
        // what it means.
        EventBus.getDefault().post(msg);
        Log.e("callAndroid", "Thread:" + Thread.currentThread());
    }

    @JavascriptInterface
    public void callAndroidGoBack() {
        EventBus.getDefault().post("请求施工数目");
        ActivityManager.getInstance().finishActivity(ConstructionActivity.class);
        Log.e("callAndroidGoBack", "Thread:" + Thread.currentThread());
    }

    @JavascriptInterface
    public void callAndroidGotoProgressRecord() {
        IntentUtil.getInstance().putString("1").goActivity(context, ProgressRecordListActivity.class);
    }

    @JavascriptInterface
    public void callAndroidUpfile() {
        // No data comes with this call; the fixed event string alone tells subscribers to start
        // the upload.
        EventBus.getDefault().post("callAndroidUpfile");
    }
}
