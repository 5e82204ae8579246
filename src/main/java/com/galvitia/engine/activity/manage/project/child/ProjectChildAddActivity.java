/*
 * A form for creating a sub-project that holds one or more branch-task rows. Each
 * ProductChildProgressView row is inserted at the top of llContent and at index 0 of viewList, and
 * removing a row takes it out of both. The approver and the workers are picked in
 * StaffProjectChooseActivity. The results come back as EventBus events handled on the main thread:
 * a single StaffData sets the approver and a List of StaffData sets the workers. checkData checks
 * the fields in a fixed order, builds a ProjectChildAddReq and sends it through the presenter. The
 * activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.galvitia.engine.activity.manage.project.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.PickerViewUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffProjectChooseActivity;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;
import com.galvitia.engine.model.requst.ProjectChildAddReq;
import com.galvitia.engine.presenter.project.ProjectChildPresenter;
import com.galvitia.engine.widget.project.ProductChildProgressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectChildAddActivity extends BaseTopBarActivity<ProjectChildPresenter> {
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_wish_time)
    TextView tvWishTime;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.tv_worker)
    TextView tvWorker;
    @BindView(R.id.et_progress)
    EditText etProgress;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Mirrors the rows in llContent in the same newest-first order; checkData reads the task rows
     * from this list, not from the layout.
     */
    List<ProductChildProgressView> viewList = new ArrayList<>();
    /**
     * Stays null until an approver event arrives, and checkData refuses to submit while it is
     * null.
     */
    StaffData approverData;
    List<StaffData> workerList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("添加子项");
        // Registration has to happen before the chooser can be opened, or its result events would
        // have no receiver.
        EventBus.getDefault().register(this);
        // One row is added at start-up, so the form opens with a branch task ready to fill in.
        initDetailView();
    }

    @Override
    protected ProjectChildPresenter createPresenter() {
        return new ProjectChildPresenter(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_project_child_add;
    }

    /**
     * EventBus picks the handler by event type, so a single StaffData comes here as the approver
     * and a list goes to onStaffListEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData event) {
        approverData = event;
        tvApprover.setText(event.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(List<StaffData> event) {
        // Joins the names with commas and no trailing comma, so A, B, C becomes "A,B,C"; an empty
        // list clears the text and leaves workerList empty, which checkData then skips.
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < event.size(); i++) {
            names.append(event.get(i).getName());
            if (i < event.size() - 1) {
                names.append(",");
            }
        }
        workerList = event;
        tvWorker.setText(names.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_begin_time, R.id.btn_add,R.id.tv_wish_time, R.id.tv_add_child, R.id.tv_worker, R.id.tv_approver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_time:
                PickerViewUtil.showPickerTimeAsPop(this, tvBeginTime, "yyyy-MM-dd", null);
                break;
            case R.id.tv_wish_time:
                PickerViewUtil.showPickerTimeAsPop(this, tvWishTime, "yyyy-MM-dd", null);
                break;
            case R.id.tv_worker:
                // The two chooser launches differ only in the boolean they pass: true from the
                // worker field, false from the approver field.
                IntentUtil.getInstance().putBoolean(true).goActivity(this, StaffProjectChooseActivity.class);
                break;
            case R.id.tv_approver:
                IntentUtil.getInstance().putBoolean(false).goActivity(this, StaffProjectChooseActivity.class);
                break;
            case R.id.btn_add:
                checkData();
                break;
            case R.id.tv_add_child:
                initDetailView();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and the first failure returns at once, so the user sees one problem at a
     * time. Empty name or description shakes its field; missing dates, task rows or approver show
     * a toast.
     */
    private void checkData() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            etName.setShakeAnimation();
            return;
        }
        String beginTime = tvBeginTime.getText().toString();
        if(TextUtils.isEmpty(beginTime)){
            toastError("请选择开始时间");
            return;
        }

        String wishTime=tvWishTime.getText().toString();
        if(TextUtils.isEmpty(wishTime)){
            toastError("请选择预计结束时间");
            return;
        }
        String content=etContent.getText().toString();
        if(TextUtils.isEmpty(content)){
            etContent.setShakeAnimation();
            return;
        }

        List<ProjectChildProgressEntity> detailList = new ArrayList<>();
        // Any row that returns null stops the whole submit, so no request is sent with a partial
        // task list; having no rows at all stops it too.
        if (viewList != null && viewList.size() > 0) {
            for (ProductChildProgressView view : viewList) {
                ProjectChildProgressEntity info = view.getProjectChildAddProgress();
                if (info == null) {
                    toastError("请添加项目分支任务");
                    return;
                }
                detailList.add(info);
            }
        }else{
            toastError("请添加项目分支任务");
            return;
        }
        if (approverData == null) {
            toastError("请选择审批人");
            return;
        }
        // The request always starts at progress "0", and the approver goes in as userId.
        ProjectChildAddReq req = new ProjectChildAddReq();
        req.setEnd(wishTime);
        req.setStart(beginTime);
        req.setRemark(content);
        req.setName(name);
        req.setUserId(approverData.getId());
        req.setInitProgress("0");
        req.setChildrenList(detailList);
        // Workers are optional: subUserList is set only when at least one was chosen, and each
        // worker is wrapped in an ApproveEntity that carries only its user id.
        if(workerList!=null&&workerList.size()>0) {
            List<ApproveEntity> workerInfo = new ArrayList<>();
            for (StaffData data : workerList) {
                ApproveEntity approveEntity = new ApproveEntity();
                approveEntity.setUserId(data.getId());
                workerInfo.add(approveEntity);
            }
            req.setSubUserList(workerInfo);
        }
        mPresenter.addProjectChild(req);
    }


    /**
     * Builds a new task row and puts it at the top of both the layout and viewList, keeping the
     * two in the same order.
     */
    private void initDetailView() {
        ProductChildProgressView view = new ProductChildProgressView(this);
        view.setListener(new ProductChildProgressView.OnClickListener() {
            @Override
            public void progressEdit() {

            }

            @Override
            public void removeView(View pView) {
                // Removes the row this listener was created for from both the layout and viewList.
                llContent.removeView(view);
                viewList.remove(view);
                // The progress field is enabled again only when the last row is gone.
                etProgress.setEnabled(viewList.size()==0);
            }
        });
        llContent.addView(view, 0);
        viewList.add(0, view);
        // The progress field stays disabled as long as at least one task row exists.
        etProgress.setEnabled(false);
    }
}
