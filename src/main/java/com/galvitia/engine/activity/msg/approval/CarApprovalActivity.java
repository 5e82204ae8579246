/*
 * Shows one vehicle-use approval record and lets the viewer act on it. initView reads the record
 * id and a flag from the launching intent, marks the matching message read, clears notifications,
 * and wires the bottom action bar and the scroll button. initData asks CommonPresenter for the
 * record, which comes back through getDetail. getDetail fills the form, keeps the record in
 * detail, and then loads the approval chain; that result sets which bottom-bar buttons show and
 * feeds the leader widget. The bottom-bar callbacks read detail directly, so they expect getDetail
 * to have run first.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ImageScanActivity;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.manage.car.CarApplyActivity;
import com.galvitia.engine.activity.manage.car.CarUserBackRecordActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.GlideHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 审批-车辆申请详情(CuibanReq.type = cheliang)
 */
public class CarApprovalActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    /**
     * Record last delivered by getDetail; it stays null until the detail request answers, which is
     * why the photo click handler checks it before use.
     */
    CommonData detail;
    @BindView(R.id.tv_user_name_short)
    TextView tvUserNameShort;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.tv_end_place)
    TextView tvEndPlace;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.ll_real_mileage)
    LinearLayout llRealMileage;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.sv_roll)
    MyScrollView sv_roll;
    boolean isShow;
    @BindView(R.id.iv_nav_jian)
    ImageView ivNavJian;
    @BindView(R.id.iv_start_jian)
    ImageView ivStartJian;
    @BindView(R.id.iv_end_jian)
    ImageView ivEndJian;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_start_mileage)
    TextView tvStartMileage;
    @BindView(R.id.tv_nav_mileage)
    TextView tvNavMileage;
    @BindView(R.id.tv_end_mileage)
    TextView tvEndMileage;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_real_mileage)
    TextView tvRealMileage;
    @BindView(R.id.tv_predict_time)
    TextView tvPredictTime;

    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_error_reason)
    TextView tvErrorReason;
    @BindView(R.id.ll_error_reason)
    LinearLayout llErrorReason;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    /**
     * Id read from the intent. Read-marking, the detail request and the approve call use it, while
     * transfer, comment, cancel and reminder use detail.getId() instead.
     */
    String vehicleId;

    /**
     * True means the next tap on the floating button scrolls to the bottom. Both the button and
     * the scroll listener update it, so the arrow icon and the direction stay in step.
     */
    private boolean isRoll = true;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_car_approval;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("车辆申请");

        // An empty or missing id skips the read-marking call, but initData still requests the
        // detail with it.
        vehicleId = IntentUtil.getInstance().getString(this);
        if (!TextUtils.isEmpty(vehicleId)){
            MsgPresenter msgPresenter = new MsgPresenter();
            // "cheliang" is the type tag that every approval, comment, reminder and message call
            // on this screen passes for vehicle records.
            msgPresenter.readMsgByContentId("cheliang",vehicleId);
        }

        isShow = IntentUtil.getInstance().getBoolean(this);

        // Clears every notification of the app, not just the one that opened this record.
        NotificaitonUtil.getInstance().clearAllNotification(this);

        initBottomListener();
        initFab();
    }

    /**
     * Built in initFab and attached in onResume, so initFab has to run before the first resume or
     * a null listener would be added.
     */
    private MyScrollView.OnMyScrollListener listener;
    private void initFab() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap jumps to whichever end isRoll points at, then flips the flag and swaps the
                // arrow icon so the next tap goes the other way.
                if (isRoll) {
                    sv_roll.fullScroll(View.FOCUS_DOWN);
                    isRoll = false;
                    fab.setImageResource(R.mipmap.icon_sanjiao2);
                } else {
                    fab.setImageResource(R.mipmap.icon_sanjiao1);
                    sv_roll.fullScroll(View.FOCUS_UP);
                    isRoll = true;
                }
            }
        });

        // Returning false leaves every touch to the scroll view's own handling; the listener
        // consumes nothing.
        sv_roll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Updates the flag and icon when the user reaches an edge by hand. For example, dragging
        // to the bottom sets isRoll false, so the next button tap scrolls up.
        listener = new MyScrollView.OnMyScrollListener() {
            @Override
            public void onScroll(MyScrollView scrollView, int scrollY) {

            }

            @Override
            public void onScrollToTop() {
                isRoll = true;
                fab.setImageResource(R.mipmap.icon_sanjiao1);
            }

            @Override
            public void onScrollToBottom() {
                isRoll = false;
                fab.setImageResource(R.mipmap.icon_sanjiao2);
            }

            @Override
            public void onScrollStateChanged(MyScrollView scrollView, int scrollState) {

            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the edge listener each time the activity resumes.
        sv_roll.addOnScrollListner(listener);
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
        sv_roll.removeOnScrollListener(listener);
    }

    private void initBottomListener() {
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void comment(String comment, List<StaffData> users) {
                commentAdd(comment, users);
            }

            @Override
            public void transfer(String pid) {
                // Hands the record id and the chosen person's pid to ApprovalPresenter to transfer
                // the approval.
                new ApprovalPresenter(activity).transferCommon(detail.getId(), pid);
            }

            @Override
            public void zuofei() {
            }

            @Override
            public void reCreate() {
                // Opens the apply screen with a fresh CommonData that carries only the record id,
                // plus isShowHistory set to false.
                final CommonData data = new CommonData();
                data.setId(detail.getId());
                IntentUtil.getInstance().putBoolean("isShowHistory",false)
                        .putSerializable(data).goActivityKill(activity, CarApplyActivity.class);
            }

            @Override
            public void createAgain() {
                // Closes any open apply and vehicle back-record screens first, then opens the
                // apply screen like reCreate does. It also adds an extra unnamed boolean true.
                ActivityManager.getInstance().finishActivity(CarApplyActivity.class);
                ActivityManager.getInstance().finishActivity(CarUserBackRecordActivity.class);
                final CommonData data = new CommonData();
                data.setId(detail.getId());
                IntentUtil.getInstance().putBoolean("isShowHistory",false)
                        .putBoolean(true)
                        .putSerializable(data).goActivityKill(activity, CarApplyActivity.class);
            }

            @Override
            public void approval(String result, String comment, String pid) {
                // Submits the decision under vehicleId. The pid argument is not used; an empty
                // string goes in its place.
                new ApprovalPresenter(activity).commonApproves(vehicleId,comment,result,"","cheliang");
            }

            @Override
            public void cancel() {
                // Asks CommonPresenter to cancel the record by its id.
                mPresenter.CommonRecordsCancel(detail.getId());
            }

            @Override
            public void cuiban() {
                // Builds a reminder for the record's current approver, tagged with the vehicle
                // type.
                CuibanReq cuibanReq = new CuibanReq();
                cuibanReq.setId(detail.getId());
                cuibanReq.setRemind(detail.getCurrentApproveUser());
                cuibanReq.setType("cheliang");
                mPresenter.expensessCuiBan(cuibanReq);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        // Requests the record by the intent id; the presenter answers through getDetail on this
        // view.
        mPresenter.commonDetail(vehicleId);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }


    /**
     * Loads the approval chain for the record. When it arrives, the bottom bar's buttons are set
     * from the chain, the creator, the result code and whether the user holds the vehicle read
     * permission, and the chain is also shown in the leader widget. It reads detail, so it must
     * only run after getDetail.
     */
    private void showApprovalComment(String id) {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> datas) {
                boolean isCar = PermissionHelper.getInstance().isPermission("workbench:vehicle:read");
                viewBottom.setButtonShow(datas, detail.getCreatedBy(),detail.getResult(),isCar)
                        .setCommonData(detail.getProjectId(),detail.getId(),datas);
                approvalLeader.setApprovalList(datas);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {

            }
        }).getApprovalList(id,"cheliang");
    }

    /**
     * Posts a comment with the mentioned staff. On success it reloads the approval chain so the
     * new comment and any button changes show up.
     */
    private void commentAdd(String content, List<StaffData> users) {
        new ApprovalPresenter(activity, new ApprovalView() {

            @Override
            public void commentSuccess() {
                showApprovalComment(detail.getId());
            }

            @Override
            public void listComment(List<CommentEntity> list) {

            }

            @Override
            public void listData(List<ApprovalDetailData> datas) {

            }
        }).commentAdd(detail.getId(), content, users,"cheliang");
    }

    /**
     * If MainActivity is not in the stack, leaving would end at no home screen, so it opens
     * ApprovalActivity instead. Otherwise it just finishes.
     */
    @Override
    protected void onBackResult() {
        super.onBackResult();
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
          IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the bottom bar release its own resources before the activity tears down.
        viewBottom.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.iv_end_jian, R.id.iv_nav_jian, R.id.iv_start_jian})
    public void onViewClicked(View view) {
        // Photo taps that arrive before the detail has loaded show an error toast instead of
        // reading null content.
        if (detail == null) {
            toastDataError();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_end_jian:
                List<String> data = new ArrayList<>();
                data.add(detail.getContent().getEndPhoto());

                // ImageScanActivity gets a one-item list holding the tapped photo's URL, together
                // with the string "0".
                IntentUtil.getInstance().putString("0").putSerializable((Serializable) data)
                        .goActivity(this, ImageScanActivity.class);
                break;
            case R.id.iv_nav_jian:
                List<String> data2 = new ArrayList<>();
                data2.add(detail.getContent().getNavigationPhoto());

                IntentUtil.getInstance().putString("0").putSerializable((Serializable) data2)
                        .goActivity(this, ImageScanActivity.class);
                break;
            case R.id.iv_start_jian:
                List<String> data3 = new ArrayList<>();
                data3.add(detail.getContent().getStartPhoto());

                IntentUtil.getInstance().putString("0").putSerializable((Serializable) data3)
                        .goActivity(this, ImageScanActivity.class);
                break;
        }
    }


    @Override
    public void getCommonList(List<CommonData> list) {

    }

    @Override
    public void getDetail(CommonData data) {
        // Stored first because the later lines and the bottom-bar callbacks read the field rather
        // than the parameter.
        this.detail = data;

        tvReason.setText(StringUtil.textString(data.getContent().getReason()));
        tvType.setText(DataHelper.getInstance().getCarType(data.getContent().getVehicleType()));
        tvCarNo.setText(StringUtil.textString(data.getContent().getCarNumber()));
        tvStartPlace.setText(StringUtil.textString(data.getContent().getOrigin()));
        tvEndPlace.setText(StringUtil.textString(data.getContent().getDestination()));

        tvStartTime.setText(StringUtil.textString(detail.getContent().getStart()));
        tvPredictTime.setText(StringUtil.textString(detail.getContent().getPredictTime()));

        // The end-time row is hidden when the end value gives empty text, and shown with that text
        // otherwise.
        if (TextUtils.isEmpty(StringUtil.textString(data.getContent().getEnd()))){
            llEndTime.setVisibility(View.GONE);
        }else {
            llEndTime.setVisibility(View.VISIBLE);
            tvEndTime.setText(StringUtil.textString(detail.getContent().getEnd()));
        }

        // Real mileage is end minus start reading, shown only when positive. For example, end
        // "1250.5" and start "1200" give 50.5 and the row becomes visible. A zero or negative
        // result leaves the row as the layout defines it.
        double d = StringUtil.strToDouble(data.getContent().getEndMileage()) - StringUtil.strToDouble(data.getContent().getStartMileage());
        if (d > 0){
            llRealMileage.setVisibility(View.VISIBLE);
            tvRealMileage.setText(StringUtil.doubleToStr(d));
        }

        // Result codes map to labels: "0" in progress (blue), "1" agreed (green), "2" rejected
        // (red), "3" withdrawn (gray). Any other code leaves the state label untouched.
        if ("0".equals(data.getResult())) {
            tvState.setText("审批中");
            tvState.setTextColor(getResources().getColor(R.color.blue015));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
        } else if ("1".equals(data.getResult())) {
            tvState.setText("已同意");
            tvState.setTextColor(getResources().getColor(R.color.green_2FD));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
        } else if ("2".equals(data.getResult())) {
            tvState.setText("已拒绝");
            tvState.setTextColor(getResources().getColor(R.color.redFF5));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
        } else if ("3".equals(data.getResult())) {
            tvState.setText("已撤回");
            tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
            tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
        }
        // The short name shown in the avatar spot is taken from the creator's display name.
        tvCreateTime.setText(StringUtil.textString(data.getCreatedTime()));
        tvUserName.setText(StringUtil.textString(data.getCreatedByName()));
        tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(data.getCreatedByName())));


        // Sets the reason again with the same value written at the top of this method.
        tvReason.setText(StringUtil.textString(data.getContent().getReason()));
        tvStartMileage.setText(StringUtil.textString(data.getContent().getStartMileage()));
        tvNavMileage.setText(StringUtil.textString(data.getContent().getNavigationMileage()));

        // A photo that is empty or missing hides its thumbnail. Otherwise Glide loads the full URL
        // into it, and a tap opens the viewer.
        if (TextUtils.isEmpty(detail.getContent().getNavigationPhoto())){
            ivNavJian.setVisibility(View.GONE);
        }else {
            GlideHelper.loadImageAllUrl(this,detail.getContent().getNavigationPhoto(),ivNavJian);
        }

        if (TextUtils.isEmpty(detail.getContent().getStartPhoto())){
            ivStartJian.setVisibility(View.GONE);
        }else {
            GlideHelper.loadImageAllUrl(this,detail.getContent().getStartPhoto(),ivStartJian);
        }
        tvProject.setText(StringUtil.textString(detail.getProjectName()));

        // The whole end section, with its photo and end mileage, is shown only when an end photo
        // exists. Without one, the end mileage text is never set.
        if ( !TextUtils.isEmpty(detail.getContent().getEndPhoto())

                ){
            llEnd.setVisibility(View.VISIBLE);
            GlideHelper.loadImageAllUrl(this,detail.getContent().getEndPhoto(),ivEndJian);
            tvEndMileage.setText(StringUtil.textString(detail.getContent().getEndMileage()));
        }

        // Called last, after detail is assigned, because the approval-list callback reads detail's
        // creator, result, project and id.
        showApprovalComment(detail.getId());
    }
}
