/*
 * Activity form for filing or editing an overtime request with type, start and end time, duration,
 * check method, reason, and approver and copy lists. On start it loads the approval setup and the
 * type dictionary; when an id came in the intent, the saved record is fetched after the types
 * arrive and fills the form. Picking either time asks the server for the duration once both are
 * set, and the type and check-method fields open a bottom dialog over typeList or payList. Submit
 * validates the fields in order, builds a "jiaban" CommonReq with numbered approvers, and sends it
 * as an edit or as a new application. Approver and copy changes arrive as EventBus events while
 * the activity is registered.
 */
package com.galvitia.engine.activity.platform.apply;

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

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.MySelectorAdapter;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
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
public class OverWorkApplyActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_time)
    TextView etTime;
    @BindView(R.id.et_reason)
    ClearEditText etReason;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    /**
     * Set from the approval-setup reply; only "0" makes checkData collect approvers, and it stays
     * empty until that reply arrives.
     */
    private String approvalType = "";
    /**
     * Required for submit; set by the picker with tag 1 or from the saved record.
     */
    DictionaryData checkMethod;
    /**
     * Null until the type dictionary loads; initDialog treats null as not ready yet.
     */
    List<DictionaryData> typeList;
    /**
     * detailId and isAgain come from the intent: an id with isAgain false edits that record,
     * otherwise submit creates a new one.
     */
    String detailId;
    boolean isAgain;
    /**
     * Holds only the most recently opened picker dialog; the picker buttons dismiss whichever
     * dialog this field holds.
     */
    CommonBOTTOMDialog diolog2;

    /**
     * Picked type entry; checkData sends the text shown in tvType rather than this field.
     */
    DictionaryData workType;
    /**
     * Fixed list for the check-method picker, and the list getDetail matches the saved method
     * against.
     */
    List<DictionaryData> payList;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("加班申请");
        btnBottom.setText("立即申请");
        // Registered here and unregistered in onDestroy; onProjectEvent receives events only in
        // between.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        detailId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);
        // Caps the reason at 200 characters.
        EditTextUtil.setEditTextLengthLimit(etReason, 200);
        // The detail request is chained behind this call, because getDetail resolves the saved
        // type against typeList.
        getOverTimeType();
        payList = DataHelper.listOverWorkPayType();

        ApprovePresenter approvePresenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                approvalType = StringUtil.textString(data.getApprovalType());
                applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
                applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()),
                        StringUtil.textString(data.getAllowCc()));
            }
        });
        // Requests the approval setup for "jiaban" requests; the reply fills applyLeader and sets
        // approvalType.
        approvePresenter.getApprovalLevel("", "jiaban");

    }

    /**
     * Loads the type dictionary; initDialog calls it again while the list is still null, and when
     * an id is present that reloads the saved record too.
     */
    private void getOverTimeType() {
        WorkPresenter workPresenter = new WorkPresenter(activity, new WorkView() {
            @Override
            public void listDictionayType(List<DictionaryData> dataList) {
                typeList = dataList;
                if (!TextUtils.isEmpty(detailId)) {
                    // The saved record is requested only now, after typeList is set, so getDetail
                    // can resolve its type by name.
                    mPresenter.commonDetail(detailId);
                }
            }

            @Override
            public void getremain(String num) {

            }

            @Override
            public void workDetail(WorkData data) {

            }

            @Override
            public void overWorkTime(String minutes) {

            }

            @Override
            public void listMyBusinesstrip(List<ApprovalDetailData> list) {

            }
        });
        workPresenter.listOverTimeType();

    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        // Type 12 sets the chosen copy recipients, 11 removes one person (usePlace 0 from the copy
        // list, 1 from the given approval level), and 13 sets the people chosen for an approval
        // level; any other type is ignored.
        if (event.getType() == 12) {
            //addStaff
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11) {
            if (event.getUsePlace() == 0) {
                //抄送
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                //审批
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13) {
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        }
    }

    /**
     * Validates in on-screen order and stops at the first failure with a toast, or a shake for an
     * empty reason, so at most one message shows per tap.
     */
    private void checkData() {

        // This local workType is the text of tvType and shadows the field of the same name; the
        // text is what gets sent.
        String workType = tvType.getText().toString();
        if (TextUtils.isEmpty(workType)) {
            toastError("请选择加班类型");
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
        String times2 = etTime.getText().toString().trim();
        // The duration must parse above zero: "0" is rejected, "1.5" passes.
        if (StringUtil.strToDouble(times2) <= 0) {
            toastError("加班时长不能小于0");
            return;
        }

        if (checkMethod == null || TextUtils.isEmpty(checkMethod.getId())) {
            toastError("请选择核算方式");
            return;
        }

        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            etReason.setShakeAnimation();
            return;
        }
        List<ApproveEntity> approveLaunchs = new ArrayList<>();
        // Approvers are collected only when approvalType is "0"; otherwise, including before the
        // approval setup has loaded, an empty approve list is sent.
        if (approvalType.equals("0")) {
            // flowIndex numbers approvers across all levels: a level with staff X and Y followed
            // by a level with Z gives orders 1, 2, 3. Staff with an empty id are skipped and take
            // no number.
            int flowIndex = 1;
            for (ApprovalData2.ApprovalLevel item : applyLeader.listApprover()) {
                // Any level without approvers aborts the whole submit.
                if (item.getApprovalList() == null || item.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData staff : item.getApprovalList()) {
                    if (!TextUtils.isEmpty(staff.getId())) {
                        ApproveEntity approveLaunch = new ApproveEntity();
                        approveLaunch.setApproveId(staff.getId());
                        approveLaunch.setApproveOrder(flowIndex);
                        approveLaunch.setApprovalLevel(item.getApprovalLevel());
                        flowIndex++;
                        approveLaunchs.add(approveLaunch);
                    }
                }
            }
        }

        CommonReq request = new CommonReq();
        request.setType("jiaban");
        request.setCcList(applyLeader.listCopyer());
        request.setApproveList(approveLaunchs);
        CommonContent content = new CommonContent();
        content.setType(workType);
        content.setStart(start);
        content.setEnd(end);
        content.setDuration(times2);
        content.setReason(reason);
        // checkMethod cannot be null here because the earlier check returns in that case.
        content.setCheckMethod(checkMethod.getId());
        request.setContent(content);
        // An id with isAgain set resubmits the loaded content as a new application instead of
        // editing the record.
        if (!TextUtils.isEmpty(detailId) && !isAgain) {
            request.setId(detailId);
            mPresenter.commonEdit(request);
        } else {
            mPresenter.commonApply(request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void getCommonList(List<CommonData> list) {
    }

    /**
     * Fills the form from a saved record; times are converted from seconds precision to the minute
     * format the pickers use.
     */
    @Override
    public void getDetail(CommonData detail) {

        etReason.setText(StringUtil.textString(detail.getContent().getReason()));
        tvStartTime.setText(DateUtil.formatDate(detail.getContent().getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        tvEndTime.setText(DateUtil.formatDate(detail.getContent().getEnd(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        etTime.setText(StringUtil.textString(detail.getContent().getDuration()));
        tvType.setText(detail.getContent().getType());
        // Type and method are resolved by lookup in the loaded lists; on -1 the fields keep their
        // previous values, though tvType still shows the saved text.
        int nameIndex = mPresenter.getTypePostionByName(detail.getContent().getType(), typeList);
        if (nameIndex != -1) {
            workType = typeList.get(nameIndex);
        }
        int index = mPresenter.getTypePostion(detail.getContent().getCheckMethod(), payList);
        if (index != -1) {
            checkMethod = payList.get(index);
            tvPayType.setText(checkMethod.getName());
        }


    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_work_apply;
    }


    /**
     * Asks for the duration only once both times are set; the reply overwrites etTime, including
     * any value shown before.
     */
    private void queryOverTime() {
        String start = tvStartTime.getText().toString();
        if (TextUtils.isEmpty(start)) {
            return;
        }
        String end = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(end)) {
            return;
        }

        WorkPresenter presenter = new WorkPresenter(activity, new WorkView() {
            @Override
            public void listDictionayType(List<DictionaryData> dataList) {

            }

            @Override
            public void getremain(String num) {

            }

            @Override
            public void workDetail(WorkData data) {

            }

            @Override
            public void overWorkTime(String minutes) {
                etTime.setText(minutes);
            }

            @Override
            public void listMyBusinesstrip(List<ApprovalDetailData> list) {

            }
        });

        presenter.overWorkDuration(start, end);

    }

    /**
     * tag picks what the choice updates: 0 sets workType and makes the adapter compare entries by
     * name, 1 sets checkMethod; type is handed to the adapter along with the list.
     */
    private void initDialog(String title, TextView textview, int tag, List<DictionaryData> pickerItemst, DictionaryData type) {

        // A null list means the data has not loaded: the user sees a wait message and, for tag 0,
        // the load is retried instead of showing an empty picker.
        if (pickerItemst == null) {
            toastError("请稍后");
            if (tag == 0) {
                getOverTimeType();
            }
            return;
        }
        MySelectorAdapter mySelectorAdapter2 = new MySelectorAdapter();
        if (tag == 0) {
            mySelectorAdapter2.setCompareName(true);
        }
        View viewContent = LayoutInflater.from(OverWorkApplyActivity.this).inflate(R.layout.dialog_overwork_details, null);
        RecyclerView recyclerview = viewContent.findViewById(R.id.recyclerview);
        TextView tvConfirm2 = viewContent.findViewById(R.id.tv_confirm);
        TextView tvCancle2 = viewContent.findViewById(R.id.tv_cancle);
        TextView tvTitle = viewContent.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvConfirm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diolog2.dismiss();
                // Confirming with no selection only closes the dialog.
                if (mySelectorAdapter2.getTitle() != null) {
                    textview.setText(mySelectorAdapter2.getTitle().getName());
                    if (tag == 0) {
                        workType = mySelectorAdapter2.getTitle();
                    } else if (tag == 1) {
                        checkMethod = mySelectorAdapter2.getTitle();
                    }
                }
            }
        });

        tvCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diolog2.dismiss();
            }
        });
        // Assigned before show, so when a button is clicked diolog2 already refers to this dialog.
        diolog2 = new CommonBOTTOMDialog(activity, viewContent, false);
        recyclerview.setAdapter(mySelectorAdapter2);
        recyclerview.setLayoutManager(new LinearLayoutManager(OverWorkApplyActivity.this, LinearLayoutManager.VERTICAL, false));
        mySelectorAdapter2.initData(getApplicationContext(), pickerItemst, type);
        diolog2.show();
    }


    @OnClick({R.id.tv_type, R.id.btn_bottom, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_pay_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                initDialog("加班类型", tvType, 0, typeList, workType);
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_pay_type: // 核算方式
                initDialog("核算方式", tvPayType, 1, payList, checkMethod);
                break;
            case R.id.tv_start_time: // 开始时间
                new CalendarPopupWindow(OverWorkApplyActivity.this)
                        .builder().setTime(tvStartTime.getText().toString(), "yyyy-MM-dd HH:mm")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                // Rebuilds the value as year-MM-dd HH:mm from the popup's year,
                                // its month-day text converted to MM-dd, and its time; this
                                // matches the format given to setTime, so reopening the picker
                                // starts from the shown value.
                                tvStartTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd") + " " + time);
                                // Each time change re-queries the duration, which returns early
                                // until both ends are set.
                                queryOverTime();
                            }
                        }).show();
                break;
            case R.id.tv_end_time: // 结束时间
                new CalendarPopupWindow(OverWorkApplyActivity.this)
                        .builder().setTime(tvEndTime.getText().toString(), "yyyy-MM-dd HH:mm")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                tvEndTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd") + " " + time);
                                queryOverTime();
                            }
                        }).show();
                break;

        }
    }


}
