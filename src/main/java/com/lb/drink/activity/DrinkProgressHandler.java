/*
 * Main-thread handler that applies each message's Integer payload as the progress of
 * ActivityDrink's static wave view.
 */
package com.lb.drink.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 绘制主界面水波纹
 */
final class DrinkProgressHandler extends Handler {

	@Override
	public final void handleMessage(Message message) {
		ActivityDrink.waterWaveProgress.setProgress((Integer) message.obj);
	}
}
