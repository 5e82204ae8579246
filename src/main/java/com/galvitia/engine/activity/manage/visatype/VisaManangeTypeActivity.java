/*
 * Lists the visas of the current application project in pages and links to the screens that add,
 * view or extend a visa. Every list request uses the project id from `MyApplication`, the
 * `whereStr` filter and `page`. Replies come back through `listVisa`, which replaces rows on page
 * 1 and appends them otherwise. The activity also listens on `EventBus` for the string event
 * "更新签证信息" and reloads from page 1 when it arrives, so edits made on other screens show up here.
 */
package com.galvitia.engine.activity.manage.visatype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class VisaManangeTypeActivity extends BaseTopBarActivity<VisaPresenter> implements VisaView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Page of the latest list request. Refresh and the update event reset it to 1, and load-more
     * raises it by one before requesting.
     */
    int page = 1;
    private ScrollListener listener;
    /**
     * Filter text passed with every list request. No code in this class assigns it a new value.
     */
    String whereStr ="";


    @Override
    protected int getLayoutView() {
        return R.layout.activity_visa_manange;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration is needed for `onRefushEvent` to receive events. It is undone in
        // `onDestroy`.
        EventBus.getDefault().register(this);
        setTitle("签证管理");
        tvBottom.setText("添加签证");
        // The add-visa bar is shown only when the user holds the "project:visa:create" permission.
        // Otherwise it is hidden along with its click target.
        if(PermissionHelper.getInstance().isPermission("project:visa:create")){
            llBottomButton.setVisibility(View.VISIBLE);
        }else {
            llBottomButton.setVisibility(View.GONE);
        }
        initRecyclerView();

    }
    private void initRecyclerView() {

        mAdapter = getAdapter();
        // Refresh reloads page 1, and load-more requests the next page. Both keep the same project
        // and filter as the first load.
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
                mPresenter.listVisa(MyApplication.getApplication().getProjectId(),whereStr, page);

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
        // First load, made with `page` still at its initial value of 1, so the reply replaces the
        // adapter contents.
        mPresenter.listVisa(MyApplication.getApplication().getProjectId(), whereStr, page);
    }

    @Override
    protected VisaPresenter createPresenter() {
        return new VisaPresenter(this,this);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<VisaDetailData, QuickHolder>(R.layout.recycler_item_visa) {


            @Override
            protected void bindViewHolder(QuickHolder helper, VisaDetailData item, int postion) {

                helper.setText(R.id.tv_js,StringUtil.textString(item.getBuildUnit()))
                        .setText(R.id.tv_money,"¥"+StringUtil.strToDoubleStr(item.getCost()));

                ImageView ivIcon = helper.getView(R.id.iv_icon);
                TextView tvState = helper.getView(R.id.tv_state);

                // Type "0" is shown as an internal visa in orange, with the extend button visible.
                // Any other value, including null, which `textString` converts, falls to the
                // external style with the button hidden.
                if(StringUtil.textString(item.getType()).equals("0")){
                    helper.setVisibility(true,R.id.btn_zhuijia);

                    tvState.setText("内部签证");
                    helper.setTextColor(R.id.tv_state,getResources().getColor(R.color.orange663));
                    helper.setBackgroundRes(R.id.tv_state,R.drawable.bg_state_fff1e3_ra3);
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_nbqz));

                }else {
                    helper.setVisibility(false,R.id.btn_zhuijia);

                    tvState.setText("外部签证");
                    helper.setTextColor(R.id.tv_state,getResources().getColor(R.color.blue015));
                    helper.setBackgroundRes(R.id.tv_state,R.drawable.bg_state_e4e_ra3);
                    ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_wbqz));
                }

                // The listener is set again on every bind. A recycled row therefore always opens
                // the extend screen for the item it currently shows.
                Button button = helper.getView(R.id.btn_zhuijia);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //追加签证
                        IntentUtil.getInstance().putString(item.getId()).goActivity(VisaManangeTypeActivity.this, VisaZhuijiaActivity.class);
                    }
                });

            }

            @Override
            protected void onItemClick(VisaDetailData item, int postion) {

                // Tapping a row opens the detail screen, passing only the visa id as a string.
                IntentUtil.getInstance().putString(item.getId()).goActivity(VisaManangeTypeActivity.this, VisaTypeDetailActivity.class);
            }
        };
    }

    @OnClick({R.id.ll_bottom_button, R.id.tv_bottom})
    public void onClick() {
        //添加签证

        IntentUtil.getInstance().goActivity(this, VisaAddTypeActivity.class);
    }

    @Override
    public void visaDetail(VisaDetailData detail) {

    }

    @Override
    public void listVisa(List<VisaDetailData> list) {
        viewHelper.loadingComplete();
        // Unlike the equipment list, this passes a null scroll listener to `controlView2`.
        controlView2(list.size(), page, swipeRefresh, viewNoData2, null);
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }

    }

    @Override
    public void visaDetailEquipment(List<ProductFacilityEntity> detail) {

    }

    /**
     * Delivered on the main thread because it touches the adapter through the reply. Only the
     * exact string "更新签证信息" triggers a reload; other string events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefushEvent(String data) {
        if (data.equals("更新签证信息")) {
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
