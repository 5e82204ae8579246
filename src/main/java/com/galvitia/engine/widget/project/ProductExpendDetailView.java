/*
 * Renders one expense-detail entry whose look and tap target depend on a tag string passed to
 * setData. Each of the three recognised tags picks its own icon, title text, amount field and
 * arrow visibility. The two application tags also make the row open an approval screen for the
 * item's id. ButterKnife binds the views in init, so the fields are ready before setData is
 * called.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.msg.approval.ExpensesApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PaymentApprovalActivity;
import com.galvitia.engine.model.data.project.ProjectExpendDetailData;

public class ProductExpendDetailView extends LinearLayout {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    LinearLayout llContentProjectExpendItem;
    Context context;
    boolean isStartCosting = false;
    private ProjectExpendDetailData.ItemBean itemBean;
    /**
     * Holds the tag from the latest setData call. The click listener reads it when the row is
     * tapped, not when the listener is installed.
     */
    String tag;
    public ProductExpendDetailView(Context context) {
        super(context);
        init(context);
    }

    public ProductExpendDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductExpendDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProductExpendDetailView(Context context, boolean isStartCosting) {
        super(context);
        this.isStartCosting = isStartCosting;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_project_expend_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // ButterKnife fills the @BindView fields from the children just inflated into this view.
        ButterKnife.bind(view);
    }

    /**
     * Each if-block handles one tag, and only one can match because the tags differ. Any other tag
     * leaves the views as inflated but still installs the click listener, which then does nothing.
     */
    public void setData(String name, String money,ProjectExpendDetailData.ItemBean itemListData){
        this.tag=name;
        this.itemBean=itemListData;
        // The "支出" branch formats the amount through StringUtil.strToDoubleStr and hides the arrow
        // with INVISIBLE, so it keeps its space. The two application branches show the amount
        // string as given and show the arrow.
        if(tag.equals("支出")){
            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_project_zhichu));
            tvName.setText(itemBean.getCreatedByName()+"录入的"+itemBean.getItem());
            tvNumber.setText(StringUtil.strToDoubleStr(itemBean.getAmount()));
            // Each "T" in the creation time becomes a space before display. getCreatedTime must be
            // non-null, since replace is called before textString.
            tvTime.setText(StringUtil.textString(itemBean.getCreatedTime().replace("T"," ")));
            // The remark view is only ever made visible here. With an empty remark, its visibility
            // stays as the layout or an earlier setData call left it.
            if(itemBean.getRemark()!=null&& !TextUtils.isEmpty(itemBean.getRemark())){
                tvRemark.setVisibility(VISIBLE);
                tvRemark.setText(itemBean.getRemark());
            }
            ivNext.setVisibility(INVISIBLE);
        }

        if(tag.equals("报销")){
            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_project_bxsq));
            // tvMoney2 shows the category in this branch and the type in the payment branch.
            tvMoney2.setVisibility(VISIBLE);
            tvMoney2.setText(itemBean.getCategory());
            tvName.setText(itemBean.getCreatedByName()+"提交的报销申请");
            tvNumber.setText(itemBean.getAmount());
            tvTime.setText(StringUtil.textString(itemBean.getCreatedTime().replace("T"," ")));
            if(itemBean.getRemark()!=null&& !TextUtils.isEmpty(itemBean.getRemark())){
                tvRemark.setVisibility(VISIBLE);
                tvRemark.setText(itemBean.getRemark());
            }
            ivNext.setVisibility(VISIBLE);
        }

        if(tag.equals("付款")){
            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_project_fksq));
            tvMoney2.setVisibility(VISIBLE);
            tvMoney2.setText(itemBean.getType());
            tvName.setText(itemBean.getCreatedByName()+"提交的付款申请");
            // Payment entries show actualAmount rather than amount.
            tvNumber.setText(itemBean.getActualAmount());
            tvTime.setText(StringUtil.textString(itemBean.getCreatedTime().replace("T"," ")));
            if(itemBean.getRemark()!=null&& !TextUtils.isEmpty(itemBean.getRemark())){
                tvRemark.setVisibility(VISIBLE);
                tvRemark.setText(itemBean.getRemark());
            }
            ivNext.setVisibility(VISIBLE);
        }
        // Both targets get false as the boolean extra and the item id as the string extra. Tags
        // other than these two make a tap do nothing.
        llItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tag.equals("付款")){
                    IntentUtil.getInstance().putBoolean(false).putString(itemBean.getId()).goActivity(context, PaymentApprovalActivity.class);
                }
                if(tag.equals("报销")){
                    IntentUtil.getInstance().putBoolean(false).putString(itemBean.getId()).goActivity(context, ExpensesApprovalActivity.class);
                }
            }
        });
    }
}
