/*
 * Covers DownloadStore's file naming, the path DownloadManager gives a new URL, and the save and
 * restore of pending tasks, with task files kept in a temporary folder. Tasks are built directly
 * with numeric status codes. The restore check points the store's info file into that folder and
 * puts the original path back in finally, so other tests see the usual location.
 */
package com.lb.drink;

import android.os.Environment;

import com.lb.drink.download.DownloadInfo;
import com.lb.drink.download.DownloadManager;
import com.lb.drink.download.DownloadStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

public class DownloadStoreTest extends AppCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds a task whose path sits in the temporary folder under the given name.
	 */
	private DownloadInfo task(String name, int status, long total) {
		DownloadInfo info = new DownloadInfo();
		info.setName(name);
		info.setPath(new File(folder.getRoot(), name).getPath());
		info.setUrl("http://127.0.0.1/" + name);
		info.setStatus(status);
		info.setTotalSize(total);
		return info;
	}

	@Test
	public void uniqueNamesSkipPendingAndFinishedTasks() {
		DownloadStore store = DownloadStore.getInstance();
		DownloadInfo pending = task("a.apk", 2, 0);
		store.getPending().add(pending);
		String path = pending.getPath();
		// A taken name gets "(n)" before its extension, skipping names held by pending or finished
		// tasks: pending a.apk gives a(1).apk, and once a(1).apk is finished the next is a(2).apk;
		// a free name comes back unchanged, and a name with no extension gets "(1)" at its end.
		assertEquals(path.replace("a.apk", "a(1).apk"), store.uniqueFileName(path));
		DownloadInfo done = task("a(1).apk", 8, 0);
		store.moveToFinished(done);
		assertEquals(path.replace("a.apk", "a(2).apk"), store.uniqueFileName(path));
		assertEquals(path.replace("a.apk", "b.apk"), store.uniqueFileName(path.replace("a.apk", "b.apk")));
		// a name without an extension
		DownloadInfo plain = task("readme", 2, 0);
		store.getPending().add(plain);
		assertEquals(plain.getPath() + "(1)", store.uniqueFileName(plain.getPath()));
	}

	@Test
	public void aUrlWithoutAFileNameStillSavesInTheDownloadFolder() {
		// The last path segment here is not a usable file name, yet the task's file must still
		// land directly in downloadDir.
		DownloadManager.getInstance().addUrl("http://127.0.0.1:1/apk/get?from=a/b", null);
		DownloadInfo info = (DownloadInfo) DownloadStore.getInstance().getPending().get(0);
		assertEquals(new File(DownloadStore.downloadDir).getPath(), new File(info.getPath()).getParent());
	}

	@Test
	public void restoreKeepsUnfinishedTasksThatHaveTheirPartialFile() throws Exception {
		// Reports external storage as mounted for the save and restore below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String saved = DownloadStore.infoPath;
		DownloadStore.infoPath = new File(folder.getRoot(), "downloadInfo").getPath();
		try {
			DownloadStore store = DownloadStore.getInstance();
			DownloadInfo partial = task("partial.apk", 2, 100);
			DownloadInfo missing = task("missing.apk", 4, 100);
			DownloadInfo complete = task("complete.apk", 2, 10);
			DownloadInfo finished = task("finished.apk", 8, 10);
			// The partial task has 40 of its 100 bytes in its .temp file; the complete one has all
			// 10 of its 10.
			Files.write(new File(partial.getPath() + ".temp").toPath(), new byte[40]);
			Files.write(new File(complete.getPath() + ".temp").toPath(), new byte[10]);
			store.getPending().add(partial);
			store.getPending().add(missing);
			store.getPending().add(complete);
			store.getPending().add(finished);
			store.save();

			// Nulling the instance makes getInstance build a new store, which reads back the file
			// save() wrote.
			ReflectionHelpers.setStaticField(DownloadStore.class, "instance", null);
			DownloadStore restored = DownloadStore.getInstance();
			// Of the four saved tasks only the one with a .temp file shorter than its total comes
			// back: it has status 16, downloaded 40 from its file length, and is not active.
			assertEquals(1, restored.getPending().size());
			DownloadInfo kept = (DownloadInfo) restored.getPending().get(0);
			assertEquals("partial.apk", kept.getName());
			assertEquals(16, kept.getStatus());
			assertEquals(40, kept.getDownloaded());
			assertEquals(0, restored.countActive());
		} finally {
			DownloadStore.infoPath = saved;
		}
	}
}
