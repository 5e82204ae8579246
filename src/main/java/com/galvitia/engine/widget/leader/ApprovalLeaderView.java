/*
 * Builds an approval panel: it inflates a layout with an approver list and a copy-recipient list,
 * binds the child views, and sets up one RecyclerView adapter for each list. Callers pass both
 * lists through setApprovalData. That method keeps them in fields and hands them to the adapters.
 * The adapters' bind code reads those list sizes to decide where connectors appear between rows.
 * Approver rows turn a result code into a status label, colour, background and timestamp. The copy
 * section is hidden when there are no recipients.
 */
package com.galvitia.engine.widget.leader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.util.List;

/**
 * 审批领导组件
 */
public class ApprovalLeaderView extends LinearLayout {

    @BindView(R.id.rv_copyer)
    RecyclerView rvCopyer;
    @BindView(R.id.rv_approveler)
    RecyclerView rvApproveler;

    /**
     * Container of the copy-recipient section; setApprovalData shows or hides it as a whole
     * depending on whether any recipients were passed.
     */
    @BindView(R.id.ll_copyer)
    LinearLayout rlCopyer;
    @BindView(R.id.ll_approveler)
    LinearLayout llApproveler;
    @BindView(R.id.tv_start1)
    ImageView tvStart1;
    @BindView(R.id.tv_start2)
    ImageView tvStart2;


    /**
     * Both adapters are created during construction, so setApprovalData can call replaceData on
     * them at any time after the view exists.
     */
    QuickAdapter mCopyAdapter;
    QuickAdapter mApprovelAdapter;
    Context context;
    /**
     * Assigned only in setApprovalData, before the adapters get new data, because the bind
     * callbacks read their sizes to place connectors.
     */
    List<CopyerEntity> ccList;
    List<ApproveEntity> approverList;

    public ApprovalLeaderView(Context context) {
        super(context);
        init(context);
    }

    public ApprovalLeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ApprovalLeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. With this view given as root, inflate attaches the layout
     * and returns this widget itself, so binding it fills this class's annotated fields. The bound
     * views must exist before the background, visibility and adapter steps below touch them.
     */
    private void init(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_approver_copyer_new, this);
        inflate.layout(0, 0, inflate.getMeasuredWidth(),
                inflate.getMeasuredHeight());
        ButterKnife.bind(inflate);

        llApproveler.setBackground(getResources().getDrawable(R.drawable.bg_white_ra4));
        rlCopyer.setBackground(getResources().getDrawable(R.drawable.bg_white_ra4));

