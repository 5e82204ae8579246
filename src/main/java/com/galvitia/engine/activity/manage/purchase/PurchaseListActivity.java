/*
 * Shows the current user a paged, searchable list of purchase requests and sends each row's action
 * button or tap to the screen for that step. initView sets up the header, the list and the search
 * box, and initData asks the presenter for page 1. The presenter answers through listPurchase,
 * which replaces the rows for page 1 and appends them for later pages. The page and whereStr
 * fields carry the current request between search, refresh, load-more and the answer. An EventBus
 * string event reloads the list, and the registration made in initView is removed in onDestroy.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.view.PurchaseView;
import com.galvitia.engine.widget.CommonDialog;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.SearchView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采购列表
 */
public class PurchaseListActivity extends BaseNoTopBarActivity<PurchasePresenter> implements PurchaseView{
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_purchase_top)
    ImageView ivPurchaseTop;
    @BindView(R.id.view_search)
    SearchView viewSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    /**
     * Built in initRecyclerView; listPurchase fills it with replaceData for page 1 and addData for
     * later pages.
     */
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;

    private ScrollListener listener;

    /**
     * Page number of the newest request, starting at 1. Search, refresh and initData reset it to
     * 1, load-more raises it, and a null answer lowers it again.
     */
    int page = 1;
    /**
     * Last search text, kept so that refresh and load-more repeat the same query. It starts empty,
     * so the first load is unfiltered.
     */
    String whereStr = "";
    /**
     * Holds the delete dialog shown most recently, so its cancel and confirm buttons can dismiss
     * it. Each tap on a delete button replaces it.
     */
    private CommonDialog diolog;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_purchase_list;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needed for onStaffListEvent to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        tvTitle.setText("采购列表");
        ViewGroup.LayoutParams layoutParams = ivPurchaseTop.getLayoutParams();
        // The header image is sized from the window width, half as wide and a quarter as tall, so
        // it keeps a 2:1 ratio; a 1080 width gives 540 by 270.
        layoutParams.width = WindowUtil.getWidth(activity)/2;
        layoutParams.height = WindowUtil.getWidth(activity)/4;
        ivPurchaseTop.setLayoutParams(layoutParams);
        initTop();
        initRecyclerView();
        viewSearch.setHint("请输入申请人或事由或类型")
        .onSearchListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearch(String where) {
                // A new search restarts at page 1, so listPurchase replaces the rows instead of
                // adding to them.
                page = 1;
                whereStr = where;
                // Shows the spinner by hand; listPurchase hides it with loadingComplete when the
                // answer arrives.
                viewHelper.setRefreshing(true);
                mPresenter.listPurchase(whereStr, page);
            }
        });
    }

    private void initTop() {
        // Makes the status bar transparent and uses topView to reserve its height, with dark
        // status text.
        ImmersionBar.with(this)
                .statusBarView(topView)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        page = 1;
        mPresenter.listPurchase(whereStr, page);
    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(this, this);
    }


    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listPurchase(whereStr, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.listPurchase(whereStr, page);
            }
        };

        // Starts in the refreshing state, which matches the page 1 request that initData sends.
        viewHelper = RecyclerViewHelper
                .builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }


    public QuickAdapter getAdapter() {
        return new QuickAdapter<PurchaseDetailData, QuickHolder>(R.layout.recycler_item_purchase) {
            @Override
            protected void bindViewHolder(QuickHolder helper, PurchaseDetailData item, int postion) {
                helper.setText(R.id.tv_name, item.getApplicant()+ "-提交的申请")
                .setText(R.id.tv_clock_in, StringUtil.textString(item.getCreatedTime()))
                .setText(R.id.tv_reason, "采购事由：" + StringUtil.textString(item.getMatter()))
                .setText(R.id.tv_type, "采购类型：" + StringUtil.textString(item.getType()))
                .setText(R.id.tv_wish_time, "期望交付：" + StringUtil.textString(item.getDeliveryTime()));
                // The expected-delivery row shows only when the type text starts with "公司".
                helper.setVisibility(StringUtil.textString(item.getType()).startsWith("公司"), R.id.tv_wish_time);
                TextView tvState = helper.getView(R.id.tv_state);
                // The presenter gets the item and the label view and returns the state text; an
                // empty text hides the label.
                String state = mPresenter.getState(item, tvState);
                if (TextUtils.isEmpty(state)) {
                    tvState.setVisibility(View.GONE);
                } else {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText(state);
                }
                LinearLayout llDelete = helper.getView(R.id.ll_delete);
                // Delete is offered only in the states "撤回", "拒绝" and "已作废", and only when the
                // logged-in user's id equals the item's createdBy.
                if (state.equals("撤回") || state.equals("拒绝") || state.equals("已作废")) {
                    if (MyApplication.getApplication().getLoginInfo().getId().equals(StringUtil.textString(item.getCreatedBy()))) {
                        llDelete.setVisibility(View.VISIBLE);
                    } else {
                        llDelete.setVisibility(View.GONE);
                    }
                } else {
                    llDelete.setVisibility(View.GONE);
                }
                // The listener is set on every bind, even while hidden, because holders are reused
                // and it must capture this bind's item.
                llDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_caigou, null);
                        TextView tvCallTitle = dialogView.findViewById(R.id.tv_call_title);
                        TextView tvCallNumber = dialogView.findViewById(R.id.tv_call_number);
                        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
                        TextView tvSure = dialogView.findViewById(R.id.tv_sure);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                diolog.dismiss();
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The presenter sends the delete request, and the dialog closes
                                // right after without waiting for it.
                                mPresenter.purchaseDelete(item);
                                diolog.dismiss();
                            }
                        });
                        diolog = new CommonDialog(activity, dialogView, false);
                        diolog.show();
                    }
                });
                TextView tvControl = helper.getView(R.id.tv_control);
                String control = mPresenter.getStateControl(item);
                // The action button hides when the presenter gives no action or the result is "2"
                // or "4". Step actions show only to the matching user: "现场核对" to checkUser, and
                // "上传货单号" and "回传" to userId. For example, control "回传" with a logged-in id
                // different from userId gives GONE.
                if (TextUtils.isEmpty(control) || "2".equals(item.getResult()) || "4".equals(item.getResult())){
                    tvControl.setVisibility(View.GONE);
                }else if ("现场核对".equals(control) && !MyApplication.getApplication().getLoginInfo().getId().equals(item.getCheckUser())){
                    tvControl.setVisibility(View.GONE);
                }else if ("上传货单号".equals(control) && !MyApplication.getApplication().getLoginInfo().getId().equals(item.getUserId())){
                    tvControl.setVisibility(View.GONE);
                }else if ("回传".equals(control) && !MyApplication.getApplication().getLoginInfo().getId().equals(item.getUserId())){
                    tvControl.setVisibility(View.GONE);
                }else{
                    tvControl.setVisibility(View.VISIBLE);
                    tvControl.setText(control);
                }
                // Sends the control text captured at bind time to the shared router.
                tvControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoActivity(control, item);
                    }

                });
            }

            @Override
            protected void onItemClick(PurchaseDetailData item, int postion) {
                // A row tap uses the same router without the visibility checks above. A "现场核对" row
                // tapped by someone other than checkUser still reaches the detail screen, because
                // gotoActivity repeats the user check.
                String control = mPresenter.getStateControl(item);
                gotoActivity(control, item);
            }
        };
    }

    private void gotoActivity(String control, PurchaseDetailData item){
        // Each named action opens its own screen and passes only the item id. Any other text,
        // including an empty one, opens PurchaseDetail2Activity and also passes the control under
        // Config.IntentKey.CONTROL.
        switch (control) {
            default:
                IntentUtil.getInstance().putString(item.getId()).putString(Config.IntentKey.CONTROL, control)
                        .goActivity(this, PurchaseDetail2Activity.class);
                break;
            case "报价":
                IntentUtil.getInstance().putString(item.getId()).goActivity(this, PurchasePriceActivity.class);
                break;
            case "回传":
                IntentUtil.getInstance().putString(item.getId()).goActivity(this, PurchasePassBackActivity.class);
                break;
            case "现场核对":
                // Repeats the checkUser test from the bind, so only the assigned checker reaches
                // the verify screen.
                if (MyApplication.getApplication().getLoginInfo().getId().equals(item.getCheckUser())) {
                    IntentUtil.getInstance().putString(item.getId()).goActivity(this, PurchaseVerify2Activity.class);
                } else {
                    IntentUtil.getInstance().putString(item.getId())
                            .putString(Config.IntentKey.CONTROL, control)
                            .goActivity(this, PurchaseDetail2Activity.class);
                }
                break;
            case "上传货单号":
                IntentUtil.getInstance().putString(item.getId()).goActivity(this, PurchaseOrderNoActivity.class);
                break;
            case "重新提交":
                // A resubmit goes to the local-purchase form when the type is exactly "当地采购", and
                // to the general form otherwise.
                if ("当地采购".equals(item.getType())) {
                    IntentUtil.getInstance().putString(item.getId()).goActivity(this, PurchaseLocalResubmitActivity.class);
                } else {
                    IntentUtil.getInstance().putString(item.getId()).goActivity(this, PurchaseResubmitActivity.class);
                }
                break;
        }
    }

    /**
     * 采购列表
     * @param list
     */
    @Override
    public void listPurchase(List<PurchaseDetailData> list) {
        // The spinner or load-more indicator is stopped before the result is checked, so it also
        // ends after a failure.
        viewHelper.loadingComplete();
        // A null list means the load failed. The page is moved back so the next load-more asks for
        // the same page again: if page 3 fails, page becomes 2 and the next load-more requests 3.
        if (list == null) {
            if (page > 1) {
                page--;
            }
            return;
        }
        // The base class gets the returned size and the page so it can update the refresh,
        // empty-view and load-more state.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }


    /**
     * EventBus刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(String event) {
        // Only this exact text reloads the list; onRefresh resets page to 1 and asks again with
        // the current search text.
        if (event.equals("采购列表刷新")) {
            listener.onRefresh();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initView so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty; this screen uses only the listPurchase callback of PurchaseView.
     */
    @Override
    public void goodsDetail(GoodsDetailData detail) {
    }

    @Override
    public void listProduct(List<ProductData> list) {
    }

    @Override
    public void purchaseDetail(PurchaseDetailData detail) {
    }

    @Override
    public void refresh(String tag) {
    }

}
