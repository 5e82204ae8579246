// Stand-in for com.ypx.imagepicker.adapter.PickerItemAdapter (YImagePicker), which no registry serves; only what the app's
// presenter/OpenImagePickerPresenter uses.
package com.ypx.imagepicker.adapter;

/**
 * The picker's grid adapter, handed to IPickerPresenter.interceptItemClick.
 */
public class PickerItemAdapter {
}
