/*
 * Collects a business-trip request: a destination, start and end dates picked in calendar popups,
 * a day count that is fetched from the server once both dates are set, a reason, and the approvers
 * and copy recipients held by the ApplyLeader widget. During view setup it registers with EventBus
 * and asks ApprovePresenter for the "chuchai" approval level, which fills ApplyLeader and sets
 * approvalType. Picker events that arrive later on the bus with start place "1" update the same
 * widget. The bottom button runs checkData, which checks the fields in a fixed order and passes a
 * CommonReq to CommonPresenter.commonApply. The EventBus registration made in initView is undone
 * in onDestroy.
 */
package com.galvitia.engine.fragment.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.work.WorkData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.presenter.company.WorkPresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.WorkView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.leader.ApplyLeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CommonView only to receive presenter callbacks; the list and detail callbacks stay
 * empty because this screen only submits.
 */
public class BusinesstripsApplyFragment extends BaseFragment<CommonPresenter> implements CommonView {

    @BindView(R.id.et_adress)
    EditText etAdress;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_time)
    TextView etTime;
    @BindView(R.id.tv_tiaoxiu_time)
    TextView tvTiaoxiuTime;
    @BindView(R.id.ll_tiaoxiu_time)
    LinearLayout llTiaoxiuTime;
    @BindView(R.id.et_reason)
    ClearEditText etReason;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * newInstance stores the PickerItem under this key and onCreate reads it back from the same
     * key.
     */
    private static final String ARGUMENT_LIST = "bean";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_businesstrips_apply;
    }

    PickerItem bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment came from newInstance; with no arguments set, getArguments()
        // returns null and this line throws.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static BusinesstripsApplyFragment newInstance(PickerItem bean) {
        BusinesstripsApplyFragment fragment = new BusinesstripsApplyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set from the approval-level response, and only the value "0" makes checkData build an
     * explicit approver list. If the user submits before that response arrives, the value is still
     * empty and the approver list is sent empty.
     */
    private String approvalType = "";//审批类型：0=可自定义

    String detailId;//再次编辑传的id
    boolean isAgain;//是否是再次编辑

    @Override
    protected void initView() {
        btnBottom.setText("立即申请");
        // Registration happens here so that picker events reaching onProjectEvent can update
        // applyLeader; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // ADJUST_PAN pans the window to keep the focused field above the soft keyboard instead of
        // resizing the layout.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        detailId = IntentUtil.getInstance().getString(activity);
        isAgain = IntentUtil.getInstance().getBoolean(activity);
        // The reason is capped at 500 characters and the destination, just below, at 100.
        EditTextUtil.setEditTextLengthLimit(etReason, 500);

        EditTextUtil.setEditTextLengthLimit(etAdress, 100);

        // Set to 1, the same start place value that onProjectEvent filters incoming events by.
        applyLeader.startPlace = 1;
        // Only getApprovalLevel matters to this anonymous view; the level is requested for type
        // "chuchai" with an empty first argument.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 approvalData) {
                // Stored as text so that checkData can compare it with "0".
                approvalType = StringUtil.textString(approvalData.getApprovalType());
                applyLeader.setCopyer(approvalData.getCc(), StringUtil.textString(approvalData.getAllowCc()));
                applyLeader.setApproval(approvalData.getApprovalLevelList(), StringUtil.textString(approvalData.getApprovalType()), StringUtil.textString(approvalData.getAllowCc()));
            }
        }).getApprovalLevel("", "chuchai");
    }

    /**
     * 收到提示的事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        // MAIN thread mode lets the widget be changed directly. Events with any other start place
        // are ignored. For type 11, use place 0 removes a copy recipient and use place 1 removes
        // an approver from the given level.
        if (event.getType() == 12 && StringUtil.textString(event.getStartPlace()).equals("1")) {//抄送人
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11 && StringUtil.textString(event.getStartPlace()).equals("1")) {//移除抄送或审批人
            if (event.getUsePlace() == 0) {
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13 && StringUtil.textString(event.getStartPlace()).equals("1")) {//审批人
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        }
    }

    /**
     * Checks stop at the first failure, so the user sees one error at a time; a request is built
     * only after every field passes.
     */
    private void checkData() {
        String address = etAdress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            toastError("请输入出差地点");
            return;
        }
        String startTime = tvStartTime.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            toastError("请选择开始时间");
            return;
        }
        String endTime = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            toastError("请选择结束时间");
            return;
        }
        String day = etTime.getText().toString().trim();
        // "0" and "-1" are rejected, while "0.5" passes and is later sent as the duration text.
        if (StringUtil.strToDouble(day) <= 0) {
            toastError("出差天数不能小于0");
            return;
        }
        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            // A missing reason shakes the field instead of showing a toast.
            etReason.setShakeAnimation();
            return;
        }
        List<ApproveEntity> approvelList = new ArrayList<>();
        //可自定义
        if (approvalType.equals("0")) {
            // The order counts across all levels and does not restart per level. With two levels
            // holding two approvers and one approver, the orders are 1 and 2 for the first level
            // and 3 for the second.
            int approveOrder = 1;
            List<ApprovalData2.ApprovalLevel> listApprove = applyLeader.listApprover();
            for (ApprovalData2.ApprovalLevel item : listApprove) {
                // A single level without approvers cancels the whole submission.
                if (item.getApprovalList() == null || item.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData staffData : item.getApprovalList()) {
                    // A staff entry with an empty id is skipped and does not use up an order
                    // number.
                    if (!TextUtils.isEmpty(staffData.getId())) {
                        ApproveEntity entity = new ApproveEntity();
                        entity.setApproveId(staffData.getId());
                        entity.setApproveOrder(approveOrder);
                        entity.setApprovalLevel(item.getApprovalLevel());
                        approveOrder++;
                        approvelList.add(entity);
                    }
                }
            }
        }
        CommonReq commonReq = new CommonReq();
        commonReq.setType("chuchai");
        // Copy recipients are sent whatever the approval type is.
        commonReq.setCcList(applyLeader.listCopyer());
        commonReq.setApproveList(approvelList);

        CommonContent content = new CommonContent();
        content.setStart(startTime);
        content.setEnd(endTime);
        content.setDuration(day);
        content.setReason(reason);
        content.setDestination(address);
        commonReq.setContent(content);

        // The submit result is handled inside the presenter; none of this class's CommonView
        // callbacks react to it.
        mPresenter.commonApply(commonReq);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns without a request until both date views have text, so picking only one date leaves
     * etTime unchanged. The server's answer then replaces etTime, and the start and end dates are
     * not compared here.
     */
    private void queryOverTime() {
        String startTime = tvStartTime.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            return;
        }
        String endTime = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            return;
        }
        new WorkPresenter(activity, new WorkView() {
            @Override
            public void listDictionayType(List<DictionaryData> list) {

            }

            @Override
            public void workDetail(WorkData work) {

            }

            @Override
            public void getremain(String string) {

            }

            @Override
            public void listMyBusinesstrip(List<ApprovalDetailData> list) {

            }

            @Override
            public void overWorkTime(String s) {
                // The server's string is shown as it arrives; checkData parses it later as the
                // duration.
                etTime.setText(s);
            }
        }).businesstripsDuration(startTime, endTime);//获取出差天数
    }

    @Override
    public void getCommonList(List<CommonData> list) {

    }

    @Override
    public void getDetail(CommonData data) {

    }

    /**
     * One handler serves the three views that the binding class wires to it.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_end_time:
                //结束时间
                new CalendarPopupWindow(activity).builder().setTime(tvEndTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        // The popup returns the day as "MM月dd日". It is reformatted to "MM-dd" and
                        // prefixed with the year, which gives the yyyy-MM-dd shape that setTime
                        // reads back on the next opening.
                        tvEndTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                        // The day count is requested again after every date change.
                        queryOverTime();
                    }
                }).show();
                break;
            case R.id.tv_start_time:
                //开始时间
                new CalendarPopupWindow(activity).builder().setTime(tvStartTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        // Built the same way as the end date, so both views always hold the same
                        // pattern.
                        tvStartTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                        queryOverTime();
                    }
                }).show();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
        }
    }
}
