/*
 * A list row that shows one budget entry's expense. It picks an icon from the item name, shows the
 * spent amount, fills a progress bar from the expense proportion and shows a budget label only
 * when a budget is given. Tapping the header opens the expense detail screen for the stored entry,
 * so setData must run before any tap.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.project.ProjectExpendDetailActivity;
import com.galvitia.engine.model.data.project.ProjectExpendData;

public class ProductExpendView2 extends LinearLayout {

    Context context;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money_zhichu)
    TextView tvMoneyZhichu;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_money_yusuan)
    TextView tvMoneyYusuan;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    /**
     * Stored by setData and read by onViewClicked for the project id and item, so it stays null
     * until setData runs.
     */
    private ProjectExpendData.BudgetExpend date;
    boolean isStartCosting = false;

    public ProductExpendView2(Context context) {
        super(context);
        init(context);
    }

    public ProductExpendView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ProductExpendView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProductExpendView2(Context context, boolean isStartCosting) {
        super(context);
        this.isStartCosting = isStartCosting;
        init(context);
    }

    private void init( Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_project_expend2, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Inflating with this as root returns this view, so the @BindView fields and the @OnClick
        // handler are wired to the row itself. They are null until this runs.
        ButterKnife.bind(view);

    }

    public void setData(ProjectExpendData.BudgetExpend budgetExpend,int position) {
        this.date = budgetExpend;
        // The position is shown exactly as passed, with no offset added.
        tvNum.setText(position+"");
        String item = StringUtil.textString(date.getItem());
        // The match is exact. Any other item text, including an empty one, falls through to the
        // generic icon.
        if(item.equals("人工费")){
            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_project_rgfy));
        }else  if(item.equals("材料费")){
            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_project_clfy));
        }else  if(item.equals("机械使用费")){
            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_project_jxsyfy));
        }else{
            ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_project_qtfy));
        }
        tvName.setText(item);
        tvMoneyZhichu.setText(StringUtil.textString(date.getExpend()));
        int pro = 0;
        // The proportion is read as a fraction and the cast truncates it, so "0.456" gives 45.6
        // and then 45. An empty value leaves the bar at 0.
        if (!StringUtil.isEmpty(date.getExpendProportion())){
             pro = (int) (StringUtil.strToDouble(date.getExpendProportion())*100);
        }
        progressBar.setProgress(pro);
        setYusuan(date.getBudget());
    }

    public void setYusuan(String money) {
        // The text is still set when the label is hidden, so it is correct if the view is shown
        // later.
        if (StringUtil.isEmpty(money)) {
            tvMoneyYusuan.setVisibility(GONE);
        } else {
            tvMoneyYusuan.setVisibility(VISIBLE);
        }
        tvMoneyYusuan.setText("预算 " + StringUtil.textString(money));
    }


    /**
     * The raw item from the entry is passed as "type", not the display string from setData.
     */
    @OnClick({R.id.ll_header})
    public void onViewClicked() {
        IntentUtil.getInstance().putString("projectId",date.getProjectId())
                .putString("type",date.getItem())
                .goActivity(context, ProjectExpendDetailActivity.class);
    }
}
