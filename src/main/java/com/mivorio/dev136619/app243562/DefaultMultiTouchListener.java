/*
 * Listener that accepts every gesture by always returning true.
 */
package com.mivorio.dev136619.app243562;

public class DefaultMultiTouchListener implements MultiTouchListener {

    @Override
    public boolean onGesture(MultiTouchTracker detector) {
        return true;
    }
}
