/*
 * Shows the contents of one cloud-document folder as a paged, searchable and sortable list, and
 * lets the user select entries for download or move, or create folders and upload through a picker
 * screen. initView reads the folder from the launching intent, wires the search box, list,
 * collapsing header and scroll-to-bottom paging, then asks the presenter for page 1. The presenter
 * answers through the CloudDocumentView callbacks: cloudListData replaces or appends rows
 * depending on `page`, and downLoadUrls opens a bottom dialog with one download view per file. The
 * selection map is shared by the row checkboxes, the bottom bar and every bulk action. String
 * events from EventBus trigger a reload; the registration made in initView is undone in onDestroy.
 */
package com.galvitia.engine.activity.platform.clouddocument;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.DensityUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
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
import com.galvitia.engine.widget.CloudFileDownloadView;
import com.galvitia.engine.widget.CommonBOTTOMDialog;
import com.galvitia.engine.widget.CommonDialog;
import com.galvitia.engine.widget.NoDataView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Implements CloudDocumentView so the presenter can push results back. Several of those callbacks
 * are empty because this screen only uses the list, delete and download-URL results.
 */
public class DefaultCloudFolderActivity extends BaseNoTopBarActivity<CloudDocumentPresenter> implements CloudDocumentView {
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.iv_paixu)
    ImageView ivPaixu;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_huifu)
    LinearLayout llHuifu;
    @BindView(R.id.ll_rename)
    LinearLayout llRename;
    @BindView(R.id.ll_move)
    LinearLayout llMove;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.search_tv_title)
    TextView searchTvTitle;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.search_ll_search)
    LinearLayout searchLlSearch;
    @BindView(R.id.scroll_layout)
    AnimationNestedScrollView scrollLayout;
    @BindView(R.id.search_rl_top)
    RelativeLayout searchRlTop;
    @BindView(R.id.search_iv_back)
    ImageView searchIvBack;
    /**
     * One ScrollListener serves as the shared reload entry point for swipe-to-refresh, search,
     * sorting and delete. It is created in initRecyclerView, which runs before any of those can
     * fire.
     */
    private ScrollListener listener;

    /**
     * These bounds are pixel values filled once in initSCView. The scroll animation reads them as
     * limits.
     */
    private float LL_SEARCH_MAX_TOP_MARGIN;//搜索框最大上边距
    private float LL_SEARCH_MIN_TOP_MARGIN;//搜索框最小上边距
    private float LL_SEARCH_MAX_WIDTH;//搜索框最大宽度
    private float LL_SEARCH_MIN_WIDTH;//搜索框最小宽度
    private float TV_TITLE_MAX_TOP_MARGIN;//标题最大上边距
    /**
     * Fetched once in initSCView and then mutated in place on every scroll step. Each change is
     * applied by reassigning the params to the view.
     */
    private ViewGroup.MarginLayoutParams searchLayoutParams;
    private ViewGroup.MarginLayoutParams titleLayoutParams;

    /**
     * Passed straight to the presenter on every list query and flipped by the sort icon.
     */
    Boolean desc = true;//排序：降/升序
    /**
     * Holds the id of the folder this screen shows. It is the parent for every list query and is
     * handed to the move chooser.
     */
    String parentId = "";
    String content = "";//搜索关键词
    /**
     * Page counter starting at 1. Refresh and event reloads reset it to 1, load-more increments
     * it, and cloudListData uses it to choose between replacing and appending rows.
     */
    int page = 1;//页数
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    private CommonDialog diolog;
    CommonBOTTOMDialog diolog2;

    /**
     * Read only by the row binder. When true, each row shows the selection square instead of
     * hiding it.
     */
    boolean isAll = true;
    /**
     * Each selected entry is keyed by its url followed by its adapter position; for example, url
     * "x/a.pdf" at position 3 gives "x/a.pdf3". Insertion order is kept, which lets rename pick
     * the most recently added entry. Positions shift on reload, so every reload clears the map.
     */
    LinkedHashMap<String, CloudDocumentBeanData> choosedMap = new LinkedHashMap<>();
    /**
     * Holds the folder object from the intent. Its id is matched against upload events, becomes
     * the parent of new folders, and the whole object is passed on to the upload screen.
     */
    CloudDocumentBeanData parentFolderDate;
    /**
     * Rebuilt by each initDialog call. Views leave it when removed, and the close confirmation
     * cancels every view still in it.
     */
    List<CloudFileDownloadView> downloadViewList;
    /**
     * Counts finished downloads for the dialog title, shown as done/total. It is reset whenever a
     * new download dialog opens.
     */
    int downLoadCount = 0;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_second_cloud_folder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers for onRefreshEvent. It must be paired with the unregister in onDestroy, or the
        // activity would keep receiving events after it is gone.
        EventBus.getDefault().register(this);
        initStatusBar();
        // The title and parentId both come from this object, so the screen depends on a folder
        // having been put in the intent.
        parentFolderDate = (CloudDocumentBeanData) IntentUtil.getInstance().getSerializableExtra(activity);
        parentId = parentFolderDate.getId();
        searchTvTitle.setText(StringUtil.textString(parentFolderDate.getName()));

        fab.hide();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 10003 is answered in onActivityResult. Result 100 opens the
                // new-folder dialog and result 110 opens the upload screen.
                IntentUtil.getInstance().goActivityResult(activity, CloudDocumentDialogActivity.class, 10003);
            }
        });
        addTextChangedListener();
        // The list must be built before the first load, because cloudListData uses viewHelper,
        // mAdapter and listener.
        initRecyclerView();
        initSCView();
        // The first page is requested with the final flag true, as the event reload also does. The
        // refresh and load-more paths pass false.
        mPresenter.clouddocumentsbyParentId(desc, content, parentId, page, false, true);
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box maps to an empty keyword, which reloads the unfiltered list.
                // Every keystroke triggers a full reload from page 1.
                if (charSequence.length() <= 0) {
                    content = "";
                } else {
                    content = charSequence.toString();
                }
                listener.onRefresh();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void initRecyclerView() {
        // The adapter is created first because the helper below wraps it for the load-more footer.
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // A reload starts again at page 1. It drops the selection, because position-based
                // keys would no longer match the rows, and getSelectData then hides the bottom
                // bar.
                page = 1;
                choosedMap.clear();
                getSelectData();
                mPresenter.clouddocumentsbyParentId(desc, content, parentId, page, false, false);
            }

            @Override
            public void onLoadMore() {
                // Increments the page so that cloudListData appends the result instead of
                // replacing the rows.
                super.onLoadMore();
                page++;
                mPresenter.clouddocumentsbyParentId(desc, content, parentId, page, false, false);
            }
        };
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }


    public QuickAdapter getAdapter() {
        // Binds one row per entry. File rows (type "2") show their size and an icon picked by the
        // presenter from the extension. Other rows show the folder icon, except the folder matched
        // by name and type "0", which gets the crash icon.
        return new QuickAdapter<CloudDocumentBeanData, QuickHolder>(R.layout.recycler_item_cloud_document) {
            @Override
            protected void bindViewHolder(final QuickHolder helper, final CloudDocumentBeanData item, final int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_size, StringUtil.setSize(item.getFileSize()))//计算文件大小
                        .setText(R.id.tv_time, StringUtil.textString(item.getCreatedTime()));//时间展示规则
                helper.setVisibility(item.getType().equals("2"), R.id.tv_size);//"0"文件夹，"2"文件
                ImageView cloudIv = helper.getView(R.id.iv_icon);
                if (item.getType().equals("2")) {
                    // The extension is lower-cased first, so "PDF" and "pdf" resolve to the same
                    // image.
                    int imageId = mPresenter.getDocumentTypeImage(item.getFileType().toLowerCase());
                    cloudIv.setBackground(getResources().getDrawable(imageId));
                } else {
                    if (item.getName().equals("回收站") && item.getType().equals("0")) {//回收站
                        cloudIv.setBackground(getResources().getDrawable(R.mipmap.icon_crash));
                    } else {
                        cloudIv.setBackground(getResources().getDrawable(R.mipmap.icon_folder));
                    }
                }
                ImageView ivMore = helper.getView(R.id.iv_more);
                if (isAll) {
                    ivMore.setVisibility(View.VISIBLE);
                    // The square reflects whether the url-plus-position key is in the selection
                    // map.
                    if (getChecked(item, postion)) {
                        ivMore.setImageResource(R.mipmap.icon_select_square);
                    } else {
                        ivMore.setImageResource(R.mipmap.icon_unselect_square);
                    }
                } else {
                    ivMore.setVisibility(View.GONE);
                }

                // Toggles this row's key. The whole list is then rebound so every square matches
                // the map, and the bottom bar is recomputed.
                ivMore.setOnClickListener(v -> {
                    if (getChecked(item, postion)) {
                        choosedMap.remove(item.getUrl() + postion);
                    } else {
                        choosedMap.put(item.getUrl() + postion, item);
                    }
                    viewHelper.notifyDataSetChanged();
                    getSelectData();//选择文件后底部显示按钮
                });
            }

            @Override
            protected void onItemClick(final CloudDocumentBeanData item, final int postion) {
                if (item.getType().equals("2")) {//"0"文件夹，"2"文件
                    String readUrl = item.getUrl();
                    if (StringUtil.isEmpty(readUrl)) {
                        toastError("地址获取失败");
                    } else {
                        List<FileEntity> fileEntityList = new ArrayList<>();
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setEnclosureUrl(readUrl);
                        fileEntityList.add(fileEntity);
                        IntentUtil.getInstance()
                                .putString("0")
                                .putSerializable((Serializable) fileEntityList)
                                .goActivity(activity, FileScanActivity.class);
                    }
                } else {
                    IntentUtil.getInstance()
                            .putSerializable(item)
                            .goActivity(activity, DefaultCloudFolderActivity.class);
                }
            }
        };
    }

    private boolean getChecked(CloudDocumentBeanData item, int postion) {
        // An empty map answers false without building the key.
        if (choosedMap.size() == 0) return false;
        return choosedMap.get(item.getUrl() + postion) != null;
    }

    /**
     * The download button stays visible unless some selected file (type "2") has download
     * disallowed; folders never hide it. For example, a folder plus an allowed file keeps it
     * visible, and adding one disallowed file hides it. Delete, rename and move are set hidden on
     * every call. The bar itself shows only while at least one entry is selected.
     */
    private void getSelectData() {
        boolean canDownload = true;
        for (String key : choosedMap.keySet()) {
            if (choosedMap.get(key).getType().equals("2") && !choosedMap.get(key).isAllowDownload()) {
                canDownload = false;
                break;
            }
        }
        llDownload.setVisibility(canDownload ? View.VISIBLE : View.GONE);

        llDelete.setVisibility(View.GONE);
        llRename.setVisibility(View.GONE);
        llMove.setVisibility(View.GONE);


        if (choosedMap.size() > 0)
            llBottom.setVisibility(View.VISIBLE);
        else
            llBottom.setVisibility(View.GONE);
    }

    private void initSCView() {
        // Sets up the collapsing header. The search box starts at full width and its maximum top
        // margin, then shrinks and rises as the page scrolls, while the title fades out.
        searchLayoutParams = (ViewGroup.MarginLayoutParams) searchLlSearch.getLayoutParams();
        titleLayoutParams = (ViewGroup.MarginLayoutParams) searchTvTitle.getLayoutParams();
        LL_SEARCH_MIN_TOP_MARGIN = DensityUtil.dp2pxCloud(this, 4.5f);
        LL_SEARCH_MAX_TOP_MARGIN = DensityUtil.dp2pxCloud(this, 49);
        // The search box width ranges from the screen width minus 30dp down to the screen width
        // minus 82dp, so it can shrink by 52dp in pixels at most.
        LL_SEARCH_MAX_WIDTH = DensityUtil.getScreenWidth(this) - DensityUtil.dp2pxCloud(this, 30);
        LL_SEARCH_MIN_WIDTH = DensityUtil.getScreenWidth(this) - DensityUtil.dp2pxCloud(this, 82);
        TV_TITLE_MAX_TOP_MARGIN = DensityUtil.dp2pxCloud(this, 11.5f);

        scrollLayout.setOnAnimationScrollListener(new AnimationNestedScrollView.OnAnimationScrollChangeListener() {
            @Override
            public void onScrollChanged(float y) {
                // For a scroll offset y, the box margin drops by y, the width by 1.3y and the
                // title margin by 0.5y; for example, y = 40 gives drops of 40, 52 and 20 pixels.
                // The margin and width are held at their minimums, while the title margin is left
                // unclamped.
                float tempTopMargin = LL_SEARCH_MAX_TOP_MARGIN - y;
                float tempW = LL_SEARCH_MAX_WIDTH - 1.3f * y;
                float tempTitleTopMargin = (float) (TV_TITLE_MAX_TOP_MARGIN - 0.5 * y);
                tempW = (tempW < LL_SEARCH_MIN_WIDTH) ? LL_SEARCH_MIN_WIDTH : tempW;
                tempTopMargin = (tempTopMargin < LL_SEARCH_MIN_TOP_MARGIN) ? LL_SEARCH_MIN_TOP_MARGIN : tempTopMargin;
                tempW = (tempW < LL_SEARCH_MIN_WIDTH) ? LL_SEARCH_MIN_WIDTH : tempW;

                // Alpha scales with the remaining title margin: 255 at y = 0, about 128 at y =
                // TV_TITLE_MAX_TOP_MARGIN, and 0 from y = 2 × TV_TITLE_MAX_TOP_MARGIN on. The
                // title margin can then go negative, so alpha is floored at 0.
                float alpha = 255 * tempTitleTopMargin / TV_TITLE_MAX_TOP_MARGIN;
                alpha = (alpha < 0) ? 0 : alpha;
                searchTvTitle.setTextColor(searchTvTitle.getTextColors().withAlpha((int) alpha));

                titleLayoutParams.topMargin = (int) tempTitleTopMargin;
                searchTvTitle.setLayoutParams(titleLayoutParams);
                searchLayoutParams.topMargin = (int) tempTopMargin;
                searchLayoutParams.width = (int) tempW;
                searchLlSearch.setLayoutParams(searchLayoutParams);
            }
        });

        scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Fires only when the scroll reaches exactly the bottom, meaning the content height
            // minus the viewport height. A row count that is a multiple of 20 is taken to mean
            // more may exist: 40 rows request the next page, while 35 rows mark the end. An empty
            // list also gives 0 and so requests the next page.
            @Override
            public void onScrollChange(NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {//到加载更多的条件.
                    viewHelper.setLoadMoreState(LoadMoreWrapper.LOADING);
                    if (mAdapter != null && mAdapter.getData().size() % 20 > 0) {
                        viewHelper.setLoadMoreState(LoadMoreWrapper.LOADING_END);//没有更多数据
                    } else {
                        listener.onLoadMore();
                    }
                }
            }
        });
    }

    @Override
    protected CloudDocumentPresenter createPresenter() {
        // The presenter receives this activity both as context and as the view it reports results
        // to.
        return new CloudDocumentPresenter(this, this);
    }

    @Override
    public void cloudListData(List<CloudDocumentBeanData> list) {
        // Stops the refresh or load-more indicator before the rows change. A null result is
        // treated as an empty page.
        viewHelper.loadingComplete();
        if (list == null) list = new ArrayList<>();
        controlView(list.size(), page, null, viewNoData, listener);
        // Page 1 replaces all rows, so a reload never keeps stale entries. Later pages are
        // appended.
        if (page == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void deleteSuccess() {
        // After a delete, the dialog closes if it is still up. The refresh then reloads page 1 and
        // clears the selection, whose keys would no longer match the rows.
        if (diolog.isShowing()) diolog.dismiss();
        listener.onRefresh();
    }

    /**
     * This callback and the other empty ones below are not used by this screen.
     */
    @Override
    public void cloudHomeData(CloudDocumentHomeData data) {

    }

    @Override
    public void upToken(String token, FileEntity file, int which) {
    }

    @Override
    public void fileUpload(String fileName, String filePath) {

    }

    @Override
    public void fileUploadMore(List<FileData> fileEntityList) {

    }

    @Override
    public void fileRecord(List<StaffData> list) {

    }

    @Override
    public void downLoadUrl(String url, int tag, String id) {
        // Only tag 0 is handled here, by opening the viewer the same way a file row tap does.
        // Other tags and the id are ignored.
        if (tag == 0) {
            if (StringUtil.isEmpty(url)) {
                toastError("地址获取失败");
            } else {
                List<FileEntity> fileEntityList = new ArrayList<>();
                FileEntity fileEntity = new FileEntity();
                fileEntity.setEnclosureUrl(url);
                fileEntityList.add(fileEntity);
                IntentUtil.getInstance()
                        .putString("0")
                        .putSerializable((Serializable) fileEntityList)
                        .goActivity(activity, FileScanActivity.class);
            }
        }
    }


    @Override
    public void downLoadUrls(List<CloudDocumentBeanData> list) {
        // Null and empty results are both reported as failure. Otherwise the download dialog is
        // built from the returned entries.
        if (list == null || list.size() == 0) {
            toastError("文件地址获取失败或没有可下载文件，稍后重试！");
        } else {
            initDialog(list);
        }
    }


    @OnClick({R.id.iv_paixu, R.id.ll_download, R.id.ll_delete, R.id.ll_rename, R.id.ll_move, R.id.search_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_paixu:
                // The order is flipped before refreshing so the reload uses the new order. The
                // icon then shows which order is active.
                desc = !desc;
                listener.onRefresh();
                if (desc) {
                    ivPaixu.setImageResource(R.mipmap.icon_cloud_px);
                } else {
                    ivPaixu.setImageResource(R.mipmap.icon_cloud_px2);
                }
                break;
            case R.id.search_iv_back:
                onBackResult();
                break;
            case R.id.ll_download:
                // On Android 11 and later, all-files access is checked first. Without it, the
                // system settings page for this package opens with code 10004, and
                // onActivityResult checks again on return. Earlier versions only go through the
                // storage permission check, and downloading continues only when that check returns
                // true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {//是否获取所有文件
                        if (PermitHelper.checkSDCardPermission(activity)) {
                            initDownLoadUrls();
                        }
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        startActivityForResult(intent, 10004);
                    }
                } else {
                    if (PermitHelper.checkSDCardPermission(activity)) {
                        initDownLoadUrls();
                    }
                }
                break;
            case R.id.ll_delete:
                // Delete and rename go through the shared dialog, in modes 0 and 1.
                showCenterDialog(0);
                break;
            case R.id.ll_rename:
                showCenterDialog(1);
                break;
            case R.id.ll_move:
                // Move needs a selection. The current folder id and the whole selection map go to
                // the chooser, and onRefreshEvent reloads when the move-success message arrives.
                if (choosedMap.keySet().size() == 0) {
                    toastShow("请选择文件！");
                    return;
                }
                IntentUtil.getInstance()
                        .putString(parentId)
                        .putSerializable(choosedMap)
                        .goActivity(activity, CloudChooseFolderActivity.class);
                break;
            default:
                break;
        }
    }

    private void initDownLoadUrls() {
        // Collects the id of each selected entry in selection order, and asks for the download
        // URLs only when at least one entry is selected.
        if (choosedMap.keySet().size() == 0) {
            toastError("请选择文件");
            return;
        }
        List<String> list = new ArrayList<>();
        for (String key : choosedMap.keySet()) {
            list.add(choosedMap.get(key).getId());
        }
        mPresenter.downLoadUrls(list);
    }

    /**
     * Builds one dialog for four modes: 0 delete, 1 rename, 2 new folder, 5 close-downloads
     * confirmation. Modes 0 and 1 need a selection. For delete, the list holds the map's
     * url-plus-position keys, and those are what the presenter receives.
     */
    private void showCenterDialog(int type) {
        List<String> list = new ArrayList<>();
        CloudDocumentBeanData cloudDocumentBeanData = new CloudDocumentBeanData();
        if (type != 5) {
            for (String key : choosedMap.keySet()) {
                list.add(key);
            }
            if (type != 2) {//不是新建需要验证size
                if (list.size() == 0) {
                    toastShow("请选择文件");
                    return;
                }
                if (type == 1) {//重命名
                    // The loop keeps overwriting the variable, so rename targets the last entry in
                    // insertion order, which is the most recently selected one.
                    for (String key : choosedMap.keySet()) {
                        cloudDocumentBeanData = choosedMap.get(key);
                    }
                }
            }
        }

        // The variable above is reassigned in the loop, so the lambda needs this effectively final
        // copy.
        CloudDocumentBeanData cloudDocumentBeanDataRename = cloudDocumentBeanData;
        View view = LayoutInflater.from(activity).inflate(R.layout.item_cloud_dialog, null);

        TextView tvTitle, tvDeleteDes, tvCancel, tvSure;
        LinearLayout rlContainner;
        EditText etContext;
        ImageView ivClear;

        tvTitle = view.findViewById(R.id.tv_title);
        tvDeleteDes = view.findViewById(R.id.tv_delete_des);
        rlContainner = view.findViewById(R.id.rl_containner);
        etContext = view.findViewById(R.id.et_context);
        ivClear = view.findViewById(R.id.iv_clear);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);

        switch (type) {
            //0 删除 1 重命名 2 新建文件夹  5 下载
            case 0:
                tvTitle.setText("确认删除？");
                tvDeleteDes.setVisibility(View.VISIBLE);
                rlContainner.setVisibility(View.GONE);
                etContext.setText("");
                break;
            case 1:
                tvTitle.setText("重命名文件");
                tvDeleteDes.setVisibility(View.GONE);
                rlContainner.setVisibility(View.VISIBLE);
                if (cloudDocumentBeanData.getType().equals("2")) {
                    // Strips the extension for editing. For example, "report.pdf" with file type
                    // "pdf" ends with ".pdf", and substring(0, 10 - 3 - 1) gives "report".
                    // Confirming adds "." plus the file type back, so even a name that lacked the
                    // suffix gets it on rename.
                    etContext.setText(StringUtil.textString(cloudDocumentBeanData.getName().endsWith("." + cloudDocumentBeanData.getFileType()) ? cloudDocumentBeanData.getName().substring(0, cloudDocumentBeanData.getName().length() - cloudDocumentBeanData.getFileType().length() - 1) : cloudDocumentBeanData.getName()));
                } else {
                    etContext.setText(StringUtil.textString(cloudDocumentBeanData.getName()));
                }

                break;
            case 2:
                tvTitle.setText("新建文件夹");
                tvDeleteDes.setVisibility(View.GONE);
                rlContainner.setVisibility(View.VISIBLE);
                etContext.setText("");
                break;
            case 5:
                tvTitle.setText("确认关闭");
                tvDeleteDes.setVisibility(View.VISIBLE);
                rlContainner.setVisibility(View.GONE);
                tvDeleteDes.setText("下载中的资料将会取消，确认关闭？");
                break;
        }
        ivClear.setOnClickListener(v -> etContext.setText(""));
        tvCancel.setOnClickListener(v -> diolog.dismiss());
        // Every confirm path that fails validation returns before any call, which leaves the
        // dialog open. Delete, rename and new folder do not dismiss the dialog here; delete closes
        // it in deleteSuccess.
        tvSure.setOnClickListener(v -> {
            switch (type) {
                case 0:
                    mPresenter.deleteFileFromFuwuqi(list);
                    break;
                case 1:
                    String name = etContext.getText().toString().trim();
                    if (StringUtil.isEmpty(name)) {
                        toastShow("名字不能为空");
                        return;
                    }
                    // The 50-character limit applies to the trimmed name only. For files, the
                    // extension added afterwards can push the final name past 50.
                    if (name.length() > 50) {
                        toastShow("名字不能超出50个字符");
                        return;
                    }
                    if (cloudDocumentBeanDataRename.getType().equals("2")) {
                        mPresenter.renameFile(cloudDocumentBeanDataRename.getId(), name + "." + cloudDocumentBeanDataRename.getFileType());
                    } else {
                        mPresenter.renameFile(cloudDocumentBeanDataRename.getId(), name);
                    }
                    break;
                case 2:
                    String folderName = etContext.getText().toString().trim();
                    if (StringUtil.isEmpty(folderName)) {
                        toastShow("名字不能为空");
                        return;
                    }
                    if (folderName.length() > 50) {
                        toastShow("名字不能超出50个字符");
                        return;
                    }
                    // The new folder gets the company id from the login info and the current
                    // folder as its parent.
                    CloudDocumentBeanData data = new CloudDocumentBeanData();
                    data.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                    data.setParentId(parentFolderDate.getId());
                    data.setName(folderName);
                    mPresenter.creatFolder(data);
                    break;
                case 5:
                    // Cancels every download still listed, then closes both this confirmation and
                    // the download dialog.
                    if (downloadViewList != null) {
                        for (CloudFileDownloadView view1 : downloadViewList) {
                            view1.removeDownload();
                        }
                    }
                    diolog.dismiss();
                    diolog2.dismiss();
                    break;
            }
        });
        // The field is replaced on every call, so cancel, confirm and deleteSuccess act on the
        // most recently shown dialog.
        diolog = new CommonDialog(activity, view, false);
        diolog.show();


    }

    @Override
    public void isExist(boolean isExist) {
        //创建文件夹 是否存在
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the picker opened by the floating button: 100 opens the new-folder dialog, and
        // 110 opens the upload screen for this folder.
        if (requestCode == 10003) {
            if (resultCode == 100) {
                showCenterDialog(2);
            } else if (resultCode == 110) {
                IntentUtil.getInstance()
                        .putSerializable(parentFolderDate)
                        .goActivity(activity, CloudUploadFileActivity.class);
            }
        } else if (requestCode == 10004) {
            // Runs on return from the all-files settings page. Access is checked again, since the
            // user may have left without granting it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {//是否获取所有文件
                    if (PermitHelper.checkSDCardPermission(activity)) {
                        initDownLoadUrls();
                    }
                } else {
                    toastError("没有文件管理者权限");
                }
            }
        }
    }

    /**
     * 上传文件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String msg) {
        // The upload message carries a folder id suffix, so only the screen for that folder
        // reloads; the move message reloads any open folder screen. The steps match onRefresh,
        // except the final flag is true. Subscribing on MAIN makes these view updates run on the
        // UI thread.
        if (msg.equals("云文档上传文件成功" + parentFolderDate.getId()) || msg.equals("云文档移动文件成功")) {
            page = 1;
            choosedMap.clear();
            getSelectData();
            mPresenter.clouddocumentsbyParentId(desc, content, parentId, page, false, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets the counter and view list, then adds one download view per returned entry to a bottom
     * dialog. The title starts as (0/total). Later it counts against the remaining views: with 3
     * files, one finishing shows (1/3), and removing another then shows (1/2).
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void initDialog(List<CloudDocumentBeanData> list) {
        downLoadCount = 0;
        downloadViewList = new ArrayList<>();
        List<CloudFileDownloadView> finishedViewList = new ArrayList<>();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_cloud_document_download, null);

        LinearLayout llContainner;
        TextView tvTitle, downloadPath, tvContinue;
        ImageView tvClose;
        llContainner = view.findViewById(R.id.ll_containner_download);
        tvTitle = view.findViewById(R.id.tv_title);
        downloadPath = view.findViewById(R.id.tv_download_path);
        tvClose = view.findViewById(R.id.tv_close);
        tvContinue = view.findViewById(R.id.tv_continue);

        downloadPath.setText("下载至：/galvitia/engine/download");
        tvClose.setOnClickListener(v -> {
            // Closes at once when every remaining view has finished, which includes the case where
            // all views were removed. Otherwise the user must confirm cancelling the unfinished
            // ones.
            if (finishedViewList.containsAll(downloadViewList))
                diolog2.dismiss();
            else
                showCenterDialog(5);
        });
        tvContinue.setOnClickListener(v -> {
            // Resumes every view, not just the failed ones, and hides the button until the next
            // error shows it again.
            for (CloudFileDownloadView view1 : downloadViewList) {
                view1.ContinueDownload();
            }
            tvContinue.setVisibility(View.GONE);
        });
        tvTitle.setText(String.format("（%s/%s）", downLoadCount, list.size()));
        CloudFileDownloadView fileShowView;
        for (CloudDocumentBeanData data : list) {
            fileShowView = new CloudFileDownloadView(activity);
            fileShowView.setOneData(data, 0);
            // The loop variable is reassigned on each pass, so the anonymous listener needs this
            // effectively final copy to know which view it belongs to.
            CloudFileDownloadView finalFileShowView = fileShowView;
            fileShowView.setListener(new CloudFileDownloadView.OnClickListener() {
                @Override
                public void removeView(View view1) {
                    llContainner.removeView(view1);
                    // Removal affects only the views list and not the finished list, so the close
                    // check compares against what is still shown.
                    downloadViewList.remove(finalFileShowView);
                    tvTitle.setText(String.format("（%s/%s）", downLoadCount, downloadViewList.size()));
                }

                @Override
                public void isDownloadOk(View view) {
                    downLoadCount++;
                    finishedViewList.add(finalFileShowView);
                    tvTitle.setText(String.format("（%s/%s）", downLoadCount, downloadViewList.size()));
                }

                @Override
                public void isDownloadError(View view) {
                    tvContinue.setVisibility(View.VISIBLE);
                }
            });
            fileShowView.setViewListener(activity);
            llContainner.addView(fileShowView);
            downloadViewList.add(fileShowView);
        }
        // Kept in a field so the close confirmation can dismiss it as well.
        diolog2 = new CommonBOTTOMDialog(activity, view, false);
        diolog2.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 6 matches @AfterPermissionGranted on initDialog. Any entry other than
        // PERMISSION_GRANTED counts as a denial, and the app details page is opened instead.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            // An empty result array is skipped by the check above, which happens when the request
            // is interrupted.
            boolean allGrant = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    allGrant = false;
                    break;
                }
            }
            if (allGrant) {
                // A full grant restarts from collecting the selected ids, which then leads to the
                // dialog through the presenter callback.
                initDownLoadUrls();
            } else {
                AppHelper.openAppDetails("下载文件需要访问“外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    public void availableSize(Integer data) {

    }

    @Override
    public void listData(List<ApprovalDetailData> list) {

    }
}
