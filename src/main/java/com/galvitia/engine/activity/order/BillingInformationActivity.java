/*
 * Collects invoice details for a set of selected entries and submits them after a confirmation
 * summary. initView reads the selected entries and the amount from the launching intent and joins
 * their keys and commodity names into comma-separated strings. It also builds the extra-details
 * dialog and, when the login has a company id, asks WXPresenter for saved invoice details.
 * ticketingInformation fills the form from that answer. The submit click validates the form, shows
 * a summary dialog and, on confirm, sends a ListByUseridBean through recordTicketing. The
 * isPayment flag picks the company or the personal variant throughout.
 */
package com.galvitia.engine.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.ListByUseridBean;
import com.galvitia.engine.model.bean.OrderBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.bean.WXBean;
import com.galvitia.engine.model.bean.ZFBBean;
import com.galvitia.engine.presenter.WXPresenter;
import com.galvitia.engine.view.WXView;
import com.galvitia.engine.widget.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillingInformationActivity extends BaseTopBarActivity<WXPresenter> implements WXView {
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.ll_kaipiao_taxnumber)
    LinearLayout llKaipiaoTaxnumber;
    @BindView(R.id.view_spilt1)
    View viewSpilt1;
    @BindView(R.id.view_spilt2)
    View viewSpilt2;
    @BindView(R.id.ll_kaipiao_more)
    LinearLayout llKaipiaoMore;
    @BindView(R.id.et_invoice_title)
    EditText et_invoice_title;
    @BindView(R.id.et_tax_number)
    EditText et_tax_number;
    @BindView(R.id.tv_taxnumber_title)
    TextView tv_taxnumber_title;
    @BindView(R.id.et_money)
    TextView et_money;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    /**
     * false means the company variant: type "0", tax number required, extra details shown and
     * sent. true means the personal variant: type "1", ID number optional, extra details hidden
     * and not sent.
     */
    boolean isPayment = false;
    /**
     * Amount string taken as-is from the intent. It is shown in et_money, then copied unparsed
     * into the summary dialog and the submitted bean.
     */
    String money = "";
    /**
     * Comma-joined map keys, for example keys A and B give "A,B". It is sent as orderformId.
     */
    String orderform_id = "";
    /**
     * Comma-joined commodity names, built in the same pass and order as orderform_id. It is shown
     * only in the summary dialog.
     */
    String content = "";
    @BindView(R.id.et_email_address)
    EditText et_email_address;
    /**
     * Selected entries keyed by order id. initView replaces this empty map with the one from the
     * intent.
     */
    private HashMap<String, ListByUseridBean> map = new HashMap<>();
    /**
     * Views of the extra-details dialog. They exist from initView on, so resertMsg and
     * ticketingInformation can write to them even if the dialog was never shown.
     */
    View inflated1;
    EditText etRemark;
    EditText etAddress;
    EditText etPhone;
    EditText etBank;
    EditText etBanknumber;
    /**
     * diolog is built once in initView. diologConfirm is rebuilt on every submit click.
     */
    private CommonDialog diolog;
    private CommonDialog diologConfirm;
    /**
     * Id of each selected entry, collected in initView and sent as commodityUserList.
     */
    List<String> list = new ArrayList<>();
    /**
     * Saved invoice details. It stays null until ticketingInformation runs, which only happens
     * when the login has a company id; while null, the submitted id becomes an empty string.
     */
    private ListByUseridBean information;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("开票信息");
        btnBottom.setText("提交");
        // The map is cast without a check, so the sender must put a HashMap<String,
        // ListByUseridBean> under "map".
        map = (HashMap<String, ListByUseridBean>) IntentUtil.getInstance().getSerializableExtra("map", activity);
        money = IntentUtil.getInstance().getString("money", activity);
        et_money.setText(money);
        StringBuffer sb = new StringBuffer();
        StringBuffer msg = new StringBuffer();

        // HashMap iteration order is unspecified, but sb, msg and list are filled in the same
        // pass. So the n-th key, commodity name and entry id always belong together.
        for (String key : map.keySet()) {
            sb.append(key);
            sb.append(",");
            msg.append(map.get(key).getCommodity().getCommodityName());
            msg.append(",");
            list.add(map.get(key).getId());
        }
        // Drops the trailing comma: keys A and B build "A,B," of length 4, and substring(0, 3)
        // gives "A,B". The map must hold at least one entry for this cut to be valid.
        orderform_id = sb.toString().substring(0, sb.toString().length() - 1);
        content = msg.toString().substring(0, msg.toString().length() - 1);
        // The extra-details dialog is inflated once, without a parent. Its confirm button and
        // close icon only dismiss it, and typed values stay in its EditTexts until submit reads
        // them.
        inflated1 = LayoutInflater.from(this).inflate(R.layout.dialog_order_adress, null);
        Button but_confirm = inflated1.findViewById(R.id.but_confirm);
        but_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });
        diolog = new CommonDialog(activity, inflated1, false);
        etRemark = inflated1.findViewById(R.id.et_remark);
        etAddress = inflated1.findViewById(R.id.et_adress);
        etPhone = inflated1.findViewById(R.id.et_phone);
        etBank = inflated1.findViewById(R.id.et_bank);
        etBanknumber = inflated1.findViewById(R.id.et_banknumber);
        ImageView iv_kaipiao_close = inflated1.findViewById(R.id.iv_kaipiao_close);
        iv_kaipiao_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });
        // Switching type shows or hides the company-only rows, relabels the tax field and sets
        // isPayment. It then clears every field through resertMsg, so values typed for one variant
        // do not carry into the other.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb1) {
                    llKaipiaoMore.setVisibility(View.VISIBLE);
                    llKaipiaoTaxnumber.setVisibility(View.VISIBLE);
                    viewSpilt1.setVisibility(View.VISIBLE);
                    et_tax_number.setHint("填写公司税号");
                    tv_taxnumber_title.setText("公司税号");
                    viewSpilt2.setVisibility(View.VISIBLE);
                    isPayment = false;
                } else {
                    llKaipiaoMore.setVisibility(View.GONE);
                    llKaipiaoTaxnumber.setVisibility(View.GONE);
                    viewSpilt1.setVisibility(View.GONE);
                    et_tax_number.setHint("填写身份证号");
                    tv_taxnumber_title.setText("身份证号");
                    viewSpilt2.setVisibility(View.GONE);
                    isPayment = true;
                }
                resertMsg();
            }
        });
        // Saved details are fetched only for logins with a company id. Otherwise the form starts
        // empty and information stays null.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        if (!StringUtil.isEmpty(companyId)) {
            mPresenter.ticketingInformation(companyId);
        }
    }

    /**
     * Clears the main form and the extra-details dialog fields; the amount is left as it is.
     */
    private void resertMsg() {
        et_invoice_title.setText("");
        et_tax_number.setText("");
        et_email_address.setText("");
        etRemark.setText("");
        etAddress.setText("");
        etPhone.setText("");
        etBank.setText("");
        etBanknumber.setText("");
    }

    @Override
    protected WXPresenter createPresenter() {
        return new WXPresenter(this, this);
    }

    @Override
    public void recordDetail(WXBean content) {

    }

    @Override
    public void recordDetail2(ZFBBean content) {
    }

    @Override
    public void recordDetail3(Ticketing content) {
    }

    @Override
    public void orderDetail(OrderBean content) {

    }

    /**
     * A null answer is replaced by an empty bean, so every getter below yields blank data through
     * StringUtil.textString. Type "0" checks rb1 and shows the company layout, and type "1" checks
     * rb2 and the personal layout. Any other type leaves the radio group and isPayment unchanged.
     */
    @Override
    public void ticketingInformation(ListByUseridBean detilBean) {
        if (detilBean == null) {
            information = new ListByUseridBean();
        } else {
            information = detilBean;
        }
        et_invoice_title.setText(StringUtil.textString(information.getTitle()));
        String type = StringUtil.textString(information.getType());
        switch (type) {
            case "0": {
                rgType.check(R.id.rb1);
                llKaipiaoMore.setVisibility(View.VISIBLE);
                et_tax_number.setHint("填写公司税号");
                tv_taxnumber_title.setText("公司税号");
                viewSpilt2.setVisibility(View.VISIBLE);
                isPayment = false;
                break;
            }
            case "1": {
                rgType.check(R.id.rb2);
                llKaipiaoMore.setVisibility(View.GONE);
                et_tax_number.setHint("填写身份证号");
                tv_taxnumber_title.setText("身份证号");
                viewSpilt2.setVisibility(View.GONE);
                isPayment = true;
                break;
            }
        }
        et_tax_number.setText(StringUtil.textString(information.getTaxnumber()));
        et_email_address.setText(StringUtil.textString(information.getMailbox()));
        etRemark.setText(StringUtil.textString(information.getRemark()));
        etAddress.setText(StringUtil.textString(information.getAddress()));
        etPhone.setText(StringUtil.textString(information.getPhone()));
        etBank.setText(StringUtil.textString(information.getBank()));
        etBanknumber.setText(StringUtil.textString(information.getBanknumber()));
    }

    @Override
    public void getCarError(String msg) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_billing_information;
    }


    /**
     * iv_mpre and et_more both open the same extra-details dialog, built once in initView.
     */
    @OnClick({R.id.iv_mpre, R.id.btn_bottom, R.id.et_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mpre: {
                diolog.show();
                //开票相信信息
                break;
            }
            case R.id.et_more: {
                diolog.show();
                //开票相信信息
                break;
            }
            case R.id.btn_bottom:
                //提交
                String tileString = et_invoice_title.getText().toString().trim();
                // Validation stops at the first empty required field and shows a toast. It checks
                // the title, then the tax number (only in the company variant), then the email.
                // The extra-details fields are optional.
                if (StringUtil.isEmpty(tileString)) {
                    toastError("请填写发票抬头");
                    return;
                }
                String taxnumberString = et_tax_number.getText().toString().trim();
                if (!isPayment)
                    if (StringUtil.isEmpty(taxnumberString)) {
                        toastError("请填写公司税号");
                        return;
                    }
                String emailString = et_email_address.getText().toString().trim();
                if (StringUtil.isEmpty(emailString)) {
                    toastError("请填写电子邮箱地址");
                    return;
                }
                String remarkString = etRemark.getText().toString().trim();
                String addressString = etAddress.getText().toString().trim();
                String phoneString = etPhone.getText().toString().trim();
                String bankString = etBank.getText().toString().trim();
                String banknumberString = etBanknumber.getText().toString().trim();
                // A fresh summary dialog is inflated on each submit click, so it always shows the
                // values read just above. The earlier diologConfirm reference is replaced.
                View inflated = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_adress, null);
                Button but_confirm = inflated.findViewById(R.id.but_confirm);
                final TextView tv_amount = inflated.findViewById(R.id.tv_amount);
                final TextView tv_type = inflated.findViewById(R.id.tv_type);
                final TextView tv_title = inflated.findViewById(R.id.tv_title);
                final TextView tv_taxnumber = inflated.findViewById(R.id.tv_taxnumber);
                final TextView tv_taxnumber_title = inflated.findViewById(R.id.tv_taxnumber_title);
                TextView tv_content = inflated.findViewById(R.id.tv_content);
                TextView tv_mailbox = inflated.findViewById(R.id.tv_mailbox);
                final TextView tv_remark = inflated.findViewById(R.id.tv_remark);
                final TextView tv_address = inflated.findViewById(R.id.tv_address);
                final TextView tv_phone = inflated.findViewById(R.id.tv_phone);
                final TextView tv_bank = inflated.findViewById(R.id.tv_bank);
                final TextView tv_banknumber = inflated.findViewById(R.id.tv_banknumber);
                LinearLayout ll_gengduo = inflated.findViewById(R.id.ll_gengduo);
                LinearLayout ll_taxnumber = inflated.findViewById(R.id.ll_taxnumber);
                ImageView iv_close = inflated.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diologConfirm.dismiss();
                    }
                });
                // In the company variant the summary shows the extra details and the tax-number
                // row. In the personal variant both rows are hidden, yet tv_taxnumber still
                // receives the ID number and it is still submitted.
                if (!isPayment) {
                    tv_type.setText("企业");
                    ll_gengduo.setVisibility(View.VISIBLE);
                    tv_remark.setText(remarkString);
                    tv_address.setText(addressString);
                    tv_phone.setText(phoneString);
                    tv_bank.setText(bankString);
                    tv_banknumber.setText(banknumberString);
                    tv_taxnumber_title.setText("公司税号");
                    ll_taxnumber.setVisibility(View.VISIBLE);
                } else {
                    ll_taxnumber.setVisibility(View.GONE);
                    tv_type.setText("个人");
                    ll_gengduo.setVisibility(View.GONE);
                    tv_taxnumber_title.setText("身份证号");
                }

                // These are set in both variants, so the summary always carries the tax or ID
                // number, amount, title, item names and email.
                tv_taxnumber.setText(taxnumberString);
                tv_amount.setText(money);
                tv_title.setText(tileString);
                tv_content.setText(content);
                tv_mailbox.setText(emailString);
                // The bean is built from the summary TextViews rather than the form, so it holds
                // exactly what the user confirmed. Extra details go only with type "0", while the
                // tax number goes with both types. The id is the saved record's id, or an empty
                // string when none was loaded.
                but_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            diologConfirm.dismiss();
                            ListByUseridBean bean = new ListByUseridBean();
                            bean.setAmount(tv_amount.getText().toString());
                            bean.setTitle(tv_title.getText().toString());
                            bean.setMailbox(tv_mailbox.getText().toString());
                            bean.setCommodityUserList(list);
                            if (!isPayment) {
                                bean.setType("0");
                                bean.setRemark(tv_remark.getText().toString());
                                bean.setAddress(tv_address.getText().toString());
                                bean.setPhone(tv_phone.getText().toString());
                                bean.setBank(tv_bank.getText().toString());
                                bean.setBanknumber(tv_banknumber.getText().toString());
                            } else {
                                bean.setType("1");
                            }
                            bean.setTaxnumber(tv_taxnumber.getText().toString());
                            bean.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                            bean.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                            bean.setOrderformId(orderform_id);
                            bean.setId(information == null ? "" : StringUtil.textString(information.getId()));
                            mPresenter.recordTicketing(bean);
                        } catch (Exception e) {
                        }

                    }
                });
                diologConfirm = new CommonDialog(activity, inflated, false);
                diologConfirm.show();
                //提交
                break;
            default:
                break;
        }
    }
}
