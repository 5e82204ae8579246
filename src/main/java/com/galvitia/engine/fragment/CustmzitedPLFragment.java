/*
 * Lists the paged comments for one commodity in a pull-to-refresh RecyclerView. initView builds
 * the adapter and a ScrollListener: refresh resets page to 1, load-more increments it, and both
 * ask the presenter for commentList with the stored id. Results arrive in recordDetail7, which
 * replaces the adapter data on page 1 and appends it on later pages. The fragment is registered
 * with EventBus from onCreate until onDestroy, so a posted refresh string can reload the list.
 * onResume also refreshes through the listener, so the code needs initView to have built it before
 * the fragment resumes.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.CommentBean;
import com.galvitia.engine.model.bean.CustomizedtBean;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.bean.USEBean;
import com.galvitia.engine.presenter.CustMizedPresenter;
import com.galvitia.engine.view.CustMizedView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.ratingbar.RatingBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustmzitedPLFragment extends BaseFragment<CustMizedPresenter> implements CustMizedView {


    private static final String ARGUMENT_LIST = "bean";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.no_data)
    NoDataView viewNoData;

    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    /**
     * Current page, shared by the listener and recordDetail7, which reads it to choose between
     * replacing and appending.
     */
    int page = 1;
    private ScrollListener listener;

    private String detailId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without that call EventBus would keep referencing
        // this fragment after it is destroyed.
        EventBus.getDefault().register(this);
        // newInstance stored the id with putSerializable, and a String stored that way can still
        // be read back with getString.
        detailId = getArguments().getString("bean");

    }

    public static CustmzitedPLFragment newInstance(String commodityId) {
        CustmzitedPLFragment fragment = new CustmzitedPLFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, commodityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        if (!StringUtil.isEmpty(detailId))
            mPresenter.commentList(detailId, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment becomes visible again, for example after returning
        // from another screen.
        listener.onRefresh();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.layout_custedpl;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }


    /**
     * 初始化recycleView
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // The reset must come before the request, because recordDetail7 checks page == 1
                // to decide whether to replace the rows rather than append them.
                page = 1;
                mPresenter.commentList(detailId, page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Example: after pages 1 and 2 have loaded, page becomes 3 and recordDetail7
                // appends the response.
                page++;
                mPresenter.commentList(detailId, page);
            }

        };
        // Wires the swipe layout, the load-more wrapper around mAdapter and the listener together,
        // starting in the refreshing state until loadingComplete is called.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter).setScrollUpDownListener(listener);
    }


    /**
     * 获取适配器
     */
    public QuickAdapter getAdapter() {
        return new QuickAdapter<CommentBean, QuickHolder>(R.layout.recycler_item_pl) {

            @Override
            protected void bindViewHolder(QuickHolder helper, CommentBean item, int postion) {
                // Every "T" in the created time is replaced by a space, turning an ISO-style
                // date-time separator into a blank.
                helper.setText(R.id.tv_name, String.format("%s", StringUtil.textString(item.getCompanyName())))
                        .setText(R.id.tv_time, StringUtil.textString(StringUtil.textString(item.getCreatedTime()).replace("T", " ")))
                        .setText(R.id.tv_comment, StringUtil.textString(item.getComment()));
                RatingBar star = helper.getView(R.id.star);
                // The rating is display-only; turning off clicks keeps taps from changing the star
                // value.
                star.setClickable(false);
                star.setStar(StringUtil.str2Float(item.getStar()));
                CircleImageView iv_photo = helper.getView(R.id.iv_photo);
                // A null avatar URL shows img_tx through fallback, and a failed load shows it
                // through error.
                RequestOptions requestOptions = new RequestOptions()
                        .fallback(R.mipmap.img_tx)
                        .error(R.mipmap.img_tx)
                        ;

                String imageUrl=item.getImageUrl();
                Glide.with(activity).load(imageUrl)
                        .apply(requestOptions)
                        .into(iv_photo);
            }

            @Override
            protected void onItemClick(CommentBean item, int postion) {
            }
        };
    }

    @Override
    protected CustMizedPresenter createPresenter() {
        // Casts the host activity to BaseActivity, so this fragment must be hosted by one.
        return new CustMizedPresenter((BaseActivity) getActivity(), this);
    }

    @Override
    public void recordDetail(CustomizedtBean bean) {

    }

    @Override
    public void recordDetail2(Ticketing bean) {

    }

    @Override
    public void recordDetail3(DeilBean bean) {

    }

    @Override
    public void recordDetail4(USEBean bean) {

    }

    @Override
    public void recordDetail5(BaseResult result) {

    }

    @Override
    public void recordDetail6(USEBean bean) {

    }

    @Override
    public void recordDetail7(List<CommentBean> list) {
        // Ends the refresh or load indicator first, whatever the result.
        viewHelper.loadingComplete();
        // A null response is treated as an empty page, so the size and adapter calls below always
        // get a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 means a fresh load, so its rows replace the old ones; later pages are appended
        // after the existing rows.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void recordDetail8(List<DeilBean.Vo> dataList) {

    }

    @Override
    public void recordDetail9(DeilBean.Vo currentVipData) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it ends up updating the list. It reacts only to the exact
     * string "企业定制评论刷新" (enterprise customization comment refresh); any other String event is
     * ignored. The null check covers events that arrive before initView has built the listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onrefrsh(String name) {
        if (name.equals("企业定制评论刷新")) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }
}
