package com.miverio.photogridmixer.callback;

/** Lets a grid adapter ask its owner for the size factor of its cells. */
public interface AdapterCallback {
    int sizeExtantion();
}
