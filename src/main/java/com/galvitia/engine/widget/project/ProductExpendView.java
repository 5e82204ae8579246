/*
 * Renders one expense category header with an optional list of entry rows and a budget line. The
 * first setData fills the header and builds one clickable row per item, each opening an approval
 * screen chosen by the category name. The second setData totals the amounts of another data set
 * and keeps that list, so tapping the split view opens the category's detail screen. setYusuan
 * shows the budget text only for views built with isStartCosting true. Both setData variants clear
 * and hide the row container and reset the arrow rotation.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.project.ProjectExpendDetailActivity;
import com.galvitia.engine.activity.msg.approval.CashApprovalActivity;
import com.galvitia.engine.activity.msg.approval.ExpensesApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PaymentApprovalActivity;
import com.galvitia.engine.activity.msg.approval.PurchaseApprovalActivity;
import com.galvitia.engine.model.data.project.ProjectExpendData;
import com.galvitia.engine.model.data.project.ProjectExpendOtherData;

import java.util.List;

public class ProductExpendView extends LinearLayout {

    @BindView(R.id.iv_project_expend)
    ImageView ivProjectExpend;
    @BindView(R.id.tv_name)
    TextView tvName;
    //实际支出
    @BindView(R.id.tv_money)
    TextView tvMoney;
    //成本预算
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_content_project_expend_item)
    LinearLayout llContentProjectExpendItem;
    @BindView(R.id.view_split)
    View viewSplit;
    Context context;
    /**
     * Only the two-argument constructor sets this, and setYusuan reads it.
     */
    boolean isStartCosting = false;
    List<ProjectExpendData.ItemBean> itemList;
    private List<ProjectExpendOtherData> itemList2;
    String tag="1";

    public ProductExpendView(Context context) {
        super(context);
        init(context);
    }

    public ProductExpendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductExpendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProductExpendView(Context context, boolean isStartCosting) {
        super(context);
        this.isStartCosting = isStartCosting;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_project_expend, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
    }

    /**
     * The header icon is chosen by exact name match, with a generic icon for any other name. The
     * budget line is hidden until setYusuan is called.
     */
    public void setData(final String name, String money, final List<ProjectExpendData.ItemBean> itemList){
        this.itemList=itemList;
        tvName.setText(name);
        tvMoney.setText("实际支出："+ StringUtil.strToDoubleStr(money)+"元");
        tvMoney2.setVisibility(GONE);
        if(name.equals("报销支出")){
            ivProjectExpend.setBackground(getResources().getDrawable(R.mipmap.icon_baoxiao));
        }else if(name.equals("采购支出")){
            ivProjectExpend.setBackground(getResources().getDrawable(R.mipmap.icon_caigou));
        }else if(name.equals("其他支出")){
            ivProjectExpend.setBackground(getResources().getDrawable(R.mipmap.icon_qita));
        }else if(name.equals("备用金支出")){
            ivProjectExpend.setBackground(getResources().getDrawable(R.mipmap.icon_beiyongjin));
        }
        else{
            ivProjectExpend.setBackground(getResources().getDrawable(R.mipmap.icon_tongyi));
        }

        ivNext.setRotation(0);
        // Old rows are removed and the container hidden, so a reused view starts with no stale
        // rows and an unrotated arrow.
        llContentProjectExpendItem.removeAllViews();
        llContentProjectExpendItem.setVisibility(GONE);
        if(itemList!=null&&itemList.size()!=0){
            for (ProjectExpendData.ItemBean itemBean : itemList){
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_item_expend,null);
                // These locals hide the header fields tvName and tvMoney, so the row's own labels
                // are filled, not the header's.
                TextView tvName = linearLayout.findViewById(R.id.tv_name);
                TextView tvMoney = linearLayout.findViewById(R.id.tv_money);
                //采购和其他支出取的是实际金额，别的支出取的是申请金额
                if(name.contains("采购")||name.contains("其他")){
                    tvMoney.setText(StringUtil.strToDoubleStr(itemBean.getActualAmount())+"元");
                    tvName.setText(StringUtil.textString(itemBean.getCreatedByName())+"提交的"+StringUtil.textString(itemBean.getTypeName())+"申请");
                }else {
                    tvMoney.setText(StringUtil.strToDoubleStr(itemBean.getAmount())+"元");
                    tvName.setText(StringUtil.textString(itemBean.getUsername())+"提交的"+StringUtil.textString(itemBean.getType())+"申请");
                }
                TextView tvTime = linearLayout.findViewById(R.id.tv_time);

                tvTime.setText(StringUtil.textString(itemBean.getCreatedTime()));
                linearLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Purchase rows pass the item's headId and the other three cases pass its
                        // id. A name outside the four cases leaves the row doing nothing on tap.
                        switch (name) {
                            case "采购支出":
                                IntentUtil.getInstance().putBoolean(false).putString(itemBean.getHeadId()).goActivity(context, PurchaseApprovalActivity.class);
                                break;
                            case "报销支出":
                                IntentUtil.getInstance().putBoolean(false).putString(itemBean.getId()).goActivity(context, ExpensesApprovalActivity.class);
                                break;
                            case "备用金支出":
                                IntentUtil.getInstance().putBoolean(false).putString(itemBean.getId()).goActivity(context, CashApprovalActivity.class);
                                break;
                            case "其他支出":
                                IntentUtil.getInstance().putBoolean(false).putString(itemBean.getId()).goActivity(context, PaymentApprovalActivity.class);
                                break;
                        }
                    }
                });
                llContentProjectExpendItem.addView(linearLayout);
            }
        }
    }

    /**
     * Amounts are summed as doubles. For example, "12.5" and "7.5" give 20.0, which reaches
     * strToDoubleStr as "20.0". With a null or empty list, tvMoney keeps its previous text. No
     * rows are added either way, and each amount must parse as a double.
     */
    public void setData(final String name, List<ProjectExpendOtherData> itemList, String tag, int position){
        this.itemList2=itemList;
        this.tag=tag;
        tvName.setText(name);
        Double adouble=0.0;
        // Odd positions get the _01 icon and all others the _02 one, so adjacent headers
        // alternate.
        if(position%2==1){
            ivProjectExpend.setBackground(getResources().getDrawable(R.mipmap.icon_tongyi_01));
        }else {
            ivProjectExpend.setBackground(getResources().getDrawable(R.mipmap.icon_tongyi_02));
        }

        ivNext.setRotation(0);
        llContentProjectExpendItem.removeAllViews();
        llContentProjectExpendItem.setVisibility(GONE);
        if(itemList2!=null&&itemList2.size()!=0){

            for (ProjectExpendOtherData itemBean : itemList){
                adouble=Double.parseDouble(itemBean.getAmount())+adouble;
            }
            tvMoney.setText("实际支出："+ StringUtil.strToDoubleStr(adouble+"")+"元");
        }
    }

    /**
     * The budget text is set in both cases, so the label already holds it whichever visibility
     * applies.
     */
    public void setYusuan(Double yusuan) {
        if(isStartCosting){
            tvMoney2.setVisibility(VISIBLE);
        }else {
            tvMoney2.setVisibility(GONE);
        }
        tvMoney2.setText("成本预算：" + StringUtil.strToDoubleStr(yusuan+"") + "元");
    }

    /**
     * Uses the first item's projectId and item. Does nothing unless the second setData has run
     * with a non-empty list.
     */
    @OnClick({R.id.view_split})
    public void onViewClicked() {
        if (itemList2 == null || itemList2.isEmpty()) {
            return;
        }
        //进入该类型支出的明细
        IntentUtil.getInstance().putString("projectId", itemList2.get(0).getProjectId())
                .putString("type",itemList2.get(0).getItem())
                .goActivity(context, ProjectExpendDetailActivity.class);
    }

}
