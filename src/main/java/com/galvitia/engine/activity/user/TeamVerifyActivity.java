/*
 * Collects a company or team's name, industry, region and address, plus an optional logo, and
 * submits them as a TeamEntity through TeamVerifyPresenter.verify. The presenter's area tree is
 * requested at start and delivered to getArea, and the region picker needs it. The logo is chosen
 * through CameraHelper after a permission check, uploaded with a FilePresenter, and its returned
 * path is stored in logoUrl for the submit. The contact name and number come from the login info,
 * not from the form fields. The verification-code countdown started here is stopped in onDestroy.
 */
package com.galvitia.engine.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.MySelectorAdapter;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.TeamVerifyPresenter;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.TeamVerifyView;
import com.galvitia.engine.widget.AreaPopupWindow;
import com.galvitia.engine.widget.CommonBOTTOMDialog;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 描述: 企业/团队认证
 */
public class TeamVerifyActivity extends BaseTopBarActivity<TeamVerifyPresenter> implements TeamVerifyView {
    /**
     * The same request code links the annotated doTaskAfterPermission to the check in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_CAMERA_AND_STORAGE = PermitHelper.PERMISSION_REQUEST_CODE_INIT;

    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_charger)
    ClearEditText etCharger;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_involved)
    TextView tvInvolved;

    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_choose_adress)
    TextView tvChooseAdress;
    @BindView(R.id.et_adress)
    ClearEditText etAdress;

    /**
     * The last confirmed industry item, passed back into the picker so it opens with that item
     * preselected.
     */
    DictionaryData involved;
    CommonBOTTOMDialog diolog2;
    List<DictionaryData> typeList;
    /**
     * Read from the launching intent. When true, a skip button finishes the screen without
     * submitting.
     */
    Boolean isFirstLogin = false;
    /**
     * Null until an upload succeeds, and submitted as it is, so a team without a logo is sent with
     * a null logoUrl.
     */
    private String logoUrl;
    /**
     * Region adcodes, which stay empty until the area picker confirms a choice. They are also
     * passed back to the picker to preselect the current choice.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    /**
     * Null before getArea runs, and an empty list if the presenter returned null. The region tap
     * treats both cases as not loaded.
     */
    private List<AreaData> allAreaList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The area tree is requested here so it has usually arrived by the time the user opens the
        // region picker.
        mPresenter.areacodesTree();
        setTitle("");

        btnBottom.setText("确认创建");
        // Industry options shown by initDialog for the tv_involved row.
        typeList = DataHelper.listInvolvedType();

        isFirstLogin = IntentUtil.getInstance().getBoolean(activity);
        if (isFirstLogin) {


            setTopRightButton("跳过", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


        // Any exception while reading the login name is swallowed, and etCharger is simply left as
        // it was.
        try {
            etCharger.setText(StringUtil.textString(MyApplication.getApplication().getLoginInfo().getName()));
        } catch (Exception ignored) {
        }

        //限制输入的文字长度
        EditTextUtil.setEditTextLengthLimit(etName, 100);
        // etName is limited to 100 characters; etCharger and etPhone are limited to 20 each.
        EditTextUtil.setEditTextLengthLimit(etCharger, 20);
        EditTextUtil.setEditTextLengthLimit(etPhone, 20);

    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
    }

    @Override
    public void getUserInfo(UserInfoData bean) {

    }

    @Override
    public void getTeamVerifyInfo(TeamEntity bean) {

    }

    @Override
    protected TeamVerifyPresenter createPresenter() {
        return new TeamVerifyPresenter(this, this);
    }



    /**
     * Only the name and the industry are checked. The industry value is the text that initDialog's
     * confirm wrote into tvInvolved, not the involved item.
     */
    public void verifyViewClicked() {
        String companyName = etName.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            etName.setShakeAnimation();
            return;
        }

        String involved = tvInvolved.getText().toString();
        if (TextUtils.isEmpty(involved)) {
            toastError("请选择所属行业");
            return;
        }

        String contactNumber = StringUtil.textString(MyApplication.getApplication().getLoginInfo().getPhone());
        String loginName = StringUtil.textString(MyApplication.getApplication().getLoginInfo().getName());
        // Contacts falls back to the phone number. For a blank login name, contacts equals
        // contactNumber; otherwise it is the name.
        String contacts = StringUtil.isEmpty(loginName) ? contactNumber : loginName;

        final TeamEntity entity = new TeamEntity();
        entity.setName(companyName);
        entity.setInvolved(involved);
        entity.setContactNumber(contactNumber);
        entity.setContacts(contacts);
        entity.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        // The code is always sent as an empty string from this screen.
        entity.setCode("");
        entity.setLogoUrl(logoUrl);
        entity.setCity(city);
        entity.setDistrict(district);
        entity.setProvince(province);
        // The address is trimmed, so input made only of spaces is sent as an empty string.
        entity.setAddress(etAdress.getText().toString().trim());

        mPresenter.verify(entity);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that downTimeView started on tvGetCode when a code was requested.
        mPresenter.stopTime();
    }

    @OnClick({R.id.btn_bottom, R.id.tv_get_code, R.id.tv_choose_adress,R.id.iv_logo,R.id.tv_involved})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                verifyViewClicked();
                break;

