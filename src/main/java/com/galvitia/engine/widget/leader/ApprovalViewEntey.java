/*
 * Shows one approval level as a horizontal row of approver chips and lets the user edit that row.
 * setShenpi loads an ApprovalLevel into shenpiList. setShenpiListData folds shenpiList into
 * shenpiFoldList, which the adapter renders, with an add chip at the end when the level allows it.
 * Tapping the add chip or the "all" chip opens a staff screen with the current approvers. Edits
 * come back through upStaffList and the delete icons call removeShenpi; both check the level
 * string, so only the matching view changes. setShenpi has to run before any other public method
 * or click, because those read detail.
 */
package com.galvitia.engine.widget.leader;

import android.content.Context;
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
import com.galvitia.engine.activity.platform.staff.StaffChooseApprovalActivity;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.activity.platform.staff.StaffShenpiActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.staff.StaffData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every constructor ends in init, so inflating, binding and building the adapter happen the same
 * way whether the view is created in code or from XML.
 */
public class ApprovalViewEntey extends LinearLayout {
    @BindView(R.id.view_split_bottom)
    View viewSplitBottom;
    @BindView(R.id.view_split_top)
    View viewSplitTop;
    @BindView(R.id.tv_start1)
    ImageView tvStart1;
    @BindView(R.id.rv_shenpi)
    RecyclerView rvShenpi;
    @BindView(R.id.tv_des)
    TextView tvDes;
    /**
     * 审批人
     */
    public List<StaffData> shenpiList;
    /**
     * 当前显示的数据
     */
    public List<StaffData> shenpiFoldList;
    /**
     * Renders shenpiFoldList, not shenpiList, and is refilled through replaceData each time
     * setShenpiListData runs.
     */
    QuickAdapter mShenpiAdapter;
    Context context;
    /**
     * Level shown by this view, assigned in setShenpi; the adapter, the click handlers,
     * removeShenpi, upStaffList and getApprovalLevel all read it.
     */
    ApprovalData2.ApprovalLevel detail;

    /**
     * Chooses the purchase-type label sent to the staff screens: 1 and 2 each add a label, and 0
     * or any other value sends none.
     */
    public int purchaseType = 0;

    public ApprovalViewEntey(Context context) {
        super(context);
        init(context);
    }

