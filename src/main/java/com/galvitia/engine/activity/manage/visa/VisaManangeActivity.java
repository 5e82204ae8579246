/*
 * Lists the visas of the current project page by page, and opens the detail or add screen from
 * there. initData issues the first page request. Pull-to-refresh and load-more move the shared
 * page counter and request again, and listVisa replaces or extends the adapter according to that
 * counter. The add button appears only when the user holds the create permission, and a matching
 * EventBus string event reloads from page 1 so that edits made elsewhere show up.
 */
package com.galvitia.engine.activity.manage.visa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.data.visa.VisaDetailData;
import com.galvitia.engine.model.entity.ProductFacilityEntity;
import com.galvitia.engine.presenter.VisaPresenter;
import com.galvitia.engine.view.VisaView;
import com.galvitia.engine.widget.NoDataView2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisaManangeActivity extends BaseTopBarActivity<VisaPresenter> implements VisaView {

    QuickAdapter                             mAdapter;
    RecyclerViewHelper                       viewHelper;
    private ScrollListener   listener;
    int                      page     = 1;
    /**
     * Passed unchanged as the filter in every request; nothing in this class changes it from
     * empty.
     */
    String                   whereStr = "";
    @BindView(R.id.tv_bottom)
    TextView           tvBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout       llBottomButton;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView       recyclerView;
    @BindView(R.id.view_no_data2)
    NoDataView2        viewNoData2;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_visa_manange;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setTitle("签证管理");
        tvBottom.setText("添加签证");
        // Without the create permission the button row is removed from the layout rather than
        // disabled, so it takes up no space.
        if (PermissionHelper.getInstance().isPermission("project:visa:create")) {
            llBottomButton.setVisibility(View.VISIBLE);
        } else {
            llBottomButton.setVisibility(View.GONE);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // Refresh sets page back to 1 before requesting, and load-more increments it first. After
        // pages 1 to 3 have loaded, a refresh asks for page 1 again, and listVisa then replaces
        // all rows from the three pages.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.listVisa(MyApplication.getApplication().getProjectId(), whereStr, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.listVisa(MyApplication.getApplication().getProjectId(), whereStr, page);
            }
        };
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // page is still 1 here, so the first response replaces the empty adapter.
        mPresenter.listVisa(MyApplication.getApplication().getProjectId(), whereStr, page);
    }

    @Override
    protected VisaPresenter createPresenter() {
        return new VisaPresenter(this, this);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<VisaDetailData, QuickHolder>(R.layout.recycler_item_visa) {

            @Override
            protected void bindViewHolder(QuickHolder helper, VisaDetailData item, int position) {
                // The row shows the build unit and the formatted cost prefixed with a yuan sign.
                helper.setText(R.id.tv_js, StringUtil.textString(item.getBuildUnit())).setText(R.id.tv_money, "¥" + StringUtil.strToDoubleStr(item.getCost()));
                TextView tv = helper.getView(R.id.tv_state);
                // The state text and the append button are hidden on every row of this screen.
                tv.setVisibility(View.GONE);
                Button button = helper.getView(R.id.btn_zhuijia);
                button.setVisibility(View.GONE);
            }

            @Override
            protected void onItemClick(VisaDetailData item, int position) {
                // Only the id is passed on; the detail screen loads everything else itself.
                IntentUtil.getInstance().putString(item.getId()).goActivity(VisaManangeActivity.this, VisaDetailActivity.class);
            }
        };
    }

    @Override
    public void listVisa(List<VisaDetailData> list) {
        viewHelper.loadingComplete();
        controlView2(list.size(), page, swipeRefresh, viewNoData2, null);
        // page still holds the value used for the request, so page 1 replaces the rows and later
        // pages append.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void visaDetail(VisaDetailData detail) {

    }

    @Override
    public void visaDetailEquipment(List<ProductFacilityEntity> detail) {

    }

    @OnClick({R.id.ll_bottom_button, R.id.tv_bottom})
    public void onClick() {
        IntentUtil.getInstance().goActivity(this, VisaAddActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefushEvent(String event) {
        if (event.equals("更新签证信息")) {
            // Resetting to page 1 makes the reply replace the current rows instead of appending to
            // them.
            page = 1;
            mPresenter.listVisa(MyApplication.getApplication().getProjectId(), whereStr, page);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
