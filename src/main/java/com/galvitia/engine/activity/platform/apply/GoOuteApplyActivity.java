/*
 * An Android screen for filing a new "waichu" approval request or editing an existing one. On
 * start it reads a detail id and a resubmit flag from the intent. If an id is present, it asks
 * CommonPresenter for that record, and the record comes back through getDetail to prefill the
 * form. It also loads the approval chain for "waichu" into the ApplyLeader widget, which EventBus
 * events then update while the screen is registered. Choosing either time asks the server for the
 * duration, and the bottom button validates the form and submits through commonApply or
 * commonEdit.
 */
package com.galvitia.engine.activity.platform.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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

/**
 * 外出
 */

public class GoOuteApplyActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.et_reason)
    ClearEditText etReason;
    @BindView(R.id.et_time)
    TextView etTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    /**
     * Starts as empty rather than null, so the equals call in checkData cannot throw if the user
     * submits before the approval level data has arrived.
     */
    private String approvalType = "";
    /**
     * Id of an existing request taken from the intent. When set, the form is prefilled from that
     * record.
     */
    String detailId;
    /**
     * With a detailId present, true means the old record only prefills the form and a fresh
     * application is submitted instead of an edit.
     */
    boolean isAgain;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_goout_apply;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("外出申请");
        btnBottom.setText("立即申请");
        // Paired with the unregister in onDestroy. Without it, onProjectEvent would receive no
        // ApplyLeader selection events.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        detailId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);
        // The detail request is only made when an id was passed. Its result arrives asynchronously
        // in getDetail.
        if (!StringUtil.isEmpty(detailId)) mPresenter.commonDetail(detailId);


        //输入框长度限制 500
        EditTextUtil.setEditTextLengthLimit(etReason, 500);

        // A separate presenter used only to fetch the approval chain. The list callback is
        // deliberately left empty because only the level data is needed here.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                // The value stored here decides checkData's behaviour: only "0" makes approvers
                // mandatory and collects them into the request.
                approvalType = StringUtil.textString(data.getApprovalType());
                applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
                applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()), StringUtil.textString(data.getAllowCc()));
            }
        }).getApprovalLevel("", "waichu");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        // Event types not matched below are ignored. For type 11, usePlace says which group loses
        // the staff member.
        if (event.getType() == 12) {//抄送人
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11) {//添加标签移除人员
            if (event.getUsePlace() == 0) {
                //抄送人
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                //审批人
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13) {//标签选人回调
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        }
    }

    /**
     * Checks run in screen order and return at the first failure, so the user sees one message at
     * a time. An empty reason shakes the field instead of showing a toast.
     */
    private void checkData() {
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
        String time = etTime.getText().toString().trim();
        // Rejects any duration that parses to zero or below. For example, "0.5" passes but "0" is
        // refused.
        if (StringUtil.strToDouble(time) <= 0) {
            toastError("外出时长不能小于0");
            return;
        }
        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            etReason.setShakeAnimation();
            return;
        }

        //审批人
        List<ApproveEntity> approvalList = new ArrayList<>();

        if (approvalType.equals("0")) {
            // The order counter is not reset per level. Levels holding 2 and 1 approvers produce
            // orders 1, 2, 3, with each entry keeping its own level. Staff with an empty id are
            // skipped without using up a number.
            int approvalCount = 1;
            for (ApprovalData2.ApprovalLevel bean : applyLeader.listApprover()) {
                // A single level with no approvers aborts the whole submission, even if other
                // levels are filled.
                if (bean.getApprovalList() == null || bean.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData data : bean.getApprovalList()) {
                    if (!TextUtils.isEmpty(data.getId())) {
                        ApproveEntity approve = new ApproveEntity();
                        approve.setApproveId(data.getId());
                        approve.setApproveOrder(approvalCount);
                        approve.setApprovalLevel(bean.getApprovalLevel());
                        approvalCount++;
                        approvalList.add(approve);
                    }
                }
            }
        }

        // When approvalType is not "0", approvalList stays empty and the request carries only the
        // copy recipients.
        CommonReq commonReq = new CommonReq();
        commonReq.setType("waichu");
        commonReq.setCcList(applyLeader.listCopyer());
        commonReq.setApproveList(approvalList);

        CommonContent commonContent = new CommonContent();
        commonContent.setStart(startTime);
        commonContent.setEnd(endTime);
        commonContent.setDuration(time);
        commonContent.setReason(reason);

        commonReq.setContent(commonContent);

        // The request is sent as an edit only for a known id that is not being resubmitted.
        // Otherwise a new record is created, even when the form was prefilled.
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
        // Called after super.onDestroy. Once unregistered, later events can no longer reach
        // applyLeader.
        EventBus.getDefault().unregister(this);
    }

    //查询时间
    private void queryOverTime() {

        // The query returns silently until both times are set, so picking the first time does
        // nothing and picking the second one triggers the duration lookup.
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
            public void listDictionayType(List<DictionaryData> groups) {

            }

            @Override
            public void workDetail(WorkData data) {

            }

            @Override
            public void overWorkTime(String time) {
                // The server-computed duration overwrites anything the user typed into etTime.
                etTime.setText(time);
            }

            @Override
            public void listMyBusinesstrip(List<ApprovalDetailData> groups) {

            }

            @Override
            public void getremain(String remain) {

            }
        }).leaveGoOutDuration(startTime, endTime);

    }


    /**
     * All three clickable views are routed through this single handler by view id.
     */
    @OnClick({R.id.btn_bottom, R.id.tv_end_time, R.id.tv_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_end_time:
                // The picker opens preset to the current end text, parsed as "yyyy-MM-dd HH:mm".
                // In the callback the year, the month-day part reformatted from "MM月dd日" to
                // "MM-dd", and d after a space are joined into the new text, and then the duration
                // is recomputed.
                new CalendarPopupWindow(GoOuteApplyActivity.this).builder()
                        .setTime(tvEndTime.getText().toString(), "yyyy-MM-dd HH:mm")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String y, String m, String d) {
                                tvEndTime.setText(y + "-" + DateUtil.formatDate(m, "MM月dd日", "MM-dd") + " " + d);
                                queryOverTime();
                            }
                        })
                        .show();
                break;
            case R.id.tv_start_time:
                // Mirrors the end-time branch but writes the start field. Either change re-runs
                // queryOverTime, so the duration always reflects the latest pair.
                new CalendarPopupWindow(GoOuteApplyActivity.this).builder()
                        .setTime(tvStartTime.getText().toString(), "yyyy-MM-dd HH:mm")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String y, String m, String d) {
                                tvStartTime.setText(y + "-" + DateUtil.formatDate(m, "MM月dd日", "MM-dd") + " " + d);
                                queryOverTime();
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void getDetail(CommonData data) {
        // Called back after commonDetail. It fills every field that checkData later reads, so an
        // unchanged record can be resubmitted directly.
        etReason.setText(StringUtil.textString(data.getContent().getReason()));
        // Stored times include seconds. They are cut to "yyyy-MM-dd HH:mm" so they match the
        // pattern the calendar picker is given.
        tvEndTime.setText(DateUtil.formatDate(data.getContent().getEnd(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        tvStartTime.setText(DateUtil.formatDate(data.getContent().getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        etTime.setText(StringUtil.textString(data.getContent().getDuration()));
    }

    @Override
    public void getCommonList(List<CommonData> list) {

    }
}
