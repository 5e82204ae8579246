// Stand-in for com.ypx.imagepicker.data.IReloadExecutor (YImagePicker), which no registry serves; only what the app's
// presenter/OpenImagePickerPresenter uses.
package com.ypx.imagepicker.data;

/**
 * Lets a presenter that intercepts an item click reload the grid.
 */
public interface IReloadExecutor {
}
