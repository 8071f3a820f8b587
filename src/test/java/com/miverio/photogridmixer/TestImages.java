package com.miverio.photogridmixer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.miverio.photogridmixer.activite.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes solid-colour photos under external storage for the tests, and reads the editors' saved collages. */
public final class TestImages {

    private TestImages() {
    }

    /** Writes a solid PNG of the given colour to external storage's folder/name and returns its path. */
    public static String writePhoto(String folder, String name, int color, int width, int height) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // The result is ignored: the folder may already exist, and if it can't be made,
        // FileOutputStream throws.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality, so every pixel reads back as the given
            // colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Checks that the editor opened the share screen as editors do (from=edit, activity=kind,
     * temp=a file in the Grid folder) and returns the saved collage, decoded.
     */
    public static Bitmap savedCollage(Activity editor, String kind) {
        // The editor must have started an activity; otherwise next is null and the next line
        // throws.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("edit", next.getStringExtra("from"));
        assertEquals(kind, next.getStringExtra("activity"));
        File saved = new File(next.getStringExtra("temp"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Grid"), saved.getParentFile());
        // Null if the file can't be decoded.
        return BitmapFactory.decodeFile(saved.getPath());
    }
}
