/*
 * Renders one child project's name, percentage text and progress bar from a
 * ProjectChildProgressEntity passed to setData.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.ProjectChildProgressEntity;

/**
 * 子项目的进度条
 */
public class ProductChildProgressBarView extends LinearLayout {

    Context context;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    public ProductChildProgressBarView(Context context) {
        super(context);
        init(context);
    }

    public ProductChildProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductChildProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_project_child_progress_bar, this); //父容器必须先存在，如果未显示调用addView(view)方法，会放在最后添加。
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Binding the inflated view, which is this widget, fills the progress bar and both text
        // views.
        ButterKnife.bind(view);
    }

    public void setData(ProjectChildProgressEntity bean){
        tvName.setText(StringUtil.textString(bean.getName()));
        // The %% prints a literal percent sign, so a current progress of "40" shows as 40%.
        tvProgress.setText(String.format("%s%%", bean.getCurrentProgress()));
        // The bar needs an int, so the same progress string is converted with str2Int; the text
        // and the bar always show one field.
        progress.setProgress(StringUtil.str2Int(bean.getCurrentProgress()));
    }
}
