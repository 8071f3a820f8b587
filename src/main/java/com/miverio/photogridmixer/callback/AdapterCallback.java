package com.miverio.photogridmixer.callback;

/** Lets a grid adapter ask its owner for the number of columns of its grid. */
public interface AdapterCallback {
    /**
     * The owner answers every call; the adapter keeps no column count of its own.
     */
    int columnCount();
}
