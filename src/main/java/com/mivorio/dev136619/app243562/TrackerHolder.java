/*
 * Holds the single Tracker that Tracker.getInstance returns, created when this class first loads.
 */
package com.mivorio.dev136619.app243562;

final class TrackerHolder {
    public static final Tracker instance = new Tracker();
}
