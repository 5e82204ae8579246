/*
 * Shows the about layout and writes one "title" string, read from the launching intent, into all
 * three bound text views.
 */
package com.galvitia.engine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.util.IntentUtil;

public class MiPushMsgActivity extends Activity {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_check)
    TextView tvVersionCheck;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView so the views exist, and precede the setText calls,
        // which would otherwise write to null fields.
        ButterKnife.bind(this);
        String title = IntentUtil.getInstance().getString("title", this);
        tvAgreement.setText(title);
        tvVersionCheck.setText(title);
        tvVersion.setText(title);
    }
}
