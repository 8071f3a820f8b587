package com.miverio.photogridmixer.activite;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miverio.photogridmixer.R;
import com.miverio.photogridmixer.RecyclerTouchListener;
import com.miverio.photogridmixer.color.ColorPickerDialog;
import com.miverio.photogridmixer.cusimgvws.CanvasView;
import com.miverio.photogridmixer.cusimgvws.IrregularGrids;
import com.miverio.photogridmixer.cusimgvws.NewShapeViw;
import com.miverio.photogridmixer.cusimgvws.ShapeGrids;
import com.miverio.photogridmixer.util.AppLists;

import java.io.File;
import java.util.ArrayList;

/**
 * The Click Collage editor. The gallery (pick type 1) fills AppLists.selectedPaths and
 * AppLists.bitmaps and opens it with the extras sizeOfArrayList and collagepos. One collage view
 * (ShapeGrids, IrregularGrids or NewShapeViw, chosen by the layout index) draws the photos inside
 * a square collage area; the views read this activity's public fields through {@link #instance}
 * on every draw. Done saves the collage area as a PNG in the Grid folder and opens the share screen.
 */
public class CollageEditActivity extends AppCompatActivity implements View.OnClickListener {

    /** The running editor; the collage views read it on every draw and touch. */
    public static CollageEditActivity instance;

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    /** The four frames NewShapeViw draws over its layouts; it reads them from files. */
    private static final int[] OVERLAYS = {R.drawable.collage_overlay1, R.drawable.collage_overlay2,
            R.drawable.collage_overlay3, R.drawable.collage_overlay4};
    /** The border patterns offered. */
    private static final int[] PATTERNS = {R.drawable.collage_pattern1, R.drawable.collage_pattern2,
            R.drawable.collage_pattern3, R.drawable.collage_pattern4};

    /**
     * Per photo count: the first layout index that ShapeGrids, IrregularGrids and NewShapeViw
     * draw, and the last index offered (the lower, rectangular indexes have no collage view). A
     * view with nothing for a count starts where the next one does, or past the last.
     */
    private static final int[][] LAYOUTS = {null, null,
            {2, 13, 16, 19}, {4, 14, 19, 22}, {12, 16, 21, 24}, {5, 8, 13, 16}, {9, 9, 11, 14},
            null, {5, 5, 8, 7}, {5, 5, 6, 5}};

    /* read by the collage views on every draw */
    public int cellCount;
    public int galleryPosition;
    /** ShapeGrids' grid type: the photo count. */
    public int gridStyle;
    public int borderWidth = 4;
    public int cornerRadius = 5;
    /** Border colour; 0 means white. */
    public int highlightColor = 0;
    /** True when the border is tiled with currentBitmap rather than drawn in highlightColor. */
    public boolean imageChanged = false;
    /** The border tile, drawn while imageChanged is set. */
    public Bitmap currentBitmap;

