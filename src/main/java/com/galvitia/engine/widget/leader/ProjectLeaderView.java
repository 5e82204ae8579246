/*
 * Builds an ordered list of approvers and a list of copy recipients, each shown as a four-column
 * grid whose last cell is normally an add placeholder (isAdd true, no id). Tapping a placeholder
 * opens a staff picker and records in eventType which list is being edited, and the host then
 * passes the result back through setApprover or setCopyer. approverList and copyerList hold the
 * rows for both the adapters and the host, and the set* methods rebuild them from entity lists.
 * listApprover and listCopyer turn the rows back into entities and keep only rows that have an id.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.FileUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.activity.platform.staff.StaffProjectChooseActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectLeaderView extends LinearLayout {
    @BindView(R.id.rv_copyer)
    RecyclerView rvCopyer;
    @BindView(R.id.rv_approveler)
    RecyclerView rvApproveler;
    /**
     * Rows of the approver grid in approval order; when addNew has run, the last entry is the
     * placeholder. Several set* methods assign a new list here instead of changing this one.
     */
    public List<StaffData> approverList;
    public List<StaffData> copyerList;
    QuickAdapter mCopyAdapter, mApprovelAdapter;
    Context context;
    @BindView(R.id.ll_copyer)
    LinearLayout llCopyer;
    boolean isAdd;
    public int eventType = 0;// 1选择审批 2选择抄送
    /**
     * The approver placeholder tapped most recently; setApprover fills it in place, so the chosen
     * person keeps the placeholder's position.
     */
    StaffData approvelData;

    public ProjectLeaderView(Context context) {
        super(context);
        init(context);
    }

    public ProjectLeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProjectLeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the lists and both adapters must exist before addNew and addNewCoper, which
     * call replaceData on the adapters.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout to this LinearLayout, so the returned view
        // is this view itself.
        View view = inflater.inflate(R.layout.view_approver_copyer_new, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Binding on this view fills rvCopyer, rvApproveler and llCopyer, which the adapter setup
        // below uses.
        ButterKnife.bind(view);
        approverList = new ArrayList<>();
        copyerList = new ArrayList<>();
        initRecyclerViewCopyer();
        initRecyclerViewApproveler();
        addNew();
        addNewCoper();
    }


    private void initRecyclerViewCopyer() {
        mCopyAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_approvaler_choosed2) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView iconImg = helper.getView(R.id.iv_icon);
                // The copy grid always hides ll_zhixiang_jiantou, while the approver grid shows it
                // on every real row.
                helper.setVisibility(false, R.id.ll_zhixiang_jiantou);
                // Shown on every cell except the last, e.g. with two recipients plus the
                // placeholder (size 3), positions 0 and 1 show it (2 > 0, 2 > 1) and position 2
                // does not.
                helper.setVisibility(copyerList.size() - 1 > postion, R.id.ll_zhixiang_jiahao);
                ImageView ivDelete = helper.getView(R.id.iv_delete);
                if (item.isAdd()) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    // Only placeholders get a drawable resolved from their icon name; real rows
                    // use the generic staff head background.
                    int mipmapImage = FileUtil.getMipmapImage(item.getIconUrl());
                    iconImg.setBackground(getResources().getDrawable(mipmapImage));
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    iconImg.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }
                iconImg.setText(DataHelper.getShortName(item.getName()));
                iconImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isAdd()) {
                            // Marks the copy picker as the pending one, so setCopyer accepts its
                            // result.
                            eventType = 2;
                            // Only real recipients are sent as the current selection; the
                            // placeholder is left out.
                            List<StaffData> selectList = new ArrayList<>();
                            if (copyerList != null && copyerList.size() > 0) {
                                for (int i = 0; i < copyerList.size(); i++) {
                                    if (!copyerList.get(i).isAdd()) {
                                        selectList.add(copyerList.get(i));
                                    }
                                }
                            }
                            IntentUtil.getInstance()
                                    .putBoolean(true)
                                    .putSerializable((Serializable) selectList)
                                    .goActivity(context, StaffChooseWithDeptActivity.class);
                        }
                    }
                });
                helper.getView(R.id.iv_delete).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by object from the list the adapter shows, then refreshes it.
                        // The placeholder cannot be removed this way because its delete icon is
                        // INVISIBLE, and invisible views do not receive clicks.
                        copyerList.remove(item);
                        mCopyAdapter.replaceData(copyerList);
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData item, int pos) {

            }
        };
        // Four items per row.
        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(context, rvCopyer, 4).setRecyclerViewAdapter(mCopyAdapter);
    }

    private void initRecyclerViewApproveler() {
        mApprovelAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_approvaler_choosed2) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView iconImg = helper.getView(R.id.iv_icon);
                // Real approvers show ll_zhixiang_jiantou, including the last one; the placeholder
                // does not.
                helper.setVisibility(!item.isAdd(), R.id.ll_zhixiang_jiantou);
                ImageView ivDelete = helper.getView(R.id.iv_delete);
                if (item.isAdd()) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    int mipmapImage = FileUtil.getMipmapImage(item.getIconUrl());
                    iconImg.setBackground(getResources().getDrawable(mipmapImage));
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    iconImg.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }
                iconImg.setText(DataHelper.getShortName(item.getName()));
                iconImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isAdd()) {
                            gotoActivity(item);
                        }
                    }
                });
                helper.getView(R.id.iv_delete).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        approverList.remove(item);
                        mApprovelAdapter.replaceData(approverList);
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData item, int pos) {

            }
        };
        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(context, rvApproveler, 4).setRecyclerViewAdapter(mApprovelAdapter);
    }

    /**
     * Remembers the tapped placeholder for setApprover, marks the approver picker as pending, and
     * sends the whole approver list, placeholder included, as the current selection.
     */
    private void gotoActivity(StaffData item) {
        approvelData = item;
        eventType = 1;
        IntentUtil.getInstance()
                .putSerializable((Serializable) approverList)
                .putBoolean(false)
                .putString("isApprover", "approver")
                .goActivity(context, StaffProjectChooseActivity.class);
    }

    /**
     * Requires gotoActivity to have run first so that approvelData is set. The placeholder becomes
     * the chosen person, and a new placeholder is then added: [A, +] becomes [A, B, +] after
     * picking B.
     */
    public void setApprover(StaffData event) {
        approvelData.setId(event.getId());
        approvelData.setName(event.getName());
        approvelData.setAdd(false);
        addNew();
    }

    /**
     * Appends one add placeholder to the approver list and redraws the grid; each call adds
     * another one.
     */
    private void addNew() {
        StaffData one = new StaffData();
        one.setIconUrl("icon_tianjia_rect_blue");
        one.setAdd(true);
        approverList.add(one);
        mApprovelAdapter.replaceData(approverList);
    }

    /**
     * Results arrive here only after the copy picker was opened (eventType 2). The list is cleared
     * and refilled in place, so the adapter's reference stays valid, and a fresh placeholder is
     * appended. eventType is not reset, so later calls are also accepted.
     */
    public void setCopyer(List<StaffData> staffList) {
        if (eventType != 2) {
            return;
        }
        copyerList.clear();
        copyerList.addAll(staffList);
        addNewCoper();
    }

    private void addNewCoper() {
        StaffData one = new StaffData();
        one.setIconUrl("icon_tianjia_rect_blue");
        one.setAdd(true);
        copyerList.add(one);
        mCopyAdapter.replaceData(copyerList);
    }

    /**
     * Builds approver rows from entities; a null list leaves just the placeholder. copyerList is
     * also replaced with a new empty list here, without a placeholder.
     */
    public void setCarApprover(List<ApproveEntity> approvers) {
        approverList = new ArrayList<>();
        copyerList = new ArrayList<>();
        if (approvers != null) {
            for (ApproveEntity item : approvers) {
                StaffData entity = new StaffData();
                entity.setName(item.getApproveName());
                entity.setId(item.getApproveId());
                approverList.add(entity);
            }
        }
        addNew();
    }

    /**
     * Clears and refills the existing copy list, then adds the placeholder. copyers must not be
     * null because it is iterated without a check.
     */
    public void setCarCopyer(List<CopyerEntity> copyers) {
        List<StaffData> staffList = new ArrayList<>();
        for (CopyerEntity item : copyers) {
            StaffData entity = new StaffData();
            entity.setName(item.getCcName());
            entity.setId(item.getCcId());
            staffList.add(entity);
        }
        copyerList.clear();
        copyerList.addAll(staffList);
        addNewCoper();
    }

    /**
     * Returns null for a null or empty list; otherwise returns one entity per row with a non-empty
     * id, numbered from 1 in list order. Skipped rows use no number, so [A, +, B] gives A=1, B=2,
     * and a list holding only the placeholder gives an empty list, not null.
     */
    public List<ApproveEntity> listApprover() {
        if (approverList == null || approverList.size() == 0) return null;
        int num = 1;
        List<ApproveEntity> appList = new ArrayList<>();
        for (StaffData item : approverList) {
            if (!TextUtils.isEmpty(item.getId())) {
                ApproveEntity approveEntity = new ApproveEntity();
                approveEntity.setApproveId(item.getId());
                approveEntity.setApproveOrder(num);
                num += 1;
                appList.add(approveEntity);
            }
        }
        return appList;
    }

    /**
     * Same rules as listApprover (null for an empty list, rows without an id skipped), but carries
     * the name and no order.
     */
    public List<CopyerEntity> listCopyer() {
        if (copyerList == null || copyerList.size() == 0) return null;
        List<CopyerEntity> copList = new ArrayList<>();
        for (StaffData item : copyerList) {
            if (!TextUtils.isEmpty(item.getId())) {
                CopyerEntity entity = new CopyerEntity();
                entity.setCcId(item.getId());
                entity.setCcName(item.getName());
                copList.add(entity);
            }
        }
        return copList;
    }

    /**
     * Adds no placeholder to either list, so neither grid gets an add cell. Both arguments must be
     * non-null.
     */
    public void setApprovalEntity(List<ApproveEntity> approvers, List<CopyerEntity> copyers) {
        approverList = new ArrayList<>();
        copyerList = new ArrayList<>();
        for (ApproveEntity item : approvers) {
            StaffData entity = new StaffData();
            entity.setName(item.getApproveName());
            entity.setId(item.getApproveId());
            approverList.add(entity);
        }
        for (CopyerEntity item : copyers) {
            StaffData entity = new StaffData();
            entity.setName(item.getCcName());
            entity.setId(item.getCcId());
            copyerList.add(entity);
        }
        mApprovelAdapter.replaceData(approverList);
        mCopyAdapter.replaceData(copyerList);
    }

    /**
     * A null copyers list hides the whole copy section and adds no copy placeholder. The approver
     * list always ends with a placeholder, even when approvers is null.
     */
    public void setApplyEntity(List<ApproveEntity> approvers, List<CopyerEntity> copyers) {
        approverList = new ArrayList<>();
        copyerList = new ArrayList<>();
        if (approvers != null) {
            for (ApproveEntity item : approvers) {
                StaffData entity = new StaffData();
                entity.setName(item.getApproveName());
                entity.setId(item.getApproveId());
                approverList.add(entity);
            }
        }
        if (copyers != null) {
            for (CopyerEntity item : copyers) {
                StaffData entity = new StaffData();
                entity.setName(item.getCcName());
                entity.setId(item.getCcId());
                copyerList.add(entity);
            }
            addNewCoper();
        } else {
            llCopyer.setVisibility(GONE);
        }
        addNew();
    }

    /**
     * Approver-only form: the copy section is always hidden, and the approver list ends with a
     * placeholder.
     */
    public void setApplyEntity(List<ApproveEntity> approvers) {
        approverList = new ArrayList<>();
        copyerList = new ArrayList<>();
        if (approvers != null) {
            for (ApproveEntity item : approvers) {
                StaffData entity = new StaffData();
                entity.setName(item.getApproveName());
                entity.setId(item.getApproveId());
                approverList.add(entity);
            }
        }
        llCopyer.setVisibility(GONE);
        addNew();
    }

    public void setCopyerGone() {
        llCopyer.setVisibility(GONE);
    }
}
