/*
 * Shows the membership purchase screen: the user's name, plan status and expiry, a four-column
 * grid of benefits read from an assets JSON file, and a two-column list of packages filled when
 * recordDetail8 is called. initView sends the presenter requests, then builds the header, grid and
 * list; recordDetail9 sets the current package name. The chosen package is held in chooseDate. The
 * list binding reads it to highlight a row, setChooseItem writes it and updates the bottom price
 * bar, and the pay click reads it to build the order. Paying needs the agreement checkbox ticked
 * and a package chosen, then passes a MyJsonBean to the presenter's getCommodity.
 */
package com.galvitia.engine.activity.vip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.FileUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.WebViewActivity;
import com.galvitia.engine.model.bean.CommentBean;
import com.galvitia.engine.model.bean.CustomizedtBean;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.bean.MyJsonBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.bean.USEBean;
import com.galvitia.engine.model.entity.HomeEntity;
import com.galvitia.engine.model.entity.HomeItemEntity;
import com.galvitia.engine.presenter.CustMizedPresenter;
import com.galvitia.engine.view.CustMizedView;
import com.galvitia.engine.widget.appbar.AppBarStateChangeListener;
import com.galvitia.engine.widget.textview.TextViewNotLongClick;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VipPayActivity extends BaseNoTopBarActivity<CustMizedPresenter> implements CustMizedView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.text_view)
    TextViewNotLongClick textView;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;

    @BindView(R.id.recycler_gride)
    RecyclerView recyclerGride;
    QuickAdapter grideAdapter;
    RecyclerViewHelper grideViewHelper;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ll_bottomPrice)
    LinearLayout llBottomPrice;
    @BindView(R.id.tv_actual_money)
    TextView tvActualMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_taocan_name)
    TextView tvTaocanName;
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_vip_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The whole span text is passed to NoLineClickSpan, whose click handler opens the
        // agreement only when that text contains the agreement title, so the two strings must stay
        // in step.
        SpannableString hyperLink = new SpannableString("《用户付费服务协议》");
        hyperLink.setSpan(new NoLineClickSpan("" + hyperLink.toString()), 0, hyperLink
                .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.append("我已阅读并同意");
        textView.append(hyperLink);
        // Without LinkMovementMethod the ClickableSpan is drawn but never receives taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        mPresenter.vipList();
        // The current-package request is sent only when the logged-in user has a non-empty company
        // id.
        if (!StringUtil.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())){
            mPresenter.currentTaotan();
        }
        initBaseInfo();
        initTop();
        initGrideRecyclerView();
        initRecyclerView();

        //中划线
        tvTotalMoney.setPaintFlags(tvTotalMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Fills the header from the cached login info. day is DateUtil.differentDays(today, endTime)
     * minus one, so trial (0) and paid (1) plans show as active only when that count is at least
     * 2; a count of 1 gives day 0 and the expired label. Lifetime (2) ignores the date, and any
     * other type, including empty, shows not purchased.
     */
    private void initBaseInfo() {
        tvName.setText(StringUtil.textString(MyApplication.getApplication().getLoginInfo().getName()));
        String vipType = StringUtil.textString(MyApplication.getApplication().getLoginInfo().getVipType());
        String endTime = StringUtil.textString(MyApplication.getApplication().getLoginInfo().getEndTime());

        // vipType: 0是试用,1是正式,2是永久
        int day=0;
        // With no end time, day stays 0, so types 0 and 1 both show the expired label.
        if (!StringUtil.isEmpty(endTime)) {
            day = DateUtil.differentDays(DateUtil.str2Date(DateUtil.getSystemDate(), "yyyy-MM-dd"),
                    DateUtil.str2Date(endTime, "yyyy-MM-dd"))-1;
        }
        switch (vipType) {
            case "0":
                if (day>0){
                    tvState.setText("试用中");
                } else {
                    tvState.setText("已到期");
                }
                break;
            case "1":
                if (day>0){
                    tvState.setText("生效中");
                } else {
                    tvState.setText("已到期");
                }
                break;
            case "2":
                tvState.setText("永久用户");
                break;
            default:
                tvState.setText("未购买");
                break;
        }
        // The expiry line is left as it is when there is no end time.
        if (!StringUtil.isEmpty(endTime)){
            tvEndtime.setText(String.format("%s 到期", endTime));
        }
    }

    /**
     * The status bar is made transparent, so the toolbar would sit beneath it. The margin below
     * pushes the toolbar down by the system status_bar_height dimension, which is looked up by
     * name and skipped when its id or size is 0.
     */
    private void initTop() {

        ImmersionBar.with(activity)
                .transparentStatusBar()
                .navigationBarColor(R.color.black2d3)
                .statusBarDarkFont(true, 0.5f)
                .init();

        //修复状态栏占位
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            int statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            if (statusBarHeight > 0) {
                CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                params.setMargins(0, statusBarHeight, 0, 0);
                toolbar.setLayoutParams(params);
            }
        }
        //修复角标返回键
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        // Starts with the white back icon to match the expanded header before any offset callback
        // fires.
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);

        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_banner);
        Palette.from(bitmap).generate(new Palette
                .PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
            }
        });

        // The expanded header uses a white title and back icon; the collapsed state and any
        // intermediate state both use black.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_white);
                } else if (state == State.COLLAPSED) {
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
                    //折叠状态
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                    toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
                    //中间状态
                }
            }
        });
    }

    /**
     * The grid uses four columns and gets a fixed height from its item count, so it does not
     * scroll on its own inside the page.
     */
    private void initGrideRecyclerView() {
        grideAdapter = getGrideAdapter();
        grideViewHelper = RecyclerViewHelper.builder().
                openLoadAnimation().
                setRefreshing(true).
                setRecyclerViewStyle(this, recyclerGride, 4).
                setRecyclerViewAdapter(grideAdapter);

        List<HomeItemEntity> list = listHomeItems();

        grideAdapter.setList(list);
        // Sizing is done from the same list just given to the adapter.
        resetRecyleViewHeight4(recyclerGride, list.size());
    }

    /**
     * The selected package, or null. Row binding and the pay click read it; only setChooseItem
     * writes it.
     */
    DeilBean.Vo chooseDate=null;

    /**
     * Two-column package list; its rows arrive later through recordDetail8.
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();
        viewHelper = RecyclerViewHelper.builder().
                openLoadAnimation().
                setRefreshing(true).
                setRecyclerViewStyle(this, recyclerView, 2).
                setRecyclerViewAdapter(mAdapter);
    }

    private QuickAdapter getGrideAdapter() {
        return new QuickAdapter<HomeItemEntity, QuickHolder>(R.layout.recycler_item_vip) {
            @Override
            protected void bindViewHolder(final QuickHolder helper, final HomeItemEntity item, int postion) {
                helper.setText(R.id.tv_name, item.getName());
                ImageView image = (ImageView) helper.getView(R.id.iv_icon);
                // FileUtil resolves the item's imageUrl string to a resource id, which is set as
                // the icon's background.
                int id = FileUtil.getMipmapImage(item.getImageUrl());
                image.setBackground(activity.getResources().getDrawable(id));
            }

            @Override
            protected void onItemClick(HomeItemEntity item, int postion) {
            }

        };
    }

    //清单列表
    public QuickAdapter getAdapter() {
        return new QuickAdapter<DeilBean.Vo, QuickHolder>(R.layout.layout_vip_taocan) {
            @Override
            protected void bindViewHolder(final QuickHolder helper, final DeilBean.Vo item, int postion) {
                // tv_name4 shows amount minus discounts at two decimals, so amount 1000 and
                // discounts 200 give ￥800.00. tv_name5 shows the full amount, struck through
                // below. The tv_type label is 1-based: position 0 shows 套餐1.
                helper.setText(R.id.tv_name1, String.format("%s", StringUtil.textString(item.getCommodityName())))
                        .setText(R.id.tv_name2,String.format("%s", "不限人数"))
                        .setText(R.id.tv_name3, String.format("%s", "模块运营维护"))
                        .setText(R.id.tv_name4,String.format("￥%s", new BigDecimal(item.getAmount()).subtract(new BigDecimal(item.getDiscounts())).setScale(2).toString()))
                        .setText(R.id.tv_name5,String.format("￥%s", StringUtil.strToDoubleStr(item.getAmount())))
                        .setText(R.id.tv_type,String.format("套餐%s", postion+1));

                TextView tvid=   (TextView) helper.getView(R.id.tv_name5);
                tvid.setPaintFlags(tvTotalMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                RelativeLayout rlContent = (RelativeLayout) helper.getView(R.id.rl_content);
                // A row is highlighted when its id equals the selected package's id rather than by
                // object identity, so the selection still matches rows after replaceData supplies
                // new objects with the same ids.
                if (chooseDate!=null&&chooseDate.getId().equals(item.getId())){
                    rlContent.setBackground(getResources().getDrawable(R.drawable.bg_org_stockorg_radius8));
                    helper.setTextColor(R.id.tv_name1,getResources().getColor(R.color.brown_522));
                    helper.setTextColor(R.id.tv_name2,getResources().getColor(R.color.brown_5b3));
                    helper.setTextColor(R.id.tv_name3,getResources().getColor(R.color.brown_5b3));
                    helper.setVisibility(true,R.id.iv_icon);
                } else {
                    rlContent.setBackground(getResources().getDrawable(R.drawable.bg_grey_radius8));
                    helper.setTextColor(R.id.tv_name1,getResources().getColor(R.color.black2d3));
                    helper.setTextColor(R.id.tv_name2,getResources().getColor(R.color.gray_5e6));
                    helper.setTextColor(R.id.tv_name3,getResources().getColor(R.color.gray_5e6));
                    helper.setVisibility(false,R.id.iv_icon);
                }
            }

            @Override
            protected void onItemClick(DeilBean.Vo item, int postion) {
                // setChooseItem updates the bottom bar; notifyDataSetChanged then rebinds every
                // row, so the old highlight clears and the new one appears.
                setChooseItem(item);

                notifyDataSetChanged();
            }

        };
    }

    /**
     * Keeps the bottom bar in step with chooseDate. A package shows the discounted price (same
     * arithmetic as tv_name4, without the currency sign) and the struck-through yearly amount;
     * null shows the choose prompt and hides the price bar.
     */
    private void setChooseItem(DeilBean.Vo item) {
        chooseDate=item;
        if (chooseDate!=null){
            tvChoose.setVisibility(View.GONE);
            llBottomPrice.setVisibility(View.VISIBLE);
            tvActualMoney.setText(new BigDecimal(item.getAmount()).subtract(new BigDecimal(item.getDiscounts())).setScale(2).toString());
            tvTotalMoney.setText(String.format("￥%s/年", StringUtil.strToDoubleStr(item.getAmount())));
        } else {
            tvChoose.setVisibility(View.VISIBLE);
            llBottomPrice.setVisibility(View.GONE);
        }

    }

    @Override
    public void recordDetail(CustomizedtBean data) {

    }

    @Override
    public void recordDetail2(Ticketing data) {

    }

    @Override
    public void recordDetail3(DeilBean data) {

    }

    @Override
    public void recordDetail4(USEBean data) {

    }

    @Override
    public void recordDetail5(BaseResult data) {
    }

    @Override
    public void recordDetail6(USEBean data) {

    }

    @Override
    public void recordDetail7(List<CommentBean> commentBeanList) {

    }

    /**
     * A null list is treated as empty. The first package is selected before the rows are replaced,
     * so the rebind shows it highlighted and pay works without a tap. An empty list leaves any
     * earlier selection unchanged.
     */
    @Override
    public void recordDetail8(List<DeilBean.Vo> orderData) {
        List<DeilBean.Vo> list = null;
        list = new ArrayList<>();
        if (orderData == null) {
            orderData = list;
        }
        viewHelper.loadingComplete();
        if (orderData != null&&orderData.size()>0) {
            setChooseItem(orderData.get(0));
        }
        if (orderData != null)
        mAdapter.replaceData(orderData);
    }

    @Override
    public void recordDetail9(DeilBean.Vo currentVipData) {
        // Shows the current package's name, falling back to the trial label when the data is null
        // or its name is empty.
        String vipName="试用套餐";
        if (currentVipData==null){
            tvTaocanName.setText(String.format("%s", vipName));
        } else {
            vipName=StringUtil.textString(currentVipData.getCommodityName());
            tvTaocanName.setText(String.format("%s", !StringUtil.isEmpty(vipName)?vipName:"试用套餐"));
        }
    }

    @Override
    protected CustMizedPresenter createPresenter() {
        return new CustMizedPresenter(this, this);
    }


    /**
     * Gives the grid a fixed height of 94dp per row of four cells, rounding up: 5 items give 5/4 =
     * 1 plus 1 for the remainder, so 2 rows and 188dp. An empty list still reserves one row.
     * Nested scrolling is turned off so the outer layout does the scrolling.
     */
    public void resetRecyleViewHeight4(RecyclerView recycler, int size) {
        if (size == 0) {
            size = 1;
        }
        try {
            int orheight = WindowUtil.dip2px(activity, 94);
            int columt = 4;
            int recordHeight = size / columt + (size % columt > 0 ? 1 : 0);
            if (recordHeight <= 0) recordHeight = 1;
            int height = orheight * recordHeight;
            if (recordHeight != 0) {
                //修改listview的高度
                ViewGroup.LayoutParams params = recycler.getLayoutParams();
                params.height = height;
                recycler.setLayoutParams(params);
                recycler.setHasFixedSize(true);
                recycler.setNestedScrollingEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the grid items from the assets file vippay.txt. Returns null when the JSON does not
     * parse into a HomeEntity; otherwise returns a new list with its items in order.
     */
    public List<HomeItemEntity> listHomeItems() {
        String jsonString = FileUtil.getAssetsFile("vippay.txt");
        HomeEntity entity = GsonUtil.fromJson(jsonString, HomeEntity.class);
        ArrayList<HomeItemEntity> list = null;
        if (entity != null) {
            list = new ArrayList<>();
            for (HomeItemEntity item : entity.getItems()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Clickable span drawn without an underline; it keeps the text it was built with and acts on
     * that text when clicked.
     */
    public class NoLineClickSpan extends ClickableSpan {
        String text;

        public NoLineClickSpan(String text) {
            super();
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // 设置无下滑线
        }

        @Override
        public void onClick(View widget) {
            processHyperLinkClick(text);
        }

        //点击超链接后的操作
        private void processHyperLinkClick(String click) {
            // Only text containing the agreement title opens a page: WebViewActivity receives the
            // title under Config.IntentKey.NAME, plus the agreement URL.
            if (click.contains("用户付费服务协议")) {
                //网页协议
                IntentUtil.getInstance()
                        .putString(Config.IntentKey.NAME, "用户付费服务协议")
                        .putString(Config.Common.URL_FUFEI_XIEYI)
                        .goActivity(activity, WebViewActivity.class);
            }
        }

    }

    /**
     * The checks run in order, so an unticked agreement is reported before a missing package. The
     * order carries the package's amount and id, the login's id as a string and its company id,
     * and is passed to getCommodity together with the value 1.
     */
    @OnClick({R.id.btn_pay})
    public void onClick() {
        if (!cbAgreement.isChecked()) {
            toastError("付费前需阅读并同意用户付费服务协议");
            return;
        }
        if (chooseDate==null){
            toastError("请选择套餐");
            return;
        }

        MyJsonBean jsonBean = new MyJsonBean();
        jsonBean.setAmount(chooseDate.getAmount()); //￥元
        jsonBean.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId()+""); //用户Id
        jsonBean.setCommodityId(chooseDate.getId()); //商品id
        jsonBean.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());

        mPresenter.getCommodity(jsonBean, 1);
    }
}
