/*
 * Owns the single full-screen filter overlay. init creates the OverlayView and its system-overlay
 * window parameters and must run before any other method, since they all use those fields. show,
 * cancel and toggle add or remove the view while isShowing records whether it is attached, so it
 * is never added twice or removed while detached. Alpha changes go straight to the view, and the
 * menu hears about them only through updateMenu and notifyAlphaChanged, which call the one
 * registered MenuStateListener.
 */
package com.lb.drink.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.lb.drink.util.ConfigPrefs;
import com.lb.drink.util.PrefKeys;
import com.lb.drink.view.OverlayView;

public final class ScreenController{
	public boolean isShowing = false;
	private static ScreenController instance;
	
	/** WindowManager */
	private WindowManager windowManager;
	private LayoutParams layoutParams;
	private OverlayView overlay;
	private MenuStateListener menuListener;
	private Context context;
	
	private ScreenController(){};
	public static ScreenController getInstance(){
		if (instance==null) {
			instance = new ScreenController();
		}
		return instance;
	}
	
	public void setAlpha(int alpha){
		overlay.setOverlayAlpha(alpha);
	}
	
	public void init(Context context){
		this.context = context;
		windowManager	= (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		layoutParams	= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.type = LayoutParams.TYPE_SYSTEM_OVERLAY;
		// A TYPE_SYSTEM_OVERLAY window takes no input, and these flags keep it unfocusable and let
		// it span the whole screen without layout limits, so input reaches the apps underneath.
		layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL
				| LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS
				| LayoutParams.FLAG_FULLSCREEN;
		// TRANSLUCENT lets the overlay's partial alpha blend with the screen beneath it.
		layoutParams.format = PixelFormat.TRANSLUCENT;
		overlay = new OverlayView(context);
	}
	public void setMenuListener(MenuStateListener listener){
		this.menuListener = listener;
	}
	
	/** 设置颜色值并显示滤镜 */
	public void setOverlayColor(String color){
		// A color change also shows the overlay if it is hidden; it leaves the filter preference
		// unchanged.
		overlay.setOverlayColor(color);
		show();
	}
	
	public synchronized final void show(){
		Log.i("ScreenContoller", "show(): isShow="+isShowing);
		// Unlike toggle, show and cancel leave the filter preference untouched.
		if (!isShowing) {
			isShowing = true;
			windowManager.addView(overlay, layoutParams);
		}
	}
	
	/** 更新UI */
	public void updateMenu(Context context) {
		if (menuListener!=null) {
			Log.d("ScreenContoller", "-->updateMenu:"+isShowing);
			// A hidden overlay maps to item 0; a showing one restores prev_color, falling back to
			// 2, and re-sends that color through MainMenuHandler, which needs its activity set.
			int menuItem = isShowing ? ConfigPrefs.getIntPref(context, "prev_color", 2) : 0;
			menuListener.onMenuItemChanged(menuItem);
			if(isShowing) MainMenuHandler.notifyColorChanged();
		}
	}
	
	public synchronized final void cancel(){
		Log.i("ScreenContoller", "cancel(): isShow="+isShowing);
		if (isShowing) {
			isShowing = false;
			windowManager.removeView(overlay);
		}
	}
	
	
	/**切换显示滤镜 */
	public synchronized final void toggle(){
		Log.i("ScreenContoller", "newToggle(): isShow="+isShowing);
		// The flag is flipped first, then the new state is saved in filterKey and the view is
		// attached or detached to match.
		isShowing = !isShowing;
		if (isShowing) {
			ConfigPrefs.putBoolPref(context, PrefKeys.filterKey, true);
			windowManager.addView(overlay, layoutParams);
		} else {
			ConfigPrefs.putBoolPref(context, PrefKeys.filterKey, false);
			windowManager.removeView(overlay);
		}
	}

	public void increaseAlpha(){
		// Steps of 5 clamped to 0..100: 98 gives 103, stored as 100, and in decreaseAlpha 3 gives
		// -2, stored as 0. Neither method calls notifyAlphaChanged.
		int currentAlpha = overlay.getOverlayAlpha()+5;
		Log.d("ScreenContoller", "alpha+:"+currentAlpha);
		setAlpha(currentAlpha < 100 ? currentAlpha : 100);
	}
	
	public void decreaseAlpha(){
		int currentAlpha = overlay.getOverlayAlpha()-5;
		Log.d("ScreenContoller", "alpha-:"+currentAlpha);
		setAlpha(currentAlpha <= 0? 0 : currentAlpha);
	}
	
	public int getAlpha(){
		return overlay.getOverlayAlpha();
	}
	
	public void notifyAlphaChanged(){
		if (menuListener!=null) {
			menuListener.onAlphaChanged(overlay.getOverlayAlpha());
		}
	}
}
