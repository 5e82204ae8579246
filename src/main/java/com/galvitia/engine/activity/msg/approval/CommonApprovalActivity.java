/*
 * Shows one general approval record of type "tongyong" and lets the user act on it. initView reads
 * the record ID from the intent, marks its message read and wires the bottom action bar and the
 * scroll button, then initData asks CommonPresenter for the record. When getDetail receives it,
 * the record is stored in detail and the texts and state badge are filled in. Two further requests
 * then load the approval steps and the attachments. Most bottom-bar actions read detail, so they
 * rely on getDetail having run first.
 */
package com.galvitia.engine.activity.msg.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.platform.apply.CommonApplyActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.scrollview.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class CommonApprovalActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {
  @BindView(R.id.view_bottom_approval)
  ApprovalBottomViewNew viewBottom;
  @BindView(R.id.tv_remark)
  TextView tvRemark;
  @BindView(R.id.tv_state)
  TextView tvState;
  @BindView(R.id.tv_create_time)
  TextView tvCreateTime;
  @BindView(R.id.tv_user_name)
  TextView tvUserName;
  @BindView(R.id.tv_user_name_short)
  TextView tvUserNameShort;
  @BindView(R.id.tv_details)
  TextView tvDetails;
  @BindView(R.id.ll_fu_jian)
  LinearLayout llFuJian;


  /**
   * Record ID from the launching intent; it is passed on when the user reopens the form, and used
   * for the detail and approve requests.
   */
  String detailId;
  /**
   * Null until getDetail runs; the bottom-bar actions, comments, file and approval-list requests
   * read its ID from here.
   */
  CommonData detail;
  @BindView(R.id.approval_leader)
  ApprovalLeader approvalLeader;

  @BindView(R.id.fab)
  FloatingActionButton fab;
  @BindView(R.id.sv_roll)
  MyScrollView sv_roll;

  /**
   * True means the next FAB tap scrolls to the bottom; the scroll listener also updates it when
   * the user reaches an end by hand.
   */
  private boolean isRoll = true;
  private MyScrollView.OnMyScrollListener listener;
  boolean isShow;

  @Override
  protected int getLayoutView() {
    return R.layout.activity_common_approval;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setTitle("通用审批申请");
    detailId = IntentUtil.getInstance().getString(this);
    // An empty or missing ID skips the read-receipt call, but initData still requests the detail
    // with that ID.
    if (!TextUtils.isEmpty(detailId)) {
      new MsgPresenter().readMsgByContentId("tongyong", detailId);
    }
    isShow = IntentUtil.getInstance().getBoolean(this);
    NotificaitonUtil.getInstance().clearAllNotification(this);
    initBottomListener();
    initFab();
  }

  /**
   * Keeps the FAB icon and isRoll matched to the scroll position: a tap jumps to the far end and
   * flips the icon, and reaching the top or bottom by hand sets the same state as a tap would.
   */
  private void initFab() {
    fab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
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
    // Returning false leaves each touch unconsumed, so the scroll view still scrolls normally.
    sv_roll.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return false;
      }
    });
    listener = new MyScrollView.OnMyScrollListener() {
      @Override
      public void onScrollToBottom() {
        isRoll = false;
        fab.setImageResource(R.mipmap.icon_sanjiao2);
      }

      @Override
      public void onScrollToTop() {
        isRoll = true;
        fab.setImageResource(R.mipmap.icon_sanjiao1);
      }

      @Override
      public void onScroll(MyScrollView scrollView, int y) {
      }

      @Override
      public void onScrollStateChanged(MyScrollView scrollView, int newState) {

      }
    };
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The listener is attached each time the activity resumes; it is built in initFab, which runs
    // from initView before this.
    sv_roll.addOnScrollListner(listener);
  }

  @Override
  public void onLocalVoiceInteractionStopped() {
    super.onLocalVoiceInteractionStopped();
    sv_roll.removeOnScrollListener(listener);
  }


  /**
   * Maps each bottom-bar button to a request. cuiban, transfer and cancel use detail.getId(),
   * while approval and the two reopen actions use detailId from the intent.
   */
  private void initBottomListener() {
    viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
      @Override
      public void zuofei() {
      }

      @Override
      public void comment(String content, List<StaffData> data) {
        commentAdd(content, data);
      }

      @Override
      public void cuiban() {
        CuibanReq req = new CuibanReq();
        req.setId(detail.getId());
        // Sends the current approver as the person to remind, taken from the loaded record.
        req.setRemind(detail.getCurrentApproveUser());
        req.setType("tongyong");
        mPresenter.expensessCuiBan(req);
      }

      @Override
      public void transfer(String staffId) {
        new ApprovalPresenter(activity).transferCommon(detail.getId(), staffId);
      }

      @Override
      public void reCreate() {
        // Opens the apply form with this record's ID and closes this screen; createAgain does the
        // same but also puts a true flag first.
        IntentUtil.getInstance()
            .putString(detailId)
            .goActivityKill(activity, CommonApplyActivity.class);
      }

      @Override
      public void createAgain() {
        IntentUtil.getInstance().putBoolean(true).putString(detailId)
            .goActivityKill(activity, CommonApplyActivity.class);
      }

      @Override
      public void approval(String result, String reason, String money) {
        // Passes an empty string in the fourth argument; the money value from the bottom bar is
        // not sent.
        new ApprovalPresenter(activity).commonApproves(detailId, reason, result, "", "tongyong");
      }

      @Override
      public void cancel() {
        mPresenter.CommonRecordsCancel(detail.getId());
      }

    });
  }

  @Override
  protected void initData(Intent intent) {
    super.initData(intent);
    // Requests the record by the intent ID; the screen stays empty until getDetail is called with
    // the result.
    mPresenter.commonDetail(detailId);
  }

  @Override
  public void getCommonList(List<CommonData> listData) {

  }

  @Override
  protected CommonPresenter createPresenter() {
    return new CommonPresenter(this, this);
  }

  @Override
  public void getDetail(CommonData detail) {
    this.detail = detail;
    // detail.getContent() is read without a null check here and for the remark below.
    tvDetails.setText(StringUtil.textString(detail.getContent().getDetails()));
    tvUserNameShort.setText(DataHelper.getShortName(StringUtil.textString(detail.getCreatedByName())));
    tvUserName.setText(StringUtil.textString(detail.getCreatedByName()));
    tvCreateTime.setText(StringUtil.textString(detail.getCreatedTime()));
    tvRemark.setText(StringUtil.textString(detail.getContent().getRemark()));

    // Result codes "0" to "3" each pick a label, text colour and badge background; any other value
    // leaves tvState unchanged.
    if ("0".equals(detail.getResult())) {
      tvState.setText("审批中");
      tvState.setTextColor(getResources().getColor(R.color.blue015));
      tvState.setBackgroundResource(R.drawable.bg_approval_state_doing);
    } else if ("1".equals(detail.getResult())) {
      tvState.setText("已同意");
      tvState.setTextColor(getResources().getColor(R.color.green_2FD));
      tvState.setBackgroundResource(R.drawable.bg_approval_state_agree);
    } else if ("2".equals(detail.getResult())) {
      tvState.setText("已拒绝");
      tvState.setTextColor(getResources().getColor(R.color.redFF5));
      tvState.setBackgroundResource(R.drawable.bg_approval_state_refuse);
    } else if ("3".equals(detail.getResult())) {
      tvState.setText("已撤回");
      tvState.setTextColor(getResources().getColor(R.color.gray_9EA));
      tvState.setBackgroundResource(R.drawable.bg_approval_state_transfer);
    }

    // Runs only after the fields above are set, because both loads read detail's ID and the
    // approval callback also reads its creator and result.
    showApprovalComment(detail.getId());
    showFile();
  }

  @Override
  protected void onBackResult() {
    super.onBackResult();
    // If the main screen is not on the activity stack (for example after opening from a
    // notification), it goes to the approval list and closes this screen; otherwise it just
    // closes.
    if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
      IntentUtil.getInstance().goActivityKill(this, ApprovalActivity.class);
    } else {
      finish();
    }
  }

  private void showFile() {
    // Cleared before the request and again in getFile, so a reload or a repeated callback never
    // leaves duplicate attachment rows.
    llFuJian.removeAllViews();
    new FilePresenter(activity, new FileView() {
      @Override
      public void deleteSuccess() {

      }

      @Override
      public void fileUpload(String position, String path) {

      }

      @Override
      public void fileUploadMore(List<FileData> fileEntityList) {

      }

      @Override
      public void getFile(List<FileEntity> fileEntityList) {
        llFuJian.removeAllViews();
        // A null list leaves the container empty; otherwise there is one FileShowView per file,
        // each given the full list and its own index.
        if (fileEntityList != null) {
          for (int i = 0; i < fileEntityList.size(); i++) {
            FileShowView view = new FileShowView(activity);
            view.setData(fileEntityList, i, 1);
            view.setViewListener(activity);
            llFuJian.addView(view);
          }
        }
      }
    }).getDetailFiles(detail.getId(), "tongyong");

  }

  private void showApprovalComment(String id) {
    new ApprovePresenter(activity, new ApproveView() {
      @Override
      public void getApprovalList(List<ApprovalData2> approvalList) {
        // The permission result and the record's creator and result go to the bottom bar, which
        // decides which buttons to show; approvalLeader shows the same list.
        boolean b = PermissionHelper.getInstance().isPermission("project:temporary:read");
        viewBottom.setButtonShow(approvalList, detail.getCreatedBy(), detail.getResult(), b)
            .setCommonData("", detail.getId(), approvalList);
        approvalLeader.setApprovalList(approvalList);
      }

      @Override
      public void getApprovalLevel(ApprovalData2 approvalLevels) {

      }
    }).getApprovalList(id, "tongyong");
  }

  /**
   * After a comment is saved, the approval list is loaded again so the new comment and the step
   * states are shown.
   */
  private void commentAdd(String content, List<StaffData> data) {
    new ApprovalPresenter(activity, new ApprovalView() {
      @Override
      public void listData(List<ApprovalDetailData> listData) {

      }

      @Override
      public void commentSuccess() {
        showApprovalComment(detail.getId());
      }

      @Override
      public void listComment(List<CommentEntity> listData) {

      }

    }).commentAdd(detail.getId(), content, data, "tongyong");
  }

  @Override
  protected void onDestroy() {
    // Lets the bottom bar release its own resources before the activity's base teardown runs.
    viewBottom.onDestroy();
    super.onDestroy();
  }
}
