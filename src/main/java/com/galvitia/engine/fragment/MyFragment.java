/*
 * Shows the signed-in user's profile panel and routes its menu taps. The panel holds a name,
 * avatar initials, a team label and a VIP block with a purchase button and remaining days, all
 * read from the application's stored login info. setData repaints these views; it runs from
 * initView, from onResume through requestMsg, and on each EventBusEntity posted to the main
 * thread. Taps go through onViewClicked, where most entries first pass goLogin, which opens the
 * code login screen for a signed-out user instead. The scan icon starts a QR capture whose result
 * onActivityResult routes by its text and the user's company id.
 */
package com.galvitia.engine.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ConstructionActivity;
import com.galvitia.engine.activity.my.AboutActivity;
import com.galvitia.engine.activity.my.ProblemActivity;
import com.galvitia.engine.activity.my.SettingActivity;
import com.galvitia.engine.activity.my.TeamActivity;
import com.galvitia.engine.activity.my.TeamVerifyInfoActivity;
import com.galvitia.engine.activity.my.UserInfoActivity;
import com.galvitia.engine.activity.order.MyOrderActivity;
import com.galvitia.engine.activity.platform.staff.QRcodeLoginActivity;
import com.galvitia.engine.activity.platform.staff.QRcodeScanActivity;
import com.galvitia.engine.activity.user.LoginWithCodeActivity;
import com.galvitia.engine.activity.user.TeamVerifyActivity;
import com.galvitia.engine.activity.vip.VipPayActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntity;
import com.galvitia.engine.presenter.MainPresenter;
import com.galvitia.engine.presenter.UserPresenter;
import com.google.zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Date;

/**
 * UserPresenter comes from createPresenter; the annotated view fields below are filled by
 * MyFragment_ViewBinding when the layout is bound.
 */
