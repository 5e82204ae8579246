/*
 * Renders one department as an expandable row whose content area fills on demand with staff rows
 * and with nested DeptChooseView instances for child departments, building a tree one level per
 * expansion. setData must run first. It stores the department, the flat department list and the
 * activity, resets the row to collapsed, and creates a DeptStaffPresenter with this view, whose
 * results arrive through listDept and listStaff. Tapping the arrow expands or collapses the row.
 * Tapping the name posts the department on EventBus and finishes DepartmentChooseActivity.
 */
package com.galvitia.engine.widget.dept;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.DepartmentChooseActivity;
import com.galvitia.engine.activity.platform.staff.StaffDetailActivity;
import com.galvitia.engine.model.data.staff.DeptData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.presenter.DeptStaffPresenter;
import com.galvitia.engine.view.DeptStaffView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeptChooseView extends LinearLayout implements DeptStaffView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    DeptData deptData;
    List<DeptData> deptList;
    BaseActivity activity;
    Context context;
    DeptStaffPresenter mPresenter;

    /**
     * Only "1" changes behavior: it hides member counts and makes staff rows select the
     * department. Any other value, including the default "0", shows counts and opens staff
     * details. Children copy the value, so it holds for the whole tree.
     */
    private String tag = "0";

    public DeptChooseView(Context context) {
        super(context);
        this.init(context);
    }

    public DeptChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public DeptChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public DeptChooseView(Context context, String tag) {
        super(context);
        this.init(context);
        this.tag = tag;
    }

    private void init(Context c) {
        this.context = c;
        View view = LayoutInflater.from(c).inflate(R.layout.view_dept, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
    }

    public void setData(BaseActivity activity, DeptData deptData, List<DeptData> deptList) {
        this.deptData = deptData;
        this.deptList = deptList;
        this.activity = activity;

        // With tag "1", a department named Sales shows as "Sales\t\t". Otherwise, one with 5
        // members shows as "Sales\t\t(5)".
        if (tag.equals("1")) {
            tvName.setText(String.format("%s\t\t", deptData.getName()));
        } else {
            tvName.setText(String.format("%s\t\t(%d)", deptData.getName(), deptData.getMemberCount()));
        }
        // An angle of 270 marks the collapsed state and 0 the expanded one. onClick and listStaff
        // keep the arrow and the llContent visibility in step this way.
        ivNext.setRotation(270);
        llContent.removeAllViews();
        llContent.setVisibility(View.GONE);

        mPresenter = new DeptStaffPresenter(activity, this);
    }

    @Override
    public void listDept(List<DeptData> data) {
        if (data.size() == 0) {
            return;
        }

        // Children are appended to whatever llContent already holds, so when this is reached from
        // listStaff they follow the staff rows. Each child gets the same tag, activity and full
        // list so it can expand further on its own.
        for (DeptData deptData : data) {
            DeptChooseView dcv = new DeptChooseView(context, tag);
            dcv.setData(activity, deptData, deptList);
            llContent.addView(dcv);
        }
    }

    @Override
    public void listStaff(List<StaffData> data) {
        // Staff results expand the row and replace any earlier content before the rows are added.
        ivNext.setRotation(0);
        llContent.setVisibility(View.VISIBLE);
        llContent.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final StaffData staffData = data.get(i);
            LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.recycler_item_dept_staff, null);
            ((TextView) ll.findViewById(R.id.tv_positon)).setText("职位：" + StringUtil.textString(staffData.getCompanyPosition()));
            ((TextView) ll.findViewById(R.id.tv_name)).setText("姓名：" + StringUtil.textString(staffData.getName()));

            View line = ll.findViewById(R.id.line);
            // Only the last row hides its separator. With three staff, rows 0 and 1 show it and
            // row 2 does not.
            if (i + 1 == data.size()) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With tag "1", the row selects this view's department rather than the staff
                    // member, the same as tapping the name.
                    if (tag.equals("1")) {
                        EventBus.getDefault().post(deptData);
                        ActivityManager.getInstance().finishActivity(DepartmentChooseActivity.class);
                    } else {
                        IntentUtil.getInstance().putSerializable(staffData).goActivity(activity, StaffDetailActivity.class);
                    }
                }
            });

            llContent.addView(ll);
        }
        getDeptList();
    }

    private void getDeptList() {
        List<DeptData> list = new ArrayList<>();
        for (DeptData data : deptList) {
            // Children are found by matching each entry's parent id against this department's id.
            // deptList must therefore hold the whole flat list, and deptData's id must not be
            // null.
            if (deptData.getId().equals(data.getParentId())) {
                list.add(data);
            }
        }
        this.listDept(list);
    }

    @OnClick({R.id.iv_next, R.id.tv_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                // An empty llContent means this level has not been filled yet. Once it has
                // children, later taps only toggle visibility.
                if (llContent.getChildCount() == 0) {
                    if (tag.equals("1")) {
                        mPresenter.listDeptChild(deptData.getId());
                        if (llContent.getVisibility() == View.VISIBLE) {
                            ivNext.setRotation(270);
                            llContent.setVisibility(View.GONE);
                        } else {
                            ivNext.setRotation(0);
                            llContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A department with no members needs no staff request, so its children
                        // come straight from deptList. The row expands only if at least one child
                        // was found; otherwise the arrow stays collapsed.
                        if (deptData.getMemberCount() == 0) {
                            getDeptList();
                            if (llContent.getChildCount() > 0) {
                                ivNext.setRotation(0);
                                llContent.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Departments with members request staff; listStaff then expands the
                            // row and appends child departments.
                            mPresenter.listDeptStaff(deptData.getId());
                        }
                    }
                } else {
                    if (llContent.getVisibility() == View.VISIBLE) {
                        ivNext.setRotation(270);
                        llContent.setVisibility(View.GONE);
                    } else {
                        ivNext.setRotation(0);
                        llContent.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_name:
                EventBus.getDefault().post(deptData);
                ActivityManager.getInstance().finishActivity(DepartmentChooseActivity.class);
                break;
        }
    }
}