    Toolbar toolbar;
    TextView toolbarTitle;
    /** The square area that holds the collage view; done saves it. */
    RelativeLayout collageArea;
    View collageView;
    RecyclerView layoutRecycler;
    View borderPanel, colorPanel, patternPanel;
    /** The layout indexes offered for cellCount, in strip order. */
    int[] layouts;
    ArrayList<String> overlayPaths = new ArrayList<>();
    /** The file the camera writes the new photo to. */
    File pendingFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_edit);
        instance = this;
        // The views leave the last tapped cell here; one left from a bigger collage is out of range.
        AppLists.selectedIndex = 0;
        cellCount = AppLists.bitmaps.size();
        gridStyle = cellCount;
        if (LAYOUTS[cellCount] == null) {
            // The gallery lets 1 to 9 photos through; no collage view draws 1 or 7.
            Toast.makeText(getApplicationContext(), R.string.collage_no_layout, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        layouts = new int[LAYOUTS[cellCount][3] - LAYOUTS[cellCount][0] + 1];
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = LAYOUTS[cellCount][0] + i;
        }
        init();
        for (int resId : OVERLAYS) {
            File file = new File(getFilesDir(), getResources().getResourceEntryName(resId) + ".png");
            ShareActivity.writePng(BitmapFactory.decodeResource(getResources(), resId), file);
            overlayPaths.add(file.getAbsolutePath());
        }
        selectLayout(getIntent().getIntExtra("collagepos", 0));
    }

    /** Sets up the toolbar, the square collage area, the layout strip, the panels and the bottom bar. */
    public void init() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        //TOOL BAR
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.collage_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Square: seven eighths of the screen width as in PhotoGridActivity, or the height left
        // between the bars when that is smaller.
        collageArea = (RelativeLayout) findViewById(R.id.collage_area);
        int bars = getResources().getDimensionPixelSize(R.dimen.collage_toolbar_height)
                + getResources().getDimensionPixelSize(R.dimen.collage_panel_height)
                + getResources().getDimensionPixelSize(R.dimen.collage_bar_height)
                + getResources().getDimensionPixelSize(R.dimen.collage_spare_height);
        int side = Math.min(screenWidth - (screenWidth / 8), screenHeight - bars);
        collageArea.getLayoutParams().width = side;
        collageArea.getLayoutParams().height = side;

        layoutRecycler = (RecyclerView) findViewById(R.id.collage_layout_recycler);
        layoutRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        layoutRecycler.setAdapter(new LayoutAdapter());
        layoutRecycler.addOnItemTouchListener(
                new RecyclerTouchListener(this, layoutRecycler, new RecyclerTouchListener.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        selectLayout(position);
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));

        borderPanel = findViewById(R.id.collage_border_panel);
        colorPanel = findViewById(R.id.collage_color_panel);
        patternPanel = findViewById(R.id.collage_pattern_panel);
        setSeekBar(R.id.collage_border_seek, 40, borderWidth);
        setSeekBar(R.id.collage_corner_seek, 100, cornerRadius);
        for (String code : AppLists.colorCodes) {
            addSwatch(R.id.collage_color_container, new ColorDrawable(Color.parseColor(code)));
        }
        for (int resId : PATTERNS) {
            BitmapDrawable tile = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), resId));
            tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            addSwatch(R.id.collage_pattern_container, tile);
        }

        findViewById(R.id.collage_color_picker).setOnClickListener(this);
        findViewById(R.id.collage_layouts_click).setOnClickListener(this);
        findViewById(R.id.collage_border_click).setOnClickListener(this);
        findViewById(R.id.collage_color_click).setOnClickListener(this);
        findViewById(R.id.collage_pattern_click).setOnClickListener(this);
        findViewById(R.id.collage_done_click).setOnClickListener(this);
    }

    /** Border width or corner radius: the views read the field on the next draw. */
    private void setSeekBar(final int id, int max, int progress) {
        SeekBar seekBar = (SeekBar) findViewById(id);
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (id == R.id.collage_border_seek) {
                    borderWidth = progress;
                } else {
                    cornerRadius = progress;
                }
                collageView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** A colour or pattern swatch; a tap gives the border its colour or tile. */
    private void addSwatch(int containerId, final Drawable background) {
        View swatch = new View(this);
        int size = getResources().getDimensionPixelSize(R.dimen.collage_swatch_size);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(3, 3, 3, 3);
        swatch.setLayoutParams(params);
        swatch.setBackground(background);
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (background instanceof ColorDrawable) {
                    setBorderColor(((ColorDrawable) background).getColor());
                } else {
                    currentBitmap = ((BitmapDrawable) background).getBitmap();
                    imageChanged = true;
                    collageView.invalidate();
                }
            }
        });
        ((ViewGroup) findViewById(containerId)).addView(swatch);
    }

    /**
     * Shows the layout at this strip position in a new collage view of the kind that draws it
     * (LAYOUTS: ShapeGrids draws the first indexes, then IrregularGrids, then NewShapeViw).
     */
    public void selectLayout(int position) {
        galleryPosition = layouts[position];
        int[] row = LAYOUTS[cellCount];
        if (galleryPosition >= row[2]) {
            NewShapeViw view = new NewShapeViw(this, galleryPosition, cellCount);
            view.setPhotoPaths(overlayPaths);
            collageView = view;
        } else if (galleryPosition >= row[1]) {
            collageView = new IrregularGrids(this, galleryPosition, cellCount);
        } else {
            collageView = new ShapeGrids(this, galleryPosition, gridStyle);
        }
        collageArea.removeAllViews();
        collageArea.addView(collageView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collage_layouts_click:
                viewPanel(layoutRecycler);
                break;
            case R.id.collage_border_click:
                viewPanel(borderPanel);
                break;
            case R.id.collage_color_click:
                viewPanel(colorPanel);
                break;
            case R.id.collage_pattern_click:
                viewPanel(patternPanel);
                break;
            case R.id.collage_color_picker:
                new ColorPickerDialog(this, highlightColor != 0 ? highlightColor : Color.WHITE, new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        setBorderColor(color);
                    }

                    @Override
                    public void onColorSelected(int color, Boolean fromUser) {
                    }
                }).show();
                break;
            case R.id.collage_done_click:
                done();
                break;
        }
    }

    /** Shows this panel alone in the panel frame. */
    private void viewPanel(View panel) {
        for (View each : new View[]{layoutRecycler, borderPanel, colorPanel, patternPanel}) {
            each.setVisibility(each == panel ? View.VISIBLE : View.GONE);
        }
    }

    /** Called by the collage views on every touch; the collage has no stickers to hide. */
    public void hideStickerControls() {
    }

    private void setBorderColor(int color) {
        highlightColor = color;
        imageChanged = false;
        collageView.invalidate();
    }

    /*
     * Called by the collage views after a double tap on the cell AppLists.selectedIndex; they
     * turned their touch off, and every way out of here ends in restoreTouch.
     */
    public void showCameraGalleryDialog() {
        String[] items = {getString(R.string.collage_camera), getString(R.string.collage_gallery)};
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(this);
        }
        alertDialog.setTitle(R.string.collage_choose_photo);
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 0 is Camera, 1 is Gallery
                if (which == 0) {
                    File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    pendingFile = new File(dir, "Camera" + System.currentTimeMillis() + ".jpg");
                    Uri uri = FileProvider.getUriForFile(CollageEditActivity.this,
                            "com.miverio.photogridmixer.provider", pendingFile);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // the grant below reaches the camera through the clip (before API 21 too)
                    intent.setClipData(ClipData.newRawUri("", uri));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startForPhoto(intent, REQUEST_CAMERA);
                } else {
                    startForPhoto(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                }
            }
        });
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                restoreTouch(false);
            }
        });
        alertDialog.create().show();
    }

    private void startForPhoto(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), R.string.collage_no_app, Toast.LENGTH_SHORT).show();
            restoreTouch(false);
        }
    }

    /* request 1 is the camera, request 2 the gallery; the photo replaces the tapped cell's */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean replaced = false;
        if (resultCode == RESULT_OK) {
            String path = requestCode == REQUEST_CAMERA ? pendingFile.getAbsolutePath() : pathOf(data.getData());
            Bitmap bitmap = path == null ? null : decodePhoto(path);
            if (bitmap != null) {
                AppLists.bitmaps.set(AppLists.selectedIndex, bitmap);
                AppLists.selectedPaths.set(AppLists.selectedIndex, path);
                replaced = true;
            } else {
                Toast.makeText(getApplicationContext(), R.string.collage_photo_error, Toast.LENGTH_SHORT).show();
            }
        }
        restoreTouch(replaced);
    }

    /**
     * Gives the collage view the photos of AppLists.bitmaps again, which also turns its touch back
     * on; refit fits the photos to their cells anew on the next draw (a new photo has a new size).
     */
    void restoreTouch(boolean refit) {
        if (collageView instanceof ShapeGrids) {
            ((ShapeGrids) collageView).needsSetup |= refit;
            ((ShapeGrids) collageView).setPaintShaders();
        } else if (collageView instanceof IrregularGrids) {
            ((IrregularGrids) collageView).needsLayout |= refit;
            ((IrregularGrids) collageView).setPaintShaders();
        } else {
            ((NewShapeViw) collageView).shadersPending |= refit;
            ((NewShapeViw) collageView).setPaintShaders();
        }
        collageView.invalidate();
    }

    /** The file path of a picked photo: a file URI's own, or the _data column of a media row. */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return path;
    }

    /** Decodes a photo halved while both sides stay at least 570 px, as the gallery does. */
    private static Bitmap decodePhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = 1;
        while (options.outWidth / scale / 2 >= 570 && options.outHeight / scale / 2 >= 570) {
            scale *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Saves the collage area and opens the share screen with it. */
    public void done() {
        ShareActivity.openWithCollage(this, collageArea, "collage");
    }

    /* the layout strip: one CanvasView per offered layout */
    class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.LayoutViewHolder> {

        @Override
        public int getItemCount() {
            return layouts.length;
        }

        @Override
        public LayoutViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new LayoutViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.collage_layout_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(LayoutViewHolder holder, int position) {
            // CanvasView draws the outline of this layout index for the current photo count.
            holder.thumbnail.shapeIndex = layouts[position];
            holder.thumbnail.invalidate();
        }

        class LayoutViewHolder extends RecyclerView.ViewHolder {
            CanvasView thumbnail;

            LayoutViewHolder(View v) {
                super(v);
                thumbnail = new CanvasView(v.getContext());
                ((ViewGroup) v).addView(thumbnail, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
