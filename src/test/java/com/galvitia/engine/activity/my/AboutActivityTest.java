/*
 * Checks the version check and in-app upgrade on the about screen. First the server holds no newer
 * version, and the check label says so. The test then uploads an APK and posts a non-forced 1.1
 * version record over HTTP. Clicking the check row twice first shows the new version and then
 * opens the offer dialog. Confirming the download with storage mounted and permissions granted
 * reveals the install button. That button must start a package-installer view intent whose file
 * holds exactly the uploaded bytes.
 */
package com.galvitia.engine.activity.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.stub.server.EngineServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 关于 shows the app's version and asks for the latest; the server's own one is not newer. A newer
 * version posted to the server is offered (not forced), downloaded and handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** ButterKnife lets a click through only after the previous one's re-enable ran; a test that ended first leaves it shut. */
    @org.junit.Before
    public void clicksEnabled() throws Exception {
        Screens.clicksEnabled();
    }

    /** Posts to the stand-in as its operator does; answers the answer. */
    private static JsonObject post(String path, RequestBody body) throws Exception {
        // The URL is the base EngineServer.start() returns plus "engine/" and the path.
        // try-with-resources closes the response. A body that is not a JSON object makes
        // getAsJsonObject throw, which fails the test.
        okhttp3.Request req = new okhttp3.Request.Builder().url(EngineServer.start() + "engine/" + path).post(body).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(req).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        Screens.signIn("13300000861");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView check = about.findViewById(R.id.tv_version_check);
        // The label is checked right after setup, before any server answer, so it comes from the
        // app itself.
        assertEquals("Engine V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertTrue(Screens.idleUntil(() -> "已是最新版本".contentEquals(check.getText())));

        // These bytes are the whole package content; the final assertion compares the downloaded
        // file against them.
        byte[] apk = "engine 1.1 安装包".getBytes("UTF-8");
        // The upload answer's "data" field is the file's URL, which the version record points at.
        String url = post("upload", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "engine-1.1.apk", RequestBody.create(MediaType.parse("application/octet-stream"), apk))
                .build()).get("data").getAsString();
        JsonObject record = new JsonObject();
        record.addProperty("platform", "android");
        record.addProperty("appVersion", "1.1");
        record.addProperty("url", url);
        record.addProperty("changeLog", "考勤统计修复");
        // force 0 marks the update optional; the cancel button is asserted visible for that
        // reason.
        record.addProperty("force", 0);
        post("appversionrecords", RequestBody.create(MediaType.parse("application/json"), record.toString()));

        // Idling the main looper lets the previous click's re-enable run, so the next click is not
        // swallowed.
        ShadowLooper.idleMainLooper();
        // The first click only re-checks: the label must change to the new version before a second
        // click opens the offer dialog.
        about.findViewById(R.id.ll_version_check).performClick();
        assertTrue(Screens.idleUntil(() -> "最新版本：V1.1>".contentEquals(check.getText())));
        ShadowLooper.idleMainLooper();
        about.findViewById(R.id.ll_version_check).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("V1.1", ((TextView) offer.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.btn_cancel).getVisibility());

        // Mounted storage and granted read/write permissions are set before confirming, so the
        // download can write under external files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        offer.findViewById(R.id.btn_comfirm).performClick();
        View install = offer.findViewById(R.id.btn_install);
        assertTrue(Screens.idleUntil(() -> install.getVisibility() == View.VISIBLE));
        // Letting the app request package installs is set before the click, so the click can start
        // the installer.
        shadowOf(about.getPackageManager()).setCanRequestPackageInstalls(true);
        // Earlier starts are cleared so the next started activity read is the installer intent.
        Screens.drainStarted();
        install.performClick();
        Intent installer = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // the file handed over through the app's file provider is the one posted
        assertEquals("content://com.galvitia.engine.fileprovider/external_files/Caches/galvitia/engine/upgrade/engine.apk",
                installer.getData().toString());
        // The file is read from getExternalFilesDir("Caches") plus the same relative path as in
        // the content URI, tying the URI to the bytes posted.
        assertArrayEquals(apk, Files.readAllBytes(new File(about.getExternalFilesDir("Caches"), "galvitia/engine/upgrade/engine.apk").toPath()));
    }
}
