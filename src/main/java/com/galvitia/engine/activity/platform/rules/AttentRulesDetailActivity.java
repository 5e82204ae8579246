/*
 * Displays one attendance rule group read-only. initView reads detailId from the launching intent
 * and wires the top-right button to open AttentRulesEditActivity with the same id. initData asks
 * the presenter for the group, and the presenter's callback ruleGroupDetail stores it and drives
 * the rest of the screen. That callback fills the text fields, shows the section that matches the
 * group's type string, builds the weekday grid and the member list, and sizes the member list. Two
 * tappable rows each open a CommonDialog: one lists the check-in locations with their ranges, the
 * other shows the clock count and the four start and end times.
 */
package com.galvitia.engine.activity.platform.rules;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.LocationData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.presenter.AttentRulesPresenter;
import com.galvitia.engine.view.AttentRulesView;
import com.galvitia.engine.widget.CommonDialog;
import com.galvitia.engine.widget.SpaceItemDecoration;

import java.util.List;

/**
 * 考勤规则详情
 */
public class AttentRulesDetailActivity extends BaseTopBarActivity<AttentRulesPresenter> implements AttentRulesView {

    RecyclerViewHelper viewHelper;
    QuickAdapter mAdapter;
    QuickAdapter mUserAdapter;
    List<PickerItem> weekList;

    /**
     * Empty until a detail arrives. changeView treats "" by hiding all three type sections.
     */
    String checkType = "";

    List<PickerItem> itemList;

