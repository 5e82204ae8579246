/*
 * Shows a paged list of staff records for one cloud-document file, filtered to people who viewed
 * it or who did not. The PickerItem passed to newInstance supplies the file id (its value) and the
 * filter (its type), which onCreate turns into state "1" or "0". Every request passes fileId,
 * state and page to the presenter's fileRecordList. The ScrollListener built in initView resets or
 * advances page, and fileRecord receives each response, replacing the adapter data on page 1 and
 * appending on later pages. onResume refreshes through the listener, so the code needs initView to
 * have built it first.
 */
package com.galvitia.engine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentBeanData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentHomeData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.CloudDocumentPresenter;
import com.galvitia.engine.view.CloudDocumentView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.NoDataView2;

import java.util.List;

public class FileRecordListFragment extends BaseFragment<CloudDocumentPresenter> implements CloudDocumentView {


    /**
     * Bundle key under which newInstance stores the PickerItem and onCreate reads it back.
     */
    private static final String ARGUMENT_LIST = "bean";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private ScrollListener listener;
    private RecyclerViewHelper viewHelper;
    private QuickAdapter mAdapter;
    int page = 1;
    /**
     * Filter sent with each request: "1" for the 浏览人员 (viewed) type and "0" for 未浏览人员 (not
     * viewed); it stays null for any other type.
     */
    String state ;
    String fileId;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;

    /**
     * Picker item from the arguments, read in onCreate for the filter and file id.
     */
    PickerItem bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
        // Precondition: the arguments hold a PickerItem with a non-null type, since equals is
        // called on it directly.
        if (bean.getType().equals("浏览人员")){
            state = "1";
        }else if (bean.getType().equals("未浏览人员")){
            state = "0";
        }
       // The picker value carries the file id used in every request.
       fileId =bean.getValue();
    }

    public static FileRecordListFragment newInstance(PickerItem dataBean) {
        FileRecordListFragment fragment = new FileRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutView() {
        return R.layout.layout_refresh_recycler_view;
    }

    @Override
    public void initView() {

        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request asks for page 1 with the filter chosen in onCreate.
        mPresenter.fileRecordList(fileId,state,page);

    }

    /**
     * 初始化recycleView
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // The reset must come before the request, because fileRecord checks page == 1 to
                // decide whether to replace the rows rather than append them.
                page = 1;
                mPresenter.fileRecordList(fileId,state,page);

            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Example: when page 2 is showing, this requests page 3, and fileRecord appends
                // the result.
                page++;
                mPresenter.fileRecordList(fileId,state,page);
            }

        };
        // Wires the swipe layout, the load-more wrapper and the listener together, starting in the
        // refreshing state until fileRecord calls loadingComplete.
        viewHelper = RecyclerViewHelper.builder().setSwipeRefresh(swipeRefresh).openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(activity, recyclerView).setLoadMoreWrapper(mAdapter).setScrollUpDownListener(listener);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the fragment becomes visible again.
        listener.onRefresh();
    }

    public QuickAdapter getAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_file_record) {

            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                     // iv_icon is filled with text from DataHelper.getShortName of the user name,
                     // so that view shows a text avatar rather than an image.
                     helper.setText(R.id.tv_name, StringUtil.textString(item.getUserName()))
                            .setText(R.id.tv_dept,StringUtil.textString(item.getDeptName()))
                            .setText(R.id.iv_icon, DataHelper.getShortName(StringUtil.textString(item.getUserName())))
                            .setText(R.id.tv_time, StringUtil.textString(item.getUpdatedTime()));
                // Empty department or time rows use GONE rather than INVISIBLE, so they take no
                // space in the row.
                helper.setVisibility(StringUtil.isEmpty(item.getDeptName()) ? View.GONE : View.VISIBLE, R.id.tv_dept);
                helper.setVisibility(!StringUtil.isEmpty(item.getUpdatedTime()) ? View.VISIBLE : View.GONE, R.id.tv_time);


            }

            @Override
            protected void onItemClick(StaffData item, int postion) {

            }
        };
    }

    @Override
    protected CloudDocumentPresenter createPresenter() {
        return new CloudDocumentPresenter(activity, this);
    }


    @Override
    public void cloudHomeData(CloudDocumentHomeData cloudDocumentHomeDataBean) {

    }

    @Override
    public void cloudListData(List<CloudDocumentBeanData> data) {

    }

    @Override
    public void upToken(String token, FileEntity imgFile, int headIndex) {

    }

    @Override
    public void isExist(boolean isExist) {

    }

    @Override
    public void fileUpload(String fileName, String filePath) {

    }

    @Override
    public void fileUploadMore(List<FileData> fileData) {

    }

    @Override
    public void availableSize(Integer size) {

    }

    @Override
    public void listData(List<ApprovalDetailData> list) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void downLoadUrl(String downLoadUrl, int tag, String fileId) {

    }

    @Override
    public void downLoadUrls(List<CloudDocumentBeanData> downloadList) {

    }

    @Override
    public void fileRecord(List<StaffData> list) {

        // Ends the refresh or load indicator before the result is applied.
        viewHelper.loadingComplete();
        // Precondition: list is non-null, since its size is read before any check.
        controlView(list.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 replaces the existing rows, and later pages are appended.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }
}
