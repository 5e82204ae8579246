/*
 * A compound view that shows two horizontal staff rows, approvers and copy recipients, each
 * usually ending in a placeholder "add" item whose icon opens StaffChooseWithDeptActivity. Tapping
 * a placeholder records in eventType which row is being filled. The caller then hands the chosen
 * staff back through setApprover or setCopyer, which update the lists and append a fresh
 * placeholder. The two lists are shared by the adapters, the click handlers and the setter
 * methods, and each change is pushed to its adapter with replaceData. listApprover and listCopyer
 * turn the rows back into request entities, skipping every entry without an id.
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
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeaderView extends LinearLayout {

    @BindView(R.id.rv_copyer)
    RecyclerView rvCopyer;
    @BindView(R.id.rv_approveler)
    RecyclerView rvApproveler;
    @BindView(R.id.ll_copyer)
    LinearLayout llCopyer;
    /**
     * Shown in order by mApprovelAdapter; most setters end it with a placeholder entry whose isAdd
     * is true.
     */
    public List<StaffData> approverList;// 审批人
    public List<StaffData> copyerList;//抄送人
    QuickAdapter mApprovelAdapter;
    QuickAdapter mCopyAdapter;
    /**
     * The placeholder the approver chooser was last opened from; setApprover writes the chosen
     * staff into this same object, turning it into a real entry.
     */
    StaffData approvelData;
    Context context;
    boolean isAdd;
    /**
     * setCopyer drops results unless this is 2, and nothing in this class resets it after a result
     * arrives.
     */
    public int eventType = 0;//0为初始值 1为审批人 2为抄送人
    /**
     * Only 1 and 2 add a purchaseType extra to the chooser intent; any other value sends none.
     */
    public int purchaseType = 0;   //1当地采购  2公司采购
    public ProjectItemData project;

    public LeaderView(Context context) {
        super(context);
        init(context);
    }

    public LeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout and returns this view, so the
        // binding below fills this view's own fields.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_approver_copyer_new, this);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        ButterKnife.bind(layout);
        approverList = new ArrayList<>();
        copyerList = new ArrayList<>();
        // The adapters must exist before addNew and addNewCoper run, because both call replaceData
        // on them.
        initRecyclerViewCopyer();
        initRecyclerViewApproveler();
        // Each row starts out holding only its placeholder.
        addNew();
        addNewCoper();
    }

    private void initRecyclerViewCopyer() {
        mCopyAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_approvaler_choosed2) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView ivIconNew = (TextView) helper.getView(R.id.iv_icon);
                helper.setVisibility(false, R.id.ll_zhixiang_jiantou);
                // Shows the plus separator on every item but the last: with three items, positions
                // 0 and 1 show it and position 2 does not.
                helper.setVisibility(copyerList.size() - 1 > postion, R.id.ll_zhixiang_jiahao);
                ImageView ivDelete = (ImageView) helper.getView(R.id.iv_delete);
                // Placeholders take their icon from iconUrl and hide the delete button, while real
                // staff get the standard head background and a visible delete button.
                if (item.isAdd()) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    int drawable = FileUtil.getMipmapImage(item.getIconUrl());
                    ivIconNew.setBackground(getResources().getDrawable(drawable));
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    ivIconNew.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }
                ivIconNew.setText(DataHelper.getShortName(item.getName()));
                ivIconNew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isAdd()) {
                            // Marks the copyer row as the target, so the later setCopyer call is
                            // accepted.
                            eventType = 2;
                            // Placeholders are filtered out, so the chooser receives only the
                            // copyers already chosen as its preselection.
                            List temp = new ArrayList();
                            if (copyerList != null && copyerList.size() > 0) {
                                for (int i = 0; i < copyerList.size(); i++) {
                                    if (!copyerList.get(i).isAdd()) {
                                        temp.add(copyerList.get(i));
                                    }
                                }
                            }
                            if (purchaseType == 1) {
                                IntentUtil.getInstance()
                                        .putBoolean(true)
                                        .putString("purchaseType", "当地采购")
                                        .putSerializable((Serializable) temp)
                                        .goActivity(context, StaffChooseWithDeptActivity.class);
                            } else if (purchaseType == 2) {
                                IntentUtil.getInstance()
                                        .putBoolean(true)
                                        .putString("purchaseType", "公司采购")
                                        .putSerializable((Serializable) temp)
                                        .goActivity(context, StaffChooseWithDeptActivity.class);
                            } else {
                                IntentUtil.getInstance()
                                        .putBoolean(true)
                                        .putSerializable((Serializable) temp)
                                        .goActivity(context, StaffChooseWithDeptActivity.class);
                            }
                        }
                    }
                });
                helper.getView(R.id.iv_delete).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the item through the list's equality lookup and redraws the
                        // whole row, so the placeholder stays at the end.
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
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView ivIconNew = (TextView) helper.getView(R.id.iv_icon);
                // The arrow separator shows after every real approver and is hidden on the
                // placeholder.
                helper.setVisibility(!item.isAdd(), R.id.ll_zhixiang_jiantou);
                ImageView ivDelete = (ImageView) helper.getView(R.id.iv_delete);
                if (item.isAdd()) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    int drawable = FileUtil.getMipmapImage(item.getIconUrl());
                    ivIconNew.setBackground(getResources().getDrawable(drawable));
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    ivIconNew.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }
                ivIconNew.setText(DataHelper.getShortName(item.getName()));
                ivIconNew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isAdd()) {
                            // Only placeholders open the chooser; taps on real approvers do
                            // nothing.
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
     * 跳转到员工选择
     */
    private void gotoActivity(StaffData item) {
        // Remembered so that setApprover knows which entry to fill.
        approvelData = item;
        eventType = 1;
        if (purchaseType == 1) {
            // Unlike the copyer chooser, this one gets the full approverList with its placeholders
            // included, the flag set to false, and the approver event tag.
            IntentUtil.getInstance()
                    .putSerializable((Serializable) approverList)
                    .putBoolean(false)
                    .putString("purchaseType", "当地采购")
                    .putString("approver")
                    .putString("eventbusTag", "shenpi")
                    .goActivity(context, StaffChooseWithDeptActivity.class);
        } else if (purchaseType == 2) {
            IntentUtil.getInstance()
                    .putSerializable((Serializable) approverList)
                    .putBoolean(false)
                    .putString("purchaseType", "公司采购")
                    .putString("approver")
                    .putString("eventbusTag", "shenpi")
                    .goActivity(context, StaffChooseWithDeptActivity.class);
        } else {
            IntentUtil.getInstance()
                    .putSerializable((Serializable) approverList)
                    .putBoolean(false)
                    .putString("approver")
                    .putString("eventbusTag", "shenpi")
                    .goActivity(context, StaffChooseWithDeptActivity.class);
        }
    }

    /**
     * 设置审批人
     */
    public void setApprover(StaffData staffData) {
        // Must run after gotoActivity, the only place approvelData is assigned; before that it is
        // null here.
        approvelData.setId(staffData.getId());
        approvelData.setName(staffData.getName());
        approvelData.setAdd(false);
        // The filled placeholder keeps its position and a new one is appended, so approvers stay
        // in the order they were chosen.
        addNew();
    }

    /**
     * 添加最后的新增按钮
     */
    private void addNew() {
        StaffData bean = new StaffData();
        bean.setIconUrl("icon_tianjia_rect_blue");
        bean.setAdd(true);
        approverList.add(bean);
        mApprovelAdapter.replaceData(approverList);
    }

    private void addNewCoper() {
        StaffData bean = new StaffData();
        bean.setIconUrl("icon_tianjia_rect_blue");
        bean.setAdd(true);
        copyerList.add(bean);
        mCopyAdapter.replaceData(copyerList);
    }

    /**
     * 添加抄送员工
     */
    public void setCopyer(List<StaffData> stringBeanList) {
        if (eventType != 2) {
            return;
        }
        // The chooser's result replaces the whole row rather than being appended to it.
        copyerList.clear();
        copyerList.addAll(stringBeanList);
        addNewCoper();
    }

    /**
     * 获取审批人对象
     */
    public List<ApproveEntity> listApprover() {
        // A null or empty list gives null, not an empty list, so callers must check for null.
        if (approverList == null || approverList.size() == 0) {
            return null;
        }
        List<ApproveEntity> approverRequestBeans = new ArrayList<>();
        int i = 1;
        for (StaffData approver : approverList) {
            // Entries with a null or empty id are skipped and use up no order number, so ids a,
            // empty, b yield orders 1 and 2.
            if (!TextUtils.isEmpty(approver.getId())) {
                ApproveEntity bean = new ApproveEntity();
                bean.setApproveId(approver.getId());
                bean.setApproveOrder(i);
                i++;
                approverRequestBeans.add(bean);
            }
        }
        return approverRequestBeans;
    }

    /**
     * 获取抄送人对象
     */
    public List<CopyerEntity> listCopyer() {
        // Follows the same null rule as listApprover; copyers carry only an id and a name, with no
        // order.
        if (copyerList == null || copyerList.size() == 0) {
            return null;
        }
        List<CopyerEntity> copyerRequestBeans = new ArrayList<>();
        for (StaffData copyer : copyerList) {
            if (!TextUtils.isEmpty(copyer.getId())) {
                CopyerEntity entity = new CopyerEntity();
                entity.setCcId(copyer.getId());
                entity.setCcName(copyer.getName());
                copyerRequestBeans.add(entity);
            }
        }
        return copyerRequestBeans;
    }

    /**
     * 设置添加的审批人、抄送人
     */
    public void setApprovalEntity(List<ApproveEntity> approveArrays, List<CopyerEntity> copyArrays) {
        // Both lists are new objects and no placeholders are added, so this display has no add
        // buttons.
        approverList = new ArrayList<>();
        copyerList = new ArrayList<>();
        for (ApproveEntity approveArray : approveArrays) {
            StaffData staffData = new StaffData();
            staffData.setName(approveArray.getApproveName());
            staffData.setId(approveArray.getApproveId());
            approverList.add(staffData);
        }

        for (CopyerEntity copyerArray : copyArrays) {
            StaffData staffData = new StaffData();
            staffData.setName(copyerArray.getCcName());
            staffData.setId(copyerArray.getCcId());
            copyerList.add(staffData);
        }
        mApprovelAdapter.replaceData(approverList);
        mCopyAdapter.replaceData(copyerList);
    }

    /**
     * 设置申请的审批人、抄送人
     */
    public void setApplyEntity(List<ApproveEntity> approveArrays, List<CopyerEntity> copyArrays) {
        // The copyer placeholder is added only when copyArrays is given; a null copyArrays hides
        // the whole copyer row instead.
        approverList = new ArrayList<>();
        copyerList = new ArrayList<>();
        if (approveArrays != null) {
            for (ApproveEntity approveArray : approveArrays) {
                StaffData staffData = new StaffData();
                staffData.setName(approveArray.getApproveName());
                staffData.setId(approveArray.getApproveId());
                approverList.add(staffData);
            }
        }
        if (copyArrays != null) {
            for (CopyerEntity copyerArray : copyArrays) {
                StaffData staffData = new StaffData();
                staffData.setName(copyerArray.getCcName());
                staffData.setId(copyerArray.getCcId());
                copyerList.add(staffData);
            }
            addNewCoper();
        } else {
            llCopyer.setVisibility(GONE);
        }
        // Called last, so the approver adapter is refreshed with the new list.
        addNew();
    }

    public void setApplyEntity(List<ApproveEntity> approveArrays) {
        approverList = new ArrayList<>();
        copyerList = new ArrayList<>();
        if (approveArrays != null) {
            for (ApproveEntity approveArray : approveArrays) {
                StaffData staffData = new StaffData();
                staffData.setName(approveArray.getApproveName());
                staffData.setId(approveArray.getApproveId());
                approverList.add(staffData);
            }
        }
        // This overload always hides the copyer row, whatever approveArrays holds.
        llCopyer.setVisibility(GONE);
        addNew();
    }

    public void setCopyerGone() {
        llCopyer.setVisibility(GONE);
    }

    /**
     * Rebuilds the approvers from the given list, ends them with a placeholder, and leaves
     * copyerList holding only its placeholder. A null list leaves only the placeholder.
     */
    public void setCarApprover(List<ApproveEntity> approvalList) {
        approverList = new ArrayList<>();
        copyerList = new ArrayList<>();
        if (approvalList != null) {
            for (ApproveEntity approveArray : approvalList) {
                StaffData staffData = new StaffData();
                staffData.setName(approveArray.getApproveName());
                staffData.setId(approveArray.getApproveId());
                approverList.add(staffData);
            }
        }
        // The copyer placeholder is added first, so the copyer adapter also receives the new list.
        addNewCoper();
        addNew();
    }

    /**
     * copyList must not be null, because the loop reads it directly.
     */
    public void setCarCopyer(List<CopyerEntity> copyList) {
        List<StaffData> list = new ArrayList<>();
        for (CopyerEntity c : copyList) {
            StaffData data = new StaffData();
            data.setName(c.getCcName());
            data.setId(c.getCcId());
            list.add(data);
        }
        // Clearing in place keeps copyerList the same object that the other methods use, and the
        // new placeholder goes after the copyers.
        copyerList.clear();
        copyerList.addAll(list);
        addNewCoper();
    }
}
