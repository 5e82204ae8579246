/*
 * Shows a fixed example screen: it sets its title, provides no presenter, and takes all of its
 * content from the activity_progress_sample layout.
 */
package com.galvitia.engine.activity.manage.project;

import android.os.Bundle;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.engine.R;

public class ProgressSampleActivity extends BaseTopBarActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("示例");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_progress_sample;
    }
}
