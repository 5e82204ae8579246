// Stand-in for com.ypx.imagepicker.views.wx.WXItemView (YImagePicker), which no registry serves; only what the app's
// presenter/OpenImagePickerPresenter uses.
package com.ypx.imagepicker.views.wx;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerItemView;

/**
 * The default media grid cell.
 */
public class WXItemView extends PickerItemView {

    public WXItemView(Context context) {
        super(context);
    }
}
