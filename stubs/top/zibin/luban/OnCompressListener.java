// Stand-in for top.zibin.luban.OnCompressListener (Luban image compression), which no registry serves.
package top.zibin.luban;

import java.io.File;

/**
 * Progress of an asynchronous compression, reported on the main thread.
 */
public interface OnCompressListener {

    /** Compression is about to start. */
    void onStart();

    /** The compressed image (or the original when it needed no compression). */
    void onSuccess(File file);

    /** The image could not be read or written. */
    void onError(Throwable e);
}
