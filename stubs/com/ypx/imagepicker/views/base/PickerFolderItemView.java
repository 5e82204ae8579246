// Stand-in for com.ypx.imagepicker.views.base.PickerFolderItemView (YImagePicker), which no registry serves; only what the app's
// presenter/OpenImagePickerPresenter uses.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One row of the picker's folder list.
 */
public class PickerFolderItemView extends FrameLayout {

    public PickerFolderItemView(Context context) {
        super(context);
    }
}
