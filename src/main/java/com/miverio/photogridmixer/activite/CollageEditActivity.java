package com.miverio.photogridmixer.activite;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.HorizontalScrollView;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The Click Collage editor. The gallery (pick type 1) opens it with the extras sizeOfArrayList and
 * collagepos after decoding the picked photos into AppLists.bitmaps. The photos are drawn by one
 * collage view (ShapeGrids, IrregularGrids or NewShapeViw, chosen by the layout index) inside a
 * square collage area. The views read this activity's public fields through {@link #instance} on
 * every draw, so a change here shows on the next invalidate. Done saves the collage area as a PNG
 * in the Grid folder on external storage and opens the share screen.
 */
public class CollageEditActivity extends AppCompatActivity implements View.OnClickListener {

    /** The running editor; the collage views read it on every draw and touch. */
    public static CollageEditActivity instance;

    /** Request code of the camera that replaces a cell's photo. */
    public static final int REQUEST_CAMERA = 1;
    /** Request code of the gallery that replaces a cell's photo. */
    public static final int REQUEST_GALLERY = 2;

    /** Authority of the app's FileProvider (see the manifest); the camera writes through it. */
    static final String PROVIDER_AUTHORITY = "com.miverio.photogridmixer.provider";

    /** The four frames NewShapeViw draws over its layouts, written to files for setPaths_V. */
    static final int[] OVERLAYS = {R.drawable.collage_overlay1, R.drawable.collage_overlay2,
            R.drawable.collage_overlay3, R.drawable.collage_overlay4};
    /** The border patterns offered, tiled over the border. */
    static final int[] PATTERNS = {R.drawable.collage_pattern1, R.drawable.collage_pattern2,
            R.drawable.collage_pattern3, R.drawable.collage_pattern4};

    /** An empty range, for a collage view that draws nothing for a photo count. */
    private static final int[] NONE = {0, -1};

    /* read by the collage views on every draw */
    /** Number of photos, AppLists.bitmaps' size. */
    public int cellCount;
    /** The layout index shown; its meaning depends on cellCount. */
    public int galleryPosition;
    /** ShapeGrids' grid type: the photo count. */
    public int gridStyle;
    /** Border width setting; the views add 6 px to it. */
    public int borderWidth = 4;
    /** Corner radius of the cells. */
    public int cornerRadius = 5;
    /** Border colour; 0 means white. */
    public int highlightColor = 0;
    /** True when the border is tiled with currentBitmap, false when it is highlightColor. */
    public boolean imageChanged = false;
    /**
     * The border tile. IrregularGrids always tiles it, so it is never null: with a plain colour it
     * is a small tile of that colour.
     */
    public Bitmap currentBitmap;

    Toolbar toolbar;
    TextView toolbarTitle;
    /** The square collage area: holds the collage view and is what done saves. */
    RelativeLayout collageArea;
    /** The collage view shown; one of the three below, the other two are null. */
    View collageView;
    ShapeGrids shapeGrids;
    IrregularGrids irregularGrids;
    NewShapeViw newShapeViw;

    RecyclerView layoutRecycler;
    LayoutAdapter layoutAdapter;
    /** The layout indexes offered for cellCount, in strip order. */
    int[] layouts = new int[0];
    /** Strip position of the layout shown. */
    int selectedLayout;

    LinearLayout borderPanel, colorPanel, colorContainer, patternContainer;
    HorizontalScrollView patternPanel;
    SeekBar borderSeek, cornerSeek;
    TextView layoutsLabel, borderLabel, colorLabel, patternLabel, doneLabel;

