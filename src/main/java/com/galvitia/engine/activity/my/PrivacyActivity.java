/*
 * Holds a single switch stored under the "share" preference and applies each change at once.
 * Turning it off saves false, passes false to setAutoInitEnabled and asks UserPresenter to exit
 * push. Turning it on saves true, starts the MQTT task and re-initializes push through
 * MainPresenter. No presenter is created for the screen itself.
 */
package com.galvitia.engine.activity.my;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.MqttHelper;
import com.galvitia.engine.presenter.MainPresenter;
import com.galvitia.engine.presenter.UserPresenter;

public class PrivacyActivity extends BaseTopBarActivity {

    @BindView(R.id.switch1)
    Switch switch1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("隐私");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to on when nothing has been saved yet. The listener is attached after
        // setChecked so that restoring the stored state does not trigger the on/off side effects.
        switch1.setChecked((Boolean) SPUtil.getParam("share",true));
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyApplication.getApplication().setAutoInitEnabled(isChecked);
                SPUtil.saveParam("share", isChecked);
                if (!isChecked) {
                    UserPresenter userPresenter = new UserPresenter(activity);
                    userPresenter.pushExit();
                } else {
                    MqttHelper.getInstance().startMQTask(activity);
                    MainPresenter mainPresenter = new MainPresenter(activity);
                    mainPresenter.initPush();
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_privacy;
    }
}
