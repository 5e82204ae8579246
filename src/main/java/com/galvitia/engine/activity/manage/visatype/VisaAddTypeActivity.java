/*
 * Form for creating or editing a visa record, where a non-empty id from the launching intent
 * switches to edit mode. In edit mode the presenter loads the record, and visaDetail fills the
 * fields, locks contract and type, and lists the server attachments. The contract comes back from
 * a chooser screen through an EventBus event to onContractEvent, and the type comes from a bottom
 * dialog built by initRecyclerView. New attachments arrive through CameraHelper once permissions
 * pass and collect in fileList. checkData validates the form and sends a VisaDetailData with
 * fileList to the presenter's add or edit call.
 */
package com.galvitia.engine.activity.manage.visatype;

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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.galvitia.engine.activity.manage.visa.VisaChooseContactActivity;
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
import com.galvitia.engine.widget.CommonBOTTOMDialog;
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

public class VisaAddTypeActivity extends BaseTopBarActivity<VisaPresenter> implements VisaView {

    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_sign_type)
    TextView tvSignType;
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
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_fujian_web)
    LinearLayout llFujianWeb;
    @BindView(R.id.ll_enclosure)
    LinearLayout llEnclosure;
    @BindView(R.id.rl_enclosure_divider)
    RelativeLayout rlEnclosureDivider;
    /**
     * Bottom dialog for type selection; it is replaced on each initRecyclerView call, and the
     * cancel and confirm listeners dismiss whichever instance is current.
     */
    private CommonBOTTOMDialog diolog;
    /**
     * Record id from the intent; non-empty means edit mode, which loads details, locks contract
     * and type, and relaxes the attachment rule in checkData.
     */
    private String id;
    /**
     * Record as delivered to visaDetail; checkData copies its id and creator into the edited copy
     * it submits.
     */
    private VisaDetailData visaDetailData;
    /**
     * Set by onContractEvent or visaDetail; null or empty blocks submission in checkData.
     */
    String contractId;
    /**
     * Value, not display text, of the chosen PickerItem; set by the dialog's confirm or by
     * visaDetail.
     */
    String type;
    /**
     * Item last tapped, or last bound as selected, in the type dialog; confirm reads it.
     */
    PickerItem itemChecked;
    CameraHelper cameraHelper;
    List<ContractDetailData> contractList = new ArrayList<>();
    /**
     * Type options from DataHelper; the same list object is handed to every dialog, so selection
     * flags on its items persist between openings.
     */
    private List<PickerItem> itemList;
    /**
     * Current contract, passed to the chooser so it can show it as already picked.
     */
    ContractDetailData contractDetailData;
    /**
     * 2 opens the file picker, any other value opens camera/album; it is set before the permission
     * check because doTaskAfterPermission may run later from the permission callback.
     */
    int fileType = 0;
    /**
     * Attachments picked in this session, as local paths, sent with add or edit.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Attachments already on the server; checkData only uses it to see whether an edited record
     * still has any attachment.
     */
    List<FileEntity> fileListWeb = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before anything else so a contract chosen on the chooser screen is delivered
        // to onContractEvent.
        EventBus.getDefault().register(this);
        // Pan mode keeps the focused field visible without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        id = IntentUtil.getInstance().getString(this);
        itemList = DataHelper.getInstance().listVisaType();
        setTitle("添加签证");
        // Free-text unit fields are capped at 200 characters; the money field gets no cap here.
        EditTextUtil.setEditTextLengthLimit(etBuildUnit, 200);
        EditTextUtil.setEditTextLengthLimit(etSg, 200);
        EditTextUtil.setEditTextLengthLimit(etJl, 200);
        EditTextUtil.setEditTextLengthLimit(etXmgl, 200);
        btnBottom.setText("确认添加");
        //修改状态，请求签证详情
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
     * Checks in order contract, type, build unit, money, and stops at the first failure with a
     * toast or a shake of that field; the other three unit fields may be empty. Add mode needs at
     * least one new file; edit mode accepts new or existing files. Example: editing a record whose
     * two server files remain, with no new file, passes and calls editVisaList with an empty
     * fileList.
     */
    private void checkData() {
        if (TextUtils.isEmpty(contractId)) {
            toastError("请选择签证合同");
            return;
        }
        if (TextUtils.isEmpty(type)) {
            toastError("请选择签证类型");
            return;
        }
        String buildUnit = etBuildUnit.getText().toString();
        if (TextUtils.isEmpty(buildUnit)) {
            etBuildUnit.setShakeAnimation();
            return;
        }
        String money = etMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            etMoney.setShakeAnimation();
            return;
        }
        // This local copy shadows the field; the field still holds the loaded record that supplies
        // id and creator below.
        VisaDetailData visaDetailData = new VisaDetailData();
        visaDetailData.setProjectId(MyApplication.getApplication().getProjectId());
        visaDetailData.setBuildUnit(buildUnit);
        visaDetailData.setConstructionUnit(EditTextUtil.getText(etSg));
        visaDetailData.setControlUnit(EditTextUtil.getText(etJl));
        visaDetailData.setCost(money);
        visaDetailData.setProjectManagement(EditTextUtil.getText(etXmgl));
        visaDetailData.setContractId(contractId);
        visaDetailData.setType(type);
        if (!StringUtil.textString(id).equals("")) {
            if (fileList.size() <= 0 && fileListWeb.size() <= 0) {
                toastError("请选择签证附件");
                return;
            }
            visaDetailData.setId(this.visaDetailData.getId());
            visaDetailData.setCreatedBy(this.visaDetailData.getCreatedBy());
            mPresenter.editVisaList(visaDetailData, fileList);
        } else {
            if (fileList.size() <= 0) {
                toastError("请选择签证附件");
                return;
            }
            // New records are credited to the logged-in user.
            visaDetailData.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
            mPresenter.addVisaList(visaDetailData, fileList);
        }
    }

    /**
     * EasyPermissions calls this once the request with PERMISSION_REQUEST_CODE_INIT is granted;
     * openChoosePop also calls it directly. A new CameraHelper is built each time, so
     * onActivityResult routes to the latest one.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Each valid returned path becomes a FileEntity named after the file, with the
                // local path as its URL, added to fileList and shown as a row in llEnclosure.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    FileEntity bean = new FileEntity();
                    bean.setEnclosure(file.getName());
                    bean.setEnclosureUrl(path);
                    fileList.add(bean);
                    FileShowView itemView = new FileShowView(activity);
                    itemView.setOneData(bean.getEnclosure(), bean.getEnclosureUrl(), 0);
                    itemView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            // Removal is local only: the entry leaves fileList and the row leaves
                            // the layout, and the divider hides once neither container has rows.
                            fileList.remove(bean);
                            llEnclosure.removeView(view);
                            if (llFujianWeb.getChildCount() + llEnclosure.getChildCount() == 0) {
                                rlEnclosureDivider.setVisibility(View.GONE);
                            } else {
                                rlEnclosureDivider.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void downloadView(View view, FileEntity fileEntity, List<FileEntity> list) {
                        }
                    });
                    itemView.setViewListener(activity);
                    llEnclosure.addView(itemView);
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
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean passed = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    passed = false;
                    break;
                }
            }
            if (passed) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper stays null until the first attachment picker is opened, so earlier results
        // are ignored.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    /**
     * Two sheet items: camera/album needs storage and camera permissions, file needs storage only.
     * When checkPermission returns false, the task runs only through the permission callback.
     */
    private void openChoosePop() {
        new BottomPopupWindow(this)
                .builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .show();
    }

    @OnClick({R.id.tv_contract, R.id.tv_sign_type, R.id.btn_bottom, R.id.btn_enclosure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contract:
                // In edit mode the contract and the type are fixed; taps only show an error.
                if (!StringUtil.textString(id).equals("")) {
                    toastError("签证合同不可编辑");
                    return;
                }
                // The current contract goes as a one-item list (or empty list) so the chooser can
                // mark it; the choice returns as a List event to onContractEvent.
                List<ContractDetailData> temp = new ArrayList<>();
                if (contractDetailData != null) {
                    temp.add(contractDetailData);
                }
                IntentUtil.getInstance().putBoolean(false).putSerializable((Serializable) temp).goActivity(activity, VisaChooseContactActivity.class);
                break;
            case R.id.tv_sign_type:
                if (!StringUtil.textString(id).equals("")) {
                    toastError("签证类型不可编辑");
                    return;
                }
                initRecyclerView(itemList, (TextView) view, "签证类型");
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.btn_enclosure:
                openChoosePop();
                break;
        }
    }

    /**
     * Builds a bottom dialog with a single-choice list. A tap marks that item and records
     * itemChecked; confirm copies its text into textview and its value into type; cancel closes
     * without touching type. Because flags live on the list items, a tap followed by cancel still
     * shows that item marked next time.
     */
    private void initRecyclerView(final List<PickerItem> lists, final TextView textview, String title) {
        //引入布局
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_bottom_common_select, null);
        TextView mTvTitle = view.findViewById(R.id.tv_head);
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        TextView mTvCancle = view.findViewById(R.id.tv_cancle);
        TextView mTvConfirm = view.findViewById(R.id.tv_confirm);
        //设置自定义参数
        mTvTitle.setText(title);
        //设置适配器
        QuickAdapter<PickerItem, QuickHolder> adapter = new QuickAdapter<PickerItem, QuickHolder>(R.layout.item_select_layout) {
            @Override
            protected void bindViewHolder(final QuickHolder helper, final PickerItem item, final int postion) {
                TextView mTvTitle = helper.getView(R.id.tv_title);
                CheckBox mCbSelect = helper.getView(R.id.cb_select);
                View mViewSplit = helper.getView(R.id.view_split);
                mTvTitle.setText(item.getText());
                Resources resources = VisaAddTypeActivity.this.getResources();
                mTvTitle.setTextColor(item.isSelect() ? resources.getColor(R.color.blue015) : resources.getColor(R.color.black19));
                mCbSelect.setChecked(item.isSelect());
                // Binding a selected row also sets itemChecked, so reopening the dialog and
                // confirming without a tap keeps the earlier choice.
                if (item.isSelect()) {
                    itemChecked = item;
                }
                // The last row hides its divider line.
                if (postion == lists.size() - 1) {
                    mViewSplit.setVisibility(View.GONE);
                } else {
                    mViewSplit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onItemClick(PickerItem item, int postion) {
                itemChecked = item;
                // Only the tapped position stays selected: tapping position 2 of four items leaves
                // flags false, false, true, false.
                for (int i = 0; i < lists.size(); i++) {
                    if (i == postion) {
                        lists.get(i).setSelect(true);
                    } else {
                        lists.get(i).setSelect(false);
                    }
                }
                notifyDataSetChanged();
            }
        };
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中数据
                if (itemChecked != null) {
                    textview.setText(itemChecked.getText());
                    type = itemChecked.getValue();
                }
                diolog.dismiss();
            }
        });
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(this, mRecyclerView)
                .setRecyclerViewAdapter(adapter);
        adapter.replaceData(lists);
        diolog = new CommonBOTTOMDialog(activity, view, false);
        diolog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContractEvent(List<ContractDetailData> list) {
        // ignore list events whose elements are not contracts
        for (Object object : list) {
            if (!(object instanceof ContractDetailData)) {
                return;
            }
        }
        if (list.size() > 0) {
            contractDetailData = list.get(0);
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
        // Unregistering stops events reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_visa_add;
    }

    @Override
    public void listVisa(List<VisaDetailData> data) {
    }

    /**
     * Fills the form from the loaded record and rebuilds contractDetailData from its contract
     * fields. It marks the matching itemList entry and sets itemChecked so the type dialog opens
     * on the current type. It then lists the server attachments with delete handlers.
     */
    @Override
    public void visaDetail(final VisaDetailData data) {
        visaDetailData = data;
        contractDetailData = new ContractDetailData();
        contractDetailData.setId(data.getContractId());
        contractDetailData.setName(data.getContractName());
        contractId = data.getContractId();
        tvContract.setText(data.getContractName());
        // A missing or empty type falls back to "1", e.g. null becomes "1" and the option with
        // value "1" is marked below.
        type = StringUtil.textString(data.getType()).equals("") ? "1" : data.getType();
        tvSignType.setText(data.getSignType());
        etBuildUnit.setText(StringUtil.textString(data.getBuildUnit()));
        etSg.setText(StringUtil.textString(data.getConstructionUnit()));
        // Cost is passed through strToDoubleStr before display.
        etMoney.setText(StringUtil.strToDoubleStr(data.getCost()));
        etJl.setText(StringUtil.textString(data.getControlUnit()));
        etXmgl.setText(StringUtil.textString(data.getProjectManagement()));
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getValue().equals(type)) {
                itemList.get(i).setSelect(true);
                itemChecked = itemList.get(i);
            } else {
                itemList.get(i).setSelect(false);
            }
        }
        // Rows for server files are cleared before being added again.
        llFujianWeb.removeAllViews();
        if (data.getFiles() != null && data.getFiles().size() > 0) {
            for (int i = 0; i < data.getFiles().size(); i++) {
                final FileEntity fileEntity = data.getFiles().get(i);
                // Each server file is tracked in fileListWeb so checkData counts it as an existing
                // attachment.
                fileListWeb.add(fileEntity);
                FileShowView itemView = new FileShowView(this);
                itemView.setData(data.getFiles(), i, 2);
                itemView.setListener(new FileShowView.OnClickListener() {
                    @Override
                    public void removeView(final View view) {
                        // Deleting a server attachment asks the server to remove it by id. The row
                        // and the list entry go only in deleteSuccess, so a delete that does not
                        // succeed leaves the row in place.
                        new FilePresenter(VisaAddTypeActivity.this, new FileView() {
                            @Override
                            public void fileUpload(String fileID, String fileUrl) {
                            }

                            @Override
                            public void fileUploadMore(List<FileData> lists) {
                            }

                            @Override
                            public void getFile(List<FileEntity> lists) {
                            }

                            @Override
                            public void deleteSuccess() {
                                llFujianWeb.removeView(view);
                                fileListWeb.remove(fileEntity);
                                if (llFujianWeb.getChildCount() + llEnclosure.getChildCount() == 0) {
                                    rlEnclosureDivider.setVisibility(View.GONE);
                                } else {
                                    rlEnclosureDivider.setVisibility(View.VISIBLE);
                                }
                                // Posts a String event so subscribers elsewhere can refresh the
                                // visa data.
                                EventBus.getDefault().post("更新签证信息");
                            }
                        }).removeFile(fileEntity.getId());
                    }

                    @Override
                    public void downloadView(View view, FileEntity fileEntity, List<FileEntity> list) {
                    }
                });
                itemView.setViewListener(VisaAddTypeActivity.this);
                llFujianWeb.addView(itemView);
                rlEnclosureDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void visaDetailEquipment(List<ProductFacilityEntity> entityList) {

    }
}
