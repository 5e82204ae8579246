/*
 * Shows a picker for choosing staff while browsing a department tree. Each request returns the
 * current department's breadcrumb path, its child departments and its direct users, which fill
 * three lists. The selection is kept only in choosedMap, keyed by staff id. Row check states, the
 * select-all icon and the bottom count are all redrawn from that map through notifiAllState. In
 * single mode a tap posts the person over EventBus and closes the screen. In multi mode picks
 * build up across departments until confirm, and back navigation climbs the breadcrumb before
 * leaving.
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
import com.galvitia.engine.model.requst.ProjectStaffReq;
import com.galvitia.engine.presenter.StaffPresenter;
import com.galvitia.engine.view.StaffView;
import com.galvitia.engine.widget.CommonBOTTOMDialog;
import com.galvitia.engine.widget.NoDataView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择人员——带部门
 */
public class StaffChooseWithDeptActivity extends BaseNoTopBarActivity<StaffPresenter> implements StaffView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view_staff)
    RecyclerView recyclerViewStaff;
    @BindView(R.id.recycler_view_dept)
    RecyclerView recyclerViewDept;
    @BindView(R.id.recycler_view_dept_choose)
    RecyclerView recyclerViewDeptChoose;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.rl_choose_bottom)
    CardView rlChooseBottom;
    @BindView(R.id.tv_choose_mum)
    TextView tvChooseMum;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @BindView(R.id.ll_choose_all)
    LinearLayout llChooseAll;

    /**
     * Read from the intent without an explicit key. It chooses between check boxes and a tick,
     * whether the select-all row and bottom bar appear, and whether a tap finishes the screen.
     */
    boolean isMulti;//是否多选
    /**
     * Preselected staff passed in by the caller. It is read only in initView, where it seeds
     * choosedMap.
     */
    List<StaffData> mChoosed = new ArrayList<>();
    RecyclerViewHelper viewHelperStaff;
    RecyclerViewHelper viewHelperDept;
    RecyclerViewHelper viewHelperDeptChoose;
    QuickAdapter mAdapterStaff;
    QuickAdapter mAdapterDept;
    QuickAdapter mAdapterDeptChoose;
    /**
     * Mirrors the select-all icon and is recomputed by isChooseAll(). The ll_choose_all click
     * reads it to decide whether to add or remove the visible people.
     */
    boolean isChooseAll = false;
    /**
     * When true, recordId is sent with every query, and picking the logged-in user is refused in
     * single mode.
     */
    boolean transfer=false;
    CommonBOTTOMDialog diolog;

    /**
     * Id of the department being browsed, sent with every query. The empty string is treated as
     * the top level by the select-all clear branch. It changes on a breadcrumb tap, a child
     * department tap or back.
     */
    String deptId = "";

    /**
     * Current search text. When it is non-empty, the department lists and select-all row are
     * hidden, so only the returned user list shows.
     */
    String content = "";

    /**
     * The one record of what is chosen. Keying by id means a person reached through both a
     * department and the direct list is stored once. Insertion order is what getStaffData and the
     * bottom dialog show.
     */
    LinkedHashMap<String, StaffData> choosedMap = new LinkedHashMap<>();
    /**
     * These three lists hold the last response and are cleared and refilled in staffAndDept. The
     * adapters are given these same list objects.
     */
    List<StaffData> staffDataList = new ArrayList<>();
    List<StaffData> deptDataList = new ArrayList<>();
    List<StaffData> deptChooseDataList = new ArrayList<>();
/**
 * Mode string compared against "approver", "copy" and "projectStaffEdit". Each value changes how
 * clicks and confirm behave.
 */
String isApprover="";
String eventType="";
String purchaseType="";
/**
 * Parsed to an int for EventBusEntityNew. When it is empty, single mode posts the bare StaffData
 * instead.
 */
String eventTag="";
private String recordId="";
/**
 * A non-empty value routes multi-mode confirm to an EventBusStaffEntity carrying this count.
 */
