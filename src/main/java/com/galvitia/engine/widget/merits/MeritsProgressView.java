/*
 * A collapsible card for one ProgressEntity, with a name and a percentage in its header and, under
 * it, one tappable row per ProgressData that opens MeritsDetailActivity with that item. setData
 * rebuilds everything in the collapsed state, and clicks on the header expand or collapse the
 * rows.
 */
package com.galvitia.engine.widget.merits;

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
import com.galvitia.engine.activity.manage.merits.MeritsDetailActivity;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.entity.ProgressEntity;

import java.util.List;

public class MeritsProgressView extends LinearLayout {

    /**
     * Used later to inflate rows and to start the detail activity from a row click.
     */
    Context context;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.view_spilt_merits)
    View line;

    public MeritsProgressView(Context context) {
        super(context);
        init(context);
    }

    public MeritsProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MeritsProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Inflating with this as the root, attached, returns this view itself, so binding it fills the
     * annotated fields and hooks up onViewClicked; every constructor calls this first.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_merits_progress, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
    }


    /**
     * Always starts from the collapsed state with an empty row container, so a second call
     * replaces the rows of the first instead of appending to them. A null or empty progress list
     * leaves only the header filled.
     */
    public void setData(ProgressEntity progressEntity){
        tvName.setText(progressEntity.getChildName());
        // The percentage sign is appended here, so childProgress is expected as a bare number
        // string.
        tvMoney.setText(StringUtil.strToDoubleStr(progressEntity.getChildProgress())+"%");
        ivNext.setRotation(0);
        llContent.removeAllViews();
        llContent.setVisibility(GONE);
        line.setVisibility(VISIBLE);

        List<ProgressData> list=progressEntity.getProgressList();
        if (list==null || list.size()==0){
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final ProgressData item = list.get(i);
            llContent.addView(getProjectView(item));
        }

    }


    /**
     * Inflates one row without a parent, so its root layout attributes are not applied and
     * llContent supplies default params on addView.
     */
    private View getProjectView(final ProgressData item) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.recycler_item_project_child_worklog_detail, null);
        TextView tv_name = linearLayout.findViewById(R.id.tv_name);
        TextView tv_time = linearLayout.findViewById(R.id.tv_time);
        TextView tv_change_progress = linearLayout.findViewById(R.id.tv_change_progress);
        TextView tv_real_progress = linearLayout.findViewById(R.id.tv_real_progress);
        TextView tv_remark = linearLayout.findViewById(R.id.tv_remark);


        tv_name.setText("负责人：" + StringUtil.textString(item.getCreatedByName()));
        tv_time.setText("时间：" + StringUtil.textString(item.getProgressTime()));
        tv_change_progress.setText("更新进度：" + StringUtil.strToDoubleStr(item.getProgress()));
        tv_real_progress.setText("实际进度：" + StringUtil.strToDoubleStr(item.getActualProgress()));
        tv_remark.setText("描述：" + StringUtil.textString(item.getRemark()));

        // Each listener holds its own final item, so tapping a row passes exactly that
        // ProgressData to the detail screen.
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().putSerializable(item).goActivity(context, MeritsDetailActivity.class);
            }
        });

        return linearLayout;
    }

    /**
     * Reads llContent's visibility to decide the direction. Expanded means the arrow is at 90
     * degrees and the divider is hidden, and collapsed means the arrow is at 0 and the divider is
     * shown.
     */
    @OnClick(R.id.rl_project)
    public void onViewClicked() {

        if (llContent.getVisibility()==VISIBLE){
            ivNext.setRotation(0);
            llContent.setVisibility(GONE);
            line.setVisibility(VISIBLE);
        }else{
            ivNext.setRotation(90);
            llContent.setVisibility(VISIBLE);
            line.setVisibility(GONE);
        }

    }
}
