/*
 * Offers three exits for the project whose id arrives in the intent: back to the project list, on
 * to that project's detail, or on to contract management. The screen has no presenter and loads no
 * data. The toolbar back arrow and button3 take the same path: they finish ProjectManageActivity
 * and then open it again.
 */
package com.galvitia.engine.activity.platform.project;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.contracts.ContractManangeActivity;

public class ProjectResultActivity extends BaseNoTopBarActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Forwarded unchanged to the detail and contract screens.
     */
    private String projectId="";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null opts out of the presenter layer, since nothing here talks to a server.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar();
        projectId = IntentUtil.getInstance().getString("projectId",activity);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回直接回到项目列表页面
                ActivityManager.getInstance().finishActivity(ProjectManageActivity.class);
                IntentUtil.getInstance().goActivityKill(activity, ProjectManageActivity.class);
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    @OnClick({R.id.button3, R.id.button2,R.id.button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button3:
                // Same two steps as the toolbar back arrow: finish the existing
                // ProjectManageActivity, then start it again.
                ActivityManager.getInstance().finishActivity(ProjectManageActivity.class);
                IntentUtil.getInstance().goActivityKill(activity, ProjectManageActivity.class);
                break;
            case R.id.button2:
                // Both forward buttons hand projectId to the next screen through putString.
                IntentUtil.getInstance().putString(projectId).goActivityKill(activity,ComProjectDetailActivity.class);
                break;
            case R.id.button:
                IntentUtil.getInstance().putString(projectId).goActivityKill(this, ContractManangeActivity.class);
                break;
        }
    }
}
