/*
 * Lets the user pick photos from the device's MediaStore images, browsing them by album in a grid
 * and collecting the chosen file paths in the shared AppLists.selectedPaths list before an editor
 * screen opens. onCreate reads the pick mode and limit from the intent, builds the views and fills
 * the album spinner; the spinner's selection then loads either every image or one bucket into the
 * GridView through GalleryGridAdapter. Grid taps append paths, a horizontal RecyclerView driven by
 * SelectedPhotosAdapter shows the chosen photos with remove buttons, and a label tracks the count.
 * The done menu item checks the count, decodes bitmaps into AppLists.bitmaps for mode 1, and
 * starts one of three activities. Back and up both clear the shared lists and finish with result
 * 15211.
 */
package com.miverio.photogridmixer.activite;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.miverio.photogridmixer.App.ConnectionDetector;
import com.miverio.photogridmixer.R;
import com.miverio.photogridmixer.adapter.BucketSpinnerAdapter;
import com.miverio.photogridmixer.callback.AdapterCallback;
import com.miverio.photogridmixer.model.AlbumInfo;
import com.miverio.photogridmixer.model.ImageExtractor;
import com.miverio.photogridmixer.model.ImageItem;
import com.miverio.photogridmixer.model.MediaType;
import com.miverio.photogridmixer.util.AppLists;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the grid's item click listener and a general click listener, and it publishes
 * itself through the static instance field once onCreate runs.
 */
