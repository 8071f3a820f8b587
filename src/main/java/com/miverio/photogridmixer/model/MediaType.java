package com.miverio.photogridmixer.model;

/** Kind of media item a gallery query returns. */
public enum MediaType {
    /**
     * This is the only constant, so every item tagged with a MediaType is a photo.
     */
    PHOTO
}
