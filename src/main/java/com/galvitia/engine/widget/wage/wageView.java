/*
 * A row that shows the name and value of a WageData.ItemBean in two text views from the item_wage
 * layout.
 */
package com.galvitia.engine.widget.wage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.wage.WageData;

public class wageView extends LinearLayout {
    Context context;
    TextView title;
    TextView money;

    String tag;
    String count;

    WageData.ItemBean detailData;
    /**
     * Here OnClickListener resolves to View.OnClickListener, inherited from View.
     */
    OnClickListener listener;
    int detailCount;

    public wageView(Context context) {
        super(context);
        init(context);
    }

    public wageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public wageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        // inflate attaches item_wage to this view and returns this view, so the lookups search the
        // row itself.
        View _view = LayoutInflater.from(context).inflate(R.layout.item_wage, this);
        _view.layout(0, 0, _view.getMeasuredWidth(), _view.getMeasuredHeight());
        title = _view.findViewById(R.id.tv_wage_title);
        money = _view.findViewById(R.id.tv_wage_money);
    }

    /**
     * Keeps the item in detailData and shows its name and value through StringUtil.textString.
     */
    public void setPurchaseData(WageData.ItemBean data) {
        detailData = data;
        title.setText(StringUtil.textString(data.getName()));
        money.setText(StringUtil.textString(data.getValue()) );
    }

    public void setViewListener(BaseActivity activity){

    }

    public void setListener(OnClickListener l) {
        listener = l;
    }

    /**
     * Stores the value in detailCount. The tag field is left unchanged.
     */
    public void setData(int tag) {
        detailCount = tag;
    }
}
