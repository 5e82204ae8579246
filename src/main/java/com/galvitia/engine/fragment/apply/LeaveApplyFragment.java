/*
 * Drives a leave request form: the user picks a leave type from a dictionary list, sets start and
 * end times in a calendar popup, enters a duration and a reason, then submits. Leave types come
 * from WorkPresenter.listLeaveType and the approval flow for "qingjia" comes from
 * ApprovePresenter. Each time a start or end time is set and both are filled,
 * WorkPresenter.leaveDuration is asked for a duration, which is written into the duration field.
 * Approver and copy-recipient edits arrive as EventBus events that update the ApplyLeader widget.
 * On submit, checkData checks the fields in order and sends one CommonReq through
 * CommonPresenter.commonApply.
 */
package com.galvitia.engine.fragment.apply;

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

import com.galvitia.common.adapter.MySelectorAdapter;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.model.PickerItem;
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

/**
 * 请假申请
 */

public class LeaveApplyFragment extends BaseFragment<CommonPresenter> implements CommonView {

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
     * Most recently built selector dialog. The confirm and cancel listeners created in initDialog
     * read this field when clicked, so it must point at the dialog they belong to before it is
     * shown.
     */
    CommonBOTTOMDialog diolog2;

    private static final String ARGUMENT_LIST = "bean";
    PickerItem bean;
    boolean isAgain;
    String detailId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on newInstance having set the arguments; getArguments returns null for a
        // fragment built without them.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static LeaveApplyFragment newInstance(PickerItem bean) {
        LeaveApplyFragment fragment = new LeaveApplyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_leave_apply;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    /**
     * Leave types from the server. This stays null until listLeaveType answers, and initDialog
     * refuses to open while it is null.
     */
    List<DictionaryData> typeList;
    /**
     * Last confirmed leave type. It is handed back to the adapter so a reopened dialog starts with
     * that entry selected.
     */
    DictionaryData workType;

