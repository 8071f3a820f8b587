/*
 * Holds one image folder's values, filled through setters; only the bucket name can be read back,
 * so the id, date, data and count are written but read nowhere in this class.
 */
package com.miverio.photogridmixer.model;

/** One image folder (bucket) of the device, as the gallery's album spinner lists it. */
public class AlbumInfo {

    private long bucketId;
    private String bucketName;
    private String dateTaken;
    private String data;
    private int totalCount;

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
