/*
 * Collects a request to return a chosen cash record and submits it for approval. The user opens
 * ComCashListActivity from the project row, and the choice comes back as a CashRevertData event to
 * onCheckCash. onCheckCash fills in the project and remaining balance and reloads that project's
 * approval chain through requestApprovalProcess. Approver and copy-recipient picks made on other
 * screens arrive as EventBusEntityNew events and are applied to the ApplyLeader widget. checkData
 * validates the form in order, builds a CommonReq of type "beiyongjinguihuan" and hands it to the
 * CommonPresenter. The EventBus registration in initView must stay paired with the unregister in
 * onDestroy.
 */
package com.galvitia.engine.fragment.apply;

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

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.apply.ComCashListActivity;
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

public class CashRevertApplyFragment extends BaseFragment<CommonPresenter> implements CommonView {
    private static final String ARGUMENT_LIST = "bean";

    PickerItem bean;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.et_matter)
    ClearEditText etMatter;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Approval type from the most recently applied approval response. It stays empty until a
     * response arrives, and only the value "0" makes checkData build an explicit approver list.
     */
    private String approvalType = "";
    /**
     * Counter stamped on each approval request, so a late response to an older request can be
     * recognised and dropped.
     */
    private int approvalRequestSeq = 0;
    /**
     * Cash record picked by the user; it is null until onCheckCash receives one, and checkData
     * refuses to submit while it is null.
     */
    private CashRevertData cashChecked = null;
    String revertId;
    boolean isAgain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public static CashRevertApplyFragment newInstance(PickerItem bean) {
        CashRevertApplyFragment fragment = new CashRevertApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_com_cash_revert;
    }

    @Override
    protected void initView() {
        btnBottom.setText("立即申请");
        EditTextUtil.setEditTextLengthLimit(etMatter, 500);
        EditTextUtil.setEditTextLengthLimit(etMoney, 10);

        // Registration has to be in place before the list or approver screens post results back;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//软键盘弹出时调整布局

        revertId = IntentUtil.getInstance().getString(activity);
        isAgain = IntentUtil.getInstance().getBoolean(activity);

        //金额显示2位小数
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Normalises the amount after every edit. A leading dot gets a zero prepended, so
                // ".5" becomes "0.5", while a longer input such as ".123" is prefixed and passed
                // through StringUtil.strToDoubleStr. Input with more than two digits after the
                // dot, such as "12.345", is also rewritten by strToDoubleStr. setText fires this
                // watcher again, so the rewrite relies on producing text that neither starts with
                // a dot nor has more than two decimals.
                String amount = StringUtil.textString(etMoney.getText().toString());
                if (amount.startsWith(".")) {//首位不能是小数点
                    if (amount.length() > 3) {//超过长度要处理下小数位
                        amount = StringUtil.strToDoubleStr("0" + amount);
                    } else {
                        amount = "0" + amount;
                    }
                    etMoney.setText(amount);
                    // setText leaves the cursor at the start, so it is moved back to the end to
                    // let typing continue.
                    etMoney.setSelection(etMoney.getText().toString().trim().length());//光标移动到最后
                } else {
                    String[] s2 = amount.split("\\.");
                    if (s2.length == 2 && s2[1].length() > 2) {
                        amount = StringUtil.strToDoubleStr(etMoney.getText().toString());
                        etMoney.setText(amount);
                        etMoney.setSelection(amount.length());//光标移动到最后
                    }
                }
            }
        });

        // Tags this ApplyLeader with place 1; onProjectEvent only acts on events whose startPlace
        // is "1", so events carrying another start place are ignored.
        applyLeader.startPlace = 1;
        // The first chain is loaded with an empty project id, before any cash record is chosen.
        requestApprovalProcess("");
    }

    //查询审批流程
    private void requestApprovalProcess(String projectId) {
        // Example: the initial call takes seq 1, and choosing a record takes seq 2. If the seq-1
        // response arrives after that, its chain is not drawn over the project's chain.
        final int seq = ++approvalRequestSeq;
        ApprovePresenter presenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 approvalLevel) {
                // Only the answer to the most recent request is applied.
                if (seq != approvalRequestSeq) {
                    return;
                }
                approvalType = StringUtil.textString(approvalLevel.getApprovalType());
                applyLeader.setCopyer(approvalLevel.getCc(), StringUtil.textString(approvalLevel.getAllowCc()));//设置抄送人
                applyLeader.setApproval(approvalLevel.getApprovalLevelList(),
                        StringUtil.textString(approvalLevel.getApprovalType()),
                        StringUtil.textString(approvalLevel.getAllowCc()));//设置审批人
            }

            @Override
            public void getApprovalList(List<ApprovalData2> approvalList) {}
        });
        // The result comes back through the ApproveView callback above, not as a return value.
        presenter.getApprovalLevel(projectId, "beiyongjinguihuan");
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    @OnClick({R.id.btn_bottom, R.id.tv_date, R.id.tv_project})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom://立即申请
                checkData();
                break;
            case R.id.tv_date://选择日期
                new CalendarPopupWindow(activity).builder()
                        .setTime(tvDate.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                // Joins the chosen year with the date converted from "MM月dd日" to
                                // "MM-dd", giving a yyyy-MM-dd value that matches the pattern used
                                // to preselect the calendar.
                                tvDate.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        })
                        .show();
                break;
            case R.id.tv_project://选择备用金
                // Passes the currently chosen expense id as "cashId", or an empty string when
                // nothing is chosen yet; the new selection returns through onCheckCash.
                IntentUtil.getInstance()
                        .putString("cashId", cashChecked == null ? "" : StringUtil.textString(cashChecked.getExpenseId()))
                        .goActivity(activity, ComCashListActivity.class);
                break;
        }
    }

    /**
     * Checks the chosen record, the amount, the date and the reason in that order, and stops at
     * the first failure with a toast or a shake; a request is sent only when every check passes.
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
        } else if (Double.parseDouble(money) > Double.parseDouble(tvRemain.getText().toString())) {
            toastError("归还金额不能大于剩余金额");
            return;
        }

        String date = tvDate.getText().toString();
        if (TextUtils.isEmpty(date)) {
            toastError("请选择归还日期");
            return;
        }

        String reason = etMatter.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            etMatter.setShakeAnimation();
            return;
        }

        List<ApproveEntity> listApprove = new ArrayList<>();

        if (approvalType.equals("0")) {//不固定
            // Approver orders run across all levels rather than restarting per level: two
            // approvers on level 1 and one on level 2 get orders 1, 2 and 3. Entries without an id
            // are skipped without using up an order, and a level with no approvers aborts the
            // submission. For any other approval type the list is sent empty.
            int step = 1;
            for (ApprovalData2.ApprovalLevel item : applyLeader.listApprover()) {
                if (item.getApprovalList() != null && item.getApprovalList().size() != 0) {
                    for (StaffData data : item.getApprovalList()) {
                        if (TextUtils.isEmpty(data.getId())) {
                            continue;
                        }

                        ApproveEntity approve = new ApproveEntity();
                        approve.setApproveId(data.getId());
                        approve.setApproveOrder(step);
                        approve.setApprovalLevel(item.getApprovalLevel());
                        step++;
                        listApprove.add(approve);
                    }
                } else {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
            }
        }

        CommonReq req = new CommonReq();
        req.setType("beiyongjinguihuan");
        // Copy recipients and approvers come from the ApplyLeader state, which is built from the
        // approval response and the EventBus picks.
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(listApprove);
        // The project id, balance and expense id come from the chosen record, not from the form
        // fields.
        req.setProjectId(cashChecked.getProjectId());
        CommonContent content = new CommonContent();
        content.setBalance(cashChecked.getBalance());
        content.setExpenseId(cashChecked.getExpenseId());
        content.setReason(reason);
        content.setReturnAmount(money);
        content.setReturnTime(date);
        req.setContent(content);

        mPresenter.commonApply(req);
    }

    @Override
    public void getCommonList(List<CommonData> list) {}

    @Override
    public void getDetail(CommonData des) {}

    //处理选择的备用金
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckCash(CashRevertData event) {
        // Storing the record, showing its name and balance, and reloading the approval chain for
        // its project keep the chain in step with the record being returned.
        if (event != null) {
            cashChecked = event;
            tvProject.setText(event.getProjectName());
            requestApprovalProcess(event.getProjectId());
            tvRemain.setText(event.getBalance());
        }
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        // Every branch requires startPlace "1" to match applyLeader.startPlace. Type 12 sets copy
        // recipients, and type 13 sets the approvers of a level. Type 11 removes a user from the
        // copy list when usePlace is 0, or from an approval level when usePlace is 1.
        if (event.getType() == 12 && StringUtil.textString(event.getStartPlace()).equals("1")) {//抄送人
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11 && StringUtil.textString(event.getStartPlace()).equals("1")) {//删除用户
            if (event.getUsePlace() == 0) {//抄送人删除用户
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {//审批人删除用户
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13 && StringUtil.textString(event.getStartPlace()).equals("1")) {//审批人
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the subscription made in initView, so events posted after destruction no longer
        // reach this fragment.
        EventBus.getDefault().unregister(this);
    }
}
