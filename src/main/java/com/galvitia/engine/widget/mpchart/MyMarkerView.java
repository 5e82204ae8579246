/*
 * A chart marker for a highlighted point. It fills four text lines from the ProgressListData at
 * that point's x index (name, model, device number, installed and received numbers), then sits
 * centered above the point. The list is given once at construction and read on each highlight.
 */
package com.galvitia.engine.widget.mpchart;

import android.content.Context;
import android.widget.TextView;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.progress.ProgressListData;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class MyMarkerView extends MarkerView {
    private final TextView tvContent;
    private final TextView tvContent2;
    private final TextView tvContent3;
    private final TextView tvContent4;
    /**
     * Indexed by the entry's x value, so entries must use x = 0, 1, 2… matching list positions.
     */
    private List<ProgressListData> progresslist;

    public MyMarkerView(Context context, int layoutResource, List<ProgressListData> custom) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
        tvContent2 = findViewById(R.id.tvContent2);
        tvContent3 = findViewById(R.id.tvContent3);
        tvContent4 = findViewById(R.id.tvContent4);
        progresslist = custom;
    }

    /**
     * The x value is truncated to an int and used as a list index; an entry at x = 2.0 shows
     * progresslist.get(2), and an x outside the list throws IndexOutOfBoundsException. Both
     * branches read the same fields.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            int x = (int) ce.getX();
            tvContent.setText(String.format("名称：%s", StringUtil.textString(progresslist.get(x).getName())));
            tvContent2.setText(String.format("型号：%s", StringUtil.textString(progresslist.get(x).getModel())));
            tvContent3.setText(String.format("合同数量：%s", StringUtil.textString(progresslist.get(x).getDeviceNumber())));
            tvContent4.setText(String.format("已安装：%s      已领用：%s", StringUtil.textString(progresslist.get(x).getInstallNumber()), StringUtil.textString(progresslist.get(x).getReceiveNumber())));

        } else {
            int x = (int) e.getX();
            tvContent.setText(String.format("名称：%s", StringUtil.textString(progresslist.get(x).getName())));
            tvContent2.setText(String.format("型号：%s", StringUtil.textString(progresslist.get(x).getModel())));
            tvContent3.setText(String.format("合同数量：%s", StringUtil.textString(progresslist.get(x).getDeviceNumber())));
            tvContent4.setText(String.format("已安装：%s      已领用：%s", StringUtil.textString(progresslist.get(x).getInstallNumber()), StringUtil.textString(progresslist.get(x).getReceiveNumber())));
        }

        // Called after the texts are set, because MarkerView's refreshContent measures and lays
        // out the marker, so its size matches the new text.
        super.refreshContent(e, highlight);
    }


    /**
     * Moves the marker left by half its width and up by its full height, centering it above the
     * point. A 200×80 marker gets (-100, -80); the halving is an integer division, so a width of
     * 201 also gives -100.
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
