/*
 * Edits an existing payment plan of a labor contract. The form is prefilled from the PaymentData
 * in the intent, and the contract amount comes from the "amount" extra. Reminder staff are shown
 * as tiles followed by one add tile; the add tile opens StaffChooseWithDeptActivity, and the
 * chosen staff come back as a List<StaffData> EventBus event handled by onStaffListEvent. Confirm
 * builds a new PaymentData from the original plus the edited fields and passes it to the
 * presenter's editContractPayment, and changeSuccess closes the screen. EventBus registration
 * starts in initView and ends in onDestroy.
 */
package com.galvitia.engine.activity.manage.contractslabor;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.BeanUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.FileUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.data.contract.ContractPaymentDto;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.presenter.ContractDetailPresenter;
import com.galvitia.engine.view.ContractDetailView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditLoborPaymentDetailActivity extends BaseTopBarActivity<ContractDetailPresenter> implements ContractDetailView {

    @BindView(R.id.tv_contract_money)
    TextView tvContractMoney;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_clock_in)
    TextView tvClockIn;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.rv_copyer)
    RecyclerView rvCopyer;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    QuickAdapter mCopyAdapter;
    ContractDetailData laborContractDetail;
    private PaymentData payment;
    /**
     * Holds the reminder staff followed by exactly one placeholder whose isAdd is true. setCopyer
     * keeps that shape, and the binder, the chooser launch and updatePayment all skip or
     * special-case the placeholder.
     */
    public List<StaffData> copyerList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering first ensures that staff-chooser results reach onStaffListEvent for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        setTitle("修改付款计划");
        laborContractDetail = (ContractDetailData) IntentUtil.getInstance().getSerializableExtra("amount", this);
        btnBottom.setText("确认修改");
        initRecyclerViewCopyer();
        // If no plan is passed, the fields stay empty and setCopyer is never called, so no add
        // tile appears.
        payment = (PaymentData) IntentUtil.getInstance().getSerializableExtra(this);
        if (null != payment) {
            etName.setText(StringUtil.textString(payment.getPaymentName()));
            etMoney.setText(StringUtil.textString(payment.getSumPayable()));
            tvClockIn.setText(StringUtil.textString(payment.getPaymentDate()));
            etContent.setText(StringUtil.textString(payment.getReason()));
            // This local list shadows the field; it is only the source that setCopyer copies into
            // the field.
            List<StaffData> copyerList = new ArrayList<>();
            if (null != payment.getRemindName()) {
                copyerList = payment.getRemindName();
            }
            setCopyer(copyerList);
        }
        // Focuses the name field and opens the keyboard after a short delay.
        showInput(etName);
        // Input caps are 100 characters for the name, 20 for the amount and 200 for the reason.
        EditTextUtil.setEditTextLengthLimit(etName, 100);
        EditTextUtil.setEditTextLengthLimit(etMoney, 20);
        EditTextUtil.setEditTextLengthLimit(etContent, 200);
        if (null != laborContractDetail) {
            tvContractMoney.setText(String.format("%s元", StringUtil.textString(laborContractDetail.getContractAmount())));
        }
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A leading dot gets a zero in front, so ".5" becomes "0.5", and "0.5" then passes
                // unchanged on the re-entry that setText triggers. Inputs such as ".123" that are
                // longer than three characters, and any value with more than two decimals such as
                // "12.345", are reformatted by StringUtil.strToDoubleStr.
                String temp = StringUtil.textString(etMoney.getText().toString());
                if (temp.startsWith(".")) {
                    if (temp.length() > 3) {
                        temp = StringUtil.strToDoubleStr("0" + temp);
                    } else temp = "0" + temp;
                    etMoney.setText(temp);
                    // setText puts the cursor back at the start, so it is moved to the end to let
                    // typing continue.
                    etMoney.setSelection(etMoney.getText().toString().trim().length());
                } else {
                    String[] ts = temp.split("\\.");
                    if (ts.length == 2 && ts[1].length() > 2) {
                        temp = StringUtil.strToDoubleStr(etMoney.getText().toString());
                        etMoney.setText(temp);
                        etMoney.setSelection(temp.length());
                    }
                }
            }
        });
    }

    @Override
    protected ContractDetailPresenter createPresenter() {
        return new ContractDetailPresenter(this, this);
    }

    public void showInput(final EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // The keyboard is requested 200 ms later from a Timer thread, and the task cancels its own
        // timer so the timer runs only once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
                timer.cancel();
            }

        }, 200);
    }

    @Override
    public void listLaborContractPayment(ContractPaymentDto data) {

    }

    @Override
    public void listContractPayment(List<PaymentData> list) {

    }

    @Override
    public void ContractPayment(PaymentData data) {

    }

    @Override
    public void changeSuccess() {
        finish();
    }

    @OnClick({R.id.tv_clock_in, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clock_in:
                // The calendar opens at the current date text, parsed as yyyy-MM-dd. A date of
                // "03月05日" appends "-03-05" to year.
                new CalendarPopupWindow(this).builder().setTime(tvClockIn.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        // The picked date arrives as "MM月dd日" and is stored as year-MM-dd, which
                        // is the pattern setTime parses the next time the calendar opens.
                        tvClockIn.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                    }
                }).show();
                break;
            case R.id.btn_bottom:
                updatePayment();
                break;
        }
    }

    /**
     * Only the name is required; the amount, date and reason are sent as typed and may be empty.
     * Reminder ids are joined with commas, so ids 7 and 9 give "7,9", and no reminders give an
     * empty string. payment2 is filled from the original plan by BeanUtil.copy2Bean before the
     * edited fields overwrite it, so fields the form does not show are carried over.
     */
    private void updatePayment() {
        String name = etName.getText().toString();
        String dateTime = tvClockIn.getText().toString();
        String money = etMoney.getText().toString();
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toastShow("请输入付款名称");
            return;
        }
        List<StaffData> persons = new ArrayList<>();
        if (null != copyerList && copyerList.size() > 0) {
            for (int i = 0; i < copyerList.size(); i++) {
                if (!copyerList.get(i).isAdd()) {
                    persons.add(copyerList.get(i));
                }
            }
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < persons.size(); i++) {
            sb.append(persons.get(i).getId());
            if (i < persons.size() - 1) {
                sb.append(",");
            }
        }
        PaymentData payment2 = new PaymentData();
        BeanUtil.copy2Bean(payment, payment2);
        payment2.setPaymentName(name);
        payment2.setSumPayable(money);
        payment2.setPaymentDate(dateTime);
        payment2.setRemindId(sb.toString());
        payment2.setRemindName(persons);
        payment2.setReason(content);
        mPresenter.editContractPayment(payment2);
    }

    private void initRecyclerViewCopyer() {
        mCopyAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_approvaler_choosed2) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView iv = helper.getView(R.id.iv_icon);
                helper.setVisibility(false, R.id.ll_zhixiang_jiantou);
                // The plus connector appears on every tile except the last one, the add tile. For
                // two people plus the add tile, positions 0 and 1 show it and position 2 does not.
                // This relies on copyerList being the list the adapter shows.
                helper.setVisibility((copyerList.size() - 1 > postion) ? true : false, R.id.ll_zhixiang_jiahao);
                ImageView ivDelete = helper.getView(R.id.iv_delete);
                // The add tile takes its icon from the resource name stored in iconUrl and has no
                // delete button. Staff tiles get the head background, their short name and a
                // delete button.
                if (item.isAdd()) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    int imageId = FileUtil.getMipmapImage(item.getIconUrl());
                    iv.setBackground(getResources().getDrawable(imageId));
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    iv.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }
                iv.setText(DataHelper.getShortName(item.getName()));
                // Only the add tile reacts to a tap. It opens the staff chooser with the current
                // reminders, excluding the placeholder, so that earlier picks come in preselected.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (item.isAdd()) {
                            List<StaffData> persons = new ArrayList<>();
                            if (null != copyerList && copyerList.size() > 0) {
                                for (int i = 0; i < copyerList.size(); i++) {
                                    if (!copyerList.get(i).isAdd()) {
                                        persons.add(copyerList.get(i));
                                    }
                                }
                            }
                            IntentUtil.getInstance()
                                    .putBoolean(true)
                                    .putSerializable((Serializable) persons)
                                    .goActivity(activity, StaffChooseWithDeptActivity.class);

                        }
                    }
                });
                helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The add tile's delete icon is invisible, so in practice only staff tiles
                        // are removed here, and the add tile stays last.
                        copyerList.remove(item);
                        mCopyAdapter.replaceData(copyerList);
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {

            }
        };
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(activity, rvCopyer, 4)
                .setRecyclerViewAdapter(mCopyAdapter);
    }

    /**
     * Appends the placeholder add tile at the end of the list and refreshes the adapter.
     */
    private void addNewCoper() {
        StaffData add = new StaffData();
        add.setIconUrl("icon_tianjia_rect_blue");
        add.setAdd(true);
        copyerList.add(add);
        mCopyAdapter.replaceData(copyerList);
    }

    /**
     * The list is cleared, refilled and then given one add tile, so repeated calls never stack
     * placeholders.
     */
    public void setCopyer(List<StaffData> copyerListNew) {
        copyerList.clear();
        copyerList.addAll(copyerListNew);
        addNewCoper();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_edit_labor_payment_detail;
    }

    /**
     * Runs on the main thread. Generic types are erased, so any posted List arrives here; the
     * event is ignored if any element is not a StaffData. An empty list passes the check and
     * resets the reminders to just the add tile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(List<StaffData> mStaffAddList) {
        for (Object obj : mStaffAddList) {
            if (!(obj instanceof StaffData)) {
                return;
            }
        }
        setCopyer(mStaffAddList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding the finished activity or delivering events to
        // it.
        EventBus.getDefault().unregister(this);
    }
}
