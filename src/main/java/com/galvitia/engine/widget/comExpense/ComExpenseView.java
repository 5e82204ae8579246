/*
 * An editable expense row: a type name that opens the type chooser when tapped, an amount field,
 * and a delete control. Each instance registers with the default EventBus in init and sends its
 * current name and its number to the chooser. It then accepts only the posted DictionaryData whose
 * count equals that number. getPurchase turns the row into a category and amount entry, or null
 * when either is missing. The owner must call setData before the name is tapped so the number
 * matches, and must call onDestroy to unregister.
 */
package com.galvitia.engine.widget.comExpense;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.apply.ComExpensessTypeChooseActivity;
import com.galvitia.engine.model.data.DictionaryData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComExpenseView extends LinearLayout {

    Context context;
    /**
     * Row number. It is sent to the chooser as the "count" extra and compared with posted entries,
     * so two rows given the same number would both take the same choice.
     */
    int detailCount;
    TextView ivJian;
    TextView tvName;
    EditText  etNum;
    DictionaryData detailData;
    private DictionaryData data;
    OnClickListener listener;
    public ComExpenseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ComExpenseView(Context context) {
        super(context);
        init(context);
    }

    public ComExpenseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        // Registration happens once per constructed row, so every live row sees every
        // DictionaryData posted and relies on the count check to ignore choices made for other
        // rows.
        EventBus.getDefault().register(this);
        View view = LayoutInflater.from(context).inflate(R.layout.view_typeamount_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvName = view.findViewById(R.id.tv_name);
        ivJian = view.findViewById(R.id.tv_delete);
        etNum = view.findViewById(R.id.et_mumber);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current name and this row's number go out as string extras, e.g. row 3 sends
                // count "3".
                IntentUtil.getInstance().
                        putString("0").
                        putString("typeName",tvName.getText().toString().trim()).
                        putString("count",""+detailCount).
                        goActivity(context, ComExpensessTypeChooseActivity.class);
            }
        });
    }

    // Only accept a chosen type that was picked for this row
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent( DictionaryData data) {
        // The comparison is between strings: row 3 accepts only an entry whose count is exactly
        // "3".
        if (data.getCount().equals(""+detailCount)) {
           tvName.setText(data.getName());
            this.data=data;
        }
    }
    public DictionaryData getPurchase() {
        DictionaryData data = new DictionaryData();

        String amount = etNum.getText().toString().trim();
        // Empty input is written back into the field as "0" and then rejected by the zero check
        // below. Only the exact text "0" counts as zero here; "0.0" or "00" pass through.
        if (amount.equals("")) {
            etNum.setText("0");
            amount="0";
        }
        if (amount.equals("0")) {
            return null;
        }

        String typeName = tvName.getText().toString().trim();
        // A row with an amount but no chosen type also yields null, so callers cannot tell which
        // part was missing.
        if (typeName.equals("")) {
            return null;
        }

        data.setCategory(typeName);
        data.setAmount(amount);


        return data;
    }

    public void setData( int detailCount) {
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
        // The delete tap does nothing until setListener has installed this handler, and it only
        // reports the row to the listener; removing it is left to the owner.
        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeView(ComExpenseView.this);
                }
            }
        });
    }

    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public interface OnClickListener {
        void removeView(View view);
    }
}
