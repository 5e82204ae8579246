/*
 * Lets the user pick photos or files, keep them as removable cards, choose whether they may be
 * downloaded and which staff they concern, then submits them as entries under the parent folder
 * passed in through the intent. Picking goes through a permission check and CameraHelper; each
 * accepted file becomes a FileEntity wrapped in a CloudFileShowView that is added to the on-screen
 * container and to ViewList, the list read when submitting or leaving. Staff come back from a
 * chooser screen as an EventBus event and fill a grid whose last tile is always the add tile. On
 * confirm the presenter's cloudUpFile gets one CloudDocumentBeanData per file; every exit path
 * first passes the upload keys of listed files to the presenter for deletion.
 */
package com.galvitia.engine.activity.platform.clouddocument;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.DensityUtil;
import com.galvitia.common.util.FileUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentBeanData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentHomeData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.CloudDocumentPresenter;
import com.galvitia.engine.view.CloudDocumentView;
import com.galvitia.engine.widget.CloudFileShowView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Description  云盘上传文件页
 */

public class CloudUploadFileActivity extends BaseNoTopBarActivity<CloudDocumentPresenter> implements CloudDocumentView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_bottom)
    Button btnBottom;// 确定上传
    @BindView(R.id.iv_choose_file)
    ImageView ivChooseFile;
    @BindView(R.id.ll_containner)
    LinearLayout llContainner;
    @BindView(R.id.rdo_yes)
    RadioButton rdoYes;
    @BindView(R.id.rdo_no)
    RadioButton rdoNo;
    @BindView(R.id.rdg_download)
    RadioGroup rdgDownload;
    @BindView(R.id.recycler_view_user)
    RecyclerView recyclerViewUser;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    QuickAdapter mUserAdapter;
    /**
     * Staff shown in the grid; staffAddData is kept as the last element, and checkDate relies on
     * that by skipping the final entry when joining ids.
     */
    List<StaffData> userDataList = new ArrayList<>();
    /**
     * Placeholder tile that opens the staff chooser; it has no id, so it is filtered out of what
     * is sent to the chooser.
     */
    private StaffData staffAddData;
    /**
     * Column count passed to the grid helper; resetRecyleViewHeight4 computes rows with its own
     * fixed 4, so the two must agree.
     */
    int USER_ROW = 4;

    /**
     * Folder the files go into; its id becomes each entry's parentId and the presenter call's
     * folder argument, so the caller must supply it.
     */
    CloudDocumentBeanData parentFolderDate;// 上级目录数据

    /**
     * Set in openChoosePop and read in doTaskAfterPermission: 2 opens the file picker, any other
     * value the image picker.
     */
    int fileType = 0;// 0图片 2文件
    CameraHelper cameraHelper;

    /**
     * Mirrors added entities newest first; submission and cleanup read ViewList instead, so this
     * list does not change what is sent.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Updated by the radio group listener and copied into every submitted entry.
     */
    boolean allowDownload = true;// 可下载

    /**
     * Cards currently in llContainner, oldest first; removing a card also removes it here so it is
     * neither submitted nor cleaned up.
     */
    List<CloudFileShowView> ViewList = new ArrayList<>();// 已经添加的view控件

    @Override
    protected int getLayoutView() {
        return R.layout.activity_cloud_upload_file;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Undone in onDestroy; must be registered before the staff chooser posts its result list.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        parentFolderDate = (CloudDocumentBeanData) IntentUtil.getInstance().getSerializableExtra(activity);

        btnBottom.setText("确认上传");

        // The add tile's icon name is turned into a drawable resource by FileUtil.getMipmapImage
        // when the tile is bound.
        staffAddData = new StaffData();
        staffAddData.setIconUrl("icon_tianjia_rect_blue");
        staffAddData.setAdd(true);
        initRecyclerViewUser();

        initRadioGroup();

        initTop();
    }

    private void initTop() {
        initStatusBar();
        // The toolbar arrow and the back key both go through onBackResult2 so leftover uploads are
        // handed for deletion before finishing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult2();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    private void initRadioGroup() {
        Drawable drawable = getResources().getDrawable(R.drawable.checkbox_shape);
        // setCompoundDrawables uses the drawable's existing bounds, so the 32 by 32 pixel bounds
        // must be set before it is attached.
        drawable.setBounds( 0, 0, 32, 32);
        rdoYes.setCompoundDrawables(drawable, null, null, null);
        Drawable drawable2 = getResources().getDrawable(R.drawable.checkbox_shape);
        drawable2.setBounds( 0, 0, 32, 32);
        rdoNo.setCompoundDrawables(drawable2, null, null, null);
        rdgDownload.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including the no button, turns download off.
                if (checkedId == R.id.rdo_yes) {
                    allowDownload = true;
                } else {
                    allowDownload = false;
                }
            }
        });
    }

    //==============================================================================================
    // 人员列表
    private void initRecyclerViewUser() {
        // Binds each staff tile: the add tile shows its icon and opens the chooser, while real
        // staff show a head background and a delete button.
        mUserAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_group_staff) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView iconView = helper.getView(R.id.iv_icon);
                helper.setVisibility(false, R.id.ll_zhixiang_jiantou);// 默认隐藏箭头
                ImageView deleteView = helper.getView(R.id.iv_delete);
                if (item.isAdd()) {
                    deleteView.setVisibility(View.INVISIBLE);
                    int mipmapImage = FileUtil.getMipmapImage(item.getIconUrl());
                    iconView.setBackground(getResources().getDrawable(mipmapImage));
                } else {
                    deleteView.setVisibility(View.VISIBLE);
                    iconView.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }
                // Every tile, the add tile included, shows the short form of its name from
                // DataHelper.
                iconView.setText(DataHelper.getShortName(item.getName()));
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isAdd()) {
                            // Only staff with a non-empty id are passed, which drops the add tile
                            // so the chooser gets just the current selection.
                            List<StaffData> noEmptys = new ArrayList<>();
                            if (userDataList != null && userDataList.size() > 0) {
                                for (int i = 0; i < userDataList.size(); i++) {
                                    if (!TextUtils.isEmpty(userDataList.get(i).getId())) {
                                        noEmptys.add(userDataList.get(i));
                                    }
                                }
                            }
                            // The chooser's reply arrives later through onStaffListEvent, not as
                            // an activity result.
                            IntentUtil.getInstance().putSerializable((Serializable) noEmptys).putBoolean(true).goActivity(activity, StaffChooseWithDeptActivity.class);
                        }
                    }
                });
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position this tile was bound at, then rebinds the whole
                        // list.
                        userDataList.remove(postion);
                        mUserAdapter.replaceData(userDataList);
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData data, int pos) {

            }
        };
        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(this, recyclerViewUser, USER_ROW).setRecyclerViewAdapter(mUserAdapter);

        // Starts with only the add tile so there is always something to tap.
        userDataList.add(staffAddData);
        mUserAdapter.replaceData(userDataList);
    }

    /**
     * Replaces the current selection with the chosen list and appends the add tile again so it
     * stays last, then recomputes the grid height for the new count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(List<StaffData> dataList) {
        // 事件按 List 分发，元素不全是 StaffData 时忽略
        for (Object o : dataList) {
            // Generics are erased at runtime, so any List posted on the bus arrives here; one
            // non-StaffData element makes the whole event ignored, while an empty list passes and
            // clears the selection.
            if (!(o instanceof StaffData)) {
                return;
            }
        }

        userDataList.clear();
        userDataList.addAll(dataList);
        userDataList.add(staffAddData);
        mUserAdapter.replaceData(userDataList);

        resetRecyleViewHeight4(recyclerViewUser, userDataList.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected CloudDocumentPresenter createPresenter() {
        return new CloudDocumentPresenter(this, this);
    }

    //==============================================================================================
    //                                  按钮事件
    //==============================================================================================

    @OnClick({R.id.btn_bottom, R.id.iv_choose_file})
    public void onClick(View view) {
        // The button submits; the image opens the picker sheet.
        switch (view.getId()) {
            case R.id.btn_bottom:// 确认上传
                checkDate();
                break;
            case R.id.iv_choose_file:// 选择文件
                openChoosePop();
                break;
            default:
                break;
        }
    }

    // 获取view的数据
    private List<FileEntity> getItemList() {
        // Collects entities from the cards still shown, skipping cards whose getFileData returns
        // null; submission and back cleanup both use this.
        List<FileEntity> fList = new ArrayList<>();
        for (CloudFileShowView view : ViewList) {
            if (view.getFileData() != null) {
                fList.add(view.getFileData());
            }
        }
        return fList;
    }

    /**
     * 校验数据
     */
    private void checkDate() {
        List<FileEntity> itemList = getItemList();
        // Nothing is sent without at least one file card.
        if (itemList == null || itemList.size() == 0) {
            toastShow("请先上传文件！");
            return;
        }

        StringBuffer staffIds = new StringBuffer();
        // A size above one means at least one real staff entry beside the trailing add tile.
        if (userDataList != null && userDataList.size() > 1) {
            // Stops before the last element to skip the add tile; for [A, B, add] i runs 0 and 1
            // and a comma follows only i = 0, giving "A,B".
            for (int i = 0; i < userDataList.size() - 1; i++) {
                if (!TextUtils.isEmpty(userDataList.get(i).getId())) {
                    staffIds.append(userDataList.get(i).getId());

                    if (i < userDataList.size() - 2) {
                        staffIds.append(",");
                    }
                }
            }
        }

        // One entry per file; all entries share the same download flag, staff id string and parent
        // folder.
        List<CloudDocumentBeanData> fList = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            CloudDocumentBeanData fileData = new CloudDocumentBeanData();
            fileData.setAllowDownload(allowDownload);
            fileData.setFileSize(itemList.get(i).getFileSize());
            // The extension taken in onCameraPath is sent as the file type.
            fileData.setFileType(itemList.get(i).getMimeType());
            fileData.setName(itemList.get(i).getEnclosure());
            fileData.setParentId(parentFolderDate.getId());
            // The url field carries the upload key held by the file entity.
            fileData.setUrl(itemList.get(i).getUpKey());
            fileData.setUserIds(staffIds.toString());
            fList.add(fileData);
        }
        mPresenter.cloudUpFile(fList, parentFolderDate.getId());
    }

    //==============================================================================================
    //                                  上传附件
    //==============================================================================================

    private void openChoosePop() {
        // Each choice sets fileType before the permission check so doTaskAfterPermission opens the
        // matching picker, also when it runs later after a grant.
        new BottomPopupWindow(this).builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 0;
                                String[] mPermissionList = new String[]{
                                        WRITE_EXTERNAL_STORAGE,
                                        READ_EXTERNAL_STORAGE,
                                        CAMERA
                                };
                                // The picker opens from this tap only when every listed permission
                                // is already held.
                                if (PermitHelper.checkPermission(activity, mPermissionList)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 2;
                                // The file choice needs storage access only, no camera.
                                String[] mPermissionList = new String[]{
                                        WRITE_EXTERNAL_STORAGE,
                                        READ_EXTERNAL_STORAGE
                                };
                                if (PermitHelper.checkPermission(activity, mPermissionList)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .show();
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A new helper is made on each call and replaces the one onActivityResult forwards picker
        // results to.
        cameraHelper = new CameraHelper(CloudUploadFileActivity.this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Path, then size, are checked before the entity is built; each rejection shows a
                // message and adds nothing.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    long length = FileUtil.getFileSizeForLength(file);
                    if (length <= 0) {
                        toastShow("文件大小为0，无法上传");
                        return;
                    }
                    // The limit is 150 MB, 157,286,400 bytes; a file of exactly that size is
                    // accepted.
                    if (length > 150 * 1024 * 1024) {
                        toastShow("文件大小大于150M，无法上传");
                        return;
                    }
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setEnclosure(file.getName());
                    fileEntity.setEnclosureUrl(path);
                    // Size is stored in whole kilobytes rounded down, so a 1,500-byte file records
                    // 1.
                    fileEntity.setFileSize((int) (length / 1024));
                    // Type is the text after the last dot: "a.tar.gz" gives "gz", and a name
                    // without a dot gives an empty type.
                    String[] sp = file.getName().split("\\.");
                    if (sp.length > 1) {
                        fileEntity.setMimeType(sp[sp.length - 1]);
                    } else {
                        fileEntity.setMimeType("");
                    }
                    // New entities go to the front, matching the card being inserted at the top of
                    // the container.
                    fileList.add(0, fileEntity);

                    CloudFileShowView fileShowView = new CloudFileShowView(activity);
                    fileShowView.setOneData(fileEntity);
                    // Removing a card drops its entity and view from every list so it is neither
                    // submitted nor cleaned up on exit.
                    fileShowView.setListener(new CloudFileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            fileList.remove(fileEntity);
                            llContainner.removeView(view);

                            ViewList.remove(fileShowView);
                        }
                    });
                    fileShowView.setViewListener(activity);
                    // The card goes to the top of the container while ViewList appends at the end,
                    // so ViewList stays oldest first.
                    llContainner.addView(fileShowView, 0);

                    ViewList.add(fileShowView);
                } else {
                    toastShow("文件地址不可用");
                }
            }
        });

        // Only fileType 2 opens the general file picker; otherwise the image picker opens.
        if (fileType == 2) {
            cameraHelper.openFile2();
        } else {
            cameraHelper.openMatisseOnlyImage(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermitHelper.PERMISSION_REQUEST_CODE_INIT:
                // An empty array starts as false, so the loop below can only keep or clear the
                // result.
                boolean result = grantResults.length > 0;
                // Every requested permission must be granted. Any denial, or an empty result array
                // (an interrupted request), sends the user to the app settings page instead.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        result = false;
                        break;
                    }
                }
                if (result) {
                    //执行操作
                    doTaskAfterPermission();
                } else {
                    String text = "上传文件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！";
                    AppHelper.openAppDetails(text, activity);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until a picker choice has run doTaskAfterPermission; results are forwarded only
        // after that.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    //==============================================================================================
    //                                  返回
    //==============================================================================================

    @Override
    public void onBackPressed() {
        // The default handling runs first, then the cleanup.
        super.onBackPressed();

        onBackResult2();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // A back key down is consumed and routed to cleanup; other back actions fall through
            // to the default handling.
            case KeyEvent.KEYCODE_BACK:
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        onBackResult2();// 返回上个页面
                        return true;
                    default:
                        break;
                }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 未上传的文件删除
     */
    protected void onBackResult2() {
        // Only cards still shown count, so removed cards are not included.
        List<FileEntity> fList = getItemList();
        if (fList != null && fList.size() > 0) {
            List<String> fileKeys = new ArrayList<>();
            for (int i = 0; i < fList.size(); i++) {
                fileKeys.add(fList.get(i).getUpKey());
            }
            mPresenter.deleteFileFromQiniu(fileKeys);
        }
        // Finishes whether or not there was anything to delete.
        finish();
    }

    //==============================================================================================
    //                                  视图回调
    //==============================================================================================

    // 设置RecyclerView的UI样式 (赋值recycleView总高度) 一行四个
    public void resetRecyleViewHeight4(RecyclerView recyclerView, int listSize) {
        // An empty list still gets one row of height.
        if (listSize == 0) {
            listSize = 1;
        }
        try {
            int itemSize = WindowUtil.dip2px(activity, 88);
            // Rows are listSize / 4 rounded up: 5 items give 1 + 1 = 2 rows, so the height is
            // twice the 88dp item size in pixels plus 20dp.
            int lineSize = (listSize / 4) + ((listSize % 4) > 0 ? 1 : 0);
            lineSize = lineSize > 0 ? lineSize : 1;
            if (lineSize != 0) {
                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                params.height = (itemSize * lineSize) + DensityUtil.dp2px(activity, 20);
                recyclerView.setLayoutParams(params);
                recyclerView.setHasFixedSize(true);
                // The grid takes its full computed height instead of scrolling on its own.
                recyclerView.setNestedScrollingEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //==============================================================================================
    //                                  网络回调
    //==============================================================================================

    @Override
    public void cloudHomeData(CloudDocumentHomeData data) {

    }

    /**
     * These callbacks have empty bodies, so anything the presenter reports through them leaves
     * this screen unchanged.
     */
    @Override
    public void cloudListData(List<CloudDocumentBeanData> listData) {

    }

    @Override
    public void fileRecord(List<StaffData> listData) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void availableSize(Integer surplus) {

    }

    @Override
    public void isExist(boolean isExist) {

    }

    @Override
    public void downLoadUrl(String enclosureUrl, int fileType, String fileName) {

    }

    @Override
    public void listData(List<ApprovalDetailData> list) {

    }

    @Override
    public void upToken(String upToken, FileEntity file, int position) {

    }

    @Override
    public void fileUpload(String url, String fileName) {

    }

    @Override
    public void fileUploadMore(List<FileData> fileData) {

    }

    @Override
    public void downLoadUrls(List<CloudDocumentBeanData> fileData) {

    }
}
