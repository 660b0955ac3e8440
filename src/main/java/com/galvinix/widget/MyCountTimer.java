/*
 * Drives one TextView as a countdown button. Once started, the base CountDownTimer calls onTick
 * about every second, which keeps the view disabled and shows the whole seconds left. It then
 * calls onFinish, which enables the view again. Stop cancels the count early.
 */
package com.galvinix.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.galvinix.cn.R;

/**
 * 获取验证码倒计时：60秒，每秒刷新一次。
 * 计时中按钮不可点，显示剩余秒数（如"59秒"）；结束后恢复可点，显示"重新获取"。
 */
public class MyCountTimer extends CountDownTimer {

	private static final long MILLIS_IN_FUTURE = 60 * 1000;
	private static final long COUNT_DOWN_INTERVAL = 1000;

	private TextView view;
	private int readyColor;// 可点击时的文字颜色
	private int countingColor;// 计时中的文字颜色

	public MyCountTimer(TextView view, int readyColor, int countingColor) {
		super(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
		this.view = view;
		this.readyColor = readyColor;
		this.countingColor = countingColor;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		view.setEnabled(false);
		view.setTextColor(countingColor);
		// Integer division drops the part second, so 59,400 ms left shows "59秒".
		view.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		view.setEnabled(true);
		view.setTextColor(readyColor);
		view.setText(R.string.resetyz);
	}

	/**
	 * Cancels a running count. With reset true the view is also made ready again at once.
	 */
	public void Stop(boolean reset) {
		cancel();
		if (reset) {
			// Calling onFinish directly restores the ready state without waiting for the timer to
			// run out.
			onFinish();
		}
	}
}
