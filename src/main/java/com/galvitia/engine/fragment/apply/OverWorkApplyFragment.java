/*
 * Collects and submits an overtime application. The user picks an overtime type and an accounting
 * method from bottom-sheet dialogs and a start and end time from calendar popups, and types a
 * reason. checkData then sends everything to CommonPresenter.commonApply under the type "jiaban".
 * Picking either time calls queryOverTime, which fills the duration from WorkPresenter once both
 * times are set. The approver and copy-recipient panel (applyLeader) is first filled from
 * ApprovePresenter in initView and then changed by EventBus events. Registration in initView is
 * paired with unregistration in onDestroy.
 */
package com.galvitia.engine.fragment.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.galvitia.engine.helper.DataHelper;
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
 * 加班申请
 */
public class OverWorkApplyFragment extends BaseFragment<CommonPresenter> implements
        CommonView {
    /**
     * Bundle key under which newInstance stores the PickerItem and onCreate reads it back.
     */
    private static final String ARGUMENT_LIST = "bean";
    String detailId;
    /**
     * Empty until the approval-level response arrives. checkData builds approver entries only when
     * this equals "0", so with any other value approveList goes out empty.
     */
    private String approvalType = "";
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_reason)
    ClearEditText etReason;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    /**
     * Holds the duration string written by queryOverTime. checkData parses it as a number and
     * rejects values at or below zero.
     */
    @BindView(R.id.et_time)
    TextView etTime;

    boolean isAgain;
    PickerItem bean;
    /**
     * One field shared by both selector dialogs. Each initDialog call replaces it, and the confirm
     * and cancel listeners read the field when clicked, so they dismiss the dialog created last.
     */
    CommonBOTTOMDialog diolog2;
    List<DictionaryData> overTimeTypeList;

    List<DictionaryData> payList;
    /**
     * Current selections from the two dialogs, passed back into initDialog so the list opens with
     * them preselected. Only checkMethod's id is submitted; the type sent is tvType's text.
     */
    DictionaryData workType;
    DictionaryData checkMethod;

    /**
     * Callers should create the fragment here, because onCreate expects the arguments bundle this
     * sets.
     */
    public static OverWorkApplyFragment newInstance(PickerItem bean) {
        OverWorkApplyFragment fragment = new OverWorkApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null if the fragment was built without newInstance, and this cast
        // would then throw.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_work_apply;
    }

    @Override
    protected void initView() {
        btnBottom.setText("立即申请");
        // Must happen before any panel event is posted. The matching unregister is in onDestroy,
        // and registering twice without it would make EventBus throw.
        EventBus.getDefault().register(this);
        // The keyboard pans the window instead of resizing it, so the layout keeps its size while
        // the reason field is edited.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        detailId = IntentUtil.getInstance().getString(activity);
        isAgain = IntentUtil.getInstance().getBoolean(activity);
        EditTextUtil.setEditTextLengthLimit(etReason, 200);
        // The pay-type list comes from DataHelper. The overtime-type list (overTimeTypeList) is fetched
        // remotely and stays null until getOverTimeType gets its response.
        payList = DataHelper.listOverWorkPayType();
        getOverTimeType();
        applyLeader.startPlace = 1;
        //获取审批流程
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 entity) {
                approvalType = StringUtil.textString(entity.getApprovalType());
                applyLeader.setCopyer(entity.getCc(), StringUtil.textString(entity.getAllowCc()));
                applyLeader.setApproval(entity.getApprovalLevelList(), StringUtil.textString(entity.getApprovalType()), StringUtil.textString(entity.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> list) {

            }
        }).getApprovalLevel("", "jiaban");
    }

    /**
     * Runs on the main thread because it changes views, and it only reacts when the event's start
     * place reads "1". Type 12 adds chosen copy recipients. Type 11 removes a person, a copy
     * recipient when usePlace is 0 or an approver at the given level when it is 1. Type 13 sets
     * the chosen approvers for a level. Anything else is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        if (event.getType() == 12 && StringUtil.textString(event.getStartPlace()).equals("1")) {//添加抄送人
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11 && StringUtil.textString(event.getStartPlace()).equals("1")) {//删除审批人和抄送人
            if (event.getUsePlace() == 0) {//抄送人

                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {//审批人
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }

        } else if (event.getType() == 13 && StringUtil.textString(event.getStartPlace()).equals("1")) {//选择审批人
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        }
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


    @OnClick({R.id.btn_bottom, R.id.tv_end_time, R.id.tv_pay_type, R.id.tv_start_time, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_start_time:
                // The popup opens at the current text parsed as "yyyy-MM-dd HH:mm". The picked day
                // arrives as "MM月dd日" and is reformatted to "MM-dd", so the field again reads
                // year-MM-dd HH:mm, the same pattern used to open it.
                new CalendarPopupWindow(activity)
                        .builder()
                        .setTime(tvStartTime.getText().toString(), "yyyy-MM-dd HH:mm")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String day, String time) {
                                tvStartTime.setText(year + "-" + DateUtil.formatDate(day, "MM月dd日", "MM-dd") + " " + time);
                                // Recomputes the duration after every change; queryOverTime waits
                                // until both ends are filled.
                                queryOverTime();
                            }
                        })
                        .show();
                break;
            case R.id.tv_end_time:
                new CalendarPopupWindow(activity)
                        .builder()
                        .setTime(tvEndTime.getText().toString(), "yyyy-MM-dd HH:mm")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String day, String time) {

                                tvEndTime.setText(year + "-" + DateUtil.formatDate(day, "MM月dd日", "MM-dd") + " " + time);
                                queryOverTime();
                            }
                        })
                        .show();
                break;
            case R.id.tv_type:
                // overTimeTypeList may still be null here if the remote fetch has not answered;
                // initDialog handles that case.
                initDialog("加班类型", tvType, 0, overTimeTypeList, workType);
                break;
            case R.id.tv_pay_type:
                initDialog("核算方式", tvPayType, 1, payList, checkMethod);
                break;
        }
    }


    /**
     * Checks run in a fixed order and the first failure shows one message and stops, so at most
     * one error appears per tap. For example, a duration of "0" fails with the duration message,
     * while "1.5" passes on to the accounting-method check.
     */
    private void checkData() {
        String type = tvType.getText().toString();
        if (TextUtils.isEmpty(type)) {
            toastError("请选择加班类型");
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
        String time = etTime.getText().toString().trim();
        if (StringUtil.strToDouble(time) <= 0) {
            toastError("加班时长不能小于0");
            return;
        }

        if (checkMethod == null || TextUtils.isEmpty(checkMethod.getId())) {
            toastError("请选择核算方式");
            return;
        }
        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            // An empty reason shakes the field instead of showing a toast.
            etReason.setShakeAnimation();
            return;
        }

        List<ApproveEntity> approveList = new ArrayList<>();
        // Every level must have at least one approver, or the submit stops. Staff with an empty id
        // are skipped without using up a number. The order counter runs across levels: a first
        // level with two approvers and a second with one gives orders 1, 2 and 3.
        if (approvalType.equals("0")) {
            int aprovalOrder = 1;
            for (ApprovalData2.ApprovalLevel data : applyLeader.listApprover()) {
                if (data.getApprovalList() == null || data.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData staff : data.getApprovalList()) {
                    if (!TextUtils.isEmpty(staff.getId())) {
                        ApproveEntity approvalBean = new ApproveEntity();
                        approvalBean.setApproveId(staff.getId());
                        approvalBean.setApproveOrder(aprovalOrder);
                        approvalBean.setApprovalLevel(data.getApprovalLevel());
                        aprovalOrder++;
                        approveList.add(approvalBean);
                    }
                }
            }
        }

        CommonReq req = new CommonReq();
        req.setType("jiaban");
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(approveList);

        CommonContent content = new CommonContent();
        content.setType(type);
        content.setStart(startTime);
        content.setEnd(endTime);
        content.setDuration(time);
        content.setReason(reason);
        // checkMethod is known to be non-null here because the check above returns when it is
        // null.
        content.setCheckMethod(checkMethod.getId());
        req.setContent(content);

        mPresenter.commonApply(req);
    }

    /**
     * type 0 is the overtime-type list and type 1 the accounting-method list. A null list shows a
     * wait toast instead of the dialog, and only type 0 triggers a new fetch, since payList is set
     * locally in initView. Each call builds a new adapter and dialog, and bean is the item to
     * preselect.
     */
    private void initDialog(String title, TextView tvContent, int type, List<DictionaryData> list, DictionaryData bean) {
        if (list == null) {
            MyToast.normalWithoutIconSquare("请稍后");
            if (type == 0) {
                getOverTimeType();
            }
            return;
        }
        MySelectorAdapter selectorAdapter = new MySelectorAdapter();
        if (type == 0) {
            selectorAdapter.setCompareName(true);
        }
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_overwork_details, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerview);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancle);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog2.dismiss();
                // Confirming with nothing selected closes the dialog and leaves both the text and
                // the stored selection unchanged.
                if (selectorAdapter.getTitle() != null) {
                    tvContent.setText(selectorAdapter.getTitle().getName());
                    switch (type) {
                        case 0:
                            // The switch stores the picked item in the field matching the dialog's
                            // type, so the next opening preselects it.
                            workType = selectorAdapter.getTitle();
                            break;
                        case 1:
                            checkMethod = selectorAdapter.getTitle();
                            break;
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog2.dismiss();
            }
        });
        // Built after the listeners are attached. The listeners read diolog2 only when clicked, by
        // which time this assignment has happened.
        diolog2 = new CommonBOTTOMDialog(activity, dialogView, false);
        recyclerView.setAdapter(selectorAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        selectorAdapter.initData(activity, list, bean);
        diolog2.show();
    }

    @Override
    public void getCommonList(List<CommonData> list) {

    }

    @Override
    public void getDetail(CommonData data) {

    }

    /**
     * Runs asynchronously and fills overTimeTypeList only when the response arrives. The other callbacks
     * are not used here.
     */
    private void getOverTimeType() {
        new WorkPresenter(activity, new WorkView() {
            @Override
            public void workDetail(WorkData data) {
            }

            @Override
            public void listDictionayType(List<DictionaryData> list) {
                overTimeTypeList = list;
            }

            @Override
            public void listMyBusinesstrip(List<ApprovalDetailData> list) {

            }

            @Override
            public void overWorkTime(String time) {

            }

            @Override
            public void getremain(String result) {

            }
        }).listOverTimeType();
    }

    /**
     * Does nothing until both times are set, so the first time picked sends no request and the
     * second one does. Each call creates its own WorkPresenter, and the answer overwrites etTime.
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
            public void workDetail(WorkData data) {
            }

            @Override
            public void listDictionayType(List<DictionaryData> list) {

            }

            @Override
            public void listMyBusinesstrip(List<ApprovalDetailData> list) {

            }

            @Override
            public void overWorkTime(String time) {
                etTime.setText(time);
            }

            @Override
            public void getremain(String result) {

            }
        }).overWorkDuration(startTime, endTime);
    }
}
