/*
 * Shows the message home list, reloading it on every resume, pull-to-refresh, retry tap on the
 * empty view, or an EventBus update event, each of which calls MsgPresenter.listMsgHome; the
 * presenter answers through listMsgHome, which fills the QuickAdapter. Each row's type string
 * decides both how its preview area is shown and which activity a tap opens, and all types except
 * "sys" first send a logged-out user to the code login screen. The first row's count is posted on
 * EventBus and set as the launcher badge. The mark-all-read button opens a confirm dialog kept in
 * diolog, which listMsgHome closes when data arrives. EventBus registration in initView is paired
 * with unregistration in onDestroy.
 */
package com.galvitia.engine.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.msg.approval.ApprovalActivity;
import com.galvitia.engine.activity.msg.approval.ApprovalAllMsgActivity;
import com.galvitia.engine.activity.msg.approval.ApprovalCopyMeActivity;
import com.galvitia.engine.activity.msg.approval.ApprovalMyCreateActivity;
import com.galvitia.engine.activity.msg.approval.ApprovaledActivity;
import com.galvitia.engine.activity.msg.approval.SystemMsgActivity;
import com.galvitia.engine.activity.user.LoginWithCodeActivity;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.model.data.msg.MsgHomeData;
import com.galvitia.engine.model.data.msg.MsgToDealData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntity;
import com.galvitia.engine.presenter.MainPresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.push.BadgeUtil;
import com.galvitia.engine.view.MsgView;
import com.galvitia.engine.widget.CommonDialog;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessegeFragment extends BaseFragment<MsgPresenter> implements MsgView {

    @BindView(R.id.tv_all_read)
    TextView tvAllRead;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Built in initRecyclerView; listMsgHome calls loadingComplete on it, so a list must not
     * arrive before initView has run.
     */
    RecyclerViewHelper viewHelper;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;
    QuickAdapter mAdapter;
    private ScrollListener listener;
    /**
     * Null until the first click on tv_all_read; each click builds a new dialog and replaces this
     * reference.
     */
    private CommonDialog diolog;

    public static MessegeFragment newInstance() {
        return new MessegeFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_messege_new;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so this must not run again
        // without the unregister in onDestroy.
        EventBus.getDefault().register(this);
        viewNoData.setListener(new NoDataView.OnClickListener() {
            @Override
            public void refresh() {
                // Retry calls onResume directly, which runs super.onResume and then requestMsg
                // again.
                onResume();
            }
        });
        initRecyclerView();
    }


    @Override
    public void onResume() {
        super.onResume();
        requestMsg();
    }

    /**
     * 获取消息首页
     */
    public void requestMsg() {
        // Any exception from the presenter call is swallowed, so a failed request leaves the
        // current list and spinner as they are.
        try {
            mPresenter.listMsgHome();
        } catch (Exception e) {

        }

    }

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter(activity, this);
    }

    /**
     * 绑定首页
     */
    private void initRecyclerView() {
        // The adapter must exist before setLoadMoreWrapper receives it below.
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                requestMsg();
            }
        };
        // setRefreshing(true) shows the spinner at once; it stays until listMsgHome calls
        // loadingComplete.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setOnRefreshListener(listener);

    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<MsgHomeData, QuickHolder>(R.layout.recycler_item_msg_home) {
            @Override
            protected void bindViewHolder(QuickHolder helper, MsgHomeData item, int postion) {

                // Counts above 99 are capped for display, e.g. 150 gives "99+" and 7 gives "7";
                // the same rule applies to waitCount.
                String count = item.getCount() > 99 ? "99+" : item.getCount() + "";
                String waitCount = item.getWaitCount() > 99 ? "99+" : item.getWaitCount() + "";
                // waitCount is formatted into the pending line, e.g. 12 gives "12条待审批".
                helper.setText(R.id.tv_title, StringUtil.textString(item.getTitle()))
                        .setText(R.id.tv_un_read_count, count)
                        .setText(R.id.tv_daishen_count, String.format("%s条待审批", waitCount))
                        .setText(R.id.tv_content, StringUtil.textString(item.getContent()))
                        .setText(R.id.tv_time, StringUtil.textString(item.getTime()));

                // Both labels are hidden for zero and for any negative count, so "0" is never
                // shown.
                helper.setVisibility(item.getCount() > 0, R.id.tv_un_read_count);
                helper.setVisibility(item.getWaitCount() > 0, R.id.tv_daishen_count);
                ImageView icon = helper.getView(R.id.iv_icon);

                // The default icon is used both when getImg returns null (fallback) and when
                // loading fails (error).
                RequestOptions options = new RequestOptions()
                        .fallback(R.mipmap.mk_default)
                        .error(R.mipmap.mk_default);
                Glide.with(activity)
                        .load(item.getImg())
                        .apply(options)
                        .into(icon);
                LinearLayout llContent = helper.getView(R.id.ll_content);
                TextView tvContent = helper.getView(R.id.tv_content);
                // Logged-out users never see the preview area; the return skips the type switch.
                if (!MyApplication.getApplication().isLogin()) {
                    llContent.setVisibility(View.GONE);
                    return;
                }
                // Switching on a String needs getType to be non-null, or a NullPointerException is
                // thrown here.
                switch (item.getType()) {
                    // 全部消息
                    case "all":
                        // 如果未读数量不大于0，且内容为空，不显示
                        if (item.getCount() <= 0 && StringUtil.isEmpty(item.getContent())) {
                            llContent.setVisibility(View.GONE);
                        } else {
                            llContent.setVisibility(View.VISIBLE);
                            // Set back to VISIBLE because a "cc" row may have left this recycled
                            // holder's text INVISIBLE.
                            tvContent.setVisibility(View.VISIBLE);
                        }

                        break;
                    // 待审批
                    case "wait":
                        // "wait", "initiate" and "approved" rows never show the preview area.
                        llContent.setVisibility(View.GONE);
                        break;
                    case "initiate":
                        llContent.setVisibility(View.GONE);
                        break;
                    case "approved":
                        llContent.setVisibility(View.GONE);
                        break;
                    case "cc":
                        // 如果未读数量不大于0，不显示
                        if (item.getCount() <= 0) {
                            llContent.setVisibility(View.GONE);
                        } else {
                            llContent.setVisibility(View.VISIBLE);
                            // The "cc" row shows the area but hides only the text, keeping its
                            // space, e.g. count 3 shows an empty preview line.
                            tvContent.setVisibility(View.INVISIBLE);
                        }
                        break;
                    // "sys" has no body, so it falls through to default and hides the preview.
                    case "sys":
                        // 向下转
                    default:
                        llContent.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            protected void onItemClick(MsgHomeData data, int postion) {
                // Unknown types do nothing on tap; "sys" is the one case that opens without a
                // login check.
                switch (data.getType()) {
                    // 全部消息
                    case "all":
                        // goLogin has already started the login screen when it returns true, so
                        // the return stops the navigation.
                        if (goLogin()) {
                            return;
                        }
                        IntentUtil.getInstance().goActivity(activity, ApprovalAllMsgActivity.class);
                        break;
                    // 待审批
                    case "wait":
                        if (goLogin()) {
                            return;
                        }
                        IntentUtil.getInstance().goActivity(activity, ApprovalActivity.class);
                        break;
                    case "initiate":
                        if (goLogin()) {
                            return;
                        }
                        IntentUtil.getInstance().goActivity(activity, ApprovalMyCreateActivity.class);
                        break;
                    case "approved":
                        if (goLogin()) {
                            return;
                        }
                        IntentUtil.getInstance().goActivity(activity, ApprovaledActivity.class);
                        break;
                    case "cc":
                        if (goLogin()) {
                            return;
                        }
                        IntentUtil.getInstance().goActivity(activity, ApprovalCopyMeActivity.class);
                        break;
                    case "sys":
                        IntentUtil.getInstance().goActivity(activity, SystemMsgActivity.class);
                        break;
                }
            }
        };
    }


    @Override
    public void listMsgHome(List<MsgHomeData> list) {
        // 请求到数据了 关掉弹窗
        if (diolog != null && diolog.isShowing()) {
            diolog.dismiss();
        }
        // Stops the refresh spinner started by setRefreshing(true) or by a pull.
        viewHelper.loadingComplete();
        // list must be non-null, because size() is called here before any empty check.
        controlView(list.size(), 1, swipeRefresh, viewNoData, listener);
        // Replacing before the empty check means an empty result clears old rows instead of
        // leaving them.
        mAdapter.replaceData(list);
        // For an empty list nothing is posted and the badge keeps its old value; otherwise the
        // first row's count, e.g. 5, is posted as "消息角标数目5".
        if (list.isEmpty()) {
            return;
        }
        // 通知消息角标数目
        EventBus.getDefault().post("消息角标数目" + list.get(0).getCount());

        // 设置角标数量
        try {
            // The first row's count becomes the launcher badge; exceptions are swallowed so a
            // badge failure does not affect the list.
            int count = list.get(0).getCount();
            BadgeUtil.applyBadgeCount(activity, count);
        } catch (Exception e) {

        }
    }

    @Override
    public void listMsg(List<MsgDetailData> list) {

    }

    @Override
    public void msgTodoDeal(MsgToDealData data) {

    }


    /***
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemChangeEvent(EventBusEntity event) {
        // Null events and events whose isUpdate is false are ignored; only update events refetch.
        if (event != null && event.isUpdate()) {
            requestMsg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initView registered, so onItemChangeEvent no longer
        // runs.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_all_read})
    public void onViewClicked(View view) {
        // Logged-out users are sent to login and see no dialog.
        if (goLogin()) {
            return;
        }
        // When isDueTo is true, jumpWindows is called with the current login info and the confirm
        // dialog is not shown.
        if (new MainPresenter(activity).isDueTo()) {
            new MainPresenter(activity)
                    .jumpWindows(MyApplication.getApplication().getLoginInfo());
            return;
        }
        if (view.getId() == R.id.tv_all_read) {
            // Inflated with a null parent because CommonDialog supplies the container for the
            // view.
            View viewLine = LayoutInflater.from(activity).inflate(R.layout.item_read, null);
            TextView tvCallTitle = viewLine.findViewById(R.id.tv_call_title);
            TextView tvCallNumber = viewLine.findViewById(R.id.tv_call_number);
            TextView tvCancel = viewLine.findViewById(R.id.tv_cancel);
            TextView tvSure = viewLine.findViewById(R.id.tv_sure);
            tvCallTitle.setText("提示");
            tvCallNumber.setText("确定全部消息设为已读？");
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // diolog is assigned below before the dialog is shown, so it is set by the
                    // time this runs.
                    diolog.dismiss();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming does not dismiss the dialog here; listMsgHome closes it when a
                    // list arrives.
                    mPresenter.readAllMsg();
                }
            });
            diolog = new CommonDialog(activity, viewLine, false);
            diolog.show();
        }
    }

    private boolean goLogin(){
        if(!MyApplication.getApplication().isLogin()){
            // Opens the code login screen with a bare false extra and isBuriedpoints set to true;
            // the true result tells callers to stop their own action.
            IntentUtil.getInstance().putBoolean(false).putBoolean("isBuriedpoints",true).goActivity(activity, LoginWithCodeActivity.class);
            return true;
        }
        return false;
    }
}