    public ApprovalViewEntey(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ApprovalViewEntey(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the bind below fills this object's annotated fields.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_shenpi, this);
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
        // Binding has to happen before initRecyclerViewCopyer, which uses rvShenpi.
        ButterKnife.bind(rootView);
        shenpiList = new ArrayList<>();
        shenpiFoldList = new ArrayList<>();
        initRecyclerViewCopyer();
    }

    private void initRecyclerViewCopyer() {
        mShenpiAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_person_choose) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView icon = (TextView) helper.getView(R.id.iv_icon);
                helper.setVisibility(false, R.id.ll_zhixiang_jiahao);
                // Shows the arrow on every chip but the last in the folded row; with four chips,
                // positions 0 to 2 get arrows and position 3 does not.
                helper.setVisibility(shenpiFoldList.size() - 1 > postion, R.id.ll_zhixiang_jiantou);
                ImageView deleteView = (ImageView) helper.getView(R.id.iv_delete);
                // Add and all chips take their background from the icon name set in addNewShenpi
                // or addAllShenpi, and they never show a delete icon.
                if (item.isAdd()) {
                    deleteView.setVisibility(INVISIBLE);
                    int image = FileUtil.getMipmapImage(item.getIconUrl());
                    icon.setBackground(getResources().getDrawable(image));
                } else if (item.isAll()) {
                    deleteView.setVisibility(INVISIBLE);
                    int image = FileUtil.getMipmapImage(item.getIconUrl());
                    icon.setBackground(getResources().getDrawable(image));
                } else {
                    // A real approver can be deleted when it is flagged deletable, or when the
                    // level type is "0", the type for which setShenpi lets the user pick
                    // approvers.
                    if (item.isDel() || "0".equals(detail.getLevelType())) {//固定的审批人不能删除
                        deleteView.setVisibility(VISIBLE);
                    } else {
                        deleteView.setVisibility(INVISIBLE);
                    }
                    // Real approvers share one head background, with their short name drawn on top
                    // further down.
                    icon.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }
                // The all chip shows only its icon; every other chip shows the short name that
                // DataHelper derives from the staff name.
                if (item.isAll()) {
                    icon.setText("");
                } else {
                    icon.setText(DataHelper.getShortName(item.getName()));
                }
                icon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list sent on holds only real approvers, because any add entries are
                        // filtered out of shenpiList first. The add chip itself lives only in
                        // shenpiFoldList.
                        if (item.isAdd()) {
                            List<StaffData> tempList = new ArrayList<>();
                            if (shenpiList != null && shenpiList.size() > 0) {
                                for (int i = 0; i < shenpiList.size(); i++) {
                                    if (!shenpiList.get(i).isAdd()) {
                                        tempList.add(shenpiList.get(i));
                                    }
                                }
                            }
                            // Only level type "0" opens a picker. Custom "0" opens the
                            // department-based picker, and custom "1" opens the approval picker
                            // with the level's full approval list as "allList"; any other custom
                            // value does nothing. Each branch sends the same extras, plus a
                            // purchase-type label when purchaseType is 1 or 2.
                            if (detail.getLevelType().equals("0") && detail.getCustom().equals("0")) {

                                if(purchaseType==1){
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString("approver")
                                            .putString("eventTag", "13")
                                            .putString("startPlace", startPlace + "")
                                            .putString("purchaseType","当地采购")
                                            .putString("position", detail.getApprovalLevel())
                                            .putSerializable((Serializable) tempList)
                                            .goActivity(context, StaffChooseWithDeptActivity.class);
                                }else if(purchaseType==2){
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString("approver")
                                            .putString("startPlace", startPlace + "")
                                            .putString("eventTag", "13")
                                            .putString("purchaseType","公司采购")
                                            .putString("position", detail.getApprovalLevel())
                                            .putSerializable((Serializable) tempList)
                                            .goActivity(context, StaffChooseWithDeptActivity.class);
                                }else{
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString("approver")
                                            .putString("startPlace", startPlace + "")
                                            .putString("eventTag", "13")
                                            .putString("position", detail.getApprovalLevel())
                                            .putSerializable((Serializable) tempList)
                                            .goActivity(context, StaffChooseWithDeptActivity.class);
                                }

                            } else if (detail.getLevelType().equals("0") && detail.getCustom().equals("1")) {

                                if(purchaseType==1){
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString("approver")
                                            .putString("startPlace", startPlace + "")
                                            .putString("eventTag", "13")
                                            .putString("purchaseType","当地采购")
                                            .putString("position", detail.getApprovalLevel())
                                            .putSerializable((Serializable) tempList)
                                            .putSerializable("allList", (Serializable) detail.getApprovalList())
                                            .goActivity(context, StaffChooseApprovalActivity.class);
                                }else if(purchaseType==2){
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString("approver")
                                            .putString("startPlace", startPlace + "")
                                            .putString("eventTag", "13")
                                            .putString("purchaseType","公司采购")
                                            .putString("position", detail.getApprovalLevel())
                                            .putSerializable((Serializable) tempList)
                                            .putSerializable("allList", (Serializable) detail.getApprovalList())
                                            .goActivity(context, StaffChooseApprovalActivity.class);
                                }else{
                                    IntentUtil.getInstance().putBoolean(true)
                                            .putString("approver")
                                            .putString("startPlace", startPlace + "")
                                            .putString("eventTag", "13")
                                            .putString("position", detail.getApprovalLevel())
                                            .putSerializable((Serializable) tempList)
                                            .putSerializable("allList", (Serializable) detail.getApprovalList())
                                            .goActivity(context, StaffChooseApprovalActivity.class);
                                }
                            }
                        } else if (item.isAll()) {
                            // The all chip opens the whole unfolded shenpiList under the approver
                            // title, applying the same purchase-type label rule as the add chip.
                            if(purchaseType==1){
                                IntentUtil.getInstance().putString("approver")
                                        .putString("startPlace", startPlace + "")
                                        .putString("position", detail.getApprovalLevel())
                                        .putString("purchaseType","当地采购")
                                        .putString("title", "审批人")
                                        .putSerializable((Serializable) shenpiList)
                                        .goActivity(context, StaffShenpiActivity.class);
                            }else if(purchaseType==2){
                                IntentUtil.getInstance().putString("approver")
                                        .putString("startPlace", startPlace + "")
                                        .putString("position", detail.getApprovalLevel())
                                        .putString("purchaseType","公司采购")
                                        .putString("title", "审批人")
                                        .putSerializable((Serializable) shenpiList)
                                        .goActivity(context, StaffShenpiActivity.class);
                            }else{
                                IntentUtil.getInstance().putString("approver")
                                        .putString("startPlace", startPlace + "")
                                        .putString("position", detail.getApprovalLevel())
                                        .putString("title", "审批人")
                                        .putSerializable((Serializable) shenpiList)
                                        .goActivity(context, StaffShenpiActivity.class);
                            }
                        }
                    }
                });
