/*
 * Shows the detail page of one customizable module: it reads a detail id and a display flag from
 * the launching intent and asks the presenter to load that record. The presenter's recordDetail3
 * callback fills the header and chooses the action rows. Two tabs, details and comments, each get
 * a fragment built from the same id. The loaded DeilBean and a derived state code are kept in
 * fields, so later taps on the action rows can build an order, renewal or trial request from them.
 * The screen registers on EventBus in initView, reloads the record on certain refresh messages,
 * and unregisters in onDestroy.
 */
package com.galvitia.engine.activity.order;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.user.TeamVerifyActivity;
import com.galvitia.engine.fragment.CustmzitedFragment;
import com.galvitia.engine.fragment.CustmzitedPLFragment;
import com.galvitia.engine.madapter.MyProjectPageAdapter;
import com.galvitia.engine.model.bean.CommentBean;
import com.galvitia.engine.model.bean.CustomizedtBean;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.bean.MyJsonBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.bean.USEBean;
import com.galvitia.engine.model.entity.TabViewItem;
import com.galvitia.engine.presenter.CustMizedPresenter;
import com.galvitia.engine.view.CustMizedView;
import com.galvitia.engine.view.RoundImageView;
import com.galvitia.engine.widget.PagerSlidingTabStrip;
import com.galvitia.engine.widget.ratingbar.RatingBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class CompanyCustomDetailActivity extends BaseNoTopBarActivity<CustMizedPresenter> implements CustMizedView {
    @BindView(R.id.iv_icon)
    RoundImageView ivIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.star)
    RatingBar star;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rl_mycomment2)
    RelativeLayout rlMycomment2;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    /**
     * Last record delivered to recordDetail3; it stays null until the first load completes, and
     * the comment and add handlers read it, so those actions rely on a finished load.
     */
    DeilBean dataBean;
    @BindView(R.id.rl_contact)
    LinearLayout rlContact;
    @BindView(R.id.rl_mycomment)
    LinearLayout rlMycomment;
    @BindView(R.id.ll_tixing)
    LinearLayout llTixing;
    /**
     * Empty when the intent carries no id; then no load is requested at start or on refresh
     * events.
     */
    String detailId = "";
    /**
     * Phone number from the last load, used by the contact action and callPhone; while it is
     * empty, a contact tap shows an error toast instead of dialing.
     */
    String phonNum = "";
    /**
     * Intent flag stored under the key "boolean"; for funcState 6, 3 and 4 it decides whether the
     * reminder row llTixing is shown.
     */
    Boolean isShow=false;
    /**
     * Action code chosen in recordDetail3: 1 and 2 send an order request, and 3 sends a trial
     * request; the start value 0 makes an add tap do nothing.
     */
    int state = 0;

    @Override
    protected CustMizedPresenter createPresenter() {
        return new CustMizedPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_company_custom_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onrefrsh receives string events only
        // while this activity is alive.
        EventBus.getDefault().register(this);
        initTop();
       // Both extras are read before anything uses them; detailId then goes to the presenter and
       // to both tab fragments.
       detailId= IntentUtil.getInstance().getString("detailId",this);
        isShow=IntentUtil.getInstance().getBoolean("boolean",this);
        // The rating bar only displays the average score set in recordDetail3, so taps on it are
        // turned off.
        star.setClickable(false);

        // Starts the load whose result arrives in recordDetail3; with an empty id no load is sent,
        // and the header stays unfilled.
        if (!StringUtil.isEmpty(detailId))
            mPresenter.recordCommodity(detailId);

        // Tab order fixes the page indexes: details at 0 and comments at 1, both built from the
        // same detailId.
        List<TabViewItem> sets = new ArrayList<>();
        PickerItem picker0 = new PickerItem();
        picker0.setText("详情");
        CustmzitedFragment signalFragment = CustmzitedFragment.newInstance(detailId);
        TabViewItem tab0 = new TabViewItem();
        tab0.setTitle(picker0.getText());
        tab0.setFragment(signalFragment);
        sets.add(tab0);


        PickerItem picker6 = new PickerItem();
        picker6.setText("评论");

        CustmzitedPLFragment Fragment6 = CustmzitedPLFragment.newInstance(detailId);
        TabViewItem tab6 = new TabViewItem();
        tab6.setTitle(picker6.getText());
        tab6.setFragment(Fragment6);
        sets.add(tab6);


        MyProjectPageAdapter pageAdapter = new MyProjectPageAdapter(getSupportFragmentManager());
        pageAdapter.setData(sets);
        // The pager gets its adapter before the strip is styled and bound; setViewPager comes
        // last, after the style setters. The indicator follows the selected tab, is 60 wide and
        // has rounded corners.
        viewPager.setAdapter(pageAdapter);
        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight(1);
        tabs.setTextColor(getResources().getColor(R.color.gray5A5));
        tabs.setSelectedTextColor(getResources().getColor(R.color.black19));
        tabs.setTextSize(16);
        tabs.setSelectedTextSize(16);
        tabs.setIndicatorinFollower(true);
        tabs.setIndicatorWeith(60);//指示器長度
        tabs.setindicatorinIsRoundRect(true);//设置圆角
        tabs.setViewPager(viewPager);

    }

    private void initTop() {
        // Tints the status bar with dark icons, makes the navigation bar white, and fits content
        // to the system windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorView).fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .init();
        // The toolbar back arrow goes through onBackResult rather than calling finish directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
        tvTitle.setText("模块详情");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_banner);
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
            }
        });
    }

    public void recordDetail(CustomizedtBean data) {

    }

    public void recordDetail2(Ticketing data) {
    }

    @Override
    public void recordDetail3(DeilBean data) {
        // Stored first, so the click handlers act on the same record that the views show.
        this.dataBean = data;
        // Fallback covers a null image URL and error covers a failed load; both show the default
        // module image.
        RequestOptions options1 = new RequestOptions()
                .fallback(R.mipmap.mk_default)
                .error(R.mipmap.mk_default);

        String imgUrl = data.getCommodty().getUrl();

        Glide.with(activity)
                .load(imgUrl)
                .apply(options1)
                .into(ivIcon);


        title.setText(data.getCommodty().getCommodityName());
        tvContent.setText(data.getCommodty().getDes());
        tvMoney.setText(data.getCommodty().getAmount());
        // The comment count arrives as a string; for example, "12" shows 12 with the comment
        // suffix, and "0" shows the no-comments text.
        int size = StringUtil.str2Int(data.getCommodty().getCommentSize());
        tvCommentNum.setText(size == 0 ? "暂无评论" : String.format("%s条评论", size));
        // An average score such as "4.5" sets 4.5 stars and shows "4.5" in tvNum; exactly 0 shows
        // the no-rating text instead.
        float star_num = StringUtil.str2Float(data.getCommodty().getAverageStat());
        star.setStar(star_num);
        tvNum.setText(star_num == 0 ? "暂无评分" : "" + star_num);

        phonNum = data.getCommodty().getPhone();
        // funcState sets which action rows are visible, the button label and the state code read
        // by onClick. Any value other than 0, 1, 3, 4 or 6 leaves the views and state as they
        // were.
        String funcState = data.getFuncState();

        switch (funcState) {
            // Case 0 is the free trial: the label shows the tryOut value in parentheses, and state
            // 3 sends a tap to addtry.
            case "0":
                rlContact.setVisibility(View.VISIBLE);
                rlAdd.setVisibility(View.VISIBLE);
                rlMycomment.setVisibility(View.GONE);
                rlMycomment2.setVisibility(View.GONE);
                tvAdd.setText("免费试用(" + StringUtil.textString(data.getCommodty().getTryOut()) + ")");
                tvState.setVisibility(View.VISIBLE);
                state = 3;
                break;
            // Case 1 shows the server hint in the open label and uses state 1, the order request.
            case "1":
                rlContact.setVisibility(View.VISIBLE);
                rlAdd.setVisibility(View.VISIBLE);
                rlMycomment.setVisibility(View.GONE);
                rlMycomment2.setVisibility(View.GONE);

                tvAdd.setText("立即开通(" + StringUtil.textString(data.getHint()) + ")");
                tvState.setVisibility(View.VISIBLE);
                state = 1;
                break;
            // Case 6 is a renewal without hint and with tvState hidden; llTixing follows isShow.
            case "6":
                tvAdd.setText("立即续费");
                rlContact.setVisibility(View.VISIBLE);
                rlAdd.setVisibility(View.VISIBLE);
                rlMycomment.setVisibility(View.GONE);
                rlMycomment2.setVisibility(View.GONE);

                tvState.setVisibility(View.GONE);
                state = 2;
                llTixing.setVisibility(isShow?View.VISIBLE:View.GONE);

                break;
            // Case 3 uses the same order action as case 1, but with no hint in the label and
            // tvState hidden.
            case "3":
                rlContact.setVisibility(View.VISIBLE);
                rlAdd.setVisibility(View.VISIBLE);
                rlMycomment.setVisibility(View.GONE);
                rlMycomment2.setVisibility(View.GONE);

                tvAdd.setText("立即开通");
                state = 1;
                tvState.setVisibility(View.GONE);
                llTixing.setVisibility(isShow?View.VISIBLE:View.GONE);
                break;
            // Case 4 is a renewal with hint; the contact row is hidden, and the comment row shows
            // only while the record is not yet evaluated, so a module is reviewed at most once
            // from here.
            case "4":
                tvAdd.setText("立即续费(" + StringUtil.textString(data.getHint()) + ")");
                rlContact.setVisibility(View.GONE);
                rlAdd.setVisibility(View.VISIBLE);
                if (data.isEvaluate()) {
                    //已经评价过了不可以再评价
                    rlMycomment.setVisibility(View.GONE);
                } else
                    rlMycomment.setVisibility(View.VISIBLE);
                rlMycomment2.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                state = 2;
                llTixing.setVisibility(isShow?View.VISIBLE:View.GONE);
                break;
            default:

                break;
        }

    }

    public void recordDetail4(USEBean data) {
    }

    public void recordDetail5(BaseResult data) {
    }

    public void recordDetail6(USEBean data) {
    }

    public void recordDetail7(List<CommentBean> data) {
    }

    public void recordDetail8(List<DeilBean.Vo> data) {
    }

    public void recordDetail9(DeilBean.Vo data) {
    }

    @OnClick({R.id.rl_mycomment2, R.id.rl_add, R.id.rl_contact, R.id.rl_mycomment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_contact:
                // With no phone number an error toast is shown; otherwise callPhone runs at once
                // only when PermitHelper.checkCallPermission returns true, and a later grant
                // result is handled in onRequestPermissionsResult.
                if (!StringUtil.isEmpty(phonNum)) {
                    if (PermitHelper.checkCallPermission(activity)) {
                        callPhone();
                    }
                } else
                    toastError("联系方式出错，请稍后再试！");
                break;
            case R.id.rl_mycomment:
                // Without a company id the user is sent to team verification and the handler
                // returns. With one, this case has no break and falls through into rl_mycomment2,
                // which repeats the check and opens the comment screen.
                if (StringUtil.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())){
                    activity.toastInfo("请先认证团队/企业");
                    IntentUtil.getInstance().putBoolean(false).goActivity(activity, TeamVerifyActivity.class);
                    return;
                }
            case R.id.rl_mycomment2:
                //立即评论
                if (StringUtil.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())){
                    activity.toastInfo("请先认证团队/企业");
                    IntentUtil.getInstance().putBoolean(false).goActivity(activity, TeamVerifyActivity.class);
                    return;
                }
                // The whole loaded record is passed under the serializable extra "commodity".
                IntentUtil.getInstance().putSerializable("commodity", dataBean).goActivity(activity, CommentInformationActivity.class);
                break;
            case R.id.rl_add:
                // Any order or trial request needs a company id; without one the user goes to team
                // verification, as for comments.
                if (StringUtil.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())){
                    activity.toastInfo("请先认证团队/企业");
                    IntentUtil.getInstance().putBoolean(false).goActivity(activity, TeamVerifyActivity.class);
                    return;
                }
                // States 1 and 2 send identical payloads: amount and commodity id from the record,
                // creator id and company id from the login info. State 3 asks for a trial with
                // tryOut converted to an int, so "3" gives 3.
                switch (state) {
                    case 1:
                        MyJsonBean myJsonBean = new MyJsonBean();
                        myJsonBean.setAmount(dataBean.getCommodty().getAmount());
                        myJsonBean.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId() + "");
                        myJsonBean.setCommodityId(dataBean.getCommodty().getId());
                        myJsonBean.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                        mPresenter.getCommodity(myJsonBean, 0);
                        break;
                    case 2:
                        MyJsonBean myJsonBean2 = new MyJsonBean();
                        myJsonBean2.setAmount(dataBean.getCommodty().getAmount());
                        myJsonBean2.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId() + "");
                        myJsonBean2.setCommodityId(dataBean.getCommodty().getId());
                        myJsonBean2.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                        mPresenter.getCommodity(myJsonBean2, 0);

                        break;
                    case 3:
                        mPresenter.addtry(dataBean.getCommodty().getId(), StringUtil.str2Int(dataBean.getCommodty().getTryOut()));

                        break;
                    default:
                }
                break;
            default:
                break;
        }
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_CALL_PHONE_REQUEST_CODE)
    private void callPhone() {
        IntentUtil.getInstance().call(this, "是否拨打电话", phonNum);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PermitHelper.PERMISSION_CALL_PHONE_REQUEST_CODE:
                // Starts true only when there is at least one result, so an empty array, as after
                // a cancelled request, counts as denied; a single denied entry also makes it
                // false.
                boolean isAllGranted = grantResults.length > 0;
                // 判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                // On denial, the user is sent to the app's details settings page to grant the
                // phone permission by hand.
                if (isAllGranted) {
                    callPhone();
                } else {
                    // 引导用户去应用详情页中手动打开权限
                    AppHelper.openAppDetails("拨打电话需要访问“电话”，请到 “应用信息 -> 权限”" +
                            " 中授予！", activity);
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onrefrsh(String message) {
        // Three messages reload the record: module data refresh, module comment refresh and order
        // payment success. The reload is skipped while detailId is empty.
        if ((message.equals("企业定制数据刷新")||message.equals("企业定制评论刷新")||message.equals("订单支付成功"))&&!StringUtil.isEmpty(detailId))
            mPresenter.recordCommodity(detailId);
    }
}
