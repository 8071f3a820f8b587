package com.miverio.photogridmixer.model;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** Turns the rows of a media store cursor into image items. */
public class ImageExtractor {

    /** One item per row, from the first row on, with the path read from the _data column. */
    public static List<ImageItem> extractImageList(Cursor cursor, MediaType type) {
        List<ImageItem> items = new ArrayList<>();
        // getColumnIndex gives -1 if the cursor has no _data column, so the query's projection
        // must include it.
        int dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        // An empty cursor gives an empty list. moveToFirst also rewinds a cursor that was already
        // read.
        if (cursor.moveToFirst()) {
            do {
                items.add(new ImageItem(cursor.getString(dataColumn), type));
            } while (cursor.moveToNext());
        }
        return items;
    }
}
