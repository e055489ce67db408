/*
 * Tracks two-finger touch state between a previous and a current MotionEvent. updateState copies
 * the new event and works out, for both events, the vector between the two pointers, the current
 * midpoint, the elapsed time and the summed pressures. The spans are then computed lazily from
 * those vectors. reset recycles both stored event copies and clears the active and inProgress
 * flags. The caller must set prevEvent before calling updateState, and both events must carry at
 * least two pointers.
 */
package com.mivorio.dev136619.app243562;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchTracker {

    Context context;
    float focusX;
    float focusY;
    float pressure;
    float prevPressure;
    long timeDelta;
    private float currSpan;
    boolean active;
    boolean inProgress;
    float scaleFactor;
    float touchX;
    float touchY;
    MultiTouchListener listener;
    private float prevSpan;
    MotionEvent prevEvent;
    private MotionEvent currEvent;
    private float currDeltaX;
    private float currDeltaY;
    private float prevDeltaX;
    private float prevDeltaY;
    float edgeSlop;

    public MultiTouchTracker(Context context, MultiTouchListener listener) {
        super();

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;

        // Edge slop is the system's density-scaled distance from the screen edge.
        edgeSlop = configuration.getScaledEdgeSlop();
    }

    static float getMidX(MotionEvent motionEvent) {
        // Offsets the second pointer's x by the difference between getX() and getRawX()
        return motionEvent.getX() - motionEvent.getRawX() + motionEvent.getX(1);
    }

    static float getMidY(MotionEvent motionEvent) {
        // Offsets the second pointer's y by the difference between getY() and getRawY()
        return motionEvent.getY() - motionEvent.getRawY() + motionEvent.getY(1);
    }

    final void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        active = false;
        inProgress = false;
    }

    /**
     * A value of -1 means the span has not been computed yet. The first call takes the length of
     * the pointer vector: pointers at (100,200) and (300,200) give a vector of (200,0) and a span
     * of 200.
     */
    public final float getCurrentSpan() {
        if (currSpan == -1) {
            final float cX = currDeltaX;
            final float cY = currDeltaY;
            currSpan = (float)Math.sqrt(cX * cX + cY * cY);
        }
        return currSpan;
    }

    public final float getPreviousSpan() {
        if (prevSpan == -1) {
            final float pX = prevDeltaX;
            final float pY = prevDeltaY;
            prevSpan = (float)Math.sqrt(pX * pX + pY * pY);
        }
        return prevSpan;
    }
    
    /**
     * The old copy is recycled before it is replaced, because obtain hands out a pooled event that
     * must be returned to the pool.
     */
    final void updateState(MotionEvent event) {
        if (currEvent != null) {
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(event);
        // Setting these to -1 makes the span getters recompute from the new vectors; scaleFactor
        // is marked unset in the same way.
        currSpan = -1;
        prevSpan = -1;
        scaleFactor = -1;

        final MotionEvent prev = prevEvent;

        // prevEvent is dereferenced without a check, so updateState must not run before it is
        // assigned.
        final float px0 = prev.getX(0);
        final float py0 = prev.getY(0);
        final float px1 = prev.getX(1);
        final float py1 = prev.getY(1);
        final float cx0 = event.getX(0);
        final float cy0 = event.getY(0);
        final float cx1 = event.getX(1);
        final float cy1 = event.getY(1);

        final float cvx = cx1 - cx0;
        final float cvy = cy1 - cy0;
        prevDeltaX = px1 - px0;
        prevDeltaY = py1 - py0;
        currDeltaX = cvx;
        currDeltaY = cvy;
        // Focus is the midpoint of the two current pointers, so (100,200) and (300,200) give
        // (200,200).
        focusX = cx0 + cvx * 0.5f;
        focusY = cy0 + cvy * 0.5f;
        timeDelta = event.getEventTime() - prev.getEventTime();
        pressure = event.getPressure(0) + event.getPressure(1);
        prevPressure = prev.getPressure(0) + prev.getPressure(1);
    }
}
