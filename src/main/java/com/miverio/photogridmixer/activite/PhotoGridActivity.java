/*
 * Runs a photo-collage editor. It reads an image count from the launching intent, decodes that
 * many photos from AppLists.selectedPaths into one of six grid layouts, and lays a frame drawable
 * over them, which the user picks from a horizontal thumbnail list. The text and sticker panels
 * turn typed text or chosen sticker drawables into StickerImageView overlays inside the center
 * layout. The done action renders the center layout to a PNG file, then either shows a loaded
 * interstitial, whose close callback calls startIntent, or calls startIntent directly to open
 * ShareActivity. The three panel flags, the selectedStickers list shared with GalleryAdapter, and
 * the Matrix pairs shared by the touch listeners are the state the click handlers coordinate
 * through.
 */
package com.miverio.photogridmixer.activite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.miverio.photogridmixer.PhotoTouchListener;
import com.miverio.photogridmixer.R;
import com.miverio.photogridmixer.RecyclerTouchListener;
import com.miverio.photogridmixer.adapter.StickerAdapter;
import com.miverio.photogridmixer.adapter.ThumbnailAdapter;
import com.miverio.photogridmixer.color.ColorPickerDialog;
import com.miverio.photogridmixer.util.AppLists;
import com.miverio.photogridmixer.util.StickerImageView;
import com.miverio.photogridmixer.util.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoGridActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Points at the most recently created instance, because onCreate overwrites it each time the
     * activity is created.
     */
    public static PhotoGridActivity instance;

    //to get toolbar like the photogridactivity
    Toolbar toolbar;
    TextView toolbarTitle;
    RelativeLayout centerLayout;
    RelativeLayout recyclerLayout, editOptionsLayout, textInnerLayout, optionConfirmLayout,
            cancelLayout, doneLayout, boldLayout, normalLayout, italicLayout,
            colorPickerLayout,stickersLayout,stickersTopLayout,stickersCloseLayout,stickersOkLayout,stickersBottomLayout;
    ImageView stickersCloseIcon,stickersOkIcon;
    HorizontalScrollView stickersScrollView;
    LinearLayout stickerCategoryLayout;
    GridView stickersGrid;
    //for Camera
    String savedImagePath;
    /**
     * Camera output file whose absolute path onActivityResult reads for request code 1, so it must
     * be assigned before such a result arrives.
     */
    File pendingFile;
    //for galler 4 images
    ImageView  mainPicImage, pic21Image, pic22Image, pic31Image, pic32Image, pic33Image,fivePic31Image, fivePic32Image, fivePic33Image,pic41Image, pic42Image, pic43Image, pic44Image,
            twoPic41Image, twoPic42Image, twoPic43Image, twoPic44Image;
    LinearLayout fontContainer, colorContainer;
    TextView framesLabel, textLabel, stickerLabel, doneLabel, boldLabel, normalLabel, italicLabel;
    HorizontalScrollView fontScrollView, colorScrollView;
    /**
     * Static, so the field holds the EditText of the last init call rather than one per instance.
     */
    static EditText textInput;
    /**
     * Starting color offered by ColorPickerDialog and updated on every pick; being static, the
     * last pick carries over to later instances of the activity.
     */
    static int selectedColor = Color.WHITE;
    static AssetManager assetManager;
    /**
     * textColor and textStyle are read by the done-text branch when the text bitmap is rendered,
     * so they must always hold the current panel choices even when the EditText preview was not
     * updated.
     */
    int textColor = Color.BLACK, textStyle;
    Typeface currentTypeface;
    /**
     * Created only for a single-photo collage, to center the single frame layout in its parent.
     */
    RelativeLayout.LayoutParams singleFrameParams;
    //layout clicks of bottom layou
    RelativeLayout framesClickLayout, textClickLayout, stickerClickLayout, doneClickLayout;
    //ImageViews of bottom layout
    ImageView framesIcon, textIcon, stickerIcon, doneIcon, frameImage;
    RelativeLayout singleFrameLayout,pic21Layout, pic22Layout;
    LinearLayout doubleFrameLayout, tripleFrameLayout, triple5FrameLayout, quadrupleFrameLayout, quadruple2FrameLayout,bottomLayout,textStyleLayout;
    RecyclerView frameRecycler;

    //check the panels are opened or not
    Boolean flagS=false,framesPanelOpen = true, textPanelOpen = false,stickerPanelOpen=false;
    Boolean isReady = true;
    //new Stickers
    LayoutInflater inflater;
    /**
     * Each entry is an array of sticker drawable ids. The list index is the category number used
     * by selectedCategory, by the category icon row and by AppLists.categoryIcons.
     */
    ArrayList<int[]> stickerCategories;
    /**
     * The same list object is given to GalleryAdapter, so adding or removing here changes what the
     * adapter binds. It holds stickers picked but not yet placed.
     */
    ArrayList<Bitmap> selectedStickers = new ArrayList<>();
    static ArrayList<Object> pendingObjects = new ArrayList<>();
    StickerAdapter stickerAdapter;
    RecyclerView galleryRecycler;
    LinearLayoutManager galleryLayoutManager;
    GalleryAdapter galleryAdapter;
    /**
     * selectedStickerIndex is kept at selectedStickers.size() minus one (-1 when empty) by the
     * add, remove and clear paths. selectedCategory indexes stickerCategories.
     */
    int selectedStickerIndex = -1,selectedCategory;
    //get dimensions of screen
    int screenWidth, screenHeight,pendingSelectIndex;
    DisplayMetrics displayMetrics;

    //device width
    public static int displayWidth;

    //resources for frames
    //frameResIds is referenced to a particular frame array type of image, frames of each category based upon the image count
    public int[] frameResIds;

    //declare matrix for photomovement
    public Matrix matrix1 = new Matrix();
    /**
     * The matrices are handed out in pairs to PhotoTouchListener instances: matrix1/matrix2 for
     * the first slot of every layout, matrix3/matrix4 for the second, and so on up to
     * matrix7/matrix8 for the fourth.
     */
    public Matrix matrix2 = new Matrix();
    public Matrix matrix3 = new Matrix();
    public Matrix matrix4 = new Matrix();
    public Matrix matrix5 = new Matrix();
    public Matrix matrix6 = new Matrix();
    public Matrix matrix7 = new Matrix();
    public Matrix matrix8 = new Matrix();

    //posts the delayed save
    Handler handler = new Handler();
    //integer to check the image count
    int imageCount = 0;
    /**
     * Decoded once in init and kept so that switching between the two triple or two quadruple
     * layouts reassigns the same bitmaps instead of decoding the files again.
     */
    Bitmap photoBitmap1, photoBitmap2, photoBitmap3, photoBitmap4;

    private com.miverio.photogridmixer.App.ConnectionDetector connectionChecker;
    /***************  interstitial ad   *************************/
    InterstitialAd interstitialAd;
    /**
     * Captured once in onCreate, and the done handler relies on this snapshot instead of checking
     * the connection again at save time.
     */
    private Boolean hasInternet=false;

    /**
     * Setup order matters: the ad is prepared first, the text defaults are set, and
     * stickerCategories is filled before init, which loops over that list and builds the sticker
     * grid from its first entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photogrid);
        instance = this;

        /**  the interstitial is only prepared when online and none is left from the splash screen **/
        connectionChecker=new com.miverio.photogridmixer.App.ConnectionDetector(getApplicationContext());

        hasInternet=connectionChecker.isConnectingToInternet();
        if (connectionChecker.isConnectingToInternet()) {
            // This activity's own interstitial is created only when the static one from
            // SpalshActivity is absent, so at most one of the two is a candidate to show on done.
            if (SpalshActivity.interstitialAd == null) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.save_id));
                loadAd();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Log.e(" Ad loading ", "  ========   Splashscreen  ===========   ");
                        interstitialAd = null;
                        startIntent();
                    }
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
            }
        }
            // Default color for typed text until a swatch or the color picker replaces it;
            // Color.parseColor turns the hex string into an ARGB int.
            textColor = Color.parseColor("#b1bc20");
            textStyle = Typeface.NORMAL;
            // Starts with the first font path so currentTypeface is never null when done-text
            // renders the bitmap.
            currentTypeface = Typeface.createFromAsset(getAssets(), AppLists.fontPaths[0]);//assests=font
            inflater = LayoutInflater.from(this);
            stickerCategories = new ArrayList<>();
            // Order sets category numbers 0 to 3; AppLists.categoryIcons must list icons in the
            // same order because init pairs them by index.
            stickerCategories.add(AppLists.stickerCategory1);
            stickerCategories.add(AppLists.stickerCategory2);
            stickerCategories.add(AppLists.stickerCategory3);
            stickerCategories.add(AppLists.stickerCategory4);

            // Must follow the stickerCategories setup, since init reads stickerCategories.size()
            // and stickerCategories.get(0).
            init();
            // Static field, assigned after init, so code reached during init cannot read it yet.
            assetManager = getAssets();
        }

    /**
     * Any exception from building or loading the request is printed and swallowed; the ad then
     * never reports isLoaded, and the done handler falls through to startIntent.
     */
    private void loadAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
            *
            * Initialize the editor
            *
            **/
    public void init() {
        // Sizes every panel from the screen's pixel dimensions, wires the listeners, builds the
        // sticker category row, decodes the photos for the chosen layout and sets up both
        // recyclers. It assumes onCreate has already filled stickerCategories.
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Publishes the width through the static field for code that has no access to this
        // instance.
        displayWidth = screenWidth;

        //TOOL BAR
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is shown through toolbarTitle instead of the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //to add back button on the tool bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //the navigation click on the tool bar finishes the activity
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.photogrid));
        // The toolbar's back arrow finishes the activity directly, skipping the exit dialog that
        // onBackPressed shows.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //center Layout
        centerLayout = (RelativeLayout) findViewById(R.id.lay_center);
        // Tapping the empty collage area hides the handles of every placed sticker.
        centerLayout.setOnClickListener(this);
        // Leaves one eighth of the width as margin; for a 1080 px wide screen the collage is 1080
        // - 135 = 945 px wide.
        centerLayout.getLayoutParams().width = screenWidth - (screenWidth / 8);

        //REcycler View layout
        recyclerLayout = (RelativeLayout) findViewById(R.id.lay_recycler);
        recyclerLayout.getLayoutParams().width = screenWidth;
        // The frames panel takes a quarter of the screen height, e.g. 1920 / 4 = 480 px.
        recyclerLayout.getLayoutParams().height = screenHeight / 4;

        //bottom LinearLayout
        bottomLayout = (LinearLayout) findViewById(R.id.lau_buttom);
        bottomLayout.getLayoutParams().width = screenWidth;

        //edit_OPtions layout
        editOptionsLayout = (RelativeLayout) findViewById(R.id.edit_opt_lay);
        editOptionsLayout.getLayoutParams().width = screenWidth;
        textInnerLayout = (RelativeLayout) findViewById(R.id.text_innerlay);
        // Inner text area keeps nine tenths of the width, e.g. 1080 - 108 = 972 px.
        textInnerLayout.getLayoutParams().width = screenWidth - (screenWidth / 10);
        optionConfirmLayout = (RelativeLayout) findViewById(R.id.opt_conf_lay);
        // Rows in the text panel are one twelfth of the height, e.g. 1920 / 12 = 160 px; the font
        // row and color swatches use the same unit.
        optionConfirmLayout.getLayoutParams().height = screenHeight / 12;
        cancelLayout = (RelativeLayout) findViewById(R.id.txtCancel_lay);
        cancelLayout.setOnClickListener(this);
        doneLayout = (RelativeLayout) findViewById(R.id.txtDone_lay);
        doneLayout.setOnClickListener(this);

        textStyleLayout = (LinearLayout) findViewById(R.id.opt_txt_style_lay);
        textStyleLayout.getLayoutParams().height = screenHeight / 12;

        boldLayout = (RelativeLayout) findViewById(R.id.txt_bold_lay);
        // Normal starts highlighted to match textStyle = Typeface.NORMAL set in onCreate; the
        // style handlers move the white background to the chosen button.
        boldLayout.setBackgroundColor(Color.TRANSPARENT);
        boldLayout.setOnClickListener(this);
        normalLayout = (RelativeLayout) findViewById(R.id.txt_normal_lay);
        normalLayout.setBackgroundColor(Color.WHITE);
        normalLayout.setOnClickListener(this);
        italicLayout = (RelativeLayout) findViewById(R.id.txt_italic_lay);
        italicLayout.setBackgroundColor(Color.TRANSPARENT);
        italicLayout.setOnClickListener(this);

        //Text styles over TextView
        boldLabel = (TextView) findViewById(R.id.txt_bold);
        // Label colors are the inverse of their backgrounds, so the selected style shows black on
        // white and the others white on transparent.
        boldLabel.setTextColor(getResources().getColor(R.color.white));
        normalLabel = (TextView) findViewById(R.id.txt_normal);
        normalLabel.setTextColor(getResources().getColor(R.color.black));
        italicLabel = (TextView) findViewById(R.id.txt_italic);
        italicLabel.setTextColor(getResources().getColor(R.color.white));

        //Font ScrollView
        fontScrollView = (HorizontalScrollView) findViewById(R.id.font_scrollView);
        fontContainer = (LinearLayout) findViewById(R.id.font_scrolllinear);

        //color ScrollView
        colorScrollView = (HorizontalScrollView) findViewById(R.id.color_scrollView);
        colorContainer = (LinearLayout) findViewById(R.id.color_scrolllinear);

        //color Picker LayoutS
        colorPickerLayout = (RelativeLayout) findViewById(R.id.colorPicker);
        // Square picker button sized in the same screenHeight / 12 unit as the color swatches
        // beside it.
        colorPickerLayout.getLayoutParams().width = screenHeight / 12;
        colorPickerLayout.getLayoutParams().height = screenHeight / 12;
        colorPickerLayout.setBackgroundResource(R.drawable.colorpicker);
        colorPickerLayout.setOnClickListener(this);


        textInput = (EditText) findViewById(R.id.editText);
        // Both rows are filled into the containers found just above, so those lookups must come
        // first.
        loadFonts(AppLists.fontPaths);
        loadColors(AppLists.colorCodes);

        //stickers Layout
        stickersLayout=(RelativeLayout)findViewById(R.id.stickers_lay);
        // Hidden at start; onBackPressed uses this visibility to decide between closing panels and
        // asking to exit.
        stickersLayout.setVisibility(View.GONE);
        stickersTopLayout=(RelativeLayout)findViewById(R.id.stickers_toplay);
        stickersTopLayout.getLayoutParams().height=screenHeight/10;

        stickersCloseLayout=(RelativeLayout)findViewById(R.id.stickers_closelay);
        // Close and OK cells are screenHeight / 16 wide with icons of screenHeight / 26, e.g. 120
        // px and 73 px on a 1920 px tall screen.
        stickersCloseLayout.getLayoutParams().width=screenHeight/16;
        stickersCloseLayout.setOnClickListener(this);
        stickersCloseIcon=(ImageView)findViewById(R.id.stickers_close);
        stickersCloseIcon.getLayoutParams().width=screenHeight/26;
        stickersCloseIcon.getLayoutParams().height=screenHeight/26;

        stickersOkLayout=(RelativeLayout)findViewById(R.id.stickers_oklay);
        stickersOkLayout.getLayoutParams().width=screenHeight/16;
        stickersOkLayout.setOnClickListener(this);
        stickersOkIcon=(ImageView)findViewById(R.id.stickers_ok);
        stickersOkIcon.getLayoutParams().width=screenHeight/26;
        stickersOkIcon.getLayoutParams().height=screenHeight/26;

        stickersBottomLayout=(RelativeLayout)findViewById(R.id.stickers_bottomlay);
        stickersBottomLayout.getLayoutParams().height=screenHeight/8;

        stickersScrollView=(HorizontalScrollView)findViewById(R.id.stickers_hsv);
        stickersScrollView.setVisibility(View.GONE);
        stickerCategoryLayout=(LinearLayout)findViewById(R.id.stickers_catlay);

        stickersGrid=(GridView)findViewById(R.id.stickers_grid);
        // Multiplying before dividing keeps precision: 1080 * 9 / 10 = 972 px.
        stickersGrid.getLayoutParams().width=screenWidth*9/10;
        stickersGrid.setVisibility(View.GONE);

        //adding category icons to layout
        for (int i = 0; i < stickerCategories.size(); i++) {
            // Inflated without a parent, so the layout params given to addView below decide the
            // cell size.
            View catView = inflater.inflate(R.layout.stickers_catlay, null);

            RelativeLayout catLay = (RelativeLayout) catView.findViewById(R.id.mainRel);
            ImageView catIcon = (ImageView) catView.findViewById(R.id.imageView);

            // Icons are one seventh of the width (154 px at 1080) and are disabled so taps reach
            // the listener on the whole cell.
            catIcon.getLayoutParams().height = screenWidth / 7;
            catIcon.getLayoutParams().width = screenWidth / 7;
            catIcon.setClickable(false);
            catIcon.setEnabled(false);
            RelativeLayout catPosLay = (RelativeLayout) catView.findViewById(R.id.stickers_selectlay);

            // Only the first category starts with its selection marker shown, matching
            // selectedCategory = 0 set after the loop.
            if (i == 0)
                catPosLay.setVisibility(View.VISIBLE);
            else
                catPosLay.setVisibility(View.GONE);

            // Inner cell is screenWidth / 6 square (180 px at 1080) and centered in the outer
            // cell.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 6,
                    screenWidth / 6);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            catLay.setLayoutParams(params);
            // A border drawable is set first and Glide then loads the category icon; categoryIcons
            // needs at least as many entries as stickerCategories.
            catIcon.setImageResource(R.drawable.border1);

            Glide.with(getApplicationContext()).load(Integer.valueOf(AppLists.categoryIcons[i])).into(catIcon);

            // Outer cell is a fifth plus a thirtieth of the width, e.g. 216 + 36 = 252 px at 1080.
            RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams((screenWidth / 5) + (screenWidth / 30),
                    (screenWidth / 5) + (screenWidth / 30));
            stickerCategoryLayout.addView(catView, layParams);
            setCategoryClickListener(catView, i);
        }
        stickersScrollView.setVisibility(View.VISIBLE);
        selectedCategory = 0;

        // Walks root, then child 0, then child 1 of each inflated stickers_catlay view to reach
        // the marker. This relies on that layout's child order, and it reapplies the markers from
        // selectedCategory.
        for (int i = 0; i < stickerCategoryLayout.getChildCount(); i++) {
            RelativeLayout lay = ((RelativeLayout) (((RelativeLayout) stickerCategoryLayout.getChildAt(i)).getChildAt(0)));
            RelativeLayout selectionMarker = (RelativeLayout) lay.getChildAt(1);

            if (i == selectedCategory)
                selectionMarker.setVisibility(View.VISIBLE);
            else
                selectionMarker.setVisibility(View.GONE);
        }
        // The grid starts on category 0; setCategoryClickListener later swaps the array through
        // updateStickers.
        stickerAdapter = new StickerAdapter(stickerCategories.get(0), getApplicationContext(), screenWidth, screenHeight);
        stickersGrid.setAdapter(stickerAdapter);
        stickersGrid.setVisibility(View.VISIBLE);

        //clicked stickers
        stickersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bitmap decodedSrc = null;

                try {
                    // position indexes the array of the current category, which must be the same
                    // array the StickerAdapter is showing.
                    decodedSrc = BitmapFactory.decodeResource(getResources(), stickerCategories.get(selectedCategory)[position]);
                } catch (OutOfMemoryError e) {
                    Log.e("TAG", "OOM");

                    try {
                        decodedSrc = BitmapFactory.decodeResource(getResources(), stickerCategories.get(selectedCategory)[position], options(2));
                    } catch (OutOfMemoryError | Exception e2) {
                        decodedSrc = BitmapFactory.decodeResource(getResources(), stickerCategories.get(selectedCategory)[position], options(4));
                    }


                } catch (Exception e3) {
                    Log.e("TAG", "Exception");

                    try {
                        decodedSrc = BitmapFactory.decodeResource(getResources(), stickerCategories.get(selectedCategory)[position], options(2));
                    } catch (OutOfMemoryError | Exception e4) {
                        decodedSrc = BitmapFactory.decodeResource(getResources(), stickerCategories.get(selectedCategory)[position], options(4));
                    }
                }

                // decodeResource gives null when the resource cannot be decoded, in which case
                // nothing is added and the list is unchanged.
                if (decodedSrc != null) {
                    selectedStickers.add(decodedSrc);
                    selectedStickerIndex++;
                    // The adapter already holds this list object, so updateItems only scrolls to
                    // the newest sticker and refreshes.
                    galleryAdapter.updateItems(selectedStickers);
                    if (selectedStickers.size() > 0)
                        stickersBottomLayout.setVisibility(View.VISIBLE);
                    else
                        stickersBottomLayout.setVisibility(View.GONE);
                }
            }
        });

        // All four bottom tabs route to the activity's onClick switch.
        doneClickLayout = (RelativeLayout) findViewById(R.id.lay_done_click);
        framesClickLayout = (RelativeLayout) findViewById(R.id.lay_frames_click);
        framesClickLayout.setOnClickListener(this);
        textClickLayout = (RelativeLayout) findViewById(R.id.lay_text_click);
        textClickLayout.setOnClickListener(this);
        stickerClickLayout = (RelativeLayout) findViewById(R.id.lay_sticker_click);
        stickerClickLayout.setOnClickListener(this);
        doneClickLayout.setOnClickListener(this);

        //bottom icons and labels
        framesIcon = (ImageView) findViewById(R.id.image_frames);
        textIcon = (ImageView) findViewById(R.id.image_text);
        stickerIcon = (ImageView) findViewById(R.id.image_sticker);
        doneIcon = (ImageView) findViewById(R.id.image_done);

        framesLabel = (TextView) findViewById(R.id.textview_frames);
        textLabel = (TextView) findViewById(R.id.textview_text);
        stickerLabel = (TextView) findViewById(R.id.textview_sticker);
        doneLabel = (TextView) findViewById(R.id.textview_done);

        //displays the selected frame
        frameImage = (ImageView) findViewById(R.id.image_frame);

        //SingleFrame Layout
        singleFrameLayout = (RelativeLayout) findViewById(R.id.lay_singleFrame);

        //DoubleFrame Layout and frames
        doubleFrameLayout = (LinearLayout) findViewById(R.id.lay_doubleFrame);

        //TripleFrame Layout n frames
        tripleFrameLayout = (LinearLayout) findViewById(R.id.lay_tripleFrame);
        //Triple 5 Frame Layout and frames
        triple5FrameLayout = (LinearLayout) findViewById(R.id.lay_triple5Frame);

        //QuadrupleFrame Layout layouts and photos
        quadrupleFrameLayout = (LinearLayout) findViewById(R.id.lay_quadrupleFrame);
        quadruple2FrameLayout = (LinearLayout) findViewById(R.id.ay_quadruple2Frame);

        // These two wrappers of the double layout are the views whose weights setPhotoWeights
        // replaces.
        pic21Layout = (RelativeLayout) findViewById(R.id.lay_lay_pic21);
        pic22Layout = (RelativeLayout) findViewById(R.id.lay_lay_pic22);

        //recyclerFrames
        frameRecycler = (RecyclerView) findViewById(R.id.recyelrview);

        //ImageView for camera methods and gallery methods
        mainPicImage = (ImageView) findViewById(R.id.image_galleryPic);
        pic21Image = (ImageView) findViewById(R.id.image_galleryPic21);
        pic22Image = (ImageView) findViewById(R.id.image_galleryPic22);

        pic31Image = (ImageView) findViewById(R.id.image_galleryPic31);
        pic32Image = (ImageView) findViewById(R.id.image_galleryPic32);
        pic33Image = (ImageView) findViewById(R.id.image_galleryPic33);

        fivePic31Image = (ImageView) findViewById(R.id.image_5galleryPic31);
        fivePic32Image = (ImageView) findViewById(R.id.image_5galleryPic32);
        fivePic33Image = (ImageView) findViewById(R.id.image_5galleryPic33);

        pic41Image = (ImageView) findViewById(R.id.image_galleryPic41);
        pic42Image = (ImageView) findViewById(R.id.image_galleryPic42);
        pic43Image = (ImageView) findViewById(R.id.image_galleryPic43);
        pic44Image = (ImageView) findViewById(R.id.image_galleryPic44);

        twoPic41Image = (ImageView) findViewById(R.id.image_2galleryPic41);
        twoPic42Image = (ImageView) findViewById(R.id.image_2galleryPic42);
        twoPic43Image = (ImageView) findViewById(R.id.image_2galleryPic43);
        twoPic44Image = (ImageView) findViewById(R.id.image_2galleryPic44);

        // The single photo and the first photo of each multi-photo layout all receive matrix1 and
        // matrix2, so those listeners work on shared Matrix objects; the other slots follow the
        // same scheme.
        mainPicImage.setOnTouchListener(new PhotoTouchListener(matrix1, matrix2));
        pic21Image.setOnTouchListener(new PhotoTouchListener(matrix1, matrix2));
        pic22Image.setOnTouchListener(new PhotoTouchListener(matrix3, matrix4));

        pic31Image.setOnTouchListener(new PhotoTouchListener(matrix1, matrix2));
        pic32Image.setOnTouchListener(new PhotoTouchListener(matrix3, matrix4));
        pic33Image.setOnTouchListener(new PhotoTouchListener(matrix5, matrix6));

        fivePic31Image.setOnTouchListener(new PhotoTouchListener(matrix1, matrix2));
        fivePic32Image.setOnTouchListener(new PhotoTouchListener(matrix3, matrix4));
        fivePic33Image.setOnTouchListener(new PhotoTouchListener(matrix5, matrix6));

        pic41Image.setOnTouchListener(new PhotoTouchListener(matrix1, matrix2));
        pic42Image.setOnTouchListener(new PhotoTouchListener(matrix3, matrix4));
        pic43Image.setOnTouchListener(new PhotoTouchListener(matrix5, matrix6));
        pic44Image.setOnTouchListener(new PhotoTouchListener(matrix7, matrix8));

        twoPic41Image.setOnTouchListener(new PhotoTouchListener(matrix1, matrix2));
        twoPic42Image.setOnTouchListener(new PhotoTouchListener(matrix3, matrix4));
        twoPic43Image.setOnTouchListener(new PhotoTouchListener(matrix5, matrix6));
        twoPic44Image.setOnTouchListener(new PhotoTouchListener(matrix7, matrix8));


         // The image count comes from the launching intent and picks the frame set.
         // AppLists.selectedPaths must hold at least that many paths. Any count other than 1 to 4
         // leaves frameResIds null, and the ThumbnailAdapter below then receives null.
         imageCount = getIntent().getIntExtra("sizeOfArrayList", 0);
        //Display frames according to the imageCount
        if (imageCount == 1) {
            // Only the single-photo layout is shown; the other five are hidden so exactly one grid
            // is visible. The later branches follow the same pattern.
            frameResIds = AppLists.singleFrames;
            frameImage.setImageResource(frameResIds[0]);
            singleFrameLayout.setVisibility(View.VISIBLE);
            doubleFrameLayout.setVisibility(View.GONE);
            tripleFrameLayout.setVisibility(View.GONE);
            triple5FrameLayout.setVisibility(View.GONE);
            quadrupleFrameLayout.setVisibility(View.GONE);
            quadruple2FrameLayout.setVisibility(View.GONE);
            //center the single frame
            singleFrameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Centering is added only for the single frame, which is wrap-content sized.
            singleFrameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            singleFrameLayout.setLayoutParams(singleFrameParams);

            // Photos are decoded at a reduced sample size (see CustomGaleryAct.decodeSampledBitmap),
            // which returns null for an unreadable path, in which case the slot shows
            // nothing.
            photoBitmap1 = CustomGaleryAct.decodeSampledBitmap(new File(AppLists.selectedPaths.get(0)));
            mainPicImage.setImageBitmap(photoBitmap1);//singlePhoto
        }
        else if (imageCount == 2) {
            // Two-photo collage starts with the first double frame and equal weights from the
            // layout file.
            frameResIds = AppLists.doubleFrames;
            frameImage.setImageResource(frameResIds[0]);
            singleFrameLayout.setVisibility(View.GONE);
            doubleFrameLayout.setVisibility(View.VISIBLE);
            tripleFrameLayout.setVisibility(View.GONE);
            triple5FrameLayout.setVisibility(View.GONE);
            quadrupleFrameLayout.setVisibility(View.GONE);
            quadruple2FrameLayout.setVisibility(View.GONE);

            photoBitmap1 = CustomGaleryAct.decodeSampledBitmap(new File(AppLists.selectedPaths.get(0)));
            photoBitmap2 = CustomGaleryAct.decodeSampledBitmap(new File(AppLists.selectedPaths.get(1)));
            pic21Image.setImageBitmap(photoBitmap1);
            pic22Image.setImageBitmap(photoBitmap2);
        }
        else if (imageCount == 3) {
            // Starts on the standard triple layout; the alternative triple5 layout is only reached
            // through the thumbnail at position 4.
            frameResIds = AppLists.tripleFrames;
            frameImage.setImageResource(frameResIds[0]);
            singleFrameLayout.setVisibility(View.GONE);
            doubleFrameLayout.setVisibility(View.GONE);
            tripleFrameLayout.setVisibility(View.VISIBLE);
            triple5FrameLayout.setVisibility(View.GONE);
            quadrupleFrameLayout.setVisibility(View.GONE);
            quadruple2FrameLayout.setVisibility(View.GONE);

            photoBitmap1 = CustomGaleryAct.decodeSampledBitmap(new File(AppLists.selectedPaths.get(0)));
            photoBitmap2 = CustomGaleryAct.decodeSampledBitmap(new File(AppLists.selectedPaths.get(1)));
            photoBitmap3 = CustomGaleryAct.decodeSampledBitmap(new File(AppLists.selectedPaths.get(2)));
            pic31Image.setImageBitmap(photoBitmap1);
            pic32Image.setImageBitmap(photoBitmap2);
            pic33Image.setImageBitmap(photoBitmap3);
        }
        else if (imageCount == 4) {
            // Starts on the standard quadruple layout; the alternative is reached through the
            // thumbnail at position 1.
            frameResIds = AppLists.quadrupleFrames;
            frameImage.setImageResource(frameResIds[0]);
            singleFrameLayout.setVisibility(View.GONE);
            doubleFrameLayout.setVisibility(View.GONE);
            tripleFrameLayout.setVisibility(View.GONE);
            triple5FrameLayout.setVisibility(View.GONE);
            quadrupleFrameLayout.setVisibility(View.VISIBLE);
            quadruple2FrameLayout.setVisibility(View.GONE);

            photoBitmap1 = CustomGaleryAct.decodeSampledBitmap(new File(AppLists.selectedPaths.get(0)));
            photoBitmap2 = CustomGaleryAct.decodeSampledBitmap(new File(AppLists.selectedPaths.get(1)));
            photoBitmap3 = CustomGaleryAct.decodeSampledBitmap(new File(AppLists.selectedPaths.get(2)));
            photoBitmap4 = CustomGaleryAct.decodeSampledBitmap(new File(AppLists.selectedPaths.get(3)));
            pic41Image.setImageBitmap(photoBitmap1);
            pic42Image.setImageBitmap(photoBitmap2);
            pic43Image.setImageBitmap(photoBitmap3);
            pic44Image.setImageBitmap(photoBitmap4);
        }
        // Frames tab at full alpha (255 and 1.0), the other tabs dimmed (150 and 0.5), matching
        // framesPanelOpen = true.
        highlightTabs(255, 150, 150, 150, 1.0f, 0.5f, 0.5f, 0.5f);

        //RecyclerView Start
        frameRecycler.setHasFixedSize(true);
        // One row scrolling horizontally, so the thumbnails form a strip.
        StaggeredGridLayoutManager horizontalLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        frameRecycler.setLayoutManager(horizontalLayoutManager);

        // A frameResIds left null by an imageCount outside 1 to 4 is passed through to the adapter
        // as is.
        frameRecycler.setAdapter(new ThumbnailAdapter(getApplicationContext(), frameResIds, screenWidth, screenHeight));

        frameRecycler.addOnItemTouchListener(
                new RecyclerTouchListener(PhotoGridActivity.this, frameRecycler, new RecyclerTouchListener.OnItemClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        // Any thumbnail swaps the overlay drawable; the branches below then adjust
                        // the photo layout to fit that frame.
                        frameImage.setImageResource(frameResIds[position]);
                        frameImage.setVisibility(View.VISIBLE);

                        // Weights are reset to 1:1 first so a previous position's weights do not
                        // linger. Position 2 then gives 0.85 and 1.115, splitting leftover space
                        // about 43 to 57. Position 5 gives 1.2 and 0.8, a 60 to 40 split.
                        if (imageCount == 2) {
                            setPhotoWeights(1f, 1f);

                            if (position == 2)
                                setPhotoWeights(0.85f, 1.115f);
                            if (position == 5)
                                setPhotoWeights(1.2f, 0.8f);
                        }

                        // For three photos, position 4 moves the kept bitmaps into the triple5
                        // views. Every other position moves them back into the standard triple
                        // views, so the two layouts never show at once.
                        if (imageCount == 3) {
                            if (position == 4) {
                                singleFrameLayout.setVisibility(View.GONE);
                                doubleFrameLayout.setVisibility(View.GONE);
                                tripleFrameLayout.setVisibility(View.GONE);
                                triple5FrameLayout.setVisibility(View.VISIBLE);
                                quadrupleFrameLayout.setVisibility(View.GONE);
                                quadruple2FrameLayout.setVisibility(View.GONE);

                                fivePic31Image.setImageBitmap(photoBitmap1);
                                fivePic32Image.setImageBitmap(photoBitmap2);
                                fivePic33Image.setImageBitmap(photoBitmap3);
                            } else {
                                singleFrameLayout.setVisibility(View.GONE);
                                doubleFrameLayout.setVisibility(View.GONE);
                                tripleFrameLayout.setVisibility(View.VISIBLE);
                                triple5FrameLayout.setVisibility(View.GONE);
                                quadrupleFrameLayout.setVisibility(View.GONE);
                                quadruple2FrameLayout.setVisibility(View.GONE);

                                pic31Image.setImageBitmap(photoBitmap1);
                                pic32Image.setImageBitmap(photoBitmap2);
                                pic33Image.setImageBitmap(photoBitmap3);

                            }
                        }

                        // Same switch for four photos: position 1 uses the second quadruple
                        // layout, any other position the standard one, reusing the decoded
                        // bitmaps.
                        if (imageCount == 4) {
                            if (position == 1) {
                                singleFrameLayout.setVisibility(View.GONE);
                                doubleFrameLayout.setVisibility(View.GONE);
                                tripleFrameLayout.setVisibility(View.GONE);
                                triple5FrameLayout.setVisibility(View.GONE);
                                quadrupleFrameLayout.setVisibility(View.GONE);
                                quadruple2FrameLayout.setVisibility(View.VISIBLE);

                                twoPic41Image.setImageBitmap(photoBitmap1);
                                twoPic42Image.setImageBitmap(photoBitmap2);
                                twoPic43Image.setImageBitmap(photoBitmap3);
                                twoPic44Image.setImageBitmap(photoBitmap4);
                            } else {
                                singleFrameLayout.setVisibility(View.GONE);
                                doubleFrameLayout.setVisibility(View.GONE);
                                tripleFrameLayout.setVisibility(View.GONE);
                                triple5FrameLayout.setVisibility(View.GONE);
                                quadrupleFrameLayout.setVisibility(View.VISIBLE);
                                quadruple2FrameLayout.setVisibility(View.GONE);

                                pic41Image.setImageBitmap(photoBitmap1);
                                pic42Image.setImageBitmap(photoBitmap2);
                                pic43Image.setImageBitmap(photoBitmap3);
                                pic44Image.setImageBitmap(photoBitmap4);
                            }
                        }

                    }

                    // Long presses on thumbnails do nothing.
                    @Override
                    public void onLongClick(View view, int position) {
                     }
                }));
        galleryRecycler = (RecyclerView) findViewById(R.id.galleryRecyclerView);
        galleryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        galleryRecycler.setLayoutManager(galleryLayoutManager);
        // Shares the selectedStickers list, so the picked-stickers strip always mirrors that list.
        galleryAdapter = new GalleryAdapter(selectedStickers);
        galleryRecycler.setAdapter(galleryAdapter);

    }

    /*
    *
    * Click events according to layout clicks
    *
    * */
    @Override
    public void onClick(View v) {
        // Every case that changes a panel updates the three flags, the tab highlighting and
        // viewLayouts together, so the bottom bar and the visible panel stay consistent.
        switch (v.getId()) {
            case R.id.lay_center:
                // Taps on the collage only hide sticker handles; panels stay as they are.
                hideStickerControls();
                break;
            case R.id.lay_frames_click:
                hideStickerControls();
                // Toggles the frames panel. Opening shows the frames recycler and closes the text
                // panel; closing hides all three panels and dims every tab.
                if (!framesPanelOpen) {
                    highlightTabs(255, 150, 150, 150, 1.0f, 0.5f, 0.5f, 0.5f);
                    framesPanelOpen = true;
                    textPanelOpen = false;
                    viewLayouts(View.VISIBLE,View.GONE,View.GONE);
                } else {
                    highlightTabs(150, 150, 150, 150, 0.5f, 0.5f, 0.5f, 0.5f);
                    framesPanelOpen = false;
                    textPanelOpen = false;
                    viewLayouts(View.GONE,View.GONE,View.GONE);

                }
                break;
            case R.id.lay_text_click:
                hideStickerControls();
                if (!textPanelOpen) {
                    highlightTabs(150, 255, 150, 150, 0.5f, 1.0f, 0.5f, 0.5f);
                    textPanelOpen = true;
                    framesPanelOpen = false;
                    // AppLists.textMode is set only when the text panel opens; closing it here
                    // leaves the flag as it is.
                    AppLists.textMode=true;
                    viewLayouts(View.GONE,View.VISIBLE,View.GONE);
                } else {
                    highlightTabs(150, 150, 150, 150, 0.5f, 0.5f, 0.5f, 0.5f);
                    textPanelOpen = false;
                    framesPanelOpen = false;
                    viewLayouts(View.GONE,View.GONE,View.GONE);
                }
                break;
            case R.id.lay_sticker_click:
                hideStickerControls();
                // Pending sticker picks are discarded on every tap of this tab, whether it opens
                // or closes the panel.
                selectedStickers.clear();
                selectedStickerIndex = -1;
                galleryAdapter.notifyDataSetChanged();
                stickersBottomLayout.setVisibility(View.GONE);
                if (!stickerPanelOpen) {
                    highlightTabs(150, 150, 255, 150, 0.5f, 0.5f, 1.0f, 0.5f);
                    stickerPanelOpen = true;
                    textPanelOpen = false;
                    framesPanelOpen = false;
                    viewLayouts(View.GONE,View.GONE,View.VISIBLE);
                } else {
                    highlightTabs(150, 150, 150, 150, 0.5f, 0.5f, 0.5f, 0.5f);
                    stickerPanelOpen = false;
                    textPanelOpen = false;
                    framesPanelOpen = false;
                    viewLayouts(View.GONE,View.GONE,View.GONE);

                }
                break;
            case R.id.lay_done_click:
                // Handles are hidden and all panels closed before capture so they do not appear in
                // the saved image.
                hideStickerControls();
                stickerPanelOpen = false;
                textPanelOpen = false;
                framesPanelOpen = false;
                highlightTabs(150, 150, 150, 255, 0.5f, 0.5f, 0.5f, 1.0f);
                viewLayouts(View.GONE,View.GONE,View.GONE);

                // The capture is posted 250 ms later on the main thread, so the hidden handles and
                // closed panels have been processed before the drawing cache is taken.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Output goes to a "Grid" folder under the external storage root;
                        // saveImage reports the failure if the folder or file cannot be written.
                        String root = Environment.getExternalStorageDirectory().toString();
                        File myDir = new File(root + "/Grid");

                        if (!myDir.exists()) {
                            myDir.mkdir();
                        }
                        // The millisecond timestamp gives each save its own name, e.g. "Image" +
                        // 1700000000000 + ".png".
                        String nameOfFile = "Image" + System.currentTimeMillis() + ".png";
                        File file = new File(myDir.getAbsolutePath(), nameOfFile);

                        savedImagePath = saveImage(file);
                        // A failed save stops here, so neither an ad nor the share screen appears.
                        if (savedImagePath == null) {
                            return;
                        }
                        /** prefer the interstitial loaded by the splash screen **/
                        if (hasInternet) {
                            if (SpalshActivity.interstitialAd != null && SpalshActivity.interstitialAd.isLoaded()) {
                                SpalshActivity.interstitialAd.show();
                                // The listener is attached right after show; when the ad closes it
                                // clears the static ad and opens the share screen.
                                SpalshActivity.interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Log.e(" Ad loading ", "  ========   Splashscreen  ===========   ");
                                        SpalshActivity.interstitialAd = null;
                                        startIntent();
                                    }
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }
                                });
                            }

                            /**
                             * otherwise show this activity's own interstitial
                             **/
                            else if (interstitialAd != null && interstitialAd.isLoaded()) {
                                // This path relies on the AdListener set in onCreate, whose
                                // onAdClosed calls startIntent.
                                interstitialAd.show();
                            } else
                                startIntent();
                        }
                        else
                            startIntent();

                    }
                }, 250);
                break;
            case R.id.colorPicker:
                // Opens the color picker seeded with the last picked color.
                showDialog();
                break;

            case R.id.txtCancel_lay:
                // Cancel closes every panel but keeps the typed text, so reopening the text panel
                // shows it again.
                highlightTabs(150, 150, 150, 150, 0.5f, 0.5f, 0.5f, 0.5f);
                textPanelOpen = false;
                framesPanelOpen = false;
                stickerPanelOpen=false;
                viewLayouts(View.GONE,View.GONE,View.GONE);
                break;

            case R.id.txtDone_lay:
                // Empty text only shows a toast and leaves the panel open.
                if (textInput.getText().toString().length() != 0) {
                    // The text is drawn in the chosen style, as the field previews it, with no
                    // letter spacing.
                    Bitmap textBitmap = textAsBitmap(textInput.getText().toString(),
                            150f, textColor, Typeface.create(currentTypeface, textStyle), 0);
                    // Stores the text length in AppLists alongside creating the sticker view.
                    AppLists.textLength = textInput.getText().toString().length();
                    // The text bitmap becomes a movable sticker added on top of the collage, like
                    // the picture stickers.
                    StickerImageView iv_sticker = new StickerImageView(PhotoGridActivity.this,
                            80);
                    iv_sticker.setImageBitmap(textBitmap);
                    centerLayout.addView(iv_sticker);

                    editOptionsLayout.setVisibility(View.GONE);
                    textPanelOpen = false;
                    framesPanelOpen = false;
                    stickerPanelOpen=false;
                    viewLayouts(View.GONE,View.GONE,View.GONE);
                    highlightTabs(150, 150, 150, 150, 0.5f, 0.5f, 0.5f, 0.5f);
                } else
                    Toast.makeText(getApplicationContext(), "please enter text ", Toast.LENGTH_SHORT).show();
                // The keyboard is hidden in both branches, including when the text was empty.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editOptionsLayout.getWindowToken(), 0);
                break;
            case R.id.txt_bold_lay:
                // textStyle is always stored for the final render, but the EditText preview
                // changes only when it already holds text. The italic and normal cases follow the
                // same rule.
                textStyle = Typeface.BOLD;
                boldLayout.setBackgroundColor(getResources().getColor(R.color.white));
                normalLayout.setBackgroundColor(Color.TRANSPARENT);
                italicLayout.setBackgroundColor(Color.TRANSPARENT);
                boldLabel.setTextColor(getResources().getColor(R.color.black));
                normalLabel.setTextColor(getResources().getColor(R.color.white));
                italicLabel.setTextColor(getResources().getColor(R.color.white));
                if (textInput.getText().toString().length() > 0)
                    textInput.setTypeface(currentTypeface, textStyle);
                break;
            case R.id.txt_italic_lay:
                textStyle = Typeface.ITALIC;
                boldLayout.setBackgroundColor(Color.TRANSPARENT);
                normalLayout.setBackgroundColor(Color.TRANSPARENT);
                italicLayout.setBackgroundColor(getResources().getColor(R.color.white));
                boldLabel.setTextColor(getResources().getColor(R.color.white));
                normalLabel.setTextColor(getResources().getColor(R.color.white));
                italicLabel.setTextColor(getResources().getColor(R.color.black));
                if (textInput.getText().toString().length() > 0)
                    textInput.setTypeface(currentTypeface, textStyle);
                break;
            case R.id.txt_normal_lay:
                textStyle = Typeface.NORMAL;
                boldLayout.setBackgroundColor(Color.TRANSPARENT);
                normalLayout.setBackgroundColor(getResources().getColor(R.color.white));
                italicLayout.setBackgroundColor(Color.TRANSPARENT);
                boldLabel.setTextColor(getResources().getColor(R.color.white));
                normalLabel.setTextColor(getResources().getColor(R.color.black));
                italicLabel.setTextColor(getResources().getColor(R.color.white));
                if (textInput.getText().toString().length() > 0)
                    textInput.setTypeface(currentTypeface, textStyle);
                break;
            case R.id.stickers_closelay:
                // Closing keeps selectedStickers; it is cleared the next time the sticker tab is
                // tapped.
                textPanelOpen = false;
                framesPanelOpen = false;
                stickerPanelOpen=false;
                highlightTabs(150, 150, 150, 150, 0.5f, 0.5f, 0.5f, 0.5f);
                viewLayouts(View.GONE,View.GONE,View.GONE);
                break;
            case R.id.stickers_oklay:
                // Every picked bitmap becomes its own sticker view on the collage. The list is not
                // cleared here; the next sticker-tab tap clears it.
                for (int i=0;i<selectedStickers.size();i++) {
                    Bitmap stickerBitmap = selectedStickers.get(i);
                    StickerImageView iv_sticker = new StickerImageView(PhotoGridActivity.this);
                    iv_sticker.setImageBitmap(stickerBitmap);
                    centerLayout.addView(iv_sticker);
                }
                viewLayouts(View.GONE,View.GONE,View.GONE);
                textPanelOpen = false;
                framesPanelOpen = false;
                stickerPanelOpen=false;
                highlightTabs(150, 150, 150, 150, 0.5f, 0.5f, 0.5f, 0.5f);
                break;
        }
    }

    /*
    *
    * Highlight the items on bottom layout
    *
    ***/
    public void highlightTabs(int framesAlpha, int textAlpha, int stickerAlpha, int doneAlpha, float framesLabelAlpha, float textLabelAlpha, float stickerLabelAlpha, float doneLabelAlpha) {
        // Icons take an int alpha from 0 to 255 and labels a float from 0 to 1; callers pass 255
        // and 1.0 for the active tab and 150 and 0.5 for the rest.
        framesIcon.setAlpha(framesAlpha);
        textIcon.setAlpha(textAlpha);
        stickerIcon.setAlpha(stickerAlpha);
        doneIcon.setAlpha(doneAlpha);

        framesLabel.setAlpha(framesLabelAlpha);
        textLabel.setAlpha(textLabelAlpha);
        stickerLabel.setAlpha(stickerLabelAlpha);
        doneLabel.setAlpha(doneLabelAlpha);
    }

    /*
    *
    * hide the controls of all stickers
    *
    **/
    public void hideStickerControls() {
        // Only children that are StickerView instances are touched; the frame and photo layouts in
        // the same parent are skipped.
        for (int i = 0; i < centerLayout.getChildCount(); i++) {
            if (centerLayout.getChildAt(i) instanceof StickerView) {
                StickerView sticker = (StickerView) centerLayout.getChildAt(i);
                sticker.setControlItemsHidden(true);
            }
        }
    }

    /* COLORS CLICKLISTENER */
    private void setColorClickListener(View view, final int index) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index points into AppLists.colorCodes, the same array loadColors drew the
                // swatches from, so each swatch sets its own color.
                textColor = Color.parseColor(AppLists.colorCodes[index]);
                textInput.setTextColor(textColor);
            }
        });
    }


    /* FONTS CLICKLISTENER */
    private void setFontClickListener(View view, final int index) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With empty text the tap is ignored and currentTypeface keeps the previous font,
                // which is the one used at render time.
                if (textInput.getText().toString().length() != 0) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), AppLists.fontPaths[index]);
                    textInput.setTypeface(currentTypeface, textStyle);
                }
            }
        });
    }

    /* CATEGORIES CLICKLISTENER */
    private void setCategoryClickListener(View view, final int category) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current category does nothing. Otherwise the marker moves and the
                // grid switches arrays, while stickers already picked from other categories stay
                // in selectedStickers.
                if (category != selectedCategory) {
                    selectedCategory = category;

                    for (int i = 0; i < stickerCategoryLayout.getChildCount(); i++) {
                        RelativeLayout select = (RelativeLayout) ((RelativeLayout) ((RelativeLayout) stickerCategoryLayout.getChildAt(i)).getChildAt(0)).getChildAt(1);
                        if (i == selectedCategory)
                            select.setVisibility(View.VISIBLE);

                        else
                            select.setVisibility(View.GONE);
                    }
                    stickerAdapter.updateStickers(stickerCategories.get(selectedCategory));
                }
            }
        });
    }

