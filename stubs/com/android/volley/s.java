// Stand-in for the Volley library: the request queue. Requests run on a background thread once the
// queue is started; their results are delivered on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class s {

	private final List<com.android.volley.toolbox.u> waiting = new ArrayList<com.android.volley.toolbox.u>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ExecutorService executor;

	/** Adds a request. */
	public void a(com.android.volley.toolbox.u request) {
		waiting.add(request);
		if (executor != null) {
			dispatch();
		}
	}

	/** Starts the queue. */
	public void a() {
		if (executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}
		dispatch();
	}

	/** Stops the queue; requests already running still deliver. */
	public void b() {
		if (executor != null) {
			executor.shutdown();
			executor = null;
		}
	}

	private void dispatch() {
		for (final com.android.volley.toolbox.u request : waiting) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					mainHandler.post(request.perform());
				}
			});
		}
		waiting.clear();
	}
}
