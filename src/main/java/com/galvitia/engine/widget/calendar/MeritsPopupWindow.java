/*
 * Shows a dialog anchored to the bottom of the screen, with a CalendarView for picking a start
 * date and an end date, and passes both as formatted strings to a listener on confirm. The
 * constructor only looks up the default display. builder() must run before show(), dismiss() or
 * setTime(), because it inflates the layout, binds the text views and creates the dialog. The
 * calendar callbacks write startTime and endTime, and the confirm button checks both before
 * calling the listener. Picking a new start date clears the end date.
 */
package com.galvitia.engine.widget.calendar;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.R;

import java.util.Date;

/**
 * 处理数据的PopupWindow
 */

public class MeritsPopupWindow {
    private Context context;
    private Dialog dialog;
    private Display display;
    TextView tvStartTime, tvEndTime;
    CalendarView mCalendarView;
    /**
     * Set only by the calendar callbacks, as DateUtil.formatPattern10 strings. Both are null until
     * a date is picked, and endTime is reset to "" on each new start date.
     */
    String startTime, endTime;
    OnMeritsListener listener;

    @SuppressLint("InflateParams")
    public MeritsPopupWindow(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    public MeritsPopupWindow builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_merits, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        //关闭
        view.findViewById(R.id.tv_concel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //确认
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing and the dialog stays open.
                // TextUtils.isEmpty treats null and "" alike, so a date never picked or an end
                // date cleared by a new start both show the toast and return early.
                if(listener != null){
                    if(TextUtils.isEmpty(startTime)){
                        MyToast.normalWithoutIconSquare("请选择开始时间");
                        return;
                    }
                    if(TextUtils.isEmpty(endTime)){
                        MyToast.normalWithoutIconSquare("请选择结束时间");
                        return;
                    }
                    // The dialog is dismissed before the callback runs, so the listener is called
                    // with it already closed.
                    dismiss();
                    listener.getTime(startTime,endTime);
                }
            }
        });

        mCalendarView=view.findViewById(R.id.calendar_view);
        tvEndTime=view.findViewById(R.id.tv_end_time);
        tvStartTime=view.findViewById(R.id.tv_start_time);
        // The callbacks registered here write to tvStartTime and tvEndTime, which are looked up
        // just above.
        initCalendarView();
        initDialog(view);
        return this;
    }

    private void initDialog(View view) {
        dialog = new Dialog(context, R.style.ActionGeneralDialog);
        dialog.setContentView(view);
        // 调整dialog位置
        Window window = dialog.getWindow();
        if (window != null) {
            // Anchors the window bottom-left with zero offsets. Together with the view's minimum
            // width taken from the display, this places the panel along the bottom edge.
            window.setGravity(Gravity.START | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
    }

    private void initCalendarView(){
        mCalendarView.setSelectListener(new CalendarView.CalendatSelectListener() {
            @Override
            public void onEndTime(Date endTime) {
                if(endTime!=null){
                    MeritsPopupWindow.this.endTime= DateUtil.formatPattern10(endTime);
                    tvEndTime.setText("结束日期："+MeritsPopupWindow.this.endTime);
                }
            }

            @Override
            public void onStartTime(Date startDate) {
                if(startDate!=null){
                    startTime=DateUtil.formatPattern10(startDate);
                    tvStartTime.setText("开始日期："+startTime);
                    // A new start date wipes any earlier end date, so confirm requires a fresh end
                    // pick after every start change.
                    endTime="";
                    tvEndTime.setText("结束日期："+endTime);
                }
            }
        });
    }

    /**
     * 显示
     */
    public void show() {
        dialog.show();
    }

    /**
     * Changes only the two labels; startTime and endTime keep their values, so confirm still
     * checks the dates picked in the calendar. The text views are bound in builder(), so call it
     * first.
     */
    public MeritsPopupWindow setTime(String StartTime, String EndTime){
        tvStartTime.setText("开始日期："+StartTime);
        tvEndTime.setText("结束日期："+EndTime);
        return this;
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public interface OnMeritsListener{
        void getTime(String startTime,String endTime);
    }

    public MeritsPopupWindow setListener(OnMeritsListener listener) {
        this.listener=listener;
        return this;
    }
}
