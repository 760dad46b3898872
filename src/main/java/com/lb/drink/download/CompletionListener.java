/*
 * MediaPlayer completion handler that stops the player once the finished-download sound has
 * played; DownloadTask attaches it after preparing the sound.
 */
package com.lb.drink.download;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
	final DownloadTask task;

	CompletionListener(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.stop();
	}
}
