/*
 * Loads a project's saved budget entries and its configured expense types, merges them into one
 * ordered map keyed by item name, and shows one AddBudgetsView row per entry. A row can attach a
 * file: chooseFile stores the row's number, the popup sets camera/album or file mode, a permission
 * check gates CameraHelper, and the picked path is uploaded and written back to that row. The
 * bottom button collects the rows that return a purchase. The first one with an empty amount stops
 * the submit with a toast; otherwise the whole list goes to budgetsAdd.
 */
package com.galvitia.engine.activity.manage.project;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.project.ProjectBarData;
import com.galvitia.engine.model.data.project.ProjectBudgetExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendDetailData;
import com.galvitia.engine.model.data.project.ProjectExpendOtherData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.TypeSetData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.project.ProjectExpendPresenter;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.project.ProjectExpendView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.project.AddBudgetsView;
import com.galvitia.engine.widget.project.EditPayTypeView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 描述：添加预算
 */

public class AddProjectbudgetsActivity extends BaseTopBarActivity<ProjectExpendPresenter> implements ProjectExpendView {


    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;

    /**
     * Read from the intent extra in initView. Its id drives every fetch and is stamped on budgets
     * created for types that have no entry yet.
     */
    ProjectItemData project;
    /**
     * Numbers rows from 1 in build order. updataFile indexes payViewList at position - 1, so row n
     * must sit at index n - 1. Resetting the count, clearing the list and rebuilding together
     * keeps that true.
     */
    int detailCount = 0;
    List<AddBudgetsView> payViewList = new ArrayList<>();

    /**
     * 0 selects camera/album and 2 selects file picking. It is set before the permission check
     * because doTaskAfterPermission may run later, from the permission result.
     */
    int fileType = 0; // 文件类型
    /**
     * Keyed by row number, so a second upload for the same row replaces its entry. deleteFile
     * removes entries here only, while fileList keeps every uploaded entity.
     */
    LinkedHashMap<Integer, FileEntity> fileMap = new LinkedHashMap<>();
    List<FileEntity> fileList = new ArrayList<>();
    int position;
    CameraHelper cameraHelper;

