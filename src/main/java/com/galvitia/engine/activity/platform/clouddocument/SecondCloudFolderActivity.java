/*
 * Shows one cloud-document folder as a paged, searchable, sortable list, and lets the user select
 * entries to download, delete, move, rename or open their records. initView finds the folder
 * either from a serialized folder in the intent or from a comma-separated id string. The presenter
 * then fetches pages through clouddocumentsbyParentId and answers through the CloudDocumentView
 * callbacks, such as cloudListData, deleteSuccess, downLoadUrl and downLoadUrls. The shared fields
 * desc, content, parentId and page make up every list query, and choosedMap holds the selection
 * that getSelectData turns into the bottom action bar. Downloads pass a storage-permission check
 * before the presenter returns URLs, and those URLs fill a bottom dialog of CloudFileDownloadView
 * rows, while EventBus upload and move events reload the first page.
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
import com.galvitia.engine.presenter.MsgPresenter;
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
 * 二级界面
 */
public class SecondCloudFolderActivity extends BaseNoTopBarActivity<CloudDocumentPresenter> implements CloudDocumentView {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.scroll_layout)
    AnimationNestedScrollView scrollLayout;

    @BindView(R.id.search_ll_search)
    LinearLayout searchLlSearch;

    @BindView(R.id.search_tv_title)
    TextView searchTvTitle;

    @BindView(R.id.search_rl_top)
    RelativeLayout searchRlTop;
    /**
     * Sort toggle: each tap flips desc, reloads from page 1 and swaps this icon.
     */
    @BindView(R.id.iv_paixu)
    ImageView ivPaixu;

    /**
     * Search box: every text change stores the text in content and runs listener.onRefresh, so
     * each keystroke restarts the query at page 1 with the selection cleared.
     */
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.search_iv_back)
    ImageView searchIvBack;
    /**
     * Action bar shown only while choosedMap has at least one entry; the floating button is hidden
     * at the same time.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_move)
    LinearLayout llMove;
    @BindView(R.id.ll_huifu)
    LinearLayout llHuifu;
    /**
     * Visible only when exactly one entry is selected, because renaming works on a single entry.
     */
    @BindView(R.id.ll_rename)
    LinearLayout llRename;
    /**
     * Visible only when exactly one entry is selected and its type is "2".
     */
    @BindView(R.id.ll_record)
    LinearLayout llRecord;

    //下拉刷新方向控制工具类
    private ScrollListener listener;
    /**
     * Adapter for the rows; getData().size() is also used to decide whether another page can
     * exist.
     */
    QuickAdapter mAdapter;
    RecyclerViewHelper viewHelper;
    /**
     * Margin params of the search bar and the title; initSCView mutates them on each scroll and
     * reassigns them to the views.
     */
    private ViewGroup.MarginLayoutParams searchLayoutParams;
    private ViewGroup.MarginLayoutParams titleLayoutParams;
    /**
     * Pixel bounds computed once in initSCView from dp values and the screen width; they clamp the
     * collapsing-header animation.
     */
    private float LL_SEARCH_MAX_TOP_MARGIN;
    private float LL_SEARCH_MIN_TOP_MARGIN;
    private float LL_SEARCH_MAX_WIDTH;
    private float LL_SEARCH_MIN_WIDTH;
    private float TV_TITLE_MAX_TOP_MARGIN;

    /**
     * Centered confirm/input dialog; each showCenterDialog call replaces it with a new instance,
     * and cancel, deleteSuccess and the close-confirm path dismiss whichever one is latest.
     */
    private CommonDialog diolog;
    /**
     * Bottom dialog listing the download rows, built by initDialog.
     */
    CommonBOTTOMDialog diolog2;

    //排序规则，默认降序
    Boolean desc = true;
    //父文件夹id
    String parentId = "";
    //搜索内容
    String content = "";
    //翻页
    int page = 1;
    //是否为编辑状态
    boolean isAll = true;
    //记录：点击记录的数据（即可以点击三角进入下一级文件夹的文件夹）
    CloudDocumentBeanData parentFolderDate;
    //记录：选中的数据
    LinkedHashMap<String, CloudDocumentBeanData> choosedMap = new LinkedHashMap<>();
    /**
     * Comma-separated id string from the intent; when non-empty its first element becomes the
     * folder id, it doubles as msgId, and it is checked with fileIsDelete before the first load.
     */
    private String contentIdName;
    /**
     * Content id whose message is marked read on open; empty means no message to mark.
     */
    private String msgId = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_second_cloud_folder;
    }

    //已下载完成的数量
    int downLoadCount = 0;

    /**
     * Rows of the current download dialog; its size is the denominator of the dialog title and
     * shrinks as rows are removed.
     */
    List<CloudFileDownloadView> downloadViewList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onRefreshEvent receives events only
        // while this screen exists.
        EventBus.getDefault().register(this);
        initStatusBar();
        contentIdName = IntentUtil.getInstance().getString(activity);
        parentFolderDate = (CloudDocumentBeanData) IntentUtil.getInstance().getSerializableExtra(activity);
        // A non-empty id string replaces any serialized folder: for "abc,xyz" the folder gets id
        // "abc" and the fixed name "云文档".
        if (!StringUtil.isEmpty(contentIdName)) {
            msgId = contentIdName;
            String[] contentIdArray = contentIdName.split(",");
            parentFolderDate = new CloudDocumentBeanData();
            parentFolderDate.setId(contentIdArray[0]);
            parentFolderDate.setName("云文档");
        } else {
            msgId = IntentUtil.getInstance().getString("msgId", activity);
        }
        // Marks the message read under the "yunwendang" content type when a message or content id
        // came with the intent.
        if (!StringUtil.isEmpty(msgId)) {
            new MsgPresenter().readMsgByContentId("yunwendang", msgId);
        }
        // If neither intent source gives a folder, parentId stays "" and the title keeps its
        // layout text.
        if (parentFolderDate != null) {
            parentId = StringUtil.textString(parentFolderDate.getId());
            searchTvTitle.setText(StringUtil.textString(parentFolderDate.getName()));
        }
        // Opens the chooser with request code 10003; onActivityResult maps result 100 to the
        // new-folder dialog and 110 to the upload screen.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().goActivityResult(activity, CloudDocumentDialogActivity.class, 10003);
            }
        });

        // The watcher reads listener only when the text changes, after initRecyclerView below has
        // assigned it.
        addTextChangedListener();
        initRecyclerView();
        initSCView();
        // When opened by id string, existence is checked first; isExist then either closes the
        // screen or loads page 1.
        if (!StringUtil.isEmpty(contentIdName)) {
            mPresenter.fileIsDelete(contentIdName);
        } else {
            mPresenter.clouddocumentsbyParentId(desc, content, parentId, page, false, true);
        }
    }


    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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


    /**
     * Builds the adapter and the refresh/load-more listener, then wires both into the RecyclerView
     * helper together with the swipe layout.
     */
    private void initRecyclerView() {
        mAdapter = getAdapter();
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the selection (which also hides the
                // action bar) before querying, so no stale ids stay selected across reloads.
                page = 1;
                choosedMap.clear();
                getSelectData();
                mPresenter.clouddocumentsbyParentId(desc, content, parentId, page, false, false);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load-more asks for the next page; cloudListData appends the result because page
                // is no longer 1.
                page++;
                mPresenter.clouddocumentsbyParentId(desc, content, parentId, page, false, false);
            }
        };

        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(false)//只有这个方法控制显示不显示出下拉效果
                .setRecyclerViewStyle(activity, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    /**
     * Each row shows name, time and, for type "2" entries, size. Type "2" rows get a file-type
     * icon from the presenter. Other types get a folder icon, except a type "0" entry named "回收站",
     * which gets its own icon.
     */
    public QuickAdapter getAdapter() {
        return new QuickAdapter<CloudDocumentBeanData, QuickHolder>(R.layout.recycler_item_cloud_document) {
            @Override
            protected void bindViewHolder(final QuickHolder helper, final CloudDocumentBeanData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_size, StringUtil.setSize(item.getFileSize()))
                        .setText(R.id.tv_time, StringUtil.textString(item.getCreatedTime()));
                helper.setVisibility(item.getType().equals("2"), R.id.tv_size);

                ImageView icon = helper.getView(R.id.iv_icon);
                if (item.getType().equals("2")) {
                    int id = mPresenter.getDocumentTypeImage(item.getFileType().toLowerCase());
                    icon.setBackground(getResources().getDrawable(id));
                } else {
                    if (item.getName().equals("回收站") && item.getType().equals("0")) {
                        icon.setBackground(getResources().getDrawable(R.mipmap.icon_crash));
                    } else {
                        icon.setBackground(getResources().getDrawable(R.mipmap.icon_folder));
                    }
                }

                ImageView more = helper.getView(R.id.iv_more);
                // The checkbox image is derived from choosedMap on every bind, so selection
                // survives recycling and reloads of the same id.
                if (isAll) {
                    more.setVisibility(View.VISIBLE);
                    if (getChecked(item)) {
                        more.setImageResource(R.mipmap.icon_select_square);
                    } else {
                        more.setImageResource(R.mipmap.icon_unselect_square);
                    }
                } else {
                    more.setVisibility(View.GONE);
                }

                // Toggling adds or removes the item by id, redraws all rows and then updates the
                // action bar from the new selection.
                more.setOnClickListener(v -> {
                    if (getChecked(item)) {
                        choosedMap.remove(item.getId());
                    } else {
                        choosedMap.put(item.getId(), item);
                    }
                    viewHelper.notifyDataSetChanged();
                    getSelectData();
                });
            }

            // A type "2" entry requests its download URL with tag 0, which downLoadUrl turns into
            // a preview screen. Any other entry opens a new instance of this activity with the
            // item as its parent folder.
            @Override
            protected void onItemClick(CloudDocumentBeanData item, int postion) {
                if (item.getType().equals("2")) {
                    mPresenter.downLoadUrl(item.getUrl(), 0, item.getId());
                } else {
                    IntentUtil.getInstance().putSerializable(item).goActivity(activity, SecondCloudFolderActivity.class);
                }
            }
        };
    }


    /**
     * Selection is keyed by id, so rows with the same id share one checked state.
     */
    private boolean getChecked(CloudDocumentBeanData item) {
        if (choosedMap.size() == 0) {
            return false;
        }
        CloudDocumentBeanData data = choosedMap.get(item.getId());
        return data != null;
    }

    /**
     * Recomputes the action bar from choosedMap. For example, one selected folder shows rename,
     * hides record and shows download. Two selected files where one has isAllowDownload false hide
     * rename, record and download. Folders never hide download, because only type "2" entries are
     * checked.
     */
    private void getSelectData() {
        if (choosedMap.size() > 0) {
            llBottom.setVisibility(View.VISIBLE);
            fab.hide();
        } else {
            llBottom.setVisibility(View.GONE);
            fab.show();
        }
        if (choosedMap.size() == 1) {
            llRename.setVisibility(View.VISIBLE);
        } else {
            llRename.setVisibility(View.GONE);
        }
        if (choosedMap.size() == 1) {
            // With exactly one entry this loop runs once, so the record button follows that
            // entry's type.
            for (String key : choosedMap.keySet()) {
                if (choosedMap.get(key).getType().equals("2")) {
                    llRecord.setVisibility(View.VISIBLE);
                } else {
                    llRecord.setVisibility(View.GONE);
                }
            }
        } else {
            llRecord.setVisibility(View.GONE);
        }

        boolean isDownload = true;
        for (String key : choosedMap.keySet()) {
            if (choosedMap.get(key).getType().equals("2")) {
                if (!choosedMap.get(key).isAllowDownload()) {
                    isDownload = false;
                    break;
                }
            }
        }
        llDownload.setVisibility(isDownload ? View.VISIBLE : View.GONE);
    }

    /**
     * Collapsing header: the search bar, title margin and title alpha follow the scroll offset.
     */
    private void initSCView() {
        //初始化各种参数
        searchLayoutParams = (ViewGroup.MarginLayoutParams) searchLlSearch.getLayoutParams();
        titleLayoutParams = (ViewGroup.MarginLayoutParams) searchTvTitle.getLayoutParams();

        LL_SEARCH_MIN_TOP_MARGIN = DensityUtil.dp2pxCloud(this, 4.5f);
        LL_SEARCH_MAX_TOP_MARGIN = DensityUtil.dp2pxCloud(this, 49f);
        LL_SEARCH_MAX_WIDTH = DensityUtil.getScreenWidth(this) - DensityUtil.dp2pxCloud(this, 30);
        LL_SEARCH_MIN_WIDTH = DensityUtil.getScreenWidth(this) - DensityUtil.dp2pxCloud(this, 82);

        TV_TITLE_MAX_TOP_MARGIN = DensityUtil.dp2pxCloud(this, 11.5f);

        scrollLayout.setOnAnimationScrollListener(new AnimationNestedScrollView.OnAnimationScrollChangeListener() {
            @Override
            public void onScrollChanged(float ScrolledY) {
                //粗略算法，不管了，看效果
                float topMargin = LL_SEARCH_MAX_TOP_MARGIN - ScrolledY;
                float width = LL_SEARCH_MAX_WIDTH - 1.3f * ScrolledY;
                float titletopmargin = (float) (TV_TITLE_MAX_TOP_MARGIN - (ScrolledY) * 0.5);

                //这里做宽度判断
                if (width < LL_SEARCH_MIN_WIDTH) {
                    width = LL_SEARCH_MIN_WIDTH;
                }

                //到达底线，不能再小了
                if (topMargin < LL_SEARCH_MIN_TOP_MARGIN) {
                    topMargin = LL_SEARCH_MIN_TOP_MARGIN;
                }
                if (width < LL_SEARCH_MIN_WIDTH) {
                    width = LL_SEARCH_MIN_WIDTH;
                }

                float alpha = 255 * titletopmargin / TV_TITLE_MAX_TOP_MARGIN;
                if (alpha < 0) {
                    alpha = 0;
                }
                //设置透明
                searchTvTitle.setTextColor(searchTvTitle.getTextColors().withAlpha((int) alpha));

                titleLayoutParams.topMargin = (int) titletopmargin;
                searchTvTitle.setLayoutParams(titleLayoutParams);

                searchLayoutParams.topMargin = (int) topMargin;
                searchLayoutParams.width = (int) width;
                searchLlSearch.setLayoutParams(searchLayoutParams);
            }
        });

        scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //触底再加载更多数据 根据NestedScrollView的垂直偏移量滑动到底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    viewHelper.setLoadMoreState(LoadMoreWrapper.LOADING);
                    if (mAdapter != null && mAdapter.getData().size() % 20 > 0) {
                        viewHelper.setLoadMoreState(LoadMoreWrapper.LOADING_END);
                    } else {
                        listener.onLoadMore();
                    }
                }
            }
        });
    }

    @Override
    protected CloudDocumentPresenter createPresenter() {
        return new CloudDocumentPresenter(this, this);
    }


    /**
     * Called after the delete confirmed in showCenterDialog(0). It closes that dialog, drops the
     * deleted ids from the selection and reloads from page 1.
     */
    @Override
    public void deleteSuccess() {
        if (diolog.isShowing()) {
            diolog.dismiss();
        }

        page = 1;
        choosedMap.clear();
        getSelectData();
        mPresenter.clouddocumentsbyParentId(desc, content, parentId, page, false, true);
    }

    /**
     * Answer to fileIsDelete: a missing file shows an error and closes the screen; otherwise the
     * first page loads.
     */
    @Override
    public void isExist(boolean isExist) {
        if (!isExist) {
            activity.toastError("该文件已不存在！");
            activity.finish();
        } else {
            mPresenter.clouddocumentsbyParentId(desc, content, parentId, page, false, true);
        }
    }

    /**
     * Home data and available size are not shown on this screen, so these callbacks do nothing.
     */
    @Override
    public void cloudHomeData(CloudDocumentHomeData data) {

    }

    @Override
    public void cloudListData(List<CloudDocumentBeanData> dataList) {
        viewHelper.loadingComplete();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        controlView(dataList.size(), page, null, viewNoData, listener);

        if (page == 1) {
            mAdapter.setList(dataList);
        } else {
            mAdapter.addData(dataList);
        }
    }

    @Override
    public void availableSize(Integer availableSize) {

    }

    /**
     * Only tag 0, the tag sent by onItemClick, is handled. The URL is wrapped as a single
     * FileEntity and passed with "0" and the file id to FileScanActivity; an empty URL stops with
     * an error.
     */
    @Override
    public void downLoadUrl(String downLoadUrl, int tag, String fileId) {
        if (tag == 0) {
            if (StringUtil.isEmpty(downLoadUrl)) {
                toastError("地址获取失败");
                return;
            }
            List<FileEntity> data = new ArrayList<>();
            FileEntity fileEntity = new FileEntity();
            fileEntity.setEnclosureUrl(downLoadUrl);
            data.add(fileEntity);
            IntentUtil.getInstance()
                    .putString("0")
                    .putString("fileId", fileId)
                    .putSerializable((Serializable) data)
                    .goActivity(activity, FileScanActivity.class);
        }
    }

    /**
     * Batch answer to initDownLoadUrls; a null or empty list shows an error, otherwise the
     * download dialog is built.
     */
    @Override
    public void downLoadUrls(List<CloudDocumentBeanData> downloadList) {
        if (downloadList == null || downloadList.size() == 0) {
            toastError("文件地址获取失败或没有可下载文件，稍后重试！");
        } else {
            initDialog(downloadList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10003 is the chooser started by the floating button; 10004 is the all-files-access
        // settings screen started by the download button.
        if (requestCode == 10003) {
            if (resultCode == 100) {
                showCenterDialog(2);//新建文件夹
            } else if (resultCode == 110) {
                IntentUtil.getInstance()
                        .putSerializable(parentFolderDate)
                        .goActivity(activity, CloudUploadFileActivity.class);
            }
        } else if (requestCode == 10004) {
            // Back from settings, the download goes ahead only if all-files access was granted and
            // the storage check passes; 10004 is started only on Android R and later.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    if (PermitHelper.checkSDCardPermission(activity)) {
                        initDownLoadUrls();//具备了向外部文件读写的权限
                    }
                } else {
                    toastError("没有文件管理者权限");
                }
            }
        }
    }

    /**
     * Upload events carry the folder id as a suffix, so only the screen showing that folder
     * reloads. A move event reloads every open instance, since each opened subfolder is a separate
     * activity subscribed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String event) {
        if (event.equals("云文档上传文件成功" + parentFolderDate.getId()) || event.equals("云文档移动文件成功")) {
            page = 1;
            choosedMap.clear();
            getSelectData();
            mPresenter.clouddocumentsbyParentId(desc, content, parentId, page, false, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.search_iv_back, R.id.iv_paixu,
            R.id.ll_download, R.id.ll_delete, R.id.ll_move, R.id.ll_rename, R.id.ll_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv_back:
                onBackResult();
                break;
            case R.id.iv_paixu:
                // Flipping desc before onRefresh makes the reload use the new order; the icon is
                // then set to match.
                desc = !desc;
                listener.onRefresh();
                if (desc) {
                    ivPaixu.setImageResource(R.mipmap.icon_cloud_px);
                } else {
                    ivPaixu.setImageResource(R.mipmap.icon_cloud_px2);
                }
                break;
            case R.id.ll_record:
                if (choosedMap.keySet().size() == 0) {
                    toastError("请选择文件！");
                    return;
                }
                // The record button is visible only with a single selection, so the last key taken
                // here is the only selected id.
                String data = "";
                for (String key : choosedMap.keySet()) {
                    data = key;
                }
                IntentUtil.getInstance().putString(data).goActivity(activity, FileRecordListActivity.class);
                break;
            case R.id.ll_download:
                // From Android R on, all-files access is checked first, and without it the app
                // settings page for this package opens with code 10004. Earlier versions only need
                // the storage permission check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        if (PermitHelper.checkSDCardPermission(activity)) {
                            initDownLoadUrls();//具备了向外部文件读写的权限
                        }
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        startActivityForResult(intent, 10004);
                    }
                } else {
                    if (PermitHelper.checkSDCardPermission(activity)) {
                        initDownLoadUrls();//具备了向外部文件读写的权限
                    }
                }
                break;
            case R.id.ll_delete:
                showCenterDialog(0);
                break;
            case R.id.ll_move:
                if (choosedMap.keySet().size() == 0) {
                    toastError("请选择文件！");
                    return;
                }
                // Passes the current folder id and the whole selection map; the move result comes
                // back as the "云文档移动文件成功" event.
                IntentUtil.getInstance()
                        .putString(parentId)
                        .putSerializable(choosedMap)
                        .goActivity(activity, CloudChooseFolderActivity.class);
                break;
            case R.id.ll_rename:
                showCenterDialog(1);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the selected ids in selection order, which the LinkedHashMap keeps, and the presenter
     * answers through downLoadUrls.
     */
    private void initDownLoadUrls() {
        if (choosedMap.keySet().size() == 0) {
            toastError("请选择文件");
            return;
        }
        List<String> list = new ArrayList<>();
        for (String key : choosedMap.keySet()) {
            list.add(key);
        }
        mPresenter.downLoadUrls(list);
    }

    /**
     * Type 0 confirms delete, 1 renames, 2 creates a folder and 5 confirms closing the download
     * dialog. Types 0 and 1 need a non-empty selection, type 2 works with none, and type 5 ignores
     * the selection.
     */
    private void showCenterDialog(int type) {
        List<String> deleteList = new ArrayList<>();
        CloudDocumentBeanData selectData = new CloudDocumentBeanData();
        if (type != 5) {
            for (String key : choosedMap.keySet()) {
                deleteList.add(key);
            }
            if (type != 2) {
                if (deleteList.size() == 0) {
                    toastError("请选择文件");
                    return;
                }
            }
            // Rename is offered only with one selection, so the loop leaves that single entry in
            // selectData.
            if (type == 1) {
                for (String key : choosedMap.keySet()) {
                    selectData = choosedMap.get(key);
                }
            }
        }
        // Effectively-final copy so the click lambdas below can read it.
        CloudDocumentBeanData finalSelectData = selectData;
        View view = LayoutInflater.from(activity).inflate(R.layout.item_cloud_dialog, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDeleteDes = view.findViewById(R.id.tv_delete_des);
        LinearLayout rl_containner = view.findViewById(R.id.rl_containner);
        EditText etContext = view.findViewById(R.id.et_context);
        ImageView ivClear = view.findViewById(R.id.iv_clear);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);

        switch (type) {
            case 0:
                tvTitle.setText("确认删除？");
                tvDeleteDes.setVisibility(View.VISIBLE);
                rl_containner.setVisibility(View.GONE);
                etContext.setText("");
                break;
            case 1:
                tvTitle.setText("重命名文件");
                tvDeleteDes.setVisibility(View.GONE);
                rl_containner.setVisibility(View.VISIBLE);
                // For a file the extension is hidden while editing: name "report.pdf" with
                // fileType "pdf" shows "report". A name without that suffix is shown whole.
                if (finalSelectData.getType().equals("2")) {
                    etContext.setText(StringUtil.textString(finalSelectData.getName().endsWith("." + finalSelectData.getFileType()) ? finalSelectData.getName().substring(0, finalSelectData.getName().length() - finalSelectData.getFileType().length() - 1) : finalSelectData.getName()));
                } else {
                    etContext.setText(StringUtil.textString(finalSelectData.getName()));
                }
                break;
            case 2:
                tvTitle.setText("新建文件夹");
                tvDeleteDes.setVisibility(View.GONE);
                rl_containner.setVisibility(View.VISIBLE);
                etContext.setText("");
                break;
            case 5:
                tvTitle.setText("确认关闭");
                tvDeleteDes.setVisibility(View.VISIBLE);
                rl_containner.setVisibility(View.GONE);
                tvDeleteDes.setText("下载中的资料将会取消，确认关闭？");
                break;
            default:
                break;
        }
        // The clear icon only empties the input; nothing is sent until the confirm button.
        ivClear.setOnClickListener(v -> {
            etContext.setText("");
        });
        tvCancel.setOnClickListener(v -> {
            diolog.dismiss();
        });
        tvSure.setOnClickListener(v -> {
            String name = "";
            switch (type) {
                case 0:
                    mPresenter.deleteFileFromFuwuqi(deleteList);
                    break;

                case 1:
                    // Trimmed names that are empty or longer than 50 characters are rejected and
                    // the dialog stays open.
                    name = etContext.getText().toString().trim();
                    if (StringUtil.isEmpty(name)) {
                        toastError("名字不能为空");
                        return;
                    }
                    if (name.length() > 50) {
                        toastError("名字不能超出50个字符");
                        return;
                    }
                    // Files get "." + fileType appended back, so editing "report" saves
                    // "report.pdf"; a file named "notes" with type "txt" saves as "notes.txt".
                    if (finalSelectData.getType().equals("2")) {
                        mPresenter.renameFile(finalSelectData.getId(), name + "." + finalSelectData.getFileType());
                    } else {
                        mPresenter.renameFile(finalSelectData.getId(), name);
                    }
                    break;
                case 2:
                    name = etContext.getText().toString().trim();
                    if (StringUtil.isEmpty(name)) {
                        toastError("名字不能为空");
                        return;
                    }
                    if (name.length() > 50) {
                        toastError("名字不能超出50个字符");
                        return;
                    }
                    // The new folder is created under the current folder with the company id of
                    // the logged-in user.
                    CloudDocumentBeanData elementBean = new CloudDocumentBeanData();
                    elementBean.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                    elementBean.setParentId(parentFolderDate.getId());
                    elementBean.setName(name);
                    mPresenter.creatFolder(elementBean);
                    break;
                // Cancels every download row, then closes this confirm dialog and the download
                // dialog.
                case 5:
                    if (downloadViewList != null) {
                        for (CloudFileDownloadView downloadView : downloadViewList) {
                            downloadView.removeDownload();
                        }
                    }
                    diolog.dismiss();
                    diolog2.dismiss();
                    break;
            }
        });
        // The lambdas above captured deleteList and finalSelectData when this dialog opened, so
        // later selection changes do not affect it.
        diolog = new CommonDialog(activity, view, false);
        diolog.show();
    }


    /**
     * Resets the finished count and row list, then adds one CloudFileDownloadView per entry to the
     * bottom dialog. The title reads finished/total, starting at "（0/3）" for three files.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void initDialog(List<CloudDocumentBeanData> downloadList) {
        downLoadCount = 0;
        downloadViewList = new ArrayList<>();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_cloud_document_download, null);
        LinearLayout linearLayout = view.findViewById(R.id.ll_containner_download);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDownloadPath = view.findViewById(R.id.tv_download_path);
        ImageView tvClose = view.findViewById(R.id.tv_close);
        TextView tvContinue = view.findViewById(R.id.tv_continue);
        tvDownloadPath.setText("下载至：/galvitia/engine/download");

        // When every remaining row has finished, close dismisses at once; otherwise it asks first
        // with the type 5 dialog.
        tvClose.setOnClickListener(v -> {
            if (downLoadCount == downloadViewList.size()) {
                diolog2.dismiss();
            } else {
                showCenterDialog(5);
            }
        });
        // Resumes every row and hides the button; it reappears when any row reports an error.
        tvContinue.setOnClickListener(v -> {
            for (CloudFileDownloadView downloadView : downloadViewList) {
                downloadView.ContinueDownload();
            }
            tvContinue.setVisibility(View.GONE);
        });


        tvTitle.setText(String.format("（%s/%s）", downLoadCount, downloadList.size()));

        for (CloudDocumentBeanData data : downloadList) {
            CloudFileDownloadView fileShowView = new CloudFileDownloadView(activity);
            fileShowView.setOneData(data, 1);
            // One-element array, so the anonymous listener can mark its own row as finished and
            // removeView knows whether to lower the count.
            final boolean[] finished = {false};
            fileShowView.setListener(new CloudFileDownloadView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    // Removing a row shrinks the total, and a finished row also leaves the finished
                    // count, so 2 done out of 3 with a finished one removed reads "（1/2）".
                    linearLayout.removeView(view);
                    downloadViewList.remove(fileShowView);
                    if (finished[0]) downLoadCount--;
                    tvTitle.setText(String.format("（%s/%s）", downLoadCount, downloadViewList.size()));
                }

                @Override
                public void isDownloadOk(View view) {
                    finished[0] = true;
                    // Each success raises the count: with three rows and two done the title reads
                    // "（2/3）".
                    downLoadCount++;
                    tvTitle.setText(String.format("（%s/%s）", downLoadCount, downloadViewList.size()));
                }

                @Override
                public void isDownloadError(View view) {
                    tvContinue.setVisibility(View.VISIBLE);
                }
            });
            fileShowView.setViewListener(activity);
            linearLayout.addView(fileShowView);
            downloadViewList.add(fileShowView);
        }
        diolog2 = new CommonBOTTOMDialog(activity, view, false);
        diolog2.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 6 matches @AfterPermissionGranted, and every result must be granted. An empty
        // result array (an interrupted request) does nothing.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // A full grant takes the same path as tapping download with permission already held; a
            // denial sends the user to the app details page with the message.
            if (granted) {
                initDownLoadUrls();
            } else {
                final String message = "下载文件需要访问“外部存储器”，请到 “应用信息 -> 权限” 中授予！";
                AppHelper.openAppDetails(message, activity);
            }
        }
    }

    /**
     * The upload, token, record and approval callbacks of CloudDocumentView have no work on this
     * screen and are left empty.
     */
    @Override
    public void fileUpload(String fileName, String filePath) {

    }

    @Override
    public void upToken(String upToken, FileEntity file, int tag) {

    }

    @Override
    public void fileUploadMore(List<FileData> fileEntityList) {

    }

    @Override
    public void fileRecord(List<StaffData> list) {

    }

    @Override
    public void listData(List<ApprovalDetailData> list) {

    }
}
