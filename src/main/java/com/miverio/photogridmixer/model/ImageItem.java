package com.miverio.photogridmixer.model;

/** One image of the device's media store. */
public class ImageItem {

    private final String path;
    /**
     * The type is stored but has no getter.
     */
    private final MediaType type;

    public ImageItem(String path, MediaType type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }
}
