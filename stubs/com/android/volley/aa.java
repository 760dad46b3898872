// Stand-in for the Volley library: the error a failed request hands to its error listener.
package com.android.volley;

public class aa extends Exception {

	public aa(Throwable cause) {
		super(cause);
	}
}
