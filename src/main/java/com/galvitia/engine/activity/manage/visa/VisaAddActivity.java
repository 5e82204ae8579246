/*
 * Lets the user create a visa record or, when a non-empty id is supplied, edit an existing one.
 * initView chooses the mode and, in edit mode, asks VisaPresenter for the details, which come back
 * through visaDetail to fill the form and list the server-side attachments. The contract arrives
 * as an EventBus list in onContractEvent, and local attachments come from CameraHelper after a
 * permission check. checkData validates the form and hands the record plus the new local files to
 * the presenter. The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.galvitia.engine.activity.manage.visa;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.data.visa.VisaDetailData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.ProductFacilityEntity;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.VisaPresenter;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.VisaView;
import com.galvitia.engine.widget.CommonDialog;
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
 * Implements VisaView so the presenter can push results back; of the three callbacks, only
 * visaDetail does any work.
 */
public class VisaAddActivity extends BaseTopBarActivity<VisaPresenter> implements VisaView {

    @BindView(R.id.tv_contract)
    TextView tvContract;

    @BindView(R.id.et_build_unit)
    ClearEditText etBuildUnit;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.et_sg)
    ClearEditText etSg;
    @BindView(R.id.et_jl)
    ClearEditText etJl;
    @BindView(R.id.et_xmgl)
    ClearEditText etXmgl;
    @BindView(R.id.ll_fujian_web)
    LinearLayout llFujianWeb;
    @BindView(R.id.ll_enclosure)
    LinearLayout llEnclosure;
    @BindView(R.id.rl_enclosure_divider)
    RelativeLayout rlEnclosureDivider;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    /**
     * Record loaded in edit mode. Its id and creator are copied into the edit request, so
     * checkData's edit branch depends on visaDetail having run first.
     */
    private VisaDetailData visaDetailData;
    List<ContractDetailData> contractList = new ArrayList<>();
    /**
     * Visa type value. It is set from the loaded record, where an empty type becomes "1", or from
     * the selection dialog.
     */
    String type;
    /**
     * Id of the record being edited. An empty or null value means add mode; it is compared through
     * StringUtil.textString against the empty string.
     */
    private String id;
    /**
     * Created anew on every attachment pick. onActivityResult forwards results to the latest
     * instance, and only while it is non-null.
     */
    CameraHelper cameraHelper;
    /**
     * Single-choice dialog shown by initRecyclerView, kept so that an item click can dismiss it.
     */
    private CommonDialog diolog;
    /**
     * Picker mode chosen in openChoosePop: 2 opens the file picker, and any other value, including
     * the default 0, opens the camera or album picker.
     */
    int fileType = 0;
    /**
     * Visa type options from DataHelper. Their select flags drive the highlight in the selection
     * dialog and are synced to the loaded type in visaDetail.
     */
    private List<PickerItem> itemList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("添加签证");
        btnBottom.setText("确认添加");

        // Text fields are capped at 200 characters and the amount at 10.
        EditTextUtil.setEditTextLengthLimit(etBuildUnit, 200);
        EditTextUtil.setEditTextLengthLimit(etSg, 200);
        EditTextUtil.setEditTextLengthLimit(etJl, 200);
        EditTextUtil.setEditTextLengthLimit(etXmgl, 200);
        EditTextUtil.setEditTextLengthLimit(etMoney, 10);

        // Registration must happen before any contract event can be delivered; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        llType.setVisibility(View.GONE);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        id = IntentUtil.getInstance().getString(this);
        itemList = DataHelper.getInstance().listVisaType();
        // A non-empty id switches to edit mode: the details are requested asynchronously and the
        // title and button text change, but the form stays empty until visaDetail runs.
        if (!StringUtil.textString(id).equals("")) {
            mPresenter.visaDetail(id);
            setTitle("修改签证");
            btnBottom.setText("确认修改");
        }

    }

    @Override
    protected VisaPresenter createPresenter() {
        return new VisaPresenter(this, this);
    }

    /**
     * Local attachments picked on this screen. These are the only files sent with add or edit
     * requests.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Attachments already stored on the server for the edited record. They are shown but not
     * resent, and removing one deletes it on the server right away.
     */
    List<FileEntity> fileListWeb = new ArrayList<>();
    /**
     * Selected contract id. It becomes empty after an empty contract event, which makes checkData
     * stop with a toast.
     */
    String contractId;
    /**
     * Current contract selection. When it is set, it is handed to the chooser activity as a
     * one-item list.
     */
    ContractDetailData contractDetailData;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_visa_add;
    }


    /**
     * Validates in a fixed order and stops at the first failure: contract first (toast), then
     * build unit, then amount, where a blank field shakes instead of toasting. The etSg, etJl and
     * etXmgl values are optional and go to the construction unit, control unit and project
     * management properties.
     */
    private void checkData() {
        // 值检查
        if (TextUtils.isEmpty(contractId)) {
            toastError("请选择签证合同");
            return;
        }
        String buildUnitStr = etBuildUnit.getText().toString();
        if (TextUtils.isEmpty(buildUnitStr)) {
            etBuildUnit.setShakeAnimation();
            return;
        }
        String moneyStr = etMoney.getText().toString();
        if (TextUtils.isEmpty(moneyStr)) {
            etMoney.setShakeAnimation();
            return;
        }

        VisaDetailData detailData = new VisaDetailData();
        detailData.setProjectId(MyApplication.getApplication().getProjectId());

        detailData.setBuildUnit(buildUnitStr);
        detailData.setConstructionUnit(EditTextUtil.getText(etSg));
        detailData.setControlUnit(EditTextUtil.getText(etJl));
        detailData.setCost(moneyStr);
        detailData.setProjectManagement(EditTextUtil.getText(etXmgl));
        detailData.setContractId(contractId);

        // Edit mode accepts either new local files or remaining server files; for example, zero
        // new files and one server file still passes. It sends only fileList and copies the id and
        // creator from the loaded record.
        if (!StringUtil.textString(id).equals("")) {
            if (fileList.size() <= 0 && fileListWeb.size() <= 0) {
                toastError("请选择签证附件");
                return;
            }
            detailData.setId(visaDetailData.getId());
            detailData.setCreatedBy(visaDetailData.getCreatedBy());
            mPresenter.editVisaList(detailData, fileList);
        } else {
            // Add mode needs at least one local file, and the creator is the logged-in user's id.
            if (fileList.size() <= 0) {
                toastError("请选择签证附件");
                return;
            }
            detailData.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
            mPresenter.addVisaList(detailData, fileList);
        }

    }

    /**
     * Runs once the permissions are available, either directly from openChoosePop or from
     * onRequestPermissionsResult. It builds a fresh CameraHelper and registers the listener that
     * turns each returned path into a removable attachment row. It then launches the picker
     * selected by fileType.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap imageBitmap, String filePath) {
                // Paths failing BaseUtil.isValid are dropped. Otherwise the file name becomes the
                // display name and the full path becomes the URL of a new local FileEntity.
                if (BaseUtil.isValid(filePath)) {
                    File file = new File(filePath);
                    FileEntity entity = new FileEntity();
                    entity.setEnclosure(file.getName());
                    entity.setEnclosureUrl(filePath);
                    fileList.add(entity);

                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(entity.getEnclosure(), entity.getEnclosureUrl(), 0);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            // Removal touches only local state. The divider stays visible while
                            // either container still holds a row; for example, removing the last
                            // local row with one server row left keeps it shown.
                            fileList.remove(entity);
                            llEnclosure.removeView(view);
                            if ((llFujianWeb.getChildCount() + llEnclosure.getChildCount()) == 0) {
                                rlEnclosureDivider.setVisibility(View.GONE);
                            } else {
                                rlEnclosureDivider.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void downloadView(View view, FileEntity bean, List<FileEntity> fileList) {

                        }
                    });

                    fileShowView.setViewListener(activity);
                    llEnclosure.addView(fileShowView);
                    rlEnclosureDivider.setVisibility(View.VISIBLE);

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
        // Treats the request as granted only if every permission in it was granted; an empty
        // result array counts as not granted.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT) {
            boolean hasPermission = grantResults.length > 0;
            for (int g : grantResults) {
                if (g != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
            if (hasPermission) {
                doTaskAfterPermission();
            } else {
                // On denial, AppHelper.openAppDetails is called with a message asking for the
                // camera and storage permissions.
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper is null until a picker has been launched. Forwarding the result lets
        // CameraHelper deliver the picked path to the listener set in doTaskAfterPermission.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    /**
     * 选择拍照。相册，还是文件
     */
    private void openChoosePop() {
        // Each item records fileType before checking permissions, because doTaskAfterPermission
        // may run later from onRequestPermissionsResult and reads the value then. The album entry
        // also asks for CAMERA, while the file entry asks for storage only. Only a true check
        // result opens the picker directly.
        new BottomPopupWindow(this).builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        String[] cameraPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (PermitHelper.checkPermission(activity, cameraPermissions)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        String[] filePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (PermitHelper.checkPermission(activity, filePermissions)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .show();
    }

    @OnClick({R.id.tv_contract, R.id.tv_sign_type, R.id.btn_enclosure, R.id.btn_bottom})
    public void onClick(View view) {
        List<ContractDetailData> contractDetailDataList;
        switch (view.getId()) {
            case R.id.tv_contract://签证合同
                // In edit mode the contract is fixed, so the chooser is not opened.
                if (!StringUtil.textString(id).equals("")) {
                    toastError("签证合同不可编辑");
                    return;
                }
                contractDetailDataList = new ArrayList<>();
                if (contractDetailData != null)
                    contractDetailDataList.add(contractDetailData);
                // The current selection goes to the chooser as a Serializable list of zero or one
                // item, together with a false boolean through IntentUtil.
                IntentUtil.getInstance().putBoolean(false).putSerializable((Serializable) contractDetailDataList).goActivity(activity, VisaChooseContactActivity.class);
                break;
            case R.id.tv_sign_type:
                break;
            case R.id.btn_enclosure:
                openChoosePop();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
        }
    }

    /**
     * 弹出单选列表对话框
     */
    private void initRecyclerView(List<PickerItem> itemList, TextView textview, String val) {
        // Inflates the dialog layout, titles it with val, fills a single-choice list from itemList
        // and shows it as a CommonDialog stored in diolog.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_common_select, null);
        TextView tvTitle = v.findViewById(R.id.text_view);
        tvTitle.setText(val);
        RecyclerView recyclerView = v.findViewById(R.id.recycler_view);

        QuickAdapter<PickerItem, QuickHolder> qa = new QuickAdapter<PickerItem, QuickHolder>(R.layout.recycler_dialogitem_text_common) {
            @Override
            protected void bindViewHolder(QuickHolder helper, PickerItem item, int postion) {
                TextView tv1 = helper.getView(R.id.tv_name);
                TextView tv2 = helper.getView(R.id.tv_name2);
                tv1.setText(item.getText());
                // Selected items get blue text and a visible tv_name2 marker; unselected items get
                // black text and a hidden marker.
                tv1.setTextColor(item.isSelect() ? getResources().getColor(R.color.blue015) : getResources().getColor(R.color.black19));
                if (item.isSelect()) {
                    tv2.setVisibility(View.VISIBLE);
                } else {
                    tv2.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onItemClick(PickerItem item, int postion) {
                // Clicking an unselected item selects it and sets every item with a different text
                // to false. For example, picking the second of three leaves only that one
                // selected. The text view and type then take the item's text and value, and the
                // dialog closes.
                item.setSelect(!item.isSelect());
                //过滤其他所有
                for (PickerItem i : itemList) {
                    if (!i.getText().equals(item.getText())) {
                        i.setSelect(!item.isSelect());
                    }
                }
                textview.setText(item.getText());
                type = item.getValue();
                diolog.dismiss();
            }
        };

        RecyclerViewHelper.builder().openLoadAnimation()
                .setRecyclerViewStyle(this, recyclerView).setRecyclerViewAdapter(qa);

        qa.replaceData(itemList);
        diolog = new CommonDialog(activity, v, false);
        diolog.show();


    }

    /**
     * Generics are erased at runtime, so any posted List can reach this method. The loop therefore
     * returns without change if any element is not a ContractDetailData. The first element becomes
     * the selection, and an empty list clears the contract, the id and the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContractEvent(List<ContractDetailData> list) {
        for (Object object : list) {
            if (!(object instanceof ContractDetailData)) {
                return;
            }
        }
        if (list.size() > 0) {
            contractDetailData = (list.get(0));
            contractId = contractDetailData.getId();
            tvContract.setText(contractDetailData.getName());
        } else {
            contractDetailData = null;
            contractId = "";
            tvContract.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. Without it, the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void listVisa(List<VisaDetailData> list) {

    }

    @Override
    public void visaDetail(VisaDetailData detail) {
        visaDetailData = detail;
        contractDetailData = new ContractDetailData();
        contractDetailData.setId(detail.getContractId());
        contractDetailData.setName(detail.getContractName());
        contractId = detail.getContractId();
        tvContract.setText(detail.getContractName());
        // An empty type falls back to "1". The loop below then marks as selected only the options
        // whose value equals it.
        type = StringUtil.textString(detail.getType()).equals("") ? "1" : detail.getType();

        etBuildUnit.setText(StringUtil.textString(detail.getBuildUnit()));
        etSg.setText(StringUtil.textString(detail.getConstructionUnit()));
        // Cost is shown after formatting through StringUtil.strToDoubleStr rather than as the raw
        // string.
        etMoney.setText(StringUtil.strToDoubleStr(detail.getCost()));
        etJl.setText(StringUtil.textString(detail.getControlUnit()));
        etXmgl.setText(StringUtil.textString(detail.getProjectManagement()));


        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getValue().equals(type)) {
                itemList.get(i).setSelect(true);
            } else {
                itemList.get(i).setSelect(false);
            }
        }

        // Existing server rows are cleared before the record's files are added back, one row each.
        llFujianWeb.removeAllViews();
        if (detail.getFiles() != null && detail.getFiles().size() > 0) {
            for (int i = 0; i < detail.getFiles().size(); i++) {
                FileEntity bean = detail.getFiles().get(i);
                fileListWeb.add(bean);
                FileShowView fileShowView = new FileShowView(this);
                fileShowView.setData(detail.getFiles(), i, 2);
                fileShowView.setListener(new FileShowView.OnClickListener() {
                    @Override
                    public void removeView(View view) {
                        // Deleting a server file calls FilePresenter.removeFile with the file id.
                        // Only deleteSuccess removes the row and the fileListWeb entry, so if
                        // deleteSuccess is not called, both stay in place.
                        new FilePresenter(VisaAddActivity.this, new FileView() {
                            @Override
                            public void getFile(List<FileEntity> fileEntityList) {

                            }
                            @Override
                            public void fileUpload(String filePath, String fileUrl) {

                            }
                            @Override
                            public void fileUploadMore(List<FileData> urlList) {

                            }
                            @Override
                            public void deleteSuccess() {
                                llFujianWeb.removeView(view);
                                fileListWeb.remove(bean);
                                if ((llFujianWeb.getChildCount() + llEnclosure.getChildCount()) == 0) {
                                    rlEnclosureDivider.setVisibility(View.GONE);
                                } else {
                                    rlEnclosureDivider.setVisibility(View.VISIBLE);
                                }
                                // Announces the change with a String event on the default
                                // EventBus.
                                EventBus.getDefault().post("更新签证信息");
                            }
                        }).removeFile(bean.getId());
                    }

                    @Override
                    public void downloadView(View view, FileEntity bean, List<FileEntity> fileList) {

                    }
                });
                fileShowView.setViewListener(this);
                llFujianWeb.addView(fileShowView);
                rlEnclosureDivider.setVisibility(View.VISIBLE);
            }

        }


    }

    @Override
    public void visaDetailEquipment(List<ProductFacilityEntity> detail) {

    }
}
