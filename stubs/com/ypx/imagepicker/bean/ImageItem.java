// Stand-in for com.ypx.imagepicker.bean.ImageItem (YImagePicker), which no registry serves; only what the app's
// presenter/OpenImagePickerPresenter uses.
package com.ypx.imagepicker.bean;

import android.net.Uri;

/**
 * One picked image or video: its file path and, when known, its content Uri.
 */
public class ImageItem {

    /** File path of the media. */
    public String path;
    private Uri uri;

    /** The content Uri, or null when the item is known only by its path. */
    public Uri getUri() {
        return uri;
    }
}
