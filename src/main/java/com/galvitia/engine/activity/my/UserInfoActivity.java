package com.galvitia.engine.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntity;
import com.galvitia.engine.presenter.UserPresenter;
import com.galvitia.engine.view.UserView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的资料：name, phone, company and position of the signed-in user. The name can be changed here
 * (PUT userss); the phone row opens UpdatePhoneActivity. The login info is reloaded after a
 * change and shown again when it arrives (EventBusEntity).
 */
public class UserInfoActivity extends BaseTopBarActivity<UserPresenter> implements UserView {

    @BindView(R.id.tv_short_name)
    TextView tvShortName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_position)
    TextView tvPosition;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("我的资料");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showInfo();
    }

    private void showInfo() {
        UserInfoData info = MyApplication.getApplication().getLoginInfo();
        if (info == null) {
            return;
        }
        String name = StringUtil.textString(info.getName());
        tvName.setText(name);
        tvShortName.setText(DataHelper.getShortName(name));
        tvPhone.setText(StringUtil.textString(info.getPhone()));
        tvCompany.setText(StringUtil.textString(info.getCompanyName()));
        tvPosition.setText(StringUtil.textString(info.getCompanyPosition()));
    }

    @OnClick({R.id.ll_name, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_name:
                editName();
                break;
            case R.id.ll_phone:
                IntentUtil.getInstance().goActivity(this, UpdatePhoneActivity.class);
                break;
        }
    }

    /**
     * Asks for the new name (at most 20 characters) and sends it with the user's id.
     */
    private void editName() {
        final EditText etName = new EditText(this);
        etName.setSingleLine(true);
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etName.setText(tvName.getText());
        etName.setSelection(etName.getText().length());
        new AlertDialog.Builder(this)
                .setTitle("修改姓名")
                .setView(etName)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = etName.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            toastError("请输入姓名");
                            return;
                        }
                        UserInfoData info = MyApplication.getApplication().getLoginInfo();
                        UserInfoData req = new UserInfoData();
                        req.setId(info.getId());
                        req.setName(name);
                        mPresenter.changeUserInfo(req);
                    }
                })
                .show();
    }

    @Override
    public void changeSuccess(String msg) {
        toastSuccess();
        // Reloads the login info; its EventBusEntity refreshes this screen and MyFragment.
        mPresenter.userInfo();
    }

    @Override
    public void changeWX(String value) {
        mPresenter.userInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(EventBusEntity event) {
        showInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
