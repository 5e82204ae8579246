/*
 * Shows a dialog anchored to the bottom of the screen, with a year picker and a month picker, and
 * keeps the current choice as a "yyyy-MM" string in yearMonth that confirm passes to a listener.
 * builder() seeds yearMonth from the system clock, configures both pickers and moves them to that
 * value. Each scroll on either picker rebuilds yearMonth from both pickers. setTime(String) can
 * preselect another value once builder() has bound the pickers.
 */
package com.galvitia.engine.widget.calendar;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;

/**
 * 选择年-月的PopupWindow
 */

public class YearMonthPopupWindow implements NumberPicker.OnValueChangeListener {
    private Context context;
    private Dialog dialog;
    private Display display;
    MyNumberPicker npYear, npMonth;
    private String yearMonth;
    OnMeritsListener listener;
    private int tag = 1;
    private boolean hasSeconds = false;

    @SuppressLint("InflateParams")
    public YearMonthPopupWindow(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    public YearMonthPopupWindow builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_year_month, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // Must be seeded before initTimePicker(), because that method ends with setTime(), which
        // splits this string.
        yearMonth = DateUtil.getSystemDate("yyyy-MM");
        npYear = view.findViewById(R.id.time_year);
        npMonth = view.findViewById(R.id.time_month);
        initTimePicker();
        setTime();

        //关闭
        view.findViewById(R.id.tv_concel).setOnClickListener(view1 -> dismiss());

        //确认
        view.findViewById(R.id.tv_confirm).setOnClickListener(view1 -> {
            // Without a listener, confirm neither dismisses nor reports anything.
            if (listener != null) {
                dismiss();
                listener.getTime(yearMonth);
            }
        });
        initDialog(view);
        return this;
    }

    /**
     * 初始化时间选择器。
     */
    private void initTimePicker() {

        String startYear = DateUtil.getSystemDate("yyyy");
        String[] mValues;

        npYear.setNumberPickerDividerHeight(1);
        npYear.setWrapSelectorWheel(false);
        // The 201 labels run from the current year minus 100 to plus 100; slot i + 100 maps offset
        // -100 to index 0 and +100 to index 200.
        mValues = new String[201];
        for (int i = -100; i <= 100; i++) {
            mValues[i + 100] = (StringUtil.str2Int(startYear) + i) + "年";
        }

        // NumberPicker shows displayedValues[value - min], so with min = current year - 100, the
        // current year shows slot 100.
        npYear.setDisplayedValues(mValues);
        npYear.setMaxValue(StringUtil.str2Int(startYear) + 100);
        npYear.setMinValue(StringUtil.str2Int(startYear) - 100);

        npYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置为不可编辑
        npYear.setOnValueChangedListener(this);

        npMonth.setNumberPickerDividerHeight(1);
        npMonth.setWrapSelectorWheel(false);
        // Month values 1 to 12 show labels at index value - 1, zero-padded to match the yyyy-MM
        // string.
        mValues = new String[]{"01月", "02月", "03月", "04月", "05月", "06月", "07月", "08月","09月", "10月", "11月", "12月"};
        npMonth.setDisplayedValues(mValues);
        npMonth.setMaxValue(12);
        npMonth.setMinValue(1);

        npMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置为不可编辑
        npMonth.setOnValueChangedListener(this);
        // Moves the pickers to the seeded yearMonth; builder() calls setTime() again right after.
        setTime();
    }

    private void setTime(){
        // Expects a dash between year and month. Input without "-" throws
        // ArrayIndexOutOfBoundsException at index 1.
        String[] yearMonth=this.yearMonth.split("-");
        npYear.setValue(StringUtil.str2Int(yearMonth[0]));
        npMonth.setValue(StringUtil.str2Int(yearMonth[1]));
    }

    private String getFormaterTime(int time){
        // Pads values below 10 with a leading zero: 7 gives "07" and 12 stays "12". Years pass
        // through unchanged.
        return time < 10 ? "0" + time : String.valueOf(time);
    }

    private void initDialog(View view) {
        dialog = new Dialog(context, R.style.ActionGeneralDialog);
        dialog.setContentView(view);
        // 调整dialog位置
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.START | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
    }

    /**
     * 显示
     */
    public void show() {
        dialog.show();
    }

    /**
     * Stores data only when StringUtil.isEmpty rejects it, then moves the pickers. Any exception
     * is caught and dropped, but yearMonth has already been replaced by then.
     */
    public YearMonthPopupWindow setTime(String data){
        try {
            if (!StringUtil.isEmpty(data)) {
                yearMonth=data;
                setTime();
            }
        }catch (Exception e){
        }
        return this;
    }



    public void dismiss(){
        dialog.dismiss();
    }

    public interface OnMeritsListener{
        void getTime(String yearMonth);
    }

    public YearMonthPopupWindow setListener(OnMeritsListener listener) {
        this.listener=listener;
        return this;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
         // Reads both pickers instead of using newVal, so a scroll on either one yields the full
         // string; year 2031 and month 7 give "2031-07".
         yearMonth=getFormaterTime(npYear.getValue())+"-"+getFormaterTime(npMonth.getValue());

    }
}
