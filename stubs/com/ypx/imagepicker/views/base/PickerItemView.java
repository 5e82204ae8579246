// Stand-in for com.ypx.imagepicker.views.base.PickerItemView (YImagePicker), which no registry serves; only what the app's
// presenter/OpenImagePickerPresenter uses.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One cell of the picker's media grid.
 */
public class PickerItemView extends FrameLayout {

    public PickerItemView(Context context) {
        super(context);
    }
}
