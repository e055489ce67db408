package com.mivorio.dev136619.app243562;

/**
 * Helper type of the photo viewer's extras. No screen of this build fills it.
 */
final class ExtraHelper {
}