public class CustomGaleryAct extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Assigned in onCreate; nothing in this class resets it.
     */
    public static CustomGaleryAct instance;
    Toolbar toolbar;
    RelativeLayout maxTextLayout;
    TextView maxText;
    RecyclerView galleryRecycler;
    LinearLayoutManager layoutManager;
    SelectedPhotosAdapter selectedAdapter;
    RelativeLayout selectPicsLayout;
    private ConnectionDetector connectionDetector;
    private Boolean connected = false;
    private int screenHeight;
    private int screenWidth;
    private DisplayMetrics metrics;
    private ArrayList<AlbumInfo> buckets;
    private Spinner albumSpinner;
    private List<ImageItem> images = new ArrayList<ImageItem>();
    private CustomGaleryAct.GalleryGridAdapter gridAdapter;
    /**
     * Tracks which of the two grid layouts is showing; the menu toggle flips it together with
     * numColumns.
     */
    private boolean twoColumns = false;
    /**
     * Read by every GalleryGridAdapter built here through columnCount(), so a cell's size follows
     * whatever value this holds when that cell is inflated.
     */
    public int numColumns = 3;
    private Cursor cursor = null;
    private GridView gridView = null;
    /**
     * When true, loadBuckets logs the query count and each accepted bucket.
     */
    private boolean debug = false;
    /**
     * Set from the picked image's EXIF orientation in onActivityResult: 0, 90, 180 or 270, and 0
     * for any other orientation value or a failed read.
     */
    int rotation = 0;
    /**
     * Pick mode from the intent extra imgtypei: 1 and 2 enforce maxImages and lead to
     * CollageEditActivity or PhotoGridActivity, while 3 has no limit and leads to
     * FreePhotoActivity.
     */
    int pickType = 0;
    /**
     * Selection limit for modes 1 and 2; every other mode gets 0.
     */
    int maxImages = 0;

    /**
     * Counts images whose bucket display name equals bucketName with a separate MediaStore query.
     * Because the match is on the display name, two buckets that share a name are counted
     * together. Any exception, a null cursor included, is printed and yields 0.
     */
    private int countBucketImages(String bucketName) {
        try {
            final String selection = "bucket_display_name = ?";
            Cursor cursor = CustomGaleryAct.this.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, new String[]{bucketName}, "datetaken DESC");
            if (cursor.getCount() > 0) {
                int count = cursor.getCount();
                cursor.close();
                return count;
            } else {
                cursor.close();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Decodes the file at a power-of-two sample size so the shorter side stays at least 570 px.
     * For example, a 4000x3000 image goes from scale 1 to 2 to 4 and stops when 4000/4/2 = 500 is
     * below 570, so it decodes at 1000x750. Returns null only when the file cannot be read.
     */
    static Bitmap decodeSampledBitmap(File f) {
        Bitmap b = null;
        try {
            try {
                // Reduce bitmap size for memory optimization
                final int REQUIRED_SIZE = 570;
                int scale = 1;
                BitmapFactory.Options o = new BitmapFactory.Options();
                // Bounds-only pass: it fills outWidth and outHeight without allocating pixels, so
                // the stream is closed and reopened for the real decode.
                o.inJustDecodeBounds = true;
                FileInputStream fis = new FileInputStream(f);
                BitmapFactory.decodeStream(fis, null, o);
                fis.close();

                // Doubling continues only while both halved sides stay at or above 570. A
                // 1600x1200 image stops at scale 2, because 1600/2/2 = 400 is below 570, and
                // decodes to 800x600. Dimensions left unset keep scale at 1.
                while ((o.outWidth / scale / 2 >= REQUIRED_SIZE)
                        && (o.outHeight / scale / 2 >= REQUIRED_SIZE))
                    scale *= 2;
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = scale;
                fis = new FileInputStream(f);
                b = BitmapFactory.decodeStream(fis, null, o2);
                fis.close();
                return b;
            } catch (OutOfMemoryError e) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                FileInputStream fis = new FileInputStream(f);
                BitmapFactory.decodeStream(fis, null, o);
                fis.close();

                // Reduce bitmap size for memory optimization
                final int REQUIRED_SIZE = 570;
                int scale = 2;

                while ((o.outWidth / scale / 2 >= REQUIRED_SIZE)
                        && (o.outHeight / scale / 2 >= REQUIRED_SIZE))
                    scale *= 2;
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = scale;
                fis = new FileInputStream(f);
                b = BitmapFactory.decodeStream(fis, null, o2);
                fis.close();
                return b;
            } catch (Exception e) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                FileInputStream fis = new FileInputStream(f);
                BitmapFactory.decodeStream(fis, null, o);
                fis.close();

                // Reduce bitmap size for memory optimization
                final int REQUIRED_SIZE = 570;
                int scale = 2;

                while ((o.outWidth / scale / 2 >= REQUIRED_SIZE)
                        && (o.outHeight / scale / 2 >= REQUIRED_SIZE))
                    scale *= 2;
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = scale;
                fis = new FileInputStream(f);
                b = BitmapFactory.decodeStream(fis, null, o2);
                fis.close();
                return b;
            }
        } catch (IOException e) {
            return null;
        }
    }


    /**
     * Shrinks the banner spacer to 5 dp, reveals the banner row, adds a banner AdView using the
     * Banner_Ad_id string and requests an ad. onCreate calls it only when a connection is
     * detected, before setupViews.
     */
    private void loadBannerAd() {
        try {
            ViewGroup.LayoutParams bannerParams = ((RelativeLayout) findViewById(R.id.bannerspace)).getLayoutParams();
            bannerParams.height = SpalshActivity.dpToPx(5);
            ((LinearLayout) findViewById(R.id.bannerlinear)).setVisibility(View.VISIBLE);

            AdView banner = new AdView(this);
            banner.setAdSize(AdSize.BANNER);
            banner.setAdUnitId(getResources().getString(R.string.Banner_Ad_id));
            ((FrameLayout) findViewById(R.id.banner)).addView(banner);
            final AdRequest.Builder builder = new AdRequest.Builder();
            final AdRequest adRequest = builder.build();
            banner.loadAd(adRequest);

        } catch (Exception ex) {
            Log.e("info", "Error " + ex.getMessage());

            return;
        }
    }

    /**
     * Removes the path at the given strip position from the shared selection, then refreshes the
     * label, the strip and the strip's visibility. A position at or past the list size, for
     * example from a stale binding, is ignored.
     */
    private void removeImage(int position) {
        if (position < AppLists.selectedPaths.size()) {
            if (position < AppLists.selectedPaths.size()) {
                AppLists.selectedPaths.remove(position);
                // Mode 3 keeps its own label text, so the limit text is rewritten only for the
                // other modes.
                if (pickType != 3) {
                    maxText.setText("Max " + maxImages + " photos" + " (" + AppLists.selectedPaths.size() + ")");
                }
                // updateItems also scrolls the strip to its last entry.
                selectedAdapter.updateItems(AppLists.selectedPaths);
                if (AppLists.selectedPaths.size() < 1) {
                    selectPicsLayout.setVisibility(View.GONE);
                } else {
                    selectPicsLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Loads one album into the grid. It queries MediaStore for rows whose bucket_display_name
     * matches, newest first, converts them with ImageExtractor and installs a fresh adapter.
     * Exceptions are only printed.
     */
    private void loadBucketImages(final String bucketName) {
        try {
            {

                final String selection = "bucket_display_name = ?";
                // This stores the cursor in the field rather than a local; it is closed once its
                // rows are read.
                cursor = CustomGaleryAct.this.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, new String[]{bucketName}, "datetaken DESC");
                if (cursor == null) {
                } else {
                    // An empty result leaves images and the current adapter untouched, so the grid
                    // keeps showing the previous album.
                    if (cursor.getCount() > 0) {
                        images = new ArrayList<ImageItem>();
                        images.addAll(ImageExtractor.extractImageList(cursor, MediaType.PHOTO));

                        // The anonymous subclass answers columnCount() from numColumns when each
                        // cell is inflated, not when the adapter is built.
                        gridAdapter = new GalleryGridAdapter(CustomGaleryAct.this, images, screenWidth, screenHeight) {
                            @Override
                            public int columnCount() {
                                return numColumns;
                            }
                        };
                        gridView.setAdapter(gridAdapter);

                    } else {

                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // configure listeners and objects
    private void setupViews() {
        // Screen size is read first because the spinner, the strip, the label row and later the
        // grid cells are all sized from screenWidth and screenHeight. This method must run before
        // loadBuckets and any grid load.
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        // getSupportActionBar() returns the toolbar only after setSupportActionBar above, hence
        // the order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // Up navigation abandons the pick: it resets the label, clears both shared lists, hides
        // the strip and finishes with result code 15211, the same steps as onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickType != 3) {
                    maxText.setText("Max " + maxImages + " photos" + " (" + 0 + ")");
                }
                AppLists.selectedPaths.clear();
                AppLists.bitmaps.clear();
                // The lists were just cleared, so this takes the GONE branch.
                if (AppLists.selectedPaths.size() < 1) {
                    selectPicsLayout.setVisibility(View.GONE);
                } else {
                    selectPicsLayout.setVisibility(View.VISIBLE);
                }

                setResult(15211);
                finish();
            }
        });

        // album navigation spinner
        albumSpinner = (Spinner) findViewById(R.id.spinner_nav);
        // The spinner takes about 37% of the screen width, for example 1080 / 2.7 = 400 px.
        albumSpinner.getLayoutParams().width = (int) (screenWidth / 2.7f);

        // gridview
        gridView = (GridView) findViewById(R.id.gridView);
        // Grid taps go to onItemClick on this activity.
        gridView.setOnItemClickListener(this);
        gridView.setFastScrollAlwaysVisible(false);

        selectPicsLayout = (RelativeLayout) findViewById(R.id.select_pics_lay);
        selectPicsLayout.getLayoutParams().width = screenWidth;
        // The selection strip is a fifth of the screen height, for example 1920 / 5 = 384 px.
        selectPicsLayout.getLayoutParams().height = screenHeight / 5;
        selectPicsLayout.setVisibility(View.VISIBLE);

        maxTextLayout = (RelativeLayout) findViewById(R.id.max_text_lay);
        maxTextLayout.getLayoutParams().width = screenWidth;
        // The label row is a thirtieth of the screen height, 64 px on a 1920 px screen.
        maxTextLayout.getLayoutParams().height = screenHeight / 30;
    }

    /**
     * Builds the album list for the spinner. One grouped MediaStore query returns a row per
     * bucket, ordered by its newest photo; each bucket is then recounted with countBucketImages,
     * and the spinner adapter is created over the buckets list. buckets must already exist, as
     * onCreate creates it just before the call.
     */
    private void loadBuckets() {
        String[] projection = {
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.DATA
        };

        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // The selection closes the WHERE clause early to group the rows by bucket
        Cursor cur = getContentResolver().query(images, projection,
                "1) GROUP BY 1,(2",
                null,
                "MAX(datetaken) DESC");

        if (debug) {
            Log.v("ListingImages", " query count=" + cur.getCount());

        }

        // With no rows the All entry is not added either, so the spinner is left empty.
        if (cur.moveToFirst()) {

            String bucketName;
            String data;
            String dateTaken;
            long bucketId;
            int bucketColumn = cur.getColumnIndex(
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);

            int dateColumn = cur.getColumnIndex(
                    MediaStore.Images.ImageColumns.DATE_TAKEN);

            int dataColumn = cur.getColumnIndex(
                    MediaStore.Images.ImageColumns.DATA);

            int bucketIdColumn = cur.getColumnIndex(
                    MediaStore.Images.ImageColumns.BUCKET_ID);

            // Dummy album for all images
            AlbumInfo allitem = new AlbumInfo();
            // The placeholder sits at index 0, which the spinner listener treats as a request for
            // every image; its count of 0 is never computed.
            allitem.setBucketId(0);
            allitem.setBucketName("All");
            allitem.setDateTaken("");
            allitem.setData("");
            allitem.setTotalCount(0);
            buckets.add(allitem);

            do {
                bucketName = cur.getString(bucketColumn);
                dateTaken = cur.getString(dateColumn);
                data = cur.getString(dataColumn);
                // The id is read with getInt and widened to long.
                bucketId = cur.getInt(bucketIdColumn);
                // Getting ImagesCount Start
                int bucket_count = countBucketImages(bucketName);
                // Getting ImagesCount End

                if (bucketName != null && bucketName.length() > 0 && bucket_count > 0) {

                    // Only buckets with a non-empty name and a positive count reach here, so every
                    // entry after All shows a real total.
                    AlbumInfo item = new AlbumInfo();
                    item.setBucketId(bucketId);
                    item.setBucketName(bucketName);
                    item.setDateTaken(dateTaken);
                    item.setData(data);
                    item.setTotalCount(bucket_count);

                    buckets.add(item);

                    if (debug) {
                        Log.v("ListingImages", " bucket=" + bucketName
                                + "  date_taken=" + dateTaken + "  _data=" + data + " bucket_id=" + bucketId);
                    }
                }

            } while (cur.moveToNext());
        }

        cur.close();

        // The adapter is built on the same buckets list that the selection listener indexes, so
        // spinner positions match list indices.
        BucketSpinnerAdapter spinnerAdapter = new BucketSpinnerAdapter(getApplicationContext(), buckets);

        albumSpinner.setAdapter(spinnerAdapter);
    }


    // Loads every image on external storage into the grid
    public void getAllImages() {

        String[] projection = {
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.DATA
        };
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Same flow as loadBucketImages without a filter: all external images, newest first,
        // replace images and get a new adapter. With no rows the grid keeps its previous content.
        Cursor cur = this.getContentResolver().query(contentUri, projection, null, null, "datetaken DESC");
        // A null cursor returns early, so close is reached only for a real cursor.
        if (cur == null) {
            return;
        } else {
            if (cur.getCount() > 0) {
                images = new ArrayList<ImageItem>();
                images.addAll(ImageExtractor.extractImageList(cur, MediaType.PHOTO));
                gridAdapter = new GalleryGridAdapter(this, images, screenWidth, screenHeight) {
                    @Override
                    public int columnCount() {
                        return numColumns;
                    }
                };
                gridView.setAdapter(gridAdapter);
            }
        }
        cur.close();
    }


    /**
     * Copies source onto a transparent canvas 2 px larger in each dimension, drawn at offset
     * (1,1), which leaves a 1-pixel clear border: a 1000x750 input yields 1002x752. Returns null
     * for a null source or when both allocations fail.
     */
    public Bitmap getImageBitmap(Bitmap source) {
        Bitmap bitmap = null;


        if (source != null) {
            try {
                bitmap = Bitmap.createBitmap(source.getWidth() + 2,
                        source.getHeight() + 2, Bitmap.Config.ARGB_8888);
                if (bitmap != null) {
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.TRANSPARENT);

                    canvas.drawBitmap(source, 1, 1, null);
                }
            } catch (OutOfMemoryError e) {
                try {
                    bitmap = Bitmap.createBitmap(source.getWidth() + 2,
                            source.getHeight() + 2, Bitmap.Config.ARGB_4444);
                    if (bitmap != null) {
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawColor(Color.TRANSPARENT);

                        canvas.drawBitmap(source, 1, 1, null);
                    }
                } catch (OutOfMemoryError ex) {
                    bitmap = null;
                }
            }

        }
        return bitmap;
    }

    /**
     * Handles two request codes. A successful code 1 returns at once. Code 2 resolves the returned
     * content Uri to a file path through the DATA column, rejects GIFs and reads the EXIF
     * orientation into rotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(
                    selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                if (picturePath != null) {

                    // The extension is everything after the last dot and is compared
                    // case-insensitively, so photo.GIF is rejected as well.
                    String ext = picturePath.substring(
                            picturePath.lastIndexOf(".") + 1);
                    if (ext.equalsIgnoreCase("gif")) {
                        Toast.makeText(getApplicationContext(),
                                "GIF images are not allowed,Please select another image",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // Reset before reading so that a failed EXIF read leaves 0 rather than the
                        // previous pick's value.
                        rotation = 0;
                        Log.e("pic path", "notnull");
                        try {
                            ExifInterface exif = new ExifInterface(picturePath);
                            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                            // Flip and transpose orientations match no case and keep 0.
                            switch (orientation) {
                                case ExifInterface.ORIENTATION_NORMAL:
                                    rotation = 0;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    rotation = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    rotation = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    rotation = 270;
                                    break;
                            }
                        } catch (Exception e) {
                            // Orientation could not be read
                        }
                    }
                }
            } else {
                // Shown when the resolver returns no cursor for the picked Uri.
                Toast.makeText(this, "Unable to pic the image", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Back behaves like the toolbar's up button: the label resets, both shared lists are emptied
     * and the activity finishes with 15211 without calling super.
     */
    @Override
    public void onBackPressed() {
        if (pickType != 3) {
            maxText.setText("Max " + maxImages + " photos" + " (" + 0 + ")");
        }
        AppLists.selectedPaths.clear();
        AppLists.bitmaps.clear();
        if (AppLists.selectedPaths.size() < 1) {
            selectPicsLayout.setVisibility(View.GONE);
        } else {
            selectPicsLayout.setVisibility(View.VISIBLE);
        }
        setResult(15211);
        finish();
    }

    @Override
    public void onClick(final View v) {
        // No view id has a case below, so every click reaches default and nothing happens.
        final int id = v.getId();
        switch (id) {

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custm_gal_act);

        // Connectivity is checked once at creation, and the banner loads only if a connection
        // exists at that moment.
        connectionDetector = new ConnectionDetector(getApplicationContext());
        connected = connectionDetector.isConnectingToInternet();
        if (connected) {
            loadBannerAd();
        }

        instance = this;
        // getExtras() is used directly, so the starting intent must carry extras.
        pickType = getIntent().getExtras().getInt("imgtypei", 0);
        if (pickType == 1) {
            // A non-zero sizeImage overrides the default limit: mode 1 with sizeImage 6 allows 6,
            // and with 0 or no value allows 9. Mode 2 defaults to 4 in the same way.
            maxImages = getIntent().getExtras().getInt("sizeImage", 0) == 0 ? 9 : getIntent().getExtras().getInt("sizeImage", 0);
        } else if (pickType == 2) {
            maxImages = getIntent().getExtras().getInt("sizeImage", 0) == 0 ? 4 : getIntent().getExtras().getInt("sizeImage", 0);
        } else if (pickType == 3) {
            // Mode 3 gets 0, but onItemClick skips the limit check for it. Any mode other than 1
            // to 3 also gets 0 and then fails the size >= 0 check on every tap.
            maxImages = 0;
        } else {
            maxImages = 0;
        }

        // Initialize widgets
        setupViews();

        // Must exist before loadBuckets, which appends to it.
        buckets = new ArrayList<>();
        // Loading buckets
        loadBuckets();

        // Spinner item select
        albumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Position 0 is the All placeholder; any other position names a bucket, whose images
            // are queried again each time it is selected.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, final long id) {
                if (position == 0) {
                    // All images
                    Log.e("position == 0", "position == 0");
                    getAllImages();
                } else {
                    String bucketName = buckets.get(position).getBucketName();
                    Log.e("position != 0", bucketName);
                    // Specified Bucket Images
                    loadBucketImages(bucketName);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });

        galleryRecycler = (RecyclerView) findViewById(R.id.galleryRecyclerView);
        layoutManager = new LinearLayoutManager(CustomGaleryAct.this, LinearLayoutManager.HORIZONTAL, false);
        galleryRecycler.setLayoutManager(layoutManager);
        // The adapter receives the shared AppLists.selectedPaths object, so a selection kept from
        // an earlier visit shows at once.
        selectedAdapter = new SelectedPhotosAdapter(AppLists.selectedPaths);
        galleryRecycler.setAdapter(selectedAdapter);

        // Replaces the VISIBLE state set in setupViews, depending on whether a selection already
        // exists.
        if (AppLists.selectedPaths.size() < 1) {
            selectPicsLayout.setVisibility(View.GONE);
        } else {
            selectPicsLayout.setVisibility(View.VISIBLE);
        }

        // maxText is looked up last; in mode 3 it keeps the layout's own text until the first tap.
        maxText = (TextView) findViewById(R.id.max_text);
        if (pickType != 3) {
            maxText.setText("Max " + maxImages + " photos" + " (" + 0 + ")");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // This reads the list behind the grid; it is replaced each time an album is chosen, so
        // position always refers to the grid currently shown.
        List<ImageItem> imageList = images;
        if (imageList != null) {
            ImageItem item = imageList.get(position);
            Log.e("Click Path", item.getPath());

            if (pickType != 3) {
                // Limit check for modes 1 and 2. With maxImages 4 and four paths already selected,
                // the tap only shows a toast; with three it adds the fourth and the label reads
                // Max 4 photos (4).
                if (AppLists.selectedPaths.size() >= maxImages) {

                    Toast.makeText(getApplicationContext(), "Limit select is " + maxImages, Toast.LENGTH_LONG).show();
                } else {

                    // There is no duplicate check, so tapping the same photo twice stores its path
                    // twice, and both copies count toward the limit.
                    AppLists.selectedPaths.add(item.getPath());
                    selectedAdapter.updateItems(AppLists.selectedPaths);
                    if (pickType != 3) {
                        maxText.setText("Max " + maxImages + " photos" + " (" + AppLists.selectedPaths.size() + ")");
                    }
                    if (AppLists.selectedPaths.size() < 1) {
                        selectPicsLayout.setVisibility(View.GONE);
                    } else {
                        selectPicsLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Mode 3 appends without any limit and switches the label to a plain running
                // count.
                AppLists.selectedPaths.add(item.getPath());
                selectedAdapter.updateItems(AppLists.selectedPaths);
                maxText.setText("Selected photos" + " (" + AppLists.selectedPaths.size() + ")");
                if (AppLists.selectedPaths.size() < 1) {
                    selectPicsLayout.setVisibility(View.GONE);
                } else {
                    selectPicsLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Log.e("Click Path", "null");
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        int id = item.getItemId();
        switch (id) {

            case R.id.click:
                // Toggles between 2 and 3 columns; on a 1080 px wide screen the cells become 540
                // or 360 px square.
                if (!twoColumns) {
                    numColumns = 2;

                    gridView.setNumColumns(numColumns);
                    twoColumns = true;
                } else {
                    numColumns = 3;
                    gridView.setNumColumns(numColumns);
                    twoColumns = false;
                }
                // A new adapter is installed so that cells are inflated again and read the new
                // numColumns through columnCount().
                gridAdapter = new GalleryGridAdapter(CustomGaleryAct.this, images, screenWidth, screenHeight) {
                    @Override
                    public int columnCount() {
                        return numColumns;
                    }
                };
                gridView.setAdapter(gridAdapter);
                break;

            case R.id.done:
                if (pickType != 3) {
                    // Proceeds only with 1 to maxImages paths; with maxImages 9, both 0 and 10
                    // selections show the toast instead.
                    if (!(AppLists.selectedPaths.size() <= 0 || AppLists.selectedPaths.size() > maxImages)) {
                        Intent intent1;
                        // Only type 1 decodes bitmaps before leaving. bitmaps is cleared
                        // first so it holds exactly the decoded images for this selection,
                        // skipping any file that fails to decode, which means it can be shorter
                        // than selectedPaths.
                        if (pickType == 1) {
                            int i = 0;
                            AppLists.bitmaps.clear();
                            while (i < AppLists.selectedPaths.size()) {
                                if (AppLists.selectedPaths.get(i) != null) {

                                    File imgFile = new File(AppLists.selectedPaths.get(i));
                                    Bitmap decoded = null;
                                    try {
                                        decoded = decodeSampledBitmap(imgFile);

                                    } catch (Exception e) {
                                        // Only an Exception that escapes decodeSampledBitmap
                                        // reaches this chain. The first retry samples at 3; an
                                        // Exception there retries at 5, while an OutOfMemoryError
                                        // goes through 3, 5 and 8 in turn. The decoder rounds 3
                                        // and 5 down to the powers of two 2 and 4.
                                        try {

                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            options.inSampleSize = 3;
                                            decoded = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

                                        } catch (Exception ex) {

                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            options.inSampleSize = 5;
                                            decoded = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                                        } catch (OutOfMemoryError ex) {
                                            try {

                                                BitmapFactory.Options options = new BitmapFactory.Options();
                                                options.inSampleSize = 3;
                                                decoded = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

                                            } catch (OutOfMemoryError ex1) {
                                                try {

                                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                                    options.inSampleSize = 5;
                                                    decoded = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

                                                } catch (OutOfMemoryError ex2) {

                                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                                    options.inSampleSize = 8;
                                                    decoded = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);


                                                }
                                            }
                                        }
                                    }
                                    // Wraps each decode in a 1-pixel transparent border through
                                    // getImageBitmap, which returns null for a null decode.
                                    final Bitmap im = getImageBitmap(decoded);
                                    if (im != null) {
                                        AppLists.bitmaps.add(im);
                                    }
                                }
                                i = i + 1;
                            }
                            intent1 = new Intent(CustomGaleryAct.this, CollageEditActivity.class);
                        } else {
                            intent1 = new Intent(CustomGaleryAct.this, PhotoGridActivity.class);
                        }
                        // The count passed on is the number of selected paths, and collagepos
                        // always starts at 0.
                        intent1.putExtra("sizeOfArrayList", AppLists.selectedPaths.size());
                        intent1.putExtra("collagepos", 0);
                        startActivity(intent1);
                        // Leaves the switch right after starting the next screen. This method does
                        // not clear the selection, so it is still there if the user comes back.
                        break;

                    } else {
                        Toast.makeText(getApplicationContext(), "Please Select images ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Mode 3 opens FreePhotoActivity with no count check, so it can start with
                    // zero paths.
                    Intent intent1 = new Intent(CustomGaleryAct.this, FreePhotoActivity.class);
                    intent1.putExtra("sizeOfArrayList", AppLists.selectedPaths.size());
                    intent1.putExtra("collagepos", 0);
                    startActivity(intent1);
                }

                break;

        }
        // Both handled items still reach super, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Grid adapter; subclasses supply the column count through columnCount(), and each square
     * cell is the screen width divided by that count.
     */
    public abstract class GalleryGridAdapter extends BaseAdapter implements AdapterCallback {

        private final String className = GalleryGridAdapter.class.getSimpleName();

        /**
         * Holds the activity's list by reference. Loading an album gives the activity a new list
         * and a new adapter rather than changing this one.
         */
        List<ImageItem> items;
        /**
         * Only width is used for sizing; height is stored as given.
         */
        int height, width;
        private Context context;
        /**
         * Column count taken at the most recent inflation; recycled cells and every Glide request
         * use it.
         */
        private int sizeFactor;

        public GalleryGridAdapter(Context context, List<ImageItem> items, int _width, int _height) {
            this.context = context;
            this.items = items;
            this.height = _height;
            this.width = _width;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            return items.get(index);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        @SuppressWarnings("unused")
        @Override
        public View getView(final int index, View convertView, ViewGroup viewGroup) {
            GridItemHolder holder;
            // A cell is inflated and sized only when there is no view to recycle; recycled views
            // keep the size and holder set when they were first inflated.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new GridItemHolder();
                convertView = inflater.inflate(
                        R.layout.colors_horizontal, null);
                holder.parent = (RelativeLayout) convertView.findViewById(R.id.parent);
                // holder.parent is found by id inside the inflated view, so its params come from
                // its XML container, and the cast requires that container to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.parent.getLayoutParams();
                // Number of columns in the grid
                sizeFactor = columnCount();
                // Cells are square, with the screen width divided by the column count on both
                // sides, for example 1080 / 3 = 360 px.
                params.width = (this.width) / sizeFactor;
                params.height = (this.width) / sizeFactor;
                holder.gridImage = (ImageView) convertView.findViewById(R.id.grid_img);
                holder.clickImage = (ImageView) convertView.findViewById(R.id.image_click);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }

            ImageItem item = items.get(index);
            // Glide loads the file at the cell size and shows ic_stub until the image arrives.
            Glide.with(context).load(Uri.fromFile(new File(item.getPath())))
                    .override((this.width) / sizeFactor, (this.width) / sizeFactor)
                    .placeholder(R.drawable.ic_stub)
                    .into(holder.gridImage);

            return convertView;
        }

        public class GridItemHolder {
            public RelativeLayout parent;
            public ImageView gridImage;
            public ImageView clickImage;
        }
    }

    /**
     * Horizontal strip of the selected photos; it reads the shared path list and calls removeImage
     * when a cancel button is tapped.
     */
    class SelectedPhotosAdapter extends RecyclerView.Adapter<SelectedPhotosAdapter.SelectedPhotoHolder> {

        ArrayList<String> paths;

        SelectedPhotosAdapter(ArrayList<String> paths) {
            this.paths = paths;
        }


        @Override
        public int getItemCount() {
            return this.paths.size();
        }

        @Override
        public void onBindViewHolder(SelectedPhotoHolder holder, final int position) {


            // Each bind decodes the file again through decodeSampledBitmap, on the binding thread,
            // with the same fallback chain as the done action.
            String path = paths.get(position);
            File imgFile = new File(path);
            Bitmap bmp = null;
            try {
                bmp = decodeSampledBitmap(imgFile);

            } catch (Exception e) {
                try {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 3;
                    bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

                } catch (Exception ex) {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 5;
                    bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                } catch (OutOfMemoryError ex) {
                    try {

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 3;
                        bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

                    } catch (OutOfMemoryError ex1) {
                        try {

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 5;
                            bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

                        } catch (OutOfMemoryError ex2) {

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 8;
                            bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);


                        }
                    }
                }
            }

            // When decoding fails, the screen size stands in for the image size, so the cell takes
            // the shape that matches the screen's own orientation.
            int albumWidth = 0, albumHeight = 0;
            if (bmp != null) {
                albumWidth = bmp.getWidth();
                albumHeight = bmp.getHeight();

            } else {
                albumWidth = screenWidth;
                albumHeight = screenHeight;

            }
            // Portrait images get a narrower cell. On a 1080x1920 screen that is (1080 - 360) / 3
            // = 240 px wide, against (1080 - 135) / 3 = 315 px for landscape, both 1920 / 7 = 274
            // px tall with 1080 / 85 = 12 px margins.
            if (albumWidth < albumHeight) {

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((screenWidth - (screenWidth / 3)) / 3, screenHeight / 7);
                params.setMargins(screenWidth / 85, screenWidth / 85, screenWidth / 85, screenWidth / 85);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.mainLayout.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((screenWidth - (screenWidth / 8)) / 3, screenHeight / 7);
                params.setMargins(screenWidth / 85, screenWidth / 85, screenWidth / 85, screenWidth / 85);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.mainLayout.setLayoutParams(params);
            }

            // A null bmp leaves the thumbnail empty.
            holder.albumPic.setImageBitmap(bmp);
            // The cancel button is a square one sixteenth of the screen width, 67 px at 1080.
            holder.cancelButton.getLayoutParams().width = screenWidth / 16;
            holder.cancelButton.getLayoutParams().height = screenWidth / 16;
            // position is fixed at bind time; removeImage ignores a position past the end of the
            // list, and the rebind after each removal refreshes these positions.
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeImage(position);
                }
            });

        }

        @Override
        public SelectedPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selectframes_gallery, parent, false);
            return new SelectedPhotoHolder(view);
        }

        /**
         * Takes the list passed in, which every call in this class gives as
         * AppLists.selectedPaths, then scrolls to its last entry and rebinds every item.
         */
        public void updateItems(ArrayList<String> paths) {
            this.paths = paths;
            galleryRecycler.scrollToPosition(this.paths.size() - 1);
            notifyDataSetChanged();
        }

        class SelectedPhotoHolder extends RecyclerView.ViewHolder {

            RelativeLayout mainLayout;
            ImageView albumPic;
            ImageView cancelButton;


            public SelectedPhotoHolder(View itemView) {
                super(itemView);

                albumPic = (ImageView) itemView.findViewById(R.id.album_pic);
                cancelButton = (ImageView) itemView.findViewById(R.id.cancel);
                mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainRelative);
            }
        }
    }
}
