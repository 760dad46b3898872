/*
 * Singleton entry point for downloads. addUrl derives a file name from the URL, makes it unique
 * through DownloadStore, and enqueue adds the record to the pending list, saves, assigns a running
 * or waiting status and starts a DownloadTask. resumeNext starts the next waiting record, and
 * openFile launches a viewer for a finished file chosen by its extension.
 */
package com.lb.drink.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lb.drink.util.ApiUtils;

import java.io.File;

/**
 * Queues download tasks, starts them and opens finished files.
 */
public final class DownloadManager {

	private static DownloadManager instance;

	/**
	 * Builds an ACTION_VIEW intent for the downloaded file and returns without doing anything if
	 * the path is not an existing regular file.
	 */
	public static void openFile(Context context, DownloadInfo downloadInfo) {
        File file = new File(downloadInfo.getPath());
        if (!file.isFile()) {
            return;
        }
        
        // NEW_TASK is added because the context passed in can be the application context, which
        // cannot start an activity without it.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = null;
        
        // 获取后缀名前的分隔符"."在name中的位置
        String name = downloadInfo.getName();
        String end = null;
        int dotIndex = -1;
        if(name != null)
        	if((dotIndex = name.lastIndexOf(".")) != -1) {
        		// 获取文件的后缀名
        		end = name.substring(dotIndex);
        	}
        if (end != null) {
        	end = end.toLowerCase();
			if(end.endsWith(".apk")) {
				type = "application/vnd.android.package-archive";
			}else if (end.endsWith("jpg") || end.endsWith("gif") || end.endsWith("png") ||
                    end.endsWith("jpeg")|| end.endsWith("bmp")) {
                type = "image/*";
            } else if (end.endsWith("txt") || end.endsWith("lrc")) {
                type = "text/plain";
            } else if (end.endsWith("epub")){
            	type = "application/epub+zip";
            } else if (end.endsWith("m4a") || end.endsWith("mp3") || end.endsWith("mid") ||
                    end.endsWith("xmf")|| end.endsWith("ogg") || end.endsWith("wav") ||
                    end.endsWith("amr") || end.endsWith(".wma")) {
                type = "audio/*";
            } else if (end.endsWith(".mp4") || end.endsWith(".3gp")) {
                type = "video/*";
            }
        }
        // When no MIME type matched, the intent carries no data or type; any exception from
        // startActivity is caught and ignored.
        if (end != null && type != null) {
            intent.setDataAndType(Uri.parse("file://" + downloadInfo.getPath()), type);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
	}

	public static DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}

		return instance;
	}

	/**
	 * Cached store reference; getStore re-reads the singleton before returning it.
	 */
	private DownloadStore store = DownloadStore.getInstance();

	public final DownloadStore getStore() {
		store = DownloadStore.getInstance();
		return store;
	}

	/**
	 * Synchronized so concurrent enqueues see a consistent active count. Because equality is by
	 * name and URL, a record already pending is not added a second time.
	 */
	private synchronized boolean enqueue(DownloadInfo info) {
        if(info == null) {
            return false;
        }
        if(!store.getPending().contains(info)) {
            store.getPending().add(info);
            store.save();
        }
        // At most three records run at once: with three already at status 2 the new one gets 4 and
        // waits; otherwise it gets 2.
        if(store.countActive() >= 3)
            info.setStatus(4);
        else
            info.setStatus(2);

        // Constructing a DownloadTask immediately starts it on its executor; the reference is not
        // kept here.
        new DownloadTask(info);
        return true;
    }

	public final void removeTask(DownloadInfo info) {
        if ((info != null) && (store.getPending().contains(info))) {
          store.getPending().remove(info);
        }
    }

	public final void addUrl(String url, String name) {
		// The download directory is ensured first, even when the URL then turns out to be empty
		// and nothing is queued.
		ApiUtils.ensureDir(DownloadStore.downloadDir);
        if (url == null || url.equals("")) {
          return;
        }
		
		String fileNamePath;
        if((name == null ) || (name.equals(""))){
		    int end = url.lastIndexOf("?");
		    String fileNameTmp = url.subSequence(0, (end == -1 ? url.length() : end)).toString();
			name = fileNameTmp.subSequence(fileNameTmp.lastIndexOf("/") + 1, fileNameTmp.length()).toString();
			// A segment with no dot falls back to the whole URL with every character outside
			// letters, digits, underscore, dot and dash replaced by an underscore.
			if(name.indexOf(".") == -1) {
				name = url.replaceAll("[^\\w.-]", "_");
			}
		}
        fileNamePath = DownloadStore.downloadDir + "/" + name;
        // uniqueFileName may append a counter such as (1) before the extension, so the stored name
        // is re-read from the returned path.
        fileNamePath = this.store.uniqueFileName(fileNamePath);
        String fileName = fileNamePath.subSequence(fileNamePath.lastIndexOf("/") + 1, fileNamePath.length()).toString();
        DownloadInfo info = new DownloadInfo();
		info.setName(fileName);
		info.setPath(fileNamePath);
		info.setUrl(url);
		enqueue(info);
	}

	public final void resumeNext() {
		// Returns without starting anything when three downloads are active or no record is
		// waiting.
		DownloadInfo info = store.nextPending();
		if(info != null)
			enqueue(info);
	}
}
