// Stand-in for ImmersionBar 2.x (package com.gyf.barlibrary). The served ImmersionBar 3.x lives in
// com.gyf.immersionbar; every call here is handed on to it.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

/**
 * Old-package front for the status bar helper: each setter forwards to the served
 * com.gyf.immersionbar.ImmersionBar and returns this front so the call chain keeps its type.
 */
public class ImmersionBar {

    private final com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public ImmersionBar statusBarView(View view) {
        bar.statusBarView(view);
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        bar.fullScreen(isFullScreen);
        return this;
    }

    /**
     * @param statusBarColor a colour resource id, as the served library expects
     */
    public ImmersionBar statusBarColor(int statusBarColor) {
        bar.statusBarColor(statusBarColor);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        bar.statusBarDarkFont(isDarkFont);
        return this;
    }

    public void init() {
        bar.init();
    }
}
