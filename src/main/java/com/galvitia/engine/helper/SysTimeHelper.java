/*
 * Renders a server-supplied timestamp into one TextView as HTML with date, weekday and HH:mm.
 * startTask runs a Timer that posts to a Handler every second, and the Handler redraws
 * getSysTime() into the view. The timer never advances serverTime, so the text changes only after
 * setServerTime. setSysTime draws once and adds a lunar date line.
 */
package com.galvitia.engine.helper;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.LunarUtil;
import com.galvitia.common.util.StringUtil;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class SysTimeHelper {

    public static SysTimeHelper instance;

    public static SysTimeHelper getInstance(){
        if(instance == null){
            instance = new SysTimeHelper();
        }
        return instance;
    }


    private Timer timer = null;

    private long periodTime = 1000;//周期
    private long delayTime = 0;//延时
    TextView textView;
    /**
     * The detach listener removes itself and clears the field only if it still holds this view, so
     * a view set later is kept and the Handler skips drawing while no view is held.
     */
    public SysTimeHelper setTextView(TextView textView){
        this.textView = textView;
        if (textView != null) {
            textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (SysTimeHelper.this.textView == v) {
                        SysTimeHelper.this.textView = null;
                    }
                }
            });
        }
        return instance;
    }
    /**
     * The no-arg Handler binds to the looper of the thread that constructs the helper, so messages
     * posted from the timer thread are handled and drawn there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(textView != null) {
                String sysTime = getSysTime();
                textView.setText(Html.fromHtml(sysTime));
            }
        }
    };

    public SysTimeHelper startTask() {
        // 停止之前任务
        stopTask();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息
                handler.sendEmptyMessage(1);
            }
        };
        // The first tick fires after delayTime (0 ms), then one fires every periodTime (1000 ms).
        timer.schedule(task, delayTime, periodTime);
        return this;
    }

    public void stopTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    private String serverTime;
    public SysTimeHelper setServerTime(String time){
        this.serverTime = time;
        return instance;
    }

    /**
     * Returns an empty string when serverTime is unset, which blanks the view on the next tick;
     * otherwise serverTime must be in yyyy-MM-dd HH:mm:ss form.
     */
    public String getSysTime() {
        if (StringUtil.isEmpty(serverTime)){
            return "";
        }
        String ymd = DateUtil.formatDate(serverTime, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
        String dateToWeek = DateUtil.dateToWeek(ymd, "yyyy年MM月dd日");
        String hhmm = DateUtil.formatDate(serverTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        return "<font color='white' ><small><small>"+ymd+"</small></small><br/>"+
                dateToWeek
                +"    "+hhmm+"</font>";

    }

    public void setSysTime() {
        if (StringUtil.isEmpty(serverTime)){
            return;
        }
        String ymd = DateUtil.formatDate(serverTime, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
        String dateToWeek = DateUtil.dateToWeek(ymd, "yyyy年MM月dd日");
        String hhmm = DateUtil.formatDate(serverTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");

        // Parses the same timestamp into a Calendar for LunarUtil, whose string becomes the middle
        // line between the date and the weekday.
        Calendar calendar = DateUtil.date2Calendar(serverTime, "yyyy-MM-dd HH:mm:ss");
        LunarUtil lunarUtil = new LunarUtil(calendar);
        String lunar = lunarUtil.lunarStr1();
        String fomatTextStr = "<font color='white' ><small><small>"+ymd+"</small></small><br/><small><small>"+lunar+"</small></small><br/>"+
                dateToWeek
                +"    "+hhmm+"</font>";
        if(textView != null) {
            textView.setText(Html.fromHtml(fomatTextStr));
        }

    }
}
