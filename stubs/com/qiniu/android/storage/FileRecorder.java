// Stand-in for the Qiniu Android SDK's FileRecorder (in com.qiniu.android.storage, where the app imports it): keeps
// upload records as small files in a folder.
package com.qiniu.android.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileRecorder {

    private final File mDirectory;

    public FileRecorder(String directory) throws IOException {
        mDirectory = new File(directory);
        if (!mDirectory.isDirectory() && !mDirectory.mkdirs()) {
            throw new IOException("cannot create folder " + directory);
        }
    }

    void set(String name, byte[] data) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(mDirectory, name));
            out.write(data);
        } catch (IOException e) {
            // A record that cannot be written only means no record is kept.
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    void del(String name) {
        File file = new File(mDirectory, name);
        if (file.exists() && !file.delete()) {
            file.deleteOnExit();
        }
    }
}