private String detailCount="";
    private String approvalLevel="";
    private String startPlace="";
    private String projectId="";
    /**
     * Project charger. In projectStaffEdit mode every removal path skips this person's id.
     */
    private StaffData chargeB;
    /**
     * Helper and adapter for the bottom dialog list, rebuilt on each initDialog call.
     */
    private RecyclerViewHelper viewHelper;
    private QuickAdapter adapter;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_single_choose;
    }

    /**
     * The department adapters are created here before the first requestNet, because staffAndDept
     * calls setList on all three adapters.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        isMulti = IntentUtil.getInstance().getBoolean(this);
        transfer=IntentUtil.getInstance().getBoolean("transfer",this);

        // recordId is only taken from the intent in transfer mode; otherwise an empty string goes
        // to the presenter.
        if(transfer){
            recordId=IntentUtil.getInstance().getString("recordId",activity);
        }else{
            recordId="";
        }
        projectId=IntentUtil.getInstance().getString("projectDetailId",activity);
        chargeB=(StaffData)IntentUtil.getInstance().getSerializableExtra("chargeB",activity);

        startPlace=IntentUtil.getInstance().getString("startPlace",activity);
        detailCount=IntentUtil.getInstance().getString("detailCount",activity);
        eventTag=IntentUtil.getInstance().getString("eventTag",activity);
        approvalLevel=IntentUtil.getInstance().getString("position",activity);

        isApprover = IntentUtil.getInstance().getString(this);
        mChoosed = (List<StaffData>) IntentUtil.getInstance().getSerializableExtra(this);
        // The extra may be absent, so null is checked. A repeated id keeps its first position and
        // takes the later object.
        if (mChoosed != null && mChoosed.size() > 0) {
            for (StaffData staffData : mChoosed) {
                choosedMap.put(staffData.getId(), staffData);
            }
        }
        eventType = (String) IntentUtil.getInstance().getSerializableExtra("eventbusTag", this);
        purchaseType=(String)IntentUtil.getInstance().getSerializableExtra("purchaseType", this);
        viewNoData.setText("暂无人员部门信息");

        addTextChangedListener();
        initDeptChooseRecyclerView();
        initStaffRecyclerView();
        initDeptRecyclerView();
        swipeRefresh.setOnRefreshListener(() -> {
            requestNet();
        });
        // In multi mode the bottom bar starts visible only when there was a preselection, so its
        // count matches choosedMap from the start.
        if (isMulti) {
            llChooseAll.setVisibility(View.VISIBLE);
            if (choosedMap != null && choosedMap.size() > 0) {
                rlChooseBottom.setVisibility(View.VISIBLE);
                tvChooseMum.setText(String.format("已选择%s人", this.choosedMap.keySet().size()));
            } else {
                rlChooseBottom.setVisibility(View.GONE);
            }
        } else {
            llChooseAll.setVisibility(View.GONE);
            rlChooseBottom.setVisibility(View.GONE);
        }
        requestNet();
    }

    private void initTop() {
        tvTitle.setText("请选择人员");
        initStatusBar();
        // The toolbar arrow goes through onBackResult2, like the hardware back key, so it climbs
        // one department before leaving.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    content = "";
                } else {
                    content = s.toString();
                }
                requestNet();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sets list visibility for browse or search mode, shows the spinner, and asks the presenter
     * for deptId's data. The answer arrives in staffAndDept, which stops the spinner.
     */
    private void requestNet() {
        if (StringUtil.isEmpty(content)) {
            recyclerViewDept.setVisibility(View.VISIBLE);
            recyclerViewDeptChoose.setVisibility(View.VISIBLE);
            if(isMulti){
                llChooseAll.setVisibility(View.VISIBLE);
            }else{
                llChooseAll.setVisibility(View.GONE);
            }

        } else {
            recyclerViewDept.setVisibility(View.GONE);
            recyclerViewDeptChoose.setVisibility(View.GONE);
            llChooseAll.setVisibility(View.GONE);
        }
        swipeRefresh.setRefreshing(true);
        mPresenter.getUserFromDept(deptId, content,recordId);
    }

    /**
     * 初始化员工列表
     */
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
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                // The avatar circle shows DataHelper.getShortName of the name rather than an
                // image.
                helper.setText(R.id.tv_positon, "职位：" + StringUtil.textString(item.getCompanyPosition()))
                        .setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.iv_icon, DataHelper.getShortName(item.getName()));
                ImageView ivChoose = helper.getView(R.id.iv_select);
                ImageView iv_checked = helper.getView(R.id.iv_checked);
                // Multi mode shows a square check box; single mode shows only a tick on
                // already-chosen people. Both come from getChecked against choosedMap.
                boolean isChecked = getChecked(item);
                if (isMulti) {
                    ivChoose.setVisibility(View.VISIBLE);
                    if (isChecked) {
                        ivChoose.setBackground(getResources().getDrawable(R.mipmap.icon_select_square));
                    } else {
                        ivChoose.setBackground(getResources().getDrawable(R.mipmap.icon_unselect_square));
                    }
                    iv_checked.setVisibility(View.GONE);
                } else {
                    if (isChecked) {
                        iv_checked.setVisibility(View.VISIBLE);
                    } else {
                        iv_checked.setVisibility(View.GONE);
                    }
                    ivChoose.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
                // Single mode: a valid tap returns the person at once and finishes.
                if (!isMulti) {
                    if(transfer){
                        // In transfer mode the picked id is compared with the logged-in user's id,
                        // so handing a record to oneself is refused.
                        if(item.getId().equals(MyApplication.getApplication().getLoginInfo().getId())){
                            toastError("不能转交给自己，请重新选择");
                            return;
                        }
                    }
                    boolean isChecked = getChecked(item);
                    // In approver mode a person already in choosedMap (the caller's existing
                    // approvers) cannot be picked again.
                    if(isApprover.equals("approver")&&isChecked){
                        toastError("该人员已在审批列表，请选择其他人员！");
                        return;
                    }
                    // The posted object carries eventType and purchaseType along with the person.
                    item.setEventType(eventType);
                    item.setPurchaseType(StringUtil.textString(purchaseType));
                    // With no eventTag the StaffData itself is posted. Otherwise it is wrapped in
                    // EventBusEntityNew with the tag as an int plus startPlace.
                    if(StringUtil.isEmpty(eventTag)){
                        EventBus.getDefault().post(item);
                    }else{
                        EventBusEntityNew eventBusEntityNew = new EventBusEntityNew(StringUtil.str2Int(eventTag));
                        eventBusEntityNew.setStaffData(item);
                        eventBusEntityNew.setStartPlace(startPlace);
                        EventBus.getDefault().post(eventBusEntityNew);
                    }
                    finish();
                } else {
                    // Multi mode toggles the id in choosedMap. In projectStaffEdit mode the
                    // charger cannot be unticked.
                    if (getChecked(item)) {
                        if(isApprover.equals("projectStaffEdit")){
                            if(item.getId().equals(StringUtil.textString(chargeB.getId()))){
                                toastError("项目负责人不可被移除！");
                                return;
                            }
                        }
                        choosedMap.remove(item.getId());
                    } else {
                        choosedMap.put(item.getId(), item);
                    }
                    // Redraws counts, the select-all icon and both lists so row states follow the
                    // map.
                    notifiAllState();
                }
            }
        };
    }

    /**
     * 横向部门路径选择菜单
     **/
    private void initDeptChooseRecyclerView() {
        // Horizontal breadcrumb of the path to the current department, filled from the response's
        // parent list.
        mAdapterDeptChoose = getDeptChooseAdapter();
        viewHelperDeptChoose = RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewHorizontalStyle(this, recyclerViewDeptChoose)
                .setRecyclerViewAdapter(mAdapterDeptChoose);
    }

    public QuickAdapter getDeptChooseAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_dept_choose) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                // Names over 8 characters are cut to their first 7 plus "...". For example, a
                // 10-character name shows as 7 characters and "...".
                String itemTxt = StringUtil.textString(item.getName());
                if (itemTxt.length() > 8) {
                    itemTxt = itemTxt.substring(0, 7) + "...";
                }
                helper.setText(R.id.tv_name, itemTxt);
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                TextView mTxt=helper.getView(R.id.tv_name);
                // The current department is grey and every ancestor is blue. The separator icon is
                // hidden on position 0, so the first entry has no arrow before it.
                if (!StringUtil.textString(item.getId()).equals(deptId)) {
                    mTxt.setTextColor(getResources().getColor(R.color.blue005));
                } else {
                    mTxt.setTextColor(getResources().getColor(R.color.gray_9EA));
                }
                if (postion == 0) {
                    ivIcon.setVisibility(View.GONE);
                } else {
                    ivIcon.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
                // Tapping the department already shown does nothing; any other entry becomes
                // deptId and reloads.
                if (!StringUtil.textString(item.getId()).equals(deptId)) {
                    deptId = StringUtil.textString(item.getId());
                    requestNet();
                }
            }
        };
    }

    /**
     * 初始化子部门列表
     **/
    private void initDeptRecyclerView() {
        mAdapterDept = getDeptAdapter();
        viewHelperDept = RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(this, recyclerViewDept)
                .setRecyclerViewAdapter(mAdapterDept);
    }

    /**
     * Each row shows the name and its user count in full-width brackets, e.g. a department with 5
     * users reads "Name（5）".
     */
    public QuickAdapter getDeptAdapter() {
        return new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_dept) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()) + "（" + item.getUserList().size() + "）");
                ImageView ivChoose = helper.getView(R.id.iv_select);
                ImageView ivNext = helper.getView(R.id.iv_next);
                // Three states come from choosedMap. If all users are chosen the box is ticked and
                // the arrow icon changes. If some are chosen it shows half. If none are chosen it
                // is empty.
                boolean isChecked = getCheckedDept(item);
                if (isMulti) {
                    ivChoose.setVisibility(View.VISIBLE);
                    if (isChecked) {
                        ivNext.setImageResource(R.mipmap.icon_gd_choose_dept2);
                        ivChoose.setImageResource(R.mipmap.icon_select_square);
                    } else {
                        boolean isHalf = getCheckedHalf(item);
                        ivNext.setImageResource(R.mipmap.icon_gd_choose_dept);
                        if (isHalf) {
                            ivChoose.setImageResource(R.mipmap.icon_select_half_square);
                        } else {
                            ivChoose.setImageResource(R.mipmap.icon_unselect_square);
                        }
                    }
                } else {
                    ivChoose.setVisibility(View.GONE);
                }
                // The listener is set again on every bind and captures isChecked from that bind.
                // notifiAllState rebinds after each change, so the captured value follows the map.
                helper.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isMulti) {
                            // A fully ticked department removes all its users, except the charger
                            // in projectStaffEdit mode. A half or empty one adds every user, so
                            // tapping a half box completes it.
                            if (isChecked) {
                                for(StaffData staffData:item.getUserList()){
                                    if(isApprover.equals("projectStaffEdit")){
                                        if(!staffData.getId().equals(StringUtil.textString(chargeB.getId()))){
                                            choosedMap.remove(staffData.getId());
                                        }
                                    }else{
                                        choosedMap.remove(staffData.getId());
                                    }
                                }
                            } else {
                                for (StaffData staffData : item.getUserList()) {
                                    choosedMap.put(staffData.getId(), staffData);
                                }
                            }
                            notifiAllState();
                        }
                    }
                });


            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
                // In multi mode a fully ticked department cannot be opened; single mode always
                // opens the tapped department.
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
     * 人员是否被选中
     * @param item
     * @return
     */
    private boolean getChecked(StaffData item) {
        if (choosedMap.size() == 0) {
            return false;
        }
        if (choosedMap.get(item.getId()) != null) {
            return true;
        }
        return false;
    }

    /**
     * True only when the department has users and every one of them is in choosedMap. A department
     * with no users counts as unticked. Example: 3 users with 2 chosen returns false at the third.
     */
    private boolean getCheckedDept(StaffData item) {
        if (choosedMap.size() == 0) {
            return false;
        }
        if (item.getUserList().size() == 0) {
            return false;
        }
        for (StaffData staffData : item.getUserList()) {
            if (choosedMap.get(staffData.getId()) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * True if at least one user is chosen. It is called only after getCheckedDept failed, so it
     * means partly chosen; for 3 users with 2 chosen it returns true and the half icon shows.
     */
    private boolean getCheckedHalf(StaffData item) {
        if (choosedMap.size() == 0) {
            return false;
        }
        if (item.getUserList().size() == 0) {
            return false;
        }
        for (StaffData staffData : item.getUserList()) {
            if (choosedMap.get(staffData.getId()) != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected StaffPresenter createPresenter() {
        return new StaffPresenter(this, this);
    }

    @Override
    public void listRuleGroup(List<StaffGroupData> data) {

    }

    @Override
    public void staffAndDept(StaffManageNewData staffManageNewData) {
        swipeRefresh.setRefreshing(false);
        if (staffManageNewData == null) {
            viewNoData.setVisibility(View.VISIBLE);
        } else {
            viewNoData.setVisibility(View.GONE);
            // The lists are cleared and refilled before isChooseAll runs, because that check reads
            // these lists rather than the adapters.
            deptDataList.clear();
            deptChooseDataList.clear();
            staffDataList.clear();
            if (staffManageNewData.getParent() != null) {
                deptChooseDataList.addAll(staffManageNewData.getParent());
            }
            if (staffManageNewData.getChildDepts() != null) {
                deptDataList.addAll(staffManageNewData.getChildDepts());
                // The child department list is hidden when it is empty or while searching, even if
                // the server returned departments.
                if(deptDataList.size()==0 || !StringUtil.isEmpty(content)){
                    recyclerViewDept.setVisibility(View.GONE);
                }else{
                    recyclerViewDept.setVisibility(View.VISIBLE);
                }
            }
            if (staffManageNewData.getUserList() != null) {
                staffDataList.addAll(staffManageNewData.getUserList());
            }
            isChooseAll();
            mAdapterDept.setList(deptDataList);
            mAdapterDeptChoose.setList(deptChooseDataList);
            mAdapterStaff.setList(staffDataList);
            // Both vertical lists are sized to their full content, 44dp per department row and
            // 66dp per staff row, with nested scrolling off.
            resetDeptRecyleViewHeight(recyclerViewDept, deptDataList.size(), 44);
            resetDeptRecyleViewHeight(recyclerViewStaff, staffDataList.size(), 66);
            // Scrolls the breadcrumb to its last entry, the current department, so long paths stay
            // readable.
            if (deptChooseDataList.size() > 0) {
                recyclerViewDeptChoose.scrollToPosition(deptChooseDataList.size() - 1);
            }

        }
    }


    /**
     * 重新规整滚动列表的高度
     *
     * @param rv
     * @param count
     * @param sp    显示一条数据所需要的高度
     */
    public void resetDeptRecyleViewHeight(RecyclerView rv, int count, final int sp) {
        try {
            final int HEIGHT = WindowUtil.dip2px(activity, sp);
            ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
            layoutParams.height = HEIGHT * count;
            rv.setLayoutParams(layoutParams);
            rv.setHasFixedSize(true);
            rv.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_choose_mum, R.id.tv_comfirm, R.id.ll_choose_all})
    public void onClick(View view) {
        // Handles three targets: the count text opens the chosen-people dialog, confirm returns
        // the result, and the select-all row toggles everyone visible.
        switch (view.getId()) {
            case R.id.tv_choose_mum:
                initDialog();
                break;
            case R.id.tv_comfirm:
                // Confirm only does something in multi mode, since single mode returns on the tap.
                if (isMulti) {
                    List<StaffData> chooseList = getStaffData();
                    if (chooseList.size() == 0) {
                        toastError("请选择人员");
                        return;
                    }
                    // In projectStaffEdit mode every chosen id is sent as addUserList with the
                    // logged-in user as creator and projectId. The screen is not finished in this
                    // branch.
                    if(isApprover.equals("projectStaffEdit")){
                        List<String> userIds=new ArrayList<>();
                        for(int i=0;i<chooseList.size();i++){
                            userIds.add(chooseList.get(i).getId());
                        }
                        ProjectStaffReq req=new ProjectStaffReq();
                        req.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                        req.setProjectId(projectId);
                        req.setAddUserList(userIds);
                        mPresenter.operateProjectStaff(req);
                    }else{
                        EventBusStaffEntity eventBusStaffEntity = new EventBusStaffEntity();
                        eventBusStaffEntity.setType(2);
                        eventBusStaffEntity.setItems(chooseList);
                        // A non-empty detailCount posts an EventBusStaffEntity of type 2.
                        // Otherwise an EventBusEntityNew is built.
                        if(!StringUtil.isEmpty(detailCount)){
                            eventBusStaffEntity.setDetailCount(StringUtil.str2Int(detailCount));
                            EventBus.getDefault().post(eventBusStaffEntity);
                        }else{
                            EventBusEntityNew eventBusEntityNew = new EventBusEntityNew(StringUtil.str2Int(eventTag));
                            eventBusEntityNew.setItems(chooseList);
                            eventBusEntityNew.setStartPlace(startPlace);
                            eventBusEntityNew.setPurchaseType(purchaseType);
                            // Approver mode sets usePlace 1 plus approvalLevel, which came from
                            // the "position" extra. Copy mode sets usePlace 0. Any other mode
                            // posts the plain list instead of the entity.
                            if(StringUtil.textString(isApprover).equals("approver")){
                                eventBusEntityNew.setUsePlace(1);
                                eventBusEntityNew.setApprovalLevel(approvalLevel);
                                EventBus.getDefault().post(eventBusEntityNew);
                            }else if(StringUtil.textString(isApprover).equals("copy")){
                                eventBusEntityNew.setUsePlace(0);
                                EventBus.getDefault().post(eventBusEntityNew);
                            }else{
                                EventBus.getDefault().post(chooseList);
                            }

                        }
                        finish();
                    }

                }
                break;
            case R.id.ll_choose_all:
                // Selecting all adds the direct users and every user of every child department on
                // screen; people chosen in other departments stay.
                if (!isChooseAll) {
                    ivMore.setBackground(getResources().getDrawable(R.mipmap.icon_select_square));
                    for (int i = 0; i < staffDataList.size(); i++) {
                        choosedMap.put(staffDataList.get(i).getId(), staffDataList.get(i));
                    }
                    for (int i = 0; i < deptDataList.size(); i++) {
                        for (StaffData staffData : deptDataList.get(i).getUserList()) {
                            choosedMap.put(staffData.getId(), staffData);
                        }
                    }
                } else {
                    ivMore.setBackground(getResources().getDrawable(R.mipmap.icon_unselect_square));
                    // Clearing at the top level (deptId "") empties the whole map. Inside a
                    // department it removes only the people on screen, so picks elsewhere survive.
                    if (deptId.equals("")) {
                        if(isApprover.equals("projectStaffEdit")){
                            if(StringUtil.isEmpty(chargeB.getId())){
                                choosedMap.clear();
                            } else{
                                // The charger's entry is read before the clear and put back
                                // afterwards, so in projectStaffEdit mode the charger is always
                                // kept.
                                StaffData chargerData=choosedMap.get(StringUtil.textString(chargeB.getId()));
                                choosedMap.clear();
                                choosedMap.put(chargerData.getId(),chargerData);
                            }

                        }else{
                            choosedMap.clear();
                        }

                    } else {
                        // Both removal loops skip the charger's id in projectStaffEdit mode and
                        // remove everyone else shown.
                        for (int i = 0; i < staffDataList.size(); i++) {
                            if(isApprover.equals("projectStaffEdit")){
                                if(!staffDataList.get(i).getId().equals(StringUtil.textString(chargeB.getId()))){
                                    choosedMap.remove(staffDataList.get(i).getId());
                                }
                            }else{
                                choosedMap.remove(staffDataList.get(i).getId());
                            }

                        }
                        for (int i = 0; i < deptDataList.size(); i++) {
                            for (StaffData staffData : deptDataList.get(i).getUserList()) {
                                if(isApprover.equals("projectStaffEdit")){
                                    if(!staffData.getId().equals(StringUtil.textString(chargeB.getId()))){
                                        choosedMap.remove(staffData.getId());
                                    }
                                }else{
                                    choosedMap.remove(staffData.getId());
                                }
                            }

                        }
                    }
                }
                notifiAllState();
                break;
        }
    }

    /**
     * Recomputes the select-all state, updates the count, and shows the bottom bar only when
     * something is chosen. It then rebinds the staff and department lists. The breadcrumb does not
     * depend on the selection and is left alone.
     */
    private void notifiAllState() {
        isChooseAll();
        tvChooseMum.setText(String.format("已选择%s人", this.choosedMap.keySet().size()));
        if (this.choosedMap.keySet().size() > 0) {
            rlChooseBottom.setVisibility(View.VISIBLE);
        } else {
            rlChooseBottom.setVisibility(View.GONE);
        }
        mAdapterStaff.notifyDataSetChanged();
        mAdapterDept.notifyDataSetChanged();
    }

    /**
     * 判断是否为全选
     */
    private void isChooseAll() {
        boolean deptStaffAll = true;
        boolean staffAll = true;
        for (StaffData staffData : deptDataList) {
            for (StaffData staffData2 : staffData.getUserList()) {
                if (getChecked(staffData2) == false) {
                    deptStaffAll = false;
                    break;
                }
            }
        }
        for (StaffData staffData : staffDataList) {
            if (getChecked(staffData) == false) {
                staffAll = false;
                break;
            }
        }
        if (deptStaffAll && staffAll) {
            ivMore.setBackground(getResources().getDrawable(R.mipmap.icon_select_square));
            isChooseAll = true;
        } else {
            ivMore.setBackground(getResources().getDrawable(R.mipmap.icon_unselect_square));
            isChooseAll = false;
        }
    }

    /**
     * 底部详情列表
     */
    private void initDialog() {
        List<StaffData> chooseList = getStaffData();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_staffchoose_details, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        TextView tvClose = view.findViewById(R.id.tv_close);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(String.format("已选择%s人", choosedMap.size()));
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });
        diolog = new CommonBOTTOMDialog(activity, view, true);
        adapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_staff_new_remove) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int position) {
                helper.setText(R.id.tv_positon, "职位：" + StringUtil.textString(item.getCompanyPosition()))
                        .setText(R.id.tv_name, StringUtil.textString(item.getName()))
                        .setText(R.id.iv_icon, DataHelper.getShortName(item.getName()));
                // Removing refuses the charger in projectStaffEdit mode. Otherwise it updates
                // choosedMap, the snapshot, the sheet title and the main screen via
                // notifiAllState, then drops the row from the sheet.
                helper.getView(R.id.tv_remove).setOnClickListener(v -> {
                    if(isApprover.equals("projectStaffEdit")){
                        if(item.getId().equals(StringUtil.textString(chargeB.getId()))){
                            toastError("项目负责人不可被移除！");
                            return;
                        }
                    }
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
     * Copies choosedMap's values in insertion order into a new list; an empty map gives an empty
     * list.
     */
    private List<StaffData> getStaffData() {
        List<StaffData> staffDataList = new ArrayList<>();
        if (choosedMap.size() == 0) {
            return staffDataList;
        }
        for (String staffDataId : choosedMap.keySet()) {
            staffDataList.add(choosedMap.get(staffDataId));
        }
        return staffDataList;
    }

    @Override
    public void onBackPressed() {
        onBackResult2();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent
                .ACTION_DOWN) {
            onBackResult2();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * With more than one breadcrumb entry, back reloads the parent, which is the second-to-last
     * entry. For example, a path of Company, Sales, East goes back to Sales. With one or no entry
     * it hands off to onBackResult.
     */
    protected void onBackResult2() {
        if (deptChooseDataList.size() > 1) {
            deptId = StringUtil.textString(StringUtil.textString(deptChooseDataList.get(deptChooseDataList.size() - 2).getId()));
            requestNet();
        } else {
            onBackResult();
        }
    }

    @Override
    public void getProjectStaff(List<StaffData> list) {

    }

    @Override
    public void staffDetail(StaffData staffData) {

    }
}
