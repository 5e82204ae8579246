/*
 * Shows one CashApplyData as a single line of text and opens CashApprovalActivity for it when that
 * text is tapped. setData must run before a tap, since the click handler reads the id of the
 * stored entry.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.msg.approval.CashApprovalActivity;
import com.galvitia.engine.model.data.CashApplyData;
import com.galvitia.engine.model.data.project.ProjectExpendOtherData;

import java.util.List;

/**
 * 预算的支出部分
 */
public class ProductBeiyongjinView extends LinearLayout {

    /**
     * Set only through the four-argument constructor, before init runs.
     */
    boolean isStartCosting = false;
    CashApplyData detailData;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_item_biyongjin)
    LinearLayout llItemBiyongjin;
    Context context;
    String tag = "1";
    private List<ProjectExpendOtherData> itemList2;

    public ProductBeiyongjinView(Context context) {
        super(context);
        init(context);
    }

    public ProductBeiyongjinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductBeiyongjinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProductBeiyongjinView(Context context, boolean isStartCosting) {
        super(context);
        this.isStartCosting = isStartCosting;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_project_beiyongjin, this); //父容器必须先存在，如果未显示调用addView(view)方法，会放在最后添加。
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The inflated view is this widget, so binding it fills tvName and hooks onViewClicked to
        // taps on the name text.
        ButterKnife.bind(view);
    }

    public void setData(CashApplyData entity) {
        this.detailData = entity;
        // The user name comes from entity and the amount from the same object through detailData;
        // for user X with actual approval 500 the line reads X, the fixed label, then ¥500.
        tvName.setText(String.format("%s提交的备用金: ¥%s", entity.getUsername(), detailData.getActualApproval()));
    }

    @OnClick(R.id.tv_name)
    public void onViewClicked() {
        // Passes false then the entry id as the two extras, in that order, for the approval screen
        // to read.
        IntentUtil.getInstance()
                .putBoolean(false)
                .putString(detailData.getId())
                .goActivity(context, CashApprovalActivity.class);

    }
}
