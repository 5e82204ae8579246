/*
 * Shows the workbench tab: a banner of company promotions, the company or team header with logo or
 * name initials, and an expandable grid of menu sections built from MenuHelper. CompanyPresenter
 * delivers banners back through getCompanyBanner, while requestMsg reloads banners, menus and the
 * message count on first view, on each resume, on pull-to-refresh and on update events from
 * EventBus. Every entry point that leads to a feature (header buttons and menu items) first checks
 * login, then company membership, then the MainPresenter isDueTo check, stopping at the first one
 * that fails. The fragment registers with EventBus when the view is built or resumed and
 * unregisters in onDestroy.
 */
package com.galvitia.engine.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ConstructionActivity;
import com.galvitia.engine.activity.EditBenchPlatdormActivity;
import com.galvitia.engine.activity.WebViewActivity;
import com.galvitia.engine.activity.order.CompanyCustomActivity;
import com.galvitia.engine.activity.order.CompanyCustomDetailActivity;
import com.galvitia.engine.activity.user.LoginWithCodeActivity;
import com.galvitia.engine.activity.user.TeamVerifyActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.MenuHelper;
import com.galvitia.engine.madapter.platform.ItemClickListener;
import com.galvitia.engine.madapter.platform.Section;
import com.galvitia.engine.madapter.platform.SectionedExpandableLayoutHelper;
import com.galvitia.engine.model.data.BannerData;
import com.galvitia.engine.model.data.WorkbenchData;
import com.galvitia.engine.model.entity.HomeItemEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntity;
import com.galvitia.engine.presenter.CompanyPresenter;
import com.galvitia.engine.presenter.MainPresenter;
import com.galvitia.engine.view.CompanyView;
import com.galvitia.engine.view.MainView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlatformFragment extends BaseFragment<CompanyPresenter> implements CompanyView , ItemClickListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_dzrk)
    ImageView iv_dzrk;
    private SectionedExpandableLayoutHelper sectionedExpandableLayoutHelper;

    public static PlatformFragment newInstance() {
        return new PlatformFragment();
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber is registered twice, so both registration points
        // check isRegistered first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The helper owns the RecyclerView adapter and sections; initItemRecycler rebuilds it, and
        // it drives the swipe-refresh spinner that getCompanyBanner turns off.
        sectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper(activity, recyclerView, this, 4);
        sectionedExpandableLayoutHelper.setSwipeRefresh(swipeRefresh);
        sectionedExpandableLayoutHelper.setOnRefreshListener(new ScrollListener() {
            @Override
            public void onRefresh() {
                requestMsg();
            }
        });
        // This first load runs when the view is built; onResume calls requestMsg again, so each
        // return to this tab reloads everything.
        requestMsg(); // 获取菜单数据

        iv_dzrk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().goActivity(activity, CompanyCustomActivity.class);
            }
        });
    }

    /**
     * Starts the banner request, rebuilds the menu synchronously from MenuHelper, then asks for
     * the message count; any exception skips the steps after it and is discarded.
     */
    public void requestMsg(){
        try {
            mPresenter.companyBanner();
            initItemRecycler();
            // An anonymous MainPresenter subclass with no overrides is created only to call
            // msgCount.
            new MainPresenter(activity) {
            }.msgCount();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        requestMsg();  // 获取顶部banner

        // A non-empty token selects the logged-in header; otherwise the header shows the company
        // icon and a "未登录" label that opens the code login screen when tapped.
        if (!TextUtils.isEmpty(MyApplication.getApplication().getToken())) {
            String companyName = MyApplication.getApplication().getLoginInfo().getCompanyName();
            // The text badge shows whatever DataHelper.getShortName returns for the login name; it
            // stays as the fallback when no logo image is shown.
            tvIcon.setText(String.format("%s", DataHelper.getShortName(MyApplication.getApplication().getLoginInfo().getName())));
            tvIcon.setBackground(getResources().getDrawable(R.drawable.bg_hedui_jia));
            if (TextUtils.isEmpty(companyName)) {
                tvIcon.setVisibility(View.VISIBLE);
                tvCompanyName.setText("未加入任何企业/团队");
                ivLogo.setVisibility(View.GONE);
            } else {
                tvCompanyName.setText(companyName);
                // With no cached team info, a MainPresenter runs verifyInfo and the logo is set
                // from its verifyInfo callback; the other callbacks are left empty, so only that
                // path updates the header.
                if (MyApplication.getApplication().teamInfo == null) {
                    new MainPresenter(activity, new MainView() {
                        @Override
                        public void getWorkbench(WorkbenchData workbenchData) {

                        }

                        @Override
                        public void onRefrsh(Boolean isVisible) {
                        }

                        @Override
                        public void verifyInfo() {
                            setCompanyLogo();
                        }

                        @Override
                        public void getWorkbenchBanner(List<BannerData> list) {

                        }
                    }).verifyInfo();
                } else {
                    setCompanyLogo(); // 设置 公司or团队 logo
                }
            }
        } else {
            tvIcon.setText("");
            tvIcon.setBackground(getResources().getDrawable(R.mipmap.icon_gongsi));
            tvCompanyName.setText("未登录");
            tvCompanyName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MyApplication.getApplication().isLogin()) {  //未登录 跳转到登录
                        IntentUtil.getInstance().putBoolean(false).putBoolean("isBuriedpoints",true).goActivity(activity, LoginWithCodeActivity.class);
                    }
                }
            });
            ivLogo.setVisibility(View.GONE);
            tvIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected CompanyPresenter createPresenter() {
        return new CompanyPresenter(activity, this);
    }

    public void setCompanyLogo() {
        // The image replaces the text badge only when team info exists and has a non-empty logo
        // URL; Glide shows the company icon if the URL is null or loading fails.
        if (MyApplication.getApplication().teamInfo!=null&&!TextUtils.isEmpty(MyApplication.getApplication().teamInfo.getLogoUrl())) {
            ivLogo.setVisibility(View.VISIBLE);
            tvIcon.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions().fallback(R.mipmap.icon_gongsi).error(R.mipmap.icon_gongsi);
            Glide.with(activity).load(MyApplication.getApplication().teamInfo.getLogoUrl()).apply(options).into(ivLogo);
        } else {
            ivLogo.setVisibility(View.GONE);
            tvIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ll_dzrk and iv_dzrk both open the custom-feature list, though iv_dzrk also gets a direct
     * listener in initView that skips the checks below.
     */
    @OnClick({R.id.ll_dzrk, R.id.tv_edit, R.id.iv_dzrk})
    public void onClick(View view) {
        if (!MyApplication.getApplication().isLogin()) {  //未登录 跳转到登录
            IntentUtil.getInstance().putBoolean(false).putBoolean("isBuriedpoints",true).goActivity(activity, LoginWithCodeActivity.class);
            return;
        }

        if (TextUtils.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())) {  //未加入企业 跳转到 认证
            activity.toastInfo("请先认证团队/企业");
            IntentUtil.getInstance().putBoolean(false).goActivity(activity, TeamVerifyActivity.class);
            return;
        }
        // Two separate MainPresenter instances are created, one to test the state and one to open
        // the renewal window with the current login info.
        if (new MainPresenter(activity).isDueTo()) { //试用期过期 跳转续费界面
            new MainPresenter(activity).jumpWindows(MyApplication.getApplication().getLoginInfo());
            return;
        }

        switch (view.getId()) {
            case R.id.ll_dzrk:
            case R.id.iv_dzrk:
                IntentUtil.getInstance().goActivity(activity, CompanyCustomActivity.class);
                break;
            case R.id.tv_edit:
                IntentUtil.getInstance().goActivity(activity, EditBenchPlatdormActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_platform;
    }

    // 企业宣传
    @Override
    public void getCompanyBanner(List<BannerData> data) {
        // If bannerData is null or binding fails, the exception is printed here and the spinner
        // has already been stopped.
        try {
            sectionedExpandableLayoutHelper.setRefreshing(false);
            initBanner(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initBanner(final List<BannerData> bannerData) {
        // Images are taken from each item's value in list order, so a banner position maps
        // straight back to the same index of bannerData in the click handler.
        List<String> datas = new ArrayList<>();
        for (BannerData e : bannerData) {
            datas.add(e.getValue());
        }
        banner.setAdapter(new BannerImageAdapter<String>(datas) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //图片加载自己实现
                Glide.with(holder.itemView).load(data).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(holder.imageView);
            }
        }).addBannerLifecycleObserver(null).setIndicator(new CircleIndicator(activity));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                BannerData banner = bannerData.get(position);

                // Banners with an empty URL do nothing when clicked; otherwise the URL and banner
                // name are passed to WebViewActivity.
                if (!StringUtil.isEmpty(banner.getUrl())) {
                    IntentUtil.getInstance().putString(banner.getUrl()).putString(Config.IntentKey.NAME, banner.getName()).goActivity(activity, WebViewActivity.class);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemChangeEvent(EventBusEntity entity) {
        // Only events flagged as update trigger a full reload; null events and others are ignored.
        if (entity != null && entity.isUpdate()) {
            requestMsg();
        }
    }


    /***
     * 工作台的 recyclier 菜单
     */
    private void initItemRecycler() {
        // Sections are cleared before the view-binding check, so an unbound view still ends up
        // with an empty helper.
        sectionedExpandableLayoutHelper.clearAll();
        List<HomeItemEntity> data = new ArrayList<>();

        data.addAll(MenuHelper.getInstance().getListPlatformItems());

        //视图未绑定时不处理
        if (recyclerView == null) {
            return;
        }
        //空数据 提示
        if (data.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        if (llNoData != null) {
            llNoData.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(View.VISIBLE);

        // Each group becomes one section named after the group, holding a copy of its permissions;
        // a null permission list gives an empty section.
        for (int i = 0; i < data.size(); i++) {
            List<HomeItemEntity> lists = new ArrayList<>();
            List<HomeItemEntity> permission = data.get(i).getPermissions();
            if (permission == null) {
                permission = new ArrayList<>();
            }
            lists.addAll(permission);
            //添加配置item
            if (i == data.size() - 1 && !lists.contains(MenuHelper.getInstance().addDefaultItem())) {
                lists.add(MenuHelper.getInstance().addDefaultItem());
            }
            sectionedExpandableLayoutHelper.addSection(data.get(i).getName(), lists);
        }
        // A single notify after all sections are added refreshes the whole grid.
        sectionedExpandableLayoutHelper.notifyDataSetChanged();
    }

    @Override
    public void itemClicked(Section section) {

    }

    @Override
    public void itemClicked(HomeItemEntity menu) {
        if (!MyApplication.getApplication().isLogin()) {  //未登录 跳转到登录
            IntentUtil.getInstance().putBoolean(false).putBoolean("isBuriedpoints",true).goActivity(activity, LoginWithCodeActivity.class);
            return;
        }
        if (TextUtils.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())) {  //是否已加入团队 或企业
            activity.toastInfo("请先认证团队/企业");
            IntentUtil.getInstance().putBoolean(false).goActivity(activity, TeamVerifyActivity.class);
            return;
        }
        if (new MainPresenter(activity).isDueTo()) {
            new MainPresenter(activity).jumpWindows(MyApplication.getApplication().getLoginInfo());
            return;
        }

        Intent intent;

        // Items without a commodity id always resolve through the presenter by Android class name;
        // custom features compare the current time with their end time first.
        if (TextUtils.isEmpty(menu.getCommodityId())) {
            intent = mPresenter.getPlatformIntent(menu.getAndroidClassName());
        } else {  //定制功能
            int index = DateUtil.timeFormatCompare(DateUtil.getNowTimeFormat("yyyy-MM-dd HH:mm:ss"), menu.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // Only a comparison result of 1 opens the custom-feature detail for that commodity id;
            // any other result falls back to the class-name lookup.
            if (index == 1) {
                intent = new Intent(activity, CompanyCustomDetailActivity.class);
                intent.putExtra("detailId", menu.getCommodityId());
                intent.putExtra("boolean", true);
            } else {
                intent = mPresenter.getPlatformIntent(menu.getAndroidClassName());
            }
        }

        // When no intent can be resolved, ConstructionActivity is opened instead, so a menu tap
        // always starts some screen.
        if (intent == null) {
            intent = new Intent(activity, ConstructionActivity.class);
        }
        // For urlAddr "u", user id "7", company "3" and project "5", the extra becomes "u" +
        // URL_Tag + "7&companyId=3&projectId=5"; it is added to every intent, including the detail
        // and fallback ones.
        intent.putExtra("WEB_URL", menu.getUrlAddr() + Config.Common.URL_Tag + MyApplication.getApplication().getLoginInfo().getId() + "&companyId=" + MyApplication.getApplication().getLoginInfo().getCompanyId() + "&projectId=" + MyApplication.getApplication().getProjectId());
        intent.putExtra("boolean", true);
        intent.putExtra("titleName", menu.getName());

        if (intent != null) {
            activity.startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
