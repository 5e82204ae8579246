/*
 * Builds an approver and copy-recipient section. setApproval adds one ApprovalViewEntey row per
 * approval level to llShenpiView and keeps the rows in payViewList. setCopyer, setCopyerChoose and
 * removeCopyer edit copyerList, and each edit then rebuilds copyerFoldList, the tiles shown by the
 * horizontal rvCopyer. fixedList holds the recipients given to setCopyer, so later choices keep
 * them and skip people already there by id. Tapping the add tile opens StaffChooseWithDeptActivity
 * with the current recipients, and tapping the 全部 tile opens StaffShenpiActivity with the full
 * list. listCopyer and listApprover read the current state back out.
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
import com.galvitia.common.util.FileUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.activity.platform.staff.StaffShenpiActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApplyLeader extends LinearLayout {
    @BindView(R.id.ll_shenpi_view)
    LinearLayout llShenpiView;
    @BindView(R.id.view_split_top)
    View viewSplitTop;
    @BindView(R.id.view_split_bottom)
    View viewSplitBottom;
    @BindView(R.id.ll_copy_view)
    LinearLayout llCopyView;
    @BindView(R.id.tv_start1)
    ImageView tvStart1;
    @BindView(R.id.rv_copyer)
    RecyclerView rvCopyer;
    @BindView(R.id.tv_des)
    TextView tvDes;
    Context context;
    /**
     * 采购类型,1-当地采购，2-公司采购
     */
    public int purchaseType = 0;
    /**
     * Sent as a string extra to both staff activities and handed to each approval row.
     */
    public int startPlace = 0;
    QuickAdapter<StaffData, QuickHolder> mCopyAdapter;
    /**
     * Full current recipient list, and the source for the count text and listCopyer.
     */
    public List<StaffData> copyerList;
    /**
     * The tiles the adapter shows: every recipient when there are three or fewer, otherwise the 全部
     * tile plus the last two, followed by the add tile when allowCc is "0".
     */
    public List<StaffData> copyerFoldList;
    /**
     * Filled only by setCopyer; setCopyerChoose rebuilds copyerList starting from this list.
     */
    public List<StaffData> fixedList;//固定列表
    /**
     * Copy permission code from setCopyer: "2" hides the copy section, "0" adds the add tile, and
     * any other value shows the list without it.
     */
    private String allowCc = "";

    public ApplyLeader(Context context) {
        super(context);
        init(context);
    }

    public ApplyLeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ApplyLeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Because this view is passed as root, inflate attaches the layout and returns this view,
        // so the binding below fills this view's fields.
        View view = LayoutInflater.from(context).inflate(R.layout.view_apply_leader, this);
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        view.layout(0, 0, measuredWidth, measuredHeight);
        // Binding must come before initRecyclerViewCopyer, which uses rvCopyer.
        ButterKnife.bind(view);
        copyerList = new ArrayList<>();
        fixedList = new ArrayList<>();
        copyerFoldList = new ArrayList<>();
        initRecyclerViewCopyer();
    }

    private void initRecyclerViewCopyer() {
        mCopyAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_person_choose) {
            @Override
            protected void bindViewHolder(final QuickHolder helper, final StaffData item, final int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView tvHead = helper.getView(R.id.iv_icon);
                helper.setVisibility(false, R.id.ll_zhixiang_jiantou);
                // The plus connector shows after every tile except the last one shown. With four
                // tiles, positions 0 to 2 get it.
                helper.setVisibility(copyerFoldList.size() - 1 > postion, R.id.ll_zhixiang_jiahao);
                ImageView iv_delete = helper.getView(R.id.iv_delete);
                // The add and 全部 tiles take their background from the icon name stored in iconUrl
                // and never show the delete icon. Real staff get a generic head, with the delete
                // icon only when isDel is set.
                if (item.isAdd()) {
                    iv_delete.setVisibility(View.INVISIBLE);
                    int iconRes = FileUtil.getMipmapImage(item.getIconUrl());
                    tvHead.setBackground(getResources().getDrawable(iconRes));
                } else if (item.isAll()) {
                    iv_delete.setVisibility(View.INVISIBLE);
                    int iconRes = FileUtil.getMipmapImage(item.getIconUrl());
                    tvHead.setBackground(getResources().getDrawable(iconRes));
                } else {
                    if (item.isDel()) {
                        iv_delete.setVisibility(View.VISIBLE);
                    } else {
                        iv_delete.setVisibility(View.INVISIBLE);
                    }
                    tvHead.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }
                // The 全部 tile shows only its icon; other tiles show a short form of the name.
                if (item.isAll()) {
                    tvHead.setText("");
                } else {
                    tvHead.setText(DataHelper.getShortName(item.getName()));
                }
                tvHead.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isAdd()) {
                            // Placeholder add entries are filtered out so the chooser receives
                            // only real recipients.
                            List<StaffData> intentList = new ArrayList<>();
                            if (copyerList != null && copyerList.size() > 0) {
                                for (int i = 0; i < copyerList.size(); i++) {
                                    if (!copyerList.get(i).isAdd()) {
                                        intentList.add(copyerList.get(i));
                                    }
                                }
                            }
                            // The three branches differ only in eventTag (6, 7, otherwise 12) and
                            // in the purchaseType label that types 1 and 2 add.
                            if (purchaseType == 1){
                               IntentUtil.getInstance()
                                        .putBoolean(true)
                                       .putString("startPlace",startPlace+"")
                                        .putString("copy")
                                       .putString("eventTag", "6")
                                       .putString("purchaseType", "当地采购")
                                       .putSerializable((Serializable) intentList)
                                       .goActivity(context, StaffChooseWithDeptActivity.class);
                            }else if (purchaseType == 2){
                                IntentUtil.getInstance()
                                        .putBoolean(true)
                                        .putString("startPlace",startPlace+"")
                                        .putString("copy")
                                        .putString("eventTag", "7")
                                        .putString("purchaseType", "公司采购")
                                        .putSerializable((Serializable) intentList)
                                        .goActivity(context, StaffChooseWithDeptActivity.class);

                            }else {
                                IntentUtil.getInstance()
                                        .putBoolean(true)
                                        .putString("startPlace",startPlace+"")
                                        .putString("copy")
                                        .putString("eventTag", "12")
                                        .putSerializable((Serializable) intentList)
                                        .goActivity(context, StaffChooseWithDeptActivity.class);
                            }
                        } else {
                            // Only the 全部 tile reacts here; tapping a real staff head does
                            // nothing.
                            if (item.isAll()) {
                                // Passes the whole copyerList rather than the folded tiles, so the
                                // list page receives every recipient.
                                if (purchaseType == 1){
                                    IntentUtil.getInstance()
                                            .putString("startPlace",startPlace+"")
                                            .putString("copy")
                                            .putString("purchaseType", "当地采购")
                                            .putString("title", "抄送人")
                                            .putSerializable((Serializable) copyerList)
                                            .goActivity(context, StaffShenpiActivity.class);
                                }else if (purchaseType == 2){
                                    IntentUtil.getInstance()
                                            .putString("copy")
                                            .putString("startPlace",startPlace+"")
                                            .putString("title", "抄送人")
                                            .putString("purchaseType", "公司采购")
                                            .putSerializable((Serializable) copyerList)
                                            .goActivity(context, StaffShenpiActivity.class);

                                }else {
                                    IntentUtil.getInstance()
                                            .putString("startPlace",startPlace+"")
                                            .putString("copy")
                                            .putString("title", "抄送人")
                                            .putSerializable((Serializable) copyerList)
                                            .goActivity(context, StaffShenpiActivity.class);
                                }
                            }
                        }
                    }
                });
                helper.getView(R.id.iv_delete).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal goes through removeCopyer so the tiles and the count are
                        // rebuilt.
                        removeCopyer(item);
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
            }
        };
        // Tiles are laid out horizontally, left to right.
        RecyclerView.LayoutManager layoutManagerStaffHis = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rvCopyer.setLayoutManager(layoutManagerStaffHis);
        rvCopyer.setHasFixedSize(true);
        rvCopyer.setAdapter(mCopyAdapter);
    }

    /**
     * 添加新的抄送人
     */
    private void addNewCoper() {
        // The add tile is appended only when allowCc is "0". The adapter is refreshed either way,
        // which makes this the last step of every rebuild.
        if (StringUtil.textString(allowCc).equals("0")) {
            StaffData shenpiData = new StaffData();
            shenpiData.setIconUrl("icon_tianjia_rect_blue");
            shenpiData.setAdd(true);
            copyerFoldList.add(shenpiData);
        }
        mCopyAdapter.replaceData(copyerFoldList);
    }

    /**
     * 添加全部抄送人
     */
    private void addAllCoper() {
        // Placeholder marked isAll with the name 全部. It is added while the folded list is still
        // empty, so it always comes first.
        StaffData shenpiData = new StaffData();
        shenpiData.setIconUrl("icon_quanbu");
        shenpiData.setAll(true);
        shenpiData.setName("全部");
        copyerFoldList.add(shenpiData);
    }

    /**
     * 设置抄送人
     *
     * @param copyAllow
     */
    public void setCopyer(List<StaffData> copyList, String copyAllow) {
        // copyAllow must be non-null, since equals is called on it next.
        allowCc = copyAllow;
        copyerList.clear();
        fixedList.clear();
        // With "2" the section is hidden and both lists are cleared, but the tiles and count text
        // are not rebuilt.
        if (allowCc.equals("2")) {//隐藏抄送人
            llCopyView.setVisibility(GONE);
        } else {
            llCopyView.setVisibility(VISIBLE);
            if (copyList != null) {
                copyerList.addAll(copyList);//添加需要的
                // The same recipients also become the fixed set that setCopyerChoose restores on
                // every call.
                fixedList.addAll(copyList);
            }
            setCoperListData();
        }
    }

    /**
     * 设置抄送人选择
     *
     * @param copyList
     */
    public void setCopyerChoose(List<StaffData> copyList) {
        // Relies on setCopyer having filled fixedList; without that, copyerList becomes just the
        // chosen staff.
        copyerList.clear();
        copyerList.addAll(fixedList);
        if (copyList != null) {
            for (StaffData data : copyList) {
                boolean isHave = false;
                for (int i = 0; i < fixedList.size(); i++) {
                    // Matching is by id only, so a chosen person already in the fixed set is not
                    // added twice. Repeats inside copyList itself are not checked.
                    if (fixedList.get(i).getId().equals(data.getId())) {
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    copyerList.add(data);
                }
            }
        }
        setCoperListData();
    }

    /**
     * 移除抄送人
     *
     * @param staffData
     */
    public void removeCopyer(StaffData staffData) {
        // remove(Object) drops the first entry that equals staffData and leaves the list unchanged
        // if none does.
        copyerList.remove(staffData);
        setCoperListData();
    }

    private void setCoperListData() {
        copyerFoldList.clear();
        // Example: recipients A to E fold to 全部, D, E, while three or fewer appear unchanged.
        if (copyerList.size() > 3) {//超过3个时折叠显示
            addAllCoper();//显示全部
            copyerFoldList.add(copyerList.get(copyerList.size() - 2));
            copyerFoldList.add(copyerList.get(copyerList.size() - 1));
        } else {
            copyerFoldList.addAll(copyerList);
        }
        addNewCoper();//添加按钮
        // The count comes from copyerList, so folding does not change it: five recipients show
        // 抄送5人.
        tvDes.setText(String.format("抄送%s人", copyerList.size()));
    }

    /**
     * Approval rows, in the same order as their views in llShenpiView.
     */
    List<ApprovalViewEntey> payViewList = new ArrayList<>();

    /**
     * 设置审批人
     *
     * @param shenpiList
     * @param purchaseType
     */
    public void setApproval(List<ApprovalData2.ApprovalLevel> shenpiList, String purchaseType, String copyAllow) {
        payViewList.clear();
        llShenpiView.removeAllViews();
        // The purchaseType parameter hides the field of the same name. It chooses the layout here,
        // while each row receives the int field this.purchaseType.
        if (purchaseType.equals("1")) {
            // For type "1", one row is built with a null level at index 0 and shenpiList is never
            // read, so it may be null.
            boolean startLine = false;
            if (!copyAllow.equals("2")) {
                startLine = true;
            }
            ApprovalViewEntey approvalEntey = new ApprovalViewEntey(context);
            approvalEntey.setShenpi(null, 0, this.purchaseType, startLine, startPlace);
            llShenpiView.addView(approvalEntey);
            payViewList.add(approvalEntey);
        } else {
            for (int i = 0; i < shenpiList.size(); i++) {
                boolean startLine = false;
                // startLine is false only for the last level when copyAllow is "2", that is, when
                // no copy section follows. Example: three levels with "2" give true, true, false.
                if (copyAllow.equals("2") && i == shenpiList.size() - 1) {
                } else {
                    startLine = true;
                }
                ApprovalViewEntey approvalEntey = new ApprovalViewEntey(context);
                approvalEntey.setShenpi(shenpiList.get(i), i, this.purchaseType, startLine, startPlace);
                llShenpiView.addView(approvalEntey);
                payViewList.add(approvalEntey);
            }
        }
    }

    /**
     * 回调从选人页面回来的新人员
     *
     * @param staffList
     */
    public void setApprovalChoose(List<StaffData> staffList, String appLevel) {
        // Forwards the chosen staff and level to every row; no filtering by level happens here.
        for (ApprovalViewEntey entey : payViewList) {
            entey.upStaffList(staffList, appLevel);
        }
    }

    /**
     * 删除审批人
     *
     * @param staffData
     * @param appLevel
     */
    public void removeApproval(StaffData staffData, String appLevel) {
        for (ApprovalViewEntey entey : payViewList) {
            entey.removeShenpi(staffData, appLevel);
        }
    }

    /**
     * 返回抄送人
     * @return
     */
    public List<CopyerEntity> listCopyer(){
        // Returns null, not an empty list, when there are no recipients.
        if (copyerList == null || copyerList.size() == 0){
            return null;
        }else {
            List<CopyerEntity> listCopyEntity = new ArrayList<>();
            for (StaffData data : copyerList){
               // Entries without an id are skipped, so the result can be shorter than copyerList.
               if (!TextUtils.isEmpty(data.getId())){
                   CopyerEntity copyerEntity = new CopyerEntity();
                   copyerEntity.setCcId(data.getId());
                   copyerEntity.setCcName(data.getName());
                   listCopyEntity.add(copyerEntity);
               }
            }
            return listCopyEntity;
        }
    }
/**
 * 返回审批人
 * @return
 */
    public List<ApprovalData2.ApprovalLevel> listApprover(){
        // One level per row in display order, and an empty list rather than null before
        // setApproval runs.
        List<ApprovalData2.ApprovalLevel> listLevel = new ArrayList<>();
        for (ApprovalViewEntey entey : payViewList) {
            listLevel.add(entey.getApprovalLevel());
        }
        return listLevel;
    }
}
