/*
 * Collects the data for a new labor contract and hands it to the presenter. The user types text
 * fields, picks a contract date in a calendar popup, and opens other screens to choose the
 * second-party unit and the handling staff member; those choices reach this class only through its
 * EventBus subscriber methods. Attachments build up in fileList, and each one also gets a row in
 * llFuJian that can remove it again. The bottom button runs checkData, which checks the fields in
 * a fixed order and, once all pass, sends an AddContractReq of type "3" together with fileList to
 * laborContractAdd. Registration on the bus in initView is matched by unregistering in onDestroy.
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
import android.view.WindowManager;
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
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.payment.PaymentObjectActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PayBankEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.model.requst.AddContractReq;
import com.galvitia.engine.presenter.ContractPresenter;
import com.galvitia.engine.view.ContractView;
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
 * 添加-劳务合同
 */
public class AddLaborContractActivity extends BaseTopBarActivity<ContractPresenter> implements ContractView {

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
    TextView tvJingbanren;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.view_fu_jian_divider)
    View viewFuJianDivider;
    @BindView(R.id.tv_fu_jian)
    LinearLayout tvFuJian;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * Made anew on each attachment request in doTaskAfterPermission; onActivityResult passes
     * results to it only once it exists.
     */
    CameraHelper cameraHelper;
    /**
     * 0 picks the photo/gallery path and 2 the file picker. The popup items set it before checking
     * permissions, so it must still hold when a later permission callback calls
     * doTaskAfterPermission.
     */
    int fileType = 0;
    /**
     * Attachments sent with the request; each entry is added when a file is picked and removed by
     * its own row's remove button.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Chosen second-party unit, set by a type 1 event; checkData needs its id, which is sent as
     * the opposite unit.
     */
    PayBankEntity payBankEntity;

    /**
     * Chosen handling person, set by the StaffData event; its id is sent as the responsible user.
     */
    StaffData jingbanren;
    private String projectId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setTitle("添加合同");
        btnBottom.setText("确认添加");

        // The intent extra wins; the application-wide project id is used when the extra is missing
        // or empty.
        projectId = IntentUtil.getInstance().getString("projectId", activity);
        if (TextUtils.isEmpty(projectId)) {
            projectId = MyApplication.getApplication().getProjectId();
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Character caps: name and number 100, amount and charger 20, remark 500.
        EditTextUtil.setEditTextLengthLimit(etName, 100);
        EditTextUtil.setEditTextLengthLimit(etNum, 100);
        EditTextUtil.setEditTextLengthLimit(etMoney, 20);
        EditTextUtil.setEditTextLengthLimit(etRemark, 500);
        EditTextUtil.setEditTextLengthLimit(etYifangCharger, 20);

        // Trims the amount as it is typed so that it has at most two decimals.
        etMoney.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Each setText below runs this watcher again with the new text.
            public void afterTextChanged(Editable s) {
                String temp = etMoney.getText().toString();
                temp = StringUtil.textString(temp);
                // A leading dot gets a zero in front, so ".5" becomes "0.5"; longer input such as
                // ".125" becomes "0.125" and is then passed through strToDoubleStr.
                if (temp.startsWith(".")) {
                    if (temp.length() > 3) {
                        temp = "0" + temp;
                        temp = StringUtil.strToDoubleStr(temp);
                    } else {
                        temp = "0" + temp;
                    }
                    etMoney.setText(temp);
                    // setText moves the cursor to the start, so it is put back at the end and
                    // typing goes on after the last digit.
                    etMoney.setSelection(etMoney.getText().toString().trim().length());
                } else {
                    // Only text with one dot and more than two digits after it is rewritten, e.g.
                    // "12.345". "12.3" and "12" stay as typed, and so does "12.", because split
                    // drops the trailing empty part and leaves one element.
                    String[] split = temp.split("\\.");
                    if (split.length == 2) {
                        if (split[1].length() > 2) {
                            temp = StringUtil.strToDoubleStr(etMoney.getText().toString());
                            etMoney.setText(temp);
                            etMoney.setSelection(temp.length());
                        }

                    }
                }
            }
        });
    }

    /**
     * Any StaffData posted while this screen is registered replaces the handler and shows that
     * person's name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData staffData) {
        jingbanren = staffData;
        tvJingbanren.setText(staffData.getName());
    }

    /**
     * Only type 1, which carries the second-party unit, is handled; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(EventBusEntityNew eventBusEntity) {
        switch (eventBusEntity.getType()) {
            case 1:
                payBankEntity = eventBusEntity.getPayBankEntity();
                tvYifangdanweiName.setText(StringUtil.textString(payBankEntity.getPayTarget()));
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_add_labor_contract;
    }

    @Override
    protected ContractPresenter createPresenter() {
        return new ContractPresenter(this, this);
    }

    /**
     * Stops at the first failure: an empty name or amount shakes its field, while a missing date,
     * unit, charger or handler shows a toast. Number and remark are optional.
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
        // A trailing dot is dropped, so "12." is sent as "12"; the money watcher leaves such text
        // alone.
        if (money.endsWith(".")) {
            money = money.substring(0, money.length() - 1);
        }

        String contractTime = tvContractTime.getText().toString();
        if (TextUtils.isEmpty(contractTime)) {
            toastError("请选择合同日期");
            return;
        }

        if (payBankEntity == null || StringUtil.isEmpty(payBankEntity.getId())) {
            toastError("请选择乙方单位");
            return;
        }

        if (TextUtils.isEmpty(etYifangCharger.getText().toString())) {
            toastError("请输入乙方负责人");
            return;
        }


        if (jingbanren == null || StringUtil.isEmpty(jingbanren.getId())) {
            toastError("请选择经办人");
            return;
        }

        // The type is fixed at "3". The other values come from the form, the chosen unit and
        // handler, the project id resolved in initView and the logged-in user's id.
        AddContractReq contractReq = new AddContractReq();
        contractReq.setName(name);
        contractReq.setType("3");
        contractReq.setContractAmount(StringUtil.strToDoubleStr(money));
        contractReq.setStart(contractTime);

        contractReq.setNum(EditTextUtil.getText(etNum));
        contractReq.setOppositeUnit(payBankEntity.getId());
        contractReq.setOppositeUser(EditTextUtil.getText(etYifangCharger));
        contractReq.setResponsibleUser(jingbanren.getId());
        contractReq.setContent(EditTextUtil.getText(etRemark));
        contractReq.setProjectId(projectId);
        contractReq.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        // fileList is passed as it stands at the moment of the click.
        mPresenter.laborContractAdd(contractReq, fileList);
    }


    /**
     * Called for the five views wired up in the ViewBinding class.
     */
    @OnClick({R.id.tv_contract_time, R.id.tv_yifangdanwei_name, R.id.tv_jingbanre, R.id.tv_fu_jian, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contract_time:
                CalendarPopupWindow calendarPopupWindow = new CalendarPopupWindow(this);
                // The popup opens at the current date text, read as "yyyy-MM-dd". The callback
                // joins the year with the month and day converted from "MM月dd日" to "MM-dd", so the
                // saved text matches the format used to open the popup next time.
                calendarPopupWindow.builder().setTime(tvContractTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String time, String hour) {
                        tvContractTime.setText(year + "-" + DateUtil.formatDate(time, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.tv_yifangdanwei_name:
                // The current unit, if there is one, is sent to the picker as a one-element list,
                // with its payer id first set to its own id; otherwise the list is empty.
                List<PayBankEntity> payBankList = new ArrayList<>();
                if (payBankEntity != null) {
                    payBankEntity.setPayerId(payBankEntity.getId());
                    payBankList.add(payBankEntity);
                }
                IntentUtil.getInstance().putBoolean(false).putString("title", "乙方单位").putSerializable((Serializable) payBankList).goActivity(activity, PaymentObjectActivity.class);
                break;
            case R.id.tv_jingbanre:
                // No result is read here; the handler changes only through
                // onStaffEvent(StaffData).
                IntentUtil.getInstance().putBoolean(false).goActivity(this, StaffChooseWithDeptActivity.class);
                break;
            case R.id.tv_fu_jian:
                openChoosePop();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            default:
                break;
        }
    }

    /**
     * Each item records fileType and opens the picker at once if checkPermission returns true. On
     * false, opening is left to the permission callbacks.
     */
    private void openChoosePop() {
        BottomPopupWindow mBottomActionDialog = new BottomPopupWindow(this);
        mBottomActionDialog.builder().setCancelable(false).setCanceled(true).
                addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        // The photo path also asks for the camera; the file path asks only for
                        // storage.
                        String[] mPerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (PermitHelper.checkPermission(activity, mPerms)) {
                            doTaskAfterPermission();
                        }
                    }
                }).
                addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        String[] mPerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (PermitHelper.checkPermission(activity, mPerms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .show();
    }

    /**
     * Carries the same request code that onRequestPermissionsResult checks. Each call builds a new
     * helper and listener, and fileType picks which picker opens.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // A valid path adds one entity to fileList and one FileShowView to llFuJian, so
                // the list and the rows stay in step.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    final FileEntity entity = new FileEntity();
                    entity.setEnclosure(file.getName());
                    entity.setEnclosureUrl(path);
                    fileList.add(entity);
                    final FileShowView showView = new FileShowView(activity);
                    showView.setOneData(entity.getEnclosure(), entity.getEnclosureUrl(), 0);
                    showView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            // Removes the exact entity captured for this row. The divider is
                            // hidden once the last row is gone.
                            fileList.remove(entity);
                            llFuJian.removeView(view);
                            if (llFuJian.getChildCount() == 0) {
                                viewFuJianDivider.setVisibility(View.GONE);
                            } else {
                                viewFuJianDivider.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void downloadView(View view, FileEntity strings, List<FileEntity> personButtonEntities) {

                        }
                    });
                    showView.setViewListener(activity);

                    llFuJian.addView(showView);
                    viewFuJianDivider.setVisibility(View.VISIBLE);
                }
            }
        });
        // fileType 2 opens the file picker; anything else, that is 0, opens the photo/gallery
        // picker.
        if (fileType == 2) cameraHelper.openFile();
        else cameraHelper.openMatisse();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            // Any denied permission sends the user to the app settings. An empty result array
            // (an interrupted request) does nothing.
            boolean isAllow = true;
            for (int p : grantResults) {
                if (p != PackageManager.PERMISSION_GRANTED) {
                    isAllow = false;
                    break;
                }
            }
            if (isAllow) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 \u201c拍照\u201d 和 \u201c外部存储器\u201d，请到 \u201c应用信息 -> 权限\u201d 中授予！", activity);
            }
            return;
        }
    }

    /**
     * Results that arrive before any attachment request has made the helper go no further than
     * super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus keeps strong references to subscribers, so without this the destroyed activity
        // would stay registered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This screen reads no list or detail results from the presenter.
     */
    @Override
    public void listContract(List<ContractDetailData> data) {

    }

    @Override
    public void contractDetail(ContractDetailData detailData) {

    }
}
