/*
 * A chart marker with one text line for a highlighted point. It shows the ProjectBarData at the
 * point's x index: its type followed by either its expend or its budget value, chosen by which
 * data set was touched. It sits centered above the point.
 */
package com.galvitia.engine.widget.mpchart;

import android.content.Context;
import android.widget.TextView;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.project.ProjectBarData;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class shouzhiMarkerView extends MarkerView {
    private final TextView tvContent;
    /**
     * Read by x index on each highlight, so chart entries must be numbered by list position.
     */
    private List<ProjectBarData> progresslist;

    public shouzhiMarkerView(Context context, int layoutResource, List<ProjectBarData> progresslist) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
        this.progresslist = progresslist;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;
            int x = (int) ce.getX();
            // Data set 0 shows the expend value, and any other index shows the budget value. For
            // example, a highlight in set 1 at x = 3 shows progresslist.get(3).getType() followed
            // by its budget.
            if (highlight.getDataSetIndex() == 0) {
                tvContent.setText(progresslist.get(x).getType() + String.format("月支出：%s", StringUtil.textString(progresslist.get(x).getExpend())));
            } else {
                tvContent.setText(progresslist.get(x).getType() + String.format("月收入：%s", StringUtil.textString(progresslist.get(x).getBudget())));
            }


        } else {
            int x = (int) e.getX();
            if (highlight.getDataSetIndex() == 0) {
                tvContent.setText(progresslist.get(x).getType() + String.format("月支出：%s", StringUtil.textString(progresslist.get(x).getExpend())));
            } else {
                tvContent.setText(progresslist.get(x).getType() + String.format("月收入：%s", StringUtil.textString(progresslist.get(x).getBudget())));
            }
        }
        // Runs after setText so the marker is measured and laid out with the new text.
        super.refreshContent(e, highlight);
    }

    /**
     * Centers the marker horizontally over the point and lifts it by its full height, so it never
     * covers the point.
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
