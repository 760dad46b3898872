/*
 * Tests the update check, file downloads and feedback over real HTTP. The server comes from
 * UpdateServer and serves files from a temporary folder. Each test points the app at it through
 * the eyesee.server system property, then restores that property afterwards. Work that finishes in
 * the background is waited for with await, which polls a condition and idles the main looper
 * between tries. Storage, permission and media-player state are set up so that downloads and
 * install offers can proceed.
 */
package com.lb.drink;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.csj.eyesee.R;
import com.lb.drink.activity.ActivityFeedBack;
import com.lb.drink.activity.ActivityMenu;
import com.lb.drink.download.DownloadManager;
import com.lb.drink.download.DownloadStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import server.UpdateServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Update and feedback against the server replacement on a free loopback port. */
public class NetworkTest extends AppCase {

	/**
	 * This folder is the server's file root. Tests write the offered apk files here, and the
	 * server writes feedback.txt here.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	private String setting;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port. The real port is read back from getAddress
		// when the URL is built.
		server = UpdateServer.start(0, folder.getRoot());
		// Keeps the earlier value so that stopServer can put it back.
		setting = System.getProperty("eyesee.server");
		System.setProperty("eyesee.server", "http://127.0.0.1:" + server.getAddress().getPort());
		shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers 1000 for each block count on external storage. A test later lowers these to 10
		// to make a 70000-byte download fail.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.setProperty("eyesee.server", setting);
	}

	/**
	 * Polls up to 200 times, sleeping 50 ms and idling between tries, which is about 10 seconds.
	 * It then asserts the last result. The condition is checked before each sleep, so an
	 * already-true condition returns at once.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		boolean ok = false;
		for (int i = 0; i < 200 && !(ok = done.getAsBoolean()); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(ok);
	}

	private static String awaitToast() throws InterruptedException {
		// Resets first so that an earlier toast cannot satisfy the wait.
		ShadowToast.reset();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void updateDownloadsTheNewerApkAndOffersItForInstall() throws Exception {
		byte[] apk = new byte[70000];
		new Random(7).nextBytes(apk);
		// A file named for version 1.1.0 is what the server offers as the update. The test that
		// writes 1.0.0 expects update_not_requested instead.
		Files.write(new File(folder.getRoot(), "com.csj.eyesee-1.1.0.apk").toPath(), apk);
		ActivityMenu menu = start(ActivityMenu.class);
		menu.findViewById(R.id.menu_item_update).performClick();

		File saved = new File(DownloadStore.downloadDir, app().getString(R.string.app_name) + ".apk");
		// A one-element array lets the lambda keep the intent it found.
		Intent[] install = new Intent[1];
		await(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertEquals(saved.getAbsolutePath(), install[0].getData().getPath());
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		// A finished download must leave no .temp file beside the saved apk.
		assertFalse(new File(saved.getPath() + ".temp").exists());
	}

	@Test
	public void downloadsOfUnknownLengthFinishAndFailuresStopTheTask() throws Exception {
		byte[] body = new byte[5000];
		new Random(3).nextBytes(body);
		server.createContext("/chunked", exchange -> {
			// A response length of 0 makes HttpServer send the body chunked, with no
			// Content-Length. This covers downloads whose size is unknown.
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		DownloadManager.getInstance().addUrl(base + "/chunked", "plain.txt");
		File saved = new File(DownloadStore.downloadDir, "plain.txt");
		await(saved::isFile);
		assertArrayEquals(body, Files.readAllBytes(saved.toPath()));

		// Nothing is expected to listen on loopback port 1. The next request asks the server for a
		// missing file. Both failures must leave no active download.
		DownloadManager.getInstance().addUrl("http://127.0.0.1:1/none.apk", "none.apk");
		await(() -> DownloadStore.getInstance().countActive() == 0);
		DownloadManager.getInstance().addUrl(base + "/apk/files/none.apk", "none.apk");
		await(() -> DownloadStore.getInstance().countActive() == 0);

		Files.write(new File(folder.getRoot(), "big.apk").toPath(), new byte[70000]);
		// Lowers the reported free space before the 70000-byte download, which must then show
		// toast_notice4 and leave no active task.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10, 10, 10);
		DownloadManager.getInstance().addUrl(base + "/apk/files/big.apk", "big.apk");
		assertEquals(app().getString(R.string.toast_notice4), awaitToast());
		assertEquals(0, DownloadStore.getInstance().countActive());
	}

	@Test
	public void updateSaysNoUpdateWhenCurrentAndRequestFailedWhenDown() throws Exception {
		Files.write(new File(folder.getRoot(), "com.csj.eyesee-1.0.0.apk").toPath(), new byte[10]);
		ActivityMenu menu = start(ActivityMenu.class);
		menu.findViewById(R.id.menu_item_update).performClick();
		assertEquals(app().getString(R.string.update_not_requested), awaitToast());
		// Stopping the server makes the second update check fail with request_failed and start no
		// install.
		server.stop(0);
		menu.findViewById(R.id.menu_item_update).performClick();
		assertEquals(app().getString(R.string.request_failed), awaitToast());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void feedbackIsCheckedThenRecordedByTheServer() throws Exception {
		ActivityFeedBack feedback = start(ActivityFeedBack.class);
		EditText email = (EditText) feedback.findViewById(R.id.et_email);
		EditText content = (EditText) feedback.findViewById(R.id.et_content);
		// Checks run in a fixed order: missing email, then malformed email, then missing content.
		// None of these failures may write a record.
		feedback.doSendOperation(null);
		assertEquals(app().getString(R.string.feedback_email_none_toast), toast());
		email.setText("someone@");
		feedback.doSendOperation(null);
		assertEquals(app().getString(R.string.feedback_email_error_toast), toast());
		email.setText("someone@example.com");
		feedback.doSendOperation(null);
		assertEquals(app().getString(R.string.feedback_content_none_toast), toast());
		File record = new File(folder.getRoot(), "feedback.txt");
		assertFalse(record.exists());

		content.setText("字太小 & too bright");
		feedback.doSendOperation(null);
		assertEquals(app().getString(R.string.sure_to_feed), awaitToast());
		String saved = new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8);
		// The server records email and content separated by a tab. The mixed Chinese text and &
		// check that the content arrives intact as UTF-8.
		assertTrue(saved.contains("someone@example.com\t字太小 & too bright"));

		server.stop(0);
		feedback.doSendOperation(null);
		assertEquals(app().getString(R.string.fail_to_feed), awaitToast());
	}
}