    /**
     * Rebuilt from the current rows on every submit by getItemList.
     */
    ArrayList<ProjectBudgetExpendData> purchaseList;
    List<TypeSetData> typeList;
    List<ProjectBudgetExpendData> budgetList;
    LinkedHashMap<String, ProjectBudgetExpendData> budgetListOld;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("录入预算");
        btnBottom.setText("确认添加");
        project = (ProjectItemData) IntentUtil.getInstance().getSerializableExtra(this);
        // The response arrives in budgetAndType, which builds the rows; nothing is drawn until
        // then.
        mPresenter.payTypeExpendBudgets(project.getId());
    }

    @Override
    protected ProjectExpendPresenter createPresenter() {
        return new ProjectExpendPresenter(this,this);
    }

    // 为每个预算项创建输入视图
    private void initDetailView(HashMap<String,ProjectBudgetExpendData> date) {
        // The caller passes a LinkedHashMap, so rows follow insertion order: saved budgets first,
        // then newly added types.
        for(String key:date.keySet()){
            AddBudgetsView view = new AddBudgetsView(activity);
            view.setPurchaseData(key,date.get(key),"");
            view.setData(++detailCount);
            view.setViewListener(activity);
            view.setListener(new AddBudgetsView.OnClickListener() {

                @Override
                public void removeView(View addPayView, TypeSetData data) {

                }

                @Override
                public void chooseFile(View view, int position) {
                    // One shared field: updataFile reads it when an upload starts, so each upload
                    // stays with the row that chose its file.
                    AddProjectbudgetsActivity.this.position = position;
                    openChoosePop();
                }

                @Override
                public void deleteFile(View view, int position) {
                    // Only the row-to-file mapping is dropped; the entity stays in fileList.
                    fileMap.remove(position);
                }
            });
            llContent.addView(view);
            payViewList.add(view);
        }

    }

    @Override
    public void budgetAndType(List<ProjectBudgetExpendData> budgetExpensesList, List<TypeSetData> typesetList) {
        // Recreated on each response so a refresh shows only the latest data. Budgets that share
        // an item name collapse to the last one seen.
        budgetListOld=new LinkedHashMap<>();
        if (budgetExpensesList!=null&&budgetExpensesList.size()>0){
            for (ProjectBudgetExpendData budget : budgetExpensesList) {
                budgetListOld.put(budget.getItem(),budget);
            }
        }
        if (typesetList!=null&&typesetList.size()>0){
            for (TypeSetData data : typesetList) {
                // A type whose name already appears as a saved budget item is skipped, so each
                // name gets one row. Example: budgets A and B plus types B and C give rows A, B
                // and C, where C is a new empty budget.
                if (!budgetListOld.keySet().contains(data.getName())){
                    ProjectBudgetExpendData budget =new ProjectBudgetExpendData();
                    budget.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                    budget.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                    budget.setEnclosure("");
                    budget.setEnclosureUrl("");
                    budget.setItem(data.getName());
                    budget.setProjectId(project.getId());
                    budgetListOld.put(data.getName(),budget);
                }
            }
        }
        // Reset before rebuilding so numbering restarts at 1 and stays matched to payViewList
        // indexes.
        detailCount=0;
        if (budgetListOld.size()>0){
            viewNoData.setVisibility(View.GONE);
            // Views and the list are cleared together; if either kept old entries, later row
            // numbers would point at the wrong view.
            llContent.removeAllViews();
            payViewList.clear();
            initDetailView(budgetListOld);
        }else {
            llContent.removeAllViews();
            payViewList.clear();
            viewNoData.setVisibility(View.VISIBLE);
            // With no budgets and no types, the no-data view appears and its refresh repeats the
            // same fetch.
            viewNoData.setListener(new NoDataView.OnClickListener() {
                @Override
                public void refresh() {
                    mPresenter.payTypeExpendBudgets(project.getId());
                }
            });
        }
    }

    @Override
    public void oneProject(ProjectItemData projectData) {

    }

    @Override
    public void typeExpensesList(List<DictionaryData> typeExpensesList) {

    }

    @Override
    public void typePaymentList(List<DictionaryData> typePaymentList) {

    }

    @Override
    public void projectExpend(ProjectExpendData projectExpendData) {

    }

    @Override
    public void typeset(List<TypeSetData> typesetList) {

    }

    @Override
    public void barList(List<ProjectBarData> barList) {

    }

    @Override
    public void budgetExpensesList(List<ProjectBudgetExpendData> budgetExpensesList) {

    }

    @Override
    public void budgetList(List<ProjectBudgetExpendData> budgetExpensesList) {

    }

    @Override
    public void projectExpendOther(List<ProjectExpendOtherData> projectExpendOtherDataList) {

    }

    @Override
    public void projectExpendOtherDetail(ProjectExpendDetailData projectExpendDetailData) {

    }

    @Override
    public void getCost(DeilBean deilBean) {

    }

    @Override
    public void deleteTypeset(EditPayTypeView editPayTypeView) {

    }

    // 相册/相机 选择弹窗
    private void openChoosePop() {
        new BottomPopupWindow(this).builder().setCancelable(false).setCanceled(true).addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                fileType = 0;
                // Camera permission is requested only for the photo option; the file option below
                // asks for storage alone.
                String[] mPermissionList = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                // When this returns false, doTaskAfterPermission is not called here; it is reached
                // only through the permission result handling.
                if (PermitHelper.checkPermission(activity, mPermissionList)) {
                    doTaskAfterPermission();
                }
            }
        }).addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                fileType = 2;
                String[] mPermissionList = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                if (PermitHelper.checkPermission(activity, mPermissionList)) {
                    doTaskAfterPermission();
                }
            }
        }).show();
    }

    /**
     * Also called directly once permissions are present. Each call replaces cameraHelper, so
     * onActivityResult forwards results only to the latest one.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Results with an invalid path are dropped without uploading.
                if (BaseUtil.isValid(path)) {
                    updataFile(path, bitmap);
                }
            }
        });
        if (fileType == 2) {
            cameraHelper.openFile();

        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermitHelper.PERMISSION_REQUEST_CODE_INIT:
                // Starts false for an empty result array (for example a cancelled request), so
                // that case counts as denied rather than granted.
                boolean isAllGranted = grantResults.length > 0;
                // 判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    doTaskAfterPermission();
                } else {
                    // Any single denial sends the user to the app's settings with an explanation
                    // instead of opening the picker.
                    AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null until a picker has been opened; results that arrive before then are ignored.
        if (cameraHelper != null) {

            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.btn_bottom)
    public void onClick() {
        checkData();
    }

    private void checkData() {
        // Rows are read again at submit time, so edits made after the list was built are included.
        getItemList();
        for (int j = 0; j < purchaseList.size(); j++) {
            // Checks rows in order and stops at the first empty amount, naming its item; nothing
            // is sent in that case. Rows whose getPurchase returned null were left out and are
            // never checked.
            if (purchaseList.get(j).getAmount().equals("")) {
                toastError(purchaseList.get(j).getItem()+ "未填写预算");
                return;
            }
        }
        mPresenter.budgetsAdd(purchaseList);
    }

    private void getItemList() {
        purchaseList = new ArrayList<>();
        for (AddBudgetsView view : payViewList) {
            // A row that returns no purchase is left out of the submitted list entirely.
            if (view.getPurchase() != null) {
                purchaseList.add(view.getPurchase());
            }
        }
    }

    private void updataFile(String path, Bitmap bitmap) {
        // Copied to a final local so the callback below can use it; it keeps the row number from
        // the moment the upload started.
        final int uploadPosition = position;
        FilePresenter filePresenter = new FilePresenter(this, new FileView() {
            @Override
            public void fileUpload(String fileName, String filePath) {
                FileEntity entity = new FileEntity();
                entity.setEnclosure(fileName);
                entity.setEnclosureUrl(filePath);
                fileList.add(entity);
                // Stored under the row number, replacing any earlier file for that row; fileList
                // gets every upload, replaced or not.
                fileMap.put(uploadPosition, entity);
                // Row n sits at index n - 1 because rows and payViewList are built in the same
                // loop with numbering from 1.
                payViewList.get(uploadPosition - 1).setEnclosure(entity);
            }

            @Override
            public void fileUploadMore(List<FileData> fileUrlList) {

            }

            @Override
            public void deleteSuccess() {

            }

            @Override
            public void getFile(List<FileEntity> fileUrlList) {

            }
        });
        // Of the callbacks above, only fileUpload updates the screen; the other three do nothing.
        filePresenter.uploadOneFile(path);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_add_projectbudgets;
    }

}
