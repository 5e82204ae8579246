/*
 * Collects a new project's fields on one form, checks them in a fixed order and, if all pass,
 * builds a ProjectItemData and hands it to the presenter's projectAdd. The date labels are filled
 * by calendar popups. The region is filled by an area popup fed with a list loaded at startup, and
 * the charger by a StaffData event posted on EventBus after the staff picker opens. The progress
 * radio group writes progressUpdateType, whose initial value blocks submission until a choice is
 * made. The activity registers on EventBus in initView and unregisters in onDestroy, so staff
 * events reach it only between those calls.
 */
package com.galvitia.engine.activity.manage.project;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.model.LocationItem;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.bmap.BaiduPoiActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.presenter.TeamVerifyPresenter;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.TeamVerifyView;
import com.galvitia.engine.widget.AreaPopupWindow;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目添加
 */
public class ProjectAddActivity extends BaseTopBarActivity<ProjectPresenter> {
    /**
     * The fields below are injected by the generated binding class; a missing view id makes
     * binding fail instead of leaving a field null.
     */
    @BindView(R.id.et_name)
    ClearEditText etName;//项目名称
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;//开始时间
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;//结束时间
    @BindView(R.id.tv_completed_time)
    TextView tvCompletedTime;//竣工时间
    @BindView(R.id.tv_location)
    TextView tvLocation;//选择坐标
    @BindView(R.id.et_location)
    ClearEditText etLocation;//详细地址
    @BindView(R.id.et_scope)
    ClearEditText etScope;//考勤距离
    @BindView(R.id.tv_charger)
    TextView tvCharger;//项目负责人
    @BindView(R.id.btn_bottom)
    Button btnBottom;//底部按钮
    @BindView(R.id.et_charger_a)
    ClearEditText etChargerA;//A岗负责人
    @BindView(R.id.et_charger_a_phone)
    ClearEditText etChargerAPhone;//A岗负责人电话
    @BindView(R.id.tv_choose_adress)
    TextView tvChooseAdress;//选择项目地区
    @BindView(R.id.et_jianli_unit)
    ClearEditText etJianliUnit;//监理单位
    @BindView(R.id.et_jianli_staff)
    ClearEditText etJianliStaff;//监理员
    @BindView(R.id.et_jianli_contact)
    ClearEditText etJianliContact;//监理员联系方式
    @BindView(R.id.rdo_calculation)
    RadioButton rdoCalculation;//选中时进度更新方式为0
    @BindView(R.id.rdo_forecast)
    RadioButton rdoForecast;//选中时进度更新方式为1
    @BindView(R.id.rdg_progress_type)
    RadioGroup rdgProgressType;

    /**
     * Region tree from requestArea. It is null until the callback arrives and becomes an empty
     * list if the callback delivers null; in both states a region tap re-requests instead of
     * opening the popup.
     */
    private List<AreaData> allAreaList;
    /**
     * Adcodes of the chosen region, stored by the area popup listener and passed back to it as the
     * preselection; they stay empty strings until a region is picked and are sent as they are.
     */
    private String province = "", city = "", district = "";

