/*
 * Shows the company departments for the user to choose from. initView sets the title and asks the
 * presenter to list departments. The list arrives through listDept, the DeptStaffView callback,
 * which rebuilds the content container from it. Only entries with no parent id get a row, and each
 * row is given the whole list as well. The staff-list callback and the add button's handler do
 * nothing.
 */
package com.galvitia.engine.activity.platform.staff;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.staff.DeptData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.presenter.DeptStaffPresenter;
import com.galvitia.engine.view.DeptStaffView;
import com.galvitia.engine.widget.dept.DeptChooseView;

import java.util.List;

public class DepartmentChooseActivity extends BaseTopBarActivity<DeptStaffPresenter> implements DeptStaffView{

    @BindView(R.id.ll_departchoose_content)
    LinearLayout llDepartchooseContent;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("部门选择");
        // The department list is handled by listDept below.
        mPresenter.listDept();
    }

    @Override
    protected DeptStaffPresenter createPresenter() {
        return new DeptStaffPresenter(this, this);
    }

    @OnClick(R.id.ll_departchoose_add)
    public void onClick() {
    }

    @Override
    public void listDept(List<DeptData> deptList) {
        //循环解析部门数据
        llDepartchooseContent.removeAllViews();
        // A null or empty list leaves the container empty.
        if(deptList != null && deptList.size() > 0){
            for(DeptData deptItem :deptList){
                int memberCount = deptItem.getMemberCount();
                //筛选出公司
                if(TextUtils.isEmpty(deptItem.getParentId())){
                    DeptChooseView deptChooseView = new DeptChooseView(this,"1");
                    // Each row gets the full list, not only its own entry, along with the
                    // activity.
                    deptChooseView.setData(activity,deptItem,deptList);
                    llDepartchooseContent.addView(deptChooseView);
                }
            }
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_department_choose;
    }

    @Override
    public void listStaff(List<StaffData> staffList) {

    }

}
