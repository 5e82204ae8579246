/*
 * Inflates an editable row for one TypeSetData entry, shows its name in an edit box and decides
 * from the entry's mark whether the delete icon appears. Callers must call setPurchaseData before
 * any click reaches the row, because the handlers read the detailData, tag and count stored there.
 * Tapping the row either posts the entry on EventBus and closes TypeSetActivity (tag "0") or hands
 * it to listener.editView. The two link containers open chooser screens with expendType, a true
 * flag, a list and the entry, and getPurchase writes the edited name back into the same
 * TypeSetData object.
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
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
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

/**
 * 费用类型修改控件
 */
public class EditPayTypeView extends LinearLayout {

    /**
     * Chooses what a row tap does: "0" posts the entry and closes the type screen, and any other
     * value goes to the listener; set only by setPurchaseData.
     */
    String tag;
    /**
     * Copied onto detailData just before the EventBus post, so the receiver gets it along with the
     * entry.
     */
    String count;
    TypeSetData detailData;
    TextView tvPaytypeTitle;
    EditText etPayType;
    TextView tvPayType;
    TextView tvTypeExpensesList;
    TextView tvTypePaymentList;

    ImageView ivJian;
    LinearLayout llTypeExpensesList;
    LinearLayout llTypePaymentList;

    LinearLayout llItemPaytype;
    Context context;

    int detailCount;
    /**
     * Both lists are replaced with new empty ArrayLists in setPurchaseData and sent as
     * Serializable extras; the cast holds because ArrayList implements Serializable.
     */
    List<DictionaryData> ExpensesList;
    List<DictionaryData> PaymentList;
    /**
     * Starts empty and becomes the entry's id in setPurchaseData, so an entry with no id sends
     * null as the string extra to both chooser screens.
     */
    String expendType = "";
    private List<ProjectExpendTypePayment> typeExpensesList;
    private List<ProjectExpendTypePayment> typePaymentList;
    private MaterialDialog diolog;
    /**
     * Optional; every click path that uses it checks for null first.
     */
    OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public EditPayTypeView(Context context) {
        super(context);
        init(context);
    }

    public EditPayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditPayTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With this widget as root and attached, inflate returns the widget itself, so every
        // findViewById below searches this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_type_edit, this); //父容器必须先存在，如果未显示调用addView(view)方法，会放在最后添加。
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvPaytypeTitle = view.findViewById(R.id.tv_paytype_title);
        tvPayType = view.findViewById(R.id.tv_pay_type);
        // Shown by default; setPurchaseData hides it again and shows the edit box instead.
        tvPayType.setVisibility(VISIBLE);
        tvTypeExpensesList = view.findViewById(R.id.tv_typeExpensesList);
        tvTypePaymentList = view.findViewById(R.id.tv_typePaymentList);
        ivJian = view.findViewById(R.id.iv_jian);
        llTypeExpensesList = view.findViewById(R.id.ll_typeExpensesList);
        llTypePaymentList = view.findViewById(R.id.ll_typePaymentList);
        llItemPaytype = view.findViewById(R.id.ll_item_paytype);
        //关联容器
        ll_guanlian = view.findViewById(R.id.ll_guanlian);
        // Kept as locals because they are only needed to attach the two click handlers below.
        LinearLayout ll_guanlian_pay = view.findViewById(R.id.ll_guanlian_pay);
        LinearLayout ll_guanlian_expenses = view.findViewById(R.id.ll_guanlian_expenses);

        etPayType = view.findViewById(R.id.et_pay_type);
        // Limits typed names to 20 characters, so getPurchase reads at most that many before
        // trimming.
        EditTextUtil.setEditTextLengthLimit(etPayType, 20);

        llItemPaytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //tag为0时直接通过eventbus回传并关闭类型设置界面
                if (tag.equals("0")) {
                    // Stamps the current count on the entry first, so the posted object already
                    // carries it.
                    detailData.setCount(count);
                    EventBus.getDefault().post(detailData);
                    // Closes the type screen by class through the shared ActivityManager after the
                    // post, so subscribers get the entry before it goes away.
                    ActivityManager.getInstance().finishActivity(TypeSetActivity.class);
                } else {
                    if (listener != null) {
                        listener.editView(EditPayTypeView.this, detailData);
                    }
                }
            }
        });

        ll_guanlian_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras go in this order: expendType, the true flag, the payment list, then the
                // entry under the key TypeSetData; the chooser screen must read them to match.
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
            public void onClick(View view) {
                // Same extras and order as the payment link, but carrying ExpensesList and opening
                // the expenses chooser.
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
     * Binds the row to an entry and resets its display; the click handlers and getPurchase all
     * read the fields stored here.
     */
    public void setPurchaseData(TypeSetData detailData, String tag, String count) {
        this.detailData = detailData;
        this.tag = tag;
        this.count = count;
        // Only a mark of exactly "0" shows the delete icon; a null mark, "1" or any other value
        // hides it.
        if (detailData.getMark() != null && detailData.getMark().equals("0")) {//默认0显示，1隐藏
            ivJian.setVisibility(VISIBLE);
        } else {
            ivJian.setVisibility(GONE);
        }

        // Hides the link container and both list blocks whatever the entry holds.
        ll_guanlian.setVisibility(GONE);
        llTypeExpensesList.setVisibility(GONE);
        llTypePaymentList.setVisibility(GONE);

        tvPayType.setVisibility(GONE);
        etPayType.setVisibility(VISIBLE);
        etPayType.setText(StringUtil.textString(detailData.getName()));

        // Each call replaces both lists with new empty ones; nothing in this class adds items to
        // them.
        ExpensesList = new ArrayList<>();
        PaymentList = new ArrayList<>();

        expendType = detailData.getId();

    }

    /**
     * Kept separate from init, so the delete icon does nothing until this is called; a tap passes
     * this row and its entry to removeView.
     */
    public void setViewListener(BaseActivity activity) {
        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeView(EditPayTypeView.this, detailData);
                }
            }
        });
    }

    public void setData(int detailCount) {
        this.detailCount = detailCount;
        tvPaytypeTitle.setText("费用类型");
    }

    /**
     * Writes the trimmed edit text into the same detailData and returns it. With a non-null,
     * non-empty id the entry is a rename and comes back even if the name is empty; without an id
     * an empty name gives null, otherwise createdBy is set to the logged-in user's id. Example: id
     * "" and text "  " trims to "" and returns null.
     */
    public TypeSetData getPurchase() {
        String name = etPayType.getText().toString().trim();
        if (detailData.getId() != null && !detailData.getId().equals("")) {//ID不为空，证明已经有值，更改名称
            detailData.setName(name);
        } else {//ID为空，证明没有，添加
            if (name.equals("")) {
                return null;
            }
            detailData.setName(name);
            detailData.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        }

        return detailData;
    }

    /**
     * Callbacks to the host screen, each receiving this row and its entry so the host can edit or
     * remove it.
     */
    public interface OnClickListener {
        void editView(View view, TypeSetData detailEntity);

        void removeView(View view, TypeSetData detailEntity);
    }

    private LinearLayout ll_guanlian;
}
