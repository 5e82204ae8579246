/*
 * Shows cloud document messages as a paged list through MsgSortPresenter.listYunWenDang, with
 * pull-to-refresh and load-more but no search. The scroll listener and listData share the paging
 * state through page and lastDate, and the first page is requested both in initData and on every
 * onResume. Tapping a row first asks a CloudDocumentPresenter whether the referenced file still
 * exists. If it does, the row opens SecondCloudFolderActivity on the file's parent folder and is
 * marked read; if not, an error toast is shown.
 */
package com.galvitia.engine.activity.msg.sort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.clouddocument.SecondCloudFolderActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentBeanData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentHomeData;
import com.galvitia.engine.model.data.msg.MsgDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.CloudDocumentPresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.MsgSortPresenter;
import com.galvitia.engine.view.CloudDocumentView;
import com.galvitia.engine.view.MsgSortView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 *消息==》云文档消息
 */
public class MsgYunWenDangActivity extends BaseTopBarActivity<MsgSortPresenter> implements MsgSortView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    private ScrollListener listener;
    MsgDetailData detail;
    /**
     * Never reassigned in this activity because the screen has no search view, so every request
     * passes it through unchanged.
     */
    String promoter = "";
    /**
     * Paging cursor: cleared for page 1 and set in listData from the last row's getRiqi value.
     */
    String lastDate = "";
    int page = 1;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_msg_reclock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the title of the passed-in message is used.
        detail = (MsgDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        if (detail != null) {
            setTitle(StringUtil.textString(detail.getTitle()));
        }
        initRecyclerView();

    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        page = 1;
        lastDate = "";
        // Requests the first page; onResume below requests page 1 again through
        // listener.onRefresh.
        mPresenter.listYunWenDang(promoter, page, lastDate);
    }

    @Override
    protected MsgSortPresenter createPresenter() {
        return new MsgSortPresenter(this, this);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes listData replace the whole list instead of appending.
                page = 1;
                lastDate = "";

                mPresenter.listYunWenDang(promoter, page, lastDate);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Advanced before the request so listData appends; lastDate still carries the
                // cursor from the last response.
                page++;
                mPresenter.listYunWenDang(promoter, page, lastDate);
            }
        };
        // Connects the refresh layout, the load-more wrapper and the listener; listData and the
        // click handler reach the list through viewHelper.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh)
                .openLoadAnimation().setRefreshing(false).setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter).setScrollUpDownListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the activity resumes, for example after returning from the
        // folder screen, so the rows are replaced by freshly loaded ones.
        listener.onRefresh();
    }

    /**
     * recycler item的UI绘制
     */
    public QuickAdapter getAdapter() {
        return new QuickAdapter<ApprovalDetailData, QuickHolder>(R.layout.recycler_item_msg_sort_join) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApprovalDetailData item, int postion) {
                //类型图片
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // A fixed type key selects the icon; -1 means no image is available, and the icon
                // is then left unchanged.
                int msgTypeImage = new MsgPresenter().getMsgTypeImage("yunwendang");
                if (msgTypeImage != -1) {
                    ivIcon.setImageResource(msgTypeImage);
                }
                //日期判断
                helper.setVisibility(StringUtil.textString(item.getIsFirst()).equals("0"), R.id.ll_date);
                helper.setVisibility(StringUtil.textString(item.getIsMin()).equals("0"), R.id.tv_time);
                // createdTime is read as yyyy-MM-dd HH:mm:ss; dates in the current year show month
                // and day, or "今天" for today, and older dates include the year.
                if (DateUtil.isThisYeay(StringUtil.textString(item.getCreatedTime()))) {
                    //判断是否是当天
                    helper.setText(R.id.tv_data, DateUtil.isToday(StringUtil.textString(item.getCreatedTime())) ? "今天" : DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
                } else {
                    helper.setText(R.id.tv_data, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                }
                TextView tvState = helper.getView(R.id.tv_read_state);
                // Only status "0" shows the unread badge; the "1" set after a successful tap hides
                // it.
                if ("0".equals(item.getStatus())) {//未读
                    tvState.setVisibility(View.VISIBLE);
                } else {
                    tvState.setVisibility(View.GONE);
                }

                // The time label keeps hours and minutes, so 09:30:00 becomes 09:30.
                helper.setText(R.id.tv_time, DateUtil.formatDate(StringUtil.textString(item.getCreatedTime()), "yyyy-MM-dd HH:mm:ss", "HH:mm"))
                        .setText(R.id.tv_content, StringUtil.textString(item.getContent()));
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new CloudDocumentPresenter is built on each tap with a callback object
                        // whose only non-empty method is isExist; every other callback ignores
                        // what it receives.
                        new CloudDocumentPresenter(activity, new CloudDocumentView() {
                            @Override
                            public void cloudHomeData(CloudDocumentHomeData homeData) {

                            }

                            @Override
                            public void cloudListData(List<CloudDocumentBeanData> cloudDocumentList) {

                            }

                            @Override
                            public void fileUpload(String key, String filePath) {

                            }

                            @Override
                            public void downLoadUrl(String path, int fileSize, String downLoadId) {

                            }

                            @Override
                            public void deleteSuccess() {

                            }

                            @Override
                            public void upToken(String token, FileEntity fileEntity, int result) {

                            }

                            @Override
                            public void availableSize(Integer size) {

                            }

                            @Override
                            public void fileUploadMore(List<FileData> result) {

                            }

                            @Override
                            public void listData(List<ApprovalDetailData> list) {

                            }

                            @Override
                            public void fileRecord(List<StaffData> result) {

                            }

                            @Override
                            public void isExist(boolean isExist) {
                                // Result of the existence check for the row's contentId, requested
                                // through fileIsDelete below.
                                if (isExist){
                                    // The parent folder is described only by id and name, and that
                                    // object is handed to the folder screen as its serializable
                                    // extra, with contentId passed under the "msgId" key.
                                    CloudDocumentBeanData data = new CloudDocumentBeanData();
                                    data.setId(item.getParentId()); //parentId    所在节点ID
                                    data.setName(item.getParentName());//相关名称
                                    IntentUtil.getInstance().putString("msgId", item.getContentId())
                                            .putSerializable(data)
                                            .goActivity(activity, SecondCloudFolderActivity.class);
                                    // Sets the row's status to "1" in memory and redraws it, which
                                    // hides the badge until the next reload replaces the row.
                                    item.setStatus("1");
                                    viewHelper.notifyDataSetChanged();
                                }else {
                                    // When the file is gone, the row stays unread and the user
                                    // stays on this screen.
                                    activity.toastError("该文件已不存在！");
                                }
                            }

                            @Override
                            public void downLoadUrls(List<CloudDocumentBeanData> downloadList) {

                            }
                        }).fileIsDelete(item.getContentId());//相关id ==》该文件是否存在

                    }
                });

            }

            @Override
            protected void onItemClick(ApprovalDetailData item, int postion) {

            }
        };
    }

    @Override
    public void listData(List<ApprovalDetailData> list) {
        // Ends the refresh or load-more indicator before any other handling.
        viewHelper.loadingComplete();

        // A null response counts as an empty page, so controlView still updates the empty and
        // load-more state.
        if (list == null) list = new ArrayList<>();
        if (list.size() > 0) {
            // The cursor moves only when rows arrived; an empty page keeps the old cursor.
            lastDate = list.get(list.size() - 1).getRiqi();
        }
        //控制刷新 加载更多 及no data 视图
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        //添加数据
        if (page == 1) {
            // Page 1 replaces the list (initial load, refresh or resume), and later pages append
            // to it.
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }

    }

}
