/*
 * Runs a listener callback repeatedly by pairing a java.util.Timer with an Android Handler. The
 * timer thread only posts a message; the Handler then calls runTask on the thread whose Looper it
 * captured when this object was built. Set the period and delay before startTask, which cancels
 * any earlier timer first.
 */
package com.galvitia.common.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务工具类
 */
public class TimedTaskUtil {

	private Timer timer = null;

	private long periodTime = 5 * 1000;

	private long delayTime = 0;

	public interface OnTaskListener {
		void runTask();
	}

	private OnTaskListener listener;

	public TimedTaskUtil() {

	}

	public TimedTaskUtil(OnTaskListener listener) {
		this.listener = listener;
	}

	public TimedTaskUtil setOnTaskListener(OnTaskListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * 设置间隔时间(秒)
	 * 
	 * @param period
	 */
	public TimedTaskUtil setPeriodTime(int period) {
		// Timer.schedule rejects a non-positive period, so a period below 1 second makes startTask
		// throw.
		this.periodTime = period * 1000;
		return this;
	}

	/**
	 * 设置延迟时间(毫秒)
	 * 
	 * @param delay
	 */
	public TimedTaskUtil setDelayTime(int delay) {
		this.delayTime = delay;
		return this;
	}

	public TimedTaskUtil startTask() {

		stopTask();

		timer = new Timer();

		TimerTask task = new TimerTask() {

			@Override
			public void run() {

				handler.sendEmptyMessage(1);

			}
		};

		timer.schedule(task, delayTime, periodTime);

		return this;
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (listener != null) {
				listener.runTask();
			}

		}

	};

	public void stopTask() {

		if (timer != null) {

			timer.cancel();

			timer = null;
		}
	}

}
