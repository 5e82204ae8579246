/*
 * Lets the user pick a destination folder for the documents keyed in choosedMap, browsing the
 * cloud folder tree one level at a time. initView reads the selection from the intent and asks the
 * presenter for the root level "0". The presenter answers through cloudListData, which filters the
 * result and either replaces or extends the adapter's rows depending on page. Tapping a row opens
 * that folder and pushes its id onto parentIdList, tapping its select icon ticks it as
 * chooseparentId, and back pops the stack. The bottom button sends the moved ids and the target
 * folder id to the presenter's fileMove.
 */
package com.galvitia.engine.activity.platform.clouddocument;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.helper.ScrollListener;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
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
import com.galvitia.engine.widget.NoDataView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloudChooseFolderActivity extends BaseNoTopBarActivity<CloudDocumentPresenter> implements CloudDocumentView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    RecyclerViewHelper viewHelper;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.view_no_data2)
    NoDataView2 viewNoData2;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    QuickAdapter mAdapter;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    /**
     * Id of the folder whose contents are listed; "0" is the root level.
     */
    String parentId = "0";
    /**
     * 1-based page of the current folder; page 1 makes cloudListData replace the rows, higher
     * pages append to them.
     */
    int page = 1;
    /**
     * Id of the row whose select icon is ticked, or empty when none is; when empty, the move goes
     * into parentId instead.
     */
    String chooseparentId = "";
    String oldparentId = "";
    /**
     * Stack of visited folder ids with root first; a size of 1 means the list is at root and back
     * closes the screen.
     */
    List<String> parentIdList = new ArrayList<>();
    private ScrollListener listener;
    /**
     * Documents being moved, keyed by id; the keys are the ids sent on move and the ids that may
     * not be opened or chosen as a destination.
     */
    HashMap<String, CloudDocumentBeanData> choosedMap=new HashMap<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_cloud_choose_folder;
    }

    @Override
    protected CloudDocumentPresenter createPresenter() {
        return new CloudDocumentPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Seeds the stack with root so onBackResult2 sees size 1 at the top level and finishes
        // instead of popping.
        parentIdList.add(parentId);
        choosedMap= (HashMap<String, CloudDocumentBeanData>) IntentUtil.getInstance().getSerializableExtra(activity);
        oldparentId=IntentUtil.getInstance().getString(activity);
        // Hidden at start because the root is not offered as a target until a folder row is
        // ticked, the same rule cloudListData applies.
        llBottomButton.setVisibility(View.GONE);
        btnBottom.setText("移动到当前文件夹");
        initTop();
        initRecyclerView();
        // The first load always fetches page 1 of the root.
        mPresenter.clouddocumentsbyParentId(true, "", "0", page, true, true);
    }

    private void initTop() {
        initStatusBar();
        tvTitle.setText("移动文件");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult2();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    private void initRecyclerView() {
        mAdapter = getAdapter();
        // Refresh resets to page 1 and reloads parentId; load-more advances page and fetches the
        // next page of the same folder. onItemClick and onBackResult2 call onRefresh directly to
        // show a newly entered folder.
        listener = new ScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.clouddocumentsbyParentId(true, "", parentId, page, true, true);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                page++;
                mPresenter.clouddocumentsbyParentId(true, "", parentId, page, true, true);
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
        return new QuickAdapter<CloudDocumentBeanData, QuickHolder>(R.layout.recycler_item_cloud_document) {
            @Override
            protected void bindViewHolder(QuickHolder helper, CloudDocumentBeanData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.tv_size, StringUtil.setSize(item.getFileSize()))
                        .setText(R.id.tv_time, StringUtil.textString(item.getCreatedTime()));
                // Size is shown only for type "2", which the icon branch below treats as a file;
                // every other type gets a folder-style icon.
                helper.setVisibility(item.getType().equals("2"), R.id.tv_size);
                ImageView ivImage = helper.getView(R.id.iv_icon);
                if (item.getType().equals("2")) {
                    int imageRes = mPresenter.getDocumentTypeImage(item.getFileType().toLowerCase());
                    ivImage.setBackground(getResources().getDrawable(imageRes));
                } else {
                    // A type "0" row named as the recycle bin gets its own icon instead of the
                    // folder icon.
                    if (item.getName().equals("回收站") && item.getType().equals("0")) {
                        ivImage.setBackground(getResources().getDrawable(R.mipmap.icon_crash));
                    } else {
                        ivImage.setBackground(getResources().getDrawable(R.mipmap.icon_folder));
                    }
                }
                ImageView ivSelect = helper.getView(R.id.iv_more);
                ivSelect.setVisibility(View.VISIBLE);
                // Selection is single: only the row whose id equals chooseparentId shows the
                // ticked icon, so ticking another row replaces the earlier pick once the list
                // redraws.
                if (chooseparentId.equals(item.getId())) {
                    ivSelect.setImageResource(R.mipmap.icon_contact_choose);
                } else {
                    ivSelect.setImageResource(R.mipmap.icon_contact_defalt);
                }
                ivSelect.setOnClickListener(v -> {
                    // Tapping the ticked row clears the pick; the bottom button then stays visible
                    // only below root, where the current folder is still a valid target.
                    if (chooseparentId.equals(item.getId())) {
                        chooseparentId = "";
                        btnBottom.setText("移动到当前文件夹");
                        tvTitle.setText("移动文件");
                        if (parentId.equals("0")) {
                            llBottomButton.setVisibility(View.GONE);
                        } else {
                            llBottomButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A folder that is itself being moved cannot be the destination, so the
                        // tap is rejected with a toast if its id is any key of choosedMap.
                        for(String choosedBean:choosedMap.keySet()){
                            if (item.getId().equals(choosedBean)){
                                toastShow("不能将文件移动到自身文件夹下");
                                return;
                            }
                        }
                        chooseparentId = item.getId();
                        llBottomButton.setVisibility(View.VISIBLE);
                        btnBottom.setText("移动到选中文件夹");

                        // The title names the picked folder so the user sees where the move will
                        // go.
                        tvTitle.setText(String.format("移动至“%s”", item.getName()));

                    }
                    // Redraws the whole list so the previously ticked row switches back to the
                    // unticked icon.
                    viewHelper.notifyDataSetChanged();
                });
            }

            @Override
            protected void onItemClick(CloudDocumentBeanData item, int postion) {
                // The same guard as the select icon: a folder being moved cannot be opened, so the
                // user cannot browse into it.
                for(String choosedBean:choosedMap.keySet()){
                    if (item.getId().equals(choosedBean)){
                        toastShow("不能将文件移动到自身文件夹下");
                        return;
                    }
                }
                // Opening a folder clears any pick, pushes its id and reloads page 1 of it; for
                // example, opening folder "A" from root gives the stack ["0", "A"].
                parentId = item.getId();
                chooseparentId = "";
                parentIdList.add(item.getId());
                listener.onRefresh();
                btnBottom.setText("移动到当前文件夹");
                tvTitle.setText("移动文件");
            }
        };
    }

    @Override
    public void downLoadUrls(List<CloudDocumentBeanData> downloadList) {

    }

    @Override
    public void fileUpload(String path, String path2) {

    }

    @Override
    public void fileUploadMore(List<FileData> fileEntityList) {

    }

    @Override
    public void upToken(String token, FileEntity fileEntity, int tag) {

    }

    @Override
    public void fileRecord(List<StaffData> data) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void downLoadUrl(String url, int tag, String id) {

    }

    @Override
    public void cloudHomeData(CloudDocumentHomeData data) {

    }

    @Override
    public void isExist(boolean exist) {

    }

    @Override
    public void listData(List<ApprovalDetailData> dataList) {

    }

    @Override
    public void cloudListData(List<CloudDocumentBeanData> dataList) {
        // Stops the refresh or load-more indicator before the rows are processed.
        viewHelper.loadingComplete();
        if (null == dataList)
            dataList = new ArrayList<>();
        // Hide the root recycle bin and system folders as move targets
        for (int i = 0; i < dataList.size(); i++) {
            // Each loop stops at its first removal, so at most one recycle bin and one system
            // folder are dropped per page, and no index is read after the list shifts.
            if (dataList.get(i).getParentId().equals("0")) {
                if (dataList.get(i).getName().equals("回收站") && dataList.get(i).getType().equals("0")) {
                    dataList.remove(i);
                    break;
                }
            }
        }
        // Drops a type "0" folder flagged as system when it sits directly under root.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getParentId().equals("0")) {
                if (dataList.get(i).isSys() && dataList.get(i).getType().equals("0")) {
                    dataList.remove(i);
                    break;
                }
            }
        }

        controlView(dataList.size(), page, null, viewNoData, listener);
        // Page 1 means a refresh or a newly opened folder, so old rows are replaced; later pages
        // are appended.
        if (page == 1) {
            mAdapter.replaceData(dataList);
        } else mAdapter.addData(dataList);
        // The button is hidden only at root with nothing ticked, because then no destination
        // exists; any subfolder is itself a valid target.
        if (parentId.equals("0") && StringUtil.isEmpty(chooseparentId)) {
            llBottomButton.setVisibility(View.GONE);
        } else {
            llBottomButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void availableSize(Integer size) {

    }

    @OnClick(R.id.btn_bottom)
    public void onClick() {
        // Every key of choosedMap becomes a document id in the move request.
        List<String> ids = new ArrayList<>();
        for (String  key:choosedMap.keySet() ){
            ids.add(key);
        }
        CloudRestoreData restoreData = new CloudRestoreData();
        restoreData.setDocIds(ids);
        // A ticked row wins over the open folder: inside "A" with row "B" ticked the target is
        // "B"; after unticking it is "A".
        restoreData.setParentId(StringUtil.isEmpty(chooseparentId) ? parentId : chooseparentId);
        mPresenter.fileMove(restoreData);
    }

    @Override
    public void onBackPressed() {
        onBackResult2();
    }

    /**
     * Consumes the back key-down and routes it to onBackResult2, so back climbs one folder level
     * instead of closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackResult2();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Below root, clears the pick, pops the current id if it is on top and reloads the folder now
     * on top; for example, ["0", "A", "B"] in "B" becomes ["0", "A"] showing "A". At root it
     * closes the screen.
     */
    protected void onBackResult2() {
        if (parentIdList.size() > 1) {
            chooseparentId = "";
            btnBottom.setText("移动到当前文件夹");
            tvTitle.setText("移动文件");
            if (parentId.equals(parentIdList.get(parentIdList.size() - 1))) {
                parentIdList.remove(parentId);
            }
            parentId = parentIdList.get(parentIdList.size() - 1);
            listener.onRefresh();
        } else {
            finish();
        }
    }

}
