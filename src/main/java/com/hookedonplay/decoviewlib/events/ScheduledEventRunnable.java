/*
 * Work that DecoEventManager.add posts to a Handler after the event's delay. When it runs it makes
 * the event's linked views visible if the event shows something, fades those views unless the
 * event is a move, and then hands the event to the manager's listener, which for a DecoView
 * updates the targeted series. The visible and instant flags are worked out by the manager before
 * posting.
 */
package com.hookedonplay.decoviewlib.events;

import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

/**
 * Runnable for an event that is posted after the event's delay
 */
final class ScheduledEventRunnable implements Runnable {

    final DecoEventManager eventManager;
    private final DecoEvent event;
    private final boolean visible;
    private final boolean instant;

    /**
     *
     * @param visible
     * @param event
     * @param instant
     */
    ScheduledEventRunnable(DecoEventManager eventManager, boolean visible, DecoEvent event, boolean instant) {
        this.eventManager = eventManager;
        this.visible = visible;
        this.event = event;
        this.instant = instant;
    }

    @Override
    public final void run() {

        // Ensure that empty text views appear on older platforms
        if (visible && event.getLinkedViews() != null) {
            for (View view : event.getLinkedViews()) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && (view instanceof TextView)) {
                    TextView textView = (TextView) view;
                    if (textView.getText().length() <= 0) {
                        textView.setText(" ");
                    }
                }
                view.setVisibility(View.VISIBLE);
            }
        }

        // instant is true only for EVENT_MOVE, so moves never fade views; an EVENT_SHOW fades its
        // views in from 0 to 1 over the fade duration, 1000 ms by default.
        if (!instant && event.getLinkedViews() != null) {
            for (View view : event.getLinkedViews()) {
                AlphaAnimation animation = new AlphaAnimation(
                        visible ? 0 : 1,
                        visible ? 1 : 0);

                animation.setDuration(event.getFadeDuration());
                // Keeps the final alpha once the fade ends; without it a view faded out would jump
                // back to full opacity.
                animation.setFillAfter(true);
                view.startAnimation(animation);
            }

        }

        // Called after the view changes, so the series update and the views' fade start in the
        // same pass.
        if(eventManager.listener != null) {
            eventManager.listener.onExecuteEventStart(event);
        }
    }
}
