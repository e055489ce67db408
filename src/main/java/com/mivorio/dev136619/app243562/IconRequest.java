/*
 * Icon request whose position and callback the loader sets after construction.
 */
package com.mivorio.dev136619.app243562;

final class IconRequest {

    public int position;

    public DrawableCallback callback;

    final IconLoader loader;

    IconRequest(final IconLoader loader) {
        this.loader = loader;
    }
}
