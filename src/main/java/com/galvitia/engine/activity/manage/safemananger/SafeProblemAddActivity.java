/*
 * Builds a SafeProblemReq from a region, a description, two staff lists and a set of attachments,
 * then submits it. Each staff list is shown in a grid whose last entry is always an add
 * placeholder. Tapping the placeholder opens StaffChooseWithDeptActivity, and the picks come back
 * through an EventBus event with type 12 or 13 that rebuilds that list. Attachments picked through
 * CameraHelper after a permission check collect in fileList. On submit the fields are checked and
 * the files uploaded with FilePresenter, and only the upload callback sends the request through
 * addSecurityproblems.
 */
package com.galvitia.engine.activity.manage.safemananger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.FileUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.safemananger.SafeFileData;
import com.galvitia.engine.model.data.safemananger.SafeProblemData;
import com.galvitia.engine.model.data.safemananger.SafeProblemReq;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.SafeManangerPresenter;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.SafeManangerView;
import com.galvitia.engine.widget.FileShowView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 功能描述：问题提交
 */
public class SafeProblemAddActivity extends BaseTopBarActivity<SafeManangerPresenter> implements SafeManangerView {

    @BindView(R.id.iv_bananer)
    ImageView ivBananer;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.rv_zhenggai)
    RecyclerView rvZhenggai;
    @BindView(R.id.rv_copyer)
    RecyclerView rvCopyer;
    @BindView(R.id.btn_enclosure)
    ImageView btnEnclosure;//添加附件
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;//附件数据
    @BindView(R.id.et_region)
    EditText etRegion;//问题区域
    @BindView(R.id.et_description)
    EditText etDescription;//问题描述

    QuickAdapter mZhenggaiAdapter;
    /**
     * Real picks plus one trailing placeholder with isAdd set; listApprover turns the entries that
     * have an id into ordered ApproveEntity items.
     */
    public List<StaffData> zhenggaiList;
    QuickAdapter mCopyAdapter;
    /**
     * Holds the same shape as zhenggaiList, a placeholder last, and is read by listCopyer when the
     * request is built.
     */
    public List<StaffData> copyerList;

    CameraHelper cameraHelper;
    /**
     * Holds 0 for the camera or album choice and 2 for the file choice; openChoosePop sets it and
     * doTaskAfterPermission reads it to pick the picker.
     */
    int fileType = 0;
    /**
     * Holds local picks waiting for upload; each row in llFuJian removes its own entry here, and
     * checkData refuses to submit while this is empty.
     */
    List<FileEntity> fileList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("问题提交");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Registered here and unregistered in onDestroy, so onProjectEvent receives staff picks
        // only while the activity lives.
        EventBus.getDefault().register(this);

        btnBottom.setText("确认添加");
        copyerList = new ArrayList<>();
        zhenggaiList = new ArrayList<>();
        // The adapters must exist before addNewCoper and addNewZhenggai run, because both call
        // replaceData on them.
        initRecyclerViewCopyer();
        initRecyclerViewZhenggai();
        // Each list starts with only the placeholder, so a fresh grid shows one add cell and is
        // one row high.
        addNewCoper();
        addNewZhenggai();

        // Caps the region at 50 characters and the description at 2000.
        EditTextUtil.setEditTextLengthLimit(etRegion, 50);
        EditTextUtil.setEditTextLengthLimit(etDescription,2000);
    }

    private void initRecyclerViewCopyer() {
        mCopyAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_approvaler_choosed2) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView tvHead = helper.getView(R.id.iv_icon);
                helper.setVisibility(false, R.id.ll_zhixiang_jiantou);
                // The plus connector shows only between cells: with a size of 3, positions 0 and 1
                // show it, and position 2, the placeholder, does not.
                helper.setVisibility(copyerList.size() - 1 > postion, R.id.ll_zhixiang_jiahao);
                ImageView ivDelete = helper.getView(R.id.iv_delete);

                // The placeholder can't be deleted and takes its icon from the resource name
                // stored in iconUrl; real staff get the default head background.
                if (item.isAdd()) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    int iconId = FileUtil.getMipmapImage(item.getIconUrl()); //图标
                    tvHead.setBackground(getResources().getDrawable(iconId));
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    tvHead.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }

                String headString = DataHelper.getShortName(item.getName());
                tvHead.setText(headString);

                tvHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the placeholder opens the chooser. It passes the current real picks
                        // without the placeholder, and eventTag 12 routes the result back to
                        // setCopyerChoose.
                        if (item.isAdd()) {
                            List<StaffData> oldPerson = new ArrayList<>();
                            if (copyerList != null && copyerList.size() > 0) {
                                for (int i = 0; i < copyerList.size(); i++) {
                                    if (!copyerList.get(i).isAdd()) {
                                        oldPerson.add(copyerList.get(i));
                                    }
                                }
                            }
                            IntentUtil.getInstance()
                                    .putBoolean(true)
                                    .putString("copy")
                                    .putString("eventTag", "12")
                                    .putSerializable((Serializable) oldPerson)
                                    .goActivity(activity, StaffChooseWithDeptActivity.class);

                        }
                    }
                });

                helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing a real entry keeps the placeholder last; the grid height is
                        // then recomputed for the shorter list.
                        copyerList.remove(item);
                        mCopyAdapter.replaceData(copyerList);
                        resetRecyleViewHeight4(rvCopyer, copyerList.size());
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
            }
        };
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(activity, rvCopyer, 4)
                .setRecyclerViewAdapter(mCopyAdapter);
    }

    private void initRecyclerViewZhenggai() {
        mZhenggaiAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_approvaler_choosed2) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView tvHead = helper.getView(R.id.iv_icon);
                helper.setVisibility(false, R.id.ll_zhixiang_jiantou);
                // Uses the same connector rule as the copy grid: shown for every position except
                // the last.
                helper.setVisibility(zhenggaiList.size() - 1 > postion, R.id.ll_zhixiang_jiahao);

                ImageView ivDelete = helper.getView(R.id.iv_delete);
                if (item.isAdd()) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    int iconId = FileUtil.getMipmapImage(item.getIconUrl()); //图标
                    tvHead.setBackground(getResources().getDrawable(iconId));
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    tvHead.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }

                String headString = DataHelper.getShortName(item.getName());
                tvHead.setText(headString);

                tvHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Follows the same flow as the copy grid, but tagged 13, so onProjectEvent
                        // sends the picks to setZhenggaiChoose.
                        if (item.isAdd()) {
                            List<StaffData> oldPerson = new ArrayList<>();
                            if (zhenggaiList != null && zhenggaiList.size() > 0) {
                                for (int i = 0; i < zhenggaiList.size(); i++) {
                                    if (!zhenggaiList.get(i).isAdd()) {
                                        oldPerson.add(zhenggaiList.get(i));
                                    }
                                }
                            }
                            IntentUtil.getInstance()
                                    .putBoolean(true)
                                    .putString("approver")
                                    .putString("eventTag", "13")
                                    .putString("position", "")
                                    .putSerializable((Serializable) oldPerson)
                                    .goActivity(activity, StaffChooseWithDeptActivity.class);

                        }
                    }
                });

                helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zhenggaiList.remove(item);
                        mZhenggaiAdapter.replaceData(zhenggaiList);
                        resetRecyleViewHeight4(rvZhenggai, zhenggaiList.size());
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
            }
        };
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(activity, rvZhenggai, 4)
                .setRecyclerViewAdapter(mZhenggaiAdapter);
    }

    /**
     * 接收选择人员的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        // Ignores types other than 12 and 13. ThreadMode.MAIN delivers on the main thread, so the
        // lists and adapters can be changed directly.
        if (event.getType() == 12) {
            //抄送人
            setCopyerChoose(event.getItems());
        } else if (event.getType() == 13) {
            //整改人
            setZhenggaiChoose(event.getItems());
        }
    }

    /**
     * 1，抄送
     */
    public void setCopyerChoose(List<StaffData> copyerTemp) {
        // The chosen list replaces the old picks wholesale. addNewCoper then puts the placeholder
        // back at the end; without it the chooser could not be opened again.
        copyerList.clear();
        copyerList.addAll(copyerTemp);
        addNewCoper();
    }

    /**
     * Appends a fresh placeholder that has no id, which listCopyer skips, then redraws the grid
     * and resizes it.
     */
    private void addNewCoper() {
        StaffData pe1 = new StaffData();
        pe1.setIconUrl("icon_tianjia_rect_blue");
        pe1.setAdd(true);
        copyerList.add(pe1);
        mCopyAdapter.replaceData(copyerList);
        resetRecyleViewHeight4(rvCopyer, copyerList.size());
    }

    /**
     * 2，整改
     */
    public void setZhenggaiChoose(List<StaffData> zhenggaiListTemp) {
        // The picks replace the old ones, and addNewZhenggai restores the trailing placeholder
        // just as for the copy list.
        zhenggaiList.clear();
        zhenggaiList.addAll(zhenggaiListTemp);
        addNewZhenggai();
    }

    private void addNewZhenggai() {
        StaffData pe1 = new StaffData();
        pe1.setIconUrl("icon_tianjia_rect_blue");
        pe1.setAdd(true);
        zhenggaiList.add(pe1);
        mZhenggaiAdapter.replaceData(zhenggaiList);
        resetRecyleViewHeight4(rvZhenggai, zhenggaiList.size());
    }

    @Override
    protected SafeManangerPresenter createPresenter() {
        return new SafeManangerPresenter(this, this);
    }

    @OnClick({R.id.btn_bottom, R.id.btn_enclosure})
    public void onClick(View view) {
        // Both ids are wired by the binding class. btn_bottom starts the submit checks and
        // btn_enclosure opens the attachment sheet.
        switch (view.getId()) {
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.btn_enclosure:
                openChoosePop();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in the order region, description, rectification staff, attachments; the first
     * failure shows a toast and stops. listApprover counts only entries that have an id, so a grid
     * with just the add cell fails the staff check.
     */
    private void checkData() {
        String region = etRegion.getText().toString().trim();
        if (StringUtil.isEmpty(region)) {
            toastError("请输入位置区域");
            return;
        }

        String description = etDescription.getText().toString().trim();
        if (StringUtil.isEmpty(description)) {
            toastError("请输入描述");
            return;
        }

        if (listApprover().size() <= 0) {
            toastError("请选择负责整改人员");
            return;
        }

        // Attachments are required. The request is built now but sent only after every file has
        // been uploaded.
        if (fileList != null && fileList.size() > 0) {
            SafeProblemReq req = new SafeProblemReq();
            req.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
            req.setProjectId(MyApplication.getApplication().getProjectId());
            req.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
            req.setRegion(region);
            req.setDescription(description);
            req.setApprovalList(listApprover());
            req.setCcList(listCopyer());

            List<FileEntity> fileListUp = new ArrayList<>();
            // Maps each returned FileData to a FileEntity holding name and URL, then saves. If the
            // upload never calls back, nothing is saved.
            FilePresenter filePresenter = new FilePresenter(this, new FileView() {
                @Override
                public void fileUploadMore(List<FileData> fileEntityList) {
                    for (FileData file : fileEntityList) {
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setName(file.getFileName());
                        fileEntity.setUrl(file.getFileUrl());
                        fileListUp.add(fileEntity);
                    }
                    req.setFileList(fileListUp);
                    mPresenter.addSecurityproblems(req);// 保存数据
                }

                @Override
                public void fileUpload(String filePath, String fileUrl) {

                }

                @Override
                public void deleteSuccess() {

                }

                @Override
                public void getFile(List<FileEntity> fileEntityList) {

                }
            });
            filePresenter.uploadMoreFile(fileList);// 提交文件
        } else {
            toastError("请上传附件");
            return;
        }
    }

    private void openChoosePop() {
        new BottomPopupWindow(this)
                .builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // fileType 0 makes doTaskAfterPermission open the album/camera
                                // picker; CAMERA is requested only for this choice.
                                fileType = 0;
                                String[] needPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA};
                                // Opens the picker at once when checkPermission returns true. A
                                // later grant for PERMISSION_REQUEST_CODE_INIT reaches
                                // doTaskAfterPermission through onRequestPermissionsResult.
                                if (PermitHelper.checkPermission(activity, needPermissions)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // fileType 2 selects the file picker, which needs only the two
                                // storage permissions.
                                fileType = 2;
                                String[] needPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE};
                                if (PermitHelper.checkPermission(activity, needPermissions)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .show();
    }

    /**
     * EasyPermissions can also call this once every permission for PERMISSION_REQUEST_CODE_INIT is
     * granted. Each call makes a new CameraHelper, and onActivityResult forwards results to the
     * newest one.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bmp, String picPath) {
                // Drops picks with an invalid path. Each valid pick is stored under enclosure and
                // enclosureUrl and gets its own FileShowView row in llFuJian.
                if (BaseUtil.isValid(picPath)) {
                    File file = new File(picPath);

                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setEnclosure(file.getName());
                    fileEntity.setEnclosureUrl(picPath);

                    fileList.add(fileEntity);
                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(fileEntity.getEnclosure(), fileEntity.getEnclosureUrl(), 0);
                    // Removing a row also drops its entity from fileList, so the list sent for
                    // upload matches the rows shown.
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            //点击取消按钮，触发事件
                            fileList.remove(fileEntity);
                            llFuJian.removeView(view);
                        }

                        @Override
                        public void downloadView(View view, FileEntity fileEntity, List<FileEntity> list) {

                        }
                    });
                    fileShowView.setViewListener(activity);
                    llFuJian.addView(fileShowView);
                }
            }
        });

        // The fileType set in openChoosePop chooses the picker; any value other than 2 opens
        // openMatisse.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission sends the user to app settings. An empty result array (an
        // interrupted request) does nothing.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            // allMatch turns false at the first result that isn't granted: results of granted then
            // denied stop at the second entry and lead to the settings prompt.
            boolean allMatch = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allMatch = false;
                    break;
                }
            }
            if (allMatch) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper stays null until a picker has been opened, so results that arrive before
        // then are not forwarded.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void listSafeProblem(List<SafeProblemData> list) {

    }

    @Override
    public void problemDetail(SafeProblemData entity) {

    }

    @Override
    public void safeFileDetail(SafeFileData entity) {

    }

    @Override
    public void recordDetail(SafeProblemData safeProblemData) {

    }

    @Override
    public void listSafeFile(List<SafeFileData> fileDataList) {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_safe_problem_add;
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in initView, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Skips entries without an id, such as the placeholder, and they don't use up an order number:
     * A, B, placeholder gives A order 1 and B order 2. Returns null only for a null or empty list,
     * which the placeholder prevents after initView.
     */
    public List<ApproveEntity> listApprover() {
        if (zhenggaiList == null || zhenggaiList.size() == 0) {
            return null;
        }
        List<ApproveEntity> approves = new ArrayList<>();
        int order = 1;
        for (StaffData entity : zhenggaiList) {
            if (TextUtils.isEmpty(entity.getId())) {
                continue;
            }
            ApproveEntity approveEntity = new ApproveEntity();
            approveEntity.setApproveId(entity.getId());
            approveEntity.setApproveOrder(order);
            approves.add(approveEntity);
            order++;
        }
        return approves;
    }

    /**
     * Filters like listApprover but copies id and name into CopyerEntity with no order; a list
     * holding only the placeholder yields an empty list.
     */
    public List<CopyerEntity> listCopyer() {
        if (copyerList == null || copyerList.size() == 0) {
            return null;
        }
        List<CopyerEntity> copyers = new ArrayList<>();
        for (StaffData entity : copyerList) {
            if (TextUtils.isEmpty(entity.getId())) {
                continue;
            }
            CopyerEntity copyerEntity = new CopyerEntity();
            copyerEntity.setCcId(entity.getId());
            copyerEntity.setCcName(entity.getName());
            copyers.add(copyerEntity);
        }
        return copyers;
    }

    /**
     * Sets the grid to a fixed height of whole rows, four cells to a row at 80dp each, and turns
     * off its nested scrolling. Rows are listNum over 4 rounded up, at least 1: 5 entries give 1 +
     * 1 = 2 rows, 160dp in pixels, and 0 is treated as 1. Any exception, such as missing layout
     * params, is printed and leaves the height as it was.
     */
    public void resetRecyleViewHeight4(RecyclerView lv, int listNum) {
        if (listNum == 0) {
            listNum = 1;
        }
        try {
            int ROW = 4;
            int itemH = WindowUtil.dip2px(activity, 80);

            int row = listNum / ROW + (listNum % ROW > 0 ? 1 : 0);
            row = row > 0 ? row : 1;

            if (row != 0) {
                ViewGroup.LayoutParams lp = lv.getLayoutParams();
                lp.height = itemH * row;
                lv.setLayoutParams(lp);
                lv.setHasFixedSize(true);
                lv.setNestedScrollingEnabled(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
