/*
 * Base for activities with a shared toolbar. onCreate sets a common frame layout, finds the
 * toolbar, title and right-side views, inflates the subclass layout into viewContent and binds
 * ButterKnife to it. After initView and initData, it installs the back icon and status-bar style.
 * The back key, back press and toolbar icon all go to onBackResult.
 */
package com.galvitia.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 标题页面基类
 */

public abstract class BaseTopBarActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    private Unbinder unbinder;
    protected Toolbar toolbar;
    protected TextView tvRight;
    protected FrameLayout viewContent;
    protected TextView tvTitle;
    protected ImageView ivRight;

    protected boolean isLeftBackShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // unbinder is only assigned inside this block, so the block runs only while nothing is
        // bound.
        if(unbinder == null) {
            setContentView(R.layout.activity_base_top_bar);
            toolbar = findViewById(R.id.toolbar);
            viewContent = findViewById(R.id.viewContent);
            tvTitle = findViewById(R.id.tvTitle);
            tvRight = findViewById(R.id.tvRight);
            ivRight = findViewById(R.id.ivRight);
            // The subclass layout becomes a child of viewContent, and ButterKnife binds only
            // inside that subtree; the toolbar views are looked up directly above.
            LayoutInflater.from(this).inflate(getLayoutView(), viewContent);
            unbinder = ButterKnife.bind(this, viewContent);
            mPresenter = createPresenter();
            initView(savedInstanceState);
            initData(getIntent());
            // Runs after initView, so a hideLeftBack call made there takes effect.
            setTopLeftButton();
            initStatusBar();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(MyApplication.getApplication().needUpdate > 0) {
            MyApplication.getApplication().needUpdate --;
            initData(getIntent());
        }
    }


    /**
     * Unlike showToolbar, this has no null check and also zeroes viewContent's padding, so call it
     * only after onCreate.
     */
    protected void setToolbarGone() {
        toolbar.setVisibility(View.GONE);
        viewContent.setPadding(0, 0, 0, 0);
    }

    /**
     * 初始化状态栏样式
     */
    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorView)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .init();
    }

    /**
     * 隐藏顶部返回控件
     */
    public void hideLeftBack() {
        isLeftBackShow = false;
    }


    @Override
    public void setTitle(CharSequence title) {
        // Null or empty titles keep the current text; the int overload forwards here too.
        if(!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * 设置顶部返回图标
     */
    protected void setTopLeftButton() {
        // Once hideLeftBack has run, no icon or listener is installed.
        if(!isLeftBackShow) return;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    /**
     * An empty name leaves tvRight as it was; setTopRightButtonGone hides it.
     */
    protected void setTopRightButton(String rightName, View.OnClickListener clickListener) {
        if(!StringUtil.isEmpty(rightName)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(rightName);
            tvRight.setOnClickListener(clickListener);
        }
    }

    protected void setTopRightButtonGone() {
        tvRight.setVisibility(View.GONE);
    }


    protected void setTopRightImage(int imageRes, View.OnClickListener clickListener) {
        // Only a positive resource id shows ivRight; zero or less changes nothing.
        if(imageRes > 0) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(imageRes);
            ivRight.setOnClickListener(clickListener);

        }
    }

    @Override
    public void setTitle(int titleId) {

        setTitle( getText(titleId) );
    }

    /**
     * 显示或隐藏标题栏
     */
    public void showToolbar(boolean flag) {
        if (toolbar!=null) {
            toolbar.setVisibility(flag?View.VISIBLE:View.GONE);
        }
    }


    /**
     * 返回事件处理
     */
    protected void onBackResult() {
        // When MainActivity is not in the ActivityManager stack, goActivityKill is called with
        // MainActivity as the target; otherwise this activity simply finishes.
        if(!(ActivityManager.getInstance().isInStack(MainActivity.class))) {

            IntentUtil.getInstance().goActivityKill(activity, MainActivity.class);
        } else{
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackResult();
    }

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


    protected abstract int getLayoutView();

    protected abstract void initView(Bundle savedInstanceState);
    protected void initData(Intent intent) {}
    protected abstract P createPresenter();

}
