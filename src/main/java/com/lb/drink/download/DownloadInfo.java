/*
 * Serializable record of one download: URL, file name, target path, sizes, progress, speed and a
 * status code. DownloadManager fills it, DownloadStore keeps and persists it in its pending and
 * finished lists, and DownloadTask updates it while downloading. Equality uses only name and URL,
 * so list lookups by contains and remove match any record with the same pair.
 */
package com.lb.drink.download;

import java.io.Serializable;

/** 下载任务配置信息 */
public final class DownloadInfo implements Serializable {

	/**
	 * Status codes are compared bitwise by hasStatus; the values seen elsewhere are 2, 4, 8 and
	 * 16.
	 */
	private int status;
	private String name;
	private long totalSize;
	private String path;
	private long downloaded;
	private String url;
	private int progress;
	private int speed;
	private long tempBytes;

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setTempBytes(long tempBytes) {
		this.tempBytes = tempBytes;
	}

	public final void setName(String name) {
		// Strips one pair of surrounding double quotes, so a name given as "a.apk" wrapped in
		// quotes is stored as a.apk.
		if (name.startsWith("\"") && name.endsWith("\""))
			this.name = name.substring(1, name.length() - 1);
		else
			this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setSpeed(int speed) {
		this.speed = speed;
	}

	public final void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final String getPath() {
		return path;
	}

	public final void setDownloaded(long downloaded) {
		this.downloaded = downloaded;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final boolean hasStatus(int status) {
		// Bitwise test, so hasStatus(2) is true when status is 2, and a combined mask such as 6
		// would match either 2 or 4.
		return (this.status & status) != 0;
	}

	public final String getUrl() {
		return url;
	}

	public final void setProgress(int progress) {
		this.progress = progress;
	}

	public final long getTotalSize() {
		return totalSize;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		DownloadInfo that = (DownloadInfo) o;

		if (name != null ? !name.equals(that.name) : that.name != null)
			return false;
		if (url != null ? !url.equals(that.url) : that.url != null)
			return false;

		return true;
	}

	public final long getDownloaded() {
		return downloaded;
	}

	@Override
	public final int hashCode() {
		// Standard 31-multiplier hash over the same two fields equals compares, keeping hashCode
		// consistent with equals.
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (url != null ? url.hashCode() : 0);
		return result;
	}
}
