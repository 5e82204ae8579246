/*
 * Shows invitation messages in a paged, pull-to-refresh list that MsgSortPresenter.listSortJoin
 * fills through listData, using page and lastDate as a cursor. initData and onRefresh reset the
 * cursor, and onLoadMore advances it. A row shows a join button only for a "yaoqing" item whose
 * company differs from the logged-in user's. Tapping the button calls initJoin, which either
 * explains that the user already belongs to a team or asks for confirmation and calls
 * MsgPresenter.joinTeam. That presenter's listMsg callback reloads the first page.
 */
package com.galvitia.engine.activity.msg.sort;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.model.data.msg.MsgHomeData;
import com.galvitia.engine.model.data.msg.MsgToDealData;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.view.MsgView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

public class MsgJoinActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**************数据列表相关*****************/
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;//滚动监听

    /**
     * Stays empty in this class and goes unchanged into every listSortJoin request.
     */
    String promoter = "";
    /**
     * Cursor: empty means start from the top; otherwise it holds the riqi of the last row
     * received.
     */
    String lastDate = "";
    /**
     * 1-based; page 1 replaces the adapter contents and later pages append to them.
     */
    int page = 1;

    MsgDetailData detail;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        // The message lists open this screen with the message under other keys ("String",
        // "open_activity"), so the detail extra may be missing: only the title needs it, the list
        // is always built (initData fills it).
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        initRecyclerView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Resetting before the first request makes listData replace rows instead of appending to
        // them.
        page = 1;
        lastDate = "";
        mPresenter.listSortJoin(promoter,page,lastDate);
    }


    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }


    /**************下来刷新,上啦加载*****************/
    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Same reset as initData, so a pull-to-refresh reply replaces the list.
                page = 1;
                lastDate = "";
                mPresenter.listSortJoin(promoter,page,lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Advances the page but keeps lastDate from the previous page's last row, so both
                // go to the presenter together.
                page++;
                mPresenter.listSortJoin(promoter,page,lastDate);
            }
        };
        //获取代码,一些基础设置参数
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_join) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                // A fresh MsgPresenter is used only to look up the icon; -1 means none, so the
                // layout's default icon is kept.
                int resId = new MsgPresenter().getMsgTypeImage("yaoqingqueren");
                if(resId!=-1){
                    iv_icon.setImageResource(resId);
                }
                // The date header shows only when isFirst is "0", and the HH:mm time only when
                // isMin is "0".
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"),R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"),R.id.tv_time );
                //设置时间 先设置 时间 秒显示 yyyy MM dd hh mm
                if(DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))){
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                }else{
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }
                helper.setText(R.id.tv_time,DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm" ))
                        .setText(R.id.tv_content,StringUtil.textString(item.getContent()));

                TextView tv_join = helper.getView(R.id.tv_join);
                // Read from the login info on every bind, so a change of company is reflected the
                // next time rows are bound.
                String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
                // Worked cases: type "YAOQING" matches because the comparison ignores case; a user
                // with an empty companyId sees the button; a user whose companyId equals the
                // item's does not.
                if ("yaoqing".equalsIgnoreCase(item.getType()) && (TextUtils.isEmpty(companyId) || !companyId.equals(item.getCompanyId()))) {//当前登陆用户测企业不同 且下面类型才能显示加入按钮
                    tv_join.setVisibility(View.VISIBLE);
                }else{
                    tv_join.setVisibility(View.GONE);
                }
                // The listener is attached on every bind even when the button is hidden, and it
                // passes the row's id as modelId.
                helper.getView(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initJoin(item.getId());
                    }
                });
            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {

            }
        };
    }

    /**
     * 弹出是否答应加入的对话框
     */
    public void initJoin(String modelId) {
        // The check runs again at click time: a user who already has a company only gets an
        // informational dialog, and no join request is sent.
        if (!TextUtils.isEmpty(MyApplication.getApplication().getLoginInfo().getCompanyId())) {
            new MaterialDialog.Builder(activity)
                    .title("团队邀请通知")
                    .content("您已经加入了" + MyApplication.getApplication().getLoginInfo().getCompanyName() + ",请到'我的'页面中退出该团队后，再加入此团队")
                    .positiveText("知道了")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // Only users without a company reach this confirmation dialog. Choosing "立即加入" sends
            // the join request, and "忽略" just closes the dialog.
            new MaterialDialog.Builder(activity)
                    .title("团队邀请通知")
                    .content("您确定要加入该团队吗？")
                    .positiveText("立即加入")
                    .negativeText("忽略")
                    .positiveColor(getResources().getColor(R.color.red))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            // A separate MsgPresenter with an inline view handles the join. Of its
                            // callbacks, only listMsg does anything: it resets the cursor and
                            // requests page 1 again.
                            new MsgPresenter(activity, new MsgView() {
                                @Override
                                public void listMsg(List<MsgDetailData> list) {
                                    //加入后刷新列表
                                    page = 1;
                                    lastDate = "";
                                    mPresenter.listSortJoin(promoter,page,lastDate);
                                }

                                // Not used by the join flow, so it is left empty.
                                @Override
                                public void listMsgHome(List<MsgHomeData> list) {

                                }

                                @Override
                                public void msgTodoDeal(MsgToDealData todoData) {

                                }
                            }).joinTeam(modelId);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**************数据处理*****************/

    @Override
    public void listData(List<ApprovalDetailData> list){
        // initView always creates viewHelper; the check is kept for safety.
        if(viewHelper!=null){
            viewHelper.loadingComplete();
        }
        // A null reply counts as an empty page, so the size checks and the adapter never receive
        // null.
        if (list == null) list = new ArrayList<>();
        // An empty page keeps the previous cursor, so a later load-more repeats the same lastDate.
        if (list.size() > 0) lastDate = list.get(list.size() - 1).getRiqi();
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the list, for example after a refresh or a successful join; higher pages
        // append.
        if (page == 1)
            mAdapter.replaceData(list);
        else
            mAdapter.addData(list);
    }
}
