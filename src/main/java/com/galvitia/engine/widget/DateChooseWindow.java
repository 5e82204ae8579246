/*
 * Shows a bottom dialog for picking a date range with two date pickers, only one of them visible
 * at a time. builder inflates the layout, sets both labels and pickers to today, and wires each
 * picker so its label follows it. Tapping a label switches which picker is shown and which tab is
 * highlighted. Confirm checks that both labels are filled and that start is not after end, then
 * passes both dates with slashes to the listener and closes.
 */
package com.galvitia.engine.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.R;

import java.util.Calendar;
import java.util.Date;

public class DateChooseWindow implements View.OnClickListener {

    private Context context;

    /**
     * Filled by findViewById in builder, like the other views.
     */
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    TextView tvEndTime;
    TextView tvStartTime;
    TextView tvConcel;
    private Dialog dialog;
    private Display display;

    DatePicker datePickerStart;
    DatePicker datePickerEnd;

    View line1;
    View line2;

    //回调
    OnMeritsListener listener;

    public DateChooseWindow(Context context) {
        this.context = context;
        //获取手机屏幕的大小
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    public DateChooseWindow builder() {
        // 获取自定义Dialog页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_date_choose, (ViewGroup) null);
        // 设置自定义Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        tvEndTime = view.findViewById(R.id.tv_end_time);
        tvStartTime = view.findViewById(R.id.tv_start_time);
        tvConcel = view.findViewById(R.id.tv_concel);
        tvConfirm = view.findViewById(R.id.tv_confirm);

        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);

        datePickerStart = view.findViewById(R.id.date_picker_start);
        datePickerEnd = view.findViewById(R.id.date_picker_end);

        Calendar calendar = Calendar.getInstance();
        // Both labels and both pickers start at the current day, so confirming without any change
        // sends the same date twice.
        tvStartTime.setText(DateUtil.formatPattern10(new Date()));
        tvEndTime.setText(DateUtil.formatPattern10(new Date()));
        // DatePicker months are zero-based, so one is added, and month and day are zero-padded.
        // For example, month index 2 becomes 3 and is written 03, and day 5 is written 05, giving
        // year-03-05.
        datePickerEnd.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                monthOfYear = monthOfYear + 1;
                String month;
                String day;
                if (monthOfYear < 10) month = "0" + monthOfYear;
                else month = "" + monthOfYear;
                if (dayOfMonth < 10) day = "0" + dayOfMonth;
                else day = "" + dayOfMonth;
                tvEndTime.setText(year + "-" + month + "-" + day);
            }
        });

        // Same formatting as the end picker; only the start label changes.
        datePickerStart.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                monthOfYear = monthOfYear + 1;
                String month;
                String day;
                if (monthOfYear < 10) month = "0" + monthOfYear;
                else month = "" + monthOfYear;
                if (dayOfMonth < 10) day = "0" + dayOfMonth;
                else day = "" + dayOfMonth;
                tvStartTime.setText(year + "-" + month + "-" + day);
            }
        });

        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvConcel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // 定义Dialog布局和参数
        initDialog(view);

        return this;
    }

    private void initDialog(View view) {
        dialog = new Dialog(context, R.style.ActionGeneralDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM); //可以设置显示的位置
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Each tab tap recolors both labels and underlines, then shows one picker and hides the
        // other with GONE.
        switch (view.getId()) {
            case R.id.tv_start_time:
                tvStartTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                line1.setBackgroundResource(R.color.colorPrimary);

                tvEndTime.setTextColor(context.getResources().getColor(R.color.colorBlack));
                line2.setBackgroundResource(R.color.colorLightBlack);

                datePickerStart.setVisibility(View.VISIBLE);
                datePickerEnd.setVisibility(View.GONE);
                break;
            case R.id.tv_end_time:
                tvStartTime.setTextColor(context.getResources().getColor(R.color.colorBlack));
                line1.setBackgroundResource(R.color.colorLightBlack);

                tvEndTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                line2.setBackgroundResource(R.color.colorPrimary);

                datePickerStart.setVisibility(View.GONE);
                datePickerEnd.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_concel:
                dismiss();
                break;
            case R.id.tv_confirm:
                String startTime = tvStartTime.getText().toString();
                // Labels are always filled once builder has run, so these checks only guard
                // against empty text.
                if (StringUtil.isEmpty(startTime)) {
                    MyToast.normalWithoutIconSquare("请选择开始时间");
                    return;
                }
                String endTime = tvEndTime.getText().toString();
                if (StringUtil.isEmpty(endTime)) {
                    MyToast.normalWithoutIconSquare("请选择结束时间");
                    return;
                }
                // Removing "-", spaces and ":" turns year-mm-dd into the number yyyymmdd. Zero
                // padding makes a later day always give a larger number. Equal dates pass.
                if (StringUtil.str2Long(startTime.replaceAll("-", "")
                        .replaceAll(" ", "").replaceAll(":", "")) >
                        StringUtil.str2Long(endTime.replaceAll("-", "")
                                .replaceAll(" ", "").replaceAll(":", ""))) {
                    MyToast.normalWithoutIconSquare("开始时间不能大于结束时间");
                    return;
                }

                if (null != listener) {
                    // replace changes every "-", so year-03-05 becomes year/03/05.
                    listener.getTime(startTime.replace("-", "/"), endTime.replace("-", "/"));
                }
                // Closes after a valid confirm even when no listener is set.
                dismiss();
                break;
        }
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * getTime receives the start and end dates in year/mm/dd form.
     */
    public interface OnMeritsListener {
        /**
         * 点击确定后回调
         */
        void getTime(String start, String end);
    }

    public DateChooseWindow setListener(OnMeritsListener listener) {
        this.listener = listener;
        return this;
    }
}
