/*
 * Shows whether the system currently lets this app post notifications, and sends the user to the
 * system page where that can be changed. onResume reads the state from NotificationManagerCompat
 * every time the screen comes to the front, so a change made in settings shows on return without
 * any callback. A tap on the row builds a settings intent that depends on the API level and shows
 * a toast if no activity can handle it. createPresenter returns null, so all of the logic runs in
 * the activity itself.
 */
package com.galvitia.engine.activity.my;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.engine.R;

/**
 * 消息提醒设置：whether the system lets this app show notifications (approval and other message
 * alerts arrive as notifications). The row opens the system page where the user turns them on or
 * off; the state is read again on return.
 */
public class WarnSetActivity extends BaseTopBarActivity {

    @BindView(R.id.tv_notify_state)
    TextView tvNotifyState;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_warn_set;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("消息提醒");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the state here rather than in initView means it is checked again after the user
        // comes back from the settings page.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        tvNotifyState.setText(enabled ? "已开启" : "已关闭");
    }

    @OnClick(R.id.ll_notify)
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // From API 26 there is a per-app notification settings page keyed by the package extra;
        // older releases only get the app's details page, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // Some devices may have no activity for these actions; catching the exception shows an
        // error toast instead of crashing the screen.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toastError("无法打开系统设置");
        }
    }
}