    /**
     * 3 is neither of the two values the radio listener writes, so checkData rejects the form
     * until a button has been checked.
     */
    private int progressUpdateType = 3;//默认未选择进度更新方式
    /**
     * Charger picked on the staff screen and delivered through onStaffEvent; null until that event
     * arrives.
     */
    StaffData chargerBInfo;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_add;
    }

    @Override
    protected ProjectPresenter createPresenter() {
        return new ProjectPresenter(this);
    }

    @Override
    protected void initView(Bundle bundle) {
        setTitle("创建项目");
        btnBottom.setText("确认创建");
        // Registering here lets onStaffEvent receive the StaffData posted by the staff picker; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        //软键盘弹出时平移窗口
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Caps the input length per field, for example 128 characters for the name and detailed
        // address and 11 for both phone fields.
        EditTextUtil.setEditTextLengthLimit(etName, 128);
        EditTextUtil.setEditTextLengthLimit(etLocation, 128);
        EditTextUtil.setEditTextLengthLimit(etChargerA, 32);
        EditTextUtil.setEditTextLengthLimit(etChargerAPhone, 11);
        EditTextUtil.setEditTextLengthLimit(etJianliUnit, 20);
        EditTextUtil.setEditTextLengthLimit(etJianliStaff, 20);
        EditTextUtil.setEditTextLengthLimit(etJianliContact, 11);
        // Starts loading the region tree early, so it can be ready before the region field is
        // tapped.
        requestArea();
        rdgProgressType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than the calculation button, including the forecast button,
                // maps to 1.
                if (checkedId == R.id.rdo_calculation) {
                    progressUpdateType = 0;
                } else {
                    progressUpdateType = 1;
                }
            }
        });

    }


    /**
     * 验证信息
     */
    private void checkData() {
        // Checks run in screen order, and each failure shows one toast and returns, so only the
        // first problem is reported and nothing is sent.
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toastError("项目名称不能为空");
            return;
        }

        String beginTime = tvBeginTime.getText().toString();
        if (TextUtils.isEmpty(beginTime)) {
            toastError("请选择开始时间");
            return;
        }

        String endTime = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            toastError("请选择预计结束时间");
            return;
        }

        // Both labels are parsed as yyyy-MM-dd, the form the calendar listeners write; a compare
        // result of 1 rejects the pair with the end-before-start message, and any other result
        // passes.
        if (DateUtil.timeFormatCompare(beginTime, endTime, "yyyy-MM-dd") == 1) {
            toastError("预计结束时间不能早于开始时间");
            return;
        }
        String completedTime = tvCompletedTime.getText().toString().trim();
        // Completion time is optional: an empty label skips the comparison, and a filled one is
        // checked only against the start, not the end.
        if (!StringUtil.isEmpty(completedTime) && DateUtil.timeFormatCompare(beginTime, completedTime, "yyyy-MM-dd") == 1) {
            toastError("竣工时间不能早于开始时间");
            return;
        }
        // Only the label is checked; the area popup listener sets it together with the three
        // adcodes.
        if (TextUtils.isEmpty(tvChooseAdress.getText().toString())) {
            toastError("请选择项目地区");
            return;
        }

        String location = etLocation.getText().toString();
        if (TextUtils.isEmpty(location)) {
            toastError("请输入详细地址");
            return;
        }

        // tvCharger's text is set only in onStaffEvent, so a non-empty name here means chargerBInfo
        // was assigned before its id is read below.
        String chargerName = tvCharger.getText().toString();
        if (TextUtils.isEmpty(chargerName)) {
            toastError("请选择项目负责人");
            return;
        }

        // The A charger name and phone are optional and are limited only by the lengths set in
        // initView.
        String chargerA = etChargerA.getText().toString();
        String chargerAPhone = etChargerAPhone.getText().toString();
        if (progressUpdateType != 0 && progressUpdateType != 1) {
            toastError("请选择进度更新方式");
            return;
        }


        // All checks passed; values are copied into the request object, with the creator and
        // company taken from the logged-in user.
        ProjectItemData project = new ProjectItemData();
        project.setName(name);
        project.setChargeName(chargerName);
        project.setChangePhone(chargerAPhone);
        project.setEndTime(endTime);
        project.setStartTime(beginTime);
        project.setCompletionTime(completedTime);
        project.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        // The attendance distance is sent from its edit text without validation.
        project.setRangeDistance(EditTextUtil.getText(etScope));
        project.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        project.setAddress(location);
        project.setProgressUpdateType(progressUpdateType);
        project.setChargeB(chargerBInfo.getId());
        project.setChargeA(chargerA);
        project.setCity(city);
        project.setDistrict(district);
        project.setProvince(province);
        // Supervision fields are trimmed and optional, so empty strings are sent when they are
        // left blank.
        project.setRegulators(etJianliUnit.getText().toString().trim());
        project.setSupervisor(etJianliStaff.getText().toString().trim());
        project.setSupPhone(etJianliContact.getText().toString().trim());

        // Submission is left to the presenter; this method neither clears the form nor closes the
        // screen.
        mPresenter.projectAdd(project);
    }

    @OnClick({R.id.tv_begin_time, R.id.tv_end_time, R.id.tv_completed_time, R.id.tv_location, R.id.tv_charger, R.id.btn_bottom, R.id.tv_choose_adress})
    public void onViewClicked(View view) {
        // Every tappable view except the help icon is routed here by view id.
        switch (view.getId()) {
            case R.id.tv_begin_time://开始时间
                // Opens a calendar preset from the current label, which is parsed as yyyy-MM-dd.
                new CalendarPopupWindow(activity).builder().setTime(tvBeginTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String yyyy, String time, String time2) {
                        // Joins the picked year and the month-day text, converted from the MM月dd日
                        // pattern to MM-dd, into the yyyy-MM-dd form that checkData compares; the
                        // other two date handlers build their labels the same way.
                        tvBeginTime.setText(yyyy + "-" + DateUtil.formatDate(time, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.tv_end_time://预计结束时间
                new CalendarPopupWindow(activity).builder().setTime(tvEndTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String yyyy, String time, String time2) {
                        tvEndTime.setText(yyyy + "-" + DateUtil.formatDate(time, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.tv_completed_time://竣工时间
                new CalendarPopupWindow(activity).builder().setTime(tvCompletedTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String yyyy, String time, String time2) {
                        tvCompletedTime.setText(yyyy + "-" + DateUtil.formatDate(time, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.tv_charger://项目负责人
                // Opens the staff picker; the chosen staff member comes back through onStaffEvent,
                // not as an activity result.
                IntentUtil.getInstance().putBoolean(false).goActivity(this, StaffChooseWithDeptActivity.class);
                break;
            case R.id.tv_choose_adress://项目地区选择
                // Without a loaded, non-empty list the popup is not shown. The user is asked to
                // wait and the load is retried, so a later tap can succeed.
                if (allAreaList == null || allAreaList.size() == 0) {
                    toastError("未获取到省市区列表，请稍后！");
                    requestArea();
                } else {
                    // The popup is preset with the stored adcodes, and its listener replaces all
                    // three codes and the label together so they stay in step.
                    new AreaPopupWindow(activity).builder(allAreaList).setDate(province, city, district).setListener((provinceArea, cityArea, districtArea) -> {
                        //直接存储adcode
                        province = provinceArea.getAdcode();
                        city = cityArea.getAdcode();
                        district = districtArea.getAdcode();
                        tvChooseAdress.setText(StringUtil.textString(provinceArea.getName()) + StringUtil.textString(cityArea.getName()) + StringUtil.textString(districtArea.getName()));

                    }).show();

                }

                break;
            case R.id.btn_bottom://底部按钮
                // Submit runs the full validation, and the request is sent only if every check
                // passes.
                checkData();
                break;
            case R.id.tv_location://地图查看定位
                IntentUtil.getInstance().putBoolean(false).goActivity(this, BaiduPoiActivity.class);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData staffData) {
        // Runs on the main thread, so the label can be set directly; a later event replaces the
        // earlier charger.
        chargerBInfo = staffData;
        tvCharger.setText(staffData.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationItem event) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching the views of a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载省市区列表
     */
    private void requestArea() {
        // A separate presenter is created for each request, and of its callbacks only getArea is
        // used here.
        new TeamVerifyPresenter(activity, new TeamVerifyView() {
            @Override
            public void getTeamVerifyInfo(TeamEntity bean) {

            }

            @Override
            public void getArea(List<AreaData> bean) {
                // A null result becomes an empty list, which the region tap treats as not loaded
                // and retries.
                if (bean == null) {
                    allAreaList = new ArrayList<>();
                } else {
                    allAreaList = bean;
                }
            }

            @Override
            public void getUserInfo(UserInfoData bean) {
            }
        }).areacodesTree();
    }


    @OnClick(R.id.iv_bangzhu)
    public void onClick() {
        // The help icon opens the progress sample screen.
        IntentUtil.getInstance().goActivity(this, ProgressSampleActivity.class);
    }
}