public class MyFragment extends BaseFragment<UserPresenter> {
    @BindView(R.id.tv_short_name)
    TextView tvShortName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_web)
    TextView tvWeb;
    @BindView(R.id.tv_remaining_date)
    TextView tvRemainingDate;

    /**
     * Shown or hidden by setData according to company id and vip type.
     */
    @BindView(R.id.ll_vip_containner)
    LinearLayout llVipContainner;
    @BindView(R.id.btn_goumai)
    TextView btnGoumai;

    /**
     * Snapshot taken by the latest setData; onViewClicked reads it to pick team screens, so it
     * reflects the last repaint and not live state.
     */
    private UserInfoData userInfo;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the count and the profile views refresh after returning from
        // any screen opened here.
        requestMsg();
    }

    public void requestMsg() {
        try {
            // An anonymous MainPresenter is built on each call just to request the message count;
            // exceptions from it or from setData are caught here, so onResume carries on past
            // them.
            new MainPresenter (activity) {
            }.msgCount();
            setData ();
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy; both @Subscribe methods receive events only while
        // registered.
        EventBus.getDefault ().register (this);
        // Fresh user info is requested only when a token exists; setData below paints whatever
        // login info is cached now.
        if (!TextUtils.isEmpty(MyApplication.getApplication().getToken())){
            mPresenter.userInfo();
        }
        setData ();
    }


    private void setData() {
        // Re-read on each call so changes stored elsewhere show up on the next repaint.
        userInfo = MyApplication.getApplication ().getLoginInfo ();
        if (MyApplication.getApplication ().isLogin ()) {
            // An empty name gets placeholder text and the default avatar image; otherwise the
            // avatar text is DataHelper's short form of the name on a blue rounded background.
            if (TextUtils.isEmpty (StringUtil.textString (userInfo.getName ()))) {
                tvName.setText ("未设置用户名");
                tvShortName.setText ("");
                tvShortName.setBackground (getResources ().getDrawable (R.mipmap.icon_uesr_default));
            } else {
                tvName.setText (StringUtil.textString (userInfo.getName ()));
                tvShortName.setText (DataHelper.getShortName (StringUtil.textString (userInfo.getName ())));
                tvShortName.setBackground (getResources ().getDrawable (R.drawable.btn_blue015_radius_5));
            }
            // The team line is visible only when logged in; an empty company name shows a
            // not-joined notice instead.
            tvTeam.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty (StringUtil.textString (userInfo.getCompanyName ()))) {
                tvTeam.setText (StringUtil.textString ("未加入任何企业/团队"));
            } else {
                tvTeam.setText (StringUtil.textString (userInfo.getCompanyName ()));
            }

        } else {
            // Signed-out state hides the team line and resets the avatar to the default image with
            // no text.
            tvName.setText ("未登录");
            tvTeam.setVisibility(View.GONE);
            tvShortName.setText ("");
            tvShortName.setBackground (getResources ().getDrawable (R.mipmap.icon_uesr_default));
        }

        // The VIP block runs whatever the login state and depends only on a non-empty company id;
        // without one the block is hidden.
        if (!StringUtil.isEmpty(userInfo.getCompanyId())) {
            // 处理vip信息
            String vipTypeStr = StringUtil.textString(userInfo.getVipType());
            // Type "1" shows the block with the renew label, "2" hides it, and any other value,
            // including empty, shows it with the open label.
            switch (vipTypeStr) {
                case "1":
                    llVipContainner.setVisibility(View.VISIBLE);
                    btnGoumai.setText("立即续费");
                    break;
                case "2":
                    llVipContainner.setVisibility(View.GONE);
                    break;
                default:
                    llVipContainner.setVisibility(View.VISIBLE);
                    btnGoumai.setText("立即开通");
            }

            // 计算剩余时间
            int days = 0;
            String endTime = StringUtil.textString(userInfo.getEndTime());
            if (!StringUtil.isEmpty(endTime)) {
                String nowTime = DateUtil.getSystemDate();
                Date nowDate = DateUtil.str2Date(nowTime, "yyyy-MM-dd");
                Date endDate = DateUtil.str2Date(endTime, "yyyy-MM-dd");
                // Both dates are parsed with the same "yyyy-MM-dd" pattern; if differentDays
                // returns 10, days is 9.
                int diff = DateUtil.differentDays(nowDate, endDate);
                days = diff - 1;
            }
            // Negative counts are clamped, so a diff of 0 or less displays 0.
            tvRemainingDate.setText(String.format("使用剩余：%s天", days < 0 ? 0 : days));
        } else {
            llVipContainner.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_my;
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter (activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy ();
        EventBus.getDefault ().unregister (this);
    }

    /**
     * MyFragment_ViewBinding attaches a listener for each of these ids that forwards here.
     */
    @OnClick({R.id.ll_my_info, R.id.ll_about, R.id.ll_setting, R.id.ll_team, R.id.ll_my_verify, R.id.ll_problem
            , R.id.ll_helper, R.id.iv_icon_saomiao, R.id.ll_my_order, R.id.tv_web, R.id.iv_copy, R.id.btn_goumai})
    public void onViewClicked(View view) {


        switch (view.getId ()) {
            case R.id.tv_web:
            case R.id.iv_copy:
                // Copies whatever text tvWeb currently shows, trimmed by copy.
                copy (tvWeb.getText ().toString(), activity);
                break;
            case R.id.ll_my_info:
                // goLogin returns true after opening the login screen, and the return skips the
                // requested screen.
                if(goLogin()){
                    return;
                }
                IntentUtil.getInstance ().goActivity (activity, UserInfoActivity.class);
                break;
            case R.id.ll_about:
                if(goLogin()){
                    return;
                }
                 IntentUtil.getInstance ().goActivity (activity, AboutActivity.class);
                break;
            case R.id.ll_setting:
                if(goLogin()){
                    return;
                }
                IntentUtil.getInstance ().goActivity (activity, SettingActivity.class);
                break;
            case R.id.ll_my_order:
                if(goLogin()){
                    return;
                }
                IntentUtil.getInstance ().goActivity (activity, MyOrderActivity.class);
                break;
            case R.id.ll_team:
                if(goLogin()){
                    return;
                }
                // An empty company name in the snapshot sends the user to TeamVerifyActivity with
                // a false boolean extra; otherwise the team screen opens.
                if (StringUtil.isEmpty (userInfo.getCompanyName ())) {
                    IntentUtil.getInstance ().putBoolean (false).goActivity (activity, TeamVerifyActivity.class);
                } else {
                    IntentUtil.getInstance ().goActivity (activity, TeamActivity.class);
                }
                break;
            case R.id.ll_my_verify:
                if(goLogin()){
                    return;
                }
                // Same company-name test as the team entry, but a member goes to the verification
                // details screen.
                if (StringUtil.isEmpty (userInfo.getCompanyName ())) {
                    IntentUtil.getInstance ().putBoolean (false).goActivity (activity, TeamVerifyActivity.class);
                } else {
                    IntentUtil.getInstance ().goActivity (activity, TeamVerifyInfoActivity.class);
                }
                break;
            case R.id.ll_problem:
                if(goLogin()){
                    return;
                }
                IntentUtil.getInstance ().goActivity (activity, ProblemActivity.class);
                break;
            case R.id.ll_helper:
                if(goLogin()){
                    return;
                }
                // The help page opens in ConstructionActivity with a true "boolean" extra and the
                // helper URL under "WEB_URL".
                Intent intent1 = new Intent(activity, ConstructionActivity.class);
                intent1.putExtra("boolean", true);
                intent1.putExtra("WEB_URL", Config.Common.URL_HELPER);
                activity.startActivity(intent1);
                break;
            case R.id.iv_icon_saomiao:
                if(goLogin()){
                    return;
                }
                // If the permission check returns false, no capture is started here.
                if (PermitHelper.checkCameraPermission (activity)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CaptureActivity.class);
                    // Request code 11002 must match the check in onActivityResult.
                    startActivityForResult(intent, 11002);
                }


                break;

            case R.id.btn_goumai:
                // The purchase button is the only entry besides copy that skips the login check.
                IntentUtil.getInstance().goActivity(activity, VipPayActivity.class);
                break;
        }

    }

    /**
     * Returns true after launching LoginWithCodeActivity with a false boolean and "isBuriedpoints"
     * set to true when not logged in; returns false otherwise so the caller continues.
     */
    private boolean goLogin(){
        if (!MyApplication.getApplication ().isLogin ()) {
            IntentUtil.getInstance ().putBoolean (false).putBoolean ("isBuriedpoints", true).goActivity (activity, LoginWithCodeActivity.class);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the scan request code are handled; other codes just pass to
        // super.
        if (requestCode == 11002) {
            if (resultCode == Activity.RESULT_OK) {
                // The scan text is read under "qr_scan_result"; the company id is read from
                // current login info, not from the userInfo snapshot.
                String content = data.getExtras().getString("qr_scan_result");
                String id = MyApplication.getApplication().getLoginInfo().getCompanyId() ;
                //判断是平台登录
                if (content.startsWith("bxqrcode")) {
                    IntentUtil.getInstance ().putString (content).goActivity (activity, QRcodeLoginActivity.class);
                    return;
                }
                //判断是否有加入团队
                if (TextUtils.isEmpty(id)){
                    //判断是否是注册二维码
                    if (content.contains("userId")&&content.contains("companyId")) {
                        // Without a company, the text must contain both "userId" and "companyId"
                        // to open QRcodeScanActivity; anything else shows an error toast.
                        IntentUtil.getInstance ().putString(content).goActivity (activity, QRcodeScanActivity.class);
                    } else {
                        toastError("无法识别二维码，请确认！");
                    }
                }else{
                    // With a company, a plain substring match of the own company id in the text
                    // picks the message; both branches then open TeamActivity.
                    if(content.contains(id)){
                        toastError("您已是该企业/团队成员！");
                        IntentUtil.getInstance().goActivity(activity, TeamActivity.class);
                    }else{
                        toastError("您已有企业/团队，请退出后，重新扫描加入该团队！");
                        IntentUtil.getInstance().goActivity(activity, TeamActivity.class);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemChangeEvent(EventBusEntity eventBusEntity) {
        // The payload is not inspected; any EventBusEntity triggers a full repaint.
        setData ();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(ProjectItemData eventBusEntity) {
        // Stores the posted project under the "project" key through SPUtil; no view changes.
        SPUtil.saveBaseBean ("project",eventBusEntity);
    }


    /**
     * 复制
     *
     * @param parent
     */
    public static void copy(String parent, Context context) {
        // Static, so it needs only a Context; it trims the text, puts it on the clipboard and
        // shows a confirmation toast.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(parent.trim());
        MyToast.normalWithoutIconSquare ("复制成功");
    }


}
