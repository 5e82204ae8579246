/*
 * Menu screen with no standard top bar and no presenter, since createPresenter returns null.
 * initView styles the system bars and shifts the custom toolbar below the transparent status bar.
 * Four LinearLayout entries all route through onClick, which opens one of four activities
 * according to the clicked view's id.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.gyf.immersionbar.ImmersionBar;

public class SafeManangerActivity extends BaseNoTopBarActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_safe_file)
    LinearLayout llSafeFile;
    @BindView(R.id.ll_safe_add_problem)
    LinearLayout llSafeAddProblem;
    @BindView(R.id.ll_safe_todo)
    LinearLayout llSafeTodo;
    @BindView(R.id.ll_safe_todo_record)
    LinearLayout llSafeTodoRecord;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_safe_mananger;
    }

    private void initTop() {
        ImmersionBar.with(activity).transparentStatusBar().navigationBarColor(R.color.black2d3).statusBarDarkFont(false, 0.5f).init();
        // getIdentifier returns 0 when the platform dimension is not found, and the toolbar margin
        // is then left unchanged.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            if (statusBarHeight > 0) {
                // The cast requires the toolbar's parent to be a RelativeLayout. The top margin
                // equals the status bar height, so a 24 px bar starts the toolbar 24 px down
                // instead of under the transparent status bar.
                RelativeLayout.LayoutParams boxParam = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                boxParam.setMargins(0, statusBarHeight, 0, 0);
                toolbar.setLayoutParams(boxParam);
            }
        }
        // The back arrow calls onBackResult rather than finishing directly, so back handling stays
        // with the base activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
    }


    @OnClick({R.id.ll_safe_file, R.id.ll_safe_add_problem, R.id.ll_safe_todo, R.id.ll_safe_todo_record})
    public void onClick(View view) {
        // Only the four ids listed in @OnClick reach here; an id outside the switch would simply
        // do nothing.
        switch (view.getId()) {
            case R.id.ll_safe_file://安全质量文件
                IntentUtil.getInstance().goActivity(this, SafeQualityFileActivity.class);
                break;
            case R.id.ll_safe_add_problem://添加问题记录
                IntentUtil.getInstance().goActivity(this, SafeProblemAddActivity.class);
                break;
            case R.id.ll_safe_todo://待办理
                IntentUtil.getInstance().goActivity(this, MyDealListActivity.class);
                break;
            case R.id.ll_safe_todo_record://问题记录中已记录
                IntentUtil.getInstance().goActivity(this, ProblemRecordListActivity.class);
                break;
        }
    }
}
