// Stand-in for the Qiniu Android SDK's UpProgressHandler: told, on the main thread, the share sent (0 to 1).
package com.qiniu.android.storage;

public interface UpProgressHandler {

    void progress(String key, double percent);
}
