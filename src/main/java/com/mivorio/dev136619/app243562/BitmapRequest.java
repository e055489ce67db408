/*
 * Immutable record of one bitmap load: the asset path to open, the callback to notify, and its
 * loader.
 */
package com.mivorio.dev136619.app243562;

final class BitmapRequest {

    final BitmapLoader loader;
    final String path;
    final BitmapCallback callback;

    public BitmapRequest(final BitmapLoader loader, final String path, final BitmapCallback callback) {
        this.loader = loader;
        this.path = path;
        this.callback = callback;
    }

}
