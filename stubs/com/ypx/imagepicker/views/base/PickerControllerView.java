// Stand-in for com.ypx.imagepicker.views.base.PickerControllerView (YImagePicker), which no registry serves; only what the app's
// presenter/OpenImagePickerPresenter uses.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A bar of the picker screen (title bar or bottom bar).
 */
public class PickerControllerView extends FrameLayout {

    public PickerControllerView(Context context) {
        super(context);
    }
}
