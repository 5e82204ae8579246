// Stand-in for OkServer's DownloadTask: downloads one url to folder/fileName with the OkHttpClient OkGo holds.
// It can be paused and started again (resuming with an HTTP Range request where the server allows it) or removed
// (optionally deleting the file); listeners hear about it on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {

    private static final long PROGRESS_INTERVAL_MS = 200;

    public final Progress progress;

    private final Request<File, ? extends Request> mRequest;
    private final Executor mExecutor;
    private final List<DownloadListener> mListeners = new ArrayList<>();
    private volatile Call mCall;
    private volatile boolean mPauseRequested;

    public DownloadTask(String tag, Request<File, ? extends Request> request, Executor executor) {
        mRequest = request;
        mExecutor = executor;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.status = Progress.NONE;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        updatePath();
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        updatePath();
        return this;
    }

    private void updatePath() {
        if (progress.folder != null && progress.fileName != null) {
            progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        }
    }

    /** Records the task with OkDownload, so it can be found by its tag. */
    public DownloadTask save() {
        // The task is kept only in this process's memory, whereas OkServer's save writes the
        // progress to its database so the task can be found again after a restart.
        OkDownload.getInstance().addTask(this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (mListeners) {
                mListeners.add(listener);
            }
        }
        return this;
    }

    /** Forgets the listeners registered with this tag. */
    public void unRegister(String tag) {
        synchronized (mListeners) {
            for (Iterator<DownloadListener> it = mListeners.iterator(); it.hasNext(); ) {
                if (tag.equals(it.next().tag)) {
                    it.remove();
                }
            }
        }
    }

    /** Starts (or resumes) the download unless it is already waiting or running. */
    public void start() {
        synchronized (this) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                return;
            }
            if (progress.fileName == null) {
                String path = progress.url == null ? "" : progress.url.replaceAll("[?#].*$", "");
                progress.fileName = path.substring(path.lastIndexOf('/') + 1);
                updatePath();
            }
            mPauseRequested = false;
            progress.exception = null;
            progress.status = Progress.WAITING;
        }
        final List<DownloadListener> listeners = listeners();
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    l.onStart(progress);
                }
            }
        });
        notifyProgress();
        mExecutor.execute(this);
    }

    /** Stops a waiting or running download; start() continues it. */
    public void pause() {
        synchronized (this) {
            if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) {
                return;
            }
            mPauseRequested = true;
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }
    }

    /** Stops the download, forgets the task and, when deleteFile is set, deletes what was downloaded. */
    public void remove(boolean deleteFile) {
        pause();
        OkDownload.getInstance().removeTask(progress.tag);
        if (deleteFile && progress.filePath != null) {
            File file = new File(progress.filePath);
            if (file.exists() && !file.delete()) {
                file.deleteOnExit();
            }
        }
        synchronized (this) {
            progress.status = Progress.NONE;
            progress.currentSize = 0;
        }
        final List<DownloadListener> listeners = listeners();
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    l.onRemove(progress);
                }
            }
        });
        synchronized (mListeners) {
            mListeners.clear();
        }
    }

    @Override
    public void run() {
        if (mPauseRequested) {
            markPaused();
            return;
        }
        File file = new File(progress.filePath);
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            fail(new IOException("cannot create folder " + folder));
            return;
        }
        // Only bytes this task wrote itself are resumed; anything else at the path is overwritten.
        long offset = progress.currentSize > 0 && file.exists() && file.length() == progress.currentSize
                ? progress.currentSize : 0L;
        Response response = null;
        try {
            // a bad address fails here, and is reported like any other failure
            okhttp3.Request.Builder builder = mRequest.generateRequest().newBuilder();
            if (offset > 0) {
                builder.header("Range", "bytes=" + offset + "-");
            }
            synchronized (this) {
                progress.status = Progress.LOADING;
                mCall = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
            }
            response = mCall.execute();
            if (response.code() == 416 && offset > 0) {
                // Nothing left to fetch: the file is already whole.
                progress.totalSize = offset;
                progress.currentSize = offset;
                finish(file);
                return;
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            boolean append = offset > 0 && response.code() == 206;
            if (!append) {
                offset = 0;
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty response body");
            }
            long length = body.contentLength();
            progress.totalSize = length < 0 ? -1 : offset + length;
            progress.currentSize = offset;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                long lastNotify = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    // Only currentSize moves while bytes arrive; OkServer's task also refreshes
                    // the share done and the speed in the Progress it reports.
                    progress.currentSize += n;
                    long now = System.currentTimeMillis();
                    if (now - lastNotify >= PROGRESS_INTERVAL_MS) {
                        lastNotify = now;
                        notifyProgress();
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (progress.totalSize < 0) {
                progress.totalSize = progress.currentSize;
            }
            finish(file);
        } catch (IOException | RuntimeException e) {
            if (mPauseRequested) {
                markPaused();
            } else {
                fail(e);
            }
        } finally {
            if (response != null) {
                response.close();
            }
            mCall = null;
        }
    }

    private void finish(final File file) {
        synchronized (this) {
            progress.status = Progress.FINISH;
        }
        notifyProgress();
        final List<DownloadListener> listeners = listeners();
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    l.onFinish(file, progress);
                }
            }
        });
    }

    private void markPaused() {
        synchronized (this) {
            progress.status = Progress.PAUSE;
        }
        notifyProgress();
    }

    private void fail(Throwable t) {
        synchronized (this) {
            progress.status = Progress.ERROR;
            progress.exception = t;
        }
        notifyProgress();
        final List<DownloadListener> listeners = listeners();
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    l.onError(progress);
                }
            }
        });
    }

    private void notifyProgress() {
        final List<DownloadListener> listeners = listeners();
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    l.onProgress(progress);
                }
            }
        });
    }

    private List<DownloadListener> listeners() {
        synchronized (mListeners) {
            return new ArrayList<>(mListeners);
        }
    }

    private static void post(Runnable r) {
        Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(r);
    }
}
