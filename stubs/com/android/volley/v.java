// Stand-in for the Volley library: the listener of a successful request.
package com.android.volley;

public interface v {

	void a(Object response);
}
