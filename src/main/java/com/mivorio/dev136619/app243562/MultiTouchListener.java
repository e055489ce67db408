/*
 * Callback through which a MultiTouchTracker reports a gesture and returns a boolean result.
 */
package com.mivorio.dev136619.app243562;

public interface MultiTouchListener {
    public boolean onGesture(MultiTouchTracker detector);
}
