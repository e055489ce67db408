/*
 * Holds the shared Singleton, created when this class is first loaded.
 */
package com.mivorio.dev136619.app243562;

final class SingletonHolder {
    public static final Singleton INSTANCE = new Singleton();
}
