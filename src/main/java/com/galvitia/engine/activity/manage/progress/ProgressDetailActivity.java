/*
 * Shows one progress update record and its approval workflow. initView reads the record id from
 * the launching intent, marks the related message read, clears notifications, sets up the bottom
 * approval bar and requests the record. The record is displayed when getDetail is called.
 * getDetail stores the record, fills the text views and item rows, then requests the attachments
 * and the approval list, whose results arrive later through their own view callbacks. Several
 * bottom-bar actions read that stored record, so they depend on getDetail having run.
 */
package com.galvitia.engine.activity.manage.progress;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.PermissionHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;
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
import com.galvitia.engine.widget.progress.ProgreeUpDetailView;

import java.util.List;

public class ProgressDetailActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.btn_enclosure)
    ImageView btnEnclosure;
    /**
     * Record id from the launching intent; when it is empty, no message is marked read, but the
     * detail request still sends it.
     */
    String detailId;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;

    /**
     * Set only in getDetail; showApprovalComment and the bottom-bar actions that read it need the
     * detail to have loaded first.
     */
    private CommonData detail;
    boolean isShow;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("进度更新");
        detailId = IntentUtil.getInstance().getString(this);
        if (!TextUtils.isEmpty(detailId)) {
            MsgPresenter msgPresenter = new MsgPresenter();
            // The same literal is passed as the type in the message, approval-list, reminder,
            // approve, comment and file calls in this class.
            msgPresenter.readMsgByContentId("jindugengxin", detailId);
        }
        isShow = IntentUtil.getInstance().getBoolean(this);
        //清除通知栏
        NotificaitonUtil.getInstance().clearAllNotification(this);
        // Listeners are attached before the detail request, but the actions that use detail still
        // depend on getDetail having stored it.
        initBottomListener();
        mPresenter.commonDetail(detailId);
    }


    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    private void showApprovalComment(String detailId) {
        ApprovePresenter approvePresenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> datas) {
                // A user with the project:progress:read permission is treated as a manager when
                // the bar decides which buttons to show.
                boolean isManager = PermissionHelper.getInstance().isPermission("project:progress:read");
                // The same approval list drives both the bottom bar's buttons and the approval
                // leader widget.
                viewBottom.setButtonShow(datas, detail.getCreatedBy(), detail.getResult(), isManager)
                        .setCommonData("", detail.getId(), datas);
                approvalLeader.setApprovalList(datas);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 data2) {

            }
        });
        approvePresenter.getApprovalList(detailId, "jindugengxin");
    }

    private void initBottomListener() {
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void comment(String content, List<StaffData> atList) {
                commentAdd(content, atList);
            }

            @Override
            public void cuiban() {
                CuibanReq cuibanReq = new CuibanReq();
                cuibanReq.setId(detail.getId());
                // The reminder is addressed to the record's current approver.
                cuibanReq.setRemind(detail.getCurrentApproveUser());
                cuibanReq.setType("jindugengxin");
                mPresenter.expensessCuiBan(cuibanReq);
            }

            @Override
            public void transfer(String remind) {
                new ApprovalPresenter(activity).transferCommon(detail.getId(), remind);
            }

            @Override
            public void zuofei() {
            }

            @Override
            public void reCreate() {
                // reCreate and createAgain both open ProgressAddctivity with this record's id;
                // createAgain also passes a true boolean flag before the id.
                IntentUtil.getInstance().putString(detailId).goActivityKill(activity, ProgressAddctivity.class);
            }

            @Override
            public void createAgain() {
                IntentUtil.getInstance().putBoolean(true).putString(detailId).goActivityKill(activity, ProgressAddctivity.class);
            }

            @Override
            public void approval(String type, String setp, String comment) {
                ApprovalPresenter presenter = new ApprovalPresenter(activity);
                presenter.commonApproves(detailId, setp, type, "", "jindugengxin");
            }

            @Override
            public void cancel() {
                mPresenter.CommonRecordsCancel(detail.getId());
            }
        });
    }

    private void commentAdd(String content, List<StaffData> atList) {
        ApprovalPresenter approvalPresenter = new ApprovalPresenter(activity, new ApprovalView() {
            @Override
            public void listData(List<ApprovalDetailData> datas) {

            }

            @Override
            public void listComment(List<CommentEntity> datas) {

            }


            @Override
            public void commentSuccess() {
                // After a comment is added, the approval list is fetched again so the bar and the
                // leader show the updated state.
                showApprovalComment(detail.getId());
            }

        });
        approvalPresenter.commentAdd(detail.getId(), content, atList, "jindugengxin");
    }

    @Override
    protected void onDestroy() {
        // The bottom view is released before the superclass tears down the activity.
        viewBottom.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_progress_detail;
    }

    @Override
    public void getCommonList(List<CommonData> list) {

    }

    @Override
    public void getDetail(CommonData data) {
        detail = data;
        tvTime.setText(StringUtil.textString(data.getContent().getRecordDate()));
        tvContent.setText(StringUtil.textString(data.getContent().getRemark()));
        tvName.setText(StringUtil.textString(data.getCreatedByName()));
        llContent.removeAllViews();
        // String.valueOf turns a null item list into the text "null", which the check below
        // rejects along with an empty string; any other value's string form is parsed as JSON into
        // entities.
        String itemList = String.valueOf(data.getContent().getItemList());
        if (!StringUtil.isEmpty(itemList) && !itemList.equals("null")) {
            List<ConstructionProgressDetailEntity> list = GsonUtil.toList(itemList, ConstructionProgressDetailEntity.class);
            if (list != null && list.size() > 0) {
                for (ConstructionProgressDetailEntity productData : list) {
                    ProgreeUpDetailView view = new ProgreeUpDetailView(ProgressDetailActivity.this);
                    // Each row shows the install number as its operation number, copied into
                    // operNumber before the view reads the data.
                    productData.setOperNumber(productData.getInstallNumber());
                    view.setPurchaseData(productData);
                    llContent.addView(view);
                }
            }
        }

        // Attachments are cleared at once so the previous record's files disappear while loading,
        // and cleared again in getFile so repeated results replace the rows instead of appending
        // to them.
        llFuJianWeb.removeAllViews();
        FilePresenter filePresenter = new FilePresenter(activity, new FileView() {
            @Override
            public void fileUpload(String path, String fullPath) {
            }

            @Override
            public void getFile(List<FileEntity> datas) {
                llFuJianWeb.removeAllViews();
                if (datas != null) {
                    for (int i = 0; i < datas.size(); i++) {
                        FileShowView view = new FileShowView(activity);
                        // Each FileShowView receives the whole list, its own index and the
                        // constant 1.
                        view.setData(datas, i, 1);
                        view.setViewListener(activity);
                        llFuJianWeb.addView(view);
                    }
                }
            }

            @Override
            public void fileUploadMore(List<FileData> data) {
            }

            @Override
            public void deleteSuccess() {
            }
        });
        filePresenter.getDetailFiles(data.getId(), "jindugengxin");
        // This request is made only after detail has been stored, which showApprovalComment's
        // callback needs.
        showApprovalComment(data.getId());
    }

}