//color Palete
    private void showDialog() {


        // The single-argument callback updates the stored color, the render color and the preview
        // together.
        new ColorPickerDialog(this, selectedColor, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                selectedColor = color;
                textColor = selectedColor;
                textInput.setTextColor(selectedColor);
            }

            @Override
            public void onColorSelected(int i, Boolean aBoolean) {

            }

        }).show();
    }

    /*
    * load font previews
    **/
    void loadFonts(String[] fonts) {
        // Clearing first makes a repeated call rebuild the row instead of appending to it.
        fontContainer.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < fonts.length; i++) {
            View view = inflater.inflate(R.layout.font_gallery, null);
            RelativeLayout mainRelative = (RelativeLayout) view.findViewById(R.id.mainRelative);
            // Font cells are wrap-content wide and screenHeight / 12 tall, with fixed pixel
            // margins.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, screenHeight / 12);
            params.setMargins(10, 3, 10, 3);
            mainRelative.setLayoutParams(params);
            TextView text_font = (TextView) view.findViewById(R.id.font_TextView);
            // Each cell previews "ABC" in its font; the cell index is the index into the fonts
            // array used by setFontClickListener.
            text_font.setText("ABC");
            text_font.setTextSize(15.0f);
            text_font.setTextColor(getResources().getColor(R.color.black));
            text_font.setTypeface(Typeface.createFromAsset(getAssets(), fonts[i]));
            mainRelative.setBackgroundColor(Color.TRANSPARENT);
            // The listener goes on the inflated root, so taps anywhere in the cell select the
            // font.
            setFontClickListener(view, i);

            fontContainer.addView(view);
        }
    }

    //loading colors
    void loadColors(String[] colors) {
        colorContainer.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < colors.length; i++) {
            View view = inflater.inflate(R.layout.font_gallery, null);
            RelativeLayout mainRelative = (RelativeLayout) view.findViewById(R.id.mainRelative);
            // Color swatches are squares of screenHeight / 12, e.g. 160 px on a 1920 px tall
            // screen.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (screenHeight / 12), (screenHeight / 12));
            params.setMargins(3, 3, 3, 3);
            mainRelative.setLayoutParams(params);
            TextView text_font = (TextView) view.findViewById(R.id.font_TextView);
            // The text view is hidden so the cell shows only its background color.
            text_font.setVisibility(View.GONE);
            mainRelative.setBackgroundColor(Color.parseColor(colors[i]));
            // Here the listener goes on mainRelative, the view that carries the color.
            setColorClickListener(mainRelative, i);
            colorContainer.addView(view);
        }
    }



    /*
    *
    * exit confirmation dialog
    **/
    public void showExitDialog() {
        // Item order decides the reply: index 0 is "Yes" and finishes the activity, index 1 is
        // "No" and dismisses the dialog.
        final ArrayList<String> stringArrayList =
                new ArrayList<>();
        stringArrayList.add("Yes");
        stringArrayList.add("No");

        String[] strings = stringArrayList.toArray(new String[stringArrayList.size()]);

        AlertDialog.Builder alertDialog;

        // From Lollipop on, the builder uses the platform's Material alert dialog theme.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        }
        else{
            alertDialog = new AlertDialog.Builder(this);
        }

        alertDialog.setTitle("Confirm to Exit ?");
        alertDialog.setItems(strings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0)
                {
                    finish();
                }
                else if (which==1 && dialog!=null)
                    dialog.dismiss();


            }

        });
        alertDialog.create().show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the panels only while the sticker panel is visible. With the frames or text
        // panel open, or none, it asks whether to exit.
        if(stickersLayout.getVisibility()==View.VISIBLE){
            highlightTabs(150, 150, 150, 150, 0.5f, 0.5f, 0.5f, 0.5f);
            textPanelOpen = false;
            framesPanelOpen = false;
            stickerPanelOpen=false;
            viewLayouts(View.GONE,View.GONE,View.GONE);


        }
        else {
            showExitDialog();
        }
    }

    /* GALLERY ADAPTER FOR STICKERS*/
    class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

        /**
         * Starts as the activity's selectedStickers list, and updateItems is always passed that
         * same list.
         */
        ArrayList<Bitmap> items;

        GalleryAdapter(ArrayList<Bitmap> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final GalleryViewHolder galleryViewHolder, final int position) {

            // Item cell is screenWidth / 5 square with screenWidth / 36 margins, e.g. 216 px and
            // 30 px at 1080. The thumbnail is screenWidth / 8 (135 px) and the remove button
            // screenWidth / 18 (60 px).
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(screenWidth / 5,
                    screenWidth / 5);
            itemParams.setMargins(screenWidth / 36, screenWidth / 36, screenWidth / 36, screenWidth / 36);
            itemParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            galleryViewHolder.itemLayout.setLayoutParams(itemParams);

            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(screenWidth / 8,
                    screenWidth / 8);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            galleryViewHolder.albumImage.setLayoutParams(iconParams);

            galleryViewHolder.cancelButton.getLayoutParams().width = screenWidth / 18;
            galleryViewHolder.cancelButton.getLayoutParams().height = screenWidth / 18;

            galleryViewHolder.albumImage.setImageBitmap(items.get(position));
            galleryViewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time from the shared list and keeps
                    // selectedStickerIndex one below the new size.
                    selectedStickers.remove(position);
                    selectedStickerIndex--;
                    galleryAdapter.updateItems(selectedStickers);
                    if (selectedStickers.size() > 0)
                        stickersBottomLayout.setVisibility(View.VISIBLE);
                    else
                        stickersBottomLayout.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with the parent but not attached, so RecyclerView manages the child.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selstickers_gal, viewGroup, false);
            return new GalleryViewHolder(v);
        }

        public void updateItems(ArrayList<Bitmap> items) {
            this.items = items;
            // Scrolls to the last item so a newly added sticker is visible before the refresh.
            galleryRecycler.scrollToPosition(this.items.size() - 1);
            notifyDataSetChanged();
        }

        class GalleryViewHolder extends RecyclerView.ViewHolder {
            ImageView albumImage, cancelButton;
            RelativeLayout itemLayout;

            public GalleryViewHolder(View v) {
                super(v);
                // The ids come from the selstickers_gal layout inflated in onCreateViewHolder.
                albumImage = (ImageView) v.findViewById(R.id.album_pic);
                cancelButton = (ImageView) v.findViewById(R.id.cancel);
                itemLayout = (RelativeLayout) v.findViewById(R.id.mainRelative);
            }
        }
    }
    /*
            * Activity Result Method
            * request 1 is the camera, request 2 the gallery
            **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Stays at its initial value unless one of the branches below replaces it.
        String selectedImagePath = "";

        if (resultCode == RESULT_OK) {

            // For the camera, the path is pendingFile's. If reading it throws, the exception is
            // printed and selectImage still runs with the initial path.
            if (requestCode == 1) {
                try {
                    selectedImagePath = pendingFile.getAbsolutePath();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                // For the gallery, the file path is read from the DATA column of the returned
                // content URI. A null cursor shows a toast and stops.
                Uri selectedImageUri = data.getData();
                String[] projection = {MediaStore.MediaColumns.DATA};

                Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null,
                        null);

                if (cursor == null) {
                    Toast.makeText(this, "Unable to pic the image", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                cursor.moveToFirst();

                selectedImagePath = cursor
                        .getString(cursor.getColumnIndex(projection[0]));

                cursor.close();

                // A row without a file path ends the handling without changing any image.
                if (selectedImagePath == null) {
                    return;
                }

                // Takes the text after the last dot, e.g. "/a/b.GIF" gives "GIF", which the
                // case-insensitive check below rejects. A path with no dot yields the whole path.
                String extension = selectedImagePath.substring(selectedImagePath.lastIndexOf(".") + 1);

                if (extension.equalsIgnoreCase("gif")) {
                    Toast.makeText(getApplicationContext(), "GIF images are not allowed,Please select another image", Toast.LENGTH_LONG).show();

                    return;
                }

            } else {
                // Request codes other than 1 and 2 are ignored.
                return;
            }

            // pendingSelectIndex picks the target view, as it stood when the result arrived.
            selectImage(pendingSelectIndex, selectedImagePath);
        }
    }

    public void selectImage(int selectIndex, String path) {

        Bitmap bitmap=null;

        // Decoding goes through CustomGaleryAct.decodeSampledBitmap, the same helper init uses, so
        // replacements use the same sampling.
        bitmap  = CustomGaleryAct.decodeSampledBitmap(new File(path));


        // Only indexes 11, 21 and 22 map to a view: the single photo and the two double-layout
        // photos. Any other index leaves every view unchanged.
        switch (selectIndex) {

            case 11:
                mainPicImage.setImageBitmap(bitmap);
                break;


            case 21:
                pic21Image.setImageBitmap(bitmap);
                break;

            case 22:
                pic22Image.setImageBitmap(bitmap);
                break;

        }

    }

    /*
    *
    * options incase  exceeding the limits of bitmapfactory
    * */
    public BitmapFactory.Options options(int sampleSize) {
        // inJustDecodeBounds ends up false, so decoding with these options returns pixels,
        // downscaled by inSampleSize: 2 halves each side (a quarter of the pixels) and 4 keeps a
        // sixteenth.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;

        return options;
    }

    /*
    *
    * to save the image into a created file in internal/external memory
    * */
    public String saveImage(File file){
        // The drawing cache is copied into a new mutable ARGB_8888 bitmap before the cache is
        // disabled, so the saved pixels do not depend on the cache bitmap.
        centerLayout.setDrawingCacheEnabled(true);
        Bitmap b = centerLayout.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, true);
        centerLayout.setDrawingCacheEnabled(false);



        // A file that cannot be created is only logged. The FileOutputStream below still tries to
        // open the path, and its failure is caught and reported.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // try-with-resources closes the stream on both success and failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and the quality value of 100 is ignored for this format.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write is reported and gives null, so the share screen is not opened.
            Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_LONG).show();
            return null;
        }

        // The absolute path becomes savedImagePath, which startIntent passes on.
        return file.getAbsolutePath();
    }
    /*
           * Start sharing activity
            * */
    public void startIntent(){
        // ShareActivity receives "from" = "edit", "activity" = "photoGrid" and the saved file path
        // under "temp"; every tab is dimmed afterwards.
        Intent intent = new Intent(PhotoGridActivity.this, ShareActivity.class);
        intent.putExtra("from", "edit");
        intent.putExtra("activity", "photoGrid");
        intent.putExtra("temp", savedImagePath);
        startActivity(intent);
        highlightTabs(150, 150, 150, 150, 0.5f, 0.5f, 0.5f, 0.5f);
    }
    /*
            *
            * Convert text into bitmap
            *
            **/
    public Bitmap textAsBitmap(String text, float textSize, int textColor, Typeface typeface, float letterSpacing) {
        // Renders one line of text into a bitmap just large enough for it. Width is the measured
        // advance plus 1.5 and height is ascent plus descent plus 1.5, both truncated to int. For
        // example, a measured width of 400.2 gives 401 px, and an ascent of -139 with a descent of
        // 37 gives 177 px.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        // Letter spacing is applied only on Lollipop and later; earlier versions ignore the
        // argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            paint.setLetterSpacing(letterSpacing);
        paint.setColor(textColor);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);

        // Drawing at y = -ascent puts the tallest glyph tops at the bitmap's top edge.
        float baseline = -paint.ascent(); // ascent() is negative

        float width = (paint.measureText(text) + 1.5f);

        float height = (baseline + paint.descent() + 1.5f);

        Bitmap image = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }
    /*
     *
     * method to decide the layout visibility for recycler,edit,sticker
     * */
    public void viewLayouts(int recycler,int edit,int sticker){
        // Each argument is a View visibility constant. Callers pass VISIBLE for at most one panel
        // and GONE for the others.
        recyclerLayout.setVisibility(recycler);
        editOptionsLayout.setVisibility(edit);
        stickersLayout.setVisibility(sticker);
    }

    /**
     * @param firstWeight weight of the first photo layout
     * @param secondWeight weight of the second photo layout
     */
    public void setPhotoWeights(float firstWeight, float secondWeight) {
        // Both wrappers get MATCH_PARENT and WRAP_CONTENT with a weight, so the parent
        // LinearLayout shares leftover space between the two photos in proportion to the weights.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, firstWeight);
        pic21Layout.setLayoutParams(param);

        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, secondWeight);
        pic22Layout.setLayoutParams(param2);

    }
}
