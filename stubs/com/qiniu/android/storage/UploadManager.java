// Stand-in for the Qiniu Android SDK's UploadManager (the served qiniu-android-sdk versions lack the API the app
// calls). put() sends the file with OkHttp as one multipart POST to the upload host, which comes from a setting:
// system property "galvitia.server" (base URL, e.g. http://127.0.0.1:8080/) + "qiniu/upload". The form carries
// "token", "key", any extra option fields and the file under "file". Progress and the cancellation signal are
// honoured while the file is sent; the completion handler gets, on the main thread, the ResponseInfo and the
// server's JSON answer (or {"key": key} when the answer is not JSON). Without the setting nothing is sent and the
// upload fails.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public final class UploadManager {

    private static final String SERVER_SETTING = "galvitia.server";
    private static final String UPLOAD_PATH = "qiniu/upload";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Configuration mConfig;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        mConfig = config;
    }

    public void put(final File file, final String key, final String token, final UpCompletionHandler completionHandler,
                    final UploadOptions options) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                upload(file, key, token, completionHandler, options);
            }
        });
    }

    private void upload(File file, final String key, String token, UpCompletionHandler completionHandler,
                        final UploadOptions options) {
        // A missing file is reported here as a network error, and a null token is simply left out
        // of the form, whereas the Qiniu SDK rejects both as invalid arguments before sending
        // anything.
        if (file == null || !file.isFile()) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.NetworkError, "file not found"), null);
            return;
        }
        HttpUrl uploadUrl = uploadUrl();
        if (uploadUrl == null) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.NetworkError, "no upload host set ("
                    + SERVER_SETTING + ")"), null);
            return;
        }
        if (isCancelled(options)) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user"), null);
            return;
        }
        String recordName = null;
        // The record is written but never read back, because every upload here is one whole POST,
        // whereas the Qiniu SDK uploads large files in blocks and uses the recorder to resume
        // them.
        if (mConfig != null && mConfig.recorder != null && mConfig.keyGen != null) {
            recordName = mConfig.keyGen.gen(key, file);
            String record = "{\"key\":" + JSONObject.quote(key) + ",\"size\":" + file.length()
                    + ",\"modified\":" + file.lastModified() + "}";
            mConfig.recorder.set(recordName, record.getBytes(Charset.forName("UTF-8")));
        }

        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (token != null) {
            form.addFormDataPart("token", token);
        }
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        if (options != null && options.params != null) {
            for (Map.Entry<String, String> e : options.params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        String mime = options != null && options.mimeType != null ? options.mimeType
                : URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = mime == null ? null : MediaType.parse(mime);
        RequestBody fileBody = RequestBody.create(mediaType == null ? MediaType.parse("application/octet-stream")
                : mediaType, file);
        form.addFormDataPart("file", file.getName(), new ProgressBody(fileBody, key, options));

        Request request = new Request.Builder().url(uploadUrl).post(form.build()).build();
        Response response = null;
        try {
            response = CLIENT.newCall(request).execute();
            String text = response.body() == null ? "" : response.body().string();
            JSONObject json;
            try {
                json = new JSONObject(text);
            } catch (JSONException e) {
                json = new JSONObject();
                json.put("key", key);
            }
            if (!json.has("key")) {
                json.put("key", key);
            }
            ResponseInfo info = new ResponseInfo(response.code(),
                    response.isSuccessful() ? null : (text.isEmpty() ? response.message() : text));
            if (info.isOK() && recordName != null) {
                mConfig.recorder.del(recordName);
            }
            complete(completionHandler, json.optString("key", key), info, json);
        } catch (IOException e) {
            if (isCancelled(options)) {
                complete(completionHandler, key, new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user"), null);
            } else {
                complete(completionHandler, key, new ResponseInfo(ResponseInfo.NetworkError, e.toString()), null);
            }
        } catch (JSONException e) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.NetworkError, e.toString()), null);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private static HttpUrl uploadUrl() {
        String base = System.getProperty(SERVER_SETTING);
        if (base == null || base.trim().isEmpty()) {
            return null;
        }
        base = base.trim();
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        HttpUrl baseUrl = HttpUrl.parse(base);
        return baseUrl == null ? null : baseUrl.resolve(UPLOAD_PATH);
    }

    private static boolean isCancelled(UploadOptions options) {
        return options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled();
    }

    private void complete(final UpCompletionHandler handler, final String key, final ResponseInfo info,
                          final JSONObject response) {
        // A null handler just drops the result here, whereas the Qiniu SDK rejects it with an
        // IllegalArgumentException.
        if (handler == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }

    /** The file part, counting what is sent: reports progress and stops when the upload is cancelled. */
    private final class ProgressBody extends RequestBody {

        private final RequestBody mDelegate;
        private final String mKey;
        private final UploadOptions mOptions;

        ProgressBody(RequestBody delegate, String key, UploadOptions options) {
            mDelegate = delegate;
            mKey = key;
            mOptions = options;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;
                private long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    if (isCancelled(mOptions)) {
                        throw new IOException("cancelled by user");
                    }
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = System.currentTimeMillis();
                    if (mOptions != null && mOptions.progressHandler != null && total > 0
                            && (now - lastReport >= 100 || written == total)) {
                        lastReport = now;
                        final double percent = Math.min(1.0, written / (double) total);
                        final UpProgressHandler handler = mOptions.progressHandler;
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.progress(mKey, percent);
                            }
                        });
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            mDelegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
