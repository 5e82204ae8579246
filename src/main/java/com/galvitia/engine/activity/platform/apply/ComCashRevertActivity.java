/*
 * Form for applying to return petty cash. The user picks a cash record through ComCashListActivity
 * and an EventBus event, enters an amount no larger than its remaining balance, a date and a
 * reason, and submits it with the approvers and copy recipients held by the ApplyLeader view. The
 * approval process is fetched on open with an empty project id, then again for the project of each
 * chosen record, and a sequence counter keeps only the latest answer. When an id is passed in, the
 * saved request's amount, date and reason are loaded into the form. Submitting then edits that
 * request, unless it is a re-application, which creates a new one.
 */
package com.galvitia.engine.activity.platform.apply;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.galvitia.engine.model.data.CashRevertData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.leader.ApplyLeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 备用金归还申请通用
 */
public class ComCashRevertActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.et_matter)
    ClearEditText etMatter;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.btn_bottom)
    Button btnBottom;

    /**
     * Read from the intent. When true, submission creates a new request even though revertId is
     * set.
     */
    boolean isAgain;  //是否是重新申请
    /**
     * Id of an existing return request. When non-empty it loads that request's detail and, unless
     * isAgain is true, makes submit an edit.
     */
    String revertId;    //备用金归还id
    /**
     * Approval type from the latest approval-process response. Approver lists are checked and
     * built only when it is "0".
     */
    private String approvalType = "";    //审批类型
    /**
     * Incremented on each approval-process request. A response is applied only if its captured
     * number still equals this value.
     */
    private int approvalRequestSeq = 0;
    /**
     * Record chosen on the list screen. It stays null until onCheckCash runs, and submit is
     * blocked while it is null.
     */
    private CashRevertData cashChecked = null;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_com_cash_revert;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("备用金归还");
        btnBottom.setText("立即申请");
        // Caps the reason at 500 characters and the amount at 10.
        EditTextUtil.setEditTextLengthLimit(etMatter, 500);
        EditTextUtil.setEditTextLengthLimit(etMoney, 10);
        // Registered here so onCheckCash and onProjectEvent receive events. It is matched by
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        revertId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);
        if (!TextUtils.isEmpty(revertId)) {
            // The result arrives in getDetail.
            mPresenter.commonDetail(revertId);
        }
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Normalises the typed amount. setText re-enters this watcher, but the rewritten
                // text no longer starts with a dot, so the leading-dot branch does not repeat.
                String money = StringUtil.textString(etMoney.getText().toString());
                // For example, ".5" (length 2) becomes "0.5", while ".123" (length 4) becomes
                // "0.123" and is then passed through StringUtil.strToDoubleStr.
                if (money.startsWith(".")) {
                    if (money.length() > 3) {
                        money = StringUtil.strToDoubleStr("0" + money);
                    } else {
                        money = "0" + money;
                    }
                    etMoney.setText(money);
                    etMoney.setSelection(etMoney.getText().toString().trim().length());
                } else {
                    // Splits on a literal dot. Only a value with one dot and more than two
                    // decimals is rewritten, e.g. "12.345". Values such as "12" or "12." split
                    // into one part and are left alone.
                    String[] price_digit = money.split("\\.");
                    if (price_digit.length == 2) {
                        if (price_digit[1].length() > 2) {
                            money = StringUtil.strToDoubleStr(etMoney.getText().toString());
                            etMoney.setText(money);
                            etMoney.setSelection(money.length());
                        }
                    }
                }
            }
        });
        // Loads the default approval process, with no project, before any record is chosen.
        requestApprovalProcess("");
    }

    private void requestApprovalProcess(String projectId) {
        // Captures this request's number. A later call bumps the counter, so an older, slower
        // response is ignored.
        final int seq = ++approvalRequestSeq;
        ApprovePresenter approvePresenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 auditData) {
                // Only the answer to the most recent request is applied.
                if (seq != approvalRequestSeq) {
                    return;
                }
                // Stores the type for checkData, then pushes the copy recipients and approval
                // levels into the ApplyLeader view.
                approvalType = StringUtil.textString(auditData.getApprovalType());
                applyLeader.setCopyer(auditData.getCc(), StringUtil.textString(auditData.getAllowCc()));
                applyLeader.setApproval(auditData.getApprovalLevelList(),
                        StringUtil.textString(auditData.getApprovalType()),
                        StringUtil.textString(auditData.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> auditData) {
            }
        });
        // A new presenter is created per request, each with its own callback bound to seq. The
        // type string matches the one sent in the submit request.
        approvePresenter.getApprovalLevel(projectId, "beiyongjinguihuan");
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    @OnClick({R.id.tv_project, R.id.tv_date, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_project:
                // Passes the current record's expense id, or an empty string, so the list screen
                // pre-checks it. The choice comes back as a CashRevertData event.
                IntentUtil.getInstance()
                        .putString("cashId", cashChecked == null ? "" : StringUtil.textString(cashChecked.getExpenseId()))
                        .goActivity(activity, ComCashListActivity.class);
                break;
            case R.id.tv_date:
                CalendarPopupWindow calendar = new CalendarPopupWindow(this);
                calendar.builder()
                        .setTime(tvDate.getText().toString(), "yyyy-MM-dd") // 显示当前选择的日期
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String s, String s1, String s2) {
                                // Joins the first value with the month-day converted from "MM月dd日"
                                // to "MM-dd", giving text in the yyyy-MM-dd form the popup is
                                // opened with.
                                tvDate.setText(s + "-" + DateUtil.formatDate(s1, "MM月dd日", "MM-dd"));
                            }
                        })
                        .show();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
        }
    }

    /**
     * Validates in order and stops at the first failure with a toast or a shake on the field. The
     * order is: chosen record, amount, remaining balance, amount not above balance, date, reason.
     * Only then does it build the request.
     */
    private void checkData() {
        if (cashChecked == null) {
            toastError("请选择要归还的备用金");
            return;
        }
        String money = etMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            etMoney.setShakeAnimation();
            return;
        }
        if (TextUtils.isEmpty(tvRemain.getText().toString())) {
            toastError("未获取到剩余金额，请重试！");
            return;
        }
        // Both values are parsed as doubles. For example, amount "120.5" with balance "100" is
        // rejected, while "100" with "100" passes. Text that is not a number makes parseDouble
        // throw NumberFormatException.
        if (Double.parseDouble(money) > Double.parseDouble(tvRemain.getText().toString())) {
            toastError("归还金额不能大于剩余金额");
            return;
        }
        String date = tvDate.getText().toString();
        if (TextUtils.isEmpty(date)) {
            toastError("请选择归还日期");
            return;
        }
        String matter = etMatter.getText().toString();
        if (TextUtils.isEmpty(matter)) {
            etMatter.setShakeAnimation();
            return;
        }

        List<ApproveEntity> approver = new ArrayList<>();
        // Approvers are required only when approvalType is "0". Otherwise the approve list is sent
        // empty.
        if (approvalType.equals("0")) {
            // dex numbers approvers across all levels starting at 1, so the order is global, not
            // per level. For example, two levels with two staff and one staff give orders 1, 2, 3.
            int dex = 1;
            for (ApprovalData2.ApprovalLevel auditData : applyLeader.listApprover()) {
                // Any level without an approver stops the submission.
                if (auditData.getApprovalList() == null || auditData.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData staffData : auditData.getApprovalList()) {
                    // Staff entries without an id are skipped and do not use up an order number.
                    if (TextUtils.isEmpty(staffData.getId())) {
                        continue;
                    }
                    //组装审批
                    ApproveEntity entity = new ApproveEntity();
                    entity.setApproveId(staffData.getId());
                    entity.setApproveOrder(dex);
                    entity.setApprovalLevel(auditData.getApprovalLevel());
                    dex += 1;
                    approver.add(entity);
                }
            }
        }
        CommonReq req = new CommonReq();
        req.setType("beiyongjinguihuan");
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(approver);
        req.setProjectId(cashChecked.getProjectId());
        CommonContent content = new CommonContent<>();
        content.setBalance(cashChecked.getBalance());
        content.setExpenseId(cashChecked.getExpenseId());
        content.setReason(matter);
        content.setReturnAmount(money);
        content.setReturnTime(date);
        req.setContent(content);

        // With no id, a fresh request is sent. isAgain forces a fresh request even when an id
        // exists. Otherwise the existing id is attached and the request is edited.
        if (TextUtils.isEmpty(revertId) || isAgain) {
            mPresenter.commonApply(req);
        } else {
            req.setId(revertId);
            mPresenter.commonEdit(req);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckCash(CashRevertData revertData) {
        if (revertData != null) {
            cashChecked = revertData;
            tvProject.setText(revertData.getProjectName());
            requestApprovalProcess(revertData.getProjectId());
            tvRemain.setText(revertData.getBalance());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew obj) {
        // Type 12 sets the chosen copy recipients. Type 11 removes a person, from the copy list
        // when usePlace is 0 or from an approval level when it is 1. Type 13 sets the approvers
        // for a level. Any other type is ignored.
        if (obj.getType() == 12) {
            applyLeader.setCopyerChoose(obj.getItems());
        } else if (obj.getType() == 11) {
            if (obj.getUsePlace() == 0) {
                applyLeader.removeCopyer(obj.getStaffData());
            } else if (obj.getUsePlace() == 1) {
                applyLeader.removeApproval(obj.getStaffData(), obj.getApprovalLevel());
            }
        } else if (obj.getType() == 13) {
            applyLeader.setApprovalChoose(obj.getItems(), obj.getApprovalLevel());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getCommonList(List<CommonData> dataList) {

    }

    @Override
    public void getDetail(CommonData commonData) {
        // Fills only the amount, date and reason from the saved request. The record, balance and
        // approvers still come from the user's choices and the approval response.
        etMoney.setText(commonData.getContent().getReturnAmount());
        tvDate.setText(commonData.getContent().getReturnTime());
        etMatter.setText(commonData.getContent().getReason());
    }
}
