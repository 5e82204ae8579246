// Stand-in for OkGo's BodyRequest: a request with a body - form parameters and files (multipart when files are
// attached or multipart is asked for, url-encoded otherwise), or a JSON text.
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();
    private boolean isMultipart = false;
    private String json;

    protected BodyRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                addParam(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    private void addParam(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        // A key given again gets one more value here, sent as a repeated field, whereas OkGo's
        // params replaces the earlier value by default.
        List<String> values = urlParams.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParams.put(key, values);
        }
        values.add(value);
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (key != null && file != null) {
            List<File> list = new ArrayList<>();
            list.add(file);
            addFiles(key, list);
        }
        return (R) this;
    }

    /** Adds each file as its own part under the same name. */
    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> files) {
        if (key != null && files != null && !files.isEmpty()) {
            addFiles(key, files);
        }
        return (R) this;
    }

    private void addFiles(String key, List<File> files) {
        List<File> list = fileParams.get(key);
        if (list == null) {
            list = new ArrayList<>();
            fileParams.put(key, list);
        }
        for (File file : files) {
            if (file != null) {
                list.add(file);
            }
        }
    }

    /** Sends the parameters as multipart even without files. */
    @SuppressWarnings("unchecked")
    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    /** Sends this JSON text as the body. */
    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(MEDIA_TYPE_JSON, json);
        }
        if (isMultipart || !fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
                for (String value : e.getValue()) {
                    builder.addFormDataPart(e.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
                for (File file : e.getValue()) {
                    builder.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(guessMediaType(file), file));
                }
            }
            // OkHttp's MultipartBody.Builder throws when no part was added, so here a multipart
            // request with no parameters or files goes out as an empty url-encoded form, whereas
            // OkGo builds the multipart body anyway and meets that exception.
            if (urlParams.isEmpty() && fileParams.isEmpty()) {
                return new FormBody.Builder().build();
            }
            return builder.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
            for (String value : e.getValue()) {
                form.add(e.getKey(), value);
            }
        }
        return form.build();
    }

    private static MediaType guessMediaType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType == null ? MEDIA_TYPE_STREAM : mediaType;
    }

    /** The HTTP method, e.g. "POST". */
    protected abstract String method();

    @Override
    public okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder()
                .url(url)
                .headers(buildHeaders())
                .method(method(), generateRequestBody())
                .build();
    }
}
