/*
 * Edits an existing sub-project. initView reads the detail passed in the launching intent and asks
 * a ProjectBanchPresenter for that sub-project's existing branch entries; the form and the branch
 * rows are filled only when that callback arrives. Approver and worker choices are made in
 * StaffChooseWithDeptActivity and come back as EventBus events, handled on the main thread, so
 * registration in initView must be matched by unregistration in onDestroy. On submit, checkData
 * validates the form, collects every row's entity stamped with the last progress group's ids, and
 * sends one ProjectChildAddReq through the presenter's updateProjectChild.
 */
package com.galvitia.engine.activity.manage.project.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.project.ProjectChildDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;
import com.galvitia.engine.model.requst.ProjectChildAddReq;
import com.galvitia.engine.presenter.project.ProjectBanchPresenter;
import com.galvitia.engine.presenter.project.ProjectChildPresenter;
import com.galvitia.engine.view.project.ProjectBanchView;
import com.galvitia.engine.widget.project.ProductChildProgressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 *  编辑子项
 */
public class ProjectChildEditActivity extends BaseTopBarActivity<ProjectChildPresenter> {
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_wish_time)
    TextView tvWishTime;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.tv_worker)
    TextView tvWorker;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_bottom)
    Button btnBottom;

    /**
     * Set once from the intent extra in initView; checkData sends nothing while it is null, and it
     * supplies the sub-project id and initial progress for the request.
     */
    ProjectChildDetailData detail;
    /**
     * Kept in the same order as the children of llContent: loaded rows are appended, new rows go
     * to index 0 in both, and checkData reads the rows in this order.
     */
    List<ProductChildProgressView> viewList = new ArrayList<>();
    StaffData approverData;  //负责人
    /**
     * Created empty in getChildDetail and replaced wholesale by onStaffListEvent; checkData turns
     * each entry into one ApproveEntity.
     */
    List<StaffData> workerList; //人员

    /**
     * Both ids stay empty unless the loaded progress list has entries; at submit they are written
     * onto every row, old and new alike.
     */
    String subProjectId = "";
    String subProjectProgressId = "";
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("编辑子项");
        btnBottom.setText("确定修改");
        EventBus.getDefault().register(this);
        // The sub-project id read here is needed for the branch request, so filling the form has
        // to wait for the listener below rather than happen now.
        detail = (ProjectChildDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        new ProjectBanchPresenter(this,new ProjectBanchView() {
            @Override
            public void listProjectBanch(List<ProjectChildProgressEntity> list) {
                //  进度 枝叶 数据在这里加载
                getChildDetail(detail,list);
            }
        }).listProjectChildBanch(detail.getSubProject().getId());
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_child_update;
    }

    @Override
    protected ProjectChildPresenter createPresenter() {
        return new ProjectChildPresenter(this);
    }


    @OnClick({R.id.tv_add_child,R.id.tv_approver, R.id.tv_worker, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_child:
                initDetailView();
                break;
            case R.id.tv_approver:
                // The flag is false here and true for the worker picker; the selection is not
                // returned as an activity result but arrives later through onStaffEvent or
                // onStaffListEvent.
                IntentUtil.getInstance().putBoolean(false)
                        .goActivity(this, StaffChooseWithDeptActivity.class);
                break;
            case R.id.tv_worker:
                IntentUtil.getInstance().putBoolean(true)
                        .goActivity(this, StaffChooseWithDeptActivity.class);
                break;
            case R.id.btn_bottom:
                checkData();
                break;
        }
    }

    /**
     * Returns with nothing changed for null data. approverData starts with only the stored user
     * id, so if no other approver is picked, submit sends the original approver again.
     */
    public void getChildDetail(ProjectChildDetailData data, List<ProjectChildProgressEntity> childrenList) {
        if (data == null){
            return;
        }
        etName.setText(StringUtil.textString(data.getSubProject().getName()));
        tvBeginTime.setText(StringUtil.textString(data.getSubProject().getStart()));
        tvWishTime.setText(StringUtil.textString(data.getSubProject().getEnd()));
        // A missing user object leaves the approver text blank, while approverData below still
        // takes the id.
        tvApprover.setText(data.getSubProject().getUsers() != null ? data.getSubProject().getUsers().getName() : "");
        etContent.setText(StringUtil.textString(data.getSubProject().getRemark()));
        approverData = new StaffData();
        approverData.setId(data.getSubProject().getUserId());

        //  把最后一组进度id拿到
        List<ProgressData> list = data.getSubProject().getProgressList();
        // Only the last element counts: with three progress entries, index 2 supplies both ids.
        if (list != null && list.size() > 0){
            subProjectId = list.get(list.size()-1).getSubProjectId();
            subProjectProgressId = list.get(list.size()-1).getId();
        }

        // Clearing both the layout and viewList first means a repeated call rebuilds the rows
        // instead of duplicating them.
        llContent.removeAllViews();
        viewList.clear();
        //  把 之前的 进度 放到 集合中
        if (childrenList != null && childrenList.size() > 0) {
            for (ProjectChildProgressEntity entity : childrenList) {
                ProductChildProgressView childProgressView = new ProductChildProgressView(this);
                childProgressView.setEidtNameUnitData(entity,subProjectId,subProjectProgressId);
                //  已有的子项不能在这里删除
                childProgressView.setListener(new ProductChildProgressView.OnClickListener() {
                    @Override
                    public void progressEdit() {

                    }

                    @Override
                    public void removeView(View view) {
                    }
                });
                llContent.addView(childProgressView);
                viewList.add(childProgressView);

            }
        }

        // Reset on every call, so a sub-project with no users submits an empty worker list.
        workerList = new ArrayList<>();
        if (data.getUserList() != null && data.getUserList().size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            //   人员
            for (int i = 0; i < data.getUserList().size(); i++) {
                UserInfoData entity = data.getUserList().get(i);
                stringBuffer.append(entity.getName());
                // Names are joined with "、" and nothing trails the last one, for example two users
                // give "A、B".
                if (i != data.getUserList().size() - 1) stringBuffer.append("、");

                StaffData staffData = new StaffData();
                staffData.setId(entity.getId());
                staffData.setName(entity.getName());
                workerList.add(staffData);
            }
            tvWorker.setText(stringBuffer.toString());
        }
    }

    /**
     * Replaces the whole approver object, so both the shown name and the id used in checkData
     * change together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData staffData) {
        //  负责人
        this.approverData = staffData;
        tvApprover.setText(staffData.getName());
    }

    /**
     * The picked list is joined with ",", not the "、" used when loading, so three names show as
     * "A,B,C".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(List<StaffData> staffList) {
        //  人员
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < staffList.size(); i++) {
            stringBuffer.append(staffList.get(i).getName());
            if (i != staffList.size() - 1) stringBuffer.append(",");
        }
        // The list received is kept as is, and checkData maps each entry to its id.
        this.workerList = staffList;
        tvWorker.setText(stringBuffer.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering staff events to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks run in order and the first failure ends the submit. An empty name or content shakes
     * that field, and an empty begin or end time shows a toast. The times are read only from the
     * text the loaded detail put there.
     */
    private void checkData(){
        if (detail == null){
            return;
        }
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)){
            etName.setShakeAnimation();
            return;
        }
        String beginTime = tvBeginTime.getText().toString();
        if (TextUtils.isEmpty(beginTime)){
            toastError("请选择开始时间");
            return;
        }
        String wishTime = tvWishTime.getText().toString();
        if (TextUtils.isEmpty(wishTime)){
            toastError("请选择预计结束时间");
            return;
        }
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)){
            etContent.setShakeAnimation();
            return;
        }

        // A single row whose getProjectChildProgress returns null aborts the whole submit with a
        // toast, so nothing is sent.
        List<ProjectChildProgressEntity> progressList = new ArrayList<>();
        if (viewList != null && viewList.size() > 0) {
            ProjectChildProgressEntity entity;
            for (ProductChildProgressView view:viewList){
                entity = view.getProjectChildProgress();
                if (entity == null){
                    toastError("请添加分支名称、总量、单位");
                    return;
                }
                // Every row gets the same ids from the last loaded progress group, whether it was
                // loaded or newly added.
                entity.setSubProjectId(subProjectId);
                entity.setSubProjectProgressId(subProjectProgressId);
                progressList.add(entity);
            }
        }

        ProjectChildAddReq req = new ProjectChildAddReq();
        req.setId(detail.getSubProject().getId());
        req.setEnd(wishTime);
        req.setStart(beginTime);
        req.setRemark(content);
        req.setName(name);
        req.setUserId(approverData.getId());//负责人id
        // The initial progress is not editable here; it is copied unchanged from the loaded
        // detail.
        req.setInitProgress(detail.getSubProject().getInitProgress());
        req.setChildrenList(progressList);
        List<ApproveEntity> subUserList = new ArrayList<>();
        // Only the user id of each worker is sent; names are dropped.
        for (StaffData data:workerList){
            ApproveEntity entity = new ApproveEntity();
            entity.setUserId(data.getId());
            subUserList.add(entity);
        }
        req.setSubUserList(subUserList);
        mPresenter.updateProjectChild(req);
    }

    /**
     * Adds a blank row at the top. Unlike the loaded rows, its removeView handler drops it from
     * both llContent and viewList, so a removed row is skipped by checkData.
     */
    private void initDetailView() {
        ProductChildProgressView progressView = new ProductChildProgressView(this);
        progressView.setListener(new ProductChildProgressView.OnClickListener() {
            @Override
            public void removeView(View view) {
                llContent.removeView(progressView);
                viewList.remove(progressView);
            }

            @Override
            public void progressEdit() {

            }
        });
        llContent.addView(progressView, 0);
        viewList.add(0, progressView);
    }
}
