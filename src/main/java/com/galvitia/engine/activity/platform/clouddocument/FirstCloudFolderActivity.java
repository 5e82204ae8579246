/*
 * Shows the top level of the cloud document list with a collapsing search bar and a storage usage
 * bar. initView wires the search watcher, the list with its refresh and load-more listener, and
 * the scroll animation, then asks the presenter for page 1. Every request sends the shared fields
 * content, desc, parentId and page. The presenter answers through cloudHomeData, which replaces or
 * appends rows depending on page. Tapping a file asks for a download URL that comes back through
 * downLoadUrl with tag 0, and tapping a folder opens one of three folder screens.
 */
package com.galvitia.engine.activity.platform.clouddocument;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.LoadMoreWrapper;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DensityUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.FileScanActivity;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentBeanData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentHomeData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.CloudDocumentPresenter;
import com.galvitia.engine.view.CloudDocumentView;
import com.galvitia.engine.widget.AnimationNestedScrollView;
import com.galvitia.engine.widget.NoDataView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FirstCloudFolderActivity  extends BaseNoTopBarActivity <CloudDocumentPresenter> implements CloudDocumentView{


    @BindView(R.id.search_iv_back)
    ImageView searchIvBack;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.search_tv_title)
    TextView searchTvTitle;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.search_ll_search)
    LinearLayout searchLlSearch;
    @BindView(R.id.search_rl_top)
    RelativeLayout searchRlTop;
    @BindView(R.id.scroll_layout)
    AnimationNestedScrollView scrollLayout;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.progress)
    ProgressBar progressbar;
    @BindView(R.id.tv_rongliang)
    TextView tvRongliang;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private ScrollListener listener;


    /**
     * Search text sent with every request; onTextChanged sets it and desc and parentId are never
     * changed in this class.
     */
    String content="";
    Boolean desc = true;
    String parentId="";
    /**
     * Page to request: onRefresh resets it to 1 and onLoadMore increments it, and cloudHomeData
     * reads it to choose between replacing and appending rows.
     */
    int page=1;



    //滑动相关
    private float LL_SEARCH_MAX_TOP_MARGIN;//搜索框最大顶部margin
    private float TV_TITLE_MAX_TOP_MARGIN; //標題最大頂部margin
    private float LL_SEARCH_MIN_TOP_MARGIN;//搜索框最小顶部margin
    private float LL_SEARCH_MAX_WIDTH;//搜索框最大宽度
    private float LL_SEARCH_MIN_WIDTH;  //搜索框變窄
    private ViewGroup.MarginLayoutParams searchLayoutParams;
    private ViewGroup.MarginLayoutParams titleLayoutParams;

    @Override
    protected CloudDocumentPresenter createPresenter() {
        return new CloudDocumentPresenter(this, this);
    }





    @Override
    protected int getLayoutView() {
        return R.layout.activity_first_cloud_folder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar();
        //文本域内容改变的监听事件
        addTextChangedListener();
        //初始化列表
        initRecyclerView();
        //初始化搜索栏滑动动画
        initSCView();
        // Loads the first page after the watcher, list and scroll listeners are in place.
        mPresenter.clouddocumentsHome(desc,content,parentId,page);
    }
    /**
     * 文本域内容改变的监听事件
     */
    private void addTextChangedListener() {
        // The watcher only dereferences listener when the text changes, so registering it before
        // initRecyclerView assigns listener works.
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including clearing the box, updates the filter and reloads from page 1
                // through listener.onRefresh.
                if (s.length()<=0){
                    content="";
                }else {
                    //有输入信息，执行搜索操作
                    content=s.toString();
                }
                listener.onRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }





    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mAdapter =  getAdapter();

        //滑动监听
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes cloudHomeData replace the list instead of appending.
                page=1;
                mPresenter.clouddocumentsHome(desc,content,parentId,page);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.clouddocumentsHome(desc,content,parentId,page);
            }
        };
        // The helper gets the same listener, so a swipe refresh and a search edit both reset to
        // page 1.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }
    /**
     * 得到适配器
     * @return
     */
    public QuickAdapter getAdapter() {
        return new QuickAdapter<CloudDocumentBeanData, QuickHolder>(R.layout.recycler_item_cloud_document) {


            @Override
            protected void bindViewHolder(QuickHolder helper, CloudDocumentBeanData item, int postion) {
                 helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))//名称
                        .setText(R.id.tv_size, StringUtil.setSize(item.getFileSize()))//文件大小
                        .setText(R.id.tv_time, StringUtil.textString(item.getCreatedTime()));//创建时间

                // The size column shows only for type "2" entries, which are the ones handled as
                // files here.
                helper.setVisibility(item.getType().equals("2"), R.id.tv_size);

                ImageView view = helper.getView(R.id.iv_icon);
                if (item.getType().equals("2")){
                    // The file type is lowercased before the icon lookup, so "PDF" and "pdf" give
                    // the same image.
                    int documentTypeImage = mPresenter.getDocumentTypeImage(item.getFileType().toLowerCase());
                    view.setBackground(getResources().getDrawable(documentTypeImage));
                }else {
                    // The recycle-bin entry is matched by name together with type "0" and gets its
                    // own icon; other non-file entries get the folder icon.
                    if (item.getName().equals("回收站")&&item.getType().equals("0")){
                        view.setBackground(getResources().getDrawable(R.mipmap.icon_crash));
                    }else {
                        view.setBackground(getResources().getDrawable(R.mipmap.icon_folder));
                    }
                }
                helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more button only shows a toast.
                        toastError("更多");
                    }
                });

            }

            @Override
            protected void onItemClick(CloudDocumentBeanData item, int postion) {
                // Type "2" requests a download URL with tag 0; the result arrives in downLoadUrl,
                // which acts only on tag 0.
                if (item.getType().equals("2")){//地址下载
                    mPresenter.downLoadUrl(item.getUrl(),0,item.getId());
                }else {
                    if (item.getName().equals("回收站")&&item.getType().equals("0")){//回收站
                        IntentUtil.getInstance().putSerializable(item).goActivity(activity,RecyclingCloudFolderActivity.class);
                    }else {
                        // Folders split on isSys: system folders open DefaultCloudFolderActivity
                        // and others open SecondCloudFolderActivity, each receiving the entry as a
                        // serializable extra.
                        if (item.isSys()){//系统目录
                            IntentUtil.getInstance().putSerializable(item).goActivity(activity,DefaultCloudFolderActivity.class);
                        }else {//普通目录
                            IntentUtil.getInstance().putSerializable(item).goActivity(activity,SecondCloudFolderActivity.class);
                        }
                    }
                }
            }
        };
    }

    /**
     * 初始化搜索栏滑动动画
     */
    private void initSCView() {
        // The margins and widths are measured once here in pixels; the scroll callback changes
        // them in place and reapplies them.
        searchLayoutParams = (ViewGroup.MarginLayoutParams) searchLlSearch.getLayoutParams();
        titleLayoutParams = (ViewGroup.MarginLayoutParams) searchTvTitle.getLayoutParams();
        LL_SEARCH_MIN_TOP_MARGIN = DensityUtil.dp2pxCloud(this, 4.5f);
        LL_SEARCH_MAX_TOP_MARGIN = DensityUtil.dp2pxCloud(this, 49f);
        LL_SEARCH_MAX_WIDTH = DensityUtil.getScreenWidth(this) - DensityUtil.dp2pxCloud(this, 30f);
        // The narrowest search width is 52dp less than the widest, so the box stops shrinking
        // after about 40dp worth of pixels of scroll (52 / 1.3).
        LL_SEARCH_MIN_WIDTH = DensityUtil.getScreenWidth(this) - DensityUtil.dp2pxCloud(this, 82f);
        TV_TITLE_MAX_TOP_MARGIN = DensityUtil.dp2pxCloud(this, 11.5f);

        scrollLayout.setOnAnimationScrollListener(new AnimationNestedScrollView.OnAnimationScrollChangeListener() {
            @Override
            public void onScrollChanged(float dy) {
                // Per pixel scrolled, the search top margin falls by 1, its width by 1.3 and the
                // title margin by 0.5. For example, dy = 20 px lowers them by 20, 26 and 10 px,
                // and the first two are then clamped to their minimums.
                float topMargin = LL_SEARCH_MAX_TOP_MARGIN - dy * 1f;
                float searchWidth = LL_SEARCH_MAX_WIDTH - dy * 1.3f;
                float titleTopMargin = (float) (TV_TITLE_MAX_TOP_MARGIN - dy * .5);

                if (searchWidth < LL_SEARCH_MIN_WIDTH) {
                    searchWidth = LL_SEARCH_MIN_WIDTH;
                }


                if (topMargin < LL_SEARCH_MIN_TOP_MARGIN) {
                    topMargin = LL_SEARCH_MIN_TOP_MARGIN;
                }

                if (searchWidth < LL_SEARCH_MIN_WIDTH) {
                    searchWidth = LL_SEARCH_MIN_WIDTH;
                }

                // Title alpha follows the title's remaining margin. If the maximum margin is 30 px
                // and dy = 20, the margin is 20 and alpha = 255 * 20 / 30 = 170. The margin itself
                // is not clamped, and once it reaches zero or below, alpha is held at 0.
                float a = 255 * titleTopMargin / TV_TITLE_MAX_TOP_MARGIN;
                if (a < 0) {
                    a = 0;
                }
                searchTvTitle.setTextColor(searchTvTitle.getTextColors().withAlpha((int) a));

                titleLayoutParams.topMargin = (int) titleTopMargin;
                searchTvTitle.setLayoutParams(titleLayoutParams);

                searchLayoutParams.topMargin = (int) topMargin;
                searchLayoutParams.width = (int) searchWidth;
                searchLlSearch.setLayoutParams(searchLayoutParams);
            }
        });

        //为AniScrollView添加滑动监听
        scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // 滑动到底部，执行加载更多操作
                    viewHelper.setLoadMoreState(LoadMoreWrapper.LOADING);
                    // A row count that is not a multiple of 20 means the last page came back
                    // short. For example, 45 rows gives 45 % 20 = 5, so loading ends, while 40
                    // rows asks for the next page.
                    if (mAdapter != null && mAdapter.getData().size() % 20 > 0) {
                        //设置没有更多数据
                        viewHelper.setLoadMoreState(LoadMoreWrapper.LOADING_END);
                        return;
                    }
                    //加载更多
                    listener.onLoadMore();
                }
            }
        });

    }


    /**
     * The back icon calls onBackResult from the base activity.
     */
    @OnClick(R.id.search_iv_back)
    public void onClick() {
        onBackResult();
    }


    /**
     * Callbacks with empty bodies, here and below, do nothing on this screen.
     */
    @Override
    public void fileUpload(String fileName,String filePath) {

    }

    @Override
    public void cloudListData(List<CloudDocumentBeanData> dataList) {

    }

    @Override
    public void cloudHomeData(CloudDocumentHomeData data) {
        // Ends the refresh or load-more indicator before the rows are applied.
        viewHelper.loadingComplete();
        List<CloudDocumentBeanData> records = data.getPageData().getRecords();
        // A missing record list is treated as empty, so controlView and the adapter always receive
        // a list.
        if (records == null) {
            records = new ArrayList<>();
        }
        // Passes the row count and current page together with the no-data view and listener to the
        // base class.
        controlView(records.size(), page, null, viewNoData, listener);
        if (page == 1) {
            mAdapter.replaceData(records);
        } else {
            mAdapter.addData(records);
        }
        // The 100L factor makes the multiplication run in long arithmetic before dividing. For
        // example, used 512 and total 2048 give 512 * 100 / 2048 = 25 percent.
        int progress  = (int) (data.getUsed() * 100L / data.getTotal());
        //设置进度条进度
        progressbar.setProgress(progress);
        int total  = data.getTotal()/1024/1024;
        //容量
        tvRongliang.setText(String.format("%s/%s",StringUtil.setSize(data.getUsed()),StringUtil.setSize(data.getTotal())));

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void upToken(String upToken, FileEntity file, int tag) {

    }

    @Override
    public void downLoadUrl(String downLoadUrl, int tag,String fileId) {
        // Only tag 0, the request made from onItemClick, opens a preview; other tags are ignored.
        if (tag==0){
            if (StringUtil.isEmpty(downLoadUrl)) {
                toastError("地址获取失败");
                return;
            }
            // The URL is wrapped as a single FileEntity in a list and passed with the file id to
            // FileScanActivity.
            List<FileEntity> enclosures = new ArrayList<>();
            FileEntity file = new FileEntity();
            file.setEnclosureUrl(downLoadUrl);
            enclosures.add(file);
            //预览云文件
            IntentUtil.getInstance()
                    .putString("0")
                    .putString("fileId",fileId)
                    .putSerializable((Serializable) enclosures)
                    .goActivity(activity, FileScanActivity.class);
        }
    }

    @Override
    public void fileUploadMore(List<FileData> fileEntityList) {

    }

    @Override
    public void availableSize(Integer availableSize) {

    }

    @Override
    public void downLoadUrls(List<CloudDocumentBeanData> downloadList) {

    }

    @Override
    public void listData(List<ApprovalDetailData> list) {

    }

    @Override
    public void isExist(boolean isExist) {

    }

    @Override
    public void fileRecord(List<StaffData> list) {

    }
}
