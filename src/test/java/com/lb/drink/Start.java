/*
 * Boots the app under Robolectric as a device would and reports what the launcher activity shows.
 * main runs the one test through JUnitCore so it works as a plain program. launch builds the
 * manifest's launcher activity, then drains the started-service queue, then builds the first
 * activity the launcher started and answers its permission request. After idling the main looper
 * it prints the visible texts of the launcher's window and copies its pixels into a PNG.
 */
package com.lb.drink;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, with Robolectric as the device: the App from the manifest, then
 * the launcher activity, the service and the screens it asks for. Prints the texts of the first
 * screen and writes it to target/screen.png.
 * Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static void main(String[] args) {
		// Going through JUnitCore lets RobolectricTestRunner set up the Android environment; the
		// exit code is 0 only if launch passed, and any failure's trace is printed first.
		Result result = new JUnitCore().run(Start.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent's component names the activity class, loaded by reflection; if the
		// manifest has no launcher the intent is null and this line throws.
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
		ShadowApplication device = shadowOf(app);
		// Each queued service intent is taken off once and built with create and one
		// onStartCommand (flags 0, start id 1); services started meanwhile join the queue and are
		// built too.
		for (Intent next; (next = device.getNextStartedService()) != null; ) {
			Robolectric.buildService(Class.forName(next.getComponent().getClassName()).asSubclass(Service.class), next)
					.create().startCommand(0, 1);
		}
		// Only the first activity the launcher started is built; any later ones stay queued.
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next != null) {
			Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			// Null when the screen made no permission request, which skips the answer below.
			String[] asked = shadowOf(screen).getLastRequestedPermission() == null ? null : shadowOf(screen).getLastRequestedPermission().requestedPermissions;
			if (asked != null) {
				device.grantPermissions(asked);
				// A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so the
				// answer reports every asked permission as granted.
				int[] granted = new int[asked.length];
				screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, granted);
			}
			System.out.println(screen.getClass().getSimpleName() + (screen.isFinishing() ? " closed" : " still open"));
		}
		// Runs tasks posted to the main looper so queued UI work is done before the window is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// createBitmap throws on a zero width or height, so this needs the decor view laid out by
		// setup.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		BufferedImage image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				// getPixel returns a packed ARGB int, the same layout TYPE_INT_ARGB stores, so
				// each pixel copies unchanged.
				image.setRGB(x, y, bitmap.getPixel(x, y));
			}
		}
		// The path is relative to the working directory; ImageIO.write throws if the target folder
		// is missing.
		File png = new File("target/screen.png");
		ImageIO.write(image, "png", png);
		System.out.println("screen: " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// isShown also checks every ancestor, so a hidden parent skips its whole subtree.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
