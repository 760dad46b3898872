// Stand-in for the Volley library: makes request queues.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.s;

public class z {

	public static s a(Context context) {
		return new s();
	}
}
