/*
 * A stand-in for the device's media provider (authority "media"), used only by the start command
 * and the tests under Robolectric, which has no media provider of its own. It is not in the app's
 * manifest: call MediaStoreStub.register() inside the Robolectric environment before the app queries
 * MediaStore.Images.Media.EXTERNAL_CONTENT_URI.
 *
 * It keeps a real SQLite table of the image files found under
 * Environment.getExternalStorageDirectory() (columns _id, _data, bucket_id, bucket_display_name,
 * datetaken): every query rescans the files into a fresh in-memory table and answers through
 * SQLiteQueryBuilder, so a selection such as "1) GROUP BY 1,(2" behaves as on a device. Only
 * query() does anything.
 */
package com.miverio.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreStub extends ContentProvider {

    public static final String AUTHORITY = "media";
    private static final String TABLE = "images";
    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};

    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // content://media/<volume>/images/media[/<id>], e.g. EXTERNAL_CONTENT_URI = content://media/external/images/media
        MATCHER.addURI(AUTHORITY, "*/images/media", IMAGES);
        MATCHER.addURI(AUTHORITY, "*/images/media/#", IMAGE_ID);
    }

    /** _id per path, kept across queries so a file keeps its id while it exists. */
    private final Map<String, Long> ids = new HashMap<>();
    private long nextId = 1;

    /** Registers the provider with Robolectric's content resolver under the authority "media". */
    public static MediaStoreStub register() {
        return Robolectric.setupContentProvider(MediaStoreStub.class, AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Rescans the files into a fresh in-memory table, runs the query on it with SQLiteQueryBuilder
     * (which writes WHERE (selection), so "1) GROUP BY 1,(2" gives WHERE (1) GROUP BY 1,(2)) and
     * returns a copy of the rows, so the database is closed before returning.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            return null;
        }
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "_id INTEGER PRIMARY KEY, "
                    + "_data TEXT UNIQUE NOT NULL, "
                    + "bucket_id INTEGER, "
                    + "bucket_display_name TEXT, "
                    + "datetaken INTEGER)");
            fill(db);
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables(TABLE);
            if (match == IMAGE_ID) {
                qb.appendWhere("_id = " + Long.parseLong(uri.getLastPathSegment()));
            }
            try (Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder)) {
                return copy(c);
            }
        } finally {
            db.close();
        }
    }

    /** One row per image file now under external storage. */
    private void fill(SQLiteDatabase db) {
        List<String> found = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        if (root != null && root.isDirectory()) {
            try {
                Files.walkFileTree(root.toPath(), new SimpleFileVisitor<Path>() {
                    @Override
                    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
                        if (attrs.isRegularFile() && isImage(file.getFileName().toString())) {
                            found.add(file.toAbsolutePath().toString());
                        }
                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult visitFileFailed(Path file, IOException e) {
                        return FileVisitResult.CONTINUE;
                    }
                });
            } catch (IOException ignored) {
                // keep what was found
            }
        }
        Collections.sort(found);
        db.beginTransaction();
        try {
            for (String path : found) {
                Long id = ids.get(path);
                if (id == null) {
                    id = nextId++;
                    ids.put(path, id);
                }
                File f = new File(path);
                File parent = f.getParentFile();
                ContentValues v = new ContentValues();
                v.put("_id", id);
                v.put("_data", path);
                // as Android computes it: the hash of the lower-cased folder path
                v.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
                v.put("bucket_display_name", parent.getName());
                v.put("datetaken", f.lastModified());
                db.insertOrThrow(TABLE, null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static Cursor copy(Cursor c) {
        MatrixCursor out = new MatrixCursor(c.getColumnNames(), c.getCount());
        int n = c.getColumnCount();
        while (c.moveToNext()) {
            Object[] row = new Object[n];
            for (int i = 0; i < n; i++) {
                switch (c.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER: row[i] = c.getLong(i); break;
                    case Cursor.FIELD_TYPE_FLOAT: row[i] = c.getDouble(i); break;
                    case Cursor.FIELD_TYPE_STRING: row[i] = c.getString(i); break;
                    case Cursor.FIELD_TYPE_BLOB: row[i] = c.getBlob(i); break;
                    default: row[i] = null;
                }
            }
            out.addRow(row);
        }
        return out;
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : EXTENSIONS) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getType(Uri uri) {
        // Always null in this stub; the platform's media provider returns a MIME type for image
        // URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stores nothing and returns null, unlike the platform's media provider, which adds a row
        // and returns its URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and always reports 0 rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and always reports 0 rows.
        return 0;
    }
}
