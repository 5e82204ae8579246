/*
 * Displays the signed-in user's profile, reading it each time from the login info cached in
 * MyApplication instead of keeping it in fields, so showInfo can be called at any moment to
 * redraw. Edits never change the views themselves: the name dialog and the WeChat sign-in only
 * send requests through mPresenter, and its changeSuccess or changeWX callback starts the reload
 * that ends in showInfo. The activity is an EventBus subscriber from initView until onDestroy.
 */
package com.galvitia.engine.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.user.ThirdData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntity;
import com.galvitia.engine.presenter.UserPresenter;
import com.galvitia.engine.view.UserView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * 我的资料：name, phone, company and position of the signed-in user. The name can be changed here
 * (PUT userss); the phone row opens UpdatePhoneActivity; the WeChat row binds WeChat (its sign-in,
 * then userss/bind/wx) or unbinds it. The login info is reloaded after a change and shown again when
 * it arrives (EventBusEntity).
 */
public class UserInfoActivity extends BaseTopBarActivity<UserPresenter> implements UserView {

    /**
     * Shows DataHelper.getShortName of the displayed name.
     */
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
    /**
     * Shows only whether a weixin entry exists in the third-party list, not which account it is.
     */
    @BindView(R.id.tv_wx)
    TextView tvWx;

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
        // Paired with the unregister in onDestroy, so only events posted between the two calls
        // reach onUserInfoEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on every resume picks up changes made on screens opened from here, once the
        // cached login info holds them.
        showInfo();
    }

    private void showInfo() {
        UserInfoData info = MyApplication.getApplication().getLoginInfo();
        // With no cached login info the views keep whatever they last showed.
        if (info == null) {
            return;
        }
        String name = StringUtil.textString(info.getName());
        tvName.setText(name);
        tvShortName.setText(DataHelper.getShortName(name));
        tvPhone.setText(StringUtil.textString(info.getPhone()));
        tvCompany.setText(StringUtil.textString(info.getCompanyName()));
        tvPosition.setText(StringUtil.textString(info.getCompanyPosition()));
        ThirdData wx = weixin(info);
        // Example: a third list holding one entry of type "weixin" gives 已绑定; a null or empty list
        // gives 未绑定.
        tvWx.setText(wx == null ? "未绑定" : "已绑定");
    }

    /** The user's WeChat binding, or null. */
    private ThirdData weixin(UserInfoData info) {
        // A null list counts as empty; the first entry whose type is "weixin" wins, so a later
        // duplicate is ignored, and calling equals on the literal means a null type is skipped
        // without an exception.
        if (info.getThirdList() != null) {
            for (ThirdData third : info.getThirdList()) {
                if ("weixin".equals(third.getType())) {
                    return third;
                }
            }
        }
        return null;
    }

    @OnClick({R.id.ll_name, R.id.ll_phone, R.id.ll_wx})
    public void onViewClicked(View view) {
        // Only the three rows named in @OnClick reach here; any other id falls through the switch
        // and nothing happens.
        switch (view.getId()) {
            case R.id.ll_name:
                editName();
                break;
            case R.id.ll_phone:
                IntentUtil.getInstance().goActivity(this, UpdatePhoneActivity.class);
                break;
            case R.id.ll_wx:
                editWX();
                break;
        }
    }

    /**
     * Unbinds the bound WeChat account after a confirmation, or signs in to WeChat (as on the login
     * screens) and binds the account in authListener.
     */
    private void editWX() {
        // Read again at click time, so the choice between unbinding and binding follows the latest
        // cached info.
        final UserInfoData info = MyApplication.getApplication().getLoginInfo();
        final ThirdData wx = weixin(info);
        if (wx != null) {
            new AlertDialog.Builder(this)
                    .setMessage("确定解除微信绑定？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only on 确定; 取消 has a null listener and just closes the dialog.
                            mPresenter.deleteWX(info.getId(), wx.getOpenId());
                        }
                    })
                    .show();
            return;
        }
        UMShareConfig config = new UMShareConfig();
        // Asks for authorization each time user info is fetched, so the callback receives the
        // openid and name read below.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        // The result arrives later in authListener; nothing is bound until onComplete.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Every callback after onStart hides the loading shown there, whichever way the sign-in ends.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hideLoading();
            // The map's openid and name entries become the bind request's arguments; a missing key
            // yields null.
            mPresenter.bindWX(MyApplication.getApplication().getLoginInfo().getId(), data.get("openid"), data.get("name"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideLoading();
            Toast.makeText(activity, "授权失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
            Toast.makeText(activity, "取消授权", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Asks for the new name (at most 20 characters) and sends it with the user's id.
     */
    private void editName() {
        final EditText etName = new EditText(this);
        etName.setSingleLine(true);
        // The filter is set before setText, and TextView filters text that is set as well as
        // typed, so a longer stored name is cut to 20 characters when the dialog opens.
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
                        // Trimming first means a name of only spaces counts as empty; for example
                        // "  Li  " is sent as "Li".
                        String name = etName.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            toastError("请输入姓名");
                            // The positive button still closes the dialog after this toast, so the
                            // user has to reopen it.
                            return;
                        }
                        UserInfoData info = MyApplication.getApplication().getLoginInfo();
                        // The request carries only the id and the new name.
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
        // ThreadMode.MAIN delivers on the main thread, so showInfo may touch the views even if the
        // event was posted from elsewhere; the event's contents are not read.
        showInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding and calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
