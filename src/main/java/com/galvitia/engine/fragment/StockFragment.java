/*
 * Shows a paged, pull-to-refresh list of stock in/out records for the current project, filtered by
 * the type carried in a PickerItem argument. newInstance stores that item in the arguments bundle
 * and onCreate reads it back into bean, which every request and every bound row consults. Each
 * page is requested through StockPresenter.listInOutStore using the shared page counter. The
 * presenter answers through listStoreInOut, which replaces the adapter data for page 1 and appends
 * for later pages. The adapter binds each row with the in-record or out-record layout chosen by
 * bean's type, then builds the collapsible product list under it.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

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

public class StockFragment extends BaseFragment<StockPresenter> implements StockView {
    /**
     * Bundle key under which newInstance stores the PickerItem and onCreate reads it back.
     */
    private static final String ARGUMENT_LIST = "bean";

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    /**
     * Filter item from the arguments; its type is sent with every request and decides how rows are
     * bound, so it must be set before initData or any bind runs.
     */
    PickerItem bean;

    /**
     * One-based page number shared by the scroll listener and listStoreInOut; it must still equal
     * the page of the pending request when the result arrives, because that is how replace versus
     * append is chosen.
     */
    int page = 1;
    private ScrollListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance;
        // otherwise this line throws.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static StockFragment newInstance(PickerItem bean) {
        StockFragment fragment = new StockFragment();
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
        // First load uses the current page, which is 1 on a fresh instance.
        mPresenter.listInOutStore(MyApplication.getApplication().getProjectId(), bean.getType(), page);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // Refresh resets page to 1, so listStoreInOut replaces the list; load-more increments page
        // before requesting. For example, with pages 1 and 2 loaded, load-more asks for page 3 and
        // its rows are appended.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listInOutStore(MyApplication.getApplication().getProjectId(), bean.getType(), page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.listInOutStore(MyApplication.getApplication().getProjectId(), bean.getType(), page);
            }
        };
        // Wires swipe refresh, load animation, a line-divider style, a load-more wrapper around
        // the adapter and the listener above. setRefreshing(true) shows the spinner until
        // listStoreInOut calls loadingComplete.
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
        // Every resume resets to page 1 and refetches, so records changed on another screen, such
        // as one confirmed in StockSureInActivity, show their new state when the user comes back.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {

        // Rows are bound with initInData only when bean's type is exactly "库存录入"; every other
        // filter type, including the "出库" checked in productAppend, goes to initOutData.
        // productAppend then runs for every row. Item clicks do nothing, and only the confirm
        // button and the expand toggle respond.
        return new QuickAdapter<StoreInOutDetailData, QuickHolder>(R.layout.recycler_item_stock_inout) {

            @Override
            protected void bindViewHolder(QuickHolder helper, StoreInOutDetailData item, int postion) {
                if ("库存录入".equals(bean.getType())) {
                    initInData(helper, item);
                } else {
                    initOutData(helper, item);
                }
                productAppend(helper, item);
            }

            @Override
            protected void onItemClick(StoreInOutDetailData item, int postion) {
            }
        };
    }

    /**
     * Fills an inbound record row. The switch reads item.getType() directly, so that value must be
     * non-null here, because switching on a null String throws NullPointerException.
     */
    private void initInData(QuickHolder helper, StoreInOutDetailData item) {
        LinearLayout ll_matter = helper.getView(R.id.ll_matter);
        LinearLayout ll_fujian = helper.getView(R.id.ll_fujian);

        //附件
        LinearLayout ll_fu_jian_web = helper.getView(R.id.ll_fu_jian_web);
        // Row views are recycled, so attachments from the previously bound record are cleared
        // before new ones are added; without this they would pile up.
        ll_fu_jian_web.removeAllViews();

        List<FileEntity> list = item.getFiles();

        // Several raw types collapse to one label: "入库" and "库存录入" both show "库存录入" in blue, and
        // "调拨" and "调拨入库" both show "调拨入库" with the matter and attachment sections. The purchase
        // types and any unrecognised type fall to the default and show "采购入库" in green.
        switch (item.getType()) {
            case "入库":
            case "库存录入":
                helper.setText(R.id.tv_type, "库存录入");
                ll_matter.setVisibility(View.GONE);
                ll_fujian.setVisibility(View.GONE);

                helper.setText(R.id.tv_1, "录入人员：").setText(R.id.tv_1_name, item.getOperateName());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.blue338));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_diaobo);
                break;
            case "调拨":
            case "调拨入库":
                helper.setText(R.id.tv_type, "调拨入库");
                ll_matter.setVisibility(View.VISIBLE);
                ll_fujian.setVisibility(View.VISIBLE);

                // Adds one FileShowView per attachment; each view gets the whole list and its own
                // index. A null list leaves the attachment area empty.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        FileShowView fileShowView = new FileShowView(activity);
                        fileShowView.setData(list, i, 1);
                        fileShowView.setViewListener(activity);
                        ll_fu_jian_web.addView(fileShowView);
                    }
                }

                helper.setText(R.id.tv_1, "调出仓库：").setText(R.id.tv_1_name, item.getDepotName()).setText(R.id.tv_7_name, item.getMatter());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.blue338));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_diaobo);
                break;
            case "物料归还":
                helper.setText(R.id.tv_type, item.getType());
                ll_matter.setVisibility(View.VISIBLE);
                ll_fujian.setVisibility(View.GONE);
                helper.setText(R.id.tv_1, "归还人员：").setText(R.id.tv_1_name, item.getCreatedByName())
                        .setText(R.id.tv_7_name, item.getMatter());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.blue338));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_diaobo);
                break;
            case "公司采购":
            case "采购入库":
            case "当地采购":
            default:
                helper.setText(R.id.tv_type, "采购入库");
                ll_matter.setVisibility(View.GONE);
                ll_fujian.setVisibility(View.GONE);
                helper.setText(R.id.tv_1, "发起人：").setText(R.id.tv_1_name, item.getCreatedByName());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.green_2FD));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_wuliaolingyong);
                break;
        }


        // Fields shared by all inbound types. tv_6_name gets the operator name or an empty string.
        // tv_3_name formats the category count, so a category of 3 reads "共3款产品".
        helper.setText(R.id.tv_2, "入库日期：").setText(R.id.tv_2_name, ("" + StringUtil.textString(item.getCreatedTime())))
                .setText(R.id.tv_3, "类型数量：")
                .setText(R.id.tv_6_name, ((!TextUtils.isEmpty(item.getOperateName())
                        && item.getOperateName() != null) ? ("" + item.getOperateName()) : ("")))
                .setText(R.id.tv_3_name, String.format("共%s款产品", "" + item.getCategory()))
                .setText(R.id.tv_state, StringUtil.textString(item.getState()));


        // Only the exact state "待核对" gets the orange pending badge. Any other state, including a
        // null state that textString turns into text, gets the gray badge.
        if (StringUtil.textString(item.getState()).equals("待核对")) {
            helper.setTextColor(R.id.tv_state, activity.getResources().getColor(R.color.orange663));
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.bg_stock_state_dairuku);
        } else {
            helper.setTextColor(R.id.tv_state, activity.getResources().getColor(R.color.gray_9FA));
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.bg_stock_state_yiruku);
        }
        // The operator row is always shown for inbound records. initOutData hides it for some
        // types, so it has to be set back to visible on every bind.
        helper.setVisibility(true, R.id.ll_OperateName);

        // The confirm button is hidden once the state is "已入库". Otherwise it appears only when the
        // record's check user id equals the logged-in user's id and the user holds the
        // "project:inoutstock:check" permission.
        if ("已入库".equals(StringUtil.textString(item.getState()))) {
            helper.getView(R.id.btn_sure_ruku).setVisibility(View.GONE);
        } else {
            //如果审核人等于登陆人并且有权限
            if (StringUtil.textString(item.getCheckUser()).equals(MyApplication.getApplication().getLoginInfo().getId())
                    && PermissionHelper.getInstance().isPermission("project:inoutstock:check")) {
                helper.getView(R.id.btn_sure_ruku).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.btn_sure_ruku).setVisibility(View.GONE);
            }
        }

        // The click listener is attached on every bind whatever the button's visibility. It passes
        // the record id and the whole record to StockSureInActivity.
        helper.getView(R.id.btn_sure_ruku).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().putString(item.getId()).putSerializable(item)
                        .goActivity(activity, StockSureInActivity.class);
            }
        });
    }

    /**
     * Fills an outbound record row. Unlike initInData, it styles the state badge by null or empty
     * state and shows or hides the operator row by type.
     */
    private void initOutData(QuickHolder helper, StoreInOutDetailData item) {
        LinearLayout ll_matter = helper.getView(R.id.ll_matter);

        LinearLayout ll_fujian = helper.getView(R.id.ll_fujian);
        LinearLayout ll_fu_jian_web = helper.getView(R.id.ll_fu_jian_web);
        ll_fu_jian_web.removeAllViews();

        List<FileEntity> list = item.getFiles();
        // A null item.getType() is treated as an empty type. Types not listed show their own type
        // label with default styling.
        switch (StringUtil.textString(item.getType())) {
            case "调拨出库":
            case "调拨":
                // Transfer-out rows show the matter and attachment sections and label the
                // warehouse as the target ("调入仓库"). tv_2_name takes the raw created time without
                // textString.
                ll_matter.setVisibility(View.VISIBLE);
                ll_fujian.setVisibility(View.VISIBLE);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        FileShowView fileShowView = new FileShowView(activity);
                        fileShowView.setData(list, i, 1);
                        fileShowView.setViewListener(activity);
                        ll_fu_jian_web.addView(fileShowView);
                    }
                }

                helper.setText(R.id.tv_type, "调拨出库");
                helper.setText(R.id.tv_1, "调入仓库：").setText(R.id.tv_1_name, item.getDepotName())
                        .setText(R.id.tv_2, "出库日期：").setText(R.id.tv_2_name, item.getCreatedTime())
                        .setText(R.id.tv_7_name, item.getMatter());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.blue338));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_diaobo);
                break;
            case "物料领用":
                ll_matter.setVisibility(View.GONE);
                ll_fujian.setVisibility(View.GONE);
                helper.setText(R.id.tv_type, item.getType());
                helper.setText(R.id.tv_1, "领用人：").setText(R.id.tv_1_name, item.getOperateName())
                        .setText(R.id.tv_2, "出库日期：").setText(R.id.tv_2_name, item.getCreatedTime());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.blue338));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_diaobo);
                break;
            case "盘点出库":
                ll_matter.setVisibility(View.VISIBLE);
                ll_fujian.setVisibility(View.GONE);
                helper.setText(R.id.tv_type, item.getType());
                // Counting-out rows show the operator name, or an empty string when it is null or
                // empty, and use the green purchase-style badge.
                helper.setText(R.id.tv_1, "出库人：")
                        .setText(R.id.tv_1_name, ((!TextUtils.isEmpty(item.getOperateName())
                                && item.getOperateName() != null) ? ("" + item.getOperateName()) : ("")))
                        .setText(R.id.tv_2, "出库日期：")
                        .setText(R.id.tv_2_name, item.getCreatedTime())
                        .setText(R.id.tv_7_name, item.getMatter());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.green_2FD));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_wuliaolingyong);
                break;
            case "退货":
                ll_matter.setVisibility(View.GONE);
                ll_fujian.setVisibility(View.GONE);
                helper.setText(R.id.tv_type, item.getType());
                // Return rows name the returning user from getTuihuoUser and use the gray badge.
                helper.setText(R.id.tv_1, "退货人：").setText(R.id.tv_1_name, item.getTuihuoUser())
                        .setText(R.id.tv_2, "出库日期：").setText(R.id.tv_2_name, item.getCreatedTime());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.gray_9FA));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_yiruku);
                break;
            default:
                // Unlisted types, including a null type that textString turns into text, display
                // their own type text with the operator as "出库人".
                ll_matter.setVisibility(View.GONE);
                ll_fujian.setVisibility(View.GONE);
                helper.setText(R.id.tv_type, StringUtil.textString(item.getType()));
                helper.setText(R.id.tv_1, "出库人：").setText(R.id.tv_1_name, StringUtil.textString(item.getOperateName()))
                        .setText(R.id.tv_2, "出库日期：").setText(R.id.tv_2_name, item.getCreatedTime());
                helper.setTextColor(R.id.tv_type, activity.getResources().getColor(R.color.blue338));
                helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_stock_state_diaobo);
                break;
        }

        // The operator row is hidden for any type containing "物料领用", so a longer type that
        // includes those words also hides it, and for the exact type "盘点出库". A null or empty type
        // keeps it visible.
        if (!TextUtils.isEmpty(item.getType()) &&
                (item.getType().contains("物料领用") || item.getType().equals("盘点出库"))) {
            helper.setVisibility(false, R.id.ll_OperateName);
        } else {
            helper.setVisibility(true, R.id.ll_OperateName);
        }

        // A null state is styled like "待核对". The next visibility call hides the badge whenever the
        // state is null or empty.
        if (item.getState() == null || (item.getState().equals("待核对"))) {
            helper.setTextColor(R.id.tv_state, activity.getResources().getColor(R.color.orange663));
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.bg_stock_state_dairuku);
        } else {
            helper.setTextColor(R.id.tv_state, activity.getResources().getColor(R.color.gray_9FA));
            helper.getView(R.id.tv_state).setBackgroundResource(R.drawable.bg_stock_state_yiruku);
        }
        helper.setVisibility((!TextUtils.isEmpty(item.getState())), R.id.tv_state);


        // When the state is null, tv_state is given "待核对" as text, but the badge stays hidden by
        // the visibility rule above.
        helper.setText(R.id.tv_3, "类型数量：").setText(R.id.tv_3_name, String.format("共%s款产品", "" + item.getCategory()))
                .setText(R.id.tv_6, "出库人员：")
                .setText(R.id.tv_6_name, ((!TextUtils.isEmpty(item.getOperateName()) && item.getOperateName() != null) ? ("" + item.getOperateName()) : ("")))
                .setText(R.id.tv_state, (item.getState() != null) ? item.getState() : "待核对");
    }

    /**
     * Builds the collapsible product list under a row. The list's expanded state lives on the
     * record itself, so it survives scrolling and rebinding.
     */
    private void productAppend(QuickHolder helper, StoreInOutDetailData item) {
        LinearLayout ll_product_detail = helper.getView(R.id.ll_product_detail);
        LinearLayout ll_item_list = helper.getView(R.id.ll_item_list);
        LinearLayout ll_append = helper.getView(R.id.ll_append);
        ImageView iv_append = helper.getView(R.id.iv_append);
        TextView tv_append = helper.getView(R.id.tv_append);

        // A category count of 0 hides the whole product section and returns before getItemList is
        // read.
        if (item.getCategory() == 0) {
            ll_product_detail.setVisibility(View.GONE);
            return;
        }

        ll_product_detail.setVisibility(View.VISIBLE);
        // Clears products inflated for the previous record bound to this recycled row.
        ll_item_list.removeAllViews();

        // Restores the saved expanded or collapsed state: the arrow is rotated 180 degrees and the
        // text reads "收起更多" when expanded.
        if (item.isShowAppend()) {
            ll_item_list.setVisibility(View.VISIBLE);
            iv_append.setRotation(180);
            tv_append.setText("收起更多");
        } else {
            ll_item_list.setVisibility(View.GONE);
            iv_append.setRotation(0);
            tv_append.setText("展开更多");
        }

        // getItemList must be non-null whenever the category count is non-zero. Each product
        // inflates a fresh view_list_product layout.
        for (int i = 0; i < item.getItemList().size(); i++) {
            LinearLayout view;
            TextView tv_brand;
            TextView tv_no;
            TextView tv_store;
            TextView tv_name;
            LinearLayout ll_reason;
            TextView tv_reason;

            ProductData dto = item.getItemList().get(i);
            view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_list_product, null);
            tv_brand = view.findViewById(R.id.tv_brand);
            tv_brand.setText(StringUtil.replaceEmptyLine(dto.getModel()));

            ll_reason = view.findViewById(R.id.ll_reason);
            tv_reason = view.findViewById(R.id.tv_reasom);
            // The reason row appears only when the screen filter is "出库" and this record's type is
            // "退货"; it shows the product remark.
            if (bean.getType().equals("出库") && StringUtil.textString(item.getType()).equals("退货")) {
                ll_reason.setVisibility(View.VISIBLE);
                tv_reason.setText(StringUtil.textString(dto.getRemark()));
            } else {
                ll_reason.setVisibility(View.GONE);
            }

            tv_store = view.findViewById(R.id.tv_store);
            // A non-empty checked quantity takes precedence over the operated quantity. For
            // example, checkNum "5" with unit "pcs" displays "5 pcs"; if checkNum is empty,
            // operNumber is shown instead.
            if (TextUtils.isEmpty(dto.getCheckNum())) {
                tv_store.setText(StringUtil.textString(dto.getOperNumber()) + " " + StringUtil.textString(dto.getUnit()));
            } else {
                tv_store.setText(StringUtil.textString(dto.getCheckNum()) + " " + StringUtil.textString(dto.getUnit()));
            }


            tv_no = view.findViewById(R.id.tv_no);
            // tv_no displays the product name and tv_name displays the brand.
            tv_no.setText(StringUtil.replaceEmptyLine(dto.getName()));

            tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(StringUtil.textString(dto.getBrand()));

            ll_item_list.addView(view);
        }

        // The toggle decides from the list's current visibility and writes the new state back to
        // the record, so the next bind of this record restores it.
        ll_append.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_item_list.getVisibility() == View.GONE) {
                    item.setShowAppend(true);
                    ll_item_list.setVisibility(View.VISIBLE);
                    iv_append.setRotation(180);
                    tv_append.setText("收起更多");
                } else {
                    item.setShowAppend(false);
                    ll_item_list.setVisibility(View.GONE);
                    iv_append.setRotation(0);
                    tv_append.setText("展开更多");
                }
            }
        });
    }


    @Override
    protected StockPresenter createPresenter() {
        // The presenter receives this fragment as its StockView, so its results come back through
        // the list callbacks below.
        return new StockPresenter(activity, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.layout_refresh_recycler_view;
    }


    @Override
    public void listStoreInOut(List<StoreInOutDetailData> stockDetailDataList) {
        viewHelper.loadingComplete();
        controlView(stockDetailDataList.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            mAdapter.replaceData(stockDetailDataList);
        } else {
            mAdapter.addData(stockDetailDataList);
        }
    }

    @Override
    public void listStock(List<StockDetailData> stockDetailDataList) {

    }

    @Override
    public void listStore(List<StoreData> stockDetailDataList) {

    }

}
