package com.galvitia.engine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.manage.progress.ProgressRecordListActivity;
import com.galvitia.engine.helper.AppconfigsHelper;
import com.galvitia.engine.jsinterface.AndroidInterface;
import com.galvitia.engine.presenter.AppconfigsPersenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 工程信息 tab opens its web page with the "android" bridge; the page sets the tab's badge,
 * opens the native progress records, has a picked file uploaded and closes itself, upon which the badge
 * shows the stored count of construction information again.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstructionActivityTest {

    /** ButterKnife lets a click through only after the previous one's re-enable ran; a test that ended first leaves it shut. */
    @org.junit.Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void pageCallsBackIntoTheApp() throws Exception {
        Screens.signInWithCompany("13300000881", "网页测试公司");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new AppconfigsPersenter(main).appconfigsAll(); // as the launch screen does
        assertTrue(Screens.idleUntil(() -> !AppconfigsHelper.getInstance().getConfigs("shigongxinxi").isEmpty()));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the sign-in's own screens
        }
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        Intent toWeb = shadowOf(main).getNextStartedActivity();
        assertEquals(ConstructionActivity.class.getName(), toWeb.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(ConstructionActivity.class, toWeb).setup().get();
        WebView page = webView(web.getWindow().getDecorView());
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(AppconfigsHelper.getInstance().getConfigs("shigongxinxi")));
        AndroidInterface bridge = (AndroidInterface) shadowOf(page).getJavascriptInterface("android");

        bridge.callAndroid("施工数目5");
        Screens.idleUntil(() -> true);
        TextView badge = tabs.getChildAt(2).findViewById(R.id.messages);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());

        bridge.callAndroidGotoProgressRecord();
        Intent records = shadowOf(web).getNextStartedActivity();
        assertEquals(ProgressRecordListActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("1", records.getStringExtra("String"));

        // the page asks for an upload: the file picker opens and the picked file is uploaded
        java.io.File picked = new java.io.File(web.getCacheDir(), "现场照片说明.txt");
        java.nio.file.Files.write(picked.toPath(), "三层楼板浇筑完成".getBytes("UTF-8"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        bridge.callAndroidUpfile();
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(Screens.idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));

        bridge.callAndroidGoBack();
        assertTrue(web.isFinishing());
        // the three entries the information centre holds (the stand-in's data file)
        assertTrue(Screens.idleUntil(() -> "3".equals(badge.getText().toString())));
    }
}
