/*
 * Declares an empty marker interface, with no methods, for types to implement.
 */
package com.mivorio.dev136619.app243562;

public interface ContentMarker {
}
