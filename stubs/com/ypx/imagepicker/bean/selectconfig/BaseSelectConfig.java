// Stand-in for com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig (YImagePicker), which no registry serves; only what the app's
// presenter/OpenImagePickerPresenter uses.
package com.ypx.imagepicker.bean.selectconfig;

/**
 * Settings of one picking session, handed to the presenter's intercept hooks.
 */
public class BaseSelectConfig {
}
