/*
 * Edits an existing project record. getProjectAllData fills the form from a ProjectItemData, and
 * the user changes it through text boxes, calendar and area popups and a staff picker. The save
 * button then validates the form, copies the values back into that same object and passes it to
 * the presenter's projectEdit. The area list for the region popup is fetched through a separate
 * presenter into allAreaList. The picked staff member arrives as an EventBus event, so the
 * activity stays registered on the bus from initView until onDestroy, and state shared between
 * callbacks lives in detail, the three area codes and chargerBInfo.
 */
package com.galvitia.engine.activity.manage.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.bmap.BaiduPoiActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.CompanyBoardData;
import com.galvitia.engine.model.data.MonthShouZhiData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.ProjectListData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.presenter.TeamVerifyPresenter;
import com.galvitia.engine.presenter.project.ProjectPresenter;
import com.galvitia.engine.view.TeamVerifyView;
import com.galvitia.engine.view.project.ProjectView;
import com.galvitia.engine.widget.AreaPopupWindow;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectEditActivity extends BaseTopBarActivity<ProjectPresenter> implements ProjectView {

    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_completed_time)
    TextView tvCompletedTime;
    @BindView(R.id.tv_choose_adress)
    TextView tvChooseAdress;
    @BindView(R.id.et_location)
    ClearEditText etLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_scope)
    ClearEditText etScope;
    @BindView(R.id.tv_charger)
    TextView tvCharger;
    @BindView(R.id.et_jianli_unit)
    ClearEditText etJianliUnit;
    @BindView(R.id.et_jianli_staff)
    ClearEditText etJianliStaff;
    @BindView(R.id.et_jianli_contact)
    ClearEditText etJianliContact;
    @BindView(R.id.et_charger_a)
    ClearEditText etChargerA;
    @BindView(R.id.et_charger_a_phone)
    ClearEditText etChargerAPhone;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.progress_money)
    ProgressBar progressMoney;
    @BindView(R.id.tv_progress_money)
    TextView tvProgressMoney;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    /**
     * The object being edited. It stays null until getProjectAllData runs, and checkData silently
     * returns while it is null. Saving writes the form values into this same instance.
     */
    ProjectItemData detail;
    /**
     * Area tree for the region popup, filled asynchronously by requestArea. Null or empty means no
     * data has arrived, and the click handler then asks for it again.
     */
    private List<AreaData> allAreaList;
    /**
     * These three hold the adcode of the picked province, city and district. They are seeded from
     * detail and replaced by the popup, while tvChooseAdress shows the matching names; checkData
     * checks only the shown names, never these codes.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    /**
     * Staff member delivered by onStaffEvent. While it is null at save time, detail keeps whatever
     * ChargeB it already had.
     */
    StaffData chargerBInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("项目编辑");
        btnBottom.setText("保存项目");
        // Paired with the unregister in onDestroy, so onStaffEvent and onLocationEvent receive
        // events only while this screen exists.
        EventBus.getDefault().register(this);
        // Input caps: 128 characters for the name and the detailed address, 32 for party A's
        // contact, 20 for the supervising unit and person, and 11 for both phone fields.
        EditTextUtil.setEditTextLengthLimit(etName, 128);
        EditTextUtil.setEditTextLengthLimit(etLocation, 128);
        EditTextUtil.setEditTextLengthLimit(etChargerA, 32);
        EditTextUtil.setEditTextLengthLimit(etChargerAPhone, 11);
        EditTextUtil.setEditTextLengthLimit(etJianliUnit, 20);
        EditTextUtil.setEditTextLengthLimit(etJianliStaff, 20);
        EditTextUtil.setEditTextLengthLimit(etJianliContact, 11);
        // Starts loading the area tree at once so the region popup usually has data by the first
        // tap.
        requestArea();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Reads the project passed in by the caller. With none, nothing is requested, detail stays
        // null, and the save button does nothing.
        ProjectItemData itemData = (ProjectItemData) IntentUtil.getInstance().getSerializableExtra(this);
        if (itemData != null) {
            mPresenter.projectMoney(itemData);
        }
    }

    @Override
    protected ProjectPresenter createPresenter() {
        return new ProjectPresenter(this, this);
    }

    @Override
    public void getProjectAllData(ProjectItemData bean) {
        // Keeps the bean as the instance that checkData later edits and submits.
        detail = bean;
        tvBeginTime.setText(StringUtil.textString(bean.getStartTime()));
        tvCompletedTime.setText(StringUtil.textString(bean.getCompletionTime()));
        tvCharger.setText(StringUtil.textString(bean.getChargeName()));
        tvEndTime.setText(StringUtil.textString(bean.getEndTime()));
        etLocation.setText(StringUtil.textString(bean.getAddress()));
        etScope.setText(StringUtil.textString(bean.getRangeDistance()));
        etName.setText(StringUtil.textString(bean.getName()));
        // The bar takes an int, so the fraction is dropped: a progress of 42.7 fills the bar to
        // 42. The label shows the double formatted by doubleToStr with a percent sign added.
        progress.setProgress((int) bean.getProgress());
        tvProgress.setText(StringUtil.doubleToStr(bean.getProgress()) + "%");
        progressMoney.setProgress((int) bean.getProgressMoney());
        tvProgressMoney.setText(StringUtil.doubleToStr(bean.getProgressMoney()) + "%");
        etChargerA.setText(StringUtil.textString(bean.getChargeA()));
        etChargerAPhone.setText(StringUtil.textString(bean.getChangePhone()));
        // Shows the three area names joined with no separator. The next lines keep the codes,
        // which are what gets written back on save.
        tvChooseAdress.setText(StringUtil.textString(detail.getProvinceName()) +
                StringUtil.textString(detail.getCityName())
                + StringUtil.textString(detail.getDistrictName()));
        province = detail.getProvince();
        city = detail.getCity();
        district = detail.getDistrict();
        etJianliUnit.setText(StringUtil.textString(detail.getRegulators()));
        etJianliStaff.setText(StringUtil.textString(detail.getSupervisor()));
        etJianliContact.setText(StringUtil.textString(detail.getSupPhone()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData event) {
        // Runs on the main thread, so it can set view text directly. The displayed name later
        // becomes ChargeName in checkData, and the id becomes ChargeB.
        chargerBInfo = event;
        tvCharger.setText(event.getName());
    }


    @Override
    public void getBoardData(CompanyBoardData bean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_edit;
    }


    @Override
    public void listProjectWithDate(ProjectListData bean) {

    }

    @Override
    public void listProject(List<ProjectItemData> bean) {

    }

    @Override
    public void listProjectWithSize(List<ProjectItemData> bean, int size) {

    }

    @Override
    public void getProjectStaff(List<StaffData> bean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationItem event) {

    }

    @Override
    public void getMonthShouZHiData(HashMap<String, MonthShouZhiData> bean) {

    }


    /**
     * Single handler for the seven clickable views; the view binding forwards each of their clicks
     * here.
     */
    @OnClick({R.id.tv_begin_time, R.id.tv_end_time, R.id.tv_charger,
            R.id.tv_completed_time, R.id.tv_choose_adress,
            R.id.tv_location, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_time:
                // The shown text is given to the popup in yyyy-MM-dd form so it opens on that
                // date. The chosen day comes back in the 月/日 month-day form and is rebuilt as
                // year-MM-dd, keeping the same pattern for the next opening.
                new CalendarPopupWindow(this).builder()
                        .setTime(tvBeginTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                tvBeginTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
            case R.id.tv_end_time:
                new CalendarPopupWindow(this).builder()
                        .setTime(tvEndTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                tvEndTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
            case R.id.tv_completed_time:
                // Same flow as the start and end dates, writing the completion date, which
                // checkData does not require.
                new CalendarPopupWindow(activity).builder()
                        .setTime(tvCompletedTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                tvCompletedTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
            case R.id.tv_choose_adress:
                // With no area data this shows an error, fires another load and stops; the user
                // must tap again once the data has arrived.
                if (allAreaList == null || allAreaList.size() == 0) {
                    toastError("未获取到省市区列表，请稍后！");
                    requestArea();
                    return;
                }
                //选择地址
                new AreaPopupWindow(activity).builder(allAreaList)
                        .setDate(province, city, district)
                        .setListener((provinceArea, cityArea, districtArea) -> {
                            // Codes go to the fields used on save and names go to the label; the
                            // two stay in step only through this listener and getProjectAllData.
                            province = provinceArea.getAdcode();
                            city = cityArea.getAdcode();
                            district = districtArea.getAdcode();
                            tvChooseAdress.setText(StringUtil.textString(provinceArea.getName()) +
                                    StringUtil.textString(cityArea.getName())
                                    + StringUtil.textString(districtArea.getName()));
                        }).show();
                break;
            case R.id.tv_location:
                // Opens the activity from the bmap package with a false boolean extra; nothing in
                // this class reads a result back from it.
                IntentUtil.getInstance().putBoolean(false).goActivity(this, BaiduPoiActivity.class);
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_charger:
                // Opens the staff chooser; the selection comes back through onStaffEvent rather
                // than an activity result.
                IntentUtil.getInstance().putBoolean(false).goActivity(this, StaffChooseWithDeptActivity.class);
                break;
        }
    }

    /**
     * Checks the required fields in a fixed order and stops at the first empty one with an error
     * toast, so each tap shows one message. detail is modified only after every check passes, so a
     * failed check leaves it untouched.
     */
    private void checkData() {
        if (detail == null) {
            return;
        }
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
        String address = tvChooseAdress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            toastError("请选择项目地区");
            return;
        }
        String detailAddress = etLocation.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            toastError("请输入详细地址");
            return;
        }
        String charger = tvCharger.getText().toString();
        if (TextUtils.isEmpty(charger)) {
            toastError("请选择项目负责人");
            return;
        }

        //赋值
        String chargeA = etChargerA.getText().toString();
        String chargeAPhone = etChargerAPhone.getText().toString();
        detail.setName(name);
        detail.setChargeName(charger);
        detail.setAddress(detailAddress);
        detail.setEndTime(endTime);
        detail.setStartTime(beginTime);
        detail.setCompletionTime(tvCompletedTime.getText().toString().trim());
        detail.setRangeDistance(StringUtil.textString(etScope.getText().toString()));
        detail.setChargeA(chargeA);
        detail.setChangePhone(chargeAPhone);
        detail.setCity(city);
        detail.setDistrict(district);
        detail.setProvince(province);
        detail.setRegulators(etJianliUnit.getText().toString().trim());
        detail.setSupervisor(etJianliStaff.getText().toString().trim());
        detail.setSupPhone(etJianliContact.getText().toString().trim());
        // ChargeB is overwritten only when someone was picked through onStaffEvent while this
        // screen was open.
        if (chargerBInfo != null) {
            detail.setChargeB(chargerBInfo.getId());
        }
        // Submits the same object that getProjectAllData received, now carrying the form values.
        mPresenter.projectEdit(detail);
    }

    /**
     * Builds a one-off presenter whose view reacts only to getArea. Each reply replaces
     * allAreaList, so repeated calls from the click handler just overwrite the list.
     */
    private void requestArea() {
        TeamVerifyPresenter verifyPresenter = new TeamVerifyPresenter(activity, new TeamVerifyView() {
            @Override
            public void getTeamVerifyInfo(TeamEntity bean) {

            }

            @Override
            public void getArea(List<AreaData> bean) {
                // A null reply becomes an empty list, which the click handler still treats as not
                // loaded and requests again.
                if (bean == null) {
                    allAreaList = new ArrayList<>();
                    return;
                }
                allAreaList = bean;
            }

            @Override
            public void getUserInfo(UserInfoData bean) {

            }
        });
        verifyPresenter.areacodesTree();
    }
}
