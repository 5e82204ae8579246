/*
 * Displays one expense type from a TypeSetData: its name and, when present, its linked expense
 * types and payment types as newline-separated lists. The tag given to setPurchaseData picks the
 * mode. With "0" the row is a pick-list entry: a tap stamps its data with count, posts it on
 * EventBus and closes TypeSetActivity. With any other tag the link buttons are shown and a tap
 * asks the listener to edit. The link buttons open chooser screens carrying the type id and
 * DictionaryData lists rebuilt from the bound data.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.project.TypeExpensesChooseActivity;
import com.galvitia.engine.activity.manage.project.TypePaymentChooseActivity;
import com.galvitia.engine.activity.manage.project.TypeSetActivity;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.project.ProjectExpendTypePayment;
import com.galvitia.engine.model.data.project.TypeSetData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddPayTypeView extends LinearLayout {

    Context context;

    /**
     * Used only for the numbered title set in setData.
     */
    int detailCount;

    TypeSetData detailData;

    TextView tvPayType;
    ImageView ivJian;
    TextView tvTypeExpensesList;
    TextView tvTypePaymentList;
    LinearLayout llTypeExpensesList;
    LinearLayout llTypePaymentList;
    LinearLayout llItemPaytype;
    TextView tvPaytypeTitle;
    View viewLine;
    /**
     * Id of the displayed type, sent as the first extra to both chooser screens; it stays empty
     * until setPurchaseData runs.
     */
    String expendType = "";
    EditText etPayType;
    private List<ProjectExpendTypePayment> typeExpensesList;
    private List<ProjectExpendTypePayment> typePaymentList;

    String tag;

    String count;

    private LinearLayout ll_guanlian;
    private MaterialDialog diolog;

    /**
     * Id-only DictionaryData copies of the linked expense and payment types. They are rebuilt on
     * every setPurchaseData and passed to the matching chooser.
     */
    List<DictionaryData> ExpensesList;
    List<DictionaryData> PaymentList;

    public AddPayTypeView(Context context) {
        super(context);
        init(context);
    }

    public AddPayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddPayTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_type, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvPaytypeTitle = view.findViewById(R.id.tv_paytype_title);
        tvPayType = view.findViewById(R.id.tv_pay_type);
        tvPayType.setVisibility(VISIBLE);
        tvTypeExpensesList = view.findViewById(R.id.tv_typeExpensesList);
        tvTypePaymentList = view.findViewById(R.id.tv_typePaymentList);
        ivJian = view.findViewById(R.id.iv_jian);
        llTypeExpensesList = view.findViewById(R.id.ll_typeExpensesList);
        llTypePaymentList = view.findViewById(R.id.ll_typePaymentList);
        llItemPaytype = view.findViewById(R.id.ll_item_paytype);
        ll_guanlian = view.findViewById(R.id.ll_guanlian);
        viewLine = view.findViewById(R.id.view_split);
        LinearLayout  ll_guanlian_pay = view.findViewById(R.id.ll_guanlian_pay);
        LinearLayout  ll_guanlian_expenses = view.findViewById(R.id.ll_guanlian_expenses);
        etPayType = view.findViewById(R.id.et_pay_type);
        // tag is read here, so setPurchaseData must run before the row can be tapped. In mode "0"
        // count is written into detailData before posting, and AddPayView accepts the event only
        // when that count equals its own detailCount.
        llItemPaytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag.equals("0")) {
                    detailData.setCount(count);
                    EventBus.getDefault().post(detailData);
                    ActivityManager.getInstance().finishActivity(TypeSetActivity.class);
                } else if (listener != null) {
                    listener.editView(AddPayTypeView.this, detailData);
                }

            }
        });
        // Both link buttons send the same extras in the same order; only the list and the target
        // screen differ. The lists are cast to Serializable, which the ArrayList created in
        // setPurchaseData satisfies.
        ll_guanlian_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance()
                        .putString(expendType)
                        .putBoolean(true)
                        .putSerializable((Serializable) PaymentList)
                        .putSerializable("TypeSetData", detailData)
                        .goActivity(context, TypePaymentChooseActivity.class);
            }
        });
        ll_guanlian_expenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance()
                        .putString(expendType)
                        .putBoolean(true)
                        .putSerializable((Serializable) ExpensesList)
                        .putSerializable("TypeSetData", detailData)
                        .goActivity(context, TypeExpensesChooseActivity.class);
            }
        });
    }


    /**
     * Resets every part of the row before filling it, so the view can be bound again with new
     * data. The delete icon is hidden, and the link area is shown only when tag is not "0". Both
     * lists are hidden and the divider shown until a non-empty list replaces it.
     */
    public void setPurchaseData(TypeSetData data, String tag, String count) {
        detailData = data;
        this.tag = tag;
        this.count = count;
        ivJian.setVisibility(GONE);
        if (tag.equals("0")) {
            ll_guanlian.setVisibility(GONE);
        } else {
            ll_guanlian.setVisibility(VISIBLE);
        }
        viewLine.setVisibility(VISIBLE);
        llTypeExpensesList.setVisibility(GONE);
        llTypePaymentList.setVisibility(GONE);
        ExpensesList =new ArrayList<>();
        PaymentList =new ArrayList<>();
        tvPayType.setText(StringUtil.textString(data.getName()));
        expendType = data.getId();
        // For linked expense types named A and B this shows A and B on two lines and adds two
        // id-only DictionaryData entries. A null or empty list leaves its section hidden and
        // ExpensesList empty.
        if (data.getTypeExpensesList() != null && data.getTypeExpensesList().size() > 0) {
            typeExpensesList = data.getTypeExpensesList();
            if (typeExpensesList != null && typeExpensesList.size() > 0) {
                llTypeExpensesList.setVisibility(VISIBLE);
                viewLine.setVisibility(GONE);
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < typeExpensesList.size(); i++) {
                    DictionaryData dictionaryData= new DictionaryData();
                    dictionaryData.setId(typeExpensesList.get(i).getExpensesType());
                    ExpensesList.add(dictionaryData);
                    stringBuffer.append(typeExpensesList.get(i).getExpensesTypeName());
                    if (i < typeExpensesList.size() - 1) {
                        stringBuffer.append("\n");
                    }
                }
                tvTypeExpensesList.setText(stringBuffer.toString());
            }
        }
        // Same steps for payment types. If either list is shown, the divider line stays hidden.
        if (data.getTypePaymentList() != null && data.getTypePaymentList().size() > 0) {
            typePaymentList = data.getTypePaymentList();
            if (typePaymentList != null && typePaymentList.size() > 0) {
                llTypePaymentList.setVisibility(VISIBLE);
                viewLine.setVisibility(GONE);
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < typePaymentList.size(); i++) {
                    DictionaryData dictionaryData= new DictionaryData();
                    dictionaryData.setId(typePaymentList.get(i).getPaymentType());
                    PaymentList.add(dictionaryData);
                    stringBuffer.append(typePaymentList.get(i).getPaymentTypeName());
                    if (i < typePaymentList.size() - 1) {
                        stringBuffer.append("\n");
                    }
                }
                tvTypePaymentList.setText(stringBuffer.toString());
            }
        }

    }

    public interface OnClickListener {
        void removeView(View view, TypeSetData data);

        void editView(View view, TypeSetData data);
    }

    OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Wires the delete icon to removeView with this row's data; the listener is read at tap time.
     */
    public void setViewListener(BaseActivity activity) {
        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeView(AddPayTypeView.this, detailData);
                }
            }
        });
    }

    /**
     * Stores the index and shows it at the end of the title, so 3 gives a title ending in 3.
     */
    public void setData(int detailCount) {
        this.detailCount = detailCount;
        tvPaytypeTitle.setText(String.format("费用类型%s", detailCount));
    }

    /**
     * Returns the bound TypeSetData itself; in mode "0" its count holds the value written by the
     * last tap.
     */
    public TypeSetData getPurchase() {
        return detailData;
    }

}
