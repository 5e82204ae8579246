/*
 * Shows one folder of deleted cloud documents a page at a time through CloudDocumentPresenter, and
 * lets the user tick rows to restore or delete them for good. initView reads the folder from the
 * intent, builds the list and asks for page 1. The presenter answers through the CloudDocumentView
 * callbacks, and only cloudListData and deleteSuccess do anything here. Two pieces of state tie
 * the steps together. The first is page, which refresh resets, load-more raises and cloudListData
 * reads to replace or append rows. The second is choosedMap, the ticked rows, which drives the
 * check icons, the bottom bar and the ids sent to the server.
 */
package com.galvitia.engine.activity.platform.clouddocument;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentBeanData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentHomeData;
import com.galvitia.engine.model.data.clouddocument.CloudRestoreData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.CloudDocumentPresenter;
import com.galvitia.engine.view.CloudDocumentView;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 回收站：the deleted documents (the "回收站" folder, given as the serializable extra). Rows are
 * picked with their check box; the picked ones can be restored (恢复) or deleted for good
 * (彻底删除). Either reloads the list, and the cloud screens reload when shown again.
 */
public class RecyclingCloudFolderActivity extends BaseTopBarActivity<CloudDocumentPresenter> implements CloudDocumentView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    /**
     * Shown only while choosedMap holds at least one entry; showBottom keeps the two in step.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Empty unless the intent carries a folder; it is sent as the parent id on every list request.
     */
    private String parentId = "";
    /**
     * Counts from 1. Refresh resets it, load-more raises it before asking, and cloudListData reads
     * it afterwards to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Newest first, as in the other folder screens.
     */
    private Boolean desc = true;
    /**
     * Keyed by document id, so ticking a row a second time removes it again. The linked order
     * makes the id list sent to the server follow the order in which rows were ticked.
     */
    private LinkedHashMap<String, CloudDocumentBeanData> choosedMap = new LinkedHashMap<>();
    private QuickAdapter<CloudDocumentBeanData, QuickHolder> mAdapter;
    /**
     * Kept as a field because deleteSuccess reuses its onRefresh to reload after a restore or
     * delete.
     */
    private ScrollListener listener;
    private RecyclerViewHelper viewHelper;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_recycling_cloud_folder;
    }

    @Override
    protected CloudDocumentPresenter createPresenter() {
        return new CloudDocumentPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Default title, replaced by the folder's name when a folder extra is present.
        setTitle("回收站");
        CloudDocumentBeanData folder = (CloudDocumentBeanData) IntentUtil.getInstance().getSerializableExtra(this);
        if (folder != null) {
            parentId = StringUtil.textString(folder.getId());
            setTitle(folder.getName());
        }
        // Hidden at start because nothing is ticked yet.
        llBottom.setVisibility(View.GONE);
        // Must run before the first request, because cloudListData uses viewHelper and listener
        // when the result comes back.
        initRecyclerView();
        // Differs from the refresh and load-more requests only in its last argument.
        mPresenter.clouddocumentsbyParentId(desc, "", parentId, page, false, true);
    }

    private void initRecyclerView() {
        mAdapter = new QuickAdapter<CloudDocumentBeanData, QuickHolder>(R.layout.recycler_item_cloud_document) {
            @Override
            protected void bindViewHolder(QuickHolder helper, final CloudDocumentBeanData item, int position) {
                // Type "2" is handled as a file; any other type is drawn with the folder icon and
                // is treated as having no size.
                boolean isFile = "2".equals(item.getType());
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_size, StringUtil.setSize(item.getFileSize()))
                        .setText(R.id.tv_time, StringUtil.textString(item.getUpdatedTime()));
                helper.setVisibility(isFile, R.id.tv_size);
                ImageView icon = helper.getView(R.id.iv_icon);
                if (isFile) {
                    // The file type is lowercased before the presenter maps it to an icon, so
                    // "PDF" and "pdf" give the same image.
                    icon.setBackground(getResources().getDrawable(
                            mPresenter.getDocumentTypeImage(StringUtil.textString(item.getFileType()).toLowerCase())));
                } else {
                    icon.setBackground(getResources().getDrawable(R.mipmap.icon_folder));
                }
                // iv_more serves as the check box. Its icon is set from choosedMap on every bind,
                // so a recycled row never keeps an earlier row's state.
                ImageView more = helper.getView(R.id.iv_more);
                more.setVisibility(View.VISIBLE);
                more.setImageResource(choosedMap.containsKey(item.getId())
                        ? R.mipmap.icon_select_square : R.mipmap.icon_unselect_square);
                // Tapping the box and tapping the row (onItemClick below) both call toggle for the
                // same item.
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(item);
                    }
                });
            }

            @Override
            protected void onItemClick(CloudDocumentBeanData item, int position) {
                toggle(item);
            }
        };
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes cloudListData replace the rows. The ticks are dropped together with
                // the old rows, and the bar is hidden to match.
                page = 1;
                choosedMap.clear();
                showBottom();
                mPresenter.clouddocumentsbyParentId(desc, "", parentId, page, false, false);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Raised before the request so cloudListData sees a value above 1 and appends; for
                // example, after two load-mores page is 3.
                page++;
                mPresenter.clouddocumentsbyParentId(desc, "", parentId, page, false, false);
            }
        };
        // toggle redraws through viewHelper, which is handed the adapter here for its load-more
        // wrapper.
        viewHelper = RecyclerViewHelper.builder()
                .setSwipeRefresh(swipeRefresh)
                .openLoadAnimation()
                .setRefreshing(false)
                .setRecyclerViewStyle(this, recyclerView)
                .setLoadMoreWrapper(mAdapter)
                .setScrollUpDownListener(listener);
    }

    /**
     * Adds the item if its id is not ticked and removes it if it is, then redraws every row so the
     * check icons update, and finally updates the bar.
     */
    private void toggle(CloudDocumentBeanData item) {
        if (choosedMap.containsKey(item.getId())) {
            choosedMap.remove(item.getId());
        } else {
            choosedMap.put(item.getId(), item);
        }
        viewHelper.notifyDataSetChanged();
        showBottom();
    }

    private void showBottom() {
        llBottom.setVisibility(choosedMap.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.ll_huifu, R.id.ll_delete})
    public void onViewClicked(View view) {
        // Both buttons share this guard: with nothing ticked it shows an error toast and sends
        // nothing.
        if (choosedMap.isEmpty()) {
            toastError("请选择文件");
            return;
        }
        // A snapshot taken at tap time, so the delete dialog sends the ids that were ticked when
        // it opened, even if choosedMap changes before the user confirms.
        final List<String> ids = new ArrayList<>(choosedMap.keySet());
        switch (view.getId()) {
            case R.id.ll_huifu:
                // Restore is sent at once; only the permanent delete asks for confirmation first.
                CloudRestoreData restore = new CloudRestoreData();
                restore.setDocIds(ids);
                mPresenter.fileRestore(restore);
                break;
            case R.id.ll_delete:
                // The message states the count; for example, three ticked rows give "确定删除选中的3项吗？".
                // The 取消 button only closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("彻底删除后将无法恢复，确定删除选中的" + ids.size() + "项吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.deleteFileFromFuwuqi(ids);
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void cloudListData(List<CloudDocumentBeanData> list) {
        viewHelper.loadingComplete();
        // A null list is handled as empty, so the size and adapter calls below still work.
        List<CloudDocumentBeanData> data = list == null ? new ArrayList<CloudDocumentBeanData>() : list;
        controlView(data.size(), page, swipeRefresh, viewNoData, listener);
        // Page 1 (first load or refresh) replaces the rows; any later page appends, so an empty
        // later page adds nothing.
        if (page == 1) {
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }
    }

    /**
     * Restore and delete both end here; the other cloud screens reload when shown again.
     */
    @Override
    public void deleteSuccess() {
        toastSuccess();
        MyApplication.getApplication().needUpdate = 1;
        // Reuses the refresh path: page goes back to 1, the ticks are cleared, the bar is hidden
        // and the list is reloaded.
        listener.onRefresh();
    }

    /**
     * Required by CloudDocumentView but not used by this screen, so each of these callbacks is
     * left empty.
     */
    @Override
    public void listData(List<ApprovalDetailData> data) {
    }

    @Override
    public void cloudHomeData(CloudDocumentHomeData data) {
    }

    @Override
    public void fileUpload(String url, String name) {
    }

    @Override
    public void fileUploadMore(List<FileData> urlList) {
    }

    @Override
    public void fileRecord(List<StaffData> data) {
    }

    @Override
    public void upToken(String token, FileEntity data, int position) {
    }

    @Override
    public void isExist(boolean isBoolean) {
    }

    @Override
    public void downLoadUrl(String data, int position, String magic) {
    }

    @Override
    public void downLoadUrls(List<CloudDocumentBeanData> data) {
    }

    @Override
    public void availableSize(Integer data) {
    }
}
