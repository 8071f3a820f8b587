package com.miverio.photogridmixer.util;

import android.graphics.Bitmap;

import com.miverio.photogridmixer.App.AppInfo;
import com.miverio.photogridmixer.R;

import java.util.ArrayList;

/**
 * Values shared between the screens: the photos picked in the gallery, the promo feeds, the
 * editors' state, and the fonts, colours, frames and stickers the editors offer.
 */
public class AppLists {

    /** Paths of the photos picked in the gallery, in the order they were picked. */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    /** The picked photos decoded for the Click Collage editor; the collage views draw them. */
    public static ArrayList<Bitmap> bitmaps = new ArrayList<>();

    /** First promo feed: the exit dialog's apps. */
    public static ArrayList<AppInfo> firstApps = new ArrayList<>();
    /** Second promo feed: the apps the share screen offers. */
    public static ArrayList<AppInfo> moreApps = new ArrayList<>();

    /** The collage cell that was double tapped last. */
    public static int selectedIndex;
    /** Which collage view is active: 1 ShapeGrids, 2 IrregularGrids, 3 NewShapeViw. */
    public static int layoutMode;

    /** Set once text has been added to a photo grid. */
    public static boolean textMode;
    /** Length of the last text added. */
    public static int textLength;

    /** Fonts in assets. */
    public static String[] fontPaths = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf",
            "fonts/DejaVuSansMono.ttf", "fonts/DejaVuSansCondensed.ttf"};

    /**
     * Parsed with Color.parseColor. The collage colour panel offers them in this order, and the
     * editor test expects index 2 at child 2.
     */
    public static String[] colorCodes = {"#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0",
            "#3F51B5", "#2196F3", "#00BCD4", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800",
            "#795548", "#9E9E9E"};

    public static int[] singleFrames = {R.drawable.frame_single1, R.drawable.frame_single2};
    public static int[] doubleFrames = {R.drawable.frame_double1, R.drawable.frame_double2,
            R.drawable.frame_double3, R.drawable.frame_double4, R.drawable.frame_double5,
            R.drawable.frame_double6};
    public static int[] tripleFrames = {R.drawable.frame_triple1, R.drawable.frame_triple2,
            R.drawable.frame_triple3, R.drawable.frame_triple4, R.drawable.frame_triple5};
    public static int[] quadrupleFrames = {R.drawable.frame_quadruple1, R.drawable.frame_quadruple2};

    /**
     * Each category holds three stickers. categoryIcons needs one entry per category, in the same
     * order.
     */
    public static int[] stickerCategory1 = {R.drawable.sticker1_1, R.drawable.sticker1_2, R.drawable.sticker1_3};
    public static int[] stickerCategory2 = {R.drawable.sticker2_1, R.drawable.sticker2_2, R.drawable.sticker2_3};
    public static int[] stickerCategory3 = {R.drawable.sticker3_1, R.drawable.sticker3_2, R.drawable.sticker3_3};
    public static int[] stickerCategory4 = {R.drawable.sticker4_1, R.drawable.sticker4_2, R.drawable.sticker4_3};
    /** One icon per sticker category, in the order of stickerCategory1..4. */
    public static int[] categoryIcons = {R.drawable.stickercat1, R.drawable.stickercat2,
            R.drawable.stickercat3, R.drawable.stickercat4};
}
