/*
 * Shows the logged-in user's phone number on the user-info layout, under an edit-profile title.
 * Each time the activity resumes, it re-reads the login info from MyApplication and refreshes the
 * phone text, so changes made on another screen appear on return. The three row clicks are
 * accepted but take no action.
 */
package com.galvitia.engine.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.presenter.UserPresenter;

/**
 * 用户信息
 */
public class AgreementActivity extends BaseTopBarActivity<UserPresenter> {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    UserInfoData userInfo;
    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitle("编辑资料");
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo = MyApplication.getApplication().getLoginInfo();
        initViewData();
    }

    private void initViewData() {

        // Depends on onResume having set userInfo first; it is called only from there.
        tvPhone.setText(StringUtil.textString(userInfo.getPhone()));
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_user_info;
    }


    @OnClick({R.id.rl_user_name, R.id.rl_user_stuff, R.id.rl_user_bm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_name:
                break;
            case R.id.rl_user_stuff:
                break;
            case R.id.rl_user_bm:
                break;
        }
    }

}
