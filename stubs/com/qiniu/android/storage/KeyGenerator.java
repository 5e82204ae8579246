// Stand-in for the Qiniu Android SDK's KeyGenerator: names the record file kept for an upload.
package com.qiniu.android.storage;

import java.io.File;

public interface KeyGenerator {

    String gen(String key, File file);

    String gen(String key, String sourceId);
}
