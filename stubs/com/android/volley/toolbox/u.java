// Stand-in for the Volley library: a GET request whose answer is a JSON object.
package com.android.volley.toolbox;

import com.android.volley.aa;
import com.android.volley.v;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class u {

	private final String url;
	private final v listener;
	private final com.android.volley.u errorListener;

	public u(String url, v listener, com.android.volley.u errorListener) {
		this.url = url;
		this.listener = listener;
		this.errorListener = errorListener;
	}

	/** Runs the request and returns the delivery of its result. */
	public Runnable perform() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			if (connection.getResponseCode() >= 400) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = connection.getInputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, n);
			}
			in.close();
			final JSONObject response = new JSONObject(body.toString("UTF-8"));
			return new Runnable() {
				@Override
				public void run() {
					listener.a(response);
				}
			};
		} catch (final Exception e) {
			return new Runnable() {
				@Override
				public void run() {
					errorListener.a(new aa(e));
				}
			};
		}
	}
}
