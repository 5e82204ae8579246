/*
 * Loads an existing attendance rule group, shows it in an editable form, and sends the edited
 * group back through the presenter. initData asks AttentRulesPresenter for the group by the
 * detailId read from the intent. The presenter's ruleGroupDetail callback then builds the picker
 * lists, fills the views and fills the staff grid, in a fixed order. While the user edits, picker
 * dialogs, three other screens and the EventBus handlers change shared fields: checkType, the
 * times, the person in charge, the locations and the staff. The top-right button runs checkData,
 * which validates those fields in turn, maps shown labels back to values, works out which original
 * members were removed, and calls updateGroup.
 */
package com.galvitia.engine.activity.platform.rules;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.LocationData;
import com.galvitia.engine.model.data.RuleTimeData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.requst.AttentRulesAddReq;
import com.galvitia.engine.presenter.AttentRulesPresenter;
import com.galvitia.engine.view.AttentRulesView;
import com.galvitia.engine.widget.CommonDialog;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentRulesEditActivity extends BaseTopBarActivity<AttentRulesPresenter> implements AttentRulesView {

    @BindView(R.id.et_group_name)
    ClearEditText etGroupName;
    @BindView(R.id.tv_addAddress)
    TextView tvAddAddress;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_check_type)
    TextView tvCheckType;
    @BindView(R.id.et_mouth_count)
    ClearEditText etMouthCount;
    @BindView(R.id.ll_mouth_count)
    LinearLayout llMouthCount;
    @BindView(R.id.et_mouth_week)
    ClearEditText etMouthWeek;
    @BindView(R.id.ll_mouth_week)
    LinearLayout llMouthWeek;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.sp_check_user_type)
    TextView spCheckUserType;
    @BindView(R.id.tv_charger)
    TextView tvCharger;
    @BindView(R.id.tv_clock_type)
    TextView tvClockType;
    @BindView(R.id.tv_setTime)
    TextView tvSetTime;
    @BindView(R.id.recycler_view_user)
    RecyclerView recyclerViewUser;
    /**
     * Holds the builder result for the weekday grid; the staff grid's builder result is not kept.
     */
    RecyclerViewHelper viewHelper;
    /**
     * Adapter for the weekday checkboxes in recyclerView, fed with weekList by initRecyclerView.
     */
    QuickAdapter mAdapter;
    /**
     * Yes/no choice mirrored into outworker by the listener set in initRadioGroup.
     */
    @BindView(R.id.rdg_download)
    RadioGroup rdgCanClock;
    @BindView(R.id.rdo_yes)
    RadioButton rdoYes;
    @BindView(R.id.rdo_no)
    RadioButton rdoNo;
    /**
     * Adapter for the staff grid in recyclerViewUser, created only in initRecyclerViewUser; the
     * handlers that call replaceData on it rely on ruleGroupDetail having run.
     */
    QuickAdapter mUserAdapter;

    /**
     * Picker lists built in initTypeSp once the detail arrives and null before that, which is why
     * onViewClicked does nothing while detail is null. checkType takes its value from itemList.
     */
    List<PickerItem> itemList;
    List<PickerItem> userTypeList;
    List<PickerItem> clockTypeList;
    List<PickerItem> weekList;
    /**
     * Attendance locations. It starts as the detail's item list and is replaced by onDataSynEvent;
     * checkData refuses to save while it is null or empty.
     */
    List<LocationData> locationList;
    /**
     * Person in charge. initViewData builds it from the detail's charge id and name, and
     * onStaffEvent replaces it.
     */
    StaffData charger;
    /**
     * Group as loaded. On save its original user list is compared with userDataList to find
     * removed members, and its id names the group to update.
     */
    StaffGroupData detail;
    /**
     * Members currently shown in the staff grid. Delete taps and onStaffListEvent edit it, and it
     * is sent as the group's user list.
     */
    List<StaffData> userDataList = new ArrayList<>();
    /**
     * Column count of the staff grid, also passed to resetRecyleViewHeight so the grid is sized by
     * rows.
     */
    int USER_ROW = 5;
    /**
     * Chooses which attendance input is used: "0" the monthly working-day count, "1" the weekday
     * checkboxes, "2" the monthly rest-day count. An empty value hides all three.
     */
    String checkType = "";
    /**
     * userType and clockType hold picker values as strings; checkData parses them with
     * StringUtil.str2Int for the request.
     */
    String userType = "";
    String clockType = "";
    /**
     * checkCount and the four times come from the detail or from onruleTimeEvent. start1 and end2
     * are always required; end1 and start2 are required only when checkCount is "4".
     */
    String checkCount = "";
    String start1 = "";
    String start2 = "";
    String end1 = "";
    String end2 = "";
    /**
     * 0 while the yes button is checked and 1 otherwise; sent unchanged as the request's
     * outworker.
     */
    int outworker = 0;
    /**
     * Most recent picker dialog; the item click of the adapter built in initRecyclerView_common
     * dismisses it.
     */
    private CommonDialog diolog;
    /**
     * Id read from the launching intent and used to fetch the group.
     */
    private String detailId;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_attent_rules_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        detailId = IntentUtil.getInstance().getString("detailId", this);
        // Registration lets the @Subscribe handlers below receive the lists, times and staff
        // posted while this screen is open.
        EventBus.getDefault().register(this);
        // The save button only validates and submits; nothing is sent if checkData stops early on
        // a missing field.
        setTopRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
        initRadioGroup();
    }

    /**
     * Gives both radio buttons the checkbox drawable and mirrors the checked button into
     * outworker.
     */
    private void initRadioGroup() {
        Drawable drawable = getResources().getDrawable(R.drawable.checkbox_shape);
        // setCompoundDrawables uses the drawable's own bounds, so each copy gets a 32 by 32 pixel
        // box before it is attached.
        drawable.setBounds(0, 0, 32, 32);
        rdoYes.setCompoundDrawables(drawable, null, null, null);
        Drawable drawable1 = getResources().getDrawable(R.drawable.checkbox_shape);
        drawable1.setBounds(0, 0, 32, 32);
        rdoNo.setCompoundDrawables(drawable1, null, null, null);
        rdgCanClock.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rdo_yes, including -1 when the group is cleared, maps to 1.
                if (checkedId == R.id.rdo_yes) {
                    outworker = 0;
                } else {
                    outworker = 1;
                }
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The result arrives in ruleGroupDetail; until then detail is null and every click handler
        // does nothing.
        mPresenter.getRuleGroupDetail(detailId);
    }

    /**
     * Copies the loaded group into the fields and views. It needs initTypeSp first, because it
     * walks itemList, userTypeList, clockTypeList and weekList.
     */
    private void initViewData() {
        outworker = detail.getOutworker();
        // Checking a button in the group fires the listener from initRadioGroup, which sets
        // outworker again to the same value.
        if (outworker == 0) {
            rdoYes.setChecked(true);
            rdoNo.setChecked(false);
        } else {
            rdoYes.setChecked(false);
            rdoNo.setChecked(true);
        }
        checkType = detail.getType();
        // Appending "" turns card type, count and mode into strings to match PickerItem values; a
        // card type of 2 becomes "2" and selects the item whose value is "2".
        userType = detail.getCardType() + "";
        checkCount = detail.getCardNum() + "";
        clockType = detail.getCardMode() + "";
        start1 = detail.getStart1();
        start2 = detail.getStart2();
        end1 = detail.getEnd1();
        end2 = detail.getEnd2();
        charger = new StaffData();
        charger.setId(detail.getCharge());
        charger.setName(detail.getChargeName());
        etGroupName.setText(detail.getName());
        // locationList was just set by initTypeSp, so a group with saved locations shows the edit
        // label here.
        if (locationList != null && locationList.size() > 0) {
            tvAddAddress.setText("修改");
            tvAddAddress.setTextColor(getResources().getColor(R.color.blue015));
        }
        // Each item whose value matches is selected and its text shown; items that do not match
        // keep the selection state they had.
        for (PickerItem item : itemList) {
            if (item.getValue().equals(checkType)) {
                tvCheckType.setText(item.getText());
                item.setSelect(true);
            }
        }
        for (PickerItem item : userTypeList) {
            if (item.getValue().equals(userType)) {
                spCheckUserType.setText(item.getText());
                item.setSelect(true);
            }
        }
        for (PickerItem item : clockTypeList) {
            if (item.getValue().equals(clockType)) {
                tvClockType.setText(item.getText());
                item.setSelect(true);
            }
        }
        tvCharger.setText(detail.getChargeName());
        // The single attendance string is shown in whichever input the check type uses: the
        // monthly count for "0", the rest-day count for "2", and the weekday checkboxes for "1".
        if ("0".equals(checkType)) {
            etMouthCount.setText(detail.getAttendance());
        }
        if ("2".equals(checkType)) {
            etMouthWeek.setText(detail.getAttendance());
        }

        if (!TextUtils.isEmpty(checkCount)) {
            tvSetTime.setText("修改");
            tvSetTime.setTextColor(getResources().getColor(R.color.blue015));
        }
        // Uses String.contains on the stored attendance string, so a stored "a,c" selects the
        // items with values a and c and clears the rest.
        if (checkType.equals("1")) {
            for (int i = 0; i < weekList.size(); i++) {
                PickerItem item = weekList.get(i);
                if (detail.getAttendance().contains(item.getValue())) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
        }
        // The weekday grid is built after the selections are set, so the checkboxes bind with the
        // loaded state.
        initRecyclerView();
    }

    @Override
    protected AttentRulesPresenter createPresenter() {
        return new AttentRulesPresenter(this, this);
    }

    /**
     * Builds the three-column weekday grid over weekList.
     */
    void initRecyclerView() {
        mAdapter = new QuickAdapter<PickerItem, QuickHolder>(R.layout.recycler_item_week_checkbox) {
            @Override
            protected void bindViewHolder(QuickHolder helper, final PickerItem item, int postion) {
                final CheckBox cbWeek = helper.getView(R.id.cb_week);
                cbWeek.setChecked(item.isSelect());
                cbWeek.setText(item.getText());
                cbWeek.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A checkbox tap writes its state back into weekList by matching item
                        // text, and checkData reads that state when it builds the attendance
                        // string.
                        for (PickerItem item1 : weekList) {
                            if (item1.getText().equals(item.getText())) {
                                item1.setSelect(cbWeek.isChecked());
                            }
                        }
                    }
                });

            }

            @Override
            protected void onItemClick(PickerItem item, int postion) {

            }
        };
        viewHelper = RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(this, recyclerView, 3)
                .setRecyclerViewAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
        mAdapter.replaceData(weekList);
    }

    /**
     * Builds the staff grid with USER_ROW columns over userDataList.
     */
    void initRecyclerViewUser() {
        mUserAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_group_staff) {
            @Override
            protected void bindViewHolder(QuickHolder helper, final StaffData item, final int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView tvIcon = helper.getView(R.id.iv_icon);
                ImageView ivDelete = helper.getView(R.id.iv_delete);
                // An item flagged as add shows no delete icon, and its icon opens staff selection
                // when tapped.
                if (item.isAdd()) {
                    ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
                tvIcon.setText(DataHelper.getShortName(item.getName()));
                if (item.isAdd()) {
                    tvIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtil.getInstance().putBoolean(true).goActivity(AttentRulesEditActivity.this, StaffChooseWithDeptActivity.class);
                        }
                    });
                }
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time, then rebinds the whole
                        // list.
                        userDataList.remove(postion);
                        mUserAdapter.replaceData(userDataList);
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {

            }
        };
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(this, recyclerViewUser, USER_ROW)
                .setRecyclerViewAdapter(mUserAdapter);
        mUserAdapter.replaceData(userDataList);
    }

    /**
     * Must run before initViewData. It takes the locations from the detail and fills the four
     * picker lists from DataHelper.
     */
    private void initTypeSp() {
        locationList = detail.getItemList();
        itemList = DataHelper.getInstance().listStaffCheckType2();
        userTypeList = DataHelper.getInstance().listStaffCheckUserType2();
        clockTypeList = DataHelper.getInstance().listStaffClockType2();
        weekList = DataHelper.getInstance().listWeek();
    }

    /**
     * Shows only the input that matches checkType; a value outside "", "0", "1" and "2" leaves
     * visibility unchanged.
     */
    void changeView() {
        switch (checkType) {
            case "":
                llMouthCount.setVisibility(View.GONE);
                llMouthWeek.setVisibility(View.GONE);
                llWeek.setVisibility(View.GONE);
                break;
            case "0":
                llMouthCount.setVisibility(View.VISIBLE);
                llMouthWeek.setVisibility(View.GONE);
                llWeek.setVisibility(View.GONE);
                break;
            case "1":
                llMouthCount.setVisibility(View.GONE);
                llMouthWeek.setVisibility(View.GONE);
                llWeek.setVisibility(View.VISIBLE);
                break;
            case "2":
                llMouthCount.setVisibility(View.GONE);
                llMouthWeek.setVisibility(View.VISIBLE);
                llWeek.setVisibility(View.GONE);
                break;
            default:

                break;
        }

    }

    /**
     * Presenter callback with the loaded group. The order matters: initTypeSp builds the lists
     * initViewData reads, initViewData sets checkType for changeView, and initRecyclerViewUser
     * creates mUserAdapter before members are added to it.
     */
    @Override
    public void ruleGroupDetail(StaffGroupData detailData) {
        detail = detailData;
        setTitle(detailData.getName());
        initTypeSp();
        initViewData();
        changeView();
        userDataList.clear();
        initRecyclerViewUser();
        // userDataList is cleared first, so a repeated callback does not duplicate members. The
        // grid height is then recomputed from the member count and USER_ROW.
        if (detail.getUserList() != null && detail.getUserList().size() > 0) {
            userDataList.addAll(0, detail.getUserList());
            mUserAdapter.replaceData(userDataList);
            mPresenter.resetRecyleViewHeight(recyclerViewUser, userDataList.size(), USER_ROW);
        }
    }

    @Override
    public void listRuleGroup(List<StaffGroupData> groupList) {

    }

    /**
     * Validates the form in screen order and stops at the first gap with a shake or a toast, then
     * builds and sends the update request.
     */
    private void checkData() {
        String groupName = etGroupName.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            etGroupName.setShakeAnimation();
            return;
        }
        if (locationList == null || locationList.size() <= 0) {
            toastError("请选择考勤地点");
            return;
        }
        String checkTypeText = tvCheckType.getText().toString();
        if (TextUtils.isEmpty(checkTypeText)) {
            toastError("请选择工作日设定");
            return;
        }
        // Maps the shown label back to its value. If several items share the text the last one
        // wins, and if none match checkType keeps its earlier value.
        for (PickerItem item : itemList) {
            if (item.getText().equals(checkTypeText)) {
                checkType = item.getValue();
            }
        }
        String userTypeText = spCheckUserType.getText().toString();
        if (TextUtils.isEmpty(userTypeText)) {
            toastError("请选择负责考勤方式");
            return;
        }
        for (PickerItem item : userTypeList) {
            if (item.getText().equals(userTypeText)) {
                userType = item.getValue();
            }
        }
        if (charger == null) {
            toastError("请选择考勤负责人");
            return;
        }
        String clockTypeText = tvClockType.getText().toString();
        if (TextUtils.isEmpty(clockTypeText)) {
            toastError("请选择打卡类型");
            return;
        }
        for (PickerItem item : clockTypeList) {
            if (item.getText().equals(clockTypeText)) {
                clockType = item.getValue();
            }
        }

        String attendance = "";
        if ("0".equals(checkType)) {
            attendance = etMouthCount.getText().toString();
            if (TextUtils.isEmpty(attendance)) {
                etMouthCount.setShakeAnimation();
                toastError("请输入月出勤天数");
                return;
            }
        }
        // For "1" the selected weekday values are joined with commas and the trailing comma
        // removed: values a and c give "a,c," then "a,c". With nothing selected the string stays
        // empty and the save stops.
        if ("1".equals(checkType)) {
            for (int i = 0; i < weekList.size(); i++) {
                PickerItem item = weekList.get(i);
                if (item.isSelect()) {
                    attendance += item.getValue() + ",";
                }
            }
            if (TextUtils.isEmpty(attendance)) {
                toastError("请选择工作日提醒");
                return;
            } else if (attendance.endsWith(",")) {
                attendance = attendance.substring(0, attendance.length() - 1);
            }
        }
        if ("2".equals(checkType)) {
            attendance = etMouthWeek.getText().toString();
            if (TextUtils.isEmpty(attendance)) {
                etMouthWeek.setShakeAnimation();
                toastError("请输入月休天数");
                return;
            }
        }

        if (TextUtils.isEmpty(checkCount)) {
            toastError("请选择签到次数");
            return;
        }
        if (TextUtils.isEmpty(start1)) {
            toastError("请选择上午签到时间");
            return;
        }
        if (TextUtils.isEmpty(end2)) {
            toastError("请选择下午签退时间");
            return;
        }
        // With a count of "4" the morning sign-out and afternoon sign-in are also required; any
        // other count needs only start1 and end2.
        if (checkCount.equals("4")) {
            if (TextUtils.isEmpty(end1)) {
                toastError("请选择上午签退时间");
                return;
            }
            if (TextUtils.isEmpty(start2)) {
                toastError("请选择下午签到时间");
                return;
            }
        }
        AttentRulesAddReq req = new AttentRulesAddReq();
        req.setAttendance(attendance);
        req.setCardNum(checkCount + "");
        req.setCardMode(StringUtil.str2Int(clockType));
        req.setCardType(StringUtil.str2Int(userType));
        req.setEnd1(end1);
        req.setEnd2(end2);
        req.setStart1(start1);
        req.setStart2(start2);
        req.setType(checkType);
        req.setCharge(charger.getId());
        req.setOutworker(outworker);
        req.setName(groupName);
        req.setProjectId(MyApplication.getApplication().getProjectId());
        req.setItemList(locationList);
        // subList over the full range is a view backed by userDataList, not a separate copy.
        List<StaffData> userList = userDataList.subList(0, userDataList.size());
        req.setUserList(userList);
        List<String> deleteUserList = new ArrayList<>();
        // Each original member whose id is no longer in the edited list goes into the delete list.
        // For example, original ids a, b and c with edited ids a and c give a delete list of b.
        if (detail.getUserList() != null && detail.getUserList().size() > 0) {
            for (StaffData deleteUser : detail.getUserList()) {
                String id = deleteUser.getId();//原组中的员工
                if (isDeletedUser(userList, id)) {//原组中的员工是否被修改中删除
                    deleteUserList.add(id);
                }
            }
        }
        req.setDeleteUserList(deleteUserList);
        req.setId(detail.getId());
        req.setProjectId("");
        mPresenter.updateGroup(req);
    }

    /**
     * Returns true when userId is absent from userList; with an empty list, every original member
     * counts as deleted.
     */
    private boolean isDeletedUser(List<StaffData> userList, String userId) {
        if (userList.size() == 0) {
            return true;
        }
        for (StaffData user : userList) {
            if (userId.equals(user.getId())) {
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.sp_check_user_type, R.id.tv_rules_staff_add, R.id.tv_addAddress, R.id.tv_check_type,
            R.id.tv_setTime, R.id.tv_clock_type, R.id.tv_charger})
    public void onViewClicked(View view) {
        // The picker lists and detail are set only once ruleGroupDetail has run, so every button
        // is blocked until then.
        if (detail == null) {
            toastError("未能查到考勤组信息");
            return;
        }
        switch (view.getId()) {
            case R.id.sp_check_user_type:
                initRecyclerView_common(userTypeList, spCheckUserType, "考勤方式");
                break;
            case R.id.tv_rules_staff_add:
                // Passes the current members so the chooser can start from them.
                IntentUtil.getInstance().putBoolean(true).putSerializable((Serializable) userDataList).
                        goActivity(this, StaffChooseWithDeptActivity.class);
                break;
            case R.id.tv_addAddress:
                IntentUtil.getInstance().putSerializable((Serializable) locationList).goActivity(this, AttentRulesLocationActivity.class);
                break;
            case R.id.tv_check_type:
                initRecyclerView_common(itemList, tvCheckType, "工作日设定");
                break;
            case R.id.tv_setTime:
                // Passes the current count and times; a posted RuleTimeData with new values is
                // handled by onruleTimeEvent.
                IntentUtil.getInstance().putString("checkCount", "" + checkCount)
                        .putString("start1", start1)
                        .putString("start2", start2)
                        .putString("end1", end1)
                        .putString("end2", end2)
                        .goActivity(this, AttentRulesTimeActivity.class);
                break;
            case R.id.tv_clock_type:
                initRecyclerView_common(clockTypeList, tvClockType, "打卡类型");
                break;
            case R.id.tv_charger:
                // The false flag sets this apart from adding members; a posted StaffData is
                // handled by onStaffEvent.
                IntentUtil.getInstance().putBoolean(false).goActivity(this, StaffChooseWithDeptActivity.class);
                break;
        }
    }

    /**
     * Shows a dialog listing the given picker items with the selected one highlighted. A tap
     * updates the selection, writes the item's text into the given TextView and closes the dialog.
     */
    private void initRecyclerView_common(final List<PickerItem> pickerItemst, final TextView textview, String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_common_select, null);
        TextView tvtitle = view.findViewById(R.id.text_view);
        tvtitle.setText(title);
        RecyclerView recyclerViewcommon = view.findViewById(R.id.recycler_view);
        QuickAdapter<PickerItem, QuickHolder> adapter = new QuickAdapter<PickerItem, QuickHolder>(R.layout.recycler_dialogitem_text_common) {
            @Override
            protected void bindViewHolder(QuickHolder helper, final PickerItem item, int postion) {
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvName2 = helper.getView(R.id.tv_name2);
                tvName.setText(item.getText());
                tvName.setTextColor(item.isSelect() ? getResources().getColor(R.color.blue015) : getResources().getColor(R.color.black19));
                tvName2.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onItemClick(PickerItem item, int postion) {
                // Tapping an item selects it and gives every other item the opposite
                // state, so after a selection only one item is highlighted.
                item.setSelect(true);
                for (PickerItem pickerItemt : pickerItemst) {
                    if (!pickerItemt.getText().equals(item.getText())) {
                        pickerItemt.setSelect(item.isSelect() ? false : true);
                    }
                }
                textview.setText(item.getText());
                // Only the three work-day labels change which attendance input is shown; other
                // texts leave the layout as it is. checkType itself is not set here, since
                // checkData derives it from the shown label on save.
                switch (item.getText()) {
                    case "月出勤天数":
                        llMouthCount.setVisibility(View.VISIBLE);
                        llMouthWeek.setVisibility(View.GONE);
                        llWeek.setVisibility(View.GONE);
                        break;
                    case "工作日":
                        llMouthCount.setVisibility(View.GONE);
                        llMouthWeek.setVisibility(View.GONE);
                        llWeek.setVisibility(View.VISIBLE);
                        break;
                    case "月休天数":
                        llMouthCount.setVisibility(View.GONE);
                        llMouthWeek.setVisibility(View.VISIBLE);
                        llWeek.setVisibility(View.GONE);
                        break;
                }
                diolog.dismiss();
            }
        };
        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(this, recyclerViewcommon).setRecyclerViewAdapter(adapter);
        adapter.replaceData(pickerItemst);
        // The new dialog replaces diolog, which the item click dismisses.
        diolog = new CommonDialog(activity, view, true);
        diolog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(List<StaffData> event) {
        // EventBus matches subscribers by the raw event class, so every List posted reaches both
        // this handler and onDataSynEvent. The element check drops lists of other types. An empty
        // list passes this check and clears the staff list; onDataSynEvent ignores it.
        for (Object obj : event) {
            if (!(obj instanceof StaffData))
                return;
        }
        // Replaces the members instead of appending, so the posted list becomes the whole
        // membership.
        userDataList.clear();
        userDataList.addAll(event);
        mUserAdapter.replaceData(userDataList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(List<LocationData> event) {
        // Same filter as onStaffListEvent, since both handlers receive every posted List. The list
        // is kept only when it is non-empty and all of its elements are LocationData.
        if (event.isEmpty())
            return;
        for (Object obj : event) {
            if (!(obj instanceof LocationData))
                return;
        }
        // The posted list itself is kept, and the edit label shows that locations are set.
        locationList = event;
        tvAddAddress.setText("修改");
        tvAddAddress.setTextColor(getResources().getColor(R.color.blue015));
    }

    /**
     * Takes the count and times from a posted RuleTimeData; the edit label appears only when the
     * count is not empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onruleTimeEvent(RuleTimeData event) {
        checkCount = event.getCheckCount();
        start1 = event.getStart1();
        start2 = event.getStart2();
        end1 = event.getEnd1();
        end2 = event.getEnd2();
        if (!TextUtils.isEmpty(checkCount)) {
            tvSetTime.setText("修改");
            tvSetTime.setTextColor(getResources().getColor(R.color.blue015));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData event) {
        // checkData sends this staff member's id as the group's charge.
        charger = event;
        tvCharger.setText(event.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so events no longer reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
