/*
 * Loads one labor contract by id, fills an edit form with it, and sends the changed fields back as
 * an update. initView registers with EventBus and installs the money formatter, initData requests
 * the detail, and contractDetail fills the form and seeds detail, payBankEntity and jingbanren so
 * an unchanged form still passes validation. The party B unit and the handling staff are chosen in
 * other screens whose results arrive through the two onStaffEvent subscribers. New attachments go
 * from the choice popup through the permission check and CameraHelper into fileList and are
 * redrawn by showFile, while existing attachments are deleted on the server as soon as their row
 * is removed. The bottom button runs checkData, which builds a ContractEditReq and sends it
 * together with fileList.
 */
package com.galvitia.engine.activity.manage.contractslabor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.payment.PaymentObjectActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PayBankEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.model.requst.ContractEditReq;
import com.galvitia.engine.presenter.ContractPresenter;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.view.ContractView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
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
 * 文件描述： 劳务合同编辑
 */
public class LaborContractEditActivity extends BaseTopBarActivity<ContractPresenter> implements ContractView {


    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.tv_contract_time)
    TextView tvContractTime;
    @BindView(R.id.et_num)
    ClearEditText etNum;
    @BindView(R.id.tv_yifangdanwei_name)
    TextView tvYifangdanweiName;
    @BindView(R.id.et_yifang_charger)
    ClearEditText etYifangCharger;
    @BindView(R.id.tv_jingbanre)
    TextView tvJingbanre;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.view_fu_jian_divider)
    View viewFuJianDivider;
    @BindView(R.id.tv_fu_jian)
    LinearLayout tvFuJian;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    String detailId;

    /**
     * Attachments added in this session, held as local name and path pairs; they are only drawn in
     * llFuJian and passed along with the update request.
     */
    List<FileEntity> fileList = new ArrayList<>();

    /**
     * Attachments already stored with the contract; an entry leaves this list only after the
     * server confirms its deletion.
     */
    List<FileEntity> oldFileList = new ArrayList<>();

    /**
     * A new instance is made each time a picker is opened; it stays null until then, which is what
     * onActivityResult checks before forwarding results.
     */
    CameraHelper cameraHelper;
    /**
     * Set by the popup before doTaskAfterPermission reads it, so a picker opened from the
     * permission callback uses the last choice made.
     */
    int fileType = 0; //0 图片  2文档


    /**
     * Null until contractDetail runs; the party B click checks for that, and checkData reads its
     * id, creator and project for the request.
     */
    ContractDetailData detail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration must precede opening the chooser screens, because their selections are
        // delivered to the two subscribers below; onDestroy undoes it.
        EventBus.getDefault().register(this);

        setTitle("合同明细");
        btnBottom.setText("确认修改");
        detailId = IntentUtil.getInstance().getString(this);
        // Caps the input lengths: 100 characters for name and number, 20 for money and party B
        // contact, 500 for the remark.
        EditTextUtil.setEditTextLengthLimit(etName, 100);
        EditTextUtil.setEditTextLengthLimit(etNum, 100);
        EditTextUtil.setEditTextLengthLimit(etMoney, 20);
        EditTextUtil.setEditTextLengthLimit(etRemark, 500);
        EditTextUtil.setEditTextLengthLimit(etYifangCharger, 20);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String e = StringUtil.textString(etMoney.getText().toString());
                // A leading dot gets a zero in front: ".5" becomes "0.5", while a longer value
                // like ".123" becomes "0.123" and is then passed through
                // StringUtil.strToDoubleStr.
                if (e.startsWith(".")){
                    if (e.length()>3){
                        e ="0"+e;
                        e = StringUtil.strToDoubleStr(e);
                    }else {
                        e ="0"+e;
                    }
                    // setText fires this watcher again; on that pass "0.5" has no leading dot and
                    // only one fractional digit, so it is left unchanged and the cycle ends.
                    etMoney.setText(e);
                    etMoney.setSelection(etMoney.getText().toString().trim().length());
                }else if (e.split("\\.").length==2){
                    // Only more than two fractional digits trigger a rewrite, e.g. "1.234" splits
                    // to "1" and "234" and is reformatted through strToDoubleStr, with the cursor
                    // moved to the end.
                    if (e.split("\\.")[1].length()>2){
                        e = etMoney.getText().toString();
                        e = StringUtil.strToDoubleStr(e);
                        etMoney.setText(e);
                        etMoney.setSelection(e.length());
                    }
                }
            }
        });

    }

    /**
     * Party B unit; seeded from the loaded detail and replaced when the payment-object screen
     * posts a type 1 event.
     */
    PayBankEntity payBankEntity;
    /**
     * Handling staff member; seeded from the detail's responsible user and replaced by a StaffData
     * event.
     */
    StaffData jingbanren;

    //经办人返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData event) {
        jingbanren = event;
        tvJingbanre.setText(event.getName());
    }

    //乙方单位返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(EventBusEntityNew event) {
        // Only events of type 1 carry a party B selection; any other type leaves the current unit
        // unchanged.
        if (event.getType() == 1) {
            payBankEntity = event.getPayBankEntity();
            tvYifangdanweiName.setText(StringUtil.textString(payBankEntity.getPayTarget()));
        }
    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Runs after initView has read detailId; the form stays empty until contractDetail is
        // called back.
        mPresenter.contractsDetail(detailId);

    }

    @Override
    protected ContractPresenter createPresenter() {
        return new ContractPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_labor_contract_edit;
    }

    @Override
    public void listContract(List<ContractDetailData> list) {
    }

    /**
     * Fills the form from the server copy and, alongside it, builds the selection objects that
     * checkData later validates.
     */
    @Override
    public void contractDetail(ContractDetailData data) {
        // detail must be set before checkData runs, since it reads detail without a null check.
        detail = data;
        // Both payerId and id take the opposite unit value, so the id check in checkData passes
        // even if the user never reopens the unit chooser.
        payBankEntity = new PayBankEntity();
        payBankEntity.setPayerId(StringUtil.textString(data.getOppositeUnit()));
        payBankEntity.setId(StringUtil.textString(data.getOppositeUnit()));
        payBankEntity.setPayTarget(StringUtil.textString(data.getOppositeUnitName()));
        tvYifangdanweiName.setText(payBankEntity.getPayTarget());


        // Rebuilt from the responsible user's id and name so that an untouched form still has a
        // valid handling staff member.
        jingbanren = new StaffData();
        jingbanren.setId(StringUtil.textString(data.getResponsibleUser()));
        jingbanren.setName(StringUtil.textString(data.getResponsibleUserName()));
        tvJingbanre.setText(jingbanren.getName());

        llFuJian.removeAllViews();
        etName.setText(StringUtil.textString(data.getName()));
        etMoney.setText(StringUtil.textString(data.getContractAmount()));
        tvContractTime.setText(StringUtil.textString(data.getStart()));
        etNum.setText(StringUtil.textString(data.getNum()));
        etYifangCharger.setText(StringUtil.textString(data.getOppositeUser()));
        etRemark.setText(StringUtil.textString(data.getContent()));
        // Existing rows and oldFileList are cleared together, so a repeated callback neither
        // duplicates rows nor leaves stale entries.
        llFuJianWeb.removeAllViews();
        oldFileList.clear();
        if (data.getFiles() != null && data.getFiles().size() > 0) {
            for (int i = 0; i < data.getFiles().size(); i++) {
                FileShowView view = new FileShowView(this);
                view.setData(data.getFiles(),i,2);
                view.setViewListener(this);
                FileEntity bean = data.getFiles().get(i);
                oldFileList.add(bean);
                // Removing an existing attachment is not deferred until save; it asks the server
                // to delete the file right away.
                view.setListener(new FileShowView.OnClickListener() {
                    @Override
                    public void removeView(View view) {
                        // A fresh FilePresenter is made for each removal, and only its
                        // deleteSuccess callback does any work.
                        FilePresenter presenter = new FilePresenter(activity, new FileView() {
                            @Override
                            public void getFile(List<FileEntity> fileEntityList) {

                            }

                            @Override
                            public void fileUpload(String fileId, String filePath) {

                            }

                            @Override
                            public void deleteSuccess() {

                                // The row and the list entry go away only after the server reports
                                // success; if deletion never succeeds, the attachment stays
                                // visible.
                                llFuJianWeb.removeView(view);
                                oldFileList.remove(bean);
                            }

                            @Override
                            public void fileUploadMore(List<FileData> map) {
                            }
                        });
                        presenter.removeFile(bean.getId());
                    }

                    @Override
                    public void downloadView(View view, FileEntity bean, List<FileEntity> list) {

                    }
                });



                llFuJianWeb.addView(view);
            }
        }
    }



    /**
     * Checks run in the order of the form and stop at the first failure: empty name or money
     * shakes that field, and the other gaps show a toast.
     */
    private void checkData() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            etName.setShakeAnimation();
            return;
        }
        String money = etMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            etMoney.setShakeAnimation();
            return;
        }
        // A value ending in a dot, such as "12.", loses that dot, giving "12".
        if(money.endsWith(".")){
            money = money.substring(0, money.length() - 1);
        }

        String time = tvContractTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            toastError("请选择合同日期");
            return;
        }

        // A missing unit and a unit with an empty id are rejected with the same message; the id
        // check catches a seed built from an empty opposite unit.
        if (payBankEntity == null) {
            toastError("请选择乙方单位");
            return;
        }
        if (StringUtil.isEmpty(payBankEntity.getId())) {
            toastError("请选择乙方单位");
            return;
        }

        if (TextUtils.isEmpty(etYifangCharger.getText().toString())) {
            toastError("请输入乙方负责人");
            return;
        }

        if (jingbanren == null) {
            toastError("请选择经办人");
            return;
        }
        if (StringUtil.isEmpty(jingbanren.getId())) {
            toastError("请选择经办人");
            return;
        }
        // The contract type is always sent as "3", and the id, creator and project are copied from
        // the loaded detail rather than read from the form.
        ContractEditReq req = new ContractEditReq();
        req.setId(detail.getId());
        req.setName(name);
        req.setType("3");
        // Money has already lost any trailing dot at this point, e.g. "12." is sent through
        // strToDoubleStr as "12".
        req.setContractAmount(StringUtil.strToDoubleStr(money));
        req.setStart((time));
        req.setNum(EditTextUtil.getText(etNum));
        req.setOppositeUnit(payBankEntity.getId());
        req.setOppositeUser(EditTextUtil.getText(etYifangCharger));
        req.setResponsibleUser(jingbanren.getId());
        req.setContent(EditTextUtil.getText(etRemark));
        req.setCreatedBy(detail.getCreatedBy());
        req.setProjectId(detail.getProjectId());
        // Newly picked attachments go with the request; deletions of old attachments have already
        // been sent one by one.
        mPresenter.contractUpdate(req,fileList);
    }


    /**
     * 选择添加附件的方式
     */
    private void openChoosePop() {
        new BottomPopupWindow(this).builder()
                .setCancelable(false).setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Photo or album needs storage and camera permissions, while the file
                        // option below asks for storage only.
                        fileType = 0;
                        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        // If the check does not pass, nothing opens now; the picker is reached
                        // later only through the permission result handling.
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .show();
    }

    //权限回调
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // The listener is replaced along with the helper, so only the most recently opened picker
        // adds files.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String realFilePathTemp) {
                // A result without a valid path is dropped; otherwise the file's name and full
                // local path become a new fileList entry.
                if (BaseUtil.isValid(realFilePathTemp)) {
                    File file = new File(realFilePathTemp);
                    FileEntity bean = new FileEntity();
                    bean.setEnclosure(file.getName());
                    bean.setEnclosureUrl(realFilePathTemp);
                    fileList.add(bean);
                    showFile();
                }
            }
        });
        // fileType 2 opens the document picker, and any other value opens the image picker.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    /**
     * 显示添加的文件
     */
    private void showFile() {
        // The whole area is rebuilt from fileList after each addition, so the rows always match
        // the list in order.
        llFuJian.removeAllViews();
        for (FileEntity bean : fileList) {
            FileShowView view = new FileShowView(this);
            view.setOneData(bean.getEnclosure(), bean.getEnclosureUrl(), 0);

            view.setListener(new FileShowView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    // Removing a new attachment is purely local, because it has not been sent
                    // anywhere yet.
                    fileList.remove(bean);
                    llFuJian.removeView(view);
                }

                @Override
                public void downloadView(View view, FileEntity bean, List<FileEntity> list) {

                }
            });
            view.setViewListener(this);
            llFuJian.addView(view);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 6 matches @AfterPermissionGranted on doTaskAfterPermission.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) { //照相申请
            // Starts true and flips on the first denied entry, so a single refusal among the
            // requested permissions sends the user to the app settings instead of opening a
            // picker.
            boolean isAllGranted = true; //如果所有权限申请成功
            // An empty grantResults array means the request was interrupted, so nothing runs.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) { //如果全部申请成功
                doTaskAfterPermission();
            } else {// 如果有权限被拒绝
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after a picker has been opened in this activity, since
        // cameraHelper is created there.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.tv_contract_time, R.id.tv_yifangdanwei_name, R.id.tv_jingbanre, R.id.tv_fu_jian, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contract_time:
                // The picker starts from the date currently shown, read as yyyy-MM-dd.
                new CalendarPopupWindow(this).builder().setTime(tvContractTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String y, String t, String time) {
                        // The chosen day is stored as the year, a dash, and t reformatted from the
                        // month-and-day pattern into MM-dd, which matches the pattern the picker
                        // reads back.
                        tvContractTime.setText(y + "-" + DateUtil.formatDate(t, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.tv_yifangdanwei_name://乙方单位或名称
                // Clicks before the detail has loaded are ignored, because the editability flag
                // comes from detail.
                if (detail == null) break;
        // The unit can only be changed when the detail's update flag is "0"; any other value shows
        // an error.
        if (StringUtil.textString(detail.getIsUpdate()).equals("0")) {
            List<PayBankEntity> data = new ArrayList<>();
            if (payBankEntity!=null){
                // The current unit's id is copied into payerId before it is passed on as the
                // preselected entry of the chooser.
                payBankEntity.setPayerId(payBankEntity.getId());
                data.add(payBankEntity);
            }
            IntentUtil.getInstance()
                    .putBoolean(false)
                    .putString("title","乙方单位")
                    .putSerializable((Serializable) data).goActivity(activity, PaymentObjectActivity.class);
        }else {
            toastError("乙方单位不能修改");
        }
                break;
            case R.id.tv_jingbanre://经办人
                // The chosen staff member comes back through the StaffData subscriber, not through
                // an activity result.
                IntentUtil.getInstance()
                        .putBoolean(false).goActivity(this, StaffChooseWithDeptActivity.class);
                break;
            case R.id.tv_fu_jian://添加附件
                openChoosePop();
                break;
            case R.id.btn_bottom:
                // All validation and the update request run from this single button.
                checkData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops selection events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
