/*
 * Fills in and submits a missed clock-in correction request together with its approvers and copy
 * recipients. initView fills the user name and any date passed in the intent, then asks
 * ApprovePresenter for the approval setup, which sets approvalType and fills ApplyLeader. onResume
 * loads the default missed shift and uses its time only if none is set yet. EventBus events tagged
 * with start place "1" add or remove approvers and copy recipients in ApplyLeader. checkData
 * validates the inputs, collects the approvers when approvalType is "0" and submits the request
 * through CommonPresenter.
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
 * @description: 补卡申请
 **/
public class ReClockInApplyFragment extends BaseFragment<CommonPresenter> implements CommonView {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * The field named tvTime is bound to the tv_clock_in view; it holds the correction time that
     * is picked, validated and submitted.
     */
    @BindView(R.id.tv_clock_in)
    TextView tvTime;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.ll_queka_time)
    LinearLayout llQuekaTime;
    @BindView(R.id.tv_queka_time)
    TextView tvQuekaTime;

    private static final String ARGUMENT_LIST = "bean";
    PickerItem bean;
    String detailId;
    boolean isAgain;

    /**
     * Starts as "", so until getApprovalLevel answers, checkData gathers no approvers and submits
     * an empty approve list.
     */
    private String approvalType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static ReClockInApplyFragment newInstance(PickerItem bean) {
        ReClockInApplyFragment fragment = new ReClockInApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {

        btnBottom.setText("确认申请");

        // Registration makes onProjectEvent receive the ApplyLeader selection events on the main
        // thread.
        EventBus.getDefault().register(this);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Caps the reason at 200 characters.
        EditTextUtil.setEditTextLengthLimit(etReason, 200);
        // A date passed in by the caller takes precedence over the default shift time loaded in
        // onResume.
        String time = IntentUtil.getInstance().getString(Config.IntentKey.DATE, activity);
        if(!TextUtils.isEmpty(time)){
            tvTime.setText(time);
        }

        tvUserName.setText(MyApplication.getApplication().getLoginInfo().getName());

        detailId = IntentUtil.getInstance().getString(activity);
        isAgain = IntentUtil.getInstance().getBoolean(activity);

        // startPlace 1 matches the "1" that onProjectEvent requires, so only selection events for
        // this screen reach applyLeader.
        applyLeader.startPlace = 1;//定义是补卡
        ApprovePresenter presenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 approvalData) {
                // approvalType must be stored before checkData runs, because it decides whether
                // the approvers chosen in applyLeader are sent.
                approvalType = StringUtil.textString(approvalData.getApprovalType());
                applyLeader.setCopyer(approvalData.getCc(), StringUtil.textString(approvalData.getAllowCc()));
                applyLeader.setApproval(approvalData.getApprovalLevelList(),
                        StringUtil.textString(approvalData.getApprovalType()), StringUtil.textString(approvalData.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> approvalDataList) {


            }
        });
        // Requests the approval setup for the "buka" type, the same type checkData puts on the
        // request.
        presenter.getApprovalLevel("", "buka");
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new presenter and request are made on every resume. The missed-shift line is always
        // refreshed, while tvTime is filled only when it is still empty, so a time the user picked
        // or received through the intent is kept.
        ReClockInPresenter presenter = new ReClockInPresenter(activity, new ReClockInView() {
            @Override
            public void getDefaultData(ReClockInDetailData data) {

                llQuekaTime.setVisibility(View.VISIBLE);
                tvQuekaTime.setText("补卡班次：" + data.getClockTime() + " " + data.getClockTimeStr());
                if(StringUtil.isEmpty(tvTime.getText().toString().trim())){
                    tvTime.setText(data.getClockTime());
                }
            }
        });
        presenter.reClockDefaultData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew entity) {

        // All three branches need start place "1". Type 12 sets the chosen copy recipients, type
        // 13 the chosen approvers for one level, and type 11 removes one person.
        if (entity.getType() == 12
                && StringUtil.textString(entity.getStartPlace()).equals("1")) { //抄送人选择回调信息
            applyLeader.setCopyerChoose(entity.getItems());
        } else if (entity.getType() == 11
                && StringUtil.textString(entity.getStartPlace()).equals("1")) {
            // For removals, usePlace 0 targets the copy list and 1 targets the given approval
            // level; any other value is ignored.
            if (entity.getUsePlace() == 0){
                applyLeader.removeCopyer(entity.getStaffData()); //抄送人删除回调信息
            }else if (entity.getUsePlace() == 1){
                applyLeader.removeApproval(entity.getStaffData(), entity.getApprovalLevel()); //审批人删除回调信息
            }
        } else if (entity.getType() == 13
                && StringUtil.textString(entity.getStartPlace()).equals("1")) {
            //审批人选择回调信息
            applyLeader.setApprovalChoose(entity.getItems(), entity.getApprovalLevel());
        }

    }


    @OnClick({R.id.tv_clock_in, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clock_in:
                CalendarPopupWindow window = new CalendarPopupWindow(activity);
                // The current text is parsed with "yyyy-MM-dd HH:mm". The callback rebuilds it as
                // year, "-", the day converted from "MM月dd日" to "MM-dd", a space, then time, so
                // the result must stay in that pattern.
                window.builder().setTime(tvTime.getText().toString(), "yyyy-MM-dd HH:mm").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String day, String time) {
                        tvTime.setText(year + "-" + DateUtil.formatDate(day, "MM月dd日","MM-dd") + " " + time);
                    }
                }).show();

                break;
            case R.id.btn_bottom:
                checkData();
                break;
        }
    }

    private void checkData() {

        // Checks run in order and stop at the first failure: time present, date not past today,
        // reason present, and every approval level filled.
        String time = tvTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            toastError("请选择补卡时间");
            return;
        }

        // Only a comparison result of 3 blocks submission. The value format10DateStr derives from
        // the picked time is compared with today's date in "yyyy-MM-dd".
        int flag = DateUtil.timeFormatCompare(DateUtil.getNowTimeFormat("yyyy-MM-dd"), DateUtil.format10DateStr(time), "yyyy-MM-dd");
        if (flag == 3) {
            toastError("补卡时间应在当天及当天之前");
            return;
        }

        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            toastError("请输入补卡原因");
            return;
        }


        List<ApproveEntity> approveList = new ArrayList<>();
        // When approvalType is anything other than "0", approveList stays empty and only the copy
        // list and content are sent.
        if (approvalType.equals("0")) {//如果是选择审批人自定义的
            // order counts across all levels. For example, two staff in the first level and one in
            // the second get orders 1, 2 and 3, each tagged with its own level; staff with an
            // empty id are skipped and use up no number.
            int order = 1;
            for (ApprovalData2.ApprovalLevel level : applyLeader.listApprover()) {
                // A single level with a null or empty list aborts the whole submission, even if
                // earlier levels were valid.
                if (level.getApprovalList() == null || level.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                List<StaffData> staffList = level.getApprovalList();
                for (StaffData data : staffList) {
                    if (!TextUtils.isEmpty(data.getId())) {
                        ApproveEntity entity = new ApproveEntity();
                        entity.setApproveId(data.getId());
                        entity.setApproveOrder(order);
                        entity.setApprovalLevel(level.getApprovalLevel());
                        order++;
                        approveList.add(entity);
                    }
                }
            }
        }

        CommonReq req = new CommonReq();
        req.setType("buka");
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(approveList);
        CommonContent content = new CommonContent();
        // The clock time is sent exactly as the text view shows it, in the "yyyy-MM-dd HH:mm" form
        // the calendar picker writes.
        content.setClockTime(time);
        content.setReason(reason);
        req.setContent(content);
        // The request is handed to CommonPresenter; this fragment's CommonView callbacks do
        // nothing with any result.
        mPresenter.commonApply(req);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    public void getCommonList( List<CommonData> list) {

    }

    @Override
    public void getDetail(CommonData detail) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_staff_reclockin;
    }
}
