/*
 * Background thread that animates ActivityDrink's progress by posting Integer steps to
 * ActivityDrink.handler, which DrinkProgressHandler applies to the wave view. It reads and writes
 * the static percent and lastUpdateTime fields shared with ActivityDrink.
 */
package com.lb.drink.activity;

import android.os.Message;
import android.os.SystemClock;

/**
 * 绘制主界面Process 子线程，实现动画效果
 */
final class DrinkProgressThread extends Thread {
	
	private final int targetAmount;
	
	DrinkProgressThread(int amount) {
		super();
		targetAmount = amount;
	}

	@Override
	public final void run() {
		//判断是否是连续的动画效果
		if (targetAmount > ActivityDrink.percent && targetAmount - ActivityDrink.percent < 25) {
			ActivityDrink.lastUpdateTime =100L;
		} 
		else if (targetAmount == ActivityDrink.percent && targetAmount < 25) {
		
			ActivityDrink.lastUpdateTime =100L;
		} 
		else if (targetAmount == ActivityDrink.percent && targetAmount < 50) {
			ActivityDrink.lastUpdateTime =  40L;
		} 
		else if (targetAmount == ActivityDrink.percent && targetAmount < 75) {
			ActivityDrink.lastUpdateTime =  20L;
		}
		// 如果是连续的动画效果
		if(targetAmount == ActivityDrink.percent) {
			int i = 1;
			while(i <= ActivityDrink.percent) {
				SystemClock.sleep(ActivityDrink.lastUpdateTime);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = i;
				ActivityDrink.handler.sendMessage(msg);
				i++;
			}
		}
		//如果不是连续的动画效果
		while(targetAmount > ActivityDrink.percent) {
			SystemClock.sleep(100L);
			ActivityDrink.percent = 1 + ActivityDrink.percent;
			Message msg = new Message();
			msg.what = 0;
			msg.obj = ActivityDrink.percent;
			ActivityDrink.handler.sendMessage(msg);
		}
	}
}
