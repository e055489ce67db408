package com.mivorio.dev136619.app243562;

import android.content.Context;

/*
 * Supplies the names of the activity classes.
 */
public interface ClassNamesProvider {
    /**
     * The Context is passed through to implementations, which return the class names as an array.
     */
    public String [] getClassNamesArray(Context context);
}
