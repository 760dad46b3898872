/*
 * Process-wide store of pending and finished DownloadInfo records, persisted with Java
 * serialization at infoPath through ObjectStore. The first getInstance loads the saved store and
 * reconciles each record with its .temp file and final file on storage; later calls return the
 * cached instance. DownloadManager adds records and asks for the next waiting one, and
 * DownloadTask moves completed records to the finished list and calls save.
 */
package com.lb.drink.download;

import android.os.Environment;

import com.lb.drink.activity.App;
import com.lb.drink.util.ApiUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class DownloadStore implements Serializable {
	private static DownloadStore instance;

	public static String infoPath = "/data/data/" + App.appContext.getPackageName() + "/downloadInfo";

	public static String downloadDir = ApiUtils.getExternalStoragePath() + "/xiaomi/down";

	private DownloadStore() {
	}

	public static DownloadStore getInstance() {
		if(instance != null)
			return instance;
		
		// A missing or unreadable file yields null, and the code falls through to a fresh empty
		// store.
		Object obj = ObjectStore.loadObject(infoPath);
		if(obj != null){
			DownloadStore store = (DownloadStore) obj;
			String sDStateString = Environment.getExternalStorageState();
			boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(sDStateString);//判断sd卡是否存在
			// Lists are recreated when the deserialized object carries null for them.
			if(null == store.pendingList)
				store.pendingList = new LinkedList();
			
			if(null == store.finishedList)
				store.finishedList = new LinkedList();

			for(Iterator iterator = store.pendingList.iterator(); iterator.hasNext();){
				DownloadInfo task = (DownloadInfo) iterator.next();
				
				// Records already at status 8 go straight to the finished list.
				if(task.hasStatus(8)){
					iterator.remove();
					store.finishedList.add(task);
					continue;
				}
				
				// Records that were running or waiting when last saved are set to 16 on reload, so
				// none resumes on its own.
				if(task.hasStatus(4) || task.hasStatus(2)){
					task.setStatus(16);
				}
				
				// The temp file check only runs when external storage is mounted; otherwise
				// records are kept unchanged.
				if(sdCardExist){					
					File file = new File(task.getPath() + ".temp");
					if(!file.exists()){
						iterator.remove();
					}else{
						task.setDownloaded(file.length());
						// A record with unknown total gets progress 0, a temp file larger than the
						// total is deleted and the record dropped, an exact size match counts as
						// finished, and otherwise progress is the percentage, e.g. 250 of 1000
						// bytes gives 25.
						if(task.getTotalSize() < 1){
							task.setProgress(0);
						}else if(task.getTotalSize() < file.length()){
							file.delete();
							iterator.remove();
						}else if(task.getTotalSize() == file.length()){
							store.finishedList.add(task);
							iterator.remove();
						}else{
							task.setProgress((int)(100L * file.length() / task.getTotalSize()));
						}
						task.setSpeed(0);
					}
				}
			}
			// Finished records whose final file no longer exists are dropped.
			for(Iterator iterator = store.finishedList.iterator(); iterator.hasNext();){
				DownloadInfo task = (DownloadInfo) iterator.next();
				if(!(new File(task.getPath())).exists())
					iterator.remove();
			}
			instance = store;
		}
		
		if(instance == null) {
		    instance = new DownloadStore();
        }
		return instance;
	}

	private List pendingList = new ArrayList();
	private List finishedList = new ArrayList();

	public final List getPending() {
		return pendingList;
	}
	
	/**
	 * Appends (n) before the extension until no pending or finished path matches ignoring case: if
	 * /d/a.apk and /d/a(1).apk are taken, the result is /d/a(2).apk.
	 */
	public final String uniqueFileName(String fileName){
		int dotIndex = fileName.lastIndexOf(".");
		int length = fileName.length();
		// A dot that lies in a directory part, as in /x.y/file, is not treated as an extension, so
		// the counter goes at the end.
		if(dotIndex <= fileName.lastIndexOf("/"))
			dotIndex = length;
		String newFileName = fileName.subSequence(0, dotIndex).toString();
		String extName = fileName.subSequence(dotIndex, length).toString();
		int n = 1;
		boolean doNext = true;
		// The passes repeat because a renamed path may collide with a record already checked.
		while(doNext){
			doNext = false;
			for (Iterator iterator = pendingList.iterator(); iterator.hasNext();) {
				DownloadInfo task = (DownloadInfo) iterator.next();
				if(task.getPath().equalsIgnoreCase(fileName)){
					fileName = newFileName + "(" + n + ")" + extName;
					doNext = true;
					n ++;
				}
			}
			for (Iterator iterator = finishedList.iterator(); iterator.hasNext();) {
				DownloadInfo task = (DownloadInfo) iterator.next();
				if(task.getPath().equalsIgnoreCase(fileName)){
					fileName = newFileName + "(" + n + ")" + extName;
					doNext = true;
					n ++;
				}
			}
		}
		return fileName;
	}

    /**
     * 将任务移至已完成列表
     */
    public final void moveToFinished(DownloadInfo info) {
        // Removing any equal record first keeps the finished list free of duplicates by name and
        // URL; the store is not saved here.
        if(pendingList.contains(info)){
            pendingList.remove(info);
        }
        if(finishedList.contains(info)){
            finishedList.remove(info);
        }
        finishedList.add(info);
    }

	/**
	 * Counts pending records with status bit 2; enqueue and nextPending use it for the limit of
	 * three.
	 */
	public final int countActive(){
		int sum = 0;
		for(Iterator iterator = pendingList.iterator(); iterator.hasNext();){
			DownloadInfo task = (DownloadInfo)iterator.next();
			if(task.hasStatus(2))
				sum++;
		}
		return sum;
	}

	/**
	 * Returns the first pending record with status 4 in list order, or null when three are active
	 * or none is waiting.
	 */
	public final DownloadInfo nextPending() {
		if(countActive() >= 3)
			return null;
		
		for(Iterator iterator = pendingList.iterator(); iterator.hasNext();){
			DownloadInfo task = (DownloadInfo) iterator.next();
			if(task.hasStatus(4))
				return task;
		}
		return null;
	}

	/**
	 * Overwrites the file at infoPath with the whole store, including both lists.
	 */
	public final synchronized void save() {
		ObjectStore.saveObject(this, infoPath);
	}
}
