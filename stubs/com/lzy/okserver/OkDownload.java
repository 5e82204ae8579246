// Stand-in for OkServer's OkDownload: makes download tasks from OkGo GET requests, keeps the saved ones by tag and
// runs them on a small pool of background threads.
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Map<String, DownloadTask> mTasks = new LinkedHashMap<>();

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The saved task with this tag, or a new task for the request. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        synchronized (INSTANCE.mTasks) {
            DownloadTask task = INSTANCE.mTasks.get(tag);
            if (task != null) {
                return task;
            }
        }
        return new DownloadTask(tag, request, INSTANCE.mExecutor);
    }

    public void addTask(DownloadTask task) {
        synchronized (mTasks) {
            mTasks.put(task.progress.tag, task);
        }
    }

    public void removeTask(String tag) {
        synchronized (mTasks) {
            mTasks.remove(tag);
        }
    }
}
