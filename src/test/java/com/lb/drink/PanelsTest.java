/*
 * Robolectric test of the main screen's two pager pages. Page 0 shows fatigue against 35 minutes:
 * progress, remaining or overrun minutes, a text tier, a face image and the reminder checkbox.
 * Page 1 shows today's app usage and a history list, and the history list appears only once the
 * install time is more than a week old. Sessions are faked by starting SessionTimer in the past,
 * and usage is stored through DbManager.
 */
package com.lb.drink;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.csj.eyesee.R;
import com.hookedonplay.decoviewlib.DecoView;
import com.lb.drink.activity.ActivityMain;
import com.lb.drink.db.DbManager;
import com.lb.drink.model.AppUsage;
import com.lb.drink.overlay.AppPreferences;
import com.lb.drink.overlay.SessionTimer;
import com.lb.drink.util.AppInfoUtils;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PanelsTest extends AppCase {

	private static View page(ActivityMain main, int position) {
		// Pager fragments are found by the "android:switcher:<pager id>:<position>" tag that
		// FragmentPagerAdapter gives them.
		Fragment fragment = main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":" + position);
		return fragment.getView();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static View infoAfter(int minutes) {
		// Starts the session the given minutes plus one extra second ago, so the elapsed whole
		// minutes equal minutes even with small delays. The main looper is then advanced 200 ms so
		// that delayed work on it runs before the page is read.
		SessionTimer.getInstance().start(System.currentTimeMillis() - minutes * 60000L - 1000);
		View info = page(start(ActivityMain.class), 0);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return info;
	}

	@Test
	public void fatiguePanelShowsMinutesAgainst35AndKeepsItsCheckbox() {
		View info = infoAfter(20);
		assertEquals(20f, ((DecoView) info.findViewById(R.id.fragment_main_info_progress)).getPosition(1), 0f);
		// At 20 minutes, 35 − 20 = 15 minutes remain.
		assertEquals(app().getString(R.string.fragment_main_info_remain_time_1, 15), text(info, R.id.fragment_main_info_remaining_time));
		String desc = app().getString(R.string.fragment_main_info_comfortable_2);
		assertEquals(desc, text(info, R.id.fragment_main_info_des));
		assertTrue(text(info, R.id.fragment_main_info_msg).endsWith(app().getString(R.string.fragment_main_info_msg_1, desc)));
		assertEquals(R.drawable.fragment_main_info_good,
				shadowOf(((ImageView) info.findViewById(R.id.fragment_main_info_faceimage)).getDrawable()).getCreatedFromResId());

		// the checkbox is the fatigue reminder; start-up on boot is not its setting
		CheckBox box = (CheckBox) info.findViewById(R.id.fragment_main_info_checkbox);
		assertTrue(box.isChecked());
		box.performClick();
		assertFalse(AppPreferences.isNotifyEnabled());
		assertTrue(AppPreferences.isStartUp());
		CheckBox again = (CheckBox) page(start(ActivityMain.class), 0).findViewById(R.id.fragment_main_info_checkbox);
		assertFalse(again.isChecked());
	}

	@Test
	public void fatigueTiers() {
		// The cases pin the tier edges. 10 gives comfortable_1, 11 gives comfortable_2, 21 and 35
		// give comfortable_3, and 36 gives fatigue.
		int[][] cases = { { 10, R.string.fragment_main_info_comfortable_1 }, { 11, R.string.fragment_main_info_comfortable_2 },
				{ 21, R.string.fragment_main_info_comfortable_3 }, { 35, R.string.fragment_main_info_comfortable_3 },
				{ 36, R.string.fragment_main_info_fatigue } };
		for (int[] c : cases) {
			View info = infoAfter(c[0]);
			assertEquals(app().getString(c[1]), text(info, R.id.fragment_main_info_des));
		}
		View over = infoAfter(40);
		// At 40 minutes the text changes to remain_time_2 with 40 − 35 = 5 minutes over, and the
		// face changes to the bad image.
		assertEquals(app().getString(R.string.fragment_main_info_remain_time_2, 5), text(over, R.id.fragment_main_info_remaining_time));
		assertEquals(R.drawable.fragment_main_info_bad,
				shadowOf(((ImageView) over.findViewById(R.id.fragment_main_info_faceimage)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void usageListsShowTodayAndHistoryOnceAWeekOld() {
		long now = System.currentTimeMillis();
		// A 3-minute session ending now, expected to show as a total of "3" minutes.
		DbManager.getInstance().saveScreenTime(now - 3 * 60000L, now);
		DbManager.getInstance().saveAppUsage("com.csj.eyesee", 120000L);
		DbManager.getInstance().saveAppUsage("android", 60000L);
		// an app whose label is styled text
		PackageInfo reader = new PackageInfo();
		reader.packageName = "com.example.reader";
		reader.applicationInfo = new ApplicationInfo();
		reader.applicationInfo.packageName = reader.packageName;
		reader.applicationInfo.nonLocalizedLabel = new SpannableString("Reader");
		shadowOf(app().getPackageManager()).installPackage(reader);
		DbManager.getInstance().saveAppUsage(reader.packageName, 30000L);
		ActivityMain main = start(ActivityMain.class);
		View lists = page(main, 1);
		idle();
		assertEquals("3" + app().getString(R.string.minutes), text(lists, R.id.today_screen_total_time));
		// 59999 ms is truncated to 59 seconds, and 3660000 ms is 1 hour and 1 minute.
		assertEquals("59" + app().getString(R.string.seconds), AppInfoUtils.formatDuration(59999));
		assertEquals("1" + app().getString(R.string.hours) + "1" + app().getString(R.string.minutes), AppInfoUtils.formatDuration(3660000));
		ListView today = (ListView) lists.findViewById(R.id.today_listview);
		// Three apps are listed. Reader, with the shortest time (30 s), is at index 2, and its
		// styled label comes back as the plain text "Reader".
		assertEquals(3, today.getAdapter().getCount());
		assertEquals("Reader", ((AppUsage) today.getAdapter().getItem(2)).getAppName());
		assertEquals(R.id.today_listview, ((ViewFlipper) lists.findViewById(R.id.main_list_flipper)).getCurrentView()
				.findViewById(R.id.today_listview).getId());

		RadioGroup tabs = (RadioGroup) lists.findViewById(R.id.main_list_tabs);
		// The second tab flips to the history view. With the install time still recent it shows
		// the empty view and hides the list.
		tabs.getChildAt(1).performClick();
		View history = ((ViewFlipper) lists.findViewById(R.id.main_list_flipper)).getCurrentView();
		assertEquals(View.VISIBLE, history.findViewById(R.id.empty_view).getVisibility());
		assertEquals(View.GONE, history.findViewById(R.id.addiction_listview).getVisibility());
		tabs.getChildAt(0).performClick();
		assertTrue(((ViewFlipper) lists.findViewById(R.id.main_list_flipper)).getCurrentView().findViewById(R.id.today_listview) != null);

		// Moves the install time 8 days back, so a new main screen shows the history list with the
		// same three apps.
		AppPreferences.setInstallTime(now - 8 * 24 * 3600000L);
		View older = page(start(ActivityMain.class), 1);
		idle();
		ListView all = (ListView) older.findViewById(R.id.addiction_listview);
		assertEquals(View.VISIBLE, all.getVisibility());
		assertFalse(older.findViewById(R.id.empty_view).isShown());
		assertEquals(3, all.getAdapter().getCount());
	}
}
