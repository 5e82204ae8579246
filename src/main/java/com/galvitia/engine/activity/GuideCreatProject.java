/*
 * Prompts the user to create a project. The back arrow is hidden, the "跳过" button on the right
 * closes the screen, and the bottom button opens ProjectAddActivity through goActivityKill. No
 * presenter is created.
 */
package com.galvitia.engine.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.project.ProjectAddActivity;

/**
 * 引导创建项目
 */

public class GuideCreatProject extends BaseTopBarActivity {
    @Override
    protected int getLayoutView() {
        return R.layout.activity_guide_creat_project;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hideLeftBack();
        // The right text color is set before setTopRightButton fills in that view.
        tvRight.setTextColor(getResources().getColor(R.color.black2d3));
        setTopRightButton("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @OnClick(R.id.btn_bottom)
    public void onClick() {
        IntentUtil.getInstance().goActivityKill(activity, ProjectAddActivity.class);
    }
}
