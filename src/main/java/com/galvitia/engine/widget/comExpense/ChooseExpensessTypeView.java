/*
 * A single row in the expense type chooser list. It shows one dictionary entry's name, highlights
 * it when it matches the type name currently set on the requesting row, and hides its divider on
 * the last row. Tapping the row stamps the entry with the requesting row's number, posts it on the
 * default EventBus, and closes ComExpensessTypeChooseActivity. The onStaffEvent subscribers in
 * ComExpenseView and ComExpenseViewNew receive that entry and keep it only when the number matches
 * their own. setPurchaseData must run before setData or a tap, because both read detailData.
 */
package com.galvitia.engine.widget.comExpense;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.apply.ComExpensessTypeChooseActivity;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.project.TypeSetData;

import org.greenrobot.eventbus.EventBus;

public class ChooseExpensessTypeView  extends LinearLayout {

    Context context;
    int detailCount;
    TextView tvTypeName;
    TextView state;
    RelativeLayout llItemPaytype;
    DictionaryData detailData;
    View viewLine;
    /**
     * count holds the requesting row's number as a string and is copied into the posted entry; tag
     * is only stored.
     */
    String tag,count;
    OnClickListener listener;

    public ChooseExpensessTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChooseExpensessTypeView(Context context) {
        super(context);
        init(context);
    }

    public ChooseExpensessTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_type_choose, this);
        // Measured sizes are still zero at this point, so this lays the view out at zero size
        // until its parent measures and lays it out.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvTypeName = view.findViewById(R.id.tv_type_name);
        state = view.findViewById(R.id.tv_type_name_state);
        llItemPaytype = view.findViewById(R.id.rl_type);
        viewLine = view.findViewById(R.id.view_split);

        // Hand the chosen type back to the row it was picked for and close the chooser
        llItemPaytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The count must be set before posting, because receiving rows accept the entry
                 // only when its count matches their own number; a tap before setPurchaseData has
                 // no entry to stamp.
                 detailData.setCount(count);
                EventBus.getDefault().post(detailData);
                    // EventBus delivers MAIN-mode events at once when posting on the main thread,
                    // so matching rows have updated their names before the chooser is finished.
                    ActivityManager.getInstance().finishActivity(ComExpensessTypeChooseActivity.class);

            }
        });
    }

    public void setPurchaseData(DictionaryData data, String tag, String count) {
        this.detailData = data;
        this.tag = tag;
        this.count = count;
        tvTypeName.setText(data.getName());
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void  setData(int detailCount, int allCount, String typeName) {
        this.detailCount = detailCount;
        // The divider is hidden only for the row whose position equals the total, e.g. setData(5,
        // 5, name) hides it and setData(2, 5, name) shows it.
        if (detailCount == allCount) {
             viewLine.setVisibility(GONE);
        } else {
            viewLine.setVisibility(VISIBLE);
        }

        // A null typeName, or a name differing from this entry's, leaves the row grey with the
        // state marker hidden.
        if(typeName!=null&&typeName.equals(detailData.getName())){
            tvTypeName.setTextColor(getResources().getColor(R.color.blue015));
            state.setVisibility(VISIBLE);
        }else {
            tvTypeName.setTextColor(getResources().getColor(R.color.gray5A5));
            state.setVisibility(GONE);
        }
    }

    public void setViewListener(BaseActivity activity) {
    }
    public interface OnClickListener {
        void removeView(View view, TypeSetData data);

        void editView(View view, TypeSetData data);
    }
}
