/*
 * The construction-progress entry screen: a toolbar sits below a transparent status bar, and two
 * image buttons open other progress screens. Which screen each button opens depends on the
 * progress update type of the current project. The project is read from the application once in
 * initView, and the click handler relies on it. Type 1 leads to the forecast and task screens. Any
 * other value leads to the calculation screen or the web screen.
 */
package com.galvitia.engine.activity.manage.progress;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.progress.forecast.ProjectsTaskActivity;
import com.galvitia.engine.activity.platform.applynew.ProgressCalculationActivity;
import com.galvitia.engine.activity.platform.applynew.ProgressForecastActivity;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 施工进度
 */
public class ProgressMananger extends BaseNoTopBarActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    private ProjectItemData project;

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter because this screen loads no data itself and only navigates.
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_progress_mananger;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();

        // This is a snapshot taken at startup; onClick reads its progress update type on every
        // tap, so it must be set before either button can be pressed.
        project = MyApplication.getApplication().getProject();

    }

    private void initTop() {
        // The status bar is made transparent, so content draws beneath it; that is why the toolbar
        // is pushed down below.
        ImmersionBar immersionBar = ImmersionBar.with(activity);
        immersionBar.transparentStatusBar().navigationBarColor(R.color.black2d3).statusBarDarkFont(false, 0.5f).init();
        // This looks up the platform's status bar height dimension by name; a result of 0 means it
        // was not found and no margin is applied.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            if (statusBarHeight > 0) {
                // The cast requires the toolbar's parent in the layout to be a RelativeLayout; any
                // other parent type would throw ClassCastException.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                // The top margin equals the status bar height, so with a 72px bar the toolbar
                // starts 72px down instead of under the transparent bar.
                lp.setMargins(0, statusBarHeight, 0, 0);
                toolbar.setLayoutParams(lp);
            }
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressMananger.this.onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
    }

    @OnClick({R.id.iv_xmjd, R.id.iv_jdlr})
    public void onClick(View view) {
        // Both buttons branch on the same value: 1 selects the forecast-style screen, and every
        // other value, including 0, selects the alternative.
        switch (view.getId()) {
            case R.id.iv_jdlr:
                if (project.getProgressUpdateType() == 1) {
                    IntentUtil.getInstance().goActivity(activity, ProgressForecastActivity.class);
                } else {
                    IntentUtil.getInstance().goActivity(activity, ProgressCalculationActivity.class);
                }
                break;
            case R.id.iv_xmjd:
                if (project.getProgressUpdateType() == 1) {
                    IntentUtil.getInstance().goActivity(activity, ProjectsTaskActivity.class);
                } else {
                    // Stores the string "0" in IntentUtil before launching, for the web screen to
                    // read.
                    IntentUtil.getInstance().putString("0").goActivity(activity, ProgressWebActivity.class);
                }
                break;
        }
    }
}
