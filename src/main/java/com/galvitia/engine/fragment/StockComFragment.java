/*
 * Shows a paged, pull-to-refresh list of stock in/out records for the category carried by the
 * PickerItem in the fragment's arguments. The `page` field holds the paging state. The
 * ScrollListener resets or advances `page` and asks StockPresenter.listComInOutStore for that
 * page. listStoreInOut then replaces the adapter data on page 1 or appends to it on later pages.
 * The fragment's own type picks how every row is bound: initInData for "库存录入" and initOutData
 * otherwise. After that, productAppend adds an expandable product list whose open state is stored
 * on the item. ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.stock.StockSureInActivity;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.data.stock.StoreData;
import com.galvitia.engine.model.data.stock.StoreInOutDetailData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.StockPresenter;
import com.galvitia.engine.view.StockView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.NoDataView;

import java.util.List;

/**
 * Create instances through newInstance, because onCreate reads the PickerItem from the arguments
 * bundle and has no other source for it.
 */
public class StockComFragment extends BaseFragment<StockPresenter> implements StockView {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.view_no_data)
    NoDataView viewNoData;


    /**
     * Built once in initRecyclerView; listStoreInOut calls its loadingComplete when a page
     * arrives.
     */
    RecyclerViewHelper viewHelper;


    /**
     * Its getType() is sent with every list request and decides which row binder runs and whether
     * product reasons are shown.
     */
    PickerItem bean;

    /**
     * The same key is used by newInstance to store the PickerItem and by onCreate to read it back.
     */
    private static final String ARGUMENT_LIST = "bean";

    /**
     * Created in initRecyclerView, which runs from initView. onResume calls it directly, so
     * initView must have run before the first resume.
     */
    private ScrollListener listener;
    QuickAdapter mAdapter;
    Unbinder unbinder;
    /**
     * One-based page number. Only page 1 replaces the list; any higher value appends to it.
     */
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so that bean is set before initView and initData use it.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static StockComFragment newInstance(PickerItem bean) {
        StockComFragment fragment = new StockComFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        // First request; page still holds its initial value of 1, so the result replaces the
        // adapter's contents.
        mPresenter.listComInOutStore(bean.getType(), page);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes listStoreInOut replace the list rather than append to it.
                page = 1;
                mPresenter.listComInOutStore(bean.getType(), page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // After pages 1 and 2 are loaded, the next scroll to the end requests page 3, and
                // its rows are appended.
                page++;
                mPresenter.listComInOutStore(bean.getType(), page);
            }
        };
        // The adapter is wrapped for load-more, and the listener receives both swipe refreshes and
        // end-of-list events. Divider style uses a value of 5.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyleLine(activity, recyclerView, 5)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, which discards any extra pages loaded before.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        // Rows use recycler_item_stock_inout. Tapping a row does nothing; only the confirm button
        // and the append toggle react to taps.
        return new QuickAdapter<StoreInOutDetailData, QuickHolder>(R.layout.recycler_item_stock_inout) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StoreInOutDetailData item, int postion) {
                // The choice uses the fragment's type, not the row's. Only an exact "库存录入" uses
                // the inbound binder, and every other value, including "出库", uses the outbound
                // one.
                if ("库存录入".equals(bean.getType())) {
                    initInData(helper, item);
                } else {
                    initOutData(helper, item);
                }
                /**
                 *  追加 逻辑
                 */
                productAppend(helper, item);
            }

            @Override
            protected void onItemClick(StoreInOutDetailData item, int postion) {

            }
        };
    }

    /**
     * Fills ll_item_list with one inflated view_list_product per ProductData and wires the toggle
     * that shows or hides that list.
     */
    private void productAppend(QuickHolder helper, StoreInOutDetailData item) {
        LinearLayout llProductDetail = helper.getView(R.id.ll_product_detail);
        LinearLayout llItem = helper.getView(R.id.ll_item_list);
        LinearLayout llAppend = helper.getView(R.id.ll_append);
        ImageView ivAppend = helper.getView(R.id.iv_append);
        TextView tvAppend = helper.getView(R.id.tv_append);
        // A category count of 0 hides the whole product area and returns before getItemList is
        // read.
        if (item.getCategory() == 0) {
            llProductDetail.setVisibility(View.GONE);
            return;
        }
        llProductDetail.setVisibility(View.VISIBLE);
        // Holders are recycled, so the previous item's product views must be removed or they would
        // stay alongside the new ones.
        llItem.removeAllViews();

        // Restores the open or closed state the user last chose for this item, so a recycled row
        // does not inherit another item's state.
        if (item.isShowAppend()) {
            llItem.setVisibility(View.VISIBLE);
            ivAppend.setRotation(180);
            tvAppend.setText("收起更多");
        } else {
            llItem.setVisibility(View.GONE);
            ivAppend.setRotation(0);
            tvAppend.setText("展开更多");
        }
        for (int i = 0; i < item.getItemList().size(); i++) {
            ProductData data = item.getItemList().get(i);
            LinearLayout productLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_list_product, null);
            ((TextView) productLayout.findViewById(R.id.tv_brand)).setText(StringUtil.replaceEmptyLine(data.getModel()));
            LinearLayout llReason = productLayout.findViewById(R.id.ll_reason);
            TextView tvReason = productLayout.findViewById(R.id.tv_reasom);
            // A reason line, filled from each product's remark, appears only when the fragment
            // type is "出库" and the row type is "退货".
            if (bean.getType().equals("出库") && StringUtil.textString(item.getType()).equals("退货")) {
                llReason.setVisibility(View.VISIBLE);
                tvReason.setText(StringUtil.textString(data.getRemark()));
            } else {
                llReason.setVisibility(View.GONE);
            }

            TextView tvStore = productLayout.findViewById(R.id.tv_store);
            // A non-empty checkNum takes precedence. With unit "kg", an empty checkNum and
            // operNumber "5" show "5 kg", while checkNum "4" shows "4 kg".
            if (TextUtils.isEmpty(data.getCheckNum())) {
                tvStore.setText(StringUtil.textString(data.getOperNumber()) + " " + StringUtil.textString(data.getUnit()));
            } else {
                tvStore.setText(StringUtil.textString(data.getCheckNum()) + " " + StringUtil.textString(data.getUnit()));
            }

            ((TextView) productLayout.findViewById(R.id.tv_no)).setText(StringUtil.replaceEmptyLine(data.getName()));
            ((TextView) productLayout.findViewById(R.id.tv_name)).setText(StringUtil.textString(data.getBrand()));
            llItem.addView(productLayout);
        }
        // A new listener is set on every bind, so it always refers to the current item. It decides
        // from llItem's current visibility and writes the result back to the item so the next bind
        // restores it.
        llAppend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llItem.getVisibility() == View.GONE) {
                    item.setShowAppend(true);
                    llItem.setVisibility(View.VISIBLE);
                    ivAppend.setRotation(180);
                    tvAppend.setText("收起更多");
                } else {
                    item.setShowAppend(false);
                    llItem.setVisibility(View.GONE);
                    ivAppend.setRotation(0);
                    tvAppend.setText("展开更多");
                }
            }
        });
    }

    /**
     * 入库
     *
     * @param helper
     * @param item
     */
    private void initInData(QuickHolder helper, StoreInOutDetailData item) {
        // Binds an inbound row: the type label and colour, person field, attachments, date,
        // category count, state badge, and the confirm button.
        LinearLayout llMatter = helper.getView(R.id.ll_matter);
        LinearLayout llFujian = helper.getView(R.id.ll_fujian);
        LinearLayout llFuJianWeb = helper.getView(R.id.ll_fu_jian_web);
        // Cleared before any attachment views are added, for the same reason as the product list:
        // recycled holders keep their children.
        llFuJianWeb.removeAllViews();
        List<FileEntity> files = item.getFiles();
        // Several source types share a label. "库存录入" and "入库" both show "库存录入", "调拨" and "调拨入库"
        // show "调拨入库", and any type not listed falls into the purchase branch.
        switch (item.getType()) {
            case "库存录入":
            case "入库":
                helper.setText(R.id.tv_type, "库存录入");
                llMatter.setVisibility(View.GONE);
                llFujian.setVisibility(View.GONE);
                helper.setText(R.id.tv_1, "录入人员：").setText(R.id.tv_1_name, item.getOperateName());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.blue338));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_diaobo);
                break;
            case "物料归还":
                helper.setText(R.id.tv_type, item.getType());
                llMatter.setVisibility(View.VISIBLE);
                llFujian.setVisibility(View.GONE);
                helper.setText(R.id.tv_1, "归还人员：").setText(R.id.tv_1_name, item.getCreatedByName()).setText(R.id.tv_7_name, item.getMatter());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.blue338));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_diaobo);
                break;
            case "调拨":
            case "调拨入库":
                helper.setText(R.id.tv_type, "调拨入库");
                llMatter.setVisibility(View.VISIBLE);
                llFujian.setVisibility(View.VISIBLE);
                // One FileShowView is created per attachment. Each receives the whole list plus
                // its own index i, and attachments appear only for transfer rows.
                if (files != null) {
                    for (int i = 0; i < files.size(); i++) {
                        FileShowView fileView = new FileShowView(activity);
                        fileView.setData(files, i, 1);
                        fileView.setViewListener(activity);
                        llFuJianWeb.addView(fileView);
                    }
                }
                helper.setText(R.id.tv_1, "调出仓库：").setText(R.id.tv_1_name, item.getDepotName()).setText(R.id.tv_7_name, item.getMatter());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.blue338));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_diaobo);
                break;
            case "采购入库":
            case "公司采购":
            case "当地采购":
            // Unknown types are shown as "采购入库" in green, like the three purchase types above.
            default:
                helper.setText(R.id.tv_type, "采购入库");
                llMatter.setVisibility(View.GONE);
                llFujian.setVisibility(View.GONE);
                helper.setText(R.id.tv_1, "发起人：").setText(R.id.tv_1_name, item.getCreatedByName());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.green_2FD));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_wuliaolingyong);
                break;
        }

        // The date and count fields are common to all inbound types. For example, a category of 3
        // renders as "共3款产品", and an empty or null operator name leaves tv_6_name blank.
        helper.setText(R.id.tv_2, "入库日期：").setText(R.id.tv_2_name, StringUtil.textString(item.getCreatedTime()))//入库时间
                .setText(R.id.tv_3, "类型数量：").
                setText(R.id.tv_6_name, (!TextUtils.isEmpty(item.getOperateName()) && item.getOperateName() != null) ? item.getOperateName() + "" : "")//操作人员显示
                .setText(R.id.tv_3_name, String.format("共%s款产品", item.getCategory() + ""))
                .setText(R.id.tv_state, item.getState());

        // Only "待核对" gets the orange badge; every other state uses grey.
        if (item.getState().equals("待核对")) {
            helper.setTextColor(R.id.tv_state, activity.getResources().getColor(R.color.orange663));
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.bg_stock_state_dairuku);
        } else {
            helper.setTextColor(R.id.tv_state, activity.getResources().getColor(R.color.gray_9FA));
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.bg_stock_state_yiruku);
        }

        // Set explicitly on each bind because the visibility of a recycled holder would otherwise
        // persist.
        helper.setVisibility(true, R.id.ll_OperateName);
        //“已入库”：所有人都不显示按钮；其他状态：核对人且有核对权限时显示
        if ("已入库".equals(item.getState())) {
            helper.getView(R.id.btn_sure_ruku).setVisibility(View.GONE);
        } else {
            // Both conditions must hold: the record's checkUser must equal the logged-in user's
            // id, and the user must have the permission "workbench:inoutstock:check".
            if (StringUtil.textString(item.getCheckUser()).equals(MyApplication.getApplication().getLoginInfo().getId())
                    && PermissionHelper.getInstance().isPermission("workbench:inoutstock:" + "check")) {
                helper.getView(R.id.btn_sure_ruku).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.btn_sure_ruku).setVisibility(View.GONE);
            }
        }


        // The listener is attached even when the button is hidden. It opens StockSureInActivity
        // with the item's id and the whole item.
        helper.getView(R.id.btn_sure_ruku).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().putString(item.getId()).putSerializable(item).goActivity(activity, StockSureInActivity.class);
            }
        });
    }

    /**
     * 出库
     *
     * @param helper
     * @param item
     */
    private void initOutData(QuickHolder helper, StoreInOutDetailData item) {
        // Binds an outbound row. The label, colours, person field and attachments depend on the
        // row's own type, and the state, count and operator fields are shared by all types.
        LinearLayout llMatter = helper.getView(R.id.ll_matter);
        LinearLayout llFujian = helper.getView(R.id.ll_fujian);
        LinearLayout llFuJianWeb = helper.getView(R.id.ll_fu_jian_web);
        // Cleared first so recycled holders do not keep attachment views from a previous row.
        llFuJianWeb.removeAllViews();
        List<FileEntity> files = item.getFiles();
        // A null type is treated as empty. Types not listed here show their own label with
        // neutral colours and both ll_matter/ll_fujian hidden.
        switch (StringUtil.textString(item.getType())) {
            case "调拨":
            case "调拨出库":
                llMatter.setVisibility(View.VISIBLE);
                llFujian.setVisibility(View.VISIBLE);
                if (files != null) {
                    for (int i = 0; i < files.size(); i++) {
                        FileShowView fileView = new FileShowView(activity);
                        fileView.setData(files, i, 1);
                        fileView.setViewListener(activity);
                        llFuJianWeb.addView(fileView);
                    }
                }
                // Every outbound branch sets tv_2 to "出库日期：", whereas inbound rows use "入库日期：".
                helper.setText(R.id.tv_type, "调拨出库");
                helper.setText(R.id.tv_1, "调入仓库：").setText(R.id.tv_1_name, item.getDepotName())
                        .setText(R.id.tv_2, "出库日期：").setText(R.id.tv_2_name, item.getCreatedTime()).setText(R.id.tv_7_name, item.getMatter());

                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.blue338));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_diaobo);

                break;
            case "盘点出库":
                llMatter.setVisibility(View.VISIBLE);
                llFujian.setVisibility(View.GONE);
                helper.setText(R.id.tv_type, item.getType());
                // An empty or null operator name is shown as an empty string.
                helper.setText(R.id.tv_1, "出库人：").setText(R.id.tv_1_name, (!TextUtils.isEmpty(item.getOperateName()) && item.getOperateName() != null) ? item.getOperateName() + "" : "")
                        .setText(R.id.tv_2, "出库日期：").setText(R.id.tv_2_name, item.getCreatedTime())
                        .setText(R.id.tv_7_name, item.getMatter());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.green_2FD));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_wuliaolingyong);
                break;
            case "退货":
                llMatter.setVisibility(View.GONE);
                llFujian.setVisibility(View.GONE);
                helper.setText(R.id.tv_type, item.getType());
                // The person field here comes from getTuihuoUser rather than the operator name.
                helper.setText(R.id.tv_1, "退货人：").setText(R.id.tv_1_name, item.getTuihuoUser())
                        .setText(R.id.tv_2, "出库日期：").setText(R.id.tv_2_name, item.getCreatedTime());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.gray_9EA));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_yiruku);
                break;
            case "物料领用":
                llMatter.setVisibility(View.GONE);
                llFujian.setVisibility(View.GONE);
                helper.setText(R.id.tv_type, item.getType());
                helper.setText(R.id.tv_1, "领用人：").setText(R.id.tv_1_name, item.getOperateName())
                        .setText(R.id.tv_2, "出库日期：").setText(R.id.tv_2_name, item.getCreatedTime());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.blue338));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_diaobo);
                break;
            default:
                llMatter.setVisibility(View.GONE);
                llFujian.setVisibility(View.GONE);
                helper.setText(R.id.tv_type, item.getType());
                helper.setText(R.id.tv_1, "出库人：").setText(R.id.tv_1_name, StringUtil.textString(item.getOperateName()))
                        .setText(R.id.tv_2, "出库日期：").setText(R.id.tv_2_name, item.getCreatedTime());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.gray_9EA));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_yiruku);
                break;
        }
        // The state badge is hidden when the state is null or empty, but its text is still set
        // below.
        helper.setVisibility(!TextUtils.isEmpty(item.getState()), R.id.tv_state);
        helper.setText(R.id.tv_3, "产品类型数量：").
                setText(R.id.tv_3_name, String.format("共%s款产品", item.getCategory() + ""));
        helper.setText(R.id.tv_state, item.getState());
        /**
         * 物料领用  和 盘点出库 不显示
         */
        if (!TextUtils.isEmpty(item.getType()) &&
                (item.getType().contains("物料领用") || item.getType().equals("盘点出库"))) {
            helper.setVisibility(false, R.id.ll_OperateName);
        } else {
            helper.setVisibility(true, R.id.ll_OperateName);
        }
        // The literal-first equals means a null state takes the grey branch instead of failing.
        if ("待核对".equals(item.getState())) {
            helper.setTextColor(R.id.tv_state, activity.getResources().getColor(R.color.orange663));
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.bg_stock_state_dairuku);
        } else {
            helper.setTextColor(R.id.tv_state, activity.getResources().getColor(R.color.gray_9FA));
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.bg_stock_state_yiruku);
        }
        // This block runs last, so its values are what the row shows. tv_3 reads "类型数量：" in place
        // of the label set a few lines above, and tv_6 gets the "出库人员：" label with the operator
        // name, or blank when the name is empty.
        helper.setText(R.id.tv_3, "类型数量：")
                .setText(R.id.tv_3_name, String.format("共%s款产品", item.getCategory() + ""))//产品类型
                .setText(R.id.tv_6, "出库人员：")
                .setText(R.id.tv_6_name, (!TextUtils.isEmpty(item.getOperateName()) && item.getOperateName() != null) ? item.getOperateName() + "" : "")
                .setText(R.id.tv_state, item.getState());

    }


    @Override
    protected StockPresenter createPresenter() {
        // Passing this fragment as the StockView makes the presenter deliver results back through
        // listStoreInOut.
        return new StockPresenter(activity, this);
    }

    @Override
    public void listStoreInOut(List<StoreInOutDetailData> list) {
        // Stops the refresh or loading indicator before the list is updated.
        viewHelper.loadingComplete();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the data, so a refresh drops old rows; later pages append. For example,
        // 20 rows on page 1 followed by 20 on page 2 gives 40 rows.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void listStock(List<StockDetailData> list) {

    }

    @Override
    public void listStore(List<StoreData> list) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class inflated from getLayoutView, and
        // keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view is gone, because the fragment instance
        // can outlive its view.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutView() {
        // This layout must contain the swipe_refresh, recycler_view and view_no_data ids that the
        // fields above bind to.
        return R.layout.layout_refresh_recycler_view;
    }
}
