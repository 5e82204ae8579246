// Stand-in for OkGo's Progress: the state of a download - where it is written, how much of how much is done, its
// status (none, waiting, loading, paused, error, finished) and the error if any.
package com.lzy.okgo.model;

public class Progress {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String fileName;
    public String filePath;
    public long totalSize = -1;
    public long currentSize;
    public int status = NONE;
    public Throwable exception;
}
