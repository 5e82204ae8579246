/*
 * Shows the user's company details and lets them leave the team or dissolve the company. initView
 * fills the personal rows from the stored login info and saves the layout's label text for three
 * company rows. Each onResume asks TeamVerifyPresenter for the company info, which returns through
 * getTeamVerifyInfo. That method sets the rows and compares the user's id with the application's
 * comChargerId to choose the exit button's role. onViewClicked reads isCharger to pick the
 * confirmation dialog and the request it sends.
 */
package com.galvitia.engine.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.presenter.StaffPresenter;
import com.galvitia.engine.presenter.TeamVerifyPresenter;
import com.galvitia.engine.view.TeamVerifyView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Implements TeamVerifyView so the presenter can deliver results; only getTeamVerifyInfo acts on
 * them here.
 */
public class TeamActivity extends BaseTopBarActivity<TeamVerifyPresenter> implements TeamVerifyView{


    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_positon)
    TextView tvPositon;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_involved)
    TextView tvInvolved;
    @BindView(R.id.tv_leader)
    TextView tvLeader;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    /**
     * Set by getTeamVerifyInfo and false until the first company info arrives, so a click before
     * then shows the leave-team dialog.
     */
    boolean isCharger = false;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_team;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("企业信息");
        // Login info must be non-null here, since its getters are called directly.
        UserInfoData loginInfo = MyApplication.getApplication().getLoginInfo();
        tvName.setText(StringUtil.textString(loginInfo.getName()));
        tvPhone.setText(StringUtil.textString(loginInfo.getPhone()));
        tvPositon.setText(StringUtil.textString(loginInfo.getCompanyPosition()));
        // The labels are captured before any result writes label plus value into these views;
        // reading them later would pick up the earlier value.
        teamLabel = tvTeam.getText().toString();
        involvedLabel = tvInvolved.getText().toString();
        leaderLabel = tvLeader.getText().toString();
    }

    /**
     * The labels the layout gives the company rows, kept so each load writes label + value.
     */
    private String teamLabel = "";
    private String involvedLabel = "";
    private String leaderLabel = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so the company info is reloaded after returning from another
        // screen.
        mPresenter.verifyInfo();
    }

    @Override
    protected TeamVerifyPresenter createPresenter() {
        return new TeamVerifyPresenter(this,this);
    }

    @Override
    public void getTeamVerifyInfo(TeamEntity bean) {
        // Each value follows the view's label from the layout. This runs on every resume, so the
        // text is set from the label rather than appended (appending repeated the values).
        tvTeam.setText(teamLabel + StringUtil.textString(bean.getName()));
        tvInvolved.setText(involvedLabel + StringUtil.textString(bean.getInvolved()));
        tvLeader.setText(leaderLabel + StringUtil.textString(bean.getContacts()));
        // getId must be non-null because equals is called on it; for example, user id "12" equal
        // to comChargerId "12" makes the button dissolve the company.
        if (MyApplication.getApplication().getLoginInfo().getId().equals(MyApplication.getApplication().comChargerId)){
            isCharger = true;
            tvExit.setText("解散公司");
        }else {
            isCharger = false;
            tvExit.setText("退出该团队");
            tvExit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No action is taken on area or user info results on this screen.
     */
    @Override
    public void getArea(List<AreaData> bean) {

    }

    @Override
    public void getUserInfo(UserInfoData bean) {

    }

    @OnClick(R.id.tv_exit)
    public void onViewClicked() {
        if (isCharger){
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("您确定要解散公司吗?")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.colorLightBlack))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Dissolving sends the company id from the login info to
                            // TeamVerifyPresenter.
                            mPresenter.companyDelete(MyApplication.getApplication().getLoginInfo().getCompanyId());
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        }
                    })
                    .show();
        }else {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("是否退出"+MyApplication.getApplication().getLoginInfo().getCompanyName()+"团队，退出团队后所有项目信息不再对您展示")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.colorLightBlack))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Leaving goes through a new StaffPresenter built on this activity and
                            // sends the user's own id rather than the company id.
                            new StaffPresenter(activity).companyExit(MyApplication.getApplication().getLoginInfo().getId());
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        }
                    })
                    .show();
        }
    }
}
