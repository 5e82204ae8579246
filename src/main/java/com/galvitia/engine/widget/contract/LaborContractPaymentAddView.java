/*
 * A form row for one payment-plan entry: name, date, amount, reason and a grid of staff to remind.
 * init inflates the layout and builds the staff grid. It also adds a trailing "add" placeholder, a
 * date picker, length limits and an amount-formatting watcher. copyerList is shared by the
 * adapter, both getters and setCopyer; after addNewCoper or setCopyer its last item is the
 * placeholder, which every reader skips through isAdd. Tapping the placeholder opens
 * StaffChooseWithDeptActivity with the current selection and detailCount, and the chosen staff
 * come back in through setCopyer. getPayment returns a validated request object or null, while
 * getPaymentData returns whatever is entered, plus ids from setData.
 */
package com.galvitia.engine.widget.contract;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.FileUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.requst.AddContractReq;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LaborContractPaymentAddView extends LinearLayout {

    RecyclerView rvStaff;
    TextView tvNum;
    TextView tvJian;
    ClearEditText etName;
    TextView tvTime;
    ClearEditText etContent;
    ClearEditText etMoney;
    Context context;
    OnClickListener listener;
    /**
     * Set only by setData. When present, its id and contractId are copied into getPaymentData; it
     * stays null for a new entry.
     */
    PaymentData        detail;
    /**
     * The entry's position, shown in the header and sent to the staff chooser as the "detailCount"
     * extra.
     */
    int detailCount;

    /**
     * Selected staff followed by the placeholder item; the adapter renders this same list.
     */
    public List<StaffData> copyerList;
    QuickAdapter mCopyAdapter;


    public LaborContractPaymentAddView(Context context) {
        super(context);
        init(context);

    }


    public LaborContractPaymentAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public LaborContractPaymentAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(final Context context) {


        this.context = context;
        View  itemView;
        LayoutInflater inflater = LayoutInflater.from(context);
        itemView = inflater.inflate(R.layout.view_labor_contract_pay_add, this);
        itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());

        etName = itemView.findViewById(R.id.et_name);
        etContent = itemView.findViewById(R.id.et_content);
        tvTime = itemView.findViewById(R.id.tv_clock_in);
        etMoney = itemView.findViewById(R.id.et_money);
        tvJian = itemView.findViewById(R.id.tv_jian);
        tvNum = itemView.findViewById(R.id.tv_num);
        rvStaff = itemView.findViewById(R.id.rv_copyer);

        // The list must exist before initRecyclerViewCopyer, whose binding code reads it. The
        // adapter must exist before addNewCoper, which calls replaceData on it.
        copyerList = new ArrayList<>();

        initRecyclerViewCopyer();
        addNewCoper();


        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is seeded with the current text as yyyy-MM-dd. Its "MM月dd日" result is
                // converted to MM-dd and prefixed with the year, so the stored text keeps the same
                // pattern and can seed the picker again.
                new CalendarPopupWindow(context).builder().setTime(tvTime.getText().toString(), "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String time, String minute) {
                        String date = DateUtil.formatDate(time, "MM月dd日", "MM-dd");
                        tvTime.setText(year + "-" + date);
                    }


                }).show();
            }
        });

        EditTextUtil.setEditTextLengthLimit(etName, 100);
        EditTextUtil.setEditTextLengthLimit(etMoney, 20);
        EditTextUtil.setEditTextLengthLimit(etContent, 200);

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Normalises the amount as it is typed. A leading dot gets a zero in front, so
                // ".5" becomes "0.5". Longer forms such as ".555" are reformatted by
                // StringUtil.strToDoubleStr.
                String s = StringUtil.textString(etMoney.getText().toString());
                if (s.startsWith(".")) {
                    if (s.length() > 3) {
                        s = StringUtil.strToDoubleStr("0" + s);
                    } else {
                        s = "0" + s;
                    }
                    // setText re-enters this watcher. For "0.5" the second pass finds no leading
                    // dot and one decimal, so it changes nothing. The selection is moved to the
                    // end because setText resets the cursor.
                    etMoney.setText(s);
                    etMoney.setSelection(etMoney.getText().toString().trim().length());
                } else {
                    // The split uses a literal dot, so only text with exactly one dot is checked.
                    // With more than two decimals, as in "12.345" (fraction "345"), it is
                    // rewritten through strToDoubleStr.
                    String [] strings = s.split("\\.");
                    if (strings.length ==2) {
                        if (strings[1].length() > 2) {
                            String strings1 = StringUtil.strToDoubleStr(etMoney.getText().toString());

                            etMoney.setText(strings1);
                            etMoney.setSelection(strings1.length());
                        }
                    }
                }

            }


        });
    }


    /**
     * Returns null if name, amount, date or reason is empty, or if no real staff member is chosen.
     * The text checks do not trim, so text of only spaces passes.
     */
    public AddContractReq.Payment getPayment() {

        AddContractReq.Payment payment;
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        String money = etMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            return null;
        }

        String time = tvTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // Keeps only real staff; the placeholder has isAdd set and is never sent.
        List<StaffData> list = new ArrayList<>();
        if (copyerList != null && copyerList.size() > 0) {
            for (int i = 0; i < copyerList.size(); i++) {
                if (!copyerList.get(i).isAdd()) {

                    list.add(copyerList.get(i));
                }
            }
        }
        if (list.size() == 0) {
            return null;
        }

        // Joins staff ids with commas and no trailing comma, so ids 7 and 9 give "7,9" and a
        // single id 7 gives "7".
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i).getId());
            if (i < list.size() - 1) {
                stringBuffer.append(",");
            }
        }

        payment = new AddContractReq.Payment();
        payment.setPaymentDate(time);
        payment.setPaymentName(name);
        payment.setSumPayable(money);
        payment.setReason(content);
        payment.setRemindName(list);
        payment.setRemindId(stringBuffer.toString());
        return payment;

    }


    /**
     * Unlike getPayment, this checks nothing and may hold empty strings and an empty staff list.
     * createdBy comes from the logged-in user, and when editing, id and contractId come from
     * detail.
     */
    public PaymentData getPaymentData() {
        PaymentData payment;
        String name = etName.getText().toString();

        String money = etMoney.getText().toString();

        String time = tvTime.getText().toString();

        String content = etContent.getText().toString();

        List<StaffData> list = new ArrayList<>();
        if (copyerList != null && copyerList.size() > 0) {
            for (int i = 0; i < copyerList.size(); i++) {
                if (!copyerList.get(i).isAdd()) {

                    list.add(copyerList.get(i));
                }
            }
        }

        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i).getId());
            if (i < list.size() - 1) {
                stringBuffer.append(",");
            }
        }

        payment = new PaymentData();
        payment.setPaymentDate(time);
        payment.setPaymentName(name);
        payment.setSumPayable(money);
        payment.setReason(content);
        payment.setRemindName(list);
        payment.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        payment.setRemindId(stringBuffer.toString());


        if (detail != null) {

            payment.setId(detail.getId());
            payment.setContractId(detail.getContractId());
        }

        return payment;

    }

    /**
     * Fills only name, date and amount; reason and staff are left as they are. The header is
     * rewritten only when detailCount is positive, and the detailCount field is not changed.
     */
    public void setData(PaymentData detail, int detailCount, String sumPayable) {
        this.detail = detail;
        etName.setText(StringUtil.textString(detail.getPaymentName()));
        tvTime.setText(StringUtil.textString(detail.getPaymentDate()));
        etMoney.setText(StringUtil.textString(detail.getSumPayable()));
        etMoney.setHint("");
        etName.setHint("");
        if (detailCount > 0) {
            tvNum.setText(String.format("付款计划（%s）", detailCount));
        }


    }

    /**
     * Updates the header only for positive counts; zero or negative values are stored but leave
     * the text unchanged.
     */
    public void setIndex(int detailCount) {
        this.detailCount = detailCount;
        if (detailCount > 0) {
            tvNum.setText(String.format("付款计划（%s）", detailCount));
        }
    }


    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * When index is 1, the remove control is hidden. For any other index, tapping it asks the
     * listener to remove this view, and nothing happens if no listener has been set.
     */
    public void setViewListener(BaseActivity activity, int index) {
        if (index == 1) {
            tvJian.setVisibility(GONE);
        } else {


            tvJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        listener.removeView(LaborContractPaymentAddView.this);
                    }
                }
            });
        }
    }


    /**
     * The adapter renders copyerList as a four-column grid. Binding reads the live list, so every
     * change must be followed by replaceData.
     */
    private void initRecyclerViewCopyer() {
        mCopyAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_approvaler_choosed2) {

            @Override
            protected void bindViewHolder(final QuickHolder helper, final StaffData item, final int postion) {


                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView tvIcon = (TextView) helper.getView(R.id.iv_icon);
                helper.setVisibility(false, R.id.ll_zhixiang_jiantou);
                // The connector is shown for every item except the last, that is, only when
                // postion < size - 1.
                helper.setVisibility(copyerList.size() - 1 > postion, R.id.ll_zhixiang_jiahao);
                ImageView deletImage = (ImageView) helper.getView(R.id.iv_delete);

                // The placeholder's icon is resolved from its iconUrl name, and its delete button
                // is hidden. Real staff get a shared background with their short name on it.
                if (item.isAdd()) {
                    deletImage.setVisibility(INVISIBLE);
                    int resId = FileUtil.getMipmapImage(item.getIconUrl());
                    tvIcon.setBackground(getResources().getDrawable(resId));

                } else {

                    deletImage.setVisibility(VISIBLE);
                    tvIcon.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));

                }
                tvIcon.setText(DataHelper.getShortName(item.getName()));


                tvIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only the placeholder reacts. It sends the real selection so the chooser
                        // starts from what is already chosen.
                        if (item.isAdd()) {

                            List<StaffData> list2 = new ArrayList<>();
                            if (copyerList != null && copyerList.size() > 0) {
                                for (int i = 0; i < copyerList.size(); i++) {
                                    if (!copyerList.get(i).isAdd()) {

                                        list2.add(copyerList.get(i));
                                    }
                                }
                            }

                            IntentUtil.getInstance()
                                    .putBoolean(true)
                                    .putString("detailCount", detailCount+"")
                                    .putSerializable((Serializable) list2)
                                    .goActivity(context, StaffChooseWithDeptActivity.class);
                        }
                    }
                });
                // The placeholder's delete button is INVISIBLE, so it takes no clicks and only
                // real staff can be removed. The whole list is then re-bound.
                helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        copyerList.remove(item);
                        mCopyAdapter.replaceData(copyerList);
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData apparoverData, int postion) {

            }
        };
        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(context, rvStaff, 4).setRecyclerViewAdapter(mCopyAdapter);
    }


    /**
     * Appends the single placeholder; both init and setCopyer call this, which keeps it last.
     */
    private void addNewCoper() {

        StaffData addCopyer = new StaffData();
        addCopyer.setIconUrl("icon_tianjia_rect_blue");
        addCopyer.setAdd(true);
        copyerList.add(addCopyer);

        mCopyAdapter.replaceData(copyerList);


    }

    /**
     * Replaces the selection with the given list and appends a new placeholder. A list that
     * already holds a placeholder would therefore show two.
     */
    public void setCopyer(List<StaffData> list) {

        copyerList.clear();
        copyerList.addAll(list);
        addNewCoper();

    }

    /**
     * Lets the parent that owns several entries remove this one when its remove control is tapped.
     */
    public interface OnClickListener {
        void removeView(View view);

    }
}
