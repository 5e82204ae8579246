/*
 * A collapsible month group in the progress-report list. The header holds a month label and an
 * arrow, and a content area holds one child row per record. setData rebuilds the rows and sets the
 * starting state: the group at index 0 opens expanded and the others collapsed. Clicking the
 * header toggles the content, with the arrow at 0 degrees when open and 270 when closed.
 */
package com.galvitia.engine.widget.progress;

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

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.progress.ProgressListData;

import java.util.List;

/**
 * 进度上报
 * 月份列表
 */
public class ProgressMonthView extends LinearLayout {

    Context context;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    List<ProgressListData> data;


    public ProgressMonthView(Context context) {
        super(context);
        init(context);
    }

    public ProgressMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProgressMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_progress_month, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // view is this group, since inflate returns its root, so ButterKnife binds this class's
        // fields and the header click.
        ButterKnife.bind(view);
    }

    public void setData(String time, List<ProgressListData> entity,String tag,int index) {
        this.data = entity;
        tvMonth.setText(String.format("%s", StringUtil.textString(time)));
        // Old rows are cleared first, so calling setData again does not add duplicates.
        llContent.removeAllViews();
        // For a null or empty list the content stays empty. The expand and collapse state is then
        // not set, so the arrow and visibility keep their previous values.
        if (data != null && data.size() != 0) {
            if (data != null || data.size() >= 0) {
                for (int i = 0; i < data.size(); i++) {
                    ProgressMonthChildView view = new ProgressMonthChildView(context);
                    view.setData(data.get(i));

                    view.setTagState(tag);
                    // Only the last row hides its spacer. With three records that is the row at
                    // index 2.
                    if(i == data.size() - 1){
                        view.setSpaceGone();
                    }

                    llContent.addView(view);
                }
            }
            // Only index 0 starts expanded, for example the first month in the list. Every other
            // index starts collapsed with the arrow turned to 270.
            if(index == 0){
                ivIcon.setRotation(0);
                llContent.setVisibility(VISIBLE);
            }else{
                ivIcon.setRotation(270);
                llContent.setVisibility(View.GONE);
            }

        }

    }

    @OnClick(R.id.ll_month)
    public void onViewClicked() {
        // The toggle reads the current visibility rather than a stored flag, so it stays in step
        // with the state setData chose.
        if(llContent.getVisibility() == View.VISIBLE){
            ivIcon.setRotation(270);
            llContent.setVisibility(View.GONE);
        }else{
            ivIcon.setRotation(0);
            llContent.setVisibility(View.VISIBLE);
        }

    }
}
