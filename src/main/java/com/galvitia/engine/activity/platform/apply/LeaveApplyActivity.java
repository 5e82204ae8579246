/*
 * Runs a leave request form: on start it loads the leave-type dictionary and the approval chain
 * for "qingjia", and fills the form from an existing record when the intent carries an id. The
 * record request waits until the types arrive, because getDetail looks the type up in typeList.
 * Picking either time asks the server for a duration and writes it into etTime. Event bus events
 * update the approvers and copiers held by ApplyLeader, and checkData validates the form before
 * sending an apply or edit through CommonPresenter.
 */
package com.galvitia.engine.activity.platform.apply;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.MySelectorAdapter;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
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
import com.galvitia.engine.widget.CommonBOTTOMDialog;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.leader.ApplyLeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaveApplyActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_time)
    ClearEditText etTime;
    @BindView(R.id.et_reason)
    ClearEditText etReason;
    @BindView(R.id.tv_over_time)
    TextView tvOverTime;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_tiaoxiu_time)
    TextView tvTiaoxiuTime;
    @BindView(R.id.ll_tiaoxiu_time)
    LinearLayout llTiaoxiuTime;

    /**
     * Stays null until listLeaveType answers; initDialog treats null as "not loaded yet" and
     * requests the list again.
     */
    List<DictionaryData> typeList;
    CommonBOTTOMDialog diolog2;
    /**
     * The selected dictionary entry, handed to the selector adapter so it can preselect it; it is
     * set on dialog confirm or from a loaded record.
     */
    DictionaryData workType;

    /**
     * Id of an existing record from the intent; when non-empty, that record is loaded and
     * submission edits it unless isAgain is set.
     */
    String detailId;
    /**
     * With a detailId present, true still loads the old record but submits it as a new application
     * instead of an edit.
     */
    boolean isAgain;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_leave_apply;
    }

    /**
     * Filled from the approval level response; only "0" makes checkData require and collect
     * approvers, so before the response arrives the approver list is sent empty.
     */
    private String approvalType = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("请假申请");
        btnBottom.setText("立即申请");
        // Paired with the unregister in onDestroy so onProjectEvent only receives events while the
        // activity exists.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        detailId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);

        // Requested before anything else because the record shown by getDetail needs typeList to
        // resolve its type.
        getLeaveType();

        // Caps the reason at 500 characters.
        EditTextUtil.setEditTextLengthLimit(etReason, 500);

        // 时长输入：补全前导0，最多保留两位小数
        etTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Setting text here fires this watcher again, which stops because the rewritten value
            // starts with "0" and has at most two decimals. Example: ".5" has length 2, so it
            // becomes "0.5"; on the next pass "0.5" splits into "0" and "5" and nothing changes.
            @Override
            public void afterTextChanged(Editable s) {
                String pre = StringUtil.textString(etTime.getText().toString());

                if (pre.startsWith(".")) {
                    String toDoubleStr = pre;
                    // Longer values such as ".123" are prefixed to "0.123" and passed through
                    // StringUtil.strToDoubleStr.
                    if (pre.length() > 3) {
                        toDoubleStr = StringUtil.strToDoubleStr("0" + pre);
                    } else {
                        toDoubleStr = "0" + pre;
                    }
                    etTime.setText(toDoubleStr);
                    // setText puts the cursor at the start, so it is moved back to the end.
                    etTime.setSelection(etTime.getText().toString().trim().length());
                } else {
                    String[] split = pre.split("\\.");
                    // Text with no dot, several dots or a trailing dot is left alone: "12",
                    // "1.2.3" and "1." all fail the length check.
                    if (split.length != 2) return;
                    // Only a fraction longer than two digits is rewritten, e.g. "1.234" splits
                    // into "1" and "234".
                    if (split[1].length() > 2) {
                        String toDoubleStr = StringUtil.strToDoubleStr(etTime.getText().toString());
                        etTime.setText(toDoubleStr);
                        etTime.setSelection(toDoubleStr.length());
                    }
                }

            }
        });

        // The approval chain is fetched once per screen; the response sets approvalType and hands
        // levels and copiers to ApplyLeader.
        new ApprovePresenter(activity, new ApproveView() {

            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                approvalType = StringUtil.textString(data.getApprovalType());
                applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
                applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()), StringUtil.textString(data.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> data) {

            }
        }).getApprovalLevel("", "qingjia");
    }

    /**
     * Also called from initDialog when the type list has not arrived yet.
     */
    private void getLeaveType() {
        new WorkPresenter(activity, new WorkView() {
            @Override
            public void listDictionayType(List<DictionaryData> data) {
                typeList = data;

                // The record request goes out only after typeList is set; its result comes back to
                // getDetail.
                if (!TextUtils.isEmpty(detailId)) {
                    mPresenter.commonDetail(detailId);
                }
            }

            @Override
            public void workDetail(WorkData workData) {

            }

            @Override
            public void listMyBusinesstrip(List<ApprovalDetailData> data) {

            }

            @Override
            public void overWorkTime(String data) {

            }

            @Override
            public void getremain(String time) {
            }
        }).listLeaveType();
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    @Override
    public void getCommonList(List<CommonData> data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        // Type 12 delivers copier search results, 11 removes a copier (usePlace 0) or an approver
        // (usePlace 1), and 13 delivers approvers chosen for a level; any other type or usePlace
        // is ignored.
        if (event.getType() == 12) {
            // 抄送人搜索返回结果
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11) {
            // 删除抄送人或审批人
            if (event.getUsePlace() == 0) {
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13) {
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        }
    }

    /**
     * Checks fields in screen order and stops at the first failure, showing a toast or, for an
     * empty reason, shaking the field.
     */
    private void checkData() {
        String typeStr = tvType.getText().toString();
        if (TextUtils.isEmpty(typeStr)) {
            toastError("请选择请假类型");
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

        String timeStr = etTime.getText().toString().trim();
        // A duration such as "0" or a negative value is rejected.
        if (StringUtil.strToDouble(timeStr) <= 0) {
            toastError("请假时长不能小于0");
            return;
        }

        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            etReason.setShakeAnimation();
            return;
        }

        // Approvers are only collected when approvalType is "0"; otherwise the request carries an
        // empty list.
        List<ApproveEntity> approveList = new ArrayList<>();
        if (approvalType.equals("0")) {
            int order = 1;
            for (ApprovalData2.ApprovalLevel approvalLevel : applyLeader.listApprover()) {
                // Every level must have at least one approver, or submission stops.
                if (approvalLevel.getApprovalList() == null || approvalLevel.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData staff : approvalLevel.getApprovalList()) {
                    // Staff without an id are skipped and do not consume an order number.
                    if (!TextUtils.isEmpty(staff.getId())) {
                        ApproveEntity entity = new ApproveEntity();
                        entity.setApproveId(staff.getId());
                        // order runs across all levels, so a level with two approvers followed by
                        // one with a single approver yields orders 1, 2 and 3.
                        entity.setApproveOrder(order);
                        entity.setApprovalLevel(approvalLevel.getApprovalLevel());
                        order++;
                        approveList.add(entity);
                    }
                }
            }
        }

        CommonReq commonReq = new CommonReq();
        commonReq.setType("qingjia");
        commonReq.setCcList(applyLeader.listCopyer());
        commonReq.setApproveList(approveList);
        CommonContent content = new CommonContent();
        content.setType(typeStr);
        content.setStart(startTime);
        content.setEnd(endTime);
        content.setDuration(timeStr);
        content.setReason(reason);
        commonReq.setContent(content);
        // Edit only for a loaded record that is not being re-submitted; every other case creates a
        // new application.
        if (!TextUtils.isEmpty(detailId) && !isAgain) {
            commonReq.setId(detailId);
            mPresenter.commonEdit(commonReq);
        } else {
            mPresenter.commonApply(commonReq);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing until both times are set; the server's answer overwrites any duration the user
     * typed and passes through the etTime watcher.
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
            public void listDictionayType(List<DictionaryData> data) {

            }

            @Override
            public void workDetail(WorkData workData) {

            }

            @Override
            public void listMyBusinesstrip(List<ApprovalDetailData> data) {

            }

            @Override
            public void overWorkTime(String data) {
                etTime.setText(data);
            }

            @Override
            public void getremain(String time) {
            }
        }).leaveDuration(startTime, endTime);

    }

    @OnClick({R.id.btn_bottom, R.id.tv_end_time, R.id.tv_start_time, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_end_time:
                // The popup opens at the current end time, read with the pattern "yyyy-MM-dd
                // HH:mm".
                CalendarPopupWindow endTimePopup = new CalendarPopupWindow(this).builder().setTime(tvEndTime.getText().toString(), "yyyy-MM-dd HH:mm");
                endTimePopup.setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String result, String rDate, String rTime) {
                        // Builds the text from result, a hyphen, rDate turned from "MM月dd日" into
                        // "MM-dd", a space and rTime, then recomputes the duration.
                        tvEndTime.setText(result + "-" + DateUtil.formatDate(rDate, "MM月dd日", "MM-dd") + " " + rTime);
                        queryOverTime();
                    }
                });
                endTimePopup.show();
                break;
            case R.id.tv_start_time:
                CalendarPopupWindow startTimePopup = new CalendarPopupWindow(this).builder().setTime(tvStartTime.getText().toString(), "yyyy-MM-dd HH:mm");
                startTimePopup.setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String result, String rDate, String rTime) {
                        tvStartTime.setText(result + "-" + DateUtil.formatDate(rDate, "MM月dd日", "MM-dd") + " " + rTime);
                        queryOverTime();
                    }
                });
                startTimePopup.show();
                break;
            case R.id.tv_type:
                // tag 0 marks the leave-type picker, so confirming it also updates workType.
                initDialog("请假类型", tvType, 0, typeList, workType);
                break;
        }
    }


    /**
     * Shows a bottom dialog listing the dictionary items; if the list is still null it shows a
     * wait toast, re-requests the types and returns, so the user has to tap again.
     */
    private void initDialog(String title, TextView textview, int tag, List<DictionaryData> pickerItemst, DictionaryData type) {
        if (pickerItemst == null) {
            MyToast.normalWithoutIconSquare("请稍后");
            getLeaveType();
            return;
        }

        MySelectorAdapter mySelectorAdapter2 = new MySelectorAdapter();
        mySelectorAdapter2.setCompareName(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_overwork_details, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        TextView tvTitle = view.findViewById(R.id.tv_title);

        tvTitle.setText(title);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no item chosen, confirm only closes the dialog. A name containing "调休"
                // fetches the remaining balance; any other name hides that row.
                diolog2.dismiss();
                if (mySelectorAdapter2.getTitle() != null) {
                    if (mySelectorAdapter2.getTitle().getName().contains("调休")) {
                        getRemain();
                    } else {
                        llTiaoxiuTime.setVisibility(View.GONE);
                    }
                    textview.setText(mySelectorAdapter2.getTitle().getName());
                    if (tag == 0) {
                        workType = mySelectorAdapter2.getTitle();
                    }

                }

            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diolog2.dismiss();
            }
        });

        // The dialog is stored in the field before show because both button listeners dismiss
        // through diolog2.
        diolog2 = new CommonBOTTOMDialog(activity, view, false);
        recyclerView.setAdapter(mySelectorAdapter2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // type is passed so the adapter can mark the current selection.
        mySelectorAdapter2.initData(getApplicationContext(), pickerItemst, type);
        diolog2.show();
    }

    private void getRemain() {
        new WorkPresenter(activity, new WorkView() {
            @Override
            public void listDictionayType(List<DictionaryData> data) {

            }

            @Override
            public void workDetail(WorkData workData) {

            }

            @Override
            public void listMyBusinesstrip(List<ApprovalDetailData> data) {

            }

            @Override
            public void overWorkTime(String data) {

            }

            @Override
            public void getremain(String time) {
                // A non-empty balance shows the row with the value inserted into "剩余可调休时长%sH"; an
                // empty one hides it.
                if (!StringUtil.isEmpty(time)) {
                    llTiaoxiuTime.setVisibility(View.VISIBLE);
                    tvTiaoxiuTime.setText(String.format("剩余可调休时长%sH", StringUtil.textString(time)));
                } else {
                    llTiaoxiuTime.setVisibility(View.GONE);
                }
            }
        }).getremain();
    }

    @Override
    public void getDetail(CommonData data) {
        tvType.setText(data.getContent().getType());
        // This check needs an exact "调休" match, while the picker only needs the name to contain
        // it.
        if (data.getContent().getType().equals("调休")) {
            getRemain();
        }
        // The type is matched by name against typeList; -1 leaves workType as it was.
        int typePostionByName = mPresenter.getTypePostionByName(data.getContent().getType(), typeList);
        if (typePostionByName != -1) {
            workType = typeList.get(typePostionByName);
        }

        etReason.setText(StringUtil.textString(data.getContent().getReason()));
        // Stored times carry seconds; they are shown in the minute pattern the calendar popups
        // read.
        tvStartTime.setText(DateUtil.formatDate(data.getContent().getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        tvEndTime.setText(DateUtil.formatDate(data.getContent().getEnd(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        // Setting the duration runs the etTime watcher on the loaded value.
        etTime.setText(StringUtil.textString(data.getContent().getDuration()));
    }
}
