/*
 * Presents a pick-one-or-many staff chooser built from lists handed in through the launching
 * intent, and returns the choice on the global EventBus. All three lists (the department
 * breadcrumb, the child departments and the people) share the selection state in choosedMap, keyed
 * by staff id. Each click changes that map and then calls notifiAllState, which recounts and
 * rebinds. requestNet only switches views between search and browse mode and rebinds the staff
 * list, while staffAndDept, the StaffView callback, replaces all three lists at once. The adapters
 * must exist before requestNet runs, and back navigation climbs the breadcrumb before it leaves
 * the screen.
 */
package com.galvitia.engine.activity.platform.staff;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.staff.StaffGroupData;
import com.galvitia.engine.model.data.staff.StaffManageNewData;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.model.entity.eventbus.EventBusStaffEntity;
import com.galvitia.engine.presenter.StaffPresenter;
import com.galvitia.engine.view.StaffView;
import com.galvitia.engine.widget.CommonBOTTOMDialog;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StaffChooseApprovalActivity extends BaseNoTopBarActivity<StaffPresenter> implements StaffView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.recycler_view_dept)
    RecyclerView recyclerViewDept;
    private RecyclerViewHelper viewHelper;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    /**
     * Read from the launching intent. When true, every list shows checkboxes and the result waits
     * for the confirm button; when false, tapping a person posts that person at once.
     */
    boolean isMulti;
    @BindView(R.id.recycler_view_dept_choose)
    RecyclerView recyclerViewDeptChoose;
    /**
     * Preselected people passed in by the caller; they are only used to seed choosedMap in
     * initView.
     */
    List<StaffData> mChoosed = new ArrayList<>();
    /**
     * Recomputed by isChooseAll(); it decides whether a tap on the select-all row adds or removes
     * people.
     */
    boolean isChooseAll = false;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rl_choose_bottom)
    CardView rlChooseBottom;
    @BindView(R.id.tv_choose_mum)
    TextView tvChooseMum;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.ll_choose_all)
    LinearLayout llChooseAll;
    QuickAdapter mAdapterStaff;
    QuickAdapter mAdapterDept;
    RecyclerViewHelper viewHelperStaff;
    RecyclerViewHelper viewHelperDept;
    @BindView(R.id.recycler_view_staff)
    RecyclerView recyclerViewStaff;
    boolean transfer = false;//职位转交
    String deptId = "";//部门id
    String content = "";//搜索内容
    String isApprover = "";//是否审批人
    String eventType = "";//事件名
    String purchaseType = "";
    private String startPlace = "";
    String eventTag = "";//事件名
    RecyclerViewHelper viewHelperDeptChoose;
    QuickAdapter mAdapterDeptChoose;
    /**
     * Single source of selection state for every adapter. Keying by id makes a person reached
     * through two lists count once, and the LinkedHashMap keeps the order in which people were
     * picked for the confirm result and the dialog.
     */
    LinkedHashMap<String, StaffData> choosedMap = new LinkedHashMap<>();
    /**
     * People shown in the current view; seeded from the intent's allList and refilled by
     * staffAndDept.
     */
    List<StaffData> staffDataList = new ArrayList<>();
    /**
     * Child departments of the current one; each carries its members in getUserList, which the
     * department checkboxes and select-all walk.
     */
    List<StaffData> deptDataList = new ArrayList<>();
    /**
     * Breadcrumb path with the root first and the current department last; onBackResult2 and the
     * crumb colours depend on that order.
     */
    List<StaffData> deptChooseDataList = new ArrayList<>();
    private String recordId = "";
    private String detailCount = "";
    private String approvalLevel = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_single_choose;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        isMulti = IntentUtil.getInstance().getBoolean(this);
        //transfer为转交时不能选择自己
        if ((transfer = IntentUtil.getInstance().getBoolean("transfer", this))) {
            recordId = IntentUtil.getInstance().getString("recordId", activity);
        } else {
            recordId = "";
        }

        startPlace = IntentUtil.getInstance().getString("startPlace", activity);
        detailCount = IntentUtil.getInstance().getString("detailCount", activity);
        eventTag = IntentUtil.getInstance().getString("eventTag", activity);
        approvalLevel = IntentUtil.getInstance().getString("position", activity);

        isApprover = IntentUtil.getInstance().getString(this); // 如果是审批人
        // A null or empty list leaves choosedMap empty. Two entries with the same id collapse into
        // one, and the later one wins.
        mChoosed = (List<StaffData>) IntentUtil.getInstance().getSerializableExtra(this);
        staffDataList = (List<StaffData>) IntentUtil.getInstance().getSerializableExtra("allList", this);
        if (mChoosed != null && mChoosed.size() > 0) {
            for (StaffData item : mChoosed) {
                choosedMap.put(item.getId(), item);
            }
        }
        eventType = (String) IntentUtil.getInstance().getSerializableExtra("eventbusTag", this);
        purchaseType = (String) IntentUtil.getInstance().getSerializableExtra("purchaseType", this);
        // This order matters: the adapters are built here, before requestNet at the end of this
        // method, because requestNet writes straight to mAdapterStaff.
        addTextChangedListener();
        initDeptChooseRecyclerView();
        initStaffRecyclerView();
        initDeptRecyclerView();

        // Pull-to-refresh re-runs requestNet, but requestNet itself disables swipeRefresh, so this
        // gesture is switched off after the first call.
        swipeRefresh.setOnRefreshListener(() -> {
            requestNet();
        });
        // The bottom count bar appears only in multi mode with a preselection; for example, three
        // preselected distinct ids show 已选择3人.
        if (isMulti) {
            llChooseAll.setVisibility(View.VISIBLE);
            if (choosedMap != null && choosedMap.size() > 0) {
                rlChooseBottom.setVisibility(View.VISIBLE);
                tvChooseMum.setText(String.format("已选择%s人", choosedMap.keySet().size()));
            } else {
                rlChooseBottom.setVisibility(View.GONE);
            }
        } else {
            llChooseAll.setVisibility(View.GONE);
            rlChooseBottom.setVisibility(View.GONE);
        }
        requestNet();
        // Runs after the first requestNet, so the screen opens with the no-data view and the
        // search bar hidden; only staffAndDept shows the no-data view again.
        viewNoData.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
    }

    private void initTop() {
        tvTitle.setText("请选择人员");
        initStatusBar();
        // The toolbar arrow goes through the same breadcrumb-aware path as the hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult2();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    private void addTextChangedListener() {
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Clearing the text resets content to empty, so requestNet switches back to the
                // department views.
                if (cs.length() <= 0) {
                    content = "";
                } else {
                    content = cs.toString();
                }
                requestNet();
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable cs) {

            }
        });
    }

    /**
     * Makes no presenter call. With an empty search it shows the department list and the
     * breadcrumb, plus select-all in multi mode; with text it hides all three. In both cases it
     * disables pull-to-refresh, rebinds the staff adapter to staffDataList and resizes that list.
     */
    private void requestNet() {
        if (StringUtil.isEmpty(content)) {
            recyclerViewDept.setVisibility(View.VISIBLE);
            recyclerViewDeptChoose.setVisibility(View.VISIBLE);
            if (isMulti) {
                llChooseAll.setVisibility(View.VISIBLE);
            } else {
                llChooseAll.setVisibility(View.GONE);
            }
        } else {
            recyclerViewDept.setVisibility(View.GONE);
            recyclerViewDeptChoose.setVisibility(View.GONE);
            llChooseAll.setVisibility(View.GONE);
        }
        swipeRefresh.setEnabled(false);
        mAdapterStaff.setList(staffDataList);
        // Each staff row is 66 dp, so the list is sized to hold every row without its own
        // scrolling.
        resetDeptRecyleViewHeight(recyclerViewStaff, staffDataList.size(), 66);
    }

    private void initStaffRecyclerView() {
        mAdapterStaff = getStaffAdapter();
        viewHelperStaff = RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(this, recyclerViewStaff)
                .setRecyclerViewAdapter(mAdapterStaff);
    }


    public QuickAdapter getStaffAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_staff_new) {

            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int position) {
                helper
                        .setText(R.id.tv_positon, "职位：" + StringUtil.textString(item.getCompanyPosition()))//职位名
                        .setText(R.id.tv_name, StringUtil.textString(item.getName()))//员工名
                        .setText(R.id.iv_icon, DataHelper.getShortName(item.getName()));//姓
                ImageView ivSelect = helper.getView(R.id.iv_select);
                ImageView ivChecked = helper.getView(R.id.iv_checked);
                // Checked state is looked up in choosedMap on every bind, so notifyDataSetChanged
                // is enough to show changes to the map.
                boolean checked = getChecked(item);
                //多选还是单选
                if (isMulti) {
                    ivSelect.setVisibility(View.VISIBLE);
                    if (checked) {
                        ivSelect.setBackground(getResources().getDrawable(R.mipmap.icon_select_square));
                    } else {
                        ivSelect.setBackground(getResources().getDrawable(R.mipmap.icon_unselect_square));
                    }
                    ivChecked.setVisibility(View.GONE);
                } else {
                    if (checked) {
                        ivChecked.setVisibility(View.VISIBLE);
                    } else {
                        ivChecked.setVisibility(View.GONE);
                    }
                    ivSelect.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onItemClick(StaffData item, int position) {
                //多选还是单选
                if (!isMulti) {//单选
                    // In transfer mode a tap on the logged-in user's own id is refused and nothing
                    // is posted.
                    if (transfer && item.getId().equals(MyApplication.getApplication().getLoginInfo().getId())) {
                        toastError("不能转交给自己，请重新选择");
                        return;
                    }
                    boolean checked = getChecked(item);
                    // In approver mode a person already in choosedMap (that is, preselected)
                    // cannot be chosen again.
                    if ((isApprover.equals("approver")) && checked) {
                        toastError("该人员已在审批列表，请选择其他人员！");
                        return;
                    }
                    // Single mode posts the tapped StaffData itself, tagged with the caller's
                    // eventType and purchaseType (empty if absent), and then closes the screen.
                    item.setEventType(eventType);
                    item.setPurchaseType(StringUtil.textString(purchaseType));
                    EventBus.getDefault().post(item);
                    finish();
                } else {
                    // Multi mode only toggles membership by id; the result is posted later from
                    // the confirm button.
                    if (getChecked(item)) {
                        choosedMap.remove(item.getId());
                    } else {
                        choosedMap.put(item.getId(), item);
                    }
                    notifiAllState();
                }
            }
        };
    }

    private void initDeptChooseRecyclerView() {
        mAdapterDeptChoose = getDeptChooseAdapter();

        viewHelperDeptChoose = RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewHorizontalStyle(this, recyclerViewDeptChoose)
                .setRecyclerViewAdapter(mAdapterDeptChoose);
    }

    public QuickAdapter getDeptChooseAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_dept_choose) {

            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int position) {
                // Long names are cut to the first seven characters plus an ellipsis; for example,
                // a 16-character name becomes 7 characters followed by "...". Names of eight or
                // fewer characters are shown whole.
                String s = StringUtil.textString(item.getName());
                if (s.length() > 8) {
                    s = s.substring(0, 7);
                    s = s + "...";
                }
                helper.setText(R.id.tv_name, s);
                ImageView view = helper.getView(R.id.iv_icon);
                TextView view1 = helper.getView(R.id.tv_name);
                // Crumbs whose id differs from deptId are tinted blue; the current department's
                // crumb is gray.
                if (!StringUtil.textString(item.getId()).equals(deptId)) {
                    view1.setTextColor(getResources().getColor(R.color.blue005));
                } else {
                    view1.setTextColor(getResources().getColor(R.color.gray_9EA));
                }
                // The first crumb hides its iv_icon, while every later crumb shows it.
                if (position == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onItemClick(StaffData item, int position) {
                // Tapping the current crumb does nothing; any other crumb becomes the current
                // department.
                if (!StringUtil.textString(item.getId()).equals(deptId)) {
                    deptId = StringUtil.textString(item.getId());
                    requestNet();
                }
            }
        };
    }

    private void initDeptRecyclerView() {
        mAdapterDept = getDeptAdapter();
        viewHelperDept = RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(this, recyclerViewDept)
                .setRecyclerViewAdapter(mAdapterDept);
    }

    public QuickAdapter getDeptAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_dept) {

            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int position) {
                // Shows the name with the member count in full-width brackets; for example, a
                // department with 4 users shows its name followed by （4）.
                helper
                        .setText(R.id.tv_name, StringUtil.textString(item.getName()) + "（" + item.getUserList().size() + "）");
                ImageView ivSelect = helper.getView(R.id.iv_select);
                ImageView ivNext = helper.getView(R.id.iv_next);
                // In multi mode the checkbox has three states: all members chosen gives a full
                // box, some chosen gives a half box, and none chosen gives an empty box.
                boolean checked = getCheckedDept(item);
                //多选还是单选
                if (isMulti) {
                    ivSelect.setVisibility(View.VISIBLE);
                    if (checked) {
                        ivNext.setImageResource(R.mipmap.icon_gd_choose_dept2);
                        ivSelect.setImageResource(R.mipmap.icon_select_square);
                    } else {
                        boolean checkedHalf = getCheckedHalf(item);
                        ivNext.setImageResource(R.mipmap.icon_gd_choose_dept);
                        if (checkedHalf) {
                            ivSelect.setImageResource(R.mipmap.icon_select_half_square);
                        } else {
                            ivSelect.setImageResource(R.mipmap.icon_unselect_square);
                        }
                    }
                } else {
                    ivSelect.setVisibility(View.GONE);
                }
                // The listener keeps the checked value from bind time. notifiAllState rebinds this
                // row, so the next tap sees the new state. A full department loses all its
                // members, and a partial or empty one gains all of them.
                helper.getView(R.id.iv_select).setOnClickListener(v -> {
                    if (isMulti) {//多选
                        if (checked) {
                            for (StaffData bean : item.getUserList()) {
                                choosedMap.remove(bean.getId());
                            }
                        } else {
                            for (StaffData bean : item.getUserList()) {
                                choosedMap.put(bean.getId(), bean);
                            }
                        }
                        notifiAllState();
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData item, int position) {
                // In multi mode a department whose members are all chosen cannot be opened; in
                // single mode any department can be.
                if (isMulti) {
                    if (!getCheckedDept(item)) {
                        deptId = item.getId();
                        requestNet();
                    }
                } else {
                    deptId = item.getId();
                    requestNet();
                }
            }
        };
    }

    /**
     * Looks up by id only; an empty map short-cuts to false.
     */
    private boolean getChecked(StaffData item) {
        if (choosedMap.size() == 0) {
            return false;
        } else {
            return choosedMap.get(item.getId()) != null ? true : false;
        }
    }

    /**
     * True only when the department has members and every one of them is in choosedMap. A
     * department with no members never counts as fully chosen, so its box stays empty.
     */
    private boolean getCheckedDept(StaffData staff) {
        if (choosedMap.size() == 0) {
            return false;
        }
        if (staff.getUserList().size() == 0) {
            return false;
        }
        for (StaffData item : staff.getUserList()) {
            if (choosedMap.get(item.getId()) == null) {
                return false;
            } else {
                continue;
            }
        }
        return true;
    }

    /**
     * True as soon as any member is chosen. That includes fully chosen departments, but bind only
     * asks this after getCheckedDept has returned false.
     */
    private boolean getCheckedHalf(StaffData staff) {
        if (choosedMap.size() == 0) {
            return false;
        }
        if (staff.getUserList().size() == 0) {
            return false;
        }
        for (StaffData item : staff.getUserList()) {
            if (choosedMap.get(item.getId()) != null) {
                return true;
            } else {
                continue;
            }
        }
        return false;
    }

    @Override
    protected StaffPresenter createPresenter() {
        return new StaffPresenter(this, this);
    }

    @Override
    public void staffDetail(StaffData staffData) {
    }

    /**
     * A null payload shows the no-data view and leaves the three lists untouched. Otherwise all
     * three are cleared and refilled, and any null part stays empty.
     */
    @Override
    public void staffAndDept(StaffManageNewData staffAndDept) {
        swipeRefresh.setRefreshing(false);
        if (staffAndDept == null) {
            viewNoData.setVisibility(View.VISIBLE);
            return;
        }
        viewNoData.setVisibility(View.GONE);
        deptDataList.clear();
        deptChooseDataList.clear();
        staffDataList.clear();
        if (staffAndDept.getParent() != null) {
            deptChooseDataList.addAll(staffAndDept.getParent());
        }
        if (staffAndDept.getChildDepts() != null) {
            deptDataList.addAll(staffAndDept.getChildDepts());
            // The department list is hidden when there are no child departments. If getChildDepts
            // is null, its visibility is left as it was.
            if (deptDataList.size() == 0) {
                recyclerViewDept.setVisibility(View.GONE);
            } else {
                recyclerViewDept.setVisibility(View.VISIBLE);
            }
        }
        if (staffAndDept.getUserList() != null) {
            staffDataList.addAll(staffAndDept.getUserList());
        }
        // The select-all state is recomputed against the new lists before the adapters rebind.
        isChooseAll();
        mAdapterDept.setList(deptDataList);
        mAdapterDeptChoose.setList(deptChooseDataList);
        mAdapterStaff.setList(staffDataList);
        // Department rows are 44 dp, against 66 dp for staff rows.
        resetDeptRecyleViewHeight(recyclerViewDept, deptDataList.size(), 44);
        resetDeptRecyleViewHeight(recyclerViewStaff, staffDataList.size(), 66);
        // Scrolls the horizontal breadcrumb to its last entry, so the current department is in
        // view.
        if (deptChooseDataList.size() > 0) {
            recyclerViewDeptChoose.scrollToPosition(deptChooseDataList.size() - 1);
        }
    }

    @Override
    public void listRuleGroup(List<StaffGroupData> groupList) {

    }

    @Override
    public void getProjectStaff(List<StaffData> staffData) {

    }

    /**
     * Sets the list's height to row height times row count; for example, 3 staff rows at 66 dp
     * give 198 dp, converted to pixels by WindowUtil.dip2px. Zero rows give a height of 0.
     */
    public void resetDeptRecyleViewHeight(RecyclerView recyclerView, int length, int height) {
        try {
            int rowHeightPx = WindowUtil.dip2px(activity, height);

            ViewGroup.LayoutParams linearParams = recyclerView.getLayoutParams();

            // 列表高度 = 单条高度 * 条数
            linearParams.height = rowHeightPx * length;
            recyclerView.setLayoutParams(linearParams);
            // With a fixed size and nested scrolling off, the list lays out at full height and
            // does not scroll on its own.
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_choose_all, R.id.tv_comfirm, R.id.tv_choose_mum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_mum:
                initDialog();
                break;
            case R.id.tv_comfirm:
                // Only multi mode acts here, because single mode has already posted on tap.
                // Pressing confirm with nothing chosen shows an error and keeps the screen open.
                if (isMulti) {
                    List<StaffData> data = getStaffData();
                    if (data.size() == 0) {
                        toastError("请选择人员");
                        break;
                    }
                    EventBusStaffEntity entity = new EventBusStaffEntity();
                    entity.setType(2);
                    entity.setItems(data);

                    // When the caller passed a detailCount, the result goes out as an
                    // EventBusStaffEntity of type 2 carrying that count as an int.
                    if (!StringUtil.isEmpty(detailCount)) {
                        entity.setDetailCount(StringUtil.str2Int(detailCount));
                        EventBus.getDefault().post(entity);
                    } else {
                        // Otherwise the eventTag string is parsed to an int to build the event,
                        // which carries the start place and purchase type.
                        EventBusEntityNew eben = new EventBusEntityNew(StringUtil.str2Int(eventTag));
                        eben.setItems(data);
                        eben.setStartPlace(startPlace);
                        eben.setPurchaseType(purchaseType);
                        // The approver mode sends usePlace 1 with the approval level, and the copy
                        // mode sends usePlace 0. Any other mode posts the bare list of people
                        // instead.
                        if (StringUtil.textString(isApprover).equals("approver")) {
                            eben.setUsePlace(1);
                            eben.setApprovalLevel(approvalLevel);
                            EventBus.getDefault().post(eben);
                        }else if (StringUtil.textString(isApprover).equals("copy")){
                            eben.setUsePlace(0);
                            EventBus.getDefault().post(eben);
                        } else {
                            EventBus.getDefault().post(data);
                        }
                    }
                    finish();
                }
                break;
            case R.id.ll_choose_all:
                // Select-all adds every person in view and every member of every child department,
                // not just the top-level staff rows.
                if (!isChooseAll) {
                    ivMore.setBackground(getResources().getDrawable(R.mipmap.icon_select_square));
                    for (int i = 0; i < staffDataList.size(); i++) {
                        choosedMap.put(staffDataList.get(i).getId(), staffDataList.get(i));
                    }
                    for (int j = 0; j < deptDataList.size(); j++) {
                        for (StaffData item : deptDataList.get(j).getUserList()) {
                            choosedMap.put(item.getId(), item);
                        }
                    }
                } else {
                    ivMore.setBackground(getResources().getDrawable(R.mipmap.icon_unselect_square));
                    // At the root (empty deptId), unselecting clears the whole map, including
                    // preselected people and picks made in other departments. Inside a department
                    // it only removes the people visible here.
                    if (deptId.equals("")) {
                        choosedMap.clear();
                    } else {
                        for (int i = 0; i < staffDataList.size(); i++) {
                            choosedMap.remove(staffDataList.get(i).getId());
                        }
                        for (int j = 0; j < deptDataList.size(); j++) {
                            for (StaffData item : deptDataList.get(j).getUserList()) {
                                choosedMap.remove(item.getId());
                            }
                        }
                    }
                }
                notifiAllState();
                break;
        }
    }

    /**
     * Runs after every selection change. It refreshes the select-all icon, the count text, whether
     * the bottom bar shows, and the staff and department rows.
     */
    private void notifiAllState() {
        isChooseAll();
        tvChooseMum.setText(String.format("已选择%s人", choosedMap.keySet().size()));

        if (choosedMap.keySet().size() > 0) {
            rlChooseBottom.setVisibility(View.VISIBLE);
        } else {
            rlChooseBottom.setVisibility(View.GONE);
        }
        // The breadcrumb adapter is not refreshed because its rows do not depend on the selection.
        mAdapterStaff.notifyDataSetChanged();

        mAdapterDept.notifyDataSetChanged();
    }

    /**
     * The break only leaves one department's loop, but isDept is already false by then, so the
     * result still holds. With no departments and no staff, both flags stay true and the box shows
     * as all chosen.
     */
    private void isChooseAll() {
        boolean isDept = true, isStaff = true;
        for (int j = 0; j < deptDataList.size(); j++) {
            for (StaffData item : deptDataList.get(j).getUserList()) {
                if (!getChecked(item)) {
                    isDept = false;
                    break;
                }
            }
        }
        for (StaffData item : staffDataList) {
            if (!getChecked(item)) {
                isStaff = false;
                break;
            }
        }
        if (isDept && isStaff) {
            ivMore.setBackground(getResources().getDrawable(R.mipmap.icon_select_square));
            isChooseAll = true;
        } else {
            ivMore.setBackground(getResources().getDrawable(R.mipmap.icon_unselect_square));
            isChooseAll = false;
        }
    }

    /**
     * Kept as a field so the close button's listener can dismiss the dialog it belongs to.
     */
    CommonBOTTOMDialog diolog;
    private QuickAdapter adapter;

    private void initDialog() {
        // A snapshot of choosedMap in the order people were picked; the dialog edits this copy and
        // the map side by side.
        List<StaffData> chooseList = getStaffData();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_staffchoose_details, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerview);
        TextView tv_close = dialogView.findViewById(R.id.tv_close);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        tv_title.setText(String.format("已选择%s人", choosedMap.size()));
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });
        diolog = new CommonBOTTOMDialog(activity, dialogView, true);
        adapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_staff_new_remove) {

            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int position) {
                helper
                        .setText(R.id.tv_positon, "职位：" + StringUtil.textString(item.getCompanyPosition()))//职位名
                        .setText(R.id.tv_name, StringUtil.textString(item.getName()))//员工名
                        .setText(R.id.iv_icon, DataHelper.getShortName(item.getName()));//姓
                // Removing someone updates the map, this list, the dialog title and the main
                // screen's rows, and then drops the row from the dialog.
                helper.getView(R.id.tv_remove).setOnClickListener(view -> {
                    choosedMap.remove(item.getId());
                    chooseList.remove(item);
                    tv_title.setText(String.format("已选择%s人", choosedMap.size()));
                    notifiAllState();
                    adapter.remove(item);
                });
            }

            @Override
            protected void onItemClick(StaffData item, int position) {

            }
        };
        viewHelper = RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(adapter);
        adapter.setList(chooseList);
        diolog.show();
    }

    /**
     * Walks the LinkedHashMap keys, so the list follows the order of selection; an empty map
     * returns an empty list, never null.
     */
    private List<StaffData> getStaffData() {
        List<StaffData> list = new ArrayList<StaffData>();
        if (choosedMap.size() == 0) {
            return list;
        }
        for (String key : choosedMap.keySet()) {
            list.add(choosedMap.get(key));
        }
        return list;
    }

    @Override
    public void onBackPressed() {
        onBackResult2();
    }

    /**
     * Consumes the back key on press-down and sends it through the breadcrumb logic instead of the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackResult2();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With a breadcrumb such as root, A, B (B current), back makes A the current department. With
     * only the root left, it falls back to onBackResult.
     */
    protected void onBackResult2() {
        if (deptChooseDataList.size() > 1) {
            deptId = StringUtil.textString(StringUtil.textString(deptChooseDataList.get(deptChooseDataList.size() - 2).getId()));
            requestNet();
        } else {
            onBackResult();
        }
    }

}
