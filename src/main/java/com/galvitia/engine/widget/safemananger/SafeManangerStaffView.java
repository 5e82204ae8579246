/*
 * Shows one staff member as a small row: the layout is inflated into this LinearLayout and its
 * badge and name text views are kept. setData then fills them from a StaffData, putting
 * DataHelper.getShortName of the name on the round badge and the full name beside it.
 */
package com.galvitia.engine.widget.safemananger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.staff.StaffData;

/**
 * One person in a safety problem's list of people who still have to rectify it: a round badge
 * with the short form of the name, and the name.
 */
public class SafeManangerStaffView extends LinearLayout {

    Context context;
    StaffData data;

    TextView ivIcon, tvName;

    public SafeManangerStaffView(Context context) {
        super(context);
        init(context);
    }

    public SafeManangerStaffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SafeManangerStaffView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_safe_mananger_staff, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ivIcon = view.findViewById(R.id.iv_icon);
        tvName = view.findViewById(R.id.tv_name);
    }

    /**
     * data must not be null, since its name is read straight away; the badge background is set
     * again on every call, and both texts come from the same name after StringUtil.textString.
     */
    public void setData(StaffData data) {
        this.data = data;
        String name = StringUtil.textString(data.getName());
        ivIcon.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
        ivIcon.setText(DataHelper.getShortName(name));
        tvName.setText(name);
    }
}