    @Override
    protected void initView() {
        btnBottom.setText("立即申请");
        EventBus.getDefault().register(this);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        detailId = IntentUtil.getInstance().getString(activity);
        isAgain = IntentUtil.getInstance().getBoolean(activity);

        // Fetched at startup so the type list is usually ready by the time the type row is tapped.
        getLeaveType();

        EditTextUtil.setEditTextLengthLimit(etReason, 500);
        etTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the text inside this watcher runs afterTextChanged again. The second
                // pass finds nothing left to change, so the recursion stops after one extra call.
                String temp = StringUtil.textString(etTime.getText().toString());
                //判断第一个是否是小数点
                if (temp.startsWith(".")) {
                    if (temp.length() > 3) {//小数部分超过两位
                        temp = StringUtil.strToDoubleStr("0" + temp);
                    } else {
                        temp = "0" + temp;//否则添加前缀
                    }
                    etTime.setText(temp);
                    etTime.setSelection(etTime.getText().toString().trim().length());
                } else {
                    // Example: "1.234" splits into "1" and "234", so the three-digit fraction goes
                    // through strToDoubleStr. "1." splits into a single element because Java drops
                    // the trailing empty piece, so a half-typed value is not touched.
                    String[] tempArr = temp.split("\\.");
                    if (tempArr.length == 2) {
                        if (tempArr[1].length() > 2) {
                            // This reads the raw field text rather than temp, so whatever
                            // StringUtil.textString changed is not what gets reformatted here.
                            String tempNew = StringUtil.strToDoubleStr(etTime.getText().toString());
                            etTime.setText(tempNew);
                            etTime.setSelection(tempNew.length());
                        }
                    }
                }
            }
        });

        // Tags this widget's events with place 1. onProjectEvent ignores any event whose start
        // place is not "1".
        applyLeader.startPlace = 1;
        // The callback stores approvalType, which checkData reads. Until it arrives, approvalType
        // is "" and no approver list is built on submit.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 bean) {
                approvalType = StringUtil.textString(bean.getApprovalType());
                applyLeader.setCopyer(bean.getCc(), StringUtil.textString(bean.getAllowCc()));
                applyLeader.setApproval(bean.getApprovalLevelList(), StringUtil.textString(bean.getApprovalType()), StringUtil.textString(bean.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> list) {
            }
        }).getApprovalLevel("", "qingjia");

    }

    /**
     * Each call creates a new WorkPresenter whose only effective callback stores the list.
     * initDialog calls this again when the list is still null.
     */
    private void getLeaveType() {
        new WorkPresenter(activity, new WorkView() {
            @Override
            public void workDetail(WorkData bean) {

            }

            @Override
            public void overWorkTime(String time) {

            }

            @Override
            public void listDictionayType(List<DictionaryData> list) {
                typeList = list;
            }

            @Override
            public void listMyBusinesstrip(List<ApprovalDetailData> list) {

            }

            @Override
            public void getremain(String time) {

            }
        }).listLeaveType();
    }

    /**
     * Approval mode from the server. Only "0" makes checkData require and collect an approver for
     * every level.
     */
    private String approvalType = "";

    /**
     * Events are handled only when their start place is "1". Type 12 replaces the chosen copy
     * recipients, type 11 removes one person, and type 13 sets the approvers chosen for one level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew eventBusEntity) {
        if (eventBusEntity.getType() == 12 && StringUtil.textString(eventBusEntity.getStartPlace()).equals("1")) {
            applyLeader.setCopyerChoose(eventBusEntity.getItems());
        } else if (eventBusEntity.getType() == 11 && StringUtil.textString(eventBusEntity.getStartPlace()).equals("1")) {
            // usePlace 0 removes the person from the copy list and 1 removes them from the given
            // approval level. Any other value does nothing.
            if (eventBusEntity.getUsePlace() == 0) {
                applyLeader.removeCopyer(eventBusEntity.getStaffData());
            } else if (eventBusEntity.getUsePlace() == 1) {
                applyLeader.removeApproval(eventBusEntity.getStaffData(), eventBusEntity.getApprovalLevel());
            }
        } else if (eventBusEntity.getType() == 13 && StringUtil.textString(eventBusEntity.getStartPlace()).equals("1")) {
            applyLeader.setApprovalChoose(eventBusEntity.getItems(), eventBusEntity.getApprovalLevel());
        }
    }

    /**
     * Stops at the first failed check with a toast, except for an empty reason, which shakes the
     * field instead. Nothing is sent unless every check passes.
     */
    private void checkData() {
        String type = tvType.getText().toString();
        if (TextUtils.isEmpty(type)) {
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
        String duration = etTime.getText().toString().trim();
        // A zero or negative value is rejected, so "0" and "0.00" both fail here.
        if (StringUtil.strToDouble(duration) <= 0) {
            toastError("请假时长不能小于0");
            return;
        }
        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            etReason.setShakeAnimation();
            return;
        }
        List<ApproveEntity> approveList = new ArrayList<>();
        // In any mode other than "0", approveList stays empty and only the copy list and content
        // go to the server.
        if (approvalType.equals("0")) {
            // The order runs on across levels. Example: level A with two approvers and level B
            // with one gives orders 1, 2 and 3.
            int i = 1;
            for (ApprovalData2.ApprovalLevel data : applyLeader.listApprover()) {
                // A single level with a null or empty approver list aborts the whole submit.
                if (data.getApprovalList() == null || data.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                } else {
                    for (StaffData s : data.getApprovalList()) {
                        // Staff with an empty id are skipped and do not use up an order number.
                        if (!TextUtils.isEmpty(s.getId())) {
                            ApproveEntity entity = new ApproveEntity();
                            entity.setApproveId(s.getId());
                            entity.setApproveOrder(i);
                            entity.setApprovalLevel(data.getApprovalLevel());
                            ++i;
                            approveList.add(entity);
                        }
                    }
                }
            }
        }
        CommonReq req = new CommonReq();
        req.setType("qingjia");
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(approveList);

        CommonContent content = new CommonContent();
        content.setType(type);
        content.setStart(startTime);
        content.setEnd(endTime);
        content.setDuration(duration);
        content.setReason(reason);
        req.setContent(content);

        // mPresenter is the CommonPresenter from createPresenter, with this fragment as its
        // CommonView.
        mPresenter.commonApply(req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus does not keep delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty: this form reads no detail or list from CommonPresenter.
     */
    @Override
    public void getDetail(CommonData bean) {

    }

    @Override
    public void getCommonList(List<CommonData> list) {

    }

    /**
     * Returns quietly until both times are set. The server then works out the duration from the
     * two time strings.
     */
    private void queryOverTime() {
        String startDate = tvStartTime.getText().toString();
        if (TextUtils.isEmpty(startDate)) {
            return;
        }
        String endDate = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(endDate)) {
            return;
        }

        new WorkPresenter(activity, new WorkView() {
            @Override
            public void workDetail(WorkData bean) {

            }

            @Override
            public void overWorkTime(String time) {
                // Writing the result into etTime also runs the decimal watcher, so the server
                // value is reformatted like typed input.
                etTime.setText(time);
            }

            @Override
            public void listDictionayType(List<DictionaryData> list) {

            }

            @Override
            public void listMyBusinesstrip(List<ApprovalDetailData> list) {

            }

            @Override
            public void getremain(String time) {

            }
        }).leaveDuration(startDate, endDate);

    }

    @OnClick({R.id.tv_type, R.id.tv_start_time, R.id.tv_end_time, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // Tag 0 marks the leave-type dialog, so the confirmed choice is stored in
                // workType.
                initDialog("请假类型", tvType, 0, typeList, workType);
                break;
            case R.id.tv_start_time:
                CalendarPopupWindow popupWindow = new CalendarPopupWindow(activity);
                // Hands the current text back so the picker opens at it. The chosen day is turned
                // from "MM月dd日" into "MM-dd", with year before it and time after it.
                popupWindow.builder().setTime(tvStartTime.getText().toString(), "yyyy-MM-dd HH:mm").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String day, String time) {
                        tvStartTime.setText(year + "-" + DateUtil.formatDate(day, "MM月dd日", "MM-dd") + " " + time);
                        // The duration is recomputed after every time change, but only once both
                        // times are filled.
                        queryOverTime();
                    }
                }).show();
                break;
            case R.id.tv_end_time:
                CalendarPopupWindow popupWindow2 = new CalendarPopupWindow(activity);
                // Uses the same "yyyy-MM-dd HH:mm" text format as the start time, so both strings
                // reach leaveDuration in one shape.
                popupWindow2.builder().setTime(tvEndTime.getText().toString(), "yyyy-MM-dd HH:mm").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String day, String time) {
                        tvEndTime.setText(year + "-" + DateUtil.formatDate(day, "MM月dd日", "MM-dd") + " " + time);
                        queryOverTime();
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

    /**
     * Builds a bottom dialog with a single-choice list. On confirm, the chosen name is written to
     * textview and, for names containing "调休", the remaining-hours row is shown or hidden.
     */
    private void initDialog(String title, TextView textview, int tag, List<DictionaryData> s, DictionaryData selectedType) {
        // With no list yet, the user gets a wait message and a new fetch is started. The dialog
        // opens only on a later tap.
        if (s == null) {
            MyToast.normalWithoutIconSquare("请稍后");
            getLeaveType();
            return;
        }
        MySelectorAdapter mySelectorAdapter2 = new MySelectorAdapter();
        mySelectorAdapter2.setCompareName(true);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_overwork_details, null);
        RecyclerView recyclerview = inflate.findViewById(R.id.recyclerview);
        TextView tvConfirm = inflate.findViewById(R.id.tv_confirm);
        TextView tvCancle = inflate.findViewById(R.id.tv_cancle);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, so confirming with nothing selected just closes
                // it.
                diolog2.dismiss();
                if (mySelectorAdapter2.getTitle() != null) {
                    // Only these types query the remaining hours. Any other choice hides the row
                    // straight away.
                    if (mySelectorAdapter2.getTitle().getName().contains("调休")) {
                        new WorkPresenter(activity, new WorkView() {
                            @Override
                            public void workDetail(WorkData bean) {

                            }

                            @Override
                            public void overWorkTime(String time) {

                            }

                            @Override
                            public void listDictionayType(List<DictionaryData> list) {

                            }

                            @Override
                            public void listMyBusinesstrip(List<ApprovalDetailData> list) {

                            }

                            @Override
                            public void getremain(String time) {
                                // An empty answer hides the row instead of showing a blank figure.
                                if (!StringUtil.isEmpty(time)) {
                                    llTiaoxiuTime.setVisibility(View.VISIBLE);
                                    tvTiaoxiuTime.setText(String.format("剩余可调休时长%sH", StringUtil.textString(time)));
                                } else {
                                    llTiaoxiuTime.setVisibility(View.GONE);
                                }
                            }
                        }).getremain();
                    } else {
                        llTiaoxiuTime.setVisibility(View.GONE);
                    }

                    // Runs whether or not the remaining-hours query is still pending, so the type
                    // text updates at once.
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
        // Assigned before show, and before any click can reach the listeners above that dismiss
        // through this field.
        diolog2 = new CommonBOTTOMDialog(activity, inflate, false);
        recyclerview.setAdapter(mySelectorAdapter2);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // selectedType, here the last confirmed type, lets the adapter mark the earlier choice.
        mySelectorAdapter2.initData(activity, s, selectedType);
        diolog2.show();
    }

}
