/*
 * Base for activities without a top bar. onCreate sets the subclass layout, binds ButterKnife
 * views, creates the presenter, then calls initView and initData; onDestroy unbinds. The back key
 * and back press both route to onBackResult, which finishes by default. onResume re-runs initData
 * while the application-wide needUpdate counter is positive, using up one unit per resume.
 * Status-bar styling uses ImmersionBar, plus reflection helpers that detect and apply vendor
 * dark-icon modes.
 */
package com.galvitia.common.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.engine.MyApplication;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 无头部页面基类
 */

public abstract class BaseNoTopBarActivity<P extends BasePresenter> extends BaseActivity {
    protected P mPresenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife.bind looks views up in it. The presenter is
        // created before initView so subclasses can use both views and presenter there.
        setContentView(getLayoutView());
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        initView(savedInstanceState);
        initData(getIntent());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // needUpdate sits on the application object and BaseTopBarActivity decrements it too. With
        // needUpdate at 2, the next two resumes across both bases re-run initData, and later ones
        // do not.
        if(MyApplication.getApplication().needUpdate > 0) {
            MyApplication.getApplication().needUpdate --;
            initData(getIntent());
        }
    }

    /**
     * A non-null view becomes the status-bar placeholder over a transparent bar. With null, a
     * solid colorView bar is used with fitsSystemWindows(true). isDark picks dark icons in both
     * cases.
     */
    public void initStatusBar(View view, boolean isDark) {
        if(view != null) {
            ImmersionBar.with(this)
                    .statusBarView(view)
                    .transparentStatusBar()
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(isDark)
                    .init();

        } else {
            ImmersionBar.with(this)
                    .statusBarColor(com.galvitia.engine.R.color.colorView)
                    .navigationBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(isDark, 0.5f)
                    .init();

        }

    }



    /**
     * Same as the null-view case of initStatusBar(View, boolean), with dark font always on.
     */
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(com.galvitia.engine.R.color.colorView)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .init();
    }


    @Override
    public void setTitle(int titleId) {

        // Resolves the string and forwards it to setTitle(CharSequence), so subclasses only
        // override that one.
        setTitle( getText(titleId) );
    }

    @Override
    public void setTitle(CharSequence title) {

    }


    /**
     * 返回事件处理
     */
    protected void onBackResult() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackResult();
    }

    /**
     * Consumes the back key on ACTION_DOWN and returns true, so super never sees it; every other
     * key goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    private static boolean isMiUi;

    protected void setStatusBarDarkMode() {
        // Mode 0 applies nothing. Detection already applied the Meizu and system flags for modes 2
        // and 3, so those branches set them a second time.
        int statusBarLightMode = getStatusBarLightMode();
        if (statusBarLightMode == 1) {
            setMIUIStatusBarDarkMode();
        } else if (statusBarLightMode == 2) {
            setMeiZuDarkMode(this.getWindow(), true);
        } else if (statusBarLightMode == 3) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 获取状态栏模式
     */
    private int getStatusBarLightMode() {
        // Checks MIUI, then Meizu, then Android M or newer, returning 1, 2, 3 or 0; below KitKat
        // it returns 0. The Meizu and M checks are not pure tests, since they set the dark flags
        // while detecting.
        int statusBarLightMode = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isMiUi) {
                statusBarLightMode = 1;
            } else if (setMeiZuDarkMode(this.getWindow(), true)) {
                statusBarLightMode = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                statusBarLightMode = 3;
            }
        }
        return statusBarLightMode;
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeiZuDarkMode(Window window, boolean dark) {
        // From Android N on, this returns false without touching the window, so detection falls
        // through to the mode-3 check there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return false;
        }
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit from the static field is merged into the instance field. With meizuFlags
                // 0b0100 and bit 0b0001, dark gives 0b0101 and not dark gives 0b0100. A missing
                // field or any other reflection error lands in the catch, so result stays false.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 设置MIUI状态栏为深色模式
     */
    private void setMIUIStatusBarDarkMode() {
        if (isMiUi) {
            Class<? extends Window> clazz = this.getWindow().getClass();
            try {
                // A missing class, field or method is caught and printed. The flag is passed to
                // setExtraFlags as both arguments, and getInt ignores its object argument because
                // the field is static.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
                method.invoke(this.getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    protected abstract int getLayoutView();

    protected abstract void initView(Bundle savedInstanceState);
    /**
     * Called from onCreate and again from onResume whenever needUpdate is positive, so it should
     * tolerate repeated calls.
     */
    protected void initData(Intent intent) {}
    protected abstract P createPresenter();

}
