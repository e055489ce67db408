/*
 * Enumerates two paging directions, toward the previous item or the next one.
 */
package com.mivorio.dev136619.app243562;

enum PageDirection {
	TO_PREVIOUS, TO_NEXT;
}
