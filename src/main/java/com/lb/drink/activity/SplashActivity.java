/*
 * Splash screen that shows a splash ad, requesting runtime permissions first on Android 6.0 and
 * later, and finishes when the ad is dismissed or fails to load. The resumed flag ties onPause,
 * onResume and finishSplash together so the screen finishes only while in the foreground: a
 * dismissal that arrives while paused just sets the flag, and the next onResume finishes instead.
 * Each finishing path sets App.splashFinished to true.
 */
package com.lb.drink.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.csj.eyesee.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements SplashADListener {

	private SplashAD splashAD;
	private ViewGroup adContainer;
	/**
	 * False before the first onResume and after each onPause; true while in the foreground or
	 * after a dismissal arrived while paused.
	 */
	public boolean resumed = false;
	private TextView skipView;
	private ImageView splashHolder;
	/**
	 * In the foreground resumed is true and the activity finishes at once; while paused it only
	 * records the dismissal, e.g. dismiss during pause sets true, then onResume sees true and
	 * finishes.
	 */
	private void finishSplash() {
		if (resumed) {
			App.splashFinished = true;
			finish();
		} else {
			resumed = true;
		}
	}
	private void fetchSplashAd(Activity activity, ViewGroup adContainer,
			View skipContainer, String appId, String posId,
			SplashADListener adListener) {
		// The SplashAD is kept in a field; its results come back through the SplashADListener
		// methods on this activity.
		splashAD = new SplashAD(activity, adContainer, skipContainer, appId,
				posId, adListener, 0);
	}

	@Override
	public void onADClicked() {
		Log.i("AD_DEMO", "SplashADClicked");
	}

	@Override
	public void onADDismissed() {
		Log.i("AD_DEMO", "SplashADDismissed");
		finishSplash();
	}

	@Override
	public void onADPresent() {
		Log.i("AD_DEMO", "SplashADPresent");
		splashHolder.setVisibility(View.INVISIBLE); // 广告展示后把预设的开屏图片隐藏起来
		
	}

	@Override
	public void onADTick(long millisUntilFinished) {
		Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
		// Rounds remaining milliseconds to whole seconds: 2400 ms shows 2, 2500 ms shows 3.
		skipView.setText(String.format("点击跳过 %d",
				Math.round(millisUntilFinished / 1000f)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		adContainer = (ViewGroup) this.findViewById(R.id.splash_container);
		skipView = (TextView) findViewById(R.id.skip_view);
		splashHolder = (ImageView) findViewById(R.id.splash_holder);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Android 6.0 及以上需要在运行时申请权限
			List permissions = new ArrayList();
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.READ_PHONE_STATE);
			}
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
			}
			// Overlay permission is checked with Settings.canDrawOverlays and added to the same
			// runtime request list as the others.
			if (!Settings.canDrawOverlays(this)) {
				permissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
			}
			if (permissions.size() == 0) {// 说明已经获取到需要的权限
				fetchSplashAd(this, adContainer, skipView,
						"YOUR_AD_APP_ID", "YOUR_SPLASH_POS_ID", this);
			} else {// 说明还需要申请权限，现在就申请
				String[] requestPermissions = new String[permissions.size()];
				permissions.toArray(requestPermissions);
				// Request code 1024 is the one matched in onRequestPermissionsResult.
				requestPermissions(requestPermissions,
						1024);
			}
		} else {
			// Android 6.0 以下安装时已获得所有权限，可以直接调用SDK
			fetchSplashAd(this, adContainer, skipView, "YOUR_AD_APP_ID", "YOUR_SPLASH_POS_ID", this);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The ad is fetched whatever the user granted or denied; only the request code is checked.
		if (requestCode == 1024) {
			fetchSplashAd(this, adContainer, skipView, "YOUR_AD_APP_ID", "YOUR_SPLASH_POS_ID", this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home key events are reported as handled and not passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true; // 屏蔽按键
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onNoAD(int errorCode) {
		Log.i("AD_DEMO", "LoadSplashADFail, eCode=" + errorCode);
		// A load failure finishes straight away, without the resumed check used for dismissal.
		App.splashFinished = true;
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A true flag here means a dismissal arrived while paused, so the screen finishes now.
		if (resumed) {
			finishSplash();
		}
		resumed = true;
	}
}
