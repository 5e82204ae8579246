package com.galvitia.engine.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.galvitia.common.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 拍照、相册、文件选择。Opens the system camera, gallery or file picker from the given screen;
 * the screen passes its onActivityResult on to onCustomResult. Each picked item is copied into the
 * app's cache and reported to the listener as a local path (with a Bitmap for pictures, null
 * otherwise), one call per item.
 */
public class CameraHelper {

    private static final int REQUEST_CODE_MEDIA = 0x5101;
    private static final int REQUEST_CODE_FILE = 0x5102;
    private static final String DIR_NAME = "picked";

    private BaseActivity activity;
    private OnCameraListener listener;
    /**
     * The most items one pick may report; extra items are ignored.
     */
    private int maxCount = 9;
    /**
     * Where the camera writes its photo for the current request, or null when no camera was
     * offered.
     */
    private File captureFile;

    public CameraHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public interface OnCameraListener {
        void onCameraPath(Bitmap bitmap, String path);
    }

    public void setOnCameraListener(OnCameraListener listener) {
        this.listener = listener;
    }

    /**
     * 拍照或从相册选择图片、视频（最多 9 个）
     */
    public void openMatisse() {
        openMedia(9, new String[]{"image/*", "video/*"});
    }

    /**
     * 拍照或从相册选择图片（最多 maxSelectable 张）
     */
    public void openMatisseOnlyImage(int maxSelectable) {
        openMedia(maxSelectable, new String[]{"image/*"});
    }

    /**
     * 选择一个文件
     */
    public void openFile() {
        openDocuments(1);
    }

    /**
     * 选择文件，可多选
     */
    public void openFile2() {
        openDocuments(9);
    }

    private void openMedia(int max, String[] mimeTypes) {
        maxCount = max > 0 ? max : 1;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
        pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);

        Intent chooser = Intent.createChooser(pick, "选择图片");
        Intent capture = captureIntent();
        if (capture != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{capture});
        }
        activity.startActivityForResult(chooser, REQUEST_CODE_MEDIA);
    }

    private void openDocuments(int max) {
        maxCount = max > 0 ? max : 1;
        captureFile = null;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("*/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(Intent.createChooser(pick, "选择文件"), REQUEST_CODE_FILE);
    }

    /**
     * A camera intent that writes a full-size photo into the cache through the app's file provider
     * (authority: package name + ".fileprovider"). Without that provider the camera returns only
     * its small preview, which is saved instead.
     */
    private Intent captureIntent() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        captureFile = new File(pickDir(), "IMG_" + time + ".jpg");
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (RuntimeException e) {
            // No provider for that authority (or no matching path in its configuration).
            captureFile = null;
        }
        return capture;
    }

    /**
     * Call from the screen's onActivityResult. Results of other requests, and cancelled picks, are
     * ignored.
     */
    public void onCustomResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_MEDIA && requestCode != REQUEST_CODE_FILE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            captureFile = null;
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }

        if (uris.isEmpty() && requestCode == REQUEST_CODE_MEDIA) {
            // Nothing picked from the gallery: the result comes from the camera.
            handleCapture(data);
            return;
        }
        int count = 0;
        for (Uri uri : uris) {
            if (count >= maxCount) {
                break;
            }
            String path = copyToCache(uri);
            if (path != null) {
                report(path);
                count++;
            }
        }
        captureFile = null;
    }

    private void handleCapture(Intent data) {
        if (captureFile != null && captureFile.exists() && captureFile.length() > 0) {
            String path = captureFile.getAbsolutePath();
            captureFile = null;
            report(path);
            return;
        }
        captureFile = null;
        // Without an output file the camera puts its preview in the "data" extra.
        if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            File file = new File(pickDir(), "IMG_" + time + ".jpg");
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                if (listener != null) {
                    listener.onCameraPath(bitmap, file.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(out);
            }
        }
    }

    private void report(String path) {
        if (listener == null) {
            return;
        }
        Bitmap bitmap = null;
        if (isImage(path)) {
            bitmap = decodeSampled(path, 1080);
        }
        listener.onCameraPath(bitmap, path);
    }

    private File pickDir() {
        File base = activity.getExternalCacheDir();
        if (base == null) {
            base = activity.getCacheDir();
        }
        File dir = new File(base, DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Copies the picked content into the cache under its own display name (a number is added when
     * the name is taken) and returns the local path, or null when it cannot be read.
     */
    private String copyToCache(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = activity.getContentResolver();
        String name = displayName(resolver, uri);
        if (name != null) {
            name = name.substring(name.lastIndexOf('/') + 1);
        }
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            name = "FILE_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext);
        }
        File target = new File(pickDir(), name);
        int index = 1;
        while (target.exists()) {
            int dot = name.lastIndexOf('.');
            String stem = dot > 0 ? name.substring(0, dot) : name;
            String ext = dot > 0 ? name.substring(dot) : "";
            target = new File(pickDir(), stem + "(" + index + ")" + ext);
            index++;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private String displayName(ContentResolver resolver, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }

    private static boolean isImage(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    /**
     * Decodes the picture scaled down so its longer side is at most about maxSide pixels.
     */
    private static Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int longer = Math.max(options.outWidth, options.outHeight);
        while (longer / sample > maxSide * 2) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
