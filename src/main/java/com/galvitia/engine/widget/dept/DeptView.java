/*
 * Renders one department as an expandable row whose content area fills on demand with staff rows
 * and nested DeptView children, building the tree one level per tap. setData must run first. It
 * stores the department, the flat department list and the activity, resets the row to collapsed,
 * and creates a DeptStaffPresenter with this view, whose results arrive through listDept and
 * listStaff. Tapping anywhere on the header row expands or collapses it. Every staff row opens
 * StaffDetailActivity for that person, whatever the tag.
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

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffDetailActivity;
import com.galvitia.engine.model.data.staff.DeptData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.presenter.DeptStaffPresenter;
import com.galvitia.engine.view.DeptStaffView;

import java.util.ArrayList;
import java.util.List;

public class DeptView extends LinearLayout implements DeptStaffView {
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
     * Only "1" changes behavior: it hides member counts and makes expansion ask the presenter for
     * child departments. Children inherit the value.
     */
    private String tag = "0";

    public DeptView(Context context) {
        super(context);
        this.init(context);
    }

    public DeptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public DeptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public DeptView(Context context, String tag) {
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

        if (tag.equals("1")) {
            tvName.setText(String.format("%s\t\t", deptData.getName()));
        } else {
            tvName.setText(String.format("%s\t\t(%d)", deptData.getName(), deptData.getMemberCount()));
        }
        // An angle of 270 means collapsed and 0 means expanded.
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

        // Appends without clearing, so child departments follow any staff rows. Each child
        // receives the full list so it can expand on its own.
        for (DeptData deptData : data) {
            DeptView dcv = new DeptView(context, tag);
            dcv.setData(activity, deptData, deptList);
            llContent.addView(dcv);
        }
    }

    @Override
    public void listStaff(List<StaffData> data) {
        ivNext.setRotation(0);
        llContent.setVisibility(View.VISIBLE);
        // Earlier content is replaced, so repeated staff results do not duplicate rows.
        llContent.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final StaffData staffData = data.get(i);
            LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.recycler_item_dept_staff, null);
            ((TextView) ll.findViewById(R.id.tv_positon)).setText("职位：" + StringUtil.textString(staffData.getCompanyPosition()));
            ((TextView) ll.findViewById(R.id.tv_name)).setText("姓名：" + StringUtil.textString(staffData.getName()));

            View line = ll.findViewById(R.id.line);
            // Only the last row hides its separator. With two staff, row 0 shows it and row 1 does
            // not.
            if (i + 1 == data.size()) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.getInstance().putSerializable(staffData).goActivity(activity, StaffDetailActivity.class);
                }
            });

            llContent.addView(ll);

        }
        getDeptList();
    }

    private void getDeptList() {
        List<DeptData> list = new ArrayList<>();
        for (DeptData data : deptList) {
            // Only direct children are collected: entries whose parent id equals this department's
            // id. Deeper levels are found when those children expand.
            if (deptData.getId().equals(data.getParentId())) {
                list.add(data);
            }
        }
        this.listDept(list);
    }

    @OnClick({R.id.rl_top})
    public void onClick() {
        // If nothing is loaded yet, this level is fetched or built; otherwise the tap only toggles
        // visibility without reloading.
        if (llContent.getChildCount() == 0) {
            if (tag.equals("1")) {
                // With tag "1", the visibility flips right after the request, independent of when
                // listDept adds children.
                mPresenter.listDeptChild(deptData.getId());
                if (llContent.getVisibility() == View.VISIBLE) {
                    ivNext.setRotation(270);
                    llContent.setVisibility(View.GONE);
                } else {
                    ivNext.setRotation(0);
                    llContent.setVisibility(View.VISIBLE);
                }
            } else {
                // Departments without members skip the staff request and build their children from
                // deptList, expanding only if any exist.
                if (deptData.getMemberCount() == 0) {
                    getDeptList();
                    if (llContent.getChildCount() > 0) {
                        ivNext.setRotation(0);
                        llContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Departments with members request staff; listStaff then expands the row and
                    // appends child departments.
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
    }
}
