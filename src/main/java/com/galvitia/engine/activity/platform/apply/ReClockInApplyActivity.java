/*
 * Runs a "buka" request form. It fills in the signed-in user's name and an optional preset time
 * from the intent. When a record id is passed, it loads that record through
 * CommonPresenter.commonDetail into getDetail. Two more presenters load the approval flow into the
 * ApplyLeader widget and a default clock entry, and EventBus events from the approver and
 * copy-recipient pickers update the same widget. The time view opens a calendar picker. The bottom
 * button runs checkData, which validates the input, builds an ordered approver list, and either
 * creates a request or edits the loaded one.
 */
package com.galvitia.engine.activity.platform.apply;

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

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.clockin.ReClockInDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.ReClockInPresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.ReClockInView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.leader.ApplyLeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 补卡申请
 */
public class ReClockInApplyActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {
    /**
     * Bound to tv_clock_in. Its text is sent unchanged as the request's clock time.
     */
    @BindView(R.id.tv_clock_in)
    TextView tvTime;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_queka_time)
    LinearLayout llQuekaTime;
    @BindView(R.id.tv_queka_time)
    TextView tvQuekaTime;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    /**
     * Approval flow type from the server, empty until getApprovalLevel answers. Only "0" makes
     * checkData collect approvers, so a submit before that answer sends an empty approver list.
     */
    private String approvalType = "";
    /**
     * Record id from the intent. When non-empty, the form loads that record, and unless isAgain is
     * set, submits as an edit of it.
     */
    String detailId;
    /**
     * When true, a loaded record is sent as a new application rather than an edit of detailId.
     */
    boolean isAgain;
    /**
     * Controls whether the default-data callback may overwrite tvTime. It is cleared when the
     * intent supplies a date or a record id, so the later default answer does not replace those
     * values.
     */
    boolean isSetData = true;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_reclockin;
    }

    @Override
    protected CommonPresenter createPresenter() {
        // The activity is both context and CommonView, so detail results come back through
        // getDetail.
        return new CommonPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("申请补卡");
        btnBottom.setText("确认申请");
        EventBus.getDefault().register(this);
        // Pans the window for the soft keyboard instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Limits the reason to 200 characters.
        EditTextUtil.setEditTextLengthLimit(etReason, 200);

        String date = IntentUtil.getInstance().getString(Config.IntentKey.DATE, activity);
        if (!TextUtils.isEmpty(date)) {
            tvTime.setText(date);
            //如果传过来了日期，则不自动带出日期
            isSetData = false;
        }

        tvUserName.setText(MyApplication.getApplication().getLoginInfo().getName());
        // Reads the default-key string and boolean extras. An empty id means a fresh request.
        detailId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);
        if (!TextUtils.isEmpty(detailId)) {
            isSetData = false;
            mPresenter.commonDetail(detailId);
        }

        //获取审批流和抄送人
        ApprovePresenter presenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 approvalData) {
                // Stored so checkData can decide whether approvers must be chosen per level.
                approvalType = StringUtil.textString(approvalData.getApprovalType());
                applyLeader.setCopyer(approvalData.getCc(), StringUtil.textString(approvalData.getAllowCc()));
                applyLeader.setApproval(approvalData.getApprovalLevelList(), StringUtil.textString(approvalData.getApprovalType()),
                        StringUtil.textString(approvalData.getAllowCc()));
            }
        });
        // Asks for the flow of the "buka" type, the same type string checkData puts on the
        // request.
        presenter.getApprovalLevel("", "buka");

        //获取补卡默认数据
        ReClockInPresenter clockInPresenter = new ReClockInPresenter(activity, new ReClockInView() {
            @Override
            public void getDefaultData(ReClockInDetailData data) {
                // The default entry always shows on its own line. Only the tvTime update depends
                // on isSetData.
                llQuekaTime.setVisibility(View.VISIBLE);
                tvQuekaTime.setText("补卡班次：" + data.getClockTime() + " " + data.getClockTimeStr());
                if (isSetData) {
                    tvTime.setText(data.getClockTime());
                }
            }
        });
        clockInPresenter.reClockDefaultData();
    }

    /**
     * Runs on the main thread because every branch changes ApplyLeader's views. Unmatched types
     * are ignored, and so is type 11 with a usePlace other than 0 or 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew entity) {
        if (entity.getType() == 12) {
            applyLeader.setCopyerChoose(entity.getItems());
        } else if (entity.getType() == 11) {
            if (entity.getUsePlace() == 0) {
                applyLeader.removeCopyer(entity.getStaffData());
            } else if (entity.getUsePlace() == 1) {
                applyLeader.removeApproval(entity.getStaffData(), entity.getApprovalLevel());
            }
        }
        //选择审批人
        else if (entity.getType() == 13) {
            applyLeader.setApprovalChoose(entity.getItems(), entity.getApprovalLevel());
        }
    }

    private void checkData() {
        // The checks run in order and stop at the first failure, showing a toast: time present,
        // time not after today, reason present.
        String timeStr = tvTime.getText().toString();
        if (TextUtils.isEmpty(timeStr)) {
            toastError("请选择补卡时间");
            return;
        }
        String currentDay = DateUtil.getNowTimeFormat("yyyy-MM-dd");
        // Compares at day precision, both sides formatted as yyyy-MM-dd. A result of 3 is rejected
        // with the not-after-today message.
        if (DateUtil.timeFormatCompare(currentDay, DateUtil.format10DateStr(timeStr), "yyyy-MM-dd") == 3) {
            toastError("补卡时间应在当天及当天之前");
            return;
        }
        String content = etReason.getText().toString();
        if (TextUtils.isEmpty(content)) {
            toastError("请输入补卡原因");
            return;
        }
        //审批流
        List<ApproveEntity> approveList = new ArrayList<>();
        if (approvalType.equals("0")) {
            // The order index runs across all levels. Example: level one has staff A and B, level
            // two has C, so they get orders 1, 2, 3, each tagged with its own level.
            int index = 1;
            List<ApprovalData2.ApprovalLevel> listApprove = applyLeader.listApprover();
            for (ApprovalData2.ApprovalLevel approver : listApprove) {
                // Any level with no chosen approver blocks the submit.
                if (approver.getApprovalList() == null || approver.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData staff : approver.getApprovalList()) {
                    // Staff with an empty id are skipped and do not use up an order number.
                    if (!TextUtils.isEmpty(staff.getId())) {
                        ApproveEntity entity = new ApproveEntity();
                        entity.setApproveId(staff.getId());
                        entity.setApproveOrder(index);
                        entity.setApprovalLevel(approver.getApprovalLevel());
                        index++;
                        approveList.add(entity);
                    }
                }
            }
        }
        CommonReq reqEntity = new CommonReq();
        reqEntity.setType("buka");
        reqEntity.setCcList(applyLeader.listCopyer());
        //审批人
        reqEntity.setApproveList(approveList);
        CommonContent content1 = new CommonContent<>();
        content1.setClockTime(timeStr);
        content1.setReason(content);
        reqEntity.setContent(content1);
        // A new request is created when there is no record id or isAgain is set. Otherwise the
        // existing record is edited by id.
        if (TextUtils.isEmpty(detailId) || isAgain) {
            mPresenter.commonApply(reqEntity);
        } else {
            reqEntity.setId(detailId);
            mPresenter.commonEdit(reqEntity);
        }
    }

    @OnClick({R.id.tv_clock_in, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clock_in:
                //选择时间
                CalendarPopupWindow calendarPopupWindow = new CalendarPopupWindow(this);
                // The picker opens at the current time text, read as "yyyy-MM-dd HH:mm".
                calendarPopupWindow.builder().setTime(tvTime.getText().toString(), "yyyy-MM-dd HH:mm")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                // Rebuilds the text as year, "-", the date converted from "MM月dd日"
                                // to "MM-dd", a space, then the picker's time string.
                                tvTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd") + " " + time);
                            }
                        }).show();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            default:
                break;
        }
    }

    @Override
    public void getDetail(CommonData data) {
        // The reason and time replace any intent date. The stored clock time is converted from
        // "yyyy-MM-dd HH:mm:ss" to the minute format the picker reads.
        etReason.setText(StringUtil.textString(data.getContent().getReason()));
        tvTime.setText(DateUtil.formatDate(data.getContent().getClockTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void getCommonList(List<CommonData> list) {

    }
}
