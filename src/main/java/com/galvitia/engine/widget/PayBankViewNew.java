/*
 * Shows one payee entry: an amount box, the payee account, a title with the entry's number and a
 * row for linking a labor payment plan. setData loads a PayBankEntity and a project, then request
 * asks a ContractDetailPresenter for the payer's payment plans in that project. The result decides
 * whether the plan row is shown and sets the string code isContract, which setPayPlan also changes
 * when a plan is picked. getPurchase writes the typed amount, that code and the linked plan back
 * into the same entity and returns it. The host can remove the entry through the removal callback.
 */
package com.galvitia.engine.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.contractslabor.ChoosePaymentListActivity;
import com.galvitia.engine.model.bean.PaymentObjectBean;
import com.galvitia.engine.model.data.contract.ContractPaymentDto;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.entity.PayBankEntity;
import com.galvitia.engine.presenter.ContractDetailPresenter;
import com.galvitia.engine.view.ContractDetailView;

import java.util.List;

public class PayBankViewNew extends LinearLayout {
    @BindView(R.id.iv_jian)
    TextView ivJian;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_pay_money)
    ClearEditText etPayMoney;
    @BindView(R.id.iv_star_1)
    ImageView iv_star_1;
    @BindView(R.id.iv_star_2)
    ImageView iv_star_2;

    @BindView(R.id.ll_choose_plan)
    LinearLayout llChoosePlan;
    @BindView(R.id.tv_choose_pay_plan)
    TextView tvChoosePayPlan;

    @BindView(R.id.tv_account)
    TextView tv_account;

    /**
     * request casts this to BaseActivity, so the view must be created with a BaseActivity context
     * whenever a project is set.
     */
    Context context;
    int detailCount;

    /**
     * The entity shown here and returned, updated, by getPurchase; setData must run before
     * request, setPayPlan, getPurchase or onClick, because each reads the payer id or writes into
     * it.
     */
    PayBankEntity detailData;
    PaymentObjectBean.Data.Records chosenRecord;
    PayBankViewNew.OnClickListener listener;
    PaymentData payPlan;
    /**
     * "0" means no plan is chosen, "1" means there is nothing to link or "not linked" was picked,
     * and "2" means payPlan is linked; getPurchase copies the code into the entity.
     */
    String isContract = "0";
    ProjectItemData project;

    public PayBankViewNew(Context context) {
        super(context);
        init(context);
    }

    public PayBankViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PayBankViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout to this view, so the binding below fills
     * this instance's fields.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_pay_bank_new, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
        EditTextUtil.setEditTextLengthLimit(etPayMoney, 10);
        // Normalizes the amount as it is typed; setText inside this watcher runs it again on the
        // new text, and rewriting stops once the text neither starts with a dot nor splits into
        // two parts with more than two decimals.
        etPayMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = StringUtil.textString(etPayMoney.getText().toString());

                // A leading dot gets a zero: ".5" becomes "0.5" directly, while ".125" (longer
                // than three characters) becomes "0.125" and is then passed through
                // strToDoubleStr.
                if (temp.startsWith(".")) {
                    if (temp.length() > 3) {
                        temp = "0" + temp;
                        temp = StringUtil.strToDoubleStr(temp);
                    } else {
                        temp = "0" + temp;
                    }
                    etPayMoney.setText(temp);
                    // Puts the cursor back at the end, since replacing the text moves it.
                    etPayMoney.setSelection(etPayMoney.getText().toString().trim().length());
                } else {
                    // "12.345" splits into "12" and "345", and the three-digit fraction triggers
                    // the reformat; "12.34" is kept, and text with two dots splits into three
                    // parts and is left as it is.
                    String[] splitedSolar = temp.split("\\.");
                    if (splitedSolar.length == 2) {
                        if (splitedSolar[1].length() > 2) {
                            temp = StringUtil.strToDoubleStr(etPayMoney.getText().toString());
                            etPayMoney.setText(temp);
                            etPayMoney.setSelection(temp.length());
                        }
                    }
                }
            }
        });
    }

    /**
     * Without a project id the plan row is hidden and no request is made; otherwise the plans are
     * loaded for the project and this entity's payer. Only listContractPayment reacts to the
     * answer; the other callbacks do nothing.
     */
    public void request() {
        if (project==null||StringUtil.isEmpty(project.getId())) {
            llChoosePlan.setVisibility(GONE);
        } else {
                new ContractDetailPresenter((BaseActivity) context, new ContractDetailView() {
                    @Override
                    public void ContractPayment(PaymentData payData) {

                    }

                    @Override
                    public void listLaborContractPayment(ContractPaymentDto data) {

                    }

                    @Override
                    public void listContractPayment(List<PaymentData> list) {
                        // A null list clears the choice but still shows the row, so a plan can be
                        // picked by hand.
                        if (list == null) {
                            isContract = "0";//如果搜索结果为空
                            payPlan = null;
                            tvChoosePayPlan.setText("");
                            llChoosePlan.setVisibility(VISIBLE);
                        } else {
                            // An empty list means there is nothing to link, so the code becomes
                            // "1" and the row is hidden.
                            if (list.size() == 0) {//没有付款计划可选
                                isContract = "1"; //合同中，没有付款计划可选
                                payPlan = null;
                                llChoosePlan.setVisibility(GONE);
                            } else {
                                llChoosePlan.setVisibility(VISIBLE);
                                // A plan already held, for example from setData, is checked
                                // against the fresh list by id: if found it stays linked with code
                                // "2", and if gone it is dropped back to "0". With no plan held,
                                // the code is left unchanged.
                                if (payPlan != null) {
                                    boolean flag = false;
                                    for (PaymentData payment : list) {
                                        if (payPlan.getId().equals(payment.getId())) {
                                            flag = true;
                                            break;
                                        }
                                    }
                                    if (flag) {
                                        isContract = "2";
                                        tvChoosePayPlan.setText(payPlan.getPaymentName());
                                    } else {//之前的数据被删掉了
                                        isContract = "0";
                                        payPlan = null;
                                        tvChoosePayPlan.setText("");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void changeSuccess() {
                    }
                }).listLaborPaymentPlan(project.getId(), detailData.getPayerId());
        }
    }

    /**
     * Clears the previous choice before switching project, so a plan from the old project is not
     * checked against the new one's list.
     */
    public void setProjectRequest(ProjectItemData projectData) {
        isContract = "0";
        payPlan = null;
        tvChoosePayPlan.setText("");
        project = projectData;
        request();
    }

    /**
     * Many entries can be on screen, so the choice applies only when playerId equals this entry's
     * payer id; a null data means "not linked" and sets code "1".
     */
    public void setPayPlan(PaymentData data, String playerId) {
        if (playerId.equals(detailData.getPayerId())) {
            if (data == null) {
                payPlan = null;
                isContract = "1";
                tvChoosePayPlan.setText("不关联");
            } else {
                payPlan = data;
                isContract = "2";
                tvChoosePayPlan.setText(data.getPaymentName());
            }
        }
    }

    /**
     * An empty amount is sent as "0.00"; the plan id is cleared unless there is both a project id
     * and a chosen plan, so a plan left from a removed project is not sent.
     */
    public PayBankEntity getPurchase() {
        String temp = etPayMoney.getText().toString().trim();
        if (temp.equals("")) {
            temp = "0.00";
        }
        detailData.setActualAmount(temp);
        detailData.setIsContract(isContract);
        if (project==null||StringUtil.isEmpty(project.getId())||payPlan == null) {
            detailData.setContractPaymentId("");
            detailData.setContractPayment(null);
        } else {
            detailData.setContractPaymentId(payPlan.getId());
            detailData.setContractPayment(payPlan);
        }
        return detailData;
    }

    public void setListener(PayBankViewNew.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clicking ivJian asks the listener set through setListener to remove this entry; with no
     * listener set, the click does nothing.
     */
    public void setViewListener(final BaseActivity mActivity) {
        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.removeView(PayBankViewNew.this);
                }
            }
        });
    }

    /**
     * Also keeps the number in detailCount; the title reads e.g. "付款对象（2）" for count 2.
     */
    public void setCount(int count) {
        tvTitle.setText(String.format("付款对象（%s）", count));
        detailCount = count;
    }

    /**
     * Read-only mode: hides the remove control and disables the amount box before filling it.
     */
    public void setApprovalData(PayBankEntity entity, int position) {
        ivJian.setVisibility(GONE);
        etPayMoney.setEnabled(false);
        etPayMoney.setText(StringUtil.strToDoubleStr(entity.getActualAmount()));
        tv_account.setText(entity.getPayTarget());
    }

    /**
     * The plan stored on the entity becomes payPlan before request, so request can confirm or drop
     * it against the fresh list.
     */
    public void setData(PayBankEntity data, ProjectItemData projectData) {
        detailData = data;
        project =projectData;
        payPlan = data.getContractPayment();
        ivJian.setVisibility(VISIBLE);
        // A zero amount is shown as an empty box rather than a formatted zero, so the user types
        // over nothing; for example, "0" shows as "".
        etPayMoney.setText(StringUtil.strToDouble(data.getActualAmount())==0.0? "":StringUtil.strToDoubleStr(data.getActualAmount()));
        tv_account.setText(data.getPayTarget());
        request();
    }

    public void setIsShowStar(Boolean isShow) {
        if (isShow) {
            iv_star_1.setVisibility(VISIBLE);
            iv_star_2.setVisibility(VISIBLE);
        } else {
            iv_star_1.setVisibility(GONE);
            iv_star_2.setVisibility(GONE);
        }
    }

    /**
     * Puts the text on the system clipboard as plain text and confirms with a toast.
     */
    private void copyToClipboard(String data) {
        ClipData myClip;
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        myClip = ClipData.newPlainText("Label", data);
        cm.setPrimaryClip(myClip);
        MyToast.normalWithoutIconSquare("复制完成");
    }

    public PaymentObjectBean.Data.Records getChosenRecord() {
        return chosenRecord;
    }

    /**
     * Opens the plan chooser with the payer id, the current plan and the project only when the
     * project has an id; it reads project directly, so a project must have been set.
     */
    @OnClick(R.id.tv_choose_pay_plan)
    public void onClick() {
        if (!StringUtil.isEmpty(project.getId())) {
            IntentUtil.getInstance().
                    putString(detailData.getPayerId()).
                    putSerializable(payPlan).
                    putSerializable("project", project).
                    goActivity(context, ChoosePaymentListActivity.class);
        }
    }

    /**
     * Implemented by the host that lists entries, which removes the given view when the remove
     * control is clicked.
     */
    public interface OnClickListener {
        void removeView(View view);

    }


}
