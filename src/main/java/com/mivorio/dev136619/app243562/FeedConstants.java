/*
 * Declares an empty final class that has no fields or methods.
 */
package com.mivorio.dev136619.app243562;

public final class FeedConstants {
}
