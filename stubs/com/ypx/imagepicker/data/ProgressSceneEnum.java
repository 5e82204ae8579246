// Stand-in for com.ypx.imagepicker.data.ProgressSceneEnum (YImagePicker), which no registry serves; only what the app's
// presenter/OpenImagePickerPresenter uses.
package com.ypx.imagepicker.data;

/**
 * What a progress dialog is shown for: cropping, or loading the media.
 */
public enum ProgressSceneEnum {
    crop,
    loadMediaItem
}
