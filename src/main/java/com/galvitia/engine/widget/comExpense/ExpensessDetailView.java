/*
 * A read-only summary row for one expense: it shows the category and amount as text under a
 * numbered title. Unlike the editable rows it has no EventBus subscription and no type chooser.
 * The delete control only reports the row to the owner's listener once setListener has been
 * called. setPurchaseData fills the texts, and setData numbers the title.
 */
package com.galvitia.engine.widget.comExpense;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.DictionaryData;

public class ExpensessDetailView extends LinearLayout {

    Context context;
    TextView ivJian;
    TextView tvName;
    /**
     * etNum is a plain TextView here, so the amount can be shown but not edited.
     */
    TextView  etNum,tvTitle;
    DictionaryData detailData;
    OnClickListener listener;
    public ExpensessDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpensessDetailView(Context context) {
        super(context);
        init(context);
    }

    public ExpensessDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_typeamount_detail2, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvName = view.findViewById(R.id.tv_name);
        ivJian = view.findViewById(R.id.tv_delete);
        etNum = view.findViewById(R.id.et_mumber);
        tvTitle = view.findViewById(R.id.tv_title);
    }
    /**
     * Only the title changes, e.g. 3 gives 报销费用（3）. The number is not stored and the delete
     * control keeps its visibility, unlike the editable rows.
     */
    public void setData( int detailCount) {
        tvTitle.setText(String.format("报销费用（%s）",detailCount));

    }

    /**
     * Both texts go through StringUtil.textString before display, the same as in the editable
     * rows.
     */
    public void setPurchaseData(DictionaryData data) {
        this.detailData=data;
        tvName.setText(StringUtil.textString(data.getCategory()));
        etNum.setText(StringUtil.textString(data.getAmount()));
    }
    public  void  setListener(OnClickListener listener){
        this.listener=listener;
        // The handler is installed only here, so taps on the delete control before setListener do
        // nothing.
        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeView(ExpensessDetailView.this);
                }
            }
        });
    }

    public interface OnClickListener {
        void removeView(View view);
    }
}
