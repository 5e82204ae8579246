/*
 * Lets the user pick an ordered list of approvers and a list of copy recipients, each shown in its
 * own RecyclerView whose last entry is an add placeholder flagged by isAdd. Tapping a placeholder
 * starts a staff chooser activity, scoped to the project when project has a non-empty id and
 * department-based otherwise, and records in eventType which list the tap came from. The host then
 * passes the chosen staff back through setApprover or setCopyer, which update the list and append
 * a fresh placeholder. listApprover and listCopyer turn the entries that have an id into the
 * entities to submit, which leaves the placeholders out.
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
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.activity.platform.staff.StaffProjectChooseActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectChooseLeaderView extends LinearLayout {
    /**
     * Both RecyclerViews are assigned by ProjectChooseLeaderView_ViewBinding when init calls
     * ButterKnife.bind, so they are null before that call.
     */
    @BindView(R.id.rv_approveler)
    RecyclerView rvApproveler;


    @BindView(R.id.rv_copyer)
    RecyclerView rvCopyer;

    boolean isAdd;
    QuickAdapter mCopyAdapter;
    QuickAdapter mApprovelAdapter;

    /**
     * setApprovalData, setApprovalEntity and setApplyEntity replace these list objects, so a
     * reference taken earlier no longer reflects what the adapters show.
     */
    public List<StaffData> approverList;
    public List<StaffData> copyerList;

    /**
     * The approver placeholder tapped most recently; setApprover writes the chosen staff into this
     * same object, turning it into a real entry in place.
     */
    StaffData approvelData;
    /**
     * Set to 1 by gotoActivity and to 2 by a tap on the copy placeholder; setCopyer ignores
     * results unless it is 2, while setApprover does not check it.
     */
    public int eventType=0;//1审批2抄送
    Context context;

    //项目设置
    public ProjectItemData project;

    public ProjectChooseLeaderView(Context context) {
        super(context);
        init(context);
    }

    public ProjectChooseLeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProjectChooseLeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Passing this as root attaches the inflated layout to this view and returns this view, so
        // the bind call below targets this object and fills rvApproveler and rvCopyer.
        View view = LayoutInflater.from(context).inflate(R.layout.view_approver_copyer_new, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
        // The lists and both adapters must exist before addNew and addNewCoper run, because those
        // append to the lists and call replaceData on the adapters; reordering these calls would
        // throw a NullPointerException.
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
            protected void bindViewHolder(QuickHolder helper, final StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView view = helper.getView(R.id.iv_icon);
                // Copy recipients are shown without the arrow that the approver list places after
                // each real entry.
                helper.setVisibility(false, R.id.ll_zhixiang_jiantou);
                // Shows the plus sign after every entry but the last: with two staff and the
                // placeholder, size minus one is 2, so positions 0 and 1 show it and the
                // placeholder at position 2 does not.
                helper.setVisibility(copyerList.size() - 1 > postion, R.id.ll_zhixiang_jiahao);
                ImageView deleteView = helper.getView(R.id.iv_delete);
                // The placeholder gets no delete button and the drawable found for its icon name;
                // real staff get the shared head background with their short name drawn on top.
                // INVISIBLE rather than GONE keeps the cell the same size.
                if (item.isAdd()) {
                    deleteView.setVisibility(View.INVISIBLE);
                    int iconId = FileUtil.getMipmapImage(item.getIconUrl());
                    view.setBackground(getResources().getDrawable(iconId));
                } else {
                    deleteView.setVisibility(View.VISIBLE);
                    view.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }

                view.setText(DataHelper.getShortName(item.getName()));

                // Only taps on the placeholder act; tapping a real staff entry does nothing.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isAdd()) {
                            eventType = 2;
                            // Collects the recipients already chosen, leaving out the placeholder,
                            // and passes them to the chooser as a serializable extra; the cast
                            // works because ArrayList is Serializable.
                            List<StaffData> reads = new ArrayList<>();
                            if (copyerList != null && copyerList.size() > 0) {
                                for (int i = 0; i < copyerList.size(); i++) {
                                    if (!copyerList.get(i).isAdd()) {
                                        reads.add(copyerList.get(i));
                                    }
                                }
                            }
                            // Without a project no chooser starts and only a toast is shown,
                            // though eventType has already been set to 2 above.
                            if (project == null) {
                                MyToast.normalWithoutIconSquare("请选择所属项目");
                                return;
                            }

                            eventType = 2;
                            // An empty project id opens the department-based chooser; otherwise
                            // the project id is passed to StaffProjectChooseActivity. The boolean
                            // is true here, where gotoActivity passes false for approvers.
                            if (TextUtils.isEmpty(project.getId())) {
                                IntentUtil.getInstance()
                                        .putSerializable((Serializable) reads)
                                        .putBoolean(true)
                                        .goActivity(context, StaffChooseWithDeptActivity.class);
                            }else{
                                IntentUtil.getInstance()
                                        .putSerializable((Serializable) reads)
                                        .putBoolean(true)
                                        .putString(project.getId())
                                        .goActivity(context, StaffProjectChooseActivity.class);
                            }


                        }
                    }
                });
                helper.getView(R.id.iv_delete).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove(Object) drops the first entry equal to item, then the same list
                        // is handed to the adapter again so it redraws.
                        copyerList.remove(item);
                        mCopyAdapter.replaceData(copyerList);
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {

            }
        };
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(context, rvCopyer, 4)
                .setRecyclerViewAdapter(mCopyAdapter);
    }

    private void initRecyclerViewApproveler() {
        mApprovelAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_approvaler_choosed2) {

            @Override
            protected void bindViewHolder(QuickHolder helper, final StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView view = helper.getView(R.id.iv_icon);
                // Approvers show the arrow after each real entry but not after the placeholder.
                helper.setVisibility(!item.isAdd(), R.id.ll_zhixiang_jiantou);
                ImageView deleteView = helper.getView(R.id.iv_delete);
                if (item.isAdd()) {
                    deleteView.setVisibility(View.INVISIBLE);
                    int iconId = FileUtil.getMipmapImage(item.getIconUrl());
                    view.setBackground(getResources().getDrawable(iconId));
                } else {
                    deleteView.setVisibility(View.VISIBLE);
                    view.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }

                view.setText(DataHelper.getShortName(item.getName()));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isAdd()) {
                            // Same project check as the copy list, but here eventType is left
                            // unchanged when it fails.
                            if (project==null) {
                                MyToast.normalWithoutIconSquare("请选择所属项目");
                                return;
                            }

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
            protected void onItemClick(StaffData item, int postion) {

            }
        };
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(context, rvApproveler, 4)
                .setRecyclerViewAdapter(mApprovelAdapter);
    }

    /**
     * Remembers which placeholder was tapped so setApprover can fill it, then passes the full
     * approverList, placeholder included, to the chooser. The branches pass the approver marker
     * differently: as a plain string to the department chooser and under the key isApprover to the
     * project chooser. project must be non-null here; the only caller checks it first.
     */
    private void gotoActivity(StaffData item) {
        approvelData = item;
        eventType = 1;
        if (TextUtils.isEmpty(project.getId())) {
            IntentUtil.getInstance().putString("approver")
                    .putSerializable((Serializable) approverList)
                    .putBoolean(false)
                    .goActivity(context, StaffChooseWithDeptActivity.class);
        } else {
            IntentUtil.getInstance().putSerializable((Serializable) approverList)
                    .putBoolean(false)
                    .putString("isApprover", "approver")
                    .putString(project.getId())
                    .goActivity(context, StaffProjectChooseActivity.class);
        }
    }

    /**
     * Copies the id and name of the picked staff into the placeholder remembered by gotoActivity
     * and clears its add flag, then appends a new placeholder: [A, placeholder] becomes [A, B,
     * placeholder]. approvelData is set only in gotoActivity, so calling this before an approver
     * tap throws a NullPointerException.
     */
    public void setApprover(StaffData event) {
            approvelData.setId(event.getId());
            approvelData.setName(event.getName());
            approvelData.setAdd(false);

        addNew();
    }

    /**
     * The new placeholder has no id set, which is how listApprover and listCopyer leave it out.
     */
    private void addNew() {
        StaffData addStaffData = new StaffData();
        addStaffData.setIconUrl("icon_tianjia_rect_blue");
        addStaffData.setAdd(true);
        approverList.add(addStaffData);
        mApprovelAdapter.replaceData(approverList);
    }

    private void addNewCoper() {
        StaffData addStaffData = new StaffData();
        addStaffData.setIconUrl("icon_tianjia_rect_blue");
        addStaffData.setAdd(true);
        copyerList.add(addStaffData);
        mCopyAdapter.replaceData(copyerList);
    }

    /**
     * Replaces the whole copy list with the chooser's result rather than merging, then re-adds the
     * placeholder; the entries of staffList are stored as given.
     */
    public void setCopyer(List<StaffData> staffList) {
        if (eventType != 2) {
            return;
        }

        copyerList.clear();
        copyerList.addAll(staffList);
        addNewCoper();
    }

    public List<ApproveEntity> listApprover() {
        // Null only when the list is empty, which after init happens only if a setter supplied an
        // empty list; a list holding just the placeholder yields an empty result instead.
        if (approverList == null || approverList.size() == 0) {
            return null;
        }
        List<ApproveEntity> list = new ArrayList<>();
        int index = 1;//审批排序
        // Orders are counted from 1 over entries with an id only, so [A, B, placeholder] gives A
        // order 1 and B order 2, each with result "0".
        for (StaffData item : approverList) {
            if (!TextUtils.isEmpty(item.getId())) {
                ApproveEntity approveEntity = new ApproveEntity();
                approveEntity.setApproveId(item.getId());
                approveEntity.setApproveOrder(index);
                approveEntity.setResult("0");
                index++;
                list.add(approveEntity);
            }
        }
        return list;
    }

    public List<CopyerEntity> listCopyer() {
        // Same null and placeholder rules as listApprover; copy recipients carry no order.
        if (copyerList == null || copyerList.size() == 0) {
            return null;
        }
        List<CopyerEntity> list = new ArrayList<>();
        for (StaffData item : copyerList) {
            if (!TextUtils.isEmpty(item.getId())) {
                CopyerEntity copyerEntity = new CopyerEntity();
                copyerEntity.setCcId(item.getId());
                list.add(copyerEntity);
            }
        }
        return list;
    }
    /**
     * Keeps the caller's lists themselves rather than copies, so later deletes here also change
     * them, and adds no placeholder.
     */
    public void setApprovalData(List<StaffData> approvalEntity,List<StaffData> copyerEntity){
        approverList=approvalEntity;
        copyerList=copyerEntity;
        mApprovelAdapter.replaceData(approverList);
        mCopyAdapter.replaceData(copyerList);
    }
    /**
     * Rebuilds both lists from saved entities with names and ids but no placeholder, so no add
     * entry appears; both arguments must be non-null for the loops.
     */
    public void setApprovalEntity(List<ApproveEntity> approvalEntity,List<CopyerEntity> copyerEntity){
        approverList= new ArrayList<>();
        copyerList= new ArrayList<>();
        for (ApproveEntity approvalItem:approvalEntity){
            StaffData staffData=new StaffData();
            staffData.setName(approvalItem.getApproveName());
            staffData.setId(approvalItem.getApproveId());
            approverList.add(staffData);
        }
        for (CopyerEntity copyerItem:copyerEntity){
            StaffData staffData=new StaffData();
            staffData.setName(copyerItem.getCcName());
            staffData.setId(copyerItem.getCcId());
            copyerList.add(staffData);
        }
        mApprovelAdapter.replaceData(approverList);
        mCopyAdapter.replaceData(copyerList);
    }
    /**
     * Same conversion as setApprovalEntity but ends each list with a placeholder so more staff can
     * be added; addNew and addNewCoper also redraw the adapters, so no separate replaceData call
     * is needed.
     */
    public void setApplyEntity(List<ApproveEntity> approvalEntity,List<CopyerEntity> copyerEntity){
        approverList= new ArrayList<>();
        copyerList= new ArrayList<>();
        for (ApproveEntity approvalItem:approvalEntity){
            StaffData staffData=new StaffData();
            staffData.setName(approvalItem.getApproveName());
            staffData.setId(approvalItem.getApproveId());
            approverList.add(staffData);
        }
        for (CopyerEntity copyerItem:copyerEntity){
            StaffData staffData=new StaffData();
            staffData.setName(copyerItem.getCcName());
            staffData.setId(copyerItem.getCcId());
            copyerList.add(staffData);
        }
        addNew();
        addNewCoper();
    }
}
