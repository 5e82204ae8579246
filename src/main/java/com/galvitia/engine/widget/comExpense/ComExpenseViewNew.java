/*
 * An editable expense row like ComExpenseView, plus a numbered title, a length limit on the amount
 * and rewriting of the amount text as it is typed. It registers with the default EventBus in init
 * and sends its name and number to ComExpensessTypeChooseActivity. It keeps the posted
 * DictionaryData whose count equals its number. Registration also follows the window: detaching
 * unregisters and reattaching registers again, so a row kept off-screen ignores choices until it
 * returns. getPurchase trims a trailing dot and passes amounts that start with "0" through
 * StringUtil.strToDoubleStr before rejecting zero.
 */
package com.galvitia.engine.widget.comExpense;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.apply.ComExpensessTypeChooseActivity;
import com.galvitia.engine.model.data.DictionaryData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComExpenseViewNew extends LinearLayout {

    Context context;
    int detailCount;
    TextView ivJian;
    TextView tvName;
    EditText  etNum;
    DictionaryData detailData;
    private DictionaryData data;
    TextView tvTitle;
    OnClickListener listener;
    public ComExpenseViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ComExpenseViewNew(Context context) {
        super(context);
        init(context);
    }

    public ComExpenseViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
        View view = LayoutInflater.from(context).inflate(R.layout.view_expense_item, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvName = view.findViewById(R.id.tv_name);
        ivJian = view.findViewById(R.id.tv_delete);
        tvTitle = view.findViewById(R.id.tv_title);
        etNum = view.findViewById(R.id.et_mumber);

        // The amount field gets a limit of 10 through EditTextUtil.
        EditTextUtil.setEditTextLengthLimit(etNum,10);

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IntentUtil.getInstance().
                        putString("0").
                        putString("typeName",tvName.getText().toString().trim()).
                        putString("count",""+detailCount).
                        goActivity(context, ComExpensessTypeChooseActivity.class);
            }
        });
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Prefix a leading "." with "0" and keep at most two decimals
            @Override
            public void afterTextChanged(Editable s) {

                String nums = StringUtil.textString(etNum.getText().toString());
                // A leading dot gets a "0" in front, e.g. ".5" becomes "0.5". Longer input such as
                // ".567" is passed as "0.567" to strToDoubleStr instead.
                if (nums.startsWith(".")) {
                    if(nums.length()>3){
                        nums= StringUtil.strToDoubleStr("0"+nums);
                    }else {
                        nums="0"+nums;
                    }

                    // Calling setText here runs this watcher again; for the short case the new
                    // text starts with "0", so this branch does not repeat.
                    etNum.setText(nums);
                    // The cursor is moved to the end because setText resets it, and the user would
                    // otherwise type at the start.
                    etNum.setSelection(etNum.getText().toString().trim().length());
                }else {
                    // The split is on a literal dot: "12.345" gives "12" and "345", which has more
                    // than two decimals and is rewritten. "12." gives one part and text with two
                    // dots gives three, so both are left alone.
                    String[] split = nums.split("\\.");
                    if(split.length==2&&split[1].length()>2){

                        String nums2 = StringUtil.strToDoubleStr(etNum.getText().toString());
                        etNum.setText(nums2);
                        etNum.setSelection(nums2.length());
                    }

                }
            }
        });
    }

    // Only accept a chosen type that was picked for this row
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent( DictionaryData data) {
        // The comparison is between strings: row 2 accepts only an entry whose count is "2".
        if (data.getCount().equals(""+detailCount)) {
           tvName.setText(data.getName());
            this.data=data;
        }
    }

    public DictionaryData getPurchase() {
        DictionaryData data = new DictionaryData();

        String amount = etNum.getText().toString().trim();
        // Empty input is written back as "0" and then rejected as zero.
        if (amount.equals("")) {
            etNum.setText("0");
            amount="0";
        }
        // A trailing dot is dropped, e.g. "12." becomes "12". A bare "0." becomes "0" and then
        // goes through strToDoubleStr, so it is rejected only if that helper returns exactly "0".
        if (amount.endsWith(".")) {
            amount = amount.substring(0, amount.length() - 1);
        }
        if(amount.startsWith("0")){
            amount= StringUtil.strToDoubleStr(amount);
        }
        if (amount.equals("0")) {
            return null;
        }

        String typeName = tvName.getText().toString().trim();
        // A row with an amount but no chosen type also yields null.
        if (typeName.equals("")) {
            return null;
        }

        data.setCategory(typeName);
        data.setAmount(amount);


        return data;
    }

    public void setData( int detailCount) {
        // The title shows the row number, e.g. 2 gives 报销费用（2）.
        tvTitle.setText(String.format("报销费用（%s）",detailCount));
        this.detailCount=detailCount;
        // Only row 1 hides its delete control; a later call with another number does not show it
        // again.
        if (detailCount == 1) {
            ivJian.setVisibility(GONE);
        }

    }

    public void setPurchaseData(DictionaryData data) {
        this.detailData=data;
        tvName.setText(StringUtil.textString(data.getCategory()));
        etNum.setText(StringUtil.textString(data.getAmount()));
    }
    public  void  setListener(OnClickListener listener){
        this.listener=listener;
        // The delete tap does nothing until setListener installs this handler, and it only reports
        // the row to the owner.
        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeView(ComExpenseViewNew.this);
                }
            }
        });
    }

    /**
     * Unregisters at once. Detaching the row from its window unregisters it too, and attaching it
     * again registers it again.
     */
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init has usually registered the row already, and EventBus throws if an already
        // registered subscriber registers again, so the check is required.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The check covers rows already unregistered through onDestroy before they leave the
        // window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    public interface OnClickListener {
        void removeView(View view);
    }
}