//                删除
                helper.getView(R.id.iv_delete).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing this view's own level string means the check in removeShenpi
                        // matches for chips of this view.
                        removeShenpi(item, detail.getApprovalLevel());
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
            }
        };
        // A horizontal layout makes the folded chips form one row.
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShenpi.setLayoutManager(linearLayout);
        // Item count changes go through replaceData; the RecyclerView's own size does not depend
        // on how many chips it holds.
        rvShenpi.setHasFixedSize(true);
        rvShenpi.setAdapter(mShenpiAdapter);
    }

    /**
     * 是否显示添加审批人
     */
    private boolean hasShenpiAdd = false;
    /**
     * Sent to the staff screens as a string extra; it defaults to 0 until setShenpi assigns it.
     */
    private int startPlace = 0;

    /**
     * 添加新审批人
     */
    private void addNewShenpi() {
        // The add chip is appended after folding, so it always ends the row. replaceData then
        // pushes the folded list to the adapter, so this method is the step that refreshes what is
        // shown.
        if (hasShenpiAdd) {
            StaffData staffDataAdd = new StaffData();
            staffDataAdd.setIconUrl("icon_tianjia_rect_blue");
            staffDataAdd.setAdd(true);
            shenpiFoldList.add(staffDataAdd);
        }
        mShenpiAdapter.replaceData(shenpiFoldList);
    }

    /**
     * 添加全部审批人
     */
    private void addAllShenpi() {
        // Marker entry that stands for the approvers hidden by folding; tapping it shows the full
        // list.
        StaffData staffDataAll = new StaffData();
        staffDataAll.setIconUrl("icon_quanbu");
        staffDataAll.setAll(true);
        staffDataAll.setName("全部");
        shenpiFoldList.add(staffDataAll);
    }

    /**
     * @param purchaseType   1=》当地采购 2=》公司采购
     */
    public void setShenpi(ApprovalData2.ApprovalLevel approvalLevel, int poi,int purchaseType,boolean isShowBottomSplit, int startPl) {
        detail = approvalLevel;
        this.purchaseType = purchaseType;
        startPlace = startPl;
        // The first level (poi 0) hides the top divider, and the bottom divider follows
        // isShowBottomSplit.
        if (poi == 0) {
            viewSplitTop.setVisibility(INVISIBLE);
        } else {
            viewSplitTop.setVisibility(VISIBLE);
        }
        if (isShowBottomSplit) {
            viewSplitBottom.setVisibility(VISIBLE);
        } else {
            viewSplitBottom.setVisibility(INVISIBLE);
        }

        // A missing level at position 0 means approval passes automatically: the row is hidden and
        // only the text is shown.
        if ( detail == null && poi == 0) {
            tvDes.setText("审批人自动通过");
            rvShenpi.setVisibility(GONE);
        } else {
            // Level type "0" means the user chooses: the list starts empty with a prompt and an
            // add chip. Other types show the level's preset approvers with a count text, such as
            // "3人依次审批" for three, and no add chip.
            hasShenpiAdd = StringUtil.textString(detail.getLevelType()).equals("0");
            shenpiList.clear();
            rvShenpi.setVisibility(VISIBLE);
            if (hasShenpiAdd) {
                tvDes.setText("请选择审批人");
            } else {
                if (detail.getApprovalList() != null) {
                    shenpiList.addAll(detail.getApprovalList());
                }
                tvDes.setText(shenpiList.size() + "人依次审批");
            }

            setShenpiListData();
        }

    }

    /**
     * 移除审批人
     */
    public void removeShenpi(StaffData staff, String level) {
        // Ignored unless level matches this view's level. The approver is removed by StaffData
        // equality, then the count text and the folded row are rebuilt.
        if (detail.getApprovalLevel().equals(level)) {
            shenpiList.remove(staff);
            tvDes.setText(shenpiList.size() + "人依次审批");
            setShenpiListData();
        }
    }

    private void setShenpiListData() {
        // Folding: more than three approvers become the all chip plus the last two, so A to E
        // gives [all, D, E], while three or fewer are kept as is, so A to C gives [A, B, C].
        // addNewShenpi may then append the add chip and refreshes the adapter.
        shenpiFoldList.clear();
        if (shenpiList.size() > 3) {
            addAllShenpi();
            shenpiFoldList.add(shenpiList.get(shenpiList.size() - 2));
            shenpiFoldList.add(shenpiList.get(shenpiList.size() - 1));
        } else {
            shenpiFoldList.addAll(shenpiList);
        }
        addNewShenpi();
    }

    /**
     * 更新审批人
     */
    public void upStaffList(List<StaffData> staffList,String level) {
        // Uses the same level check as removeShenpi. Entries are added into this view's own list,
        // so later adding or removing in staffList does not change this view.
        if (detail.getApprovalLevel().equals(level)) {
            shenpiList.clear();
            shenpiList.addAll(staffList);
            // The count reflects every returned entry; the folding below still shows at most three
            // approver chips.
            tvDes.setText(shenpiList.size() + "人依次审批");
            setShenpiListData();
        }
    }

    /**
     * 获取审批人
     */
    public ApprovalData2.ApprovalLevel getApprovalLevel() {
        // Builds a new level holding the current approvers along with this level's type and level
        // string. Other fields of detail are not carried over.
        ApprovalData2.ApprovalLevel level = new ApprovalData2.ApprovalLevel();
        level.setApprovalList(shenpiList);
        level.setLevelType(detail.getLevelType());
        level.setApprovalLevel(detail.getApprovalLevel());
        return level;
    }

}
