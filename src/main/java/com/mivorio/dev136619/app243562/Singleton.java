/*
 * Empty class whose one instance SingletonHolder creates when that class loads.
 */
package com.mivorio.dev136619.app243562;

public final class Singleton {

    Singleton() {
    }
}
