/*
 * Numbered block for one extra project item, showing its title and either its text or a list of
 * file views. setProjectOtherData can be called again on the same view, because it clears the old
 * attachments first.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.project.ProjectElseData;
import com.galvitia.engine.widget.FileShowView;

/**
 * Description: 项目下额外信息
 */

public class ProjectOtherDetailView extends LinearLayout {

    TextView tvTitle;
    TextView tvDes;
    TextView tvIndex;
    LinearLayout llFujian;
    Context context;
    ProjectElseData detailData;

    public ProjectOtherDetailView(Context context) {
        super(context);
        init(context);
    }

    public ProjectOtherDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProjectOtherDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_project_other_detail, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        tvTitle = view.findViewById(R.id.tv_title);
        tvDes = view.findViewById(R.id.tv_des);
        tvIndex = view.findViewById(R.id.tv_index);
        llFujian = view.findViewById(R.id.ll_fujian);
    }

    public void setProjectOtherData(ProjectElseData data, int index) {
        this.detailData = data;
        // The index is shown exactly as passed in.
        tvIndex.setText(index + "");
        tvTitle.setText(StringUtil.textString(data.getName()));
        llFujian.removeAllViews();
        // Type "0" shows the value as text through replaceEmptyLine; any other type shows files
        // instead.
        if (StringUtil.textString(data.getType()).equals("0")) {
            //文字
            tvDes.setVisibility(VISIBLE);
            llFujian.setVisibility(GONE);
            tvDes.setText(StringUtil.replaceEmptyLine(data.getValue()));
        } else {
            //文件
            tvDes.setVisibility(GONE);
            llFujian.setVisibility(VISIBLE);
            if (data.getFiles() != null && data.getFiles().size() > 0) {
                // Adds one FileShowView per file, each given the whole list, its own position and
                // 1. Its listener is the context cast to BaseActivity, so this view must be
                // created from a BaseActivity or the cast throws.
                for (int i=0;i<data.getFiles().size();i++){
                    FileShowView fileShowView = new FileShowView(context);
                    fileShowView.setData(data.getFiles(),i,1);
                    fileShowView.setViewListener((BaseActivity) context);
                    //文件
                    llFujian.addView(fileShowView);
                }
            }
        }
    }
}
