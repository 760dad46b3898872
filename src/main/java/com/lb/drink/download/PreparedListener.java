/*
 * MediaPlayer prepared handler that starts playback of the download-complete sound; DownloadTask
 * attaches it to its player.
 */
package com.lb.drink.download;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
	final DownloadTask task;

	PreparedListener(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