    /**
     * Set only in ruleGroupDetail. onClick checks it for null before opening the time dialog,
     * because the row can be tapped before the presenter has answered.
     */
    StaffGroupData detail;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_check_type)
    TextView tvCheckType;
    @BindView(R.id.tv_mouth_count)
    TextView tvMouthCount;
    @BindView(R.id.ll_mouth_count)
    LinearLayout llMouthCount;
    @BindView(R.id.tv_mouth_week)
    TextView tvMouthWeek;
    @BindView(R.id.ll_mouth_week)
    LinearLayout llMouthWeek;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.tv_check_user_type)
    TextView tvCheckUserType;

    @BindView(R.id.tv_charger)
    TextView tvCharger;

    @BindView(R.id.tv_clock_type)
    TextView tvClockType;
    @BindView(R.id.tv_outworker)
    TextView tvOutworker;

    @BindView(R.id.recycler_view_user)
    RecyclerView recyclerViewUser;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private String detailId;
    private List<LocationData> locationList;
    /**
     * Shared by both dialogs, so each close icon dismisses whichever dialog was created last.
     */
    private CommonDialog diolog;
    /**
     * Starts at 2 and is replaced by detail.getCardNum(). It is shown in the time dialog as the
     * number followed by 次.
     */
    int checkCount = 2;

    //人员行数
    int USER_ROW = 5;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // detailId is read when the button is clicked, not now, so the listener sees the value
        // assigned on the next line.
        setTopRightButton("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().putString("detailId",detailId).goActivity(activity, AttentRulesEditActivity.class);
            }
        });
        detailId = IntentUtil.getInstance().getString("detailId", this);
    }

    protected void initData(Intent intent) {
        super.initData(intent);

        mPresenter.getRuleGroupDetail(detailId);
    }

    /**
     * Requires detail to be set. For outworker, cardType and cardMode, the value 0 selects the
     * first label and any other value selects the second. The attendance string fills the
     * month-count row for type "0" and the month-rest row for type "2". For type "1", initOther
     * reads the same string as a weekday list.
     */
    private void initViewData() {


        if (detail.getOutworker() == 0) {
            tvOutworker.setText("支持");
        } else {
            tvOutworker.setText("不支持");
        }


        checkType = detail.getType();
        checkCount = detail.getCardNum();
        locationList = detail.getItemList();

        tvCheckUserType.setText(detail.getCardType() == 0 ? "个人考勤" : "负责人考勤");
        tvClockType.setText(detail.getCardMode() == 0 ? "手机打卡" : "拍照打卡");

        tvGroupName.setText(detail.getName());
        tvCharger.setText(detail.getChargeName());

        if ("0".equals(checkType)) {//出勤天数
            tvMouthCount.setText(detail.getAttendance());
        }
        if ("2".equals(checkType)) {//月休天数
            tvMouthWeek.setText(detail.getAttendance());
        }


    }

    /**
     * Must run after initViewData, because it reads checkType and detail. For type "1", a weekday
     * is marked selected when its value occurs in the attendance string. contains is a plain
     * substring test, so a value "3" is selected by an attendance of "1,3,5".
     */
    protected void initOther() {
        itemList = DataHelper.getInstance().listStaffCheckType();
        changeView();

        weekList = DataHelper.getInstance().listWeek2();
        if (checkType.equals("1")) { //工作日
            for (int i = 0; i < weekList.size(); i++) {
                PickerItem pickerItem = weekList.get(i);
                pickerItem.setSelect(detail.getAttendance().contains(pickerItem.getValue()));
            }
        }
        initRecyclerView();

    }


    @Override
    protected AttentRulesPresenter createPresenter() {
        return new AttentRulesPresenter(this, this);
    }


    /**
     * Selected weekdays are drawn white on the blue round background and the others black on the
     * white one. The item click handler is empty, so the grid only displays the selection. The
     * list comes from weekList, which initOther fills before calling this.
     */
    private void initRecyclerView() {
        mAdapter = new QuickAdapter<PickerItem, QuickHolder>(R.layout.recycler_item_text) {
            protected void bindViewHolder(QuickHolder helper, final PickerItem item, int postion) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.getText());
                tvName.setTextColor(item.isSelect() ? Color.WHITE : Color.BLACK);
                tvName.setBackgroundResource(item.isSelect() ? R.mipmap.yuan_blue : R.mipmap.yuan_white);

            }

            @Override
            protected void onItemClick(PickerItem item, int postion) {

            }
        };
        viewHelper = RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(this, recyclerView, 7)
                .setRecyclerViewAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
        mAdapter.replaceData(weekList);


    }


    /**
     * Each member row shows the name and, in the icon text, the short form from
     * DataHelper.getShortName. The delete icon is always hidden on this screen. USER_ROW is passed
     * to the helper and later to the height reset, so both use the same value.
     */
    private void initRecyclerViewUser() {
        mUserAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_group_staff) {
            protected void bindViewHolder(QuickHolder helper, final StaffData item, final int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));

                TextView tvIcon = helper.getView(R.id.iv_icon);
                tvIcon.setText(DataHelper.getShortName(item.getName()));

                ImageView tvDelete = helper.getView(R.id.iv_delete);
                tvDelete.setVisibility(View.GONE);
            }
            @Override
            protected void onItemClick(StaffData item, int postion) {

            }
        };
        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(this, recyclerViewUser, USER_ROW)
                .setRecyclerViewAdapter(mUserAdapter);
    }

    /**
     * "0" shows the month-count row, "1" the weekday grid and "2" the month-rest row, and "" hides
     * all three. Any other value leaves both the label and the visibility unchanged.
     */
    private void changeView() {
        switch (checkType) {
            case "0"://出勤天数
                tvCheckType.setText("出勤天数");

                llMouthCount.setVisibility(View.VISIBLE);
                llMouthWeek.setVisibility(View.GONE);
                llWeek.setVisibility(View.GONE);
                break;
            case "1"://选择工作日
                tvCheckType.setText("工作日");

                llMouthCount.setVisibility(View.GONE);
                llMouthWeek.setVisibility(View.GONE);
                llWeek.setVisibility(View.VISIBLE);
                break;
            case "2"://月休天数
                tvCheckType.setText("月休天数");

                llMouthCount.setVisibility(View.GONE);
                llMouthWeek.setVisibility(View.VISIBLE);
                llWeek.setVisibility(View.GONE);
                break;
            case "":
                llMouthCount.setVisibility(View.GONE);
                llMouthWeek.setVisibility(View.GONE);
                llWeek.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    public void listRuleGroup(List<StaffGroupData> groupList) {
    }

    /**
     * Order matters here. initViewData sets checkType, which changeView and initOther read, and
     * initRecyclerViewUser must create mUserAdapter before its data is replaced below. The member
     * count and USER_ROW go to the presenter, which resets the list's height.
     */
    @Override
    public void ruleGroupDetail(StaffGroupData detail) {
        this.detail = detail;
        setTitle(detail.getName());
        initViewData();
        changeView();
        initRecyclerViewUser();
        initOther();
        if(detail.getUserList()!=null && detail.getUserList().size()>=0){//等于0 也要重新设置高度
            mUserAdapter.replaceData(detail.getUserList());
            mPresenter.resetRecyleViewHeight(recyclerViewUser, detail.getUserList().size(), USER_ROW);
        }
    }

    @OnClick({R.id.tv_adress_detail, R.id.tv_clock_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_adress_detail:
                // The address dialog opens only when the group has at least one location.
                if (locationList != null && locationList.size() > 0) {
                    initRecyclerView_adress(locationList);
                }
                break;
            case R.id.tv_clock_time:
                if (detail != null) {
                    initRecyclerView_time();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Each call inflates a fresh dialog and stores it in diolog. The divider under a row is hidden
     * only for the last location: with three locations, rows 0 and 1 show it and row 2 does not.
     * The range is parsed with StringUtil.str2Int and suffixed with 米.
     */
    private void initRecyclerView_adress(final List<LocationData> list) {


        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_kaoqin_adress, null);
        ImageView ivClose = dialogView.findViewById(R.id.iv_kaoqin_adress_close);

        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);

        final QuickAdapter mAdapter = new QuickAdapter<LocationData, QuickHolder>(R.layout.recycler_dialogitem_text_adress) {
            protected void bindViewHolder(QuickHolder helper, final LocationData item, final int postion) {
                TextView tv1 = helper.getView(R.id.tv_name1);
                TextView tv2 = helper.getView(R.id.tv_name2);
                View view_split = helper.getView(R.id.view_split);

                tv1.setText(item.getAddress());
                tv2.setText(StringUtil.str2Int(item.getRangeDistance()) + "米");

                if (postion < list.size() - 1) {
                    view_split.setVisibility(View.VISIBLE);
                } else {
                    view_split.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onItemClick(LocationData item, int postion) {

            }
        };
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });


        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(mAdapter);


        mAdapter.replaceData(list);

        diolog = new CommonDialog(activity, dialogView, false);
        diolog.show();
    }


    /**
     * Reads the four times directly from detail, since the caller has already checked that detail
     * is not null. The local tvClockType is the dialog's own view and hides the field of the same
     * name inside this method.
     */
    private void initRecyclerView_time() {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_kaoqin_time, null);
        ImageView ivClose = dialogView.findViewById(R.id.iv_kaoqin_adress_close);

        TextView tvClockType = dialogView.findViewById(R.id.tv_clock_type);
        TextView tvTime1 = dialogView.findViewById(R.id.tv_am_start_time);
        TextView tvTime2 = dialogView.findViewById(R.id.tv_am_end_time);
        TextView tvTime3 = dialogView.findViewById(R.id.tv_pm_start_time);
        TextView tvTime4 = dialogView.findViewById(R.id.tv_pm_end_time);


        tvClockType.setText(checkCount + "次");
        tvTime1.setText(detail.getStart1());
        tvTime2.setText(detail.getEnd1());
        tvTime3.setText(detail.getStart2());
        tvTime4.setText(detail.getEnd2());


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });

        diolog = new CommonDialog(activity, dialogView, false);
        diolog.show();
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_attent_rules_detail;
    }
}
