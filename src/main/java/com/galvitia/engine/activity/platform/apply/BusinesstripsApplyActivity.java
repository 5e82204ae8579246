/*
 * Runs a business-trip application form. initView reads an optional record id and flag from the
 * intent, loads that record into the form through getDetail, and asks for the "chuchai" approval
 * flow so ApplyLeader can show approvers and copy recipients. EventBus events from selection
 * screens change those choices while the screen is registered, between initView and onDestroy.
 * Picking either date re-queries the trip duration. The submit button runs checkData, which
 * validates the fields, builds a CommonReq and either creates a new application or edits the
 * loaded one.
 */
package com.galvitia.engine.activity.platform.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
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

/** 出差申请 */
public class BusinesstripsApplyActivity
        extends BaseTopBarActivity<CommonPresenter>
        implements CommonView {

    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.et_reason)
    ClearEditText etReason;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.et_adress)
    EditText etAdress;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_time)
    TextView etTime;

    /**
     * Record id from the intent. When it is empty the form starts blank and submission always
     * creates a new application; isAgain set to true also forces a new application even when an id
     * was loaded.
     */
    String detailId;
    boolean isAgain;
    /**
     * Filled from the approval-flow response. Only the value "0" makes checkData collect
     * approvers; while it is still empty, the approver list is sent empty.
     */
    private String approvalType = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_businesstrips_apply;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("出差申请");
        btnBottom.setText("立即申请");
        // Must happen before any selection screen posts events, and is paired with the unregister
        // in onDestroy so the destroyed activity stops receiving them.
        EventBus.getDefault().register(this);

        // Pan mode shifts the window so the focused field stays visible above the keyboard without
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        detailId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);
        if (!StringUtil.isEmpty(detailId)) {
            // The loaded record comes back asynchronously through getDetail, which overwrites the
            // form fields.
            mPresenter.commonDetail(detailId);
        }

        // Caps the reason at 500 characters and the destination at 100.
        EditTextUtil.setEditTextLengthLimit(etReason, 500);
        EditTextUtil.setEditTextLengthLimit(etAdress, 100);

        // Only getApprovalLevel is handled; the list callback is left empty. The request asks for
        // the "chuchai" flow, the same type string that checkData sends with the application.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> approvalDatas) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 approvalData) {
                // Kept so checkData can later decide whether approvers must be picked per level.
                approvalType = StringUtil.textString(approvalData.getApprovalType());
                applyLeader.setCopyer(approvalData.getCc(), StringUtil.textString(approvalData.getAllowCc()));

                applyLeader.setApproval(
                        approvalData.getApprovalLevelList(),
                        StringUtil.textString(approvalData.getApprovalType()),
                        StringUtil.textString(approvalData.getAllowCc()));

            }
        }).getApprovalLevel("", "chuchai");

    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    //刷新抄送人、审批人选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew entity) {
        // Type 12 replaces the chosen copy recipients and type 13 sets the approvers of one level.
        // Type 11 removes a person, using usePlace to choose between copy recipient (0) and
        // approver (1). Any other type, or any other usePlace, is ignored.
        if (entity.getType() == 12) {
            applyLeader.setCopyerChoose(entity.getItems());
        } else if (entity.getType() == 11) {

            if (entity.getUsePlace() == 0) {
                //删除抄送人
                applyLeader.removeCopyer(entity.getStaffData());
            } else if (entity.getUsePlace() == 1){
                //删除审批人
                applyLeader.removeApproval( entity.getStaffData(),entity.getApprovalLevel());
            }

        } else if (entity.getType() == 13) {
            applyLeader.setApprovalChoose(entity.getItems(),entity.getApprovalLevel());
        }
    }

    /**
     * Checks destination, start, end, duration and reason in that order and stops at the first
     * failure. An empty reason shakes the field instead of showing a toast.
     */
    private void checkData() {
        String destination = etAdress.getText().toString();
        if (TextUtils.isEmpty(destination)) {
            toastError("请输入出差地点");
            return;
        }
        String start = tvStartTime.getText().toString();
        if (TextUtils.isEmpty(start)) {
            toastError("请选择开始时间");
            return;
        }
        String end = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(end)) {
            toastError("请选择结束时间");
            return;
        }
        String duration = etTime.getText().toString().trim();
        // The trimmed text is converted to a number, and any value at or below zero is rejected.
        // For example, "0.5" passes and "0" fails.
        if (StringUtil.strToDouble(duration) <= 0) {
            toastError("出差天数不能小于0");
            return;
        }

        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            etReason.setShakeAnimation();
            return;
        }

        List<ApproveEntity> approve = new ArrayList<>();
        // Approval order runs across all levels, not per level. Level 1 with staff A and B plus
        // level 2 with C gives orders 1, 2 and 3. Staff with an empty id are skipped without using
        // up a number. A level with a null or empty list aborts the whole submission.
        if (approvalType.equals("0")) {
            int approveOrder = 1;
            for ( ApprovalData2.ApprovalLevel levelData : applyLeader.listApprover()) {
                if(levelData.getApprovalList()!=null && levelData.getApprovalList().size()!=0) {
                    for (StaffData staff : levelData.getApprovalList()){
                        if(!TextUtils.isEmpty(staff.getId())) {
                            ApproveEntity item = new ApproveEntity();
                            item.setApproveId(staff.getId());
                            item.setApproveOrder(approveOrder);
                            item.setApprovalLevel(levelData.getApprovalLevel());
                            approveOrder++;
                            approve.add(item);
                        }
                    }
                }else{
                    toastError("所有流程均需要选择审批人");
                    return;
                }
            }
        }



        CommonReq commonReq = new CommonReq();
        commonReq.setType("chuchai");
        commonReq.setCcList(applyLeader.listCopyer());
        commonReq.setApproveList(approve);

        CommonContent content = new CommonContent();
        content.setStart(start);
        content.setEnd(end);
        content.setDuration(duration);
        content.setReason(reason);
        content.setDestination(destination);
        commonReq.setContent(content);

        // With no loaded id, or with isAgain set, the request is sent as a new application.
        // Otherwise the loaded id is attached and the existing record is edited.
        if (TextUtils.isEmpty(detailId) || isAgain) {
            mPresenter.commonApply(commonReq);
        } else {
            commonReq.setId(detailId);
            mPresenter.commonEdit(commonReq);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no further events reach the views of this closing
        // screen.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs only once both dates are set. The duration computed by WorkPresenter is written into
     * etTime through overWorkTime; the other WorkView callbacks do nothing here.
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
            public void listMyBusinesstrip(List<ApprovalDetailData> dataList) {

            }

            @Override
            public void getremain(String remain) {

            }

            @Override
            public void listDictionayType(List<DictionaryData> dataList) {

            }

            @Override
            public void workDetail(WorkData data) {

            }

            @Override
            public void overWorkTime(String overWorkTime) {
                etTime.setText(overWorkTime);
            }
        }).businesstripsDuration(startTime, endTime);

    }

    @OnClick({R.id.btn_bottom, R.id.tv_end_time, R.id.tv_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                // The picker opens on the current text, parsed with "yyyy-MM-dd". The chosen value
                // is shown as curTime, a dash, and checkTime converted from "MM月dd日" to "MM-dd".
                // Duration is then recomputed with queryOverTime.
                new CalendarPopupWindow(this)
                        .builder()
                        .setTime(tvStartTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String curTime, String checkTime, String timeList) {
                                tvStartTime.setText(curTime + "-" + DateUtil.formatDate(checkTime, "MM月dd日", "MM-dd"));
                                queryOverTime();

                            }
                        })
                        .show();
                break;
            case R.id.tv_end_time:
                // Mirrors the start picker for the end date; either choice triggers a new duration
                // query.
                new CalendarPopupWindow(this)
                        .builder()
                        .setTime(tvEndTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String curTime, String checkTime, String timeList) {
                                tvEndTime.setText(curTime + "-" + DateUtil.formatDate(checkTime, "MM月dd日", "MM-dd"));
                                queryOverTime();

                            }
                        })
                        .show();
                break;
            case R.id.btn_bottom:
                checkData();
                break;

        }
    }

    @Override
    public void getDetail(CommonData detailData) {
        CommonContent content = detailData.getContent();

        etReason.setText(StringUtil.textString(content.getReason()));
        tvStartTime.setText(DateUtil.formatDate(content.getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        tvEndTime.setText(DateUtil.formatDate(content.getEnd(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));

        etTime.setText(StringUtil.textString(content.getDuration()));
        etAdress.setText(StringUtil.textString(content.getDestination()));


    }

    @Override
    public void getCommonList(List<CommonData> dataList) {

    }


}
