/*
 * Shows a dialog anchored to the bottom of the screen, with one number picker covering 100 years
 * on either side of the current year, and passes the chosen year as a string to a listener on
 * confirm. builder() seeds year from the system clock, configures the picker and moves it to that
 * value. After that, scrolling rewrites year, and setTime(String) can preselect another year.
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
 * 选择年份的PopupWindow
 */

public class YearPopupWindow implements NumberPicker.OnValueChangeListener {
    private Context context;
    private Dialog dialog;
    private Display display;
    MyNumberPicker npYear;
    private String year;
    OnMeritsListener listener;

    @SuppressLint("InflateParams")
    public YearPopupWindow(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    public YearPopupWindow builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_year, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // Holds only a four-digit year here. setTime() parses it as an int.
        year = DateUtil.getSystemDate("yyyy");
        npYear = view.findViewById(R.id.time_year);
        initTimePicker();
        setTime();

        //关闭
        view.findViewById(R.id.tv_concel).setOnClickListener(view1 -> dismiss());

        //确认
        view.findViewById(R.id.tv_confirm).setOnClickListener(view1 -> {
            // Without a listener, confirm neither dismisses nor reports anything.
            if (listener != null) {
                dismiss();
                listener.getTime(year);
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
        npYear.setWrapSelectorWheel(false);
        // The range is the current year ±100, 201 values in all.
        npYear.setMaxValue(StringUtil.str2Int(startYear) + 100);
        npYear.setMinValue(StringUtil.str2Int(startYear) - 100);
        npYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置为不可编辑
        // Labels come from getFormaterTime, which shows the plain number with no padding or
        // suffix.
        npYear.setFormatter(i -> getFormaterTime(i));
        npYear.setOnValueChangedListener(this);
        // Uses the year already seeded in builder(); builder() calls setTime() once more after
        // this returns.
        setTime();
    }

    private void setTime(){
        // Parses the stored year with StringUtil.str2Int before moving the picker to it.
        npYear.setValue(StringUtil.str2Int(year));
    }

    private String getFormaterTime(int time){
        return String.valueOf(time);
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
     * Stores data only when StringUtil.isEmpty rejects it, then moves the picker. Any exception is
     * caught and dropped, but year has already been replaced by then. npYear is bound in
     * builder(), so call that first.
     */
    public YearPopupWindow setTime(String data){
        try {
            if (!StringUtil.isEmpty(data)) {
                year=data;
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
        void getTime(String year);
    }

    public YearPopupWindow setListener(OnMeritsListener listener) {
        this.listener=listener;
        return this;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
         // Every scroll rewrites year as the year's decimal string (2031 gives "2031"), which
         // confirm hands to the listener.
         year=getFormaterTime(npYear.getValue());

    }
}
