package com.galvitia.engine.widget.mpchart;

import android.content.Context;
import android.widget.TextView;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.project.ProjectBarData;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Popup over a tapped point of the monthly cost line: the month and its cost, e.g.
 * "2024-05\n费用：1200.00". An entry's x value indexes the list; an x outside it shows nothing.
 */
public class LineMarkerView extends MarkerView {
    private final TextView tvContent;
    private final List<ProjectBarData> dataList;

    public LineMarkerView(Context context, int layoutResource, List<ProjectBarData> dataList) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
        this.dataList = dataList;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int x = (int) e.getX();
        if (dataList != null && x >= 0 && x < dataList.size()) {
            ProjectBarData data = dataList.get(x);
            tvContent.setText(String.format("%s\n费用：%s", StringUtil.textString(data.getYearMonth()),
                    StringUtil.textString(data.getExpend())));
        } else {
            tvContent.setText("");
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred horizontally above the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