        // Both start markers from the layout are hidden in this widget regardless of data.
        tvStart1.setVisibility(GONE);
        tvStart2.setVisibility(GONE);
        initRecyclerViewCopyer();
        initRecyclerViewApproveler();
    }


    /**
     * 初始化抄送人列表
     */
    private void initRecyclerViewCopyer() {
        // Copy-recipient rows show the name and a short-name avatar; the arrow and delete controls
        // are always hidden.
        mCopyAdapter = new QuickAdapter<CopyerEntity, QuickHolder>(R.layout.recycler_item_approvaler_choosed2) {
            @Override
            protected void bindViewHolder(QuickHolder helper, CopyerEntity item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getCcName()));
                TextView faceView = (TextView) helper.getView(R.id.iv_icon);
                helper.setVisibility(false, R.id.ll_zhixiang_jiantou);
                // The plus connector appears after every item but the last. With 3 recipients the
                // last index is 2, so positions 0 and 1 show it and position 2 does not.
                helper.setVisibility(ccList.size() - 1 > postion, R.id.ll_zhixiang_jiahao);
                helper.setVisibility(false, R.id.iv_delete);

                faceView.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                faceView.setText(DataHelper.getShortName(item.getCcName()));

            }

            @Override
            protected void onItemClick(CopyerEntity item, int postion) {
            }
        };
        // Recipients scroll horizontally in normal, non-reversed order.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvCopyer.setLayoutManager(manager);
        rvCopyer.setHasFixedSize(true);
        rvCopyer.setAdapter(mCopyAdapter);
    }

    /**
     * 初始化审批人列表
     */
    private void initRecyclerViewApproveler() {
        mApprovelAdapter = new QuickAdapter<ApproveEntity, QuickHolder>(R.layout.recycler_item_approvaler_choosed_ver) {
            @Override
            protected void bindViewHolder(QuickHolder helper, ApproveEntity item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getApproveName()));
                TextView faceView = (TextView) helper.getView(R.id.iv_icon);
                // Same rule as the copy list: the arrow linking approvers shows on every row
                // except the final one.
                helper.setVisibility(approverList.size() - 1 > postion, R.id.ll_zhixiang_jiantou);
                helper.setVisibility(false, R.id.iv_delete);

                faceView.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                faceView.setText(DataHelper.getShortName(item.getApproveName()));

                helper.setVisibility(true, R.id.tv_approval_state);
                // An empty result or code "0" counts as still pending, so no time is shown and the
                // pending label uses the blue styling.
                if (TextUtils.isEmpty(item.getResult()) || "0".equals(item.getResult())) {
                    helper.setText(R.id.tv_approval_time, "");
                    helper.setText(R.id.tv_approval_state, "待审批");
                    helper.setTextColor(R.id.tv_approval_state, context.getResources().getColor(R.color.blue015));
                    helper.setBackgroundRes(R.id.tv_approval_state, R.drawable.bg_caigou_type_dshp_ra3);
                } else {
                    if ("1".equals(item.getResult())) {
                        // Decided codes "1", "2", "4" and "5" show the update time with "T"
                        // replaced by a space, which turns a date-T-time stamp into a date and
                        // time split by a space.
                        helper.setText(R.id.tv_approval_time, StringUtil.textString(item.getUpdatedTime()).replace("T", " "));
                        helper.setText(R.id.tv_approval_state, "同意");
                        helper.setTextColor(R.id.tv_approval_state, context.getResources().getColor(R.color.green_2FD));
                        helper.setBackgroundRes(R.id.tv_approval_state, R.drawable.bg_state_e3fafa_ra3);
                    } else if ("2".equals(item.getResult())) {
                        helper.setText(R.id.tv_approval_time, StringUtil.textString(item.getUpdatedTime()).replace("T", " "));
                        helper.setText(R.id.tv_approval_state, "拒绝");
                        helper.setTextColor(R.id.tv_approval_state, context.getResources().getColor(R.color.redFF5));
                        helper.setBackgroundRes(R.id.tv_approval_state, R.drawable.bg_state_ffe3e3_ra3);
                    } else if ("4".equals(item.getResult())) {
                        helper.setText(R.id.tv_approval_time, StringUtil.textString(item.getUpdatedTime()).replace("T", " "));
                        helper.setText(R.id.tv_approval_state, "转交");
                        helper.setTextColor(R.id.tv_approval_state, context.getResources().getColor(R.color.orange663));
                        helper.setBackgroundRes(R.id.tv_approval_state, R.drawable.bg_caigou_type_schdh_ra3);
                    } else if ("5".equals(item.getResult())) {
                        helper.setText(R.id.tv_approval_time, StringUtil.textString(item.getUpdatedTime()).replace("T", " "));
                        helper.setText(R.id.tv_approval_state, "已作废");
                        helper.setTextColor(R.id.tv_approval_state, context.getResources().getColor(R.color.gray_9EA));
                        helper.setBackgroundRes(R.id.tv_approval_state, R.drawable.bg_caigou_type_zuofei_ra3);
                    } else {
                        helper.setText(R.id.tv_approval_time, "");
                        helper.setText(R.id.tv_approval_state, "");
                        helper.setTextColor(R.id.tv_approval_state, context.getResources().getColor(R.color.colorLabelView));
                        helper.setBackgroundRes(R.id.tv_approval_state, R.drawable.bg_white_ra4);
                    }
                }

                // The remark line always appears; an empty reason is swapped for a placeholder, so
                // the row never shows a bare prefix.
                String remarkStr = StringUtil.textString(item.getReason());
                helper.setText(R.id.tv_remark, String.format("备注：%s", remarkStr.equals("") ? "暂无备注" : remarkStr));
            }

            @Override
            protected void onItemClick(ApproveEntity item, int postion) {
            }
        };
        // The approver list is styled and wired through the shared helper with a load animation,
        // not with a local layout manager as the copy list is.
        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(context, rvApproveler).setRecyclerViewAdapter(mApprovelAdapter);
    }


    /**
     * Stores the caller's list references and refreshes the adapters. The approver adapter is
     * always replaced. If ccList is null or empty, the copy section is hidden, and mCopyAdapter
     * keeps whatever data it held before.
     */
    public void setApprovalData(List<ApproveEntity> approverList, List<CopyerEntity> ccList) {
        this.approverList = approverList;
        this.ccList = ccList;
        mApprovelAdapter.replaceData(approverList);
        if (ccList != null && ccList.size() != 0) {
            rlCopyer.setVisibility(VISIBLE);
            mCopyAdapter.replaceData(ccList);
        } else {
            rlCopyer.setVisibility(GONE);
        }

    }

}
