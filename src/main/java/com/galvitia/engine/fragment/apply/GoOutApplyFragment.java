/*
 * Builds and sends a new going-out request. While the view is set up, it asks ApprovePresenter for
 * the approval setup of type "waichu". The reply fills approvalType and the ApplyLeader. EventBus
 * events tagged with start place "1" then add or remove copy recipients and approvers on that
 * ApplyLeader. Picking either time through CalendarPopupWindow asks WorkPresenter for the duration
 * once both times are set, and the answer fills etTime. The bottom button runs checkData, which
 * reads the four fields, approvalType and the ApplyLeader lists into a CommonReq for
 * CommonPresenter.commonApply.
 */
package com.galvitia.engine.fragment.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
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
 * 外出申请（"发起提交" tab of GoOutActivity）: start and end time, the duration worked out by the
 * server, the reason and the approvers; it is sent as a new "waichu" record through
 * CommonPresenter. Editing or resubmitting a record is GoOuteApplyActivity.
 */
public class GoOutApplyFragment extends BaseFragment<CommonPresenter> implements CommonView {

    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.et_reason)
    ClearEditText etReason;
    /**
     * queryOverTime writes the server's duration here; checkData refuses to send while its value
     * is not above zero.
     */
    @BindView(R.id.et_time)
    TextView etTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    /**
     * Argument key shared by newInstance, which stores the PickerItem, and onCreate, which reads
     * it back.
     */
    private static final String ARGUMENT_LIST = "bean";
    PickerItem bean;

    /**
     * Only "0" lets checkData send approvers the user picked. It stays empty until
     * getApprovalLevel answers.
     */
    private String approvalType = "";

    /**
     * The layout must contain every id bound above, or Butter Knife raises an error when binding.
     */
    @Override
    protected int getLayoutView() {
        return R.layout.activity_goout_apply;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance: a fragment created without arguments gets null from
        // getArguments() and this line throws NullPointerException.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    /**
     * Use this rather than the bare constructor, so the PickerItem survives fragment re-creation
     * through the arguments Bundle.
     */
    public static GoOutApplyFragment newInstance(PickerItem bean) {
        GoOutApplyFragment fragment = new GoOutApplyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        btnBottom.setText("立即申请");
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // ADJUST_PAN shifts the host activity's window instead of resizing it when the keyboard
        // opens. The setting applies to the whole activity, not only to this fragment.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The reason field accepts at most 500 characters.
        EditTextUtil.setEditTextLengthLimit(etReason, 500);
        // Start place 1 tags the picker events of this form; events of other screens are ignored.
        applyLeader.startPlace = 1;
        // The presenter is created for this one call; the list callback stays empty because only
        // getApprovalLevel is requested.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                // approvalType is stored before the leader is filled. Until this reply arrives it
                // stays empty, and checkData sends no approvers.
                approvalType = StringUtil.textString(data.getApprovalType());
                applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
                // Copy recipients are set first, then the approval levels; both use the same
                // allowCc flag.
                applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()), StringUtil.textString(data.getAllowCc()));
            }
        }).getApprovalLevel("", "waichu");
    }

    /**
     * Delivered on the main thread, so the handler can change ApplyLeader views directly. Events
     * arrive only between the register in initView and the unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        if (event.getType() == 12 && StringUtil.textString(event.getStartPlace()).equals("1")) {//抄送人
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11 && StringUtil.textString(event.getStartPlace()).equals("1")) {//移除抄送或审批人
            // usePlace 0 removes a copy recipient and 1 removes an approver from the given level;
            // any other value does nothing.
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
     * Checks stop at the first failure; the request is sent only when every check passes.
     */
    private void checkData() {
        // Start and end times are checked only for being non-empty; their format comes from the
        // picker in onViewClicked.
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
        // Refused when StringUtil.strToDouble gives 0 or less for the trimmed text.
        if (StringUtil.strToDouble(time) <= 0) {
            toastError("外出时长不能小于0");
            return;
        }
        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            // An empty reason shakes the field instead of showing a toast.
            etReason.setShakeAnimation();
            return;
        }
        List<ApproveEntity> approvalList = new ArrayList<>();
        // For any other approvalType, including the empty value before getApprovalLevel answers,
        // approvalList stays empty and is sent empty.
        if (approvalType.equals("0")) {
            // The order keeps counting across levels.
            int approvalCount = 1;
            for (ApprovalData2.ApprovalLevel level : applyLeader.listApprover()) {
                // One level without approvers stops the whole submission, even when the other
                // levels are complete.
                if (level.getApprovalList() == null || level.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData data : level.getApprovalList()) {
                    // Entries with an empty id are skipped and use up no order number. Level 1
                    // holding A, a blank entry and B, then level 2 holding C, gives A=1, B=2, C=3.
                    if (!TextUtils.isEmpty(data.getId())) {
                        ApproveEntity approve = new ApproveEntity();
                        approve.setApproveId(data.getId());
                        approve.setApproveOrder(approvalCount);
                        approve.setApprovalLevel(level.getApprovalLevel());
                        approvalCount++;
                        approvalList.add(approve);
                    }
                }
            }
        }

        CommonReq commonReq = new CommonReq();
        // "waichu" matches the type passed to getApprovalLevel in initView.
        commonReq.setType("waichu");
        // Copy recipients are taken as ApplyLeader holds them, with no check of their own, so an
        // empty list is sent as is.
        commonReq.setCcList(applyLeader.listCopyer());
        commonReq.setApproveList(approvalList);

        // The duration is sent as the trimmed etTime text; start and end are sent in the
        // yyyy-MM-dd HH:mm form the picker writes.
        CommonContent commonContent = new CommonContent();
        commonContent.setStart(startTime);
        commonContent.setEnd(endTime);
        commonContent.setDuration(time);
        commonContent.setReason(reason);
        commonReq.setContent(commonContent);

        // Reached only when every check above has passed.
        mPresenter.commonApply(commonReq);
    }

    /**
     * Supplies the CommonPresenter for this fragment, with the fragment itself as its CommonView.
     */
    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this fragment once it is destroyed; it pairs with the register
        // in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs after either time is picked, once both are filled: the server's duration fills etTime.
     */
    private void queryOverTime() {
        // Returns silently while either time is empty, so picking only the start leaves etTime as
        // it was.
        String startTime = tvStartTime.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            return;
        }
        String endTime = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            return;
        }
        // A new WorkPresenter is made on each call; only overWorkTime is used, and the other
        // callbacks stay empty.
        new WorkPresenter(activity, new WorkView() {
            @Override
            public void listDictionayType(List<DictionaryData> groups) {

            }

            @Override
            public void workDetail(WorkData data) {

            }

            @Override
            public void overWorkTime(String time) {
                // Overwrites any earlier duration, so the field follows the latest reply.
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
     * All three ids reach this one handler; the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.btn_bottom, R.id.tv_end_time, R.id.tv_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_end_time:
                // Opens the picker at the current end time, read with the pattern yyyy-MM-dd
                // HH:mm, the same form setText writes back.
                new CalendarPopupWindow(activity).builder()
                        .setTime(tvEndTime.getText().toString(), "yyyy-MM-dd HH:mm")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                // MM月dd日 becomes MM-dd, so the field reads back as yyyy-MM-dd HH:mm.
                                tvEndTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd") + " " + time);
                                // Every new end time re-queries the duration, which takes effect
                                // only if the start time is also set.
                                queryOverTime();
                            }
                        })
                        .show();
                break;
            case R.id.tv_start_time:
                new CalendarPopupWindow(activity).builder()
                        .setTime(tvStartTime.getText().toString(), "yyyy-MM-dd HH:mm")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                // Same format as the end time, so both fields read back with the
                                // pattern given to setTime.
                                tvStartTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd") + " " + time);
                                queryOverTime();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * CommonView callback this form does not use, since it only submits and reads no list.
     */
    @Override
    public void getCommonList(List<CommonData> list) {

    }

    /**
     * CommonView callback this form does not use, since it reads no detail.
     */
    @Override
    public void getDetail(CommonData data) {

    }
}
