/*
 * Shows a team's verification details and lets the team's charger open a separate edit screen for
 * each field. Each time the screen comes to the front, onResume hides every edit link and asks the
 * presenter for the data. The presenter answers through getTeamVerifyInfo, which fills the text
 * fields and logo, stores the entity in item, and reveals the edit links only when the logged-in
 * user's id equals the application's comChargerId. Clicks then either open the logo in
 * FileScanActivity or pass item to the matching edit activity.
 */
package com.galvitia.engine.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.FileScanActivity;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.presenter.TeamVerifyPresenter;
import com.galvitia.engine.view.TeamVerifyView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 团队认证
 */
public class TeamVerifyInfoActivity extends BaseTopBarActivity<TeamVerifyPresenter> implements TeamVerifyView {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_click)
    TextView tvNameClick;
    @BindView(R.id.tv_involved)
    TextView tvInvolved;
    @BindView(R.id.tv_charger)
    TextView tvCharger;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_involved_click)
    TextView tvInvolvedClick;
    @BindView(R.id.tv_charger_click)
    TextView tvChargerClick;
    @BindView(R.id.tv_phone_click)
    TextView tvPhoneClick;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_logo_click)
    TextView tvLogoClick;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_adress_click)
    TextView tvAdressClick;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The edit links are hidden again on every resume. After the user returns from an edit
        // screen, they reappear only once a fresh response has passed the charger check in
        // getTeamVerifyInfo.
        tvChargerClick.setVisibility(View.GONE);
        tvNameClick.setVisibility(View.GONE);
        tvInvolvedClick.setVisibility(View.GONE);
        tvPhoneClick.setVisibility(View.GONE);
        tvLogoClick.setVisibility(View.GONE);
        tvAdressClick.setVisibility(View.GONE);
        // The request is repeated on every resume, so changes made on the child edit screens are
        // shown when the user comes back.
        mPresenter.verifyInfo();
    }

    @Override
    protected TeamVerifyPresenter createPresenter() {
        return new TeamVerifyPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_team_verify_info;
    }

    /**
     * Holds the team entity from the most recent presenter response. It is null until the first
     * response arrives, and it is handed as-is to the edit screens.
     */
    private TeamEntity item;

    @Override
    public void getTeamVerifyInfo(TeamEntity bean) {
        item = bean;
        tvName.setText(StringUtil.textString(bean.getName()));
        tvInvolved.setText(StringUtil.textString(bean.getInvolved()));
        tvPhone.setText(StringUtil.textString(bean.getContactNumber()));
        tvCharger.setText(StringUtil.textString(bean.getContacts()));
        // The fallback image (null model) and the error image (failed load) are the same default
        // picture, so the logo slot shows that picture when no logo can be loaded.
        RequestOptions options = new RequestOptions()
                .fallback(R.mipmap.mk_default)
                .error(R.mipmap.mk_default);
        String logoUrl = StringUtil.textString(bean.getLogoUrl());
        Glide.with(activity).load(logoUrl).apply(options).into(ivLogo);
        // The four address parts are joined with no separator. For example, province "Zhejiang",
        // city "Hangzhou", district "Xihu" and address "No. 1 Road" give "ZhejiangHangzhouXihuNo.
        // 1 Road".
        tvAdress.setText(StringUtil.textString(bean.getProvinceName()) + StringUtil.textString(bean.getCityName())
                + StringUtil.textString(bean.getDistrictName()) + StringUtil.textString(bean.getAddress()));
        // Editing is offered only when the logged-in id matches comChargerId held on the
        // application object. The phone link is not among those revealed here, so it stays hidden
        // after onResume.
        if (MyApplication.getApplication().getLoginInfo().getId().equals(MyApplication.getApplication().comChargerId)) {
            tvChargerClick.setVisibility(View.VISIBLE);
            tvNameClick.setVisibility(View.VISIBLE);
            tvInvolvedClick.setVisibility(View.VISIBLE);
            tvLogoClick.setVisibility(View.VISIBLE);
            tvAdressClick.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by TeamVerifyView; this screen does nothing with area data.
     */
    @Override
    public void getArea(List<AreaData> bean) {

    }


    /**
     * A single handler serves the logo image and all six edit links, dispatching on the clicked
     * view's id.
     */
    @OnClick({R.id.iv_logo, R.id.tv_charger_click,
            R.id.tv_name_click, R.id.tv_involved_click,
            R.id.tv_logo_click, R.id.tv_adress_click, R.id.tv_phone_click})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_logo:
                // Tapping the logo before the first response arrives does nothing.
                if (item == null) {
                    break;
                }
                // The viewer receives a list of files, so the single logo URL is wrapped in a
                // one-element FileEntity list. That list is cast to Serializable so it can travel
                // in the intent.
                List<FileEntity> itemList = new ArrayList<>();
                FileEntity fileEntity = new FileEntity();
                fileEntity.setEnclosureUrl(item.getLogoUrl());
                itemList.add(fileEntity);
                IntentUtil.getInstance()
                        .putString("0")
                        .putSerializable((Serializable) itemList)
                        .goActivity(activity, FileScanActivity.class);
                break;
            // The edit links are made visible only in getTeamVerifyInfo, right after item is set,
            // so a visible link always has an entity to pass.
            case R.id.tv_charger_click:
                IntentUtil.getInstance().putSerializable(item).goActivity(activity, TeamVerifyEditChargeActivity.class);
                break;

            case R.id.tv_name_click:
                IntentUtil.getInstance().putSerializable(item).goActivity(activity, TeamVerifyEditNameActivity.class);
                break;

            case R.id.tv_involved_click:
                IntentUtil.getInstance().putSerializable(item).goActivity(activity, TeamVerifyEditInvolvedActivity.class);
                break;

            case R.id.tv_phone_click:
                IntentUtil.getInstance().putSerializable(item).goActivity(activity, TeamVerifyEditPhoneActivity.class);
                break;

            case R.id.tv_logo_click:
                IntentUtil.getInstance().putSerializable(item).goActivity(activity, TeamVerifyEditLogoActivity.class);
                break;

            case R.id.tv_adress_click:
                IntentUtil.getInstance().putSerializable(item).goActivity(activity, TeamVerifyEditAdressActivity.class);
                break;
        }
    }

    /**
     * Required by TeamVerifyView; user info is not used on this screen.
     */
    @Override
    public void getUserInfo(UserInfoData bean) {

    }
}
