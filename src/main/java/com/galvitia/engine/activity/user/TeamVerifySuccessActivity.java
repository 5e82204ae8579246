/*
 * Success screen after a team verification. The toolbar arrow, the "later" option and the back key
 * all go through back(), which finishes the activities ActivityManager tracks and starts
 * MainActivity. The "add now" option opens StaffAddMethodActivity, but only when the login info
 * has a company id.
 */
package com.galvitia.engine.activity.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.platform.staff.StaffAddMethodActivity;
import com.galvitia.engine.presenter.TeamVerifyPresenter;

/**
 * 描述: 认证成功
 */
public class TeamVerifySuccessActivity extends BaseNoTopBarActivity<TeamVerifyPresenter> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();

    }


    /**
     * The toolbar arrow uses back() instead of a plain finish, so it goes to MainActivity rather
     * than the previous screen.
     */
    private void initTop() {

        initStatusBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);

    }

    @Override
    protected TeamVerifyPresenter createPresenter() {
        return new TeamVerifyPresenter(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_team_verify_success;
    }


    @OnClick({R.id.tv_immediately, R.id.tv_later})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_immediately: //立即添加
                String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();

                // A null or empty company id makes this tap do nothing, with no message.
                if (companyId == null || companyId.equals("")) return;

                IntentUtil.getInstance().goActivityKill(this, StaffAddMethodActivity.class);

                break;
            case R.id.tv_later: //稍后添加
                back();
                break;
            default:
                break;
        }
    }


    private void back() {
        // First finishes every activity ActivityManager tracks, then starts MainActivity from this
        // activity.
        ActivityManager.getInstance().finishAllActivity();
        IntentUtil.getInstance().goActivity(activity, MainActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() runs on the key-down event, and the event is still passed to super afterwards, so
        // the default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
        }

        return super.onKeyDown(keyCode, event);
    }

}
