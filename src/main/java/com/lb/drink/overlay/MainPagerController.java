/*
 * Sets up the body of ActivityMain: three clickable areas that open the menu, health analysis and
 * drink screens, and a two-page ViewPager with a dot indicator. setup must run after the
 * activity's layout is inflated, because every view is looked up from it. The indicator is synced
 * with the current page before the listener is attached, and after that each page selection marks
 * the matching indicator child.
 */
package com.lb.drink.overlay;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.csj.eyesee.R;
import com.lb.drink.activity.ActivityDrink;
import com.lb.drink.activity.ActivityHealthAnalysis;
import com.lb.drink.activity.ActivityMain;
import com.lb.drink.activity.ActivityMenu;
import com.lb.drink.adapter.FragmentListPagerAdapter;
import com.lb.drink.ui.MainInfoFragment;
import com.lb.drink.ui.MainListFragment;

import java.util.ArrayList;
import java.util.List;

public final class MainPagerController implements OnPageChangeListener, OnClickListener {
	private View 			bodyLayout;
	private ViewPager 		viewPager;
	private ViewGroup 		indicator;
	private ActivityMain	activity;

	public final void setup(ActivityMain act){
		activity = act;
		bodyLayout = act.findViewById(R.id.main_body_layout);
		
		//监听标题菜单
		bodyLayout.findViewById(R.id.main_title_menu).setOnClickListener(this);
		//监听健康分析
		bodyLayout.findViewById(R.id.main_eye_layout).setOnClickListener(this);
		//监听喝水打卡
		bodyLayout.findViewById(R.id.main_drink_layout).setOnClickListener(this);
		
		List<Fragment> list = new ArrayList<Fragment>();
		list.add(new MainInfoFragment());
		list.add(new MainListFragment());
		viewPager = (ViewPager) bodyLayout.findViewById(R.id.main_viewpager);
		// The pager shows the fragments in list order, info first and list second.
		viewPager.setAdapter(new FragmentListPagerAdapter(act.getSupportFragmentManager(), list));
		indicator = (ViewGroup) bodyLayout.findViewById(R.id.main_indicator);
		// Called directly so the indicator is correct before any page change event fires.
		onPageSelected(viewPager.getCurrentItem());
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public final void onPageScrollStateChanged(int state) {}

	@Override
	public final void onPageSelected(int position) {
		// Only the child whose index equals position is selected; any indicator children beyond
		// the page count stay unselected.
		for(int index=0; index<indicator.getChildCount(); index++){
			View ch = indicator.getChildAt(index);
			ch.setSelected((index==position));
		}
	}
	
	@Override
	public final void onClick(View v) {
		// Clicks on any other view fall through with no action.
		switch (v.getId()) {
		case R.id.main_title_menu:
			//打开菜单界面
			Intent intent = new Intent(activity, ActivityMenu.class);
			activity.startActivity(intent);
			break;
		case R.id.main_eye_layout:
			//启动健康分析界面
			activity.startActivity(new Intent(activity, ActivityHealthAnalysis.class));
			break;
		case R.id.main_drink_layout:
			//启动喝水界面
			activity.startActivity(new Intent(activity, ActivityDrink.class));
			break;
		}
	}
}
