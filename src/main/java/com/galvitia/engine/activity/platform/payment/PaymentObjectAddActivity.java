/*
 * Form for adding a payment target. After checking that the name, bank and account are not blank,
 * it fills a ParmentObjectBean with them plus the logged-in user's company id and user id, and
 * submits it through PaymentPresenter2. When recordDetail reports success, it posts the string
 * event that makes PaymentObjectActivity reload its list, then closes.
 */
package com.galvitia.engine.activity.platform.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.ParmentObjectBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.entity.PayBankEntity;
import com.galvitia.engine.presenter.PaymentPresenter2;
import com.galvitia.engine.view.PaymentObjectView;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 付款对象
 */
public class PaymentObjectAddActivity extends BaseTopBarActivity<PaymentPresenter2>
        implements PaymentObjectView {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_bank)
    EditText et_bank;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    /**
     * Runs after super.onCreate so the bound fields are available here; each input is limited to
     * 200 characters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("付款对象");
        EditTextUtil.setEditTextLengthLimit(et_name,200);
        EditTextUtil.setEditTextLengthLimit(et_bank,200);
        EditTextUtil.setEditTextLengthLimit(et_account,200);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btnBottom.setText("确认");
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are trimmed and checked in order: name, then bank, then account. The
                // first blank one shows its error and stops the submit, so a spaces-only value
                // counts as blank.
                String name=et_name.getText().toString().trim();
                if (StringUtil.isEmpty(name)){
                    toastError("请输入付款对象名称");
                    return;
                }
                String bank=et_bank.getText().toString().trim();
                if (StringUtil.isEmpty(bank)){
                    toastError("请输入开户行名称");
                    return;
                }
                String account=et_account.getText().toString().trim();
                if (StringUtil.isEmpty(account)){
                    toastError("请输入银行账户");
                    return;
                }
                ParmentObjectBean parmentObjectBean=new ParmentObjectBean();
                parmentObjectBean.setBankAccount(account);
                parmentObjectBean.setDeposit(bank);
                parmentObjectBean.setPayTarget(name);
                // Company and creator come from the current login info, not from the form.
                parmentObjectBean.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                parmentObjectBean.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                new Gson().toJson(parmentObjectBean,ParmentObjectBean.class);
                mPresenter.sendCbmit(parmentObjectBean);
            }
        });
    }

    @Override
    protected PaymentPresenter2 createPresenter() {
        return new PaymentPresenter2(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_payment_object;
    }

    @Override
    public void recordDetail(Ticketing ticketing) {
        // Only a true result posts the refresh string and closes; on false the form stays open
        // with the user's input.
        if (ticketing.getData()){
            EventBus.getDefault().post("更新付款对象列表");
            finish();
        }
    }

    @Override
    public void recordDetail2(List<PayBankEntity> list) {

    }
}
