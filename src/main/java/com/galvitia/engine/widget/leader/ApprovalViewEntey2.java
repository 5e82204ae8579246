/*
 * Renders one step of an approval flow as a compound row. The constructors inflate the row layout
 * into this LinearLayout, bind its child views and set up a staff grid. After that,
 * setApprovalEntity fills the row from one ApprovalData2, choosing the layout by its level type
 * and then by its state code. The stored detail is shared with the click handler, which expands or
 * collapses the staff grid only for the group ("shenpizu") and copy-to ("chaosong") steps. The
 * index and total arguments decide which connector lines are hidden, so the first and last rows of
 * a flow have no line running past them.
 */
package com.galvitia.engine.widget.leader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.staff.StaffData;

import java.util.ArrayList;
import java.util.List;

public class ApprovalViewEntey2 extends LinearLayout {
    @BindView(R.id.view_split1)
    View viewSplit1;
    @BindView(R.id.view_split2)
    View viewSplit2;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    /**
     * Kept so initRecyclerViewStaff can pass it to RecyclerViewHelper when configuring rvStaff.
     */
    Context context;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.ll_state1)
    LinearLayout llState1;
    /**
     * Despite being bound as the icon, this is a TextView that shows the person's short name on a
     * head background, or just an icon background for group and copy-to steps.
     */
    @BindView(R.id.iv_icon)
    TextView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.iv_jiantou)
    ImageView ivJiantou;
    /**
     * Hidden or shown by onClick; filled through mStaffAdapter only for group and copy-to steps.
     */
    @BindView(R.id.rv_staff)
    RecyclerView rvStaff;
    List<StaffData> staffList;
    /**
     * Holds the people listed under a group or copy-to step; setApprovalEntity replaces its whole
     * data set with the step's user list.
     */
    QuickAdapter mStaffAdapter;
    @BindView(R.id.view_split3)
    View viewSplit3;
    @BindView(R.id.view_split4)
    View viewSplit4;
    @BindView(R.id.ll_state2)
    LinearLayout llState2;
    @BindView(R.id.view_split6)
    View viewSplit6;

    /**
     * All three constructors end in init, so the row is built the same way whether it is created
     * in code or inflated from XML.
     */
    public ApprovalViewEntey2(Context context) {
        super(context);
        init(context);
    }

    public ApprovalViewEntey2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ApprovalViewEntey2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The order matters: views must be inflated before ButterKnife can find them by id, and
     * initRecyclerViewStaff needs rvStaff already bound.
     */
    private void init(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the bind below binds the fields of this row.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_approvaler_liucheng, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
        staffList = new ArrayList<>();
        initRecyclerViewStaff();
    }

    /**
     * Each grid cell shows a name and its short form on the head background, with the plus, arrow
     * and delete controls hidden, so the grid is read-only; tapping a cell does nothing.
     */
    private void initRecyclerViewStaff() {
        mStaffAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_person_choose) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView tvFirstWord = (TextView) helper.getView(R.id.iv_icon);

                helper.setVisibility(false, R.id.ll_zhixiang_jiahao);
                helper.setVisibility(false, R.id.ll_zhixiang_jiantou);
                helper.setVisibility(false, R.id.iv_delete);//隐藏删除按钮

                tvFirstWord.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                tvFirstWord.setText(DataHelper.getShortName(item.getName()));
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
            }

        };
        // Attaches the adapter to rvStaff through the shared helper, with its load animation
        // turned on.
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(context, rvStaff, 5)
                .setRecyclerViewAdapter(mStaffAdapter);
    }

    /**
     * 设置审批流程数据
     *
     * @param detail
     * @param index
     * @param total
     */
    public void setApprovalEntity(ApprovalData2 detail, int index, int total) {
        // Stored so onClick can read the level type later; a click before this method has run
        // would find no detail.
        this.detail = detail;
        tvTime.setText(StringUtil.textString(detail.getTime()));
        // Defaults for every level type: the first state layout is shown and the second hidden,
        // and only the auto-approve branch swaps them.
        llState1.setVisibility(VISIBLE);
        llState2.setVisibility(GONE);
        // The level type must be non-null, because equals is called on it; a type that matches
        // none of the branches keeps only the defaults set above.
        if (this.detail.getLevelType().equals("faqi")) {//发起人
            // The first user is taken as the initiator, so this branch needs a user list with at
            // least one entry.
            StaffData entity = this.detail.getUserList().get(0);
            tvComment.setVisibility(GONE);
            tvTime.setVisibility(VISIBLE);
            ivIcon.setText(DataHelper.getShortName(StringUtil.textString(entity.getName())));
            ivIcon.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
            // State "3" hides the description and the state icon and puts the name with the
            // revoked suffix into the title; any other state shows the check icon and puts the
            // name in the description.
            if (StringUtil.textString(this.detail.getApprovalState()).equals("3")) {//已撤销
                tvDes.setVisibility(GONE);
                ivState.setVisibility(GONE);
                // When the initiator's id equals the logged-in user's id, the fixed "我" text is
                // used in place of the name; for example, a matching id in state "3" gives the
                // title "我（已撤销）".
                if (entity.getId().equals(MyApplication.getApplication().getLoginInfo().getId())) {
                    tvTitle.setText("我（已撤销）");
                } else {
                    tvTitle.setText(String.format("%s（已撤销）", StringUtil.textString(this.detail.getUserList().get(0).getName())));
                }
            } else {
                tvDes.setVisibility(VISIBLE);
                ivState.setVisibility(VISIBLE);
                ivState.setBackground(getResources().getDrawable(R.mipmap.icon_approval_duihao));
                if (entity.getId().equals(MyApplication.getApplication().getLoginInfo().getId())) {
                    tvDes.setText("我");
                } else {
                    tvDes.setText(StringUtil.textString(this.detail.getUserList().get(0).getName()));
                }
            }

        } else if (this.detail.getLevelType().equals("shenpi")) {//审批人
            // Approval type "1" shows the second state layout with a fixed comment in place of a
            // person, and never reads the user list, so it works even when the list is empty.
            if (this.detail.getApprovalType().equals("1")) {
                llState1.setVisibility(GONE);
                llState2.setVisibility(VISIBLE);
                tvDes.setVisibility(GONE);
                tvComment.setVisibility(VISIBLE);
                tvTitle.setText("审批人");
                tvComment.setText("自动同意");
            } else {
                tvTime.setVisibility(VISIBLE);
                ivState.setVisibility(VISIBLE);
                StaffData entity = this.detail.getUserList().get(0);
                ivIcon.setText(DataHelper.getShortName(StringUtil.textString(entity.getName())));
                ivIcon.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                tvTitle.setText("审批人");

                // Every case reads the first user's name; a state that matches no case keeps the
                // icon, title and visibility settings made just above.
                switch (StringUtil.textString(this.detail.getApprovalState())) {
                    // With state "0", isCurrentApproval decides between the in-progress suffix
                    // with the icon shown and the waiting suffix with the icon hidden; both put
                    // the name in the description.
                    case "0":
                        tvDes.setVisibility(VISIBLE);
                        tvComment.setVisibility(GONE);
                        ivState.setBackground(getResources().getDrawable(R.mipmap.icon_approval_jinxingzhong));
                        if (this.detail.isCurrentApproval()) {
                            ivState.setVisibility(VISIBLE);
                            tvDes.setText(String.format("%s（审批中）", StringUtil.textString(this.detail.getUserList().get(0).getName())));
                        } else {
                            ivState.setVisibility(GONE);
                            tvDes.setText(String.format("%s（待审批）", StringUtil.textString(this.detail.getUserList().get(0).getName())));
                        }
                        break;
                    // States "1" and "2" move the name into the title and show the content as the
                    // description only when it is non-empty, so a decision without remarks shows
                    // just the title and icon.
                    case "1":
                        tvComment.setVisibility(GONE);
                        tvDes.setVisibility(!StringUtil.isEmpty(this.detail.getContent()) ? VISIBLE : GONE);
                        tvDes.setText(String.format("%s", StringUtil.textString(this.detail.getContent())));
                        tvTitle.setText(String.format("%s（已同意）", StringUtil.textString(this.detail.getUserList().get(0).getName())));
                        ivState.setBackground(getResources().getDrawable(R.mipmap.icon_approval_duihao));
                        break;
                    case "2":
                        tvComment.setVisibility(GONE);
                        tvDes.setVisibility(!StringUtil.isEmpty(this.detail.getContent()) ? VISIBLE : GONE);
                        tvDes.setText(String.format("%s", StringUtil.textString(this.detail.getContent())));
                        tvTitle.setText(String.format("%s（已拒绝）", StringUtil.textString(this.detail.getUserList().get(0).getName())));
                        ivState.setBackground(getResources().getDrawable(R.mipmap.icon_approval_jujue));
                        break;
                    // State "3" shows only the name as the description, with no state icon.
                    case "3":
                        tvDes.setVisibility(VISIBLE);
                        tvComment.setVisibility(GONE);
                        ivState.setVisibility(GONE);
                        tvDes.setText(String.format("%s", StringUtil.textString(this.detail.getUserList().get(0).getName())));
                        break;
                    case "4":
                        tvDes.setVisibility(GONE);
                        tvTitle.setText(String.format("%s（已转交）", StringUtil.textString(this.detail.getUserList().get(0).getName())));
                        ivState.setBackground(getResources().getDrawable(R.mipmap.icon_approval_zhuanjiao));
                        break;
                    // State "5" sets an icon and then hides it, so the row only shows the name
                    // with its suffix in the title.
                    case "5":
                        tvDes.setVisibility(GONE);
                        tvTitle.setText(String.format("%s（已作废）", StringUtil.textString(this.detail.getUserList().get(0).getName())));
                        ivState.setBackground(getResources().getDrawable(R.mipmap.icon_approval_jinxingzhong));
                        ivState.setVisibility(GONE);
                        break;
                }
            }
        } else if (this.detail.getLevelType().equals("shenpizu")) {//审批组
            ivState.setVisibility(GONE);
            tvTitle.setText("审批人");
            tvDes.setVisibility(VISIBLE);
            // The description counts the users; for example, a list of 3 gives "3人依次审批".
            tvDes.setText(String.format("%s人依次审批", this.detail.getUserList().size()));
            ivJiantou.setVisibility(VISIBLE);
            // The grid gets the whole user list but stays collapsed until the row is tapped; the
            // arrow marks it as expandable.
            mStaffAdapter.replaceData(this.detail.getUserList());
            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_quanbu));
        } else if (this.detail.getLevelType().equals("pinglun")) {//评论
            tvTime.setVisibility(VISIBLE);
            StaffData entity = this.detail.getUserList().get(0);
            ivIcon.setText(DataHelper.getShortName(StringUtil.textString(entity.getName())));
            ivIcon.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
            ivState.setVisibility(VISIBLE);
            ivState.setBackground(getResources().getDrawable(R.mipmap.icon_approval_pinglun));
            tvMy.setVisibility(VISIBLE);
            // For a comment the person's name goes into tvMy and the title is fixed; the comment
            // body is shown only when content is non-empty.
            tvMy.setText(String.format("%s", StringUtil.textString(this.detail.getUserList().get(0).getName())));
            tvTitle.setText("添加了评论");
            tvComment.setVisibility(StringUtil.isEmpty(this.detail.getContent()) ? GONE : VISIBLE);
            tvComment.setText(StringUtil.textString(this.detail.getContent()));
        } else if (this.detail.getLevelType().equals("chaosong")) {//抄送人
            ivState.setVisibility(GONE);
            tvTitle.setText("抄送人");
            tvDes.setVisibility(VISIBLE);
            // Same layout as the group branch, but with a copy-to count, e.g. 2 users give "抄送2人",
            // and a different icon.
            tvDes.setText(String.format("抄送%s人", this.detail.getUserList().size()));
            ivJiantou.setVisibility(VISIBLE);
            mStaffAdapter.replaceData(this.detail.getUserList());
            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_approval_chaosong));
        }

        // The first row hides the lines above its icon and the last row hides the lines below it;
        // with a single step (index 0, total 1) both conditions hold and all five lines are
        // hidden.
        if (index == 0) {
            viewSplit1.setVisibility(INVISIBLE);
            viewSplit3.setVisibility(INVISIBLE);
        }
        if (index == total - 1) {
            viewSplit2.setVisibility(INVISIBLE);
            viewSplit4.setVisibility(INVISIBLE);
            viewSplit6.setVisibility(INVISIBLE);
        }

    }


    /**
     * Set by setApprovalEntity and read by onClick.
     */
    ApprovalData2 detail;

    /**
     * Runs on a tap on ll_item and needs detail to be set; for group and copy-to steps it toggles
     * the grid, turning the arrow to 180 degrees when open and back to 0 when closed, and other
     * level types ignore the tap.
     */
    @OnClick(R.id.ll_item)
    public void onClick() {
        if (detail.getLevelType().equals("shenpizu") || detail.getLevelType().equals("chaosong")) {
            if (rvStaff.getVisibility() == VISIBLE) {
                rvStaff.setVisibility(GONE);
                ivJiantou.setRotation(0);
            } else {
                rvStaff.setVisibility(VISIBLE);
                ivJiantou.setRotation(180);
            }
        }
    }
}