            case R.id.iv_logo:
                    //检测动态权限
                    String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA};

                    // When checkPermission returns true, the picker opens at once. Otherwise
                    // nothing more happens here, and a later grant reaches doTaskAfterPermission
                    // through onRequestPermissionsResult.
                    if (PermitHelper.checkPermission(activity, permissions)) {
                        doTaskAfterPermission();
                         }
                break;
            case R.id.tv_choose_adress:

                // If the area list has not loaded, this asks for it again and returns, so the user
                // has to tap once more after getArea delivers it.
                if (allAreaList==null||allAreaList.size()==0){
                    toastError("未获取到省市区列表，请稍后！");
                    mPresenter.areacodesTree();
                    return;
                }
                // The lambda parameters hide the fields of the same names, which is why the
                // assignments below use this.
                new AreaPopupWindow(activity).builder(allAreaList).setDate(province,city,district).setListener((province, city, district) -> {

                    // Adcodes are stored for the submit, while the label shows the three names run
                    // together. Names A, B and C display as "ABC".
                    this.province=province.getAdcode();
                    this.city=city.getAdcode();
                    this.district=district.getAdcode();

                    tvChooseAdress.setText(StringUtil.textString(province.getName())+
                            StringUtil.textString(city.getName())+StringUtil.textString(district.getName()));

                }).show();

                break;


            case R.id.tv_get_code:
                String phone = etPhone.getText().toString();
                // Only exactly 11 characters pass, so 10 or 12 digits are rejected with a shake.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    toastError("手机号码不正确");
                    etPhone.setShakeAnimation();
                    return;
                }
                mPresenter.getVerifyCode(phone);
                // The countdown starts at the same moment the request is sent, whatever the
                // request's outcome.
                mPresenter.downTimeView(tvGetCode);
                break;
            case R.id.tv_involved:
                // Tag 0 tells the confirm handler to save the chosen item into involved as well as
                // showing its name.
                initDialog("所属行业", tvInvolved, 0, typeList, involved);
                break;

            default:
                break;
        }
    }

    /**
     * A null result is stored as an empty list, so the region tap's size check sees an empty list
     * instead of null.
     */
    @Override
    public void getArea(List<AreaData> bean) {

        if (bean==null){
            allAreaList= new ArrayList<>();
            return;
        }

        allAreaList=bean;

    }

    /**
     * Builds a bottom-sheet single-choice list. Confirm copies the chosen item's name into
     * textview and, for tag 0, keeps the item in involved. If nothing is chosen, the text stays
     * unchanged. Both buttons dismiss whichever dialog diolog2 refers to when they are tapped, and
     * each call replaces diolog2.
     */
    private void initDialog(String title, final TextView textview, final int tag, List<DictionaryData> pickerItemst, DictionaryData type) {
        final MySelectorAdapter mySelectorAdapter2 = new MySelectorAdapter();
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_overwork_details, null);
        RecyclerView recycler = outerView.findViewById(R.id.recyclerview);
        TextView tv_confirm = outerView.findViewById(R.id.tv_confirm);
        TextView tv_cancle = outerView.findViewById(R.id.tv_cancle);
        TextView tv_title = outerView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog2.dismiss();
                if (mySelectorAdapter2.getTitle() != null) {
                    textview.setText(mySelectorAdapter2.getTitle().getName());
                    if (tag == 0) {
                        involved = mySelectorAdapter2.getTitle();
                    }
                }

            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog2.dismiss();
            }
        });

        diolog2 = new CommonBOTTOMDialog(activity, outerView, false);

        recycler.setAdapter(mySelectorAdapter2);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // type is the current choice, handed to the adapter so the list opens with it preselected.
        mySelectorAdapter2.initData(getApplicationContext(), pickerItemst, type);



        diolog2.show();

    }



    /**
     * The EasyPermissions annotation ties this method to the camera-and-storage request code.
     * onRequestPermissionsResult also calls it directly after a full grant.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_CAMERA_AND_STORAGE)//权限请求
    private void doTaskAfterPermission() {

        // A new helper is created on every logo tap. The field keeps it so onActivityResult can
        // hand the picker's result back to it.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String definitePath) {

                // Only a path that BaseUtil.isValid accepts is uploaded; any other result is
                // dropped.
                if (BaseUtil.isValid(definitePath)) {

                    updataFile(definitePath, bitmap);
                }
            }

        });
        cameraHelper.openMatisseOnlyImage(1);
    }


    CameraHelper cameraHelper;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA_AND_STORAGE) {
            // Every entry must equal PERMISSION_GRANTED. For [GRANTED, DENIED, GRANTED] the loop
            // stops at the second entry and the app-details prompt is shown instead.
            boolean isverify = grantResults.length > 0;
            // An empty grantResults array leaves isverify false.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isverify = false;
                    break;
                }
            }
            if (isverify) {
                doTaskAfterPermission();
            } else {
                // When any permission is refused, the user is sent to the app's system settings
                // with a message explaining why the logo needs camera and storage access.
                AppHelper.openAppDetails("添加企业Logo需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper stays null until the first logo tap, so results that arrive before then are
        // not forwarded.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    /**
     * Uploads one local file. On fileUpload it shows the local bitmap in ivLogo and stores the
     * returned path as logoUrl for the next submit. The other FileView callbacks do nothing.
     */
    private void updataFile(final String definitePath, final Bitmap bitmap) {


        FilePresenter filePresenter = new FilePresenter(this, new FileView() {
            @Override
            public void getFile(List<FileEntity> data) {

            }

            @Override
            public void deleteSuccess() {

            }

            @Override
            public void fileUpload(String fileName, String filePath) {
                FileEntity entity = new FileEntity();
                entity.setEnclosure(fileName);
                entity.setEnclosureUrl(filePath);
                ivLogo.setImageBitmap(bitmap);
                logoUrl = filePath;
            }

            @Override
            public void fileUploadMore(List<FileData> list) {

            }
        });
        filePresenter.uploadOneFile(definitePath);

    }



    @Override
    protected int getLayoutView() {
        return R.layout.activity_team_verify;
    }


}
