// Stand-in for com.ypx.imagepicker.data.ICameraExecutor (YImagePicker), which no registry serves; only what the app's
// presenter/OpenImagePickerPresenter uses.
package com.ypx.imagepicker.data;

/**
 * Lets a presenter that intercepts the camera tile start the camera itself.
 */
public interface ICameraExecutor {
}
