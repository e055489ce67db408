package com.mivorio.dev136619.app243562;

public final class Singleton {

    private Singleton() {
    }

    /**
     * Package-private so SingletonHolder can create the only instance.
     */
    Singleton(final byte unused) {
        this();
    }
}
