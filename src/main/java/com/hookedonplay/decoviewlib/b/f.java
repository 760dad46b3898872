package com.hookedonplay.decoviewlib.b;

import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

/**
 * Runnable for an event that is posted after the event's delay
 */
  final class f implements Runnable {

    final e a;
    private final a c;
    private final boolean b;
    private final boolean d;

    /**
     *
     * @param visible
     * @param event
     * @param animate
     */
    f(e scheduler, boolean visible, a event, boolean animate) {
        this.a = scheduler;
        this.b = visible;
        this.c = event;
        this.d = animate;
    }

    @Override
    public final void run() {

        // Ensure that empty text views appear on older platforms
        if (b && c.e() != null) {
            for (View view : c.e()) {
                if (Build.VERSION.SDK_INT <= 15 && (view instanceof TextView)) {
                    TextView textView = (TextView) view;
                    if (textView.getText().length() <= 0) {
                        textView.setText(" ");
                    }
                }
                view.setVisibility(View.VISIBLE);
            }
        }

        if (!d && c.e() != null) {
            for (View view : c.e()) {
                AlphaAnimation animation = new AlphaAnimation(
                        b ? 0 : 1,
                        b ? 1 : 0);

                animation.setDuration(c.d());
                animation.setFillAfter(true);
                view.startAnimation(animation);
            }

        }

        if(a.b != null) {
            a.b.b(c);
        }
    }
}