    /** Paths of the four overlay frame files given to NewShapeViw. */
    ArrayList<String> overlayPaths = new ArrayList<>();
    /** The file the camera writes the new photo to. */
    File pendingFile;
    /** Path of the last saved collage, passed to the share screen as "temp". */
    String savedImagePath;
    int screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_edit);
        instance = this;

        cellCount = AppLists.bitmaps.size();
        gridStyle = cellCount;
        layouts = layoutsFor(cellCount);
        // The border starts white; IrregularGrids tiles currentBitmap even then.
        currentBitmap = colorTile(Color.WHITE);

        init();

        if (layouts.length == 0) {
            Toast.makeText(getApplicationContext(), R.string.collage_no_layout, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        overlayPaths = writeOverlays();
        // collagepos is the strip position to start with; the gallery passes 0, the first layout.
        int position = getIntent().getIntExtra("collagepos", 0);
        selectLayout(position >= 0 && position < layouts.length ? position : 0);
    }

    /** Sets up the toolbar, the collage area, the layout strip, the panels and the bottom bar. */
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
        toolbarTitle.setText(getResources().getString(R.string.collage_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The collage area is square: seven eighths of the screen width as in PhotoGridActivity,
        // or less when the height left between the toolbar and the panels is smaller.
        collageArea = (RelativeLayout) findViewById(R.id.collage_area);
        int spare = getResources().getDimensionPixelSize(R.dimen.collage_toolbar_height)
                + getResources().getDimensionPixelSize(R.dimen.collage_panel_height)
                + getResources().getDimensionPixelSize(R.dimen.collage_bar_height)
                + getResources().getDimensionPixelSize(R.dimen.collage_spare_height);
        int side = Math.min(screenWidth - (screenWidth / 8), screenHeight - spare);
        collageArea.getLayoutParams().width = side;
        collageArea.getLayoutParams().height = side;

        // The layout strip: a tap on a thumbnail shows that layout.
        layoutRecycler = (RecyclerView) findViewById(R.id.collage_layout_recycler);
        layoutRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        layoutAdapter = new LayoutAdapter();
        layoutRecycler.setAdapter(layoutAdapter);
        layoutRecycler.addOnItemTouchListener(
                new RecyclerTouchListener(CollageEditActivity.this, layoutRecycler, new RecyclerTouchListener.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        selectLayout(position);
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));

        // Border width and corner radius; the views read them on the next draw.
        borderPanel = (LinearLayout) findViewById(R.id.collage_border_panel);
        borderSeek = (SeekBar) findViewById(R.id.collage_border_seek);
        borderSeek.setMax(40);
        borderSeek.setProgress(borderWidth);
        borderSeek.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                borderWidth = progress;
                invalidateCollage();
            }
        });
        cornerSeek = (SeekBar) findViewById(R.id.collage_corner_seek);
        cornerSeek.setMax(100);
        cornerSeek.setProgress(cornerRadius);
        cornerSeek.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                cornerRadius = progress;
                invalidateCollage();
            }
        });

        // Border colour: the colour picker and one swatch per colour code.
        colorPanel = (LinearLayout) findViewById(R.id.collage_color_panel);
        findViewById(R.id.collage_color_picker).setOnClickListener(this);
        colorContainer = (LinearLayout) findViewById(R.id.collage_color_container);
        loadColors(AppLists.colorCodes);

        // Border pattern: one tile per pattern.
        patternPanel = (HorizontalScrollView) findViewById(R.id.collage_pattern_panel);
        patternContainer = (LinearLayout) findViewById(R.id.collage_pattern_container);
        loadPatterns(PATTERNS);

        //bottom bar
        findViewById(R.id.collage_layouts_click).setOnClickListener(this);
        findViewById(R.id.collage_border_click).setOnClickListener(this);
        findViewById(R.id.collage_color_click).setOnClickListener(this);
        findViewById(R.id.collage_pattern_click).setOnClickListener(this);
        findViewById(R.id.collage_done_click).setOnClickListener(this);
        layoutsLabel = (TextView) findViewById(R.id.collage_layouts_label);
        borderLabel = (TextView) findViewById(R.id.collage_border_label);
        colorLabel = (TextView) findViewById(R.id.collage_color_label);
        patternLabel = (TextView) findViewById(R.id.collage_pattern_label);
        doneLabel = (TextView) findViewById(R.id.collage_done_label);

        // The layout strip is open at the start.
        viewPanels(View.VISIBLE, View.GONE, View.GONE, View.GONE);
    }

    /**
     * The layout index ranges each collage view draws for a photo count: {first, last} for
     * ShapeGrids, IrregularGrids and NewShapeViw, in that order. The lower, rectangular indexes
     * have no collage view and are not offered.
     */
    static int[][] rangesFor(int count) {
        switch (count) {
            case 2:
                return new int[][]{{2, 12}, {13, 15}, {16, 19}};
            case 3:
                return new int[][]{{4, 13}, {14, 18}, {19, 22}};
            case 4:
                return new int[][]{{12, 15}, {16, 20}, {21, 24}};
            case 5:
                return new int[][]{{5, 7}, {8, 12}, {13, 16}};
            case 6:
                return new int[][]{NONE, {9, 10}, {11, 14}};
            case 8:
                return new int[][]{NONE, {5, 7}, NONE};
            case 9:
                return new int[][]{NONE, {5, 5}, NONE};
            default:
                return new int[][]{NONE, NONE, NONE};
        }
    }

    /** All layout indexes offered for a photo count, in strip order; empty when there is none. */
    static int[] layoutsFor(int count) {
        int[][] ranges = rangesFor(count);
        int total = 0;
        for (int[] range : ranges) {
            total += range[1] - range[0] + 1;
        }
        int[] result = new int[total];
        int i = 0;
        for (int[] range : ranges) {
            for (int index = range[0]; index <= range[1]; index++) {
                result[i++] = index;
            }
        }
        return result;
    }

    /**
     * Which collage view draws a layout: 1 ShapeGrids, 2 IrregularGrids, 3 NewShapeViw (the values
     * of AppLists.layoutMode), 0 none.
     */
    static int viewKindFor(int count, int layoutIndex) {
        int[][] ranges = rangesFor(count);
        for (int kind = 0; kind < ranges.length; kind++) {
            if (layoutIndex >= ranges[kind][0] && layoutIndex <= ranges[kind][1]) {
                return kind + 1;
            }
        }
        return 0;
    }

    /**
     * Shows the layout at this strip position: a new collage view of the kind that draws it
     * replaces the one in the collage area, so each photo is fitted to its new cell.
     */
    public void selectLayout(int position) {
        if (position < 0 || position >= layouts.length) {
            return;
        }
        selectedLayout = position;
        galleryPosition = layouts[position];

        collageArea.removeAllViews();
        shapeGrids = null;
        irregularGrids = null;
        newShapeViw = null;
        switch (viewKindFor(cellCount, galleryPosition)) {
            case 1:
                shapeGrids = new ShapeGrids(this, galleryPosition, gridStyle);
                collageView = shapeGrids;
                break;
            case 2:
                irregularGrids = new IrregularGrids(this, galleryPosition, cellCount);
                collageView = irregularGrids;
                break;
            case 3:
                newShapeViw = new NewShapeViw(this, galleryPosition, cellCount);
                // NewShapeViw draws only with its four overlay frames.
                newShapeViw.setPaths_V(overlayPaths);
                collageView = newShapeViw;
                break;
            default:
                collageView = null;
                break;
        }
        if (collageView != null) {
            collageArea.addView(collageView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        layoutAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the four overlay frames to files (NewShapeViw decodes them from paths) and returns
     * their paths. A frame that cannot be written is left out, and NewShapeViw then draws nothing.
     */
    ArrayList<String> writeOverlays() {
        ArrayList<String> paths = new ArrayList<>();
        File dir = new File(getFilesDir(), "collage_overlays");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (int i = 0; i < OVERLAYS.length; i++) {
            File file = new File(dir, "overlay" + (i + 1) + ".png");
            InputStream in = null;
            OutputStream out = null;
            try {
                in = getResources().openRawResource(OVERLAYS[i]);
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                paths.add(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }
        }
        return paths;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     *
     * Click events of the bottom bar and the colour picker
     *
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collage_layouts_click:
                togglePanel(layoutRecycler);
                break;
            case R.id.collage_border_click:
                togglePanel(borderPanel);
                break;
            case R.id.collage_color_click:
                togglePanel(colorPanel);
                break;
            case R.id.collage_pattern_click:
                togglePanel(patternPanel);
                break;
            case R.id.collage_done_click:
                done();
                break;
            case R.id.collage_color_picker:
                showColorPicker();
                break;
        }
    }

    /** Opens this panel alone, or closes it when it is already open. */
    private void togglePanel(View panel) {
        boolean open = panel.getVisibility() != View.VISIBLE;
        viewPanels(open && panel == layoutRecycler ? View.VISIBLE : View.GONE,
                open && panel == borderPanel ? View.VISIBLE : View.GONE,
                open && panel == colorPanel ? View.VISIBLE : View.GONE,
                open && panel == patternPanel ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the four panels' visibility together and highlights the bottom bar label of the open
     * one.
     */
    public void viewPanels(int layoutStrip, int border, int color, int pattern) {
        layoutRecycler.setVisibility(layoutStrip);
        borderPanel.setVisibility(border);
        colorPanel.setVisibility(color);
        patternPanel.setVisibility(pattern);
        layoutsLabel.setAlpha(layoutStrip == View.VISIBLE ? 1.0f : 0.5f);
        borderLabel.setAlpha(border == View.VISIBLE ? 1.0f : 0.5f);
        colorLabel.setAlpha(color == View.VISIBLE ? 1.0f : 0.5f);
        patternLabel.setAlpha(pattern == View.VISIBLE ? 1.0f : 0.5f);
        doneLabel.setAlpha(0.5f);
    }

    /**
     * Called by the collage views on every touch: closes the option panels (border, colour,
     * pattern) so they do not stay open over a collage being edited. The layout strip stays.
     */
    public void disableall() {
        if (borderPanel.getVisibility() == View.VISIBLE || colorPanel.getVisibility() == View.VISIBLE
                || patternPanel.getVisibility() == View.VISIBLE) {
            viewPanels(layoutRecycler.getVisibility(), View.GONE, View.GONE, View.GONE);
        }
    }

    /** Redraws the collage view with the current settings. */
    void invalidateCollage() {
        if (collageView != null) {
            collageView.invalidate();
        }
    }

    /** A small tile of one colour, tiled over the border. */
    static Bitmap colorTile(int color) {
        Bitmap tile = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        tile.eraseColor(color);
        return tile;
    }

    /** Draws the border in this colour from the next draw on. */
    public void setBorderColor(int color) {
        highlightColor = color;
        imageChanged = false;
        // IrregularGrids tiles currentBitmap whatever imageChanged says, so it gets the colour too.
        currentBitmap = colorTile(color);
        invalidateCollage();
    }

    /** Tiles the border with this pattern from the next draw on. */
    public void setBorderPattern(int resId) {
        Bitmap tile = BitmapFactory.decodeResource(getResources(), resId);
        if (tile != null) {
            currentBitmap = tile;
            imageChanged = true;
            invalidateCollage();
        }
    }

    //loading colors
    void loadColors(String[] colors) {
        colorContainer.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.collage_swatch_size);
        for (int i = 0; i < colors.length; i++) {
            View swatch = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(3, 3, 3, 3);
            swatch.setLayoutParams(params);
            swatch.setBackgroundColor(Color.parseColor(colors[i]));
            setColorClickListener(swatch, i);
            colorContainer.addView(swatch);
        }
    }

    /* COLORS CLICKLISTENER */
    private void setColorClickListener(View view, final int index) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBorderColor(Color.parseColor(AppLists.colorCodes[index]));
            }
        });
    }

    //loading patterns, each shown tiled
    void loadPatterns(int[] patterns) {
        patternContainer.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.collage_swatch_size);
        for (int i = 0; i < patterns.length; i++) {
            View tileView = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(3, 3, 3, 3);
            tileView.setLayoutParams(params);
            BitmapDrawable tile = new BitmapDrawable(getResources(),
                    BitmapFactory.decodeResource(getResources(), patterns[i]));
            tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            tileView.setBackgroundDrawable(tile);
            setPatternClickListener(tileView, patterns[i]);
            patternContainer.addView(tileView);
        }
    }

    /* PATTERNS CLICKLISTENER */
    private void setPatternClickListener(View view, final int resId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBorderPattern(resId);
            }
        });
    }

    //color Palete
    private void showColorPicker() {
        new ColorPickerDialog(this, highlightColor != 0 ? highlightColor : Color.WHITE, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                setBorderColor(color);
            }

            @Override
            public void onColorSelected(int color, Boolean fromUser) {

            }

        }).show();
    }

    /*
     *
     * Replacing a cell's photo: called by the collage views after a double tap on a cell, whose
     * index they left in AppLists.selectedIndex. They turned their touch off; every way out of
     * here (camera, gallery, cancel, failure) ends in restoreTouch().
     *
     * */
    public void showcam_galryDialog() {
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
                // The item index follows the array: 0 is Camera and 1 is Gallery.
                if (which == 0) {
                    openCamera();
                } else {
                    openGallery();
                }
            }
        });
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                restoreTouch();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Asks a camera app for a photo, written to a new file in the Pictures folder on external
     * storage through the app's FileProvider. The answer comes to onActivityResult, REQUEST_CAMERA.
     */
    void openCamera() {
        try {
            // Under the external storage root, which the provider's external-path covers.
            File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            pendingFile = new File(dir, "Camera" + System.currentTimeMillis() + ".jpg");
            Uri photoUri = FileProvider.getUriForFile(this, PROVIDER_AUTHORITY, pendingFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.collage_no_camera, Toast.LENGTH_SHORT).show();
            restoreTouch();
        }
    }

    /** Asks the gallery for a photo. The answer comes to onActivityResult, REQUEST_GALLERY. */
    void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.collage_no_gallery, Toast.LENGTH_SHORT).show();
            restoreTouch();
        }
    }

    /*
     * Activity Result Method
     * request 1 is the camera, request 2 the gallery
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode == RESULT_OK) {
            String path = null;
            Bitmap bitmap = null;
            if (requestCode == REQUEST_CAMERA) {
                if (pendingFile != null) {
                    path = pendingFile.getAbsolutePath();
                    bitmap = decodePhoto(path);
                }
            } else if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                path = pathOf(uri);
                if (path != null) {
                    bitmap = decodePhoto(path);
                }
                // Without a readable file path the photo is read from the content itself.
                if (bitmap == null) {
                    bitmap = decodePhoto(uri);
                    if (path == null) {
                        path = uri.toString();
                    }
                }
            }
            if (bitmap != null) {
                replacePhoto(bitmap, path);
            } else {
                Toast.makeText(getApplicationContext(), R.string.collage_photo_error, Toast.LENGTH_SHORT).show();
            }
        }
        restoreTouch();
    }

    /**
     * Puts the new photo in the double-tapped cell (AppLists.selectedIndex): it replaces that
     * cell's entries in AppLists.bitmaps and AppLists.selectedPaths, and the photos are fitted to
     * their cells again on the next draw.
     */
    void replacePhoto(Bitmap bitmap, String path) {
        int index = AppLists.selectedIndex;
        if (index < 0 || index >= AppLists.bitmaps.size()) {
            return;
        }
        AppLists.bitmaps.set(index, bitmap);
        if (index < AppLists.selectedPaths.size() && path != null) {
            AppLists.selectedPaths.set(index, path);
        }
        if (shapeGrids != null) {
            shapeGrids.needsSetup = true;
        }
        if (irregularGrids != null) {
            irregularGrids.needsLayout = true;
        }
        if (newShapeViw != null) {
            newShapeViw.shadersPending = true;
        }
    }

    /**
     * Gives the collage view the photos of AppLists.bitmaps again; that also turns its touch back
     * on after the double tap turned it off.
     */
    void restoreTouch() {
        if (shapeGrids != null) {
            shapeGrids.setpaints_Shaders();
        }
        if (irregularGrids != null) {
            irregularGrids.setpaints_Shaders();
        }
        if (newShapeViw != null) {
            newShapeViw.setpaints_Shaders();
        }
        invalidateCollage();
    }

    /** The file path of a picked image: the file itself, or the _data column of its content row. */
    String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(projection[0]);
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Decodes a photo file, halved while both sides stay at least 570 px, as the gallery does for
     * the picked photos. Returns null if it cannot be read.
     */
    Bitmap decodePhoto(String path) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds);
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decodes a photo from a content URI, sampled like decodePhoto(String). */
    Bitmap decodePhoto(Uri uri) {
        InputStream in = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            closeQuietly(in);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds);
            in = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static int sampleSize(BitmapFactory.Options bounds) {
        final int REQUIRED_SIZE = 570;
        int scale = 1;
        while ((bounds.outWidth / scale / 2 >= REQUIRED_SIZE)
                && (bounds.outHeight / scale / 2 >= REQUIRED_SIZE)) {
            scale *= 2;
        }
        return scale;
    }

    /**
     * Closes the panels, saves the collage area as Grid/Image&lt;millis&gt;.png on external
     * storage and opens the share screen with it.
     */
    public void done() {
        viewPanels(View.GONE, View.GONE, View.GONE, View.GONE);
        doneLabel.setAlpha(1.0f);

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/Grid");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // A millisecond timestamp makes the file name unique for each save, for example
        // Image1700000000000.png.
        String nameOfFile = "Image" + System.currentTimeMillis() + ".png";
        File file = new File(myDir.getAbsolutePath(), nameOfFile);

        savedImagePath = save_Image(file);
        startIntent();
    }

    /**
     * Draws the collage area, as it shows now, into a bitmap and writes it to the file as a PNG.
     * Returns the file's path.
     */
    public String save_Image(File file) {
        int width = Math.max(collageArea.getWidth(), 1);
        int height = Math.max(collageArea.getHeight(), 1);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        collageArea.draw(new Canvas(b));

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
        return file.getAbsolutePath();
    }

    /*
     * Start sharing activity
     * */
    public void startIntent() {
        Intent intent = new Intent(CollageEditActivity.this, ShareActivity.class);
        intent.putExtra("from", "edit");
        intent.putExtra("activity", "collage");
        intent.putExtra("temp", savedImagePath);
        startActivity(intent);
    }

    /** A seek bar listener that only needs onProgressChanged. */
    abstract static class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /* ADAPTER OF THE LAYOUT STRIP: one CanvasView per offered layout */
    class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.LayoutViewHolder> {

        @Override
        public int getItemCount() {
            return layouts.length;
        }

        @Override
        public LayoutViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.collage_layout_item, viewGroup, false);
            return new LayoutViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LayoutViewHolder holder, int position) {
            // CanvasView draws the outline of this layout index for the current photo count.
            holder.thumbnail.shapeIndex = layouts[position];
            holder.thumbnail.invalidate();
            holder.itemLayout.setBackgroundColor(getResources().getColor(
                    position == selectedLayout ? R.color.collage_thumb_selected : R.color.collage_thumb));
        }

        class LayoutViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout itemLayout;
            CanvasView thumbnail;

            LayoutViewHolder(View v) {
                super(v);
                itemLayout = (RelativeLayout) v.findViewById(R.id.collage_item_lay);
                thumbnail = new CanvasView(v.getContext());
                itemLayout.addView(thumbnail, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
