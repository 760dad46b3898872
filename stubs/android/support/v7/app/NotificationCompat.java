// Stand-in for the support library's v7 NotificationCompat: hands on to the served support-v4 builder.
package android.support.v7.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

	public static class Builder extends android.support.v4.app.NotificationCompat.Builder {

		public Builder(Context context) {
			super(context);
		}

		public Notification build() {
			return getNotification();
		}
	}
}
