package com.miverio.photogridmixer.activite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miverio.photogridmixer.R;
import com.miverio.photogridmixer.util.AppLists;
import com.miverio.photogridmixer.util.StickerImageView;
import com.miverio.photogridmixer.util.StickerView;


/**
 * The Free Collage editor. The gallery (pick type 3, no photo limit) opens it with the extras
 * sizeOfArrayList and collagepos after filling AppLists.selectedPaths. Each photo becomes a sticker
 * on the collage area that the user moves, resizes and deletes; touching the free area hides the
 * sticker controls. Done saves the area as a PNG in the Grid folder on external storage and opens
 * the share screen.
 */
public class FreePhotoActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView toolbarTitle;
    /** The collage area: holds the photo stickers and is what done saves. */
    RelativeLayout collageArea;
    int screenWidth, screenHeight;
    /** Number of photos picked, from the launching intent. */
    int imageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_photo);
        init();
    }

    /** Sets up the toolbar and the collage area and adds one sticker per selected photo. */
    public void init() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        //TOOL BAR
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //back button on the tool bar finishes the activity
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.lbl_free_collage));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //collage area, seven eighths of the screen width as in PhotoGridActivity
        collageArea = (RelativeLayout) findViewById(R.id.free_collage_area);
        collageArea.setOnClickListener(this);
        collageArea.getLayoutParams().width = screenWidth - (screenWidth / 8);

        // The count comes from the gallery; the paths are in AppLists.selectedPaths. A photo that
        // cannot be decoded gets no sticker.
        imageCount = getIntent().getIntExtra("sizeOfArrayList", 0);
        for (int i = 0; i < imageCount; i++) {
            Bitmap photo = decodePhoto(AppLists.selectedPaths.get(i));
            if (photo != null) {
                StickerImageView sticker = new StickerImageView(FreePhotoActivity.this);
                sticker.setImageBitmap(photo);
                collageArea.addView(sticker);
            }
        }
    }

    /**
     * Decodes a photo, downsampled by a power of two so that its longer side stays near the
     * screen's longer side: the number of photos is not limited. Returns null if it cannot be read.
     */
    public Bitmap decodePhoto(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int target = Math.max(screenWidth, screenHeight);
        int sampleSize = 1;
        while (target > 0 && longer / (sampleSize * 2) >= target) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            options.inSampleSize = sampleSize * 4;
            return BitmapFactory.decodeFile(path, options);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.free_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.free_done) {
            done();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Touching the free part of the collage area hides the sticker controls. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.free_collage_area) {
            hideStickerControls();
        }
    }

    /** Hides the controls of all stickers. */
    public void hideStickerControls() {
        for (int i = 0; i < collageArea.getChildCount(); i++) {
            if (collageArea.getChildAt(i) instanceof StickerView) {
                StickerView sticker = (StickerView) collageArea.getChildAt(i);
                sticker.setControlItemsHidden(true);
            }
        }
    }

    /** Hides the sticker controls, saves the collage area and opens the share screen with it. */
    public void done() {
        hideStickerControls();
        ShareActivity.openWithCollage(this, collageArea, "freePhotoCollage");
    }
}
