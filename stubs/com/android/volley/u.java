// Stand-in for the Volley library: the listener of a failed request.
package com.android.volley;

public interface u {

	void a(aa error);
}
