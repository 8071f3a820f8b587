/*
 * Draws a collage of photos inside polygon-shaped cells and lets the user pan, pinch-zoom, rotate
 * and swap them. Each frame, drawCollage reads layout settings from CollageEditActivity.instance
 * and picks one shapeDraw method by cell count and shape type. That method rebuilds the outer
 * paths, the inset inner paths and the hit-test regions, fits the photos on the first pass, fills
 * each inner path with a BitmapShader paint and lays a border bitmap over the result. handleTouch
 * finds the cell under the finger through cellRegions and edits its entry in cellMatrices, which
 * drawCollage copies onto that cell's shader. A long press starts a drag whose release swaps two
 * cells' photos in bitmapMap and in AppLists. Hit testing depends on an earlier draw, because only
 * the shape methods fill cellRegions.
 */
package com.miverio.photogridmixer.cusimgvws;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.miverio.photogridmixer.R;
import com.miverio.photogridmixer.activite.CollageEditActivity;
import com.miverio.photogridmixer.util.AppLists;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Per-cell state lives in parallel arrays indexed by cell number: cellPaths, cellInnerPaths,
 * cellBounds, cellRegions, cellPaints and cellMatrices, all sized by gridCount in initCells. Cell
 * i shows bitmapMap.get(i). That stays the same photo as AppLists.bitmaps at index i after
 * setPaintShaders and after each swap, because both stores are swapped for the same pair of cells.
 */
public class IrregularGrids extends View {
    /**
     * Number of cells that drawCollage and the touch loops walk over. The constructor sets it to
     * the grid count, and drawCollage copies the activity's count into it on every frame.
     */
    int cellCount = 9;

    /**
     * Gap width in pixels. drawCollage overwrites it each frame with the activity's border width
     * plus 6, so a setting of 0 still leaves a 6 px border, and a setting of 10 gives 16, of which
     * most shapes use halves (8) on each side of a shared seam.
     */
    int borderWidth = 10;
    GestureDetector gestureDetector;
    public int selectedCell = 0;
    public int hoveredCell = 0;
    /**
     * Border pattern shader. Null means the border is a plain colour, and drawCollage rebuilds it
     * on every frame.
     */
    Shader shader = null;
    float cornerRadius = 5;
    /**
     * Corner rounding with radius 5, made at construction; initCells gives this instance to every
     * cell paint. drawCollage later replaces the field with one built from the activity's radius,
     * and only the border paints pick up that replacement.
     */
    CornerPathEffect cornerEffect = new CornerPathEffect(cornerRadius);
    /**
     * Paint for the border layer. initCells creates it as a 3 px stroke, but drawBorder switches
     * it to FILL before each use and drawCollage sets its shader or colour.
     */
    Paint fillPaint;



    /**
     * Per-cell shader transform holding the user's pan, zoom and rotation. Touch code and the fit
     * methods write here, and drawCollage copies each entry onto the cell's shader before drawing,
     * so this array and not the shader holds the stored state.
     */
    Matrix[] cellMatrices = null;

    /**
     * Outer paths tile the view and drive hit testing and fitting; they are rebuilt on every draw
     * from the current view size.
     */
    Path[] cellPaths = null;
    /**
     * Inner paths are the outer shapes pulled in by the border width. Only these are filled with
     * the photo and cleared out of the border layer, so the band between an outer and its inner
     * path is what shows as border.
     */
    Path[] cellInnerPaths = null;

    /**
     * Bounding box of each outer path, refreshed on every draw; the fit methods scale photos to
     * cover it.
     */
    RectF[] cellBounds = null;
    /**
     * Pixel regions of the outer paths, used for every point-in-cell test. New Regions are empty,
     * so no touch finds a cell until the first draw has filled them.
     */
    Region[] cellRegions = null;
    /**
     * Integer bounds of the cell touched on the last ACTION_DOWN; its centre is the pivot for
     * two-finger rotation.
     */
    Rect touchedCellBounds;
    /**
     * One paint per cell. A cell shows its photo once setPaintShaders attaches a BitmapShader, and
     * the plain colour from initCells otherwise.
     */
    public Paint[] cellPaints = null;
    /**
     * Offscreen border layer the size of the view, made in onSizeChanged. drawBorder paints into
     * it through bufferCanvas, and each shape method draws it over the cells.
     */
    Bitmap buffer;
    Canvas bufferCanvas;



    /**
     * Drawing size. The constructor guesses a square from the screen width, and onSizeChanged
     * replaces both values with the laid-out size before the first draw.
     */
    int viewWidth;
    int viewHeight;
    /**
     * Working transform of the cell being gestured on. handleTouch rebuilds it from savedMatrix on
     * each move and copies it back into cellMatrices.
     */
    public Matrix contentMatrix = new Matrix();
    /**
     * Snapshot of contentMatrix taken when a finger goes down, so each move applies its total
     * offset or scale to the same starting point instead of compounding.
     */
    public Matrix savedMatrix = new Matrix();



    /**
     * Touch modes: idle after a finger lifts, drag for one-finger panning, and zoom once a second
     * finger lands more than 10 px away.
     */
    int modeIdle = 0;
    int modeDrag = 1;
    int modeZoom = 2;
    int touchMode = modeIdle;
    /**
     * Transform of the floating preview drawn under the finger while a cell is dragged;
     * drawCollage recomputes it on every frame of the drag.
     */
    public Matrix dragMatrix = new Matrix();
    /**
     * True from a long press on a cell with a photo until the finger lifts. While it is set,
     * one-finger moves stop panning and the preview and drop highlight are drawn.
     */
    boolean dragging = false;
    /**
     * Set together with dragging by startDragAt and cleared by a double tap.
     */
    boolean hasSelection = false;
    /**
     * Paint of the cell picked up by the long press, and paint of the cell under the release
     * point; both are handed to swapCellContents.
     */
    Paint draggedPaint = null;
    Paint targetPaint = null;
    /**
     * Drag indices. startDragAt sets grabIndex and startIndex to the picked cell, and releaseCell
     * sets dropIndex and hoverIndex to the drop cell.
     */
    private int startIndex,grabIndex,dropIndex,hoverIndex;
    /**
     * Inner-path bounds of the cell last found under a finger; onDraw outlines it with
     * highlightPaint only while touching is true.
     */
    public Rect highlightRect = null;
    Paint highlightPaint = null;
    /**
     * True from ACTION_DOWN until ACTION_UP, or until an event arrives while touch is turned off.
     */
    boolean touching = false;
    /**
     * Where the first finger went down; pan offsets are measured from here.
     */
    PointF downPoint = new PointF();
    /**
     * Midpoint of the two fingers at the start of a pinch, used as the zoom pivot for the whole
     * pinch.
     */
    PointF midPoint = new PointF();
    /**
     * Finger spacing at the start of a pinch; the zoom factor is the current spacing divided by
     * this.
     */
    float startSpacing = 1f;

    /**
     * Only whether it is null is read: non-null means a second finger went down and rotation
     * applies during zoom moves.
     */
    float[] initialTouchPoints = null;

    /**
     * Finger angle in degrees when the second finger landed, and the latest such angle; their
     * difference is the rotation.
     */
    float initialAngle = 0f;
    float currentAngle = 0f;


    /**
     * Cell count from the constructor. initCells sizes every array from it, and drawCollage later
     * overwrites it with the activity's count.
     */
    int gridCount;
    /**
     * Layout variant within a cell count; drawCollage takes it from the activity's gallery
     * position.
     */
    int shapeType;
    /**
     * While true, the next draw fits every photo to cover its cell and then clears the flag, so
     * later draws keep the user's edits. Setting it true again forces a refit.
     */
    public boolean needsLayout = true;


    /**
     * Copy of AppLists.bitmaps taken by setPaintShaders.
     */
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Photo shown in each cell, keyed by cell index; used for fitting and the drag preview, and
     * swapped by swapCellContents.
     */
    public HashMap<Integer, Bitmap> bitmapMap = new HashMap<>();


    /**
     * Point of the last ACTION_DOWN. It picks the cell that receives contentMatrix and the cell a
     * long press drags.
     */
    float downX, downY;
    /**
     * Latest finger position, used as the centre of the drag preview.
     */
    float touchX, touchY;

    /**
     * Stored on a long press; the drag itself starts from downX and downY.
     */
    float longPressX, longPressY;


    /**
     * When false, handleTouch ignores events and the long-press callback does nothing. A double
     * tap sets it false, and within this class only setPaintShaders sets it true again.
     */
    public boolean touchEnabled = true;

    /**
     * Scratch results of the last fit, shared by fitShaderToRect, fitToRect and fitToRectSwap;
     * each call overwrites them.
     */
    float widthRatio, heightRatio, scale;

    /**
     * Used for the 100 ms buzz when a long press starts a drag.
     */
    Vibrator vibrator;


    /**
     * The grids argument fixes the length of every per-cell array for the life of the view,
     * because initCells sizes them from gridCount set just below. The shape type and both counts
     * are replaced from the activity on every draw.
     */
    public IrregularGrids(Context context, int type, int grids) {
        super(context);
        gridCount = grids;
        shapeType = type;
        cellCount = grids;

        // Draws this view through the software renderer, so each frame's shader fills and CLEAR
        // blending run on the CPU.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Provisional square size: a 1080 px wide screen gives 1080 / 1.1 = 981.8, truncated to
        // 981. onSizeChanged replaces it with the laid-out size.
        viewWidth = (int) (getResources().getDisplayMetrics().widthPixels / 1.1f);
        viewHeight = viewWidth;


        // Outline for the touched cell: an anti-aliased 5 px stroke in the app's colour resource.
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(5);
        highlightPaint.setColor(getResources().getColor(R.color.appclrclk));


        // Paint for the drag preview. overlayPaint is declared below without an initializer, so it
        // has to be assigned here before any draw.
        overlayPaint = new Paint();

        // Alpha 150 of 255 draws the preview at about 59% opacity, so the cells under it stay
        // visible.
        overlayPaint.setAlpha(150);

        // Field initializers, including gestureListener declared lower down, run before this
        // constructor body, so initCells can hand the listener to its GestureDetector.
        initCells();
    }


    /**
     * Positions the shader so the bitmap's top-left sits on the rect's top-left and scales it
     * around that corner. The chosen factor is stored in the shared widthRatio, heightRatio and
     * scale fields, which fitToRect and fitToRectSwap also overwrite. A null bitmap (a cell
     * without a photo) leaves m and p unchanged.
     */
    private void fitShaderToRect(Matrix m, RectF rect, Bitmap bmp, Paint p) {
        if (bmp == null)
            return;
        // Puts the photo's origin on the box corner first, so the scale below keeps that corner
        // fixed and any overflow falls past the right or bottom edge.
        m.setTranslate(rect.left, rect.top);
        // Both ratios are computed in floats, so a 450 px box over a 1200 px photo gives 0.375
        // rather than 0.
        widthRatio = rect.width() * 1.0f / (bmp.getWidth()*1.0f);
        heightRatio = rect.height() * 1.0f / (bmp.getHeight() * 1.0f);

        // Picks the larger ratio so the photo covers the whole box. Worked: a 1000x1000 photo in a
        // 500x500 box gives 0.5 and 0.5; they are equal, so the else branch runs and the scale is
        // 0.6, a 600x600 image. An 800x1200 photo in a 450x450 box gives widthRatio 0.5625 against
        // 0.375, used as is, so a 450x675 image.
        scale = widthRatio > heightRatio ? widthRatio : heightRatio + 0.1f;

        m.postScale(scale, scale, rect.left, rect.top);
        // In every caller m is also the cell's stored matrix, so the fit persists in cellMatrices
        // as well as on this shader.
        if (p != null)
            p.getShader().setLocalMatrix(m);
    }

    /**
     * Swaps the photo shown in two cells, along with each one's pan and zoom. It does nothing
     * unless both paints have a shader. The index fields it reads are set by startDragAt() (grabIndex,
     * startIndex) and releaseCell() (dropIndex, hoverIndex).
     */
    private void swapCellContents(Paint a, Paint b) {
        // A cell without a photo has no shader, so dragging from it or dropping onto it leaves
        // every store unchanged.
        if (a == null || b == null || a.getShader() == null || b.getShader() == null)
            return;

        // Keeps a's shader and both local matrices before a is overwritten, because the shaders
        // are swapped as objects and each keeps its own matrix.
        BitmapShader tempShader = (BitmapShader) a.getShader();
        Matrix aMat = new Matrix();
        a.getShader().getLocalMatrix(aMat);

        Matrix bMat = new Matrix();
        b.getShader().getLocalMatrix(bMat);

        // Each cell takes the other's shader along with that shader's current matrix. releaseCell
        // refits both cells right after, and drawCollage copies cellMatrices onto the shaders each
        // frame, so these swapped matrices last only until the next draw.
        a.setShader(b.getShader());
        a.getShader().setLocalMatrix(bMat);
        b.setShader(tempShader);
        b.getShader().setLocalMatrix(aMat);


        // swap the image paths
        String tempPath;
        // AppLists is indexed by grabIndex/hoverIndex and bitmapMap by startIndex/dropIndex.
        // startDragAt() sets grabIndex and startIndex to the same value, and releaseCell() does the same
        // for dropIndex and hoverIndex, so all three stores swap the same pair of cells.
        tempPath = AppLists.selectedPaths.get(hoverIndex);
        // The path list is swapped the same way as the bitmap list below, so index i in both lists
        // keeps describing the same photo.
        AppLists.selectedPaths.set(hoverIndex, AppLists.selectedPaths.get(grabIndex));
        AppLists.selectedPaths.set(grabIndex, tempPath);

        // swap the bitmaps
        Bitmap tempBitmap;
        // Keeps the shared bitmap list in the same order as the cells, so a later setPaintShaders
        // rebuilds the same arrangement.
        tempBitmap = AppLists.bitmaps.get(grabIndex);
        AppLists.bitmaps.set(grabIndex, AppLists.bitmaps.get(hoverIndex));
        AppLists.bitmaps.set(hoverIndex, tempBitmap);


        // swap the cell bitmaps
        Bitmap tmp = bitmapMap.remove(startIndex);
        // With the removal just above, this order also works when both indices are the same: this
        // inner remove then returns null, and the next put restores the bitmap. Worked: startIndex
        // = dropIndex = 2 leaves cell 2's bitmap in place.
        bitmapMap.put(startIndex, bitmapMap.remove(dropIndex));
        bitmapMap.put(dropIndex, tmp);

    }

    /**
     * Angle of the line from pointer 1 to pointer 0 in degrees, between -180 and 180; needs two
     * pointers down. Worked: pointer 0 at (100, 200) and pointer 1 at (100, 100) give dx 0 and dy
     * 100, so 90 degrees.
     */
    private float angleOf(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }
    /**
     * Distance between pointers 0 and 1; needs two pointers down. Worked: (130, 140) and (100,
     * 100) differ by 30 and 40, giving 50.
     */
    private float spacingOf(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Points highlightRect at the inner-path bounds of the lowest-index cell under the finger. A
     * touch outside every cell keeps the previous rectangle.
     */
    private void highlightCellAt(MotionEvent event) {
        int mx = (int) event.getX();
        int my = (int) event.getY();
        for (int i = 0; i < gridCount; i++) {
            if (cellRegions[i].contains(mx, my)) {
                RectF bounds = new RectF();
                cellInnerPaths[i].computeBounds(bounds, true);
                // Truncates the float bounds to ints, so a bound of 16.9 becomes 16.
                highlightRect = new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
                return;
            }
        }
    }

    /**
     * Ends a drag. The drop cell is the highest-index region containing the release point, and its
     * photo is exchanged with the dragged one. Both cells are then refitted to cover their bounds.
     * A release outside every cell changes nothing.
     */
    private void releaseCell(MotionEvent event) {
        // Cleared first so that a release outside every cell still ends the drag and stops the
        // preview.
        dragging = false;
        targetPaint = null;
        // Searches from the highest index down, the same order startDragAt uses, so on a shared
        // seam the same cell wins for pick-up and for drop.
        for (int i = cellCount - 1; i >= 0; i--) {
            if (cellRegions[i].contains((int) event.getX(), (int) event.getY())) {
                targetPaint = cellPaints[i];

                // dropIndex and hoverIndex always hold the same cell here; swapCellContents reads
                // each one for a different store.
                dropIndex = i;
                hoverIndex = i;
                break;
            }
        }
        // With no cell under the finger, the dragged photo stays where it was with its current
        // fit.
        if (targetPaint == null)
            return;
        // A drop on the dragged cell itself swaps the cell with itself, which changes nothing; the
        // refit below then resets that cell's pan and zoom.
        swapCellContents(draggedPaint, targetPaint);
        // Refitting resets the user's pan, zoom and rotation for both cells, because the swapped
        // images usually have different aspect ratios. handleTouch writes contentMatrix back to the
        // source cell on this same event, so it takes that cell's refit.
        fitToRect(cellBounds[startIndex], bitmapMap.get(startIndex), cellMatrices[startIndex]);
        fitToRect(cellBounds[dropIndex], bitmapMap.get(dropIndex), cellMatrices[dropIndex]);
        contentMatrix.set(cellMatrices[startIndex]);
    }




    /**
     * Records the highest-index cell containing the point in AppLists.selectedIndex. A point
     * outside every cell leaves the previous value, and the floats are truncated, so x = 99.9
     * tests pixel 99.
     */
    public void selectCellAt(float x, float y){
        int px, py;
        px = (int) (x);
        py = (int) (y);
        for (int i = gridCount - 1; i >= 0; i--) {
            if (cellRegions[i].contains(px, py)) {
                AppLists.selectedIndex = i;
                break;
            }
        }
    }

    // Fills the buffer with the border fill, then clears the inner area of each cell.
    protected void drawBorder(Path[] outerPaths, Path[] innerPaths, int total) {

        // Draws with CLEAR, so each inner path becomes fully transparent in the buffer and the
        // photo drawn underneath shows through that hole.
        Paint clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setStyle(Paint.Style.FILL);
        // Uses the activity's current radius, which drawCollage stored in cornerEffect, so the
        // holes get the same rounded corners as the border paint.
        clearPaint.setPathEffect(cornerEffect);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


        // FILL is forced here because initCells created this paint as a stroke.
        fillPaint.setPathEffect(cornerEffect);
        fillPaint.setStyle(Paint.Style.FILL);



        // The border takes the fill drawCollage chose: the pattern tiled with REPEAT, so a small bitmap
        // covers the whole view, or the plain colour.
        fillPaint.setShader(shader);
        // drawPaint covers the entire buffer, including areas outside every cell. The outer edge
        // of the view therefore shows the border as well.
        bufferCanvas.drawPaint(fillPaint);
        bufferCanvas.drawColor(Color.TRANSPARENT);



        // The band between each outer path and its cleared inner path is the visible border.
        // Worked with borderWidth 16: an inset of 16 at the view edge leaves 16 px there, and
        // insets of 8 on both sides of a seam also leave 16 px. total must not exceed the length
        // of the path arrays.
        for (int i = 0; i < total; i++) {

            bufferCanvas.drawPath(outerPaths[i], fillPaint);
            bufferCanvas.drawPath(innerPaths[i], clearPaint);

        }
    }

    /**
     * Runs on every onDraw. It pulls the border width, corner radius, cell count and shape type
     * from CollageEditActivity.instance, so that instance must exist before the first draw. It
     * then prepares the border paint, applies the stored cell matrices, dispatches to one shape
     * method and finally overlays the drag preview.
     */
    public void drawCollage(Canvas cnvs) {
        // Sets the shared layout mode to 2 on every frame, the same value initCells sets.
        AppLists.layoutMode = 2;
        // Worked: an activity border width of 10 gives a 16 px gap, and 0 still gives 6.
        borderWidth = CollageEditActivity.instance.borderWidth + 6;
        cornerEffect = new CornerPathEffect(CollageEditActivity.instance.cornerRadius);
        gridCount = CollageEditActivity.instance.cellCount;
        shapeType = CollageEditActivity.instance.galleryPosition;

        // Pattern border: the bitmap is tiled with REPEAT in both directions. If imageChanged is
        // true but no bitmap is set, the shader is null and the paint keeps whatever colour it
        // already had, because the colour branch below is skipped.
        if (CollageEditActivity.instance.imageChanged) {
            shader = CollageEditActivity.instance.currentBitmap != null ? new BitmapShader(
                    CollageEditActivity.instance.currentBitmap, Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT) : null;
        } else {
            shader = null;
        }

        // The shader goes on the border paint now; drawBorder sets it again from the same field
        // before filling.
        fillPaint.setShader(shader);
        // Plain border: highlightColor is used unless it is 0, in which case the border is white.
        if (!CollageEditActivity.instance.imageChanged) {
            if (CollageEditActivity.instance.highlightColor != 0)
                fillPaint.setColor(CollageEditActivity.instance.highlightColor);
            else
                fillPaint.setColor(Color.WHITE);
        }


        // Copies the stored per-cell transform onto each shader, which is how pans and zooms
        // written by handleTouch become visible; cells without a photo are skipped.
        for (int i = 0; i < gridCount; i++) {
            if (cellPaints[i] != null && cellPaints[i].getShader() != null)
                cellPaints[i].getShader().setLocalMatrix(cellMatrices[i]);
        }


        // cellCount follows gridCount from here on. The arrays were sized by initCells with the
        // gridCount at construction, so the activity must not report more cells than that.
        cellCount = gridCount;

        // Each cell count accepts its own set of shape types; for example 5 cells with type 8
        // draws shapeDraw13. Any pair not listed draws no cells and no border, leaving only the
        // drag preview below.
        switch (cellCount) {
            case 2:
                if (shapeType == 13) {
                    shapeDraw(cnvs);
                } else if (shapeType == 14) {
                    shapeDraw1(cnvs);
                } else if (shapeType == 15) {
                    shapeDraw2(cnvs);
                }
                break;
            case 3:
                if (shapeType == 14) {
                    shapeDraw3(cnvs);
                } else if (shapeType == 15) {
                    shapeDraw4(cnvs);
                } else if (shapeType == 16) {
                    shapeDraw5(cnvs);
                } else if (shapeType == 17) {
                    shapeDraw6(cnvs);
                } else if (shapeType == 18) {
                    shapeDraw7(cnvs);
                }
                break;
            case 4:
                if (shapeType == 16) {
                    shapeDraw8(cnvs);
                } else if (shapeType == 17) {
                    shapeDraw9(cnvs);
                } else if (shapeType == 18) {
                    shapeDraw10(cnvs);
                } else if (shapeType == 19) {
                    shapeDraw11(cnvs);
                } else if (shapeType == 20) {
                    shapeDraw12(cnvs);
                }
                break;
            case 5:
                if (shapeType == 8) {
                    shapeDraw13(cnvs);
                } else if (shapeType == 9) {
                    shapeDraw14(cnvs);
                } else if (shapeType == 10) {
                    shapeDraw15(cnvs);
                } else if (shapeType == 11) {
                    shapeDraw16(cnvs);
                } else if (shapeType == 12) {
                    shapeDraw17(cnvs);
                }
                break;
            case 6:
                if (shapeType == 9) {
                    shapeDraw18(cnvs);
                } else if (shapeType == 10) {
                    shapeDraw19(cnvs);
                }

                break;
            case 8:
                if (shapeType == 5) {
                    shapeDraw21(cnvs);
                } else if (shapeType == 6) {
                    shapeDraw22(cnvs);
                } else if (shapeType == 7) {
                    shapeDraw23(cnvs);
                }
                break;
            case 9:
                if (shapeType == 5) {
                    shapeDraw24(cnvs);
                }
                break;
        }



        // Preview of the dragged photo: a square half as wide as the view, centred on the finger
        // and drawn after the cells so it floats on top.
        if (dragging) {
            // bitmapMap.get(startIndex) is the dragged cell's photo; startDragAt starts a drag
            // only on cells that have a shader.
            Bitmap bmp = bitmapMap.get(startIndex);
            // Centres the bitmap on the finger using integer halves of its size, so an 801 px wide
            // bitmap shifts by 400.
            dragMatrix.setTranslate(touchX - bmp.getWidth() / 2, touchY - bmp.getHeight() / 2);
            // Scales each axis on its own around the finger so both sides end up viewWidth / 2,
            // ignoring the photo's aspect. Worked: viewWidth 1000 with an 800x600 photo gives
            // factors 0.625 and 0.833, so a 500x500 preview.
            dragMatrix.postScale(viewWidth/2f/(bmp.getWidth() * 1.0f), viewWidth/2f/(bmp.getHeight() * 1.0f), touchX, touchY);
            // overlayPaint's alpha of 150 makes the preview translucent.
            cnvs.drawBitmap(bmp, dragMatrix, overlayPaint);
        }
    }






    /**
     * Sets m so the photo covers rect, anchored at rect's top-left, without touching any shader;
     * the next drawCollage applies m. Worked: a 1200x800 photo in a 450x450 box gives 0.375 and
     * 0.5625, so scale 0.5625 and a 675x450 image with 225 px past the right edge. A null bitmap
     * leaves m as it was.
     */
    public void fitToRect(RectF rect, Bitmap bmp, Matrix m) {
        if (bmp != null) {
            m.setTranslate(rect.left, rect.top);
            widthRatio = rect.width() * 1f / (bmp.getWidth() * 1.0f);
            heightRatio = rect.height() * 1f / (bmp.getHeight() * 1.0f);
            // Worked: a 600x900 photo in a 300x300 box gives 0.5 and 0.333, so 0.5 and a 300x450
            // image cut off at the bottom.
            scale = widthRatio > heightRatio ? widthRatio : heightRatio;

            m.postScale(scale, scale, rect.left, rect.top);
        }
    }



    /**
     * Sets m to half the cover scale, pivoted on rect's centre. startDragAt passes dragMatrix
     * here, and drawCollage rebuilds that matrix before each preview draw.
     */
    public void fitToRectSwap(RectF rect, Bitmap bmp, Matrix m) {
        if (bmp != null) {
            m.setTranslate(rect.left, rect.top);
            widthRatio = rect.width() * 1f / (bmp.getWidth() * 1.0f);
            heightRatio = rect.height() * 1f / (bmp.getHeight() * 1.0f);
            // Worked: an 800x800 photo in a 400x300 box gives 0.5 and 0.375, so 0.5 about the
            // centre, then another 0.5, for 0.25 overall and a 200x200 image.
            scale = Math.max(widthRatio, heightRatio);

            m.postScale(scale, scale, rect.centerX(), rect.centerY());

            scale = 0.5f;
            m.postScale(scale, scale, rect.centerX(), rect.centerY());
        }
        // The redraw is requested even when bmp is null.
        invalidate();
    }

    /**
     * Starts a drag from the highest-index cell containing (x, y). A cell with no photo, or a
     * point outside every cell, returns without starting one. On success it records the cell in
     * grabIndex and startIndex and keeps its paint for swapCellContents.
     */
    public void startDragAt(float x, float y) {
        int mx, my;
        mx = (int) (x);
        my = (int) (y);

        // Highest index first, matching releaseCell.
        for (int i = cellCount - 1; i >= 0; i--) {

            if (cellRegions[i].contains(mx, my)) {

                if (cellPaints[i] != null) {
                    // A cell without a photo ends the search here instead of falling through to a
                    // lower-index cell under the same point.
                    if (cellPaints[i].getShader() == null)
                        return;
                    hasSelection = true;
                    // From now on handleTouch stops panning, and drawCollage draws the preview and
                    // the drop highlight.
                    dragging = true;
                    grabIndex = i;
                    startIndex = i;
                    fitToRectSwap(cellBounds[i], bitmapMap.get(i), dragMatrix);
                    draggedPaint = cellPaints[i];
                }
                return;
            }
        }

    }
    /**
     * Builds all per-cell objects with length gridCount, creates the gesture detector and border
     * paint, and loads photos from AppLists.bitmaps. Calling it again replaces every array and
     * bitmapMap, discarding stored matrices; needsLayout is not reset here, so reloaded cells are
     * only refitted if that flag is set to true.
     */
    public void initCells() {

        // Looked up once here and used on each long press.
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        // Same layout mode value that drawCollage sets on every frame.
        AppLists.layoutMode = 2;

        // Arrays take gridCount as it is now; later changes to gridCount in drawCollage do not
        // resize them.
        cellBounds = new RectF[gridCount];
        cellRegions = new Region[gridCount];
        cellPaints = new Paint[gridCount];
        cellMatrices = new Matrix[gridCount];
        cellPaths = new Path[gridCount];
        cellInnerPaths = new Path[gridCount];

        // Each cell gets fresh objects, so cellMatrices start as identity until the first fit.
        for (int i = 0; i < gridCount; i++) {
            cellBounds[i] = new RectF();
            cellRegions[i] = new Region();
            cellMatrices[i] = new Matrix();
            cellPaints[i] = new Paint();
            cellPaints[i].setAntiAlias(true);
            // Opaque light bluish white, shown in cells that have no photo shader.
            cellPaints[i].setColor(Color.argb(255, 240, 248, 255));
            cellPaints[i].setPathEffect(cornerEffect);
            cellPaths[i] = new Path();
            cellInnerPaths[i] = new Path();

        }

        touchedCellBounds = new Rect();
        // The listener supplies long press for dragging and double tap for replacing a photo;
        // handleTouch feeds it every event.
        gestureDetector = new GestureDetector(gestureListener);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(3);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setPathEffect(cornerEffect);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;


        // A fresh map drops any earlier cell-to-bitmap entries before setPaintShaders fills it.
        bitmapMap = new HashMap<>();
        bitmapMap.clear();



        // The shaders are attached before the border fill is set. setPaintShaders also turns
        // touch handling back on.
        setPaintShaders();


        // Resets the border to white with the current shader; drawCollage overrides both on the
        // next frame.
        fillPaint.setColor(Color.WHITE);
        fillPaint.setShader(shader);

    }

    private Paint overlayPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        drawCollage(canvas);

        // The outline is stroked after the collage so it sits on top of the border, and only while
        // a finger is down.
        if (touching && highlightRect != null) {
            canvas.drawRect(highlightRect, highlightPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The real size replaces the constructor's guess, and the shapes use it on the next draw.
        // A size change after the first draw reshapes the cells but does not refit the photos,
        // since needsLayout is already false.
        viewWidth = w;
        viewHeight = h;

        // One ARGB_8888 layer per size at 4 bytes per pixel, so 1000x1000 takes 4,000,000 bytes.
        // createBitmap throws if either side is 0.
        buffer = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);


        super.onSizeChanged(w, h, oldw, oldh);
    }




    /**
     * Handles the two gestures handleTouch does not: long press and double tap. It is fed after
     * handleTouch has updated its own state for the same event.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            // Turned-off touch also blocks starting a drag.
            if (!touchEnabled) {
                return;
            }

            longPressX = e.getX();
            longPressY = e.getY();
            vibrator.vibrate(100);
            // Uses the ACTION_DOWN point rather than the long-press point to pick the cell.
            startDragAt(downX, downY);

        }
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            // Marks the tapped cell in AppLists.selectedIndex before the dialog is opened.
            selectCellAt(e.getX(),e.getY());



            // Clears hasSelection only; dragging is left as it is.
            if (hasSelection) {
                hasSelection = false;
            }

            CollageEditActivity.instance.showCameraGalleryDialog();
            Log.e("irrr", "double tab");


                // Refits the tapped cell to cover its box, dropping any pan, zoom or rotation, and
                // copies that fit into contentMatrix and savedMatrix.
                for (int i = cellCount - 1; i >= 0; i--) {
                    if (cellRegions[i].contains((int) e.getX(), (int) e.getY())) {

                        fitToRect(cellBounds[i], bitmapMap.get(i), cellMatrices[i]);
                        contentMatrix.set(cellMatrices[i]);
                        savedMatrix.set(cellMatrices[i]);
                        break;
                    }
                }




            // Turns touch off after opening the dialog, so the return value is always false.
            // Within this class only setPaintShaders turns it back on.
            touchEnabled = false;
            return touchEnabled;
        }

    };



    /**
     * Hides the sticker controls on every touch, then hands the event to handleTouch.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Any exception from the activity call, including one from a null instance, is ignored so
        // touch handling still runs.
        try {
            CollageEditActivity.instance.hideStickerControls();
        } catch (Exception e) {
        }

        return handleTouch(event);
    }



    /**
     * One-finger moves pan the touched cell, two-finger moves scale and rotate it, and the result
     * is written into cellMatrices for the cell under the ACTION_DOWN point. It returns true for
     * every event while touch is on, so the view keeps receiving the rest of the gesture.
     */
    public boolean handleTouch(MotionEvent event) {
        // Returning false, above all on ACTION_DOWN, tells Android this view does not want the
        // gesture, and the gesture detector is not fed, so no new long press or double tap is
        // detected while touch is off.
        if (!touchEnabled) {
            touching = false;
            dragging = false;
            return false;
        }



        // Stored before dispatch so drawCollage can centre the drag preview on the finger.
        touchX = event.getX();
        touchY = event.getY();



        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Turns on the highlight outline in onDraw.
                touching = true;

                // Kept for the whole gesture; the write-back loop after the switch and the
                // long-press callback both read it.
                downX = event.getX();
                downY = event.getY();

                // take over the matrix of the touched cell
                for (int i = 0; i < gridCount; i++)
                {

                    // No break: when the point lies in more than one region, as on a shared seam,
                    // the highest-index cell's matrix and bounds are kept. If no cell contains it,
                    // contentMatrix and touchedCellBounds keep their previous values.
                    if (cellRegions[i].contains((int) downX, (int) downY)) {
                        contentMatrix.set(cellMatrices[i]);
                        cellRegions[i].getBounds(touchedCellBounds);

                    }
                }




                // Baseline for every move in this gesture.
                savedMatrix.set(contentMatrix);



                downPoint.set(event.getX(), event.getY());
                // A single finger starts in pan mode; a later long press switches to dragging,
                // which suspends panning.
                touchMode = modeDrag;

                // Outlines the cell just touched; with no cell under the finger the old outline
                // stays.
                highlightCellAt(event);


                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A pinch starts only if the fingers are more than 10 px apart. Closer fingers
                // leave the mode as drag, so the gesture keeps panning with pointer 0.
                startSpacing = spacingOf(event);
                if (startSpacing > 10f) {
                    // Re-snapshots the matrix so the pinch builds on any pan already done in this
                    // gesture.
                    savedMatrix.set(contentMatrix);
                    midpoint(midPoint, event);
                    // The zoom pivot stays at this starting midpoint for the whole pinch, even as
                    // the fingers move.
                    touchMode = modeZoom;
                }

                // Set even if the pinch threshold was missed; only its presence is checked, and it
                // enables rotation in zoom moves.
                initialTouchPoints = new float[]{event.getX(0), event.getX(1), event.getY(0), event.getY(1)};
                // Baseline for rotation; later moves subtract it.
                initialAngle = angleOf(event);

                break;

            }
            case MotionEvent.ACTION_UP:
                // A drag still in progress ends here with the swap, before the mode reset it
                // shares with ACTION_POINTER_UP.
                touching = false;
                if (dragging) {
                    releaseCell(event);
                }

                // falls through
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting any finger returns to idle, so after a pinch the remaining finger does
                // not pan until all fingers lift and a new gesture starts.
                initialTouchPoints = null;
                touchMode = modeIdle;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Pan: each move restarts from savedMatrix and adds the full offset from the down
                // point. Worked: down at (100, 200) and now at (130, 180) gives a shift of (30,
                // -20).
                if (touchMode == modeDrag) {
                    if (!dragging) {
                        // Panning is suspended during a drag, so the source cell's photo stays put
                        // while its preview follows the finger.
                        contentMatrix.set(savedMatrix);
                        contentMatrix.postTranslate(
                                event.getX() - downPoint.x,
                                event.getY() - downPoint.y);
                    }
                } else if (touchMode == modeZoom) {
                    // Zoom: the factor is the current spacing over the starting spacing, applied
                    // around the starting midpoint. Worked: fingers 200 px apart at the start and
                    // 300 px now give 1.5.
                    float r = spacingOf(event);
                    if (r > 10f) {
                        // Restarting from savedMatrix makes the factor absolute, so moving back to
                        // the starting spacing returns the original scale.
                        contentMatrix.set(savedMatrix);
                        float fScale = r / startSpacing;
                        contentMatrix.postScale(fScale, fScale, midPoint.x, midPoint.y);

                    }

                    // Rotates by the change in finger angle around the touched cell's centre.
                    // Because atan2 wraps at 180 degrees, going from 170 to -170 gives -340, which
                    // draws the same as +20.
                    if (initialTouchPoints != null) {
                        currentAngle = angleOf(event);
                        float rotation = currentAngle - initialAngle;
                        contentMatrix.postRotate(rotation, touchedCellBounds.exactCenterX(), touchedCellBounds.exactCenterY());
                    }
                }
                break;
        }






        // Runs for every event type, writing contentMatrix into each cell whose region holds the
        // down point, so every cell on a shared seam receives it. A down point outside every cell
        // writes nothing.
        for (int i = 0; i < gridCount; i++)
        {

            if (cellRegions[i].contains((int) downX, (int) downY)) {
                cellMatrices[i].set(contentMatrix);
            }
        }

        // Redraws after every event, including ones that changed nothing.
        invalidate();
        // Fed after the matrices are stored, so the double-tap callback sees them and can replace
        // the tapped cell's matrix with a fresh fit.
        gestureDetector.onTouchEvent(event);

        // While dragging, the outline follows the finger to show the drop target.
        if (dragging) {
            highlightCellAt(event);

        }

        return true;
    }

    /**
     * Average of pointers 0 and 1. Worked: (100, 100) and (300, 200) give (200, 150).
     */
    private void midpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);

    }





    /**
     * Gives cell i a clamped BitmapShader for the i-th bitmap in AppLists.bitmaps and records it
     * in bitmapMap. The list must not be longer than gridCount, since cellPaints is indexed
     * directly, and cells past its end keep whatever shader they had. New shaders start
     * untransformed, but drawCollage applies cellMatrices[i] before drawing, so a reloaded cell
     * keeps the previous photo's pan and zoom.
     */
    public void setPaintShaders() {

        // Turning touch on here is what ends the lock set by a double tap.
        touchEnabled = true;

        bitmaps = new ArrayList<>();
        // The list is copied, so later changes to AppLists.bitmaps do not change this one; the
        // bitmaps themselves are shared.
        bitmaps.addAll(AppLists.bitmaps);

        for (int i = 0; i < bitmaps.size(); i++)
        {
            Bitmap btm = bitmaps.get(i);
            // Map keys are list positions, so cell i shows the i-th bitmap.
            bitmapMap.put(i,btm);
            // CLAMP stretches the photo's edge pixels when it is panned past its border.
            cellPaints[i].setShader(new BitmapShader(btm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        }
    }


    /**
     * Two cells split by a slanted line from (w/4, h) up to (3w/4, 0): cell 0 is the left
     * trapezoid and cell 1 the right one. Worked with a 900x900 view: the seam runs from (225,
     * 900) to (675, 0).
     */
    public void shapeDraw(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();

        a.moveTo(0, 0);
        a.lineTo(0, viewHeight);
        a.lineTo(viewWidth / 4, viewHeight);
        a.lineTo(viewWidth - viewWidth / 4, 0);
        a.lineTo(0, 0);
        a.close();



        // View edges move in by borderWidth and seam ends by borderWidth / 2. Worked with
        // borderWidth 16: corners (16, 16), (16, 884), (217, 884) and (667, 16); b1 starts at 233
        // on the bottom, so the gap across x is 233 - 217 = 16 px.
        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        a1.lineTo(viewWidth / 4 - ((borderWidth / 2)), viewHeight - ((borderWidth)));
        a1.lineTo(viewWidth - viewWidth / 4 - ((borderWidth / 2)), 0 + (borderWidth));

        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));

        a1.close();




        // Cell 1 starts at the bottom-right corner and shares the seam edge with cell 0, so the
        // two outer paths tile the view and meet only along that edge.
        Path b = cellPaths[1];
        b.reset();

        b.moveTo(viewWidth, viewHeight);
        b.lineTo(viewWidth / 4, viewHeight);
        b.lineTo(viewWidth - viewWidth / 4, 0);
        b.lineTo(viewWidth, 0);
        b.lineTo(viewWidth, viewHeight);
        b.close();


        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        b1.lineTo(viewWidth / 4 + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        b1.lineTo(viewWidth - viewWidth / 4 + ((borderWidth / 2)), 0 + ((borderWidth)));
        b1.lineTo(viewWidth - ((borderWidth)), +((borderWidth)));
        b1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        b1.close();

        // Hit region: first the path's integer bounding box, then setPath clips the path to that
        // box, leaving only the pixels inside the trapezoid. Worked: cell 0's box is x 0 to 675
        // and y 0 to 900 before clipping.
        cellPaths[0].computeBounds(cellBounds[0], true);
        cellRegions[0].set((int) cellBounds[0].left, (int) cellBounds[0].top,
                (int) cellBounds[0].right, (int) cellBounds[0].bottom);
        cellRegions[0].setPath(cellPaths[0], cellRegions[0]);
        cellPaths[1].computeBounds(cellBounds[1], true);
        cellRegions[1].set((int) cellBounds[1].left, (int) cellBounds[1].top,
                (int) cellBounds[1].right, (int) cellBounds[1].bottom);
        cellRegions[1].setPath(cellPaths[1], cellRegions[1]);

        // First frame only: fits each photo to cover its outer bounds, then drops the flag so
        // later frames keep the user's edits.
        if (needsLayout) {
            for (int i = 0; i < gridCount; i++) {

                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);

            }
            needsLayout = false;
        }


        // Photos are drawn through the inner paths straight onto the view canvas; the border layer
        // drawn next covers everything outside them.
        for (int i = 0; i < cellCount; i++)
        {

            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }
        // 2 matches the number of cells this shape defines.
        drawBorder(cellPaths, cellInnerPaths, 2);
        // Drawn at the origin with no paint, so its CLEAR holes let the photos show through.
        canvas.drawBitmap(buffer, 0, 0, null);


    }


    /**
     * Two cells split by a line from (0, 3h/4) to (w, h/4): cell 0 above it and cell 1 below.
     * Worked with 900x900: the seam runs from (0, 675) to (900, 225).
     */
    public void shapeDraw1(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();

        a.moveTo(0, 0);
        a.lineTo(0, viewHeight - viewHeight / 4);
        a.lineTo(viewWidth, viewHeight / 4);
        a.lineTo(viewWidth, 0);
        a.lineTo(0, 0);
        a.close();

        // a1 lifts its seam ends by borderWidth / 2 and b1 lowers them by the same, so with
        // borderWidth 16 a1 ends at y = 667 and b1 starts at y = 683 on the left edge, a 16 px
        // vertical gap.
        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), viewHeight - viewHeight / 4 - ((borderWidth / 2)));
        a1.lineTo(viewWidth - ((borderWidth)), viewHeight / 4 - ((borderWidth / 2)));
        a1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(viewWidth, viewHeight);
        b.lineTo(viewWidth, viewHeight / 4);
        b.lineTo(0, viewHeight - viewHeight / 4);
        b.lineTo(0, viewHeight);
        b.lineTo(viewWidth, viewHeight);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        b1.lineTo(viewWidth - ((borderWidth)), viewHeight / 4 + ((borderWidth / 2)));
        b1.lineTo(0 + ((borderWidth)), viewHeight - viewHeight / 4 + ((borderWidth / 2)));
        b1.lineTo(0 + ((borderWidth)), viewHeight - ((borderWidth)));
        b1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        b1.close();

        // Regions are rebuilt on every frame, so hit testing follows size changes.
        cellPaths[0].computeBounds(cellBounds[0], true);
        cellRegions[0].set((int) cellBounds[0].left, (int) cellBounds[0].top,
                (int) cellBounds[0].right, (int) cellBounds[0].bottom);
        cellRegions[0].setPath(cellPaths[0], cellRegions[0]);
        cellPaths[1].computeBounds(cellBounds[1], true);
        cellRegions[1].set((int) cellBounds[1].left, (int) cellBounds[1].top,
                (int) cellBounds[1].right, (int) cellBounds[1].bottom);
        cellRegions[1].setPath(cellPaths[1], cellRegions[1]);

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {

                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);

            }
            needsLayout = false;
        }


        // Only the inner paths are filled; the outer edges are left to the border layer.
        canvas.drawPath(cellInnerPaths[0], cellPaints[0]);
        canvas.drawPath(cellInnerPaths[1], cellPaints[1]);





        drawBorder(cellPaths, cellInnerPaths, 2);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Two triangles split by the diagonal from (0, 0) to (w, h): cell 0 is the lower-left half and
     * cell 1 the upper-right half.
     */
    public void shapeDraw2(Canvas canvas) {



        Path a = cellPaths[0];
        a.reset();

        a.moveTo(0, 0);
        a.lineTo(0, viewHeight);
        a.lineTo(viewWidth, viewHeight);
        a.lineTo(0, 0);
        a.close();

        // At the sharp tips the inset is applied along x only: with width 900 and borderWidth 16,
        // a1's bottom-right tip sits at x = 900 - 32 = 868 and b1's top-left tip at x = 32.
        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        a1.lineTo(viewWidth - (((borderWidth) + (borderWidth))), viewHeight - ((borderWidth)));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();



        Path b = cellPaths[1];
        b.reset();

        b.moveTo(viewWidth, viewHeight);
        b.lineTo(viewWidth, 0);
        b.lineTo(0, 0);
        b.lineTo(viewWidth, viewHeight);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        b1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        b1.lineTo(0 + (borderWidth) + (borderWidth), 0 + (borderWidth));
        b1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        b1.close();

        // Both triangles have the full view as their bounding box, so each region starts as the
        // whole 900x900 box and setPath keeps only the triangle.
        cellPaths[0].computeBounds(cellBounds[0], true);
        cellRegions[0].set((int) cellBounds[0].left, (int) cellBounds[0].top,
                (int) cellBounds[0].right, (int) cellBounds[0].bottom);
        cellRegions[0].setPath(cellPaths[0], cellRegions[0]);
        cellPaths[1].computeBounds(cellBounds[1], true);
        cellRegions[1].set((int) cellBounds[1].left, (int) cellBounds[1].top,
                (int) cellBounds[1].right, (int) cellBounds[1].bottom);
        cellRegions[1].setPath(cellPaths[1], cellRegions[1]);

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {

                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);

            }
            needsLayout = false;
        }


        canvas.drawPath(cellInnerPaths[0], cellPaints[0]);
        canvas.drawPath(cellInnerPaths[1], cellPaints[1]);


        drawBorder(cellPaths, cellInnerPaths, 2);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Three cells meeting at the centre: a vertical seam from the top edge down to (w/2, h/2),
     * then two diagonals to the bottom corners. Cell 0 is the left piece, cell 1 the bottom
     * triangle and cell 2 the right piece.
     */
    public void shapeDraw3(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(0, viewHeight);
        a.lineTo(viewWidth / 2, viewHeight / 2);
        a.lineTo(viewWidth / 2, 0);
        a.lineTo(0, 0);
        a.close();

        // Worked with 900x900 and borderWidth 16: a1 runs from (16, 16) down to (16, 876), over to
        // (442, 442) near the centre and up to (442, 16). Its bottom-left end is lifted by 1.5
        // widths (24) to clear the diagonal.
        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth) + (borderWidth / 2)));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 2)));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(0, viewHeight);
        b.lineTo(viewWidth / 2, viewHeight / 2);
        b.lineTo(viewWidth, viewHeight);
        b.lineTo(0, viewHeight);
        b.close();

        // b1's apex sits borderWidth / 4 below the centre, at y = 454 with 900 and 16, while a1
        // and c1 stop at y = 442.
        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(0 + ((borderWidth) + (borderWidth / 2)), viewHeight - ((borderWidth)));
        b1.lineTo(+viewWidth / 2, viewHeight / 2 + (borderWidth / 4));
        b1.lineTo(viewWidth - ((borderWidth) + (borderWidth / 2)), viewHeight - ((borderWidth)));
        b1.lineTo(0 + ((borderWidth) + (borderWidth / 2)), viewHeight - ((borderWidth)));
        b1.close();

        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth, viewHeight);
        c.lineTo(viewWidth / 2, viewHeight / 2);
        c.lineTo(viewWidth / 2, 0);
        c.lineTo(viewWidth, 0);
        c.lineTo(viewWidth, viewHeight);
        c.close();

        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth) + (borderWidth / 2)));
        c1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 2)));
        c1.lineTo(viewWidth / 2 + ((borderWidth / 2)), 0 + ((borderWidth)));
        c1.lineTo(viewWidth - ((borderWidth)), 0 + ((borderWidth)));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth) + (borderWidth / 2)));
        c1.close();

        // Same region recipe as the two-cell shapes, run in a loop; cellCount is 3 here because
        // drawCollage routes only count 3 to this method.
        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }


        // A cell with no entry in bitmapMap is skipped by fitShaderToRect and keeps its matrix.
        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {

                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }



        drawBorder(cellPaths, cellInnerPaths, 3);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Three triangles: cell 0 on the left with its base on the left edge, cell 1 pointing up with
     * its tip at the top centre and its base on the bottom edge, and cell 2 on the right.
     */
    public void shapeDraw4(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(0, viewHeight);
        a.lineTo(viewWidth / 2, 0);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth) + (borderWidth / 2)));
        // a1's tip next to the top centre is offset by borderWidth / 4, which is 4 px with 16, and
        // b1's matching tip sits 4 px on the other side.
        a1.lineTo(viewWidth / 2 - ((borderWidth / 4)), 0 + ((borderWidth)));
        a1.lineTo(0 + (borderWidth), 0 + + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(0, viewHeight);
        b.lineTo(viewWidth / 2, 0);
        b.lineTo(viewWidth, viewHeight);
        b.lineTo(0, viewHeight);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(0 + ((borderWidth) + (borderWidth / 2)), viewHeight - ((borderWidth)));
        b1.lineTo(+viewWidth / 2 + (borderWidth / 4), 0 + ((borderWidth)));
        b1.lineTo(viewWidth - ((borderWidth) + (borderWidth / 2)), viewHeight - ((borderWidth)));
        b1.lineTo(0 + ((borderWidth) + (borderWidth / 2)), viewHeight - ((borderWidth)));

        b1.close();

        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth, 0);
        c.lineTo(viewWidth / 2, 0);
        c.lineTo(viewWidth, viewHeight);
        c.lineTo(viewWidth, 0);
        c.close();

        // c1's left tip sits a full borderWidth right of the top centre, at x = 466 with 900 and
        // 16.
        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - ((borderWidth)), 0 + ((borderWidth)));
        c1.lineTo(viewWidth / 2 + ((borderWidth)), 0 + ((borderWidth)));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth) + (borderWidth / 2)));
        c1.lineTo(viewWidth - ((borderWidth)), 0 + ((borderWidth)));
        c1.close();

        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {

                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);

            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }



        drawBorder(cellPaths, cellInnerPaths, 3);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Three triangles: the diagonal from (w, 0) to (0, h) cuts off cell 2 at the lower right, and
     * the upper-left half is split at the centre into a left triangle (cell 0) and a top triangle
     * (cell 1).
     */
    public void shapeDraw5(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(0, viewHeight);
        a.lineTo(viewWidth / 2, viewHeight / 2);
        a.lineTo(0, 0);
        a.close();


        // This shape mixes insets of borderWidth / 2, / 4 and / 6; with borderWidth 16 these are
        // 8, 4 and 2 px after integer division.
        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(0 + ((borderWidth / 2)), viewHeight - ((borderWidth / 2)));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 4)), viewHeight / 2 - ((borderWidth / 6)));
        a1.lineTo(0 + ((borderWidth / 2)), 0 + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(viewWidth, 0);
        b.lineTo(viewWidth / 2, viewHeight / 2);
        b.lineTo(0, 0);
        b.lineTo(viewWidth, 0);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(viewWidth - ((borderWidth)), 0 + ((borderWidth / 2)));
        b1.lineTo(viewWidth / 2 + ((borderWidth / 6)), viewHeight / 2 - ((borderWidth / 2)));
        b1.lineTo(0 + (borderWidth), 0 + ((borderWidth / 2)));
        b1.lineTo(viewWidth - ((borderWidth)), 0 + ((borderWidth / 2)));
        b1.close();

        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth, viewHeight);
        c.lineTo(viewWidth, 0);
        c.lineTo(0, viewHeight);
        c.lineTo(viewWidth, viewHeight);
        c.close();

        // c1 keeps 8 px from the right and bottom edges, and its left tip is 24 px in from the
        // left edge with borderWidth 16.
        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - ((borderWidth / 2)), viewHeight - ((borderWidth / 2)));
        c1.lineTo(viewWidth - ((borderWidth / 2)), 0 + (borderWidth));
        c1.lineTo(0 + (borderWidth) + ((borderWidth / 2)), viewHeight - ((borderWidth / 2)));
        c1.lineTo(viewWidth - ((borderWidth / 2)), viewHeight - ((borderWidth / 2)));
        c1.close();

        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }


        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {

                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
            }
            needsLayout = false;
        }


        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 3);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Three triangles: the main diagonal from (0, 0) to (w, h) gives cell 0 the lower-left half,
     * and the upper-right half is split at the centre into a top triangle (cell 1) and a right
     * triangle (cell 2).
     */
    public void shapeDraw6(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(0, viewHeight);
        a.lineTo(viewWidth, viewHeight);
        a.lineTo(0, 0);
        a.close();

        // Worked with 900x900 and borderWidth 16: a1 is (8, 16), (8, 892) and (882, 892), the last
        // being 16 + 16 / 6 = 18 px in from the right edge.
        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(0 + ((borderWidth / 2)), viewHeight - ((borderWidth / 2)));
        a1.lineTo(viewWidth - ((borderWidth) + (borderWidth / 6)), viewHeight - ((borderWidth / 2)));
        a1.lineTo(0 + ((borderWidth / 2)), 0 + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(viewWidth, 0);
        b.lineTo(viewWidth / 2, viewHeight / 2);
        b.lineTo(0, 0);
        b.lineTo(viewWidth, 0);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(viewWidth - ((borderWidth)), 0 + ((borderWidth / 2)));
        b1.lineTo(viewWidth / 2 - ((borderWidth / 6)), viewHeight / 2 - ((borderWidth / 2)));
        b1.lineTo(0 + (borderWidth), 0 + ((borderWidth / 2)));
        b1.lineTo(viewWidth - ((borderWidth)), 0 + ((borderWidth / 2)));
        b1.close();

        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth, viewHeight);
        c.lineTo(viewWidth, 0);
        c.lineTo(viewWidth / 2, viewHeight / 2);
        c.lineTo(viewWidth, viewHeight);
        c.close();

        // c1's inner tip sits at (454, 448) with 900 and 16: 4 px right of the centre and 2 px
        // above it.
        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - ((borderWidth / 2)), viewHeight - ((borderWidth)));
        c1.lineTo(viewWidth - ((borderWidth / 2)), 0 + (borderWidth));
        c1.lineTo(viewWidth / 2 + ((borderWidth / 4)), viewHeight / 2 - ((borderWidth / 6)));
        c1.lineTo(viewWidth - ((borderWidth / 2)), viewHeight - ((borderWidth)));
        c1.close();


        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {

                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 3);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Three cells: cell 0 is the top-left quarter, cell 1 the area right of x = w/2 above the
     * diagonal from the centre to the bottom-right corner, and cell 2 the area below y = h/2 under
     * that diagonal.
     */
    public void shapeDraw7(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(0, viewHeight / 2);
        a.lineTo(viewWidth / 2, viewHeight / 2);
        a.lineTo(viewWidth / 2, 0);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), viewHeight / 2 - ((borderWidth / 2)));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 2)));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();


        Path b = cellPaths[1];
        b.reset();
        b.moveTo(viewWidth, viewHeight);
        b.lineTo(viewWidth / 2, viewHeight / 2);
        b.lineTo(viewWidth / 2, 0);
        b.lineTo(viewWidth, 0);
        b.lineTo(viewWidth, viewHeight);
        b.close();

        // b1 uses half-width insets along its seams, and its bottom end is lifted by 1.5 widths
        // where the diagonal meets the corner: (884, 876) with 900 and 16.
        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth) + (borderWidth / 2)));
        b1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 2)));
        b1.lineTo(viewWidth / 2 + ((borderWidth / 2)), 0 + (borderWidth));
        b1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        b1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth) + (borderWidth / 2)));
        b1.close();


        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth, viewHeight);
        c.lineTo(viewWidth / 2, viewHeight / 2);
        c.lineTo(0, viewHeight / 2);
        c.lineTo(0, viewHeight);
        c.lineTo(viewWidth, viewHeight);
        c.close();

        // c1's right end is pulled in by 1.5 widths, to x = 876 with 900 and 16, to clear the same
        // diagonal near the corner.
        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - ((borderWidth) + (borderWidth / 2)), viewHeight - ((borderWidth)));
        c1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 2 + ((borderWidth / 2)));
        c1.lineTo(0 + (borderWidth), viewHeight / 2 + ((borderWidth / 2)));
        c1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        c1.lineTo(viewWidth - ((borderWidth) + (borderWidth / 2)), viewHeight - ((borderWidth)));
        c1.close();



        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {
                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 3);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Four cells around a diagonal seam between (w/2 - w/6, h/2 - h/6) and (w/2 + w/6, h/2 + h/6).
     * Worked with 900x900: those points are (300, 300) and (600, 600); cell 0 is the square
     * 0..300, cell 3 the square 600..900, cell 1 the bent strip to the lower left and cell 2 the
     * bent strip to the upper right.
     */
    public void shapeDraw8(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(0, viewHeight / 2 - viewHeight / 6);
        a.lineTo(viewWidth / 2 - (viewWidth / 6), viewHeight / 2 - viewHeight / 6);
        a.lineTo(viewWidth / 2 - (viewWidth / 6), 0);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), viewHeight / 2 - viewHeight / 6 - ((borderWidth / 2)));
        a1.lineTo(viewWidth / 2 - (viewWidth / 6) - ((borderWidth / 2)), viewHeight / 2 - viewHeight / 6 - ((borderWidth / 2)));
        a1.lineTo(viewWidth / 2 - (viewWidth / 6) - ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(0, viewHeight);
        b.lineTo(0, viewHeight / 2 - viewHeight / 6);
        b.lineTo(viewWidth / 2 - (viewWidth / 6), viewHeight / 2 - viewHeight / 6);
        b.lineTo(viewWidth / 2 + (viewWidth / 6), viewHeight / 2 + viewHeight / 6);
        b.lineTo(viewWidth / 2 + (viewWidth / 6), viewHeight);
        b.lineTo(0, viewHeight);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        b1.lineTo(0 + (borderWidth), viewHeight / 2 - viewHeight / 6 + (borderWidth / 2));
        b1.lineTo(viewWidth / 2 - (viewWidth / 6) - ((borderWidth / 2)), viewHeight / 2 - viewHeight / 6 + (borderWidth / 2));
        // Along the diagonal seam the inner points move by borderWidth / 2 on both axes, so b1
        // runs from (292, 308) to (592, 608) with borderWidth 16.
        b1.lineTo(viewWidth / 2 + (viewWidth / 6) - ((borderWidth / 2)), viewHeight / 2 + viewHeight / 6 + (borderWidth / 2));
        b1.lineTo(viewWidth / 2 + (viewWidth / 6) - ((borderWidth / 2)), viewHeight - ((borderWidth)));
        b1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        b1.close();


        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth, 0);
        c.lineTo(viewWidth / 2 - (viewWidth / 6), 0);
        c.lineTo(viewWidth / 2 - (viewWidth / 6), viewHeight / 2 - viewHeight / 6);
        c.lineTo(viewWidth / 2 + (viewWidth / 6), viewHeight / 2 + viewHeight / 6);
        c.lineTo(viewWidth, viewHeight / 2 + viewHeight / 6);
        c.lineTo(viewWidth, 0);
        c.close();


        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        c1.lineTo(viewWidth / 2 - (viewWidth / 6) + (borderWidth / 2), 0 + (borderWidth));
        c1.lineTo(viewWidth / 2 - (viewWidth / 6) + (borderWidth / 2), viewHeight / 2 - viewHeight / 6 - ((borderWidth / 2)));
        c1.lineTo(viewWidth / 2 + (viewWidth / 6) + (borderWidth / 2), viewHeight / 2 + viewHeight / 6 - ((borderWidth / 2)));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight / 2 + viewHeight / 6 - ((borderWidth / 2)));
        c1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        c1.close();


        Path d = cellPaths[3];
        d.reset();
        d.moveTo(viewWidth, viewHeight);
        d.lineTo(viewWidth, viewHeight / 2 + viewHeight / 6);
        d.lineTo(viewWidth / 2 + (viewWidth / 6), viewHeight / 2 + viewHeight / 6);
        d.lineTo(viewWidth / 2 + (viewWidth / 6), viewHeight);
        d.lineTo(viewWidth, viewHeight);
        d.close();

        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight / 2 + viewHeight / 6 + (borderWidth / 2));
        d1.lineTo(viewWidth / 2 + (viewWidth / 6) + (borderWidth / 2), viewHeight / 2 + viewHeight / 6 + (borderWidth / 2));
        d1.lineTo(viewWidth / 2 + (viewWidth / 6) + (borderWidth / 2), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        d1.close();

        // Cells 1 and 2 are six-sided, so their regions are much smaller than their boxes;
        // clipping against the box keeps only the bent strip.
        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {
                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 4);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Four cells around the centre: cell 0 is the triangle between the top edge, x = w/2 and the
     * diagonal from the top-left corner, cell 1 the left column under that diagonal, cell 2 the
     * right column above the diagonal to the bottom-right corner, and cell 3 the triangle below
     * it.
     */
    public void shapeDraw9(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();

        a.moveTo(0, 0);
        a.lineTo(viewWidth / 2, viewHeight / 2);
        a.lineTo(viewWidth / 2, 0);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();
        // Tips at the view corners are pulled in by 1.5 widths, 24 px with borderWidth 16, e.g. a1
        // starts at (24, 16).
        a1.moveTo(0 + (borderWidth) + (borderWidth / 2), 0 + (borderWidth));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 2 - ((borderWidth)));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth) + (borderWidth / 2), 0 + (borderWidth));
        a1.close();


        Path b = cellPaths[1];
        b.reset();

        b.moveTo(0, viewHeight);
        b.lineTo(0, 0);
        b.lineTo(viewWidth / 2, viewHeight / 2);
        b.lineTo(viewWidth / 2, viewHeight);
        b.lineTo(0, viewHeight);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        b1.lineTo(0 + (borderWidth), 0 + (borderWidth) + (borderWidth / 2));
        b1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 2 + (borderWidth / 2));
        b1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight - ((borderWidth)));
        b1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        b1.close();

        Path c = cellPaths[2];
        c.reset();

        c.moveTo(viewWidth, 0);
        c.lineTo(viewWidth, viewHeight);
        c.lineTo(viewWidth / 2, viewHeight / 2);
        c.lineTo(viewWidth / 2, 0);
        c.lineTo(viewWidth, 0);
        c.close();

        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - ((borderWidth)), 0 + ((borderWidth)));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)) - (borderWidth / 2));
        c1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 2)));
        c1.lineTo(viewWidth / 2 + ((borderWidth / 2)), 0 + ((borderWidth)));
        c1.lineTo(viewWidth - ((borderWidth)), 0 + ((borderWidth)));
        c1.close();


        Path d = cellPaths[3];
        d.reset();

        d.moveTo(viewWidth, viewHeight);
        d.lineTo(viewWidth / 2, viewHeight);
        d.lineTo(viewWidth / 2, viewHeight / 2);
        d.lineTo(viewWidth, viewHeight);
        d.close();

        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(viewWidth - ((borderWidth)) - (borderWidth / 2), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        // d1's point on the centre line sits a full width below the centre, at y = 466 with 900
        // and 16.
        d1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight / 2 + (borderWidth));
        d1.lineTo(viewWidth - ((borderWidth)) - (borderWidth / 2), viewHeight - ((borderWidth)));
        d1.close();

        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }


        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {
                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 4);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Four cells: the vertical seam at x = w/2 splits two columns, and each column is cut by a
     * line rising to the right. Worked with 900x900: the left cut runs from (0, 675) to (450, 225)
     * and the right one from (450, 675) to (900, 225); cells 0 and 2 lie above them, 1 and 3
     * below.
     */
    public void shapeDraw10(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(0, viewHeight - viewHeight / 4);
        a.lineTo(viewWidth / 2, viewHeight / 4);
        a.lineTo(viewWidth / 2, 0);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        // Here the slanted edges move a full borderWidth up or down, so the gap across them is
        // twice that: with 16, a1 ends at y = 659 and b1 starts at y = 691 on the left edge.
        a1.lineTo(0 + (borderWidth), viewHeight - viewHeight / 4 - ((borderWidth)));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 4 - ((borderWidth)));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();


        Path b = cellPaths[1];
        b.reset();
        b.moveTo(0, viewHeight - viewHeight / 4);
        b.lineTo(0, viewHeight);
        b.lineTo(viewWidth / 2, viewHeight);
        b.lineTo(viewWidth / 2, viewHeight / 4);
        b.lineTo(0, viewHeight - viewHeight / 4);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(0 + (borderWidth), viewHeight - viewHeight / 4 + (borderWidth));
        b1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        b1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight - ((borderWidth)));
        b1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 4 + (borderWidth));
        b1.lineTo(0 + (borderWidth), viewHeight - viewHeight / 4 + (borderWidth));
        b1.close();


        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth, 0);
        c.lineTo(viewWidth, viewHeight / 4);
        c.lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
        c.lineTo(viewWidth / 2, 0);
        c.lineTo(viewWidth, 0);
        c.close();

        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - ((borderWidth)), 0 + ((borderWidth)));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight / 4 - ((borderWidth)));
        c1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight - viewHeight / 4 - ((borderWidth)));
        c1.lineTo(viewWidth / 2 + ((borderWidth / 2)), 0 + ((borderWidth)));
        c1.lineTo(viewWidth - ((borderWidth)), 0 + ((borderWidth)));
        c1.close();


        Path d = cellPaths[3];
        d.reset();
        d.moveTo(viewWidth, viewHeight);
        d.lineTo(viewWidth / 2, viewHeight);
        d.lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
        d.lineTo(viewWidth, viewHeight / 4);
        d.lineTo(viewWidth, viewHeight);
        d.close();

        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        // d1's top-left point is a full width below the cut, at (458, 691) with 900 and 16.
        d1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight - viewHeight / 4 + (borderWidth));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight / 4 + (borderWidth));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        d1.close();

        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {
                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 4);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Four cells: the top third is split at x = w/2 into rectangles 0 and 1, and the lower two
     * thirds are split by the diagonal from (0, h) to (w, h/3) into cell 2 above it and cell 3
     * below. Worked with 900x900: the top row ends at y = 300.
     */
    public void shapeDraw11(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();

        a.moveTo(0, 0);
        a.lineTo(0, viewHeight / 3);
        a.lineTo(viewWidth / 2, viewHeight / 3);
        a.lineTo(viewWidth / 2, 0);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();

        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), viewHeight / 3 - ((borderWidth / 2)));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 3 - ((borderWidth / 2)));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();

        b.moveTo(viewWidth, 0);
        b.lineTo(viewWidth / 2, 0);
        b.lineTo(viewWidth / 2, viewHeight / 3);
        b.lineTo(viewWidth, viewHeight / 3);
        b.lineTo(viewWidth, 0);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();

        b1.moveTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        b1.lineTo(viewWidth / 2 + ((borderWidth / 2)), 0 + (borderWidth));
        b1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight / 3 - ((borderWidth / 2)));
        b1.lineTo(viewWidth - ((borderWidth)), viewHeight / 3 - ((borderWidth / 2)));
        b1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        b1.close();

        Path c = cellPaths[2];
        c.reset();

        c.moveTo(0, viewHeight / 3);
        c.lineTo(0, viewHeight);
        c.lineTo(viewWidth, viewHeight / 3);
        c.lineTo(0, viewHeight / 3);
        c.close();

        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(0 + (borderWidth), viewHeight / 3 + (borderWidth));
        // c1's lower-left tip is lifted by two widths, 32 px with borderWidth 16, to clear the
        // diagonal near the bottom-left corner.
        c1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth + borderWidth)));
        c1.lineTo(viewWidth - ((borderWidth)) - (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        c1.lineTo(0 + (borderWidth), viewHeight / 3 + (borderWidth / 2));
        c1.close();

        Path d = cellPaths[3];
        d.reset();

        d.moveTo(viewWidth, viewHeight);
        d.lineTo(viewWidth, viewHeight / 3);
        d.lineTo(0, viewHeight);
        d.lineTo(viewWidth, viewHeight);
        d.close();

        // d1 keeps a full width from the right and bottom edges, and its top point at (884, 316)
        // sits 16 px below where the diagonal starts.
        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight / 3 + (borderWidth));
        d1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        d1.close();

        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {
                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
                needsLayout = false;
            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 4);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Four cells: the seam at y = h/2 splits two rows, and each row is cut by a line falling to
     * the left. Worked with 900x900: the top cut runs from (675, 0) to (225, 450) and the bottom
     * one from (675, 450) to (225, 900); cells are top-left 0, bottom-left 1, top-right 2,
     * bottom-right 3.
     */
    public void shapeDraw12(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();

        a.moveTo(0, 0);
        a.lineTo(viewWidth - viewWidth / 4, 0);
        a.lineTo(viewWidth / 4, viewHeight / 2);
        a.lineTo(0, viewHeight / 2);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        // The slanted edges move a full borderWidth along x on each side, so with 16 the cut
        // leaves a 32 px horizontal gap, from 659 to 691 at the top edge.
        a1.lineTo(viewWidth - viewWidth / 4 - ((borderWidth)), 0 + (borderWidth));
        a1.lineTo(viewWidth / 4 - ((borderWidth)), viewHeight / 2 - ((borderWidth / 2)));
        a1.lineTo(0 + (borderWidth), viewHeight / 2 - ((borderWidth / 2)));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));

        a1.close();

        Path b = cellPaths[1];
        b.reset();

        b.moveTo(0, viewHeight);
        b.lineTo(0, viewHeight / 2);
        b.lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
        b.lineTo(viewWidth / 4, viewHeight);
        b.lineTo(0, viewHeight);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        b1.lineTo(0 + (borderWidth), viewHeight / 2 + ((borderWidth / 2)));
        b1.lineTo(viewWidth - viewWidth / 4 - ((borderWidth)), viewHeight / 2 + ((borderWidth / 2)));
        b1.lineTo(viewWidth / 4 - ((borderWidth)), viewHeight - ((borderWidth)));
        b1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        b1.close();

        Path c = cellPaths[2];
        c.reset();

        c.moveTo(viewWidth, 0);
        c.lineTo(viewWidth, viewHeight / 2);
        c.lineTo(viewWidth / 4, viewHeight / 2);
        c.lineTo(viewWidth - viewWidth / 4, 0);
        c.lineTo(viewWidth, 0);
        c.close();

        Path c1 = cellInnerPaths[2];
        c1.reset();

        c1.moveTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight / 2 - ((borderWidth / 2)));
        c1.lineTo(viewWidth / 4 + ((borderWidth)), viewHeight / 2 - ((borderWidth / 2)));
        c1.lineTo(viewWidth - viewWidth / 4 + ((borderWidth)), 0 + (borderWidth));
        c1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));

        c1.close();


        Path d = cellPaths[3];
        d.reset();

        d.moveTo(viewWidth, viewHeight);
        d.lineTo(viewWidth / 4, viewHeight);
        d.lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
        d.lineTo(viewWidth, viewHeight / 2);
        d.lineTo(viewWidth, viewHeight);
        d.close();

        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth / 4 + ((borderWidth)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - viewWidth / 4 + ((borderWidth)), viewHeight / 2 + ((borderWidth / 2)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight / 2 + ((borderWidth / 2)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        d1.close();


        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {
                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 4);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Five cells: a diamond (cell 4) with its corners at the middle of each edge, and the four
     * corner triangles around it: 0 top-left, 1 bottom-left, 2 top-right, 3 bottom-right.
     */
    public void shapeDraw13(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(viewWidth / 2, 0);
        a.lineTo(0, viewHeight / 2);
        a.lineTo(0, 0);
        a.close();


        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(viewWidth / 2 - ((borderWidth)), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), viewHeight / 2 - ((borderWidth)));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();


        Path b = cellPaths[1];
        b.reset();
        b.moveTo(0, viewHeight);
        b.lineTo(0, viewHeight / 2);
        b.lineTo(viewWidth / 2, viewHeight);
        b.lineTo(0, viewHeight);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        b1.lineTo(0 + (borderWidth), viewHeight / 2 + ((borderWidth)));
        b1.lineTo(viewWidth / 2 - ((borderWidth)), viewHeight - ((borderWidth)));
        b1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        b1.close();


        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth, 0);
        c.lineTo(viewWidth / 2, 0);
        c.lineTo(viewWidth, viewHeight / 2);
        c.lineTo(viewWidth, 0);
        c.close();

        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        c1.lineTo(viewWidth / 2 + ((borderWidth)), 0 + (borderWidth));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight / 2 - ((borderWidth)));
        c1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        c1.close();


        Path d = cellPaths[3];
        d.reset();
        d.moveTo(viewWidth, viewHeight);
        d.lineTo(viewWidth, viewHeight / 2);
        d.lineTo(viewWidth / 2, viewHeight);
        d.lineTo(viewWidth, viewHeight);
        d.close();


        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight / 2 + ((borderWidth)));
        d1.lineTo(viewWidth / 2 + ((borderWidth)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        d1.close();




        Path e = cellPaths[4];
        e.reset();
        e.moveTo(viewWidth / 2, 0);
        e.lineTo(0, viewHeight / 2);
        e.lineTo(viewWidth / 2, viewHeight);
        e.lineTo(viewWidth, viewHeight / 2);
        e.lineTo(viewWidth / 2, 0);
        e.close();

        // e1's corners move by borderWidth / 4 along one axis and by borderWidth along the other;
        // with 900 and 16, its top corner is (454, 16).
        Path e1 = cellInnerPaths[4];
        e1.reset();
        e1.moveTo(viewWidth / 2 + ((borderWidth / 4)), 0 + (borderWidth));
        e1.lineTo(0 + (borderWidth), viewHeight / 2 - ((borderWidth / 4)));
        e1.lineTo(viewWidth / 2 + ((borderWidth / 4)), viewHeight - ((borderWidth)));
        e1.lineTo(viewWidth - ((borderWidth)), viewHeight / 2 + ((borderWidth / 4)));
        e1.lineTo(viewWidth / 2 + ((borderWidth / 4)), 0 + (borderWidth));
        e1.close();




        // The diamond's box is the whole view, so its region starts as the full box and setPath
        // trims it to the diamond.
        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {
                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 5);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Five cells: a narrower diamond (cell 4) from (w/4, h/2) to (3w/4, h/2) with tips on the top
     * and bottom edges, and four quadrilaterals around it: 0 top-left, 1 bottom-left, 2 top-right,
     * 3 bottom-right. Worked with 900x900: the diamond's side tips are at x = 225 and 675.
     */
    public void shapeDraw14(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(viewWidth / 2, 0);
        a.lineTo(viewWidth / 4, viewHeight / 2);
        a.lineTo(0, viewHeight / 2);
        a.lineTo(0, 0);
        a.close();


        // a1's slanted side runs from (442, 16) to (217, 442) with 900 and 16, 8 px left of the
        // seam in x.
        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(viewWidth / 4 - ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 2)));
        a1.lineTo(0 + (borderWidth), viewHeight / 2 - ((borderWidth / 2)));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();


        Path b = cellPaths[1];
        b.reset();
        b.moveTo(0, viewHeight / 2);
        b.lineTo(0, viewHeight);
        b.lineTo(viewWidth / 2, viewHeight);
        b.lineTo(viewWidth / 4, viewHeight / 2);
        b.lineTo(0, viewHeight / 2);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(0 + (borderWidth), viewHeight / 2 + ((borderWidth)));
        b1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        b1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight - ((borderWidth)));
        b1.lineTo(viewWidth / 4 - ((borderWidth / 2)), viewHeight / 2 + ((borderWidth / 2)));
        b1.lineTo(0 + (borderWidth), viewHeight / 2 + (borderWidth / 2));
        b1.close();

        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth, 0);
        c.lineTo(viewWidth / 2, 0);
        c.lineTo(viewWidth / 4 + viewWidth / 2, viewHeight / 2);
        c.lineTo(viewWidth, viewHeight / 2);
        c.lineTo(viewWidth, 0);
        c.close();


        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        c1.lineTo(viewWidth / 2 + ((borderWidth / 2)), 0 + (borderWidth));
        c1.lineTo(viewWidth / 2 + viewWidth / 4 + ((borderWidth / 2)), viewHeight / 2 - (borderWidth / 2));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight / 2 - (borderWidth / 2));
        c1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        c1.close();

        Path d = cellPaths[3];
        d.reset();
        d.moveTo(viewWidth / 2, viewHeight);
        d.lineTo(viewWidth, viewHeight);
        d.lineTo(viewWidth, viewHeight / 2);
        d.lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        d.lineTo(viewWidth / 2, viewHeight);
        d.close();


        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight / 2 + (borderWidth / 2));
        d1.lineTo(viewWidth / 2 + viewWidth / 4 + ((borderWidth / 2)), viewHeight / 2 + ((borderWidth / 2)));
        d1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        d1.close();




        Path e = cellPaths[4];
        e.reset();
        e.moveTo(viewWidth / 4, viewHeight / 2);
        e.lineTo(viewWidth / 2, 0);
        e.lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        e.lineTo(viewWidth / 2, viewHeight);
        e.lineTo(viewWidth / 4, viewHeight / 2);
        e.close();

        Path e1 = cellInnerPaths[4];
        e1.reset();
        // The diamond uses small insets of borderWidth / 4 and / 6, which are 4 and 2 px with 16.
        e1.moveTo(viewWidth / 4 + ((borderWidth / 4)), viewHeight / 2 + ((borderWidth / 4)));
        e1.lineTo(viewWidth / 2 + ((borderWidth / 6)), 0 + ((borderWidth)));
        e1.lineTo(viewWidth / 2 + viewWidth / 4 - ((borderWidth / 4)), viewHeight / 2 + ((borderWidth / 4)));
        e1.lineTo(viewWidth / 2 + ((borderWidth / 6)), viewHeight - ((borderWidth)));
        e1.lineTo(viewWidth / 4 + ((borderWidth / 4)), viewHeight / 2 + ((borderWidth / 4)));
        e1.close();



        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {
                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 5);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Five cells in two rows split at y = h/2. Top: cell 0 left and cell 2 right of a cut from
     * (2w/3, 0) to (w/2, h/2). Bottom: cell 1 left, the trapezoid cell 4 in the middle and cell 3
     * right. Worked with 900x900: the top cut goes from (600, 0) to (450, 450), and cell 4 spans x
     * 225..675 at its top and 300..600 at the bottom edge.
     */
    public void shapeDraw15(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(viewWidth - viewWidth / 3, 0);
        a.lineTo(viewWidth / 2, viewHeight / 2);
        a.lineTo(0, viewHeight / 2);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(viewWidth - viewWidth / 3 - ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 2)));
        a1.lineTo(0 + (borderWidth), viewHeight / 2 - ((borderWidth / 2)));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();

        b.moveTo(0, viewHeight / 2);
        b.lineTo(0, viewHeight);
        b.lineTo(viewWidth / 3, viewHeight);
        b.lineTo(viewWidth / 4, viewHeight / 2);
        b.lineTo(0, viewHeight / 2);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(0 + (borderWidth), viewHeight / 2 + ((borderWidth / 2)));
        b1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        b1.lineTo(viewWidth / 3 - ((borderWidth / 2)), viewHeight - ((borderWidth)));
        b1.lineTo(viewWidth / 4 - ((borderWidth / 2)), viewHeight / 2 + ((borderWidth / 2)));
        b1.lineTo(viewWidth / 4 - ((borderWidth / 2)), viewHeight / 2 + ((borderWidth / 2)));
        b1.lineTo(0 + (borderWidth), viewHeight / 2 + ((borderWidth / 2)));
        b1.close();

        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth, 0);
        c.lineTo(viewWidth - viewWidth / 3, 0);
        c.lineTo(viewWidth / 2, viewHeight / 2);
        c.lineTo(viewWidth, viewHeight / 2);
        c.lineTo(viewWidth, 0);
        c.close();


        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        c1.lineTo(viewWidth - viewWidth / 3 + ((borderWidth / 2)), 0 + (borderWidth));
        c1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight / 2 - (borderWidth / 2));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight / 2 - (borderWidth / 2));
        c1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        c1.close();

        Path d = cellPaths[3];
        d.reset();

        d.moveTo(viewWidth, viewHeight);
        d.lineTo(viewWidth - viewWidth / 3, viewHeight);
        d.lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        d.lineTo(viewWidth, viewHeight / 2);
        d.lineTo(viewWidth, viewHeight);
        d.close();


        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - viewWidth / 3 + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth / 2 + viewWidth / 4 + ((borderWidth / 2)), viewHeight / 2 + ((borderWidth / 2)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight / 2 + ((borderWidth / 2)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        d1.close();




        Path e = cellPaths[4];
        e.reset();

        e.moveTo(viewWidth / 4, viewHeight / 2);
        e.lineTo(viewWidth / 3, viewHeight);
        e.lineTo(viewWidth - viewWidth / 3, viewHeight);
        e.lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        e.lineTo(viewWidth / 4, viewHeight / 2);
        e.close();

        Path e1 = cellInnerPaths[4];
        e1.reset();
        // e1 shrinks the trapezoid by 8 px per side with borderWidth 16: top corners (233, 458)
        // and (667, 458), bottom corners (308, 884) and (592, 884).
        e1.moveTo(viewWidth / 4 + ((borderWidth / 2)), viewHeight / 2 + ((borderWidth / 2)));
        e1.lineTo(viewWidth / 3 + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        e1.lineTo(viewWidth - viewWidth / 3 - ((borderWidth / 2)), viewHeight - ((borderWidth)));
        e1.lineTo(viewWidth / 2 + viewWidth / 4 - (borderWidth / 2), viewHeight / 2 + (borderWidth / 2));
        e1.lineTo(viewWidth / 4 + ((borderWidth / 2)), viewHeight / 2 + ((borderWidth / 2)));
        e1.close();


        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {
                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 5);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Five cells: a centred rectangle (cell 4) from w/4 to 3w/4 and h/4 to 3h/4, framed by four
     * trapezoids joined at mitred corners: 0 left, 1 top, 2 right, 3 bottom. Worked with 900x900:
     * the centre spans 225..675 on both axes.
     */
    public void shapeDraw16(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(viewWidth / 4, viewHeight / 4);
        a.lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        a.lineTo(0, viewHeight);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();
        // The trapezoids' outer ends are pulled in by 1.5 widths where they meet at the view's
        // corners, so a1 starts at (16, 24) with borderWidth 16.
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth + (borderWidth / 2)));
        a1.lineTo(viewWidth / 4 - ((borderWidth / 2)), viewHeight / 4 + ((borderWidth / 2)));
        a1.lineTo(viewWidth / 4 - ((borderWidth / 2)), viewHeight - viewHeight / 4 - ((borderWidth / 2)));
        a1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth) + (borderWidth / 2)));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth + (borderWidth / 2)));
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(viewWidth, 0);
        b.lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        b.lineTo(viewWidth / 4, viewHeight / 4);
        b.lineTo(0, 0);
        b.lineTo(viewWidth, 0);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(viewWidth - ((borderWidth) + (borderWidth / 2)), 0 + (borderWidth));
        b1.lineTo(viewWidth - viewWidth / 4 - ((borderWidth / 2)), viewHeight / 4 - ((borderWidth / 2)));
        b1.lineTo(viewWidth / 4 + ((borderWidth / 2)), viewHeight / 4 - ((borderWidth / 2)));
        b1.lineTo(0 + (borderWidth) + ((borderWidth / 2)), 0 + (borderWidth));
        b1.lineTo(viewWidth - ((borderWidth) + (borderWidth / 2)), 0 + (borderWidth));
        b1.close();

        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth, 0);
        c.lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        c.lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        c.lineTo(viewWidth, viewHeight);
        c.lineTo(viewWidth, 0);
        c.close();

        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - ((borderWidth)), 0 + (borderWidth + (borderWidth / 2)));
        c1.lineTo(viewWidth - viewWidth / 4 + ((borderWidth / 2)), viewHeight / 4 + ((borderWidth / 2)));
        c1.lineTo(viewWidth - viewWidth / 4 + ((borderWidth / 2)), viewHeight - viewHeight / 4 - ((borderWidth / 2)));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth) + (borderWidth / 2)));
        c1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth + (borderWidth / 2)));
        c1.close();


        Path d = cellPaths[3];
        d.reset();
        d.moveTo(viewWidth, viewHeight);
        d.lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        d.lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        d.lineTo(0, viewHeight);
        d.lineTo(viewWidth, viewHeight);
        d.close();


        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(viewWidth - ((borderWidth) + (borderWidth / 2)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - viewWidth / 4 - ((borderWidth / 2)), viewHeight - viewHeight / 4 + ((borderWidth / 2)));
        d1.lineTo(viewWidth / 4 + ((borderWidth / 2)), viewHeight - viewHeight / 4 + ((borderWidth / 2)));
        d1.lineTo(0 + (borderWidth) + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - ((borderWidth) + (borderWidth / 2)), viewHeight - ((borderWidth)));
        d1.close();




        Path e = cellPaths[4];
        e.reset();
        e.moveTo(viewWidth / 4, viewHeight / 4);
        e.lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        e.lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        e.lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        e.lineTo(viewWidth / 4, viewHeight / 4);
        e.close();

        Path e1 = cellInnerPaths[4];
        e1.reset();
        // e1 is the centre rectangle shrunk by 8 px per side with borderWidth 16, spanning
        // 233..667 on both axes.
        e1.moveTo(viewWidth / 4 + ((borderWidth / 2)), viewHeight / 4 + ((borderWidth / 2)));
        e1.lineTo(viewWidth - viewWidth / 4 - ((borderWidth / 2)), viewHeight / 4 + ((borderWidth / 2)));
        e1.lineTo(viewWidth - viewWidth / 4 - ((borderWidth / 2)), viewHeight - viewHeight / 4 - ((borderWidth / 2)));
        e1.lineTo(viewWidth / 4 + ((borderWidth / 2)), viewHeight - viewHeight / 4 - ((borderWidth / 2)));
        e1.lineTo(viewWidth / 4 + ((borderWidth / 2)), viewHeight / 4 + ((borderWidth / 2)));
        e1.close();


        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {
                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 5);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Five cells: the same centred rectangle as cell 4, surrounded by four L-shaped pieces in a
     * pinwheel: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left. Each L has six corners;
     * cell 0 is (0, 0), (w/2, 0), (w/2, h/4), (w/4, h/4), (w/4, h/2), (0, h/2).
     */
    public void shapeDraw17(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(viewWidth / 2, 0);
        a.lineTo(viewWidth / 2, viewHeight / 4);
        a.lineTo(viewWidth / 4, viewHeight / 4);
        a.lineTo(viewWidth / 4, viewHeight / 2);
        a.lineTo(0, viewHeight / 2);
        a.lineTo(0, 0);
        a.close();

        // a1 traces the L 8 px inside each inner seam and 16 px inside the view edge: (16, 16),
        // (442, 16), (442, 217), (217, 217), (217, 442), (16, 442) with 900 and 16.
        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 4 - ((borderWidth / 2)));
        a1.lineTo(viewWidth / 4 - ((borderWidth / 2)), viewHeight / 4 - ((borderWidth / 2)));
        a1.lineTo(viewWidth / 4 - ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 2)));
        a1.lineTo(0 + (borderWidth), viewHeight / 2 - ((borderWidth / 2)));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(viewWidth, 0);
        b.lineTo(viewWidth, viewHeight / 2);
        b.lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
        b.lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        b.lineTo(viewWidth / 2, viewHeight / 4);
        b.lineTo(viewWidth / 2, 0);
        b.lineTo(viewWidth, 0);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        b1.lineTo(viewWidth - ((borderWidth)), viewHeight / 2 - ((borderWidth / 2)));
        b1.lineTo(viewWidth - viewWidth / 4 + ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 2)));
        b1.lineTo(viewWidth - viewWidth / 4 + ((borderWidth / 2)), viewHeight / 4 - ((borderWidth / 2)));
        b1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight / 4 - ((borderWidth / 2)));
        b1.lineTo(viewWidth / 2 + ((borderWidth / 2)), 0 + (borderWidth));
        b1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        b1.close();


        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth, viewHeight / 2);
        c.lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
        c.lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        c.lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
        c.lineTo(viewWidth / 2, viewHeight);
        c.lineTo(viewWidth, viewHeight);
        c.lineTo(viewWidth, viewHeight / 2);
        c.close();

        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - ((borderWidth)), viewHeight / 2 + ((borderWidth / 2)));
        c1.lineTo(viewWidth - viewWidth / 4 + ((borderWidth / 2)), viewHeight / 2 + ((borderWidth / 2)));
        c1.lineTo(viewWidth - viewWidth / 4 + ((borderWidth / 2)), viewHeight - viewHeight / 4 + (borderWidth / 2));
        c1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight - viewHeight / 4 + (borderWidth / 2));
        c1.lineTo(viewWidth / 2 + (borderWidth / 2), viewHeight - ((borderWidth)));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight / 2 + (borderWidth / 2));
        c1.close();


        Path d = cellPaths[3];
        d.reset();
        d.moveTo(0, viewHeight);
        d.lineTo(viewWidth / 2, viewHeight);
        d.lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
        d.lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        d.lineTo(viewWidth / 4, viewHeight / 2);
        d.lineTo(0, viewHeight / 2);
        d.lineTo(0, viewHeight);
        d.close();


        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight - viewHeight / 4 + ((borderWidth / 2)));
        d1.lineTo(viewWidth / 4 - ((borderWidth / 2)), viewHeight - viewHeight / 4 + ((borderWidth / 2)));
        d1.lineTo(viewWidth / 4 - ((borderWidth / 2)), viewHeight / 2 + ((borderWidth / 2)));
        d1.lineTo(0 + (borderWidth), viewHeight / 2 + ((borderWidth / 2)));
        d1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        d1.close();

        Path e = cellPaths[4];
        e.reset();
        e.moveTo(viewWidth / 4, viewHeight / 4);
        e.lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        e.lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        e.lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        e.lineTo(viewWidth / 4, viewHeight / 4);
        e.close();

        Path e1 = cellInnerPaths[4];
        e1.reset();
        e1.moveTo(viewWidth / 4 + ((borderWidth / 2)), viewHeight / 4 + ((borderWidth / 2)));
        e1.lineTo(viewWidth - viewWidth / 4 - ((borderWidth / 2)), viewHeight / 4 + ((borderWidth / 2)));
        e1.lineTo(viewWidth - viewWidth / 4 - ((borderWidth / 2)), viewHeight - viewHeight / 4 - ((borderWidth / 2)));
        e1.lineTo(viewWidth / 4 + ((borderWidth / 2)), viewHeight - viewHeight / 4 - ((borderWidth / 2)));
        e1.lineTo(viewWidth / 4 + ((borderWidth / 2)), viewHeight / 4 + ((borderWidth / 2)));
        e1.close();


        for (int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for (int i = 0; i < cellCount; i++) {
                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
            }
            needsLayout = false;
        }

        for (int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 5);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Six cells meeting at the centre: a vertical seam at x = w/2 runs the full height, and the
     * sides are cut by lines from the centre to (0, h/3), (0, 2h/3), (w, h/3) and (w, 2h/3). Cells
     * 0 and 1 are the top pieces, 2 and 3 the left and right triangles, 4 and 5 the bottom pieces.
     * Worked with 900x900: the side cuts meet the edges at y = 300 and 600.
     */
    public void shapeDraw18(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(0, viewHeight / 3);
        a.lineTo(viewWidth / 2, viewHeight / 2);
        a.lineTo(viewWidth / 2, 0);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), viewHeight / 3 - ((borderWidth / 2)));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 2)));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(viewWidth / 2, 0);
        b.lineTo(viewWidth / 2, viewHeight / 2);
        b.lineTo(viewWidth, viewHeight / 3);
        b.lineTo(viewWidth, 0);
        b.lineTo(viewWidth / 2, 0);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(viewWidth / 2 + ((borderWidth / 2)), 0 + (borderWidth));
        b1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 2)));
        b1.lineTo(viewWidth - ((borderWidth)), viewHeight / 3 - ((borderWidth / 2)));
        b1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        b1.lineTo(viewWidth / 2 + ((borderWidth / 2)), 0 + (borderWidth));
        b1.close();

        Path c = cellPaths[2];
        c.reset();
        c.moveTo(0, viewHeight / 3);
        c.lineTo(viewWidth / 2, viewHeight / 2);
        c.lineTo(0, viewHeight - viewHeight / 3);
        c.lineTo(0, viewHeight / 3);
        c.close();


        // c1's tip stops a full width left of the centre, at (434, 454) with 900 and 16.
        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(0 + (borderWidth), viewHeight / 3 + (borderWidth));
        c1.lineTo(viewWidth / 2 - ((borderWidth)), viewHeight / 2 + (borderWidth / 4));
        c1.lineTo(0 + (borderWidth), viewHeight - viewHeight / 3 - ((borderWidth)));
        c1.lineTo(0 + (borderWidth), viewHeight / 3 + (borderWidth));
        c1.close();


        Path d = cellPaths[3];
        d.reset();
        d.moveTo(viewWidth / 2, viewHeight / 2);
        d.lineTo(viewWidth, viewHeight - viewHeight / 3);
        d.lineTo(viewWidth, viewHeight / 3);
        d.lineTo(viewWidth / 2, viewHeight / 2);
        d.close();


        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(viewWidth / 2 + (borderWidth), viewHeight / 2 + (borderWidth / 4));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight - viewHeight / 3 - (borderWidth));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight / 3 + (borderWidth));
        d1.lineTo(viewWidth / 2 + (borderWidth), viewHeight / 2 + (borderWidth / 4));
        d1.close();


        Path e = cellPaths[4];
        e.reset();
        e.moveTo(0, viewHeight - viewHeight / 3);
        e.lineTo(0, viewHeight);
        e.lineTo(viewWidth / 2, viewHeight);
        e.lineTo(viewWidth / 2, viewHeight / 2);
        e.lineTo(0, viewHeight - viewHeight / 3);
        e.close();

        Path e1 = cellInnerPaths[4];
        e1.reset();
        e1.moveTo(0 + (borderWidth), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        e1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        e1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight - ((borderWidth)));
        e1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 2 + ((borderWidth)));
        e1.lineTo(0 + (borderWidth), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        e1.close();


        Path f = cellPaths[5];
        f.reset();
        f.moveTo(viewWidth / 2, viewHeight / 2);
        f.lineTo(viewWidth / 2, viewHeight);
        f.lineTo(viewWidth, viewHeight);
        f.lineTo(viewWidth, viewHeight - viewHeight / 3);
        f.lineTo(viewWidth / 2, viewHeight / 2);
        f.close();


        Path f1 = cellInnerPaths[5];
        f1.reset();
        f1.moveTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight / 2 + (borderWidth));
        f1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        f1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        f1.lineTo(viewWidth - ((borderWidth)), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        f1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight / 2 + (borderWidth));
        f1.close();


        for( int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for( int i = 0; i < cellCount; i++) {

                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
                needsLayout = false;
            }
        }

        for( int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 6);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Six cells in three rows at y = h/3 and 2h/3, each row split by a slanted cut. Worked with
     * 900x900: the top cut runs from (600, 0) to (750, 300) between cells 0 and 2, the middle from
     * (300, 300) to (525, 600) between cells 1 and 3, and the bottom from (600, 600) to (750, 900)
     * between cells 4 and 5.
     */
    public void shapeDraw19(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(viewWidth - viewWidth / 3, 0);
        a.lineTo(viewWidth / 2 + viewWidth / 3, viewHeight / 3);
        a.lineTo(0, viewHeight / 3);
        a.lineTo(0, 0);
        a.close();

        // a1's slanted side runs from (592, 16) to (742, 292) with 900 and 16, 8 px left of the
        // cut in x.
        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(viewWidth - viewWidth / 3 - ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(viewWidth / 2 + viewWidth / 3 - (borderWidth / 2), viewHeight / 3 - (borderWidth / 2));
        a1.lineTo(0 + (borderWidth), viewHeight / 3 - ((borderWidth / 2)));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(0, viewHeight / 3);
        b.lineTo(0, viewHeight - viewHeight / 3);
        b.lineTo(viewWidth / 3 + viewWidth / 4, viewHeight - viewHeight / 3);
        b.lineTo(viewWidth / 3, viewHeight / 3);
        b.lineTo(0, viewHeight / 3);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(0 + (borderWidth), viewHeight / 3 + ((borderWidth / 2)));
        b1.lineTo(0 + (borderWidth), viewHeight - viewHeight / 3 - ((borderWidth / 2)));
        b1.lineTo(viewWidth / 3 + viewWidth / 4 - (borderWidth / 2), viewHeight - viewHeight / 3 - (borderWidth / 2));
        b1.lineTo(viewWidth / 3 - ((borderWidth / 2)), viewHeight / 3 + ((borderWidth / 2)));
        b1.lineTo(0 + (borderWidth), viewHeight / 3 + ((borderWidth / 2)));
        b1.close();

        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth - viewWidth / 3, 0);
        c.lineTo(viewWidth / 2 + viewWidth / 3, viewHeight / 3);
        c.lineTo(viewWidth, viewHeight / 3);
        c.lineTo(viewWidth, 0);
        c.lineTo(viewWidth - viewWidth / 3, 0);
        c.close();

        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - viewWidth / 3 + ((borderWidth / 2)), 0 + (borderWidth));
        c1.lineTo(viewWidth / 2 + viewWidth / 3 + ((borderWidth / 2)), viewHeight / 3 - ((borderWidth / 2)));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight / 3 - ((borderWidth / 2)));
        c1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        c1.lineTo(viewWidth - viewWidth / 3 + ((borderWidth / 2)), 0 + (borderWidth));
        c1.close();


        Path d = cellPaths[3];
        d.reset();
        d.moveTo(viewWidth / 3, viewHeight / 3);
        d.lineTo(viewWidth, viewHeight / 3);
        d.lineTo(viewWidth, viewHeight - viewHeight / 3);
        d.lineTo(viewWidth / 3 + viewWidth / 4, viewHeight - viewHeight / 3);
        d.lineTo(viewWidth / 3, viewHeight / 3);
        d.close();


        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(viewWidth / 3 + ((borderWidth / 2)), viewHeight / 3 + ((borderWidth / 2)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight / 3 + ((borderWidth / 2)));
        d1.lineTo(viewWidth - ((borderWidth)), viewHeight - viewHeight / 3 - ((borderWidth / 2)));
        d1.lineTo(viewWidth / 3 + viewWidth / 4 + ((borderWidth / 2)), viewHeight - viewHeight / 3 - (borderWidth / 2));
        d1.lineTo(viewWidth / 3 + ((borderWidth / 2)), viewHeight / 3 + ((borderWidth / 2)));
        d1.close();


        Path e = cellPaths[4];
        e.reset();
        e.moveTo(0, viewHeight - viewHeight / 3);
        e.lineTo(0, viewHeight);
        e.lineTo(viewWidth / 2 + viewWidth / 3, viewHeight);
        e.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
        e.lineTo(0, viewHeight - viewHeight / 3);
        e.close();

        Path e1 = cellInnerPaths[4];
        e1.reset();
        e1.moveTo(0 + (borderWidth), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        e1.moveTo(0 + (borderWidth), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        e1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        e1.lineTo(viewWidth / 2 + viewWidth / 3 - (borderWidth / 2), viewHeight - ((borderWidth)));
        e1.lineTo(viewWidth - viewWidth / 3 - (borderWidth / 2), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        e1.lineTo(0 + (borderWidth), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        e1.close();


        Path f = cellPaths[5];
        f.reset();
        f.moveTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
        f.lineTo(viewWidth, viewHeight - viewHeight / 3);
        f.lineTo(viewWidth, viewHeight);
        f.lineTo(viewWidth / 2 + viewWidth / 3, viewHeight);
        f.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
        f.close();


        Path f1 = cellInnerPaths[5];
        f1.reset();
        f1.moveTo(viewWidth - viewWidth / 3 + ((borderWidth / 2)), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        f1.lineTo(viewWidth - ((borderWidth)), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        f1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        f1.lineTo(viewWidth / 2 + viewWidth / 3 + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        f1.lineTo(viewWidth - viewWidth / 3 + ((borderWidth / 2)), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        f1.close();

        for( int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for( int i = 0; i < cellCount; i++) {

                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
                needsLayout = false;
            }
        }

        for( int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 6);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Eight cells around a centre square (cell 7) from w/3 to 2w/3 on both axes. The right side is
     * one tall piece (cell 5) from the top-right to the bottom-right corner; the rest is split
     * into 0 and 6 along the top, 1 and 4 down the left and 2 and 3 along the bottom, with
     * diagonal cuts from each view corner to the nearest corner of the square. Worked with
     * 900x900: the square spans 300..600.
     */
    public void shapeDraw21(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(viewWidth / 2, 0);
        a.lineTo(viewWidth / 2, viewHeight / 3);
        a.lineTo(viewWidth / 3, viewHeight / 3);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth) + ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 3 - ((borderWidth / 2)));
        a1.lineTo(viewWidth / 3 + ((borderWidth / 2)), viewHeight / 3 - ((borderWidth / 2)));
        a1.lineTo(0 + (borderWidth) + ((borderWidth / 2)), 0 + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(0, 0);
        b.lineTo(0, viewHeight / 2);
        b.lineTo(viewWidth / 3, viewHeight / 2);
        b.lineTo(viewWidth / 3, viewHeight / 3);
        b.lineTo(0, 0);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(0 + (borderWidth), 0 + (borderWidth) + ((borderWidth / 2)));
        b1.lineTo(0 + (borderWidth), viewHeight / 2 - ((borderWidth / 2)));
        b1.lineTo(viewWidth / 3 - ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 2)));
        b1.lineTo(viewWidth / 3 - ((borderWidth / 2)), viewHeight / 3 + ((borderWidth / 2)));
        b1.lineTo(0 + (borderWidth), 0 + (borderWidth) + ((borderWidth / 2)));
        b1.close();


        Path c = cellPaths[2];
        c.reset();
        c.moveTo(0, viewHeight);
        c.lineTo(viewWidth / 2, viewHeight);
        c.lineTo(viewWidth / 2, viewHeight - viewHeight / 3);
        c.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
        c.lineTo(0, viewHeight);
        c.close();

        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(0 + (borderWidth) + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        c1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight - ((borderWidth)));
        c1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        c1.lineTo(viewWidth / 3 + ((borderWidth / 2)), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        c1.lineTo(0 + (borderWidth) + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        c1.close();


        Path d = cellPaths[3];
        d.reset();
        d.moveTo(viewWidth / 2, viewHeight);
        d.lineTo(viewWidth, viewHeight);
        d.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
        d.lineTo(viewWidth / 2, viewHeight - viewHeight / 3);
        d.lineTo(viewWidth / 2, viewHeight);
        d.close();

        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - ((borderWidth)) - (borderWidth / 2), viewHeight - ((borderWidth)));
        d1.lineTo(viewWidth - viewWidth / 3 - ((borderWidth / 2)), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        d1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight - viewHeight / 3 + ((borderWidth / 2)));
        d1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight - ((borderWidth)));
        d1.close();


        Path e = cellPaths[4];
        e.reset();
        e.moveTo(0, viewHeight / 2);
        e.lineTo(0, viewHeight);
        e.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
        e.lineTo(viewWidth / 3, viewHeight / 2);
        e.lineTo(0, viewHeight / 2);
        e.close();

        Path e1 = cellInnerPaths[4];
        e1.reset();
        e1.moveTo(0 + (borderWidth), viewHeight / 2 + ((borderWidth / 2)));
        e1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)) - (borderWidth / 2));
        e1.lineTo(viewWidth / 3 - ((borderWidth / 2)), viewHeight - viewHeight / 3 - ((borderWidth / 2)));
        e1.lineTo(viewWidth / 3 - ((borderWidth / 2)), viewHeight / 2 + ((borderWidth / 2)));
        e1.lineTo(0 + (borderWidth), viewHeight / 2 + ((borderWidth / 2)));

        e1.close();


        Path f = cellPaths[5];
        f.reset();
        f.moveTo(viewWidth, viewHeight);
        f.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
        f.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
        f.lineTo(viewWidth, 0);
        f.lineTo(viewWidth, viewHeight);
        f.close();


        Path f1 = cellInnerPaths[5];
        f1.reset();
        f1.moveTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)) - (borderWidth / 2));
        f1.lineTo(viewWidth - viewWidth / 3 + ((borderWidth / 2)), viewHeight - viewHeight / 3 - ((borderWidth / 2)));
        f1.lineTo(viewWidth - viewWidth / 3 + ((borderWidth / 2)), viewHeight / 3 + ((borderWidth / 2)));
        f1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth) + ((borderWidth / 2)));
        f1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)) - (borderWidth / 2));
        f1.close();


        Path g = cellPaths[6];
        g.reset();
        g.moveTo(viewWidth, 0);
        g.lineTo(viewWidth / 2, 0);
        g.lineTo(viewWidth / 2, viewHeight / 3);
        g.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
        g.lineTo(viewWidth, 0);
        g.close();

        Path g1 = cellInnerPaths[6];
        g1.reset();
        g1.moveTo(viewWidth - ((borderWidth)) - (borderWidth / 2), 0 + (borderWidth));
        g1.lineTo(viewWidth / 2 + ((borderWidth / 2)), 0 + (borderWidth));
        g1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight / 3 - ((borderWidth / 2)));
        g1.lineTo(viewWidth - viewWidth / 3 - ((borderWidth / 2)), viewHeight / 3 - ((borderWidth / 2)));
        g1.lineTo(viewWidth - ((borderWidth)) - (borderWidth / 2), 0 + (borderWidth));
        g1.close();


        Path h = cellPaths[7];
        h.reset();
        h.moveTo(viewWidth / 3, viewHeight / 3);
        h.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
        h.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
        h.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
        h.lineTo(viewWidth / 3, viewHeight / 3);
        h.close();


        // h1 is the centre square shrunk by 8 px per side with borderWidth 16, spanning 308..592.
        Path h1 = cellInnerPaths[7];
        h1.reset();
        h1.moveTo(viewWidth / 3 + ((borderWidth / 2)), viewHeight / 3 + ((borderWidth / 2)));
        h1.lineTo(viewWidth - viewWidth / 3 - ((borderWidth / 2)), viewHeight / 3 + ((borderWidth / 2)));
        h1.lineTo(viewWidth - viewWidth / 3 - ((borderWidth / 2)), viewHeight - viewHeight / 3 - ((borderWidth / 2)));
        h1.lineTo(viewWidth / 3 + ((borderWidth / 2)), viewHeight - viewHeight / 3 - ((borderWidth / 2)));
        h1.lineTo(viewWidth / 3 + ((borderWidth / 2)), viewHeight / 3 + ((borderWidth / 2)));
        h1.close();



        for( int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for( int i = 0; i < cellCount; i++) {

                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
                needsLayout = false;
            }
        }

        for( int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 8);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Eight triangles fanning out from the centre: the midlines split the view into quadrants and
     * a diagonal through the centre halves each one. Cells 0 and 1 are across the top, 2 and 3
     * down the left, 4 and 5 along the bottom, and 6 and 7 up the right.
     */
    public void shapeDraw22(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(viewWidth / 2, 0);
        a.lineTo(viewWidth / 2, viewHeight / 2);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();
        // Many outer insets here are borderWidth / 2, 8 px with 16, so this layout's outer border
        // is thinner than in layouts that inset the view edge by the full width.
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth) / 2);
        a1.lineTo(viewWidth / 2 - ((borderWidth / 4)), 0 + (borderWidth) / 2);
        a1.lineTo(viewWidth / 2 - ((borderWidth / 4)), viewHeight / 2 - (borderWidth) / 2);
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth) / 2);
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(viewWidth / 2, 0);
        b.lineTo(viewWidth / 2, viewHeight / 2);
        b.lineTo(viewWidth, 0);
        b.lineTo(viewWidth / 2, 0);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(viewWidth / 2 + ((borderWidth / 4)), 0 + (borderWidth) / 2);
        b1.lineTo(viewWidth / 2 + ((borderWidth / 4)), viewHeight / 2 - ((borderWidth)));
        b1.lineTo(viewWidth - (borderWidth) / 2, 0 + (borderWidth) / 2);
        b1.lineTo(viewWidth / 2 + ((borderWidth / 4)), 0 + (borderWidth) / 2);
        b1.close();


        Path c = cellPaths[2];
        c.reset();
        c.moveTo(0, 0);
        c.lineTo(viewWidth / 2, viewHeight / 2);
        c.lineTo(0, viewHeight / 2);
        c.lineTo(0, 0);
        c.close();

        Path c1 = cellInnerPaths[2];
        c1.reset();
        // c1 sits 8 px from the left and top edges with borderWidth 16, and its tip near the
        // centre is 16 px left of it, at (434, 446).
        c1.moveTo((borderWidth) / 2, 0 + (borderWidth) / 2);
        c1.lineTo(viewWidth / 2 - (borderWidth), viewHeight / 2 - ((borderWidth / 4)));
        c1.lineTo((borderWidth) / 2, viewHeight / 2 - (borderWidth) / 4);
        c1.lineTo((borderWidth) / 2, +0 + (borderWidth) / 2);
        c1.close();

        Path d = cellPaths[3];
        d.reset();
        d.moveTo(0, viewHeight / 2);
        d.lineTo(viewWidth / 2, viewHeight / 2);
        d.lineTo(0, viewHeight);
        d.lineTo(0, viewHeight / 2);
        d.close();

        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo((borderWidth) / 2, viewHeight / 2 + ((borderWidth / 4)));
        d1.lineTo(viewWidth / 2 - ((borderWidth / 2)), viewHeight / 2 + (borderWidth) / 4);
        d1.lineTo((borderWidth) / 2, viewHeight - (borderWidth));
        d1.lineTo((borderWidth) / 2, viewHeight / 2 + ((borderWidth / 4)));
        d1.close();

        Path e = cellPaths[4];
        e.reset();
        e.moveTo(0, viewHeight);
        e.lineTo(viewWidth / 2, viewHeight / 2);
        e.lineTo(viewWidth / 2, viewHeight);
        e.lineTo(0, viewHeight);
        e.close();

        Path e1 = cellInnerPaths[4];
        e1.reset();
        e1.moveTo((borderWidth) / 2, viewHeight - ((borderWidth / 2)));
        e1.lineTo(viewWidth / 2 - ((borderWidth / 4)), viewHeight / 2 + (borderWidth));
        e1.lineTo(viewWidth / 2 - ((borderWidth / 4)), viewHeight - ((borderWidth / 2)));
        e1.lineTo((borderWidth) / 2, viewHeight - ((borderWidth) / 2));
        e1.close();


        Path f = cellPaths[5];
        f.reset();
        f.moveTo(viewWidth / 2, viewHeight);
        f.lineTo(viewWidth / 2, viewHeight / 2);
        f.lineTo(viewWidth, viewHeight);
        f.lineTo(viewWidth / 2, viewHeight);
        f.close();


        Path f1 = cellInnerPaths[5];
        f1.reset();
        f1.moveTo(viewWidth / 2 + ((borderWidth / 4)), viewHeight - ((borderWidth / 2)));
        f1.lineTo(viewWidth / 2 + ((borderWidth / 4)), viewHeight / 2 + ((borderWidth / 2)));
        f1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth / 2)));
        f1.lineTo(viewWidth / 2 + ((borderWidth / 4)), viewHeight - ((borderWidth / 2)));
        f1.close();


        Path g = cellPaths[6];
        g.reset();
        g.moveTo(viewWidth, viewHeight);
        g.lineTo(viewWidth / 2, viewHeight / 2);
        g.lineTo(viewWidth, viewHeight / 2);
        g.lineTo(viewWidth, viewHeight);
        g.close();

        Path g1 = cellInnerPaths[6];
        g1.reset();
        g1.moveTo(viewWidth - ((borderWidth / 2)), viewHeight - ((borderWidth / 2)));
        g1.lineTo(viewWidth / 2 + ((borderWidth)), viewHeight / 2 + ((borderWidth / 4)));
        g1.lineTo(viewWidth - ((borderWidth / 2)), viewHeight / 2 + ((borderWidth / 4)));
        g1.lineTo(viewWidth - ((borderWidth / 2)), viewHeight - ((borderWidth / 2)));
        g1.close();


        Path h = cellPaths[7];
        h.reset();
        h.moveTo(viewWidth, viewHeight / 2);
        h.lineTo(viewWidth / 2, viewHeight / 2);
        h.lineTo(viewWidth, 0);
        h.lineTo(viewWidth, viewHeight / 2);
        h.close();


        Path h1 = cellInnerPaths[7];
        h1.reset();
        h1.moveTo(viewWidth - ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 4)));
        h1.lineTo(viewWidth / 2 + ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 4)));
        h1.lineTo(viewWidth - ((borderWidth / 2)), 0 + (borderWidth));
        h1.lineTo(viewWidth - ((borderWidth / 2)), viewHeight / 2 - ((borderWidth / 4)));
        h1.close();


        for( int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for( int i = 0; i < cellCount; i++) {

                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
                needsLayout = false;
            }
        }

        for( int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 8);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Eight cells on a three-by-three grid at w/3 and 2w/3: corner squares 0 (top-left), 2
     * (bottom-left), 4 (top-right) and 6 (bottom-right), and four edge pieces (1 left, 3 top, 5
     * right, 7 bottom) that each push a point into the middle square, meeting at (w/2, h/2).
     * Worked with 900x900: the grid lines are at 300 and 600.
     */
    public void shapeDraw23(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(viewWidth / 3, 0);
        a.lineTo(viewWidth / 3, viewHeight / 3);
        a.lineTo(0, viewHeight / 3);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();
        // Every side here moves in by a full borderWidth, so seams are twice as wide as the view
        // edge: 32 px against 16 with borderWidth 16.
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(viewWidth / 3 - (borderWidth), 0 + (borderWidth));
        a1.lineTo(viewWidth / 3 - (borderWidth), viewHeight / 3 - (borderWidth));
        a1.lineTo(0 + (borderWidth), viewHeight / 3 - (borderWidth));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(0, viewHeight / 3);
        b.lineTo(viewWidth / 3, viewHeight / 3);
        b.lineTo(viewWidth / 2, viewHeight / 2);
        b.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
        b.lineTo(0, viewHeight - viewHeight / 3);
        b.lineTo(0, viewHeight / 3);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        // b1's point reaches (434, 446) with 900 and 16: a full width short of the centre in x and
        // 4 px above it.
        b1.moveTo(0 + (borderWidth), viewHeight / 3 + (borderWidth));
        b1.lineTo(viewWidth / 3 - (borderWidth), viewHeight / 3 + (borderWidth));
        b1.lineTo(viewWidth / 2 - (borderWidth), viewHeight / 2 - (borderWidth) / 4);
        b1.lineTo(viewWidth / 3 - (borderWidth), viewHeight - viewHeight / 3 - (borderWidth));
        b1.lineTo(0 + (borderWidth), viewHeight - viewHeight / 3 - (borderWidth));
        b1.lineTo(0 + (borderWidth), viewHeight / 3 + (borderWidth));
        b1.close();

        Path c = cellPaths[2];
        c.reset();
        c.moveTo(0, viewHeight - viewHeight / 3);
        c.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
        c.lineTo(viewWidth / 3, viewHeight);
        c.lineTo(0, viewHeight);
        c.lineTo(0, viewHeight - viewHeight / 3);
        c.close();

        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(0 + (borderWidth), viewHeight - viewHeight / 3 + (borderWidth));
        c1.lineTo(viewWidth / 3 - (borderWidth), viewHeight - viewHeight / 3 + (borderWidth));
        c1.lineTo(viewWidth / 3 - (borderWidth), viewHeight - ((borderWidth)));
        c1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        c1.lineTo(0 + (borderWidth), viewHeight - viewHeight / 3 + (borderWidth));
        c1.close();


        Path d = cellPaths[3];
        d.reset();
        d.moveTo(viewWidth / 3, 0);
        d.lineTo(viewWidth / 3, viewHeight / 3);
        d.lineTo(viewWidth / 2, viewHeight / 2);
        d.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
        d.lineTo(viewWidth - viewWidth / 3, 0);
        d.lineTo(viewWidth / 3, 0);
        d.close();

        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(viewWidth / 3 + (borderWidth), 0 + (borderWidth));
        d1.lineTo(viewWidth / 3 + (borderWidth), viewHeight / 3 - (borderWidth));
        d1.lineTo(viewWidth / 2 + (borderWidth / 4), viewHeight / 2 - (borderWidth));
        d1.lineTo(viewWidth - viewWidth / 3 - (borderWidth), viewHeight / 3 - (borderWidth));
        d1.lineTo(viewWidth - viewWidth / 3 - (borderWidth), 0 + (borderWidth));
        d1.lineTo(viewWidth / 3 + (borderWidth), 0 + (borderWidth));
        d1.close();


        Path e = cellPaths[4];
        e.reset();
        e.moveTo(viewWidth - viewWidth / 3, 0);
        e.lineTo(viewWidth, 0);
        e.lineTo(viewWidth, viewHeight / 3);
        e.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
        e.lineTo(viewWidth - viewWidth / 3, 0);
        e.close();

        Path e1 = cellInnerPaths[4];
        e1.reset();
        e1.moveTo(viewWidth - viewWidth / 3 + (borderWidth), 0 + (borderWidth));
        e1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        e1.lineTo(viewWidth - ((borderWidth)), viewHeight / 3 - (borderWidth));
        e1.lineTo(viewWidth - viewWidth / 3 + (borderWidth), viewHeight / 3 - (borderWidth));
        e1.lineTo(viewWidth - viewWidth / 3 + (borderWidth), 0);
        e1.close();


        Path f = cellPaths[5];
        f.reset();
        f.moveTo(viewWidth, viewHeight / 3);
        f.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
        f.lineTo(viewWidth / 2, viewHeight / 2);
        f.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
        f.lineTo(viewWidth, viewHeight - viewHeight / 3);
        f.lineTo(viewWidth, viewHeight / 3);
        f.close();


        Path f1 = cellInnerPaths[5];
        f1.reset();
        f1.moveTo(viewWidth - ((borderWidth)), viewHeight / 3 + (borderWidth));
        f1.lineTo(viewWidth - viewWidth / 3 + (borderWidth), viewHeight / 3 + (borderWidth));
        f1.lineTo(viewWidth / 2 + (borderWidth), viewHeight / 2 - (borderWidth) / 4);
        f1.lineTo(viewWidth - viewWidth / 3 + (borderWidth), viewHeight - viewHeight / 3 - (borderWidth));
        f1.lineTo(viewWidth - ((borderWidth)), viewHeight - viewHeight / 3 - (borderWidth));
        f1.lineTo(viewWidth - ((borderWidth)), viewHeight / 3 + (borderWidth));
        f1.close();


        Path g = cellPaths[6];
        g.reset();
        g.moveTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
        g.lineTo(viewWidth, viewHeight - viewHeight / 3);
        g.lineTo(viewWidth, viewHeight);
        g.lineTo(viewWidth - viewWidth / 3, viewHeight);
        g.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
        g.close();

        Path g1 = cellInnerPaths[6];
        g1.reset();
        g1.moveTo(viewWidth - viewWidth / 3 + (borderWidth), viewHeight - viewHeight / 3 + (borderWidth));
        g1.lineTo(viewWidth - ((borderWidth)), viewHeight - viewHeight / 3 + (borderWidth));
        g1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        g1.lineTo(viewWidth - viewWidth / 3 + (borderWidth), viewHeight - ((borderWidth)));
        g1.lineTo(viewWidth - viewWidth / 3 + (borderWidth), viewHeight - viewHeight / 3 + (borderWidth));
        g1.close();


        Path h = cellPaths[7];
        h.reset();
        h.moveTo(viewWidth - viewWidth / 3, viewHeight);
        h.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
        h.lineTo(viewWidth / 2, viewHeight / 2);
        h.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
        h.lineTo(viewWidth / 3, viewHeight);
        h.lineTo(viewWidth - viewWidth / 3, viewHeight);
        h.close();


        Path h1 = cellInnerPaths[7];
        h1.reset();
        h1.moveTo(viewWidth - viewWidth / 3 - (borderWidth), viewHeight - ((borderWidth)));
        h1.lineTo(viewWidth - viewWidth / 3 - (borderWidth), viewHeight - viewHeight / 3 + (borderWidth));
        h1.lineTo(viewWidth / 2 + (borderWidth / 4), viewHeight / 2 + (borderWidth));
        h1.lineTo(viewWidth / 3 + (borderWidth), viewHeight - viewHeight / 3 + (borderWidth));
        h1.lineTo(viewWidth / 3 + (borderWidth), viewHeight - ((borderWidth)));
        h1.lineTo(viewWidth - viewWidth / 3 - (borderWidth), viewHeight - ((borderWidth)));
        h1.close();



        for( int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for( int i = 0; i < cellCount; i++) {

                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
                needsLayout = false;
            }
        }

        for( int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        drawBorder(cellPaths, cellInnerPaths, 8);
        canvas.drawBitmap(buffer, 0, 0, null);

    }


    /**
     * Nine cells in three rows at y = h/3 and 2h/3, numbered left to right and row by row, with a
     * middle column that narrows downward. Worked with 900x900: the middle column spans x 225..675
     * at the top edge, 300..600 at y = 300, 360..540 at y = 600 and 400..500 at the bottom edge.
     */
    public void shapeDraw24(Canvas canvas) {
        Path a = cellPaths[0];
        a.reset();
        a.moveTo(0, 0);
        a.lineTo(viewWidth / 4, 0);
        a.lineTo(viewWidth / 3, viewHeight / 3);
        a.lineTo(0, viewHeight / 3);
        a.lineTo(0, 0);
        a.close();

        Path a1 = cellInnerPaths[0];
        a1.reset();
        a1.moveTo(0 + (borderWidth), 0 + (borderWidth));
        a1.lineTo(viewWidth / 4 - ((borderWidth / 2)), 0 + (borderWidth));
        a1.lineTo(viewWidth / 3 - ((borderWidth / 2)), viewHeight / 3 - (borderWidth) / 2);
        a1.lineTo(0 + (borderWidth), viewHeight / 3 - ((borderWidth / 2)));
        a1.lineTo(0 + (borderWidth), 0 + (borderWidth));
        a1.close();

        Path b = cellPaths[1];
        b.reset();
        b.moveTo(viewWidth / 4, 0);
        b.lineTo(viewWidth - viewWidth / 4, 0);
        b.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
        b.lineTo(viewWidth / 3, viewHeight / 3);
        b.lineTo(viewWidth / 4, 0);
        b.close();

        Path b1 = cellInnerPaths[1];
        b1.reset();
        b1.moveTo(viewWidth / 4 + (borderWidth / 2), 0 + (borderWidth));
        b1.lineTo(viewWidth - viewWidth / 4 - ((borderWidth / 2)), 0 + (borderWidth));
        b1.lineTo(viewWidth - viewWidth / 3 - ((borderWidth / 2)), viewHeight / 3 - (borderWidth / 2));
        b1.lineTo(viewWidth / 3 + (borderWidth) / 2, viewHeight / 3 - ((borderWidth / 2)));
        b1.lineTo(viewWidth / 4 + (borderWidth / 2), 0 + (borderWidth));
        b1.close();

        Path c = cellPaths[2];
        c.reset();
        c.moveTo(viewWidth - viewWidth / 4, 0);
        c.lineTo(viewWidth, 0);
        c.lineTo(viewWidth, viewHeight / 3);
        c.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
        c.lineTo(viewWidth - viewWidth / 4, 0);
        c.close();

        Path c1 = cellInnerPaths[2];
        c1.reset();
        c1.moveTo(viewWidth - viewWidth / 4 + (borderWidth / 2), 0 + (borderWidth));
        c1.lineTo(viewWidth - ((borderWidth)), 0 + (borderWidth));
        c1.lineTo(viewWidth - ((borderWidth)), viewHeight / 3 - (borderWidth / 2));
        c1.lineTo(viewWidth - viewWidth / 3 + (borderWidth / 2), viewHeight / 3 - (borderWidth / 2));
        c1.lineTo(viewWidth - viewWidth / 4 + (borderWidth / 2), 0 + (borderWidth));
        c1.close();


        Path d = cellPaths[3];
        d.reset();
        d.moveTo(0, viewHeight / 3);
        d.lineTo(viewWidth / 3, viewHeight / 3);
        d.lineTo(viewWidth / 2 - viewWidth / 10, viewHeight - viewHeight / 3);
        d.lineTo(0, viewHeight - viewHeight / 3);
        d.lineTo(0, viewHeight / 3);
        d.close();


        // d1 keeps 8 px from each seam and 16 px from the view edge with borderWidth 16: (16,
        // 308), (292, 308), (352, 592), (16, 592).
        Path d1 = cellInnerPaths[3];
        d1.reset();
        d1.moveTo(0 + (borderWidth), viewHeight / 3 + (borderWidth / 2));
        d1.lineTo(viewWidth / 3 - (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        d1.lineTo(viewWidth / 2 - viewWidth / 10 - (borderWidth / 2), viewHeight - viewHeight / 3 - (borderWidth / 2));
        d1.lineTo(0 + (borderWidth), viewHeight - viewHeight / 3 - (borderWidth / 2));
        d1.lineTo(0 + (borderWidth), viewHeight / 3 + (borderWidth / 2));
        d1.close();


        Path e = cellPaths[4];
        e.reset();
        e.moveTo(viewWidth / 3, viewHeight / 3);
        e.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
        e.lineTo(viewWidth / 2 + viewWidth / 10, viewHeight - viewHeight / 3);
        e.lineTo(viewWidth / 2 - viewWidth / 10, viewHeight - viewHeight / 3);
        e.lineTo(viewWidth / 3, viewHeight / 3);
        e.close();

        Path e1 = cellInnerPaths[4];
        e1.reset();
        e1.moveTo(viewWidth / 3 + (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        e1.lineTo(viewWidth - viewWidth / 3 - (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        e1.lineTo(viewWidth / 2 + viewWidth / 10 - (borderWidth / 2), viewHeight - viewHeight / 3 - (borderWidth / 2));
        e1.lineTo(viewWidth / 2 - viewWidth / 10 + (borderWidth / 2), viewHeight - viewHeight / 3 - (borderWidth / 2));
        e1.lineTo(viewWidth / 3 + (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        e1.close();


        Path f = cellPaths[5];
        f.reset();
        f.moveTo(viewWidth - viewWidth / 3, viewHeight / 3);
        f.lineTo(viewWidth, viewHeight / 3);
        f.lineTo(viewWidth, viewHeight - viewHeight / 3);
        f.lineTo(viewWidth / 2 + viewWidth / 10, viewHeight - viewHeight / 3);
        f.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
        f.close();


        Path f1 = cellInnerPaths[5];
        f1.reset();
        f1.moveTo(viewWidth - viewWidth / 3 + (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        f1.lineTo(viewWidth - ((borderWidth)), viewHeight / 3 + (borderWidth / 2));
        f1.lineTo(viewWidth - ((borderWidth)), viewHeight - viewHeight / 3 - (borderWidth / 2));
        f1.lineTo(viewWidth / 2 + viewWidth / 10 + (borderWidth / 2), viewHeight - viewHeight / 3 - (borderWidth / 2));
        f1.lineTo(viewWidth - viewWidth / 3 + (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        f1.close();


        Path g = cellPaths[6];
        g.reset();
        g.moveTo(0, viewHeight - viewHeight / 3);
        g.lineTo(viewWidth / 2 - viewWidth / 10, viewHeight - viewHeight / 3);
        g.lineTo(viewWidth / 2 - viewWidth / 18, viewHeight);
        g.lineTo(0, viewHeight);
        g.lineTo(0, viewHeight - viewHeight / 3);
        g.close();

        Path g1 = cellInnerPaths[6];
        g1.reset();
        g1.moveTo(0 + (borderWidth), viewHeight - viewHeight / 3 + (borderWidth / 2));
        g1.lineTo(viewWidth / 2 - viewWidth / 10 - (borderWidth / 2), viewHeight - viewHeight / 3 + (borderWidth / 2));
        g1.lineTo(viewWidth / 2 - viewWidth / 18 - (borderWidth / 2), viewHeight - ((borderWidth)));
        g1.lineTo(0 + (borderWidth), viewHeight - ((borderWidth)));
        g1.lineTo(0 + (borderWidth), viewHeight - viewHeight / 3 + (borderWidth / 2));
        g1.close();


        Path h = cellPaths[7];
        h.reset();
        h.moveTo(viewWidth / 2 - viewWidth / 18, viewHeight);
        h.lineTo(viewWidth / 2 - viewWidth / 10, viewHeight - viewHeight / 3);
        h.lineTo(viewWidth / 2 + viewWidth / 10, viewHeight - viewHeight / 3);
        h.lineTo(viewWidth / 2 + viewWidth / 18, viewHeight);
        h.lineTo(viewWidth / 2 - viewWidth / 18, viewHeight);
        h.close();


        Path h1 = cellInnerPaths[7];
        h1.reset();
        h1.moveTo(viewWidth / 2 - viewWidth / 18 + (borderWidth / 2), viewHeight - ((borderWidth)));
        h1.lineTo(viewWidth / 2 - viewWidth / 10 + (borderWidth / 2), viewHeight - viewHeight / 3 + (borderWidth / 2));
        h1.lineTo(viewWidth / 2 + viewWidth / 10 - (borderWidth / 2), viewHeight - viewHeight / 3 + (borderWidth / 2));
        h1.lineTo(viewWidth / 2 + viewWidth / 18 - (borderWidth / 2), viewHeight - ((borderWidth)));
        h1.lineTo(viewWidth / 2 - viewWidth / 18 + (borderWidth / 2), viewHeight - ((borderWidth)));
        h1.close();



        Path k = cellPaths[8];
        k.reset();
        k.moveTo(viewWidth / 2 + viewWidth / 10, viewHeight - viewHeight / 3);
        k.lineTo(viewWidth, viewHeight - viewHeight / 3);
        k.lineTo(viewWidth, viewHeight);
        k.lineTo(viewWidth / 2 + viewWidth / 18, viewHeight);
        k.lineTo(viewWidth / 2 + viewWidth / 10, viewHeight - viewHeight / 3);
        k.close();

        // k1's left side runs from (548, 608) down to (508, 884) with 900 and 16, 8 px right of
        // the cut.
        Path k1 = cellInnerPaths[8];
        k1.reset();
        k1.moveTo(viewWidth / 2 + viewWidth / 10 + (borderWidth / 2), viewHeight - viewHeight / 3 + (borderWidth / 2));
        k1.lineTo(viewWidth - ((borderWidth)), viewHeight - viewHeight / 3 + (borderWidth / 2));
        k1.lineTo(viewWidth - ((borderWidth)), viewHeight - ((borderWidth)));
        k1.lineTo(viewWidth / 2 + viewWidth / 18 + (borderWidth / 2), viewHeight - ((borderWidth)));
        k1.lineTo(viewWidth / 2 + viewWidth / 10 + (borderWidth / 2), viewHeight - viewHeight / 3 + (borderWidth / 2));
        k1.close();


        for( int i = 0; i < cellCount; i++) {
            cellPaths[i].computeBounds(cellBounds[i], true);
            cellRegions[i].set((int) cellBounds[i].left, (int) cellBounds[i].top,
                    (int) cellBounds[i].right, (int) cellBounds[i].bottom);
            cellRegions[i].setPath(cellPaths[i], cellRegions[i]);
        }

        if (needsLayout) {
            for( int i = 0; i < cellCount; i++) {

                fitShaderToRect(cellMatrices[i], cellBounds[i], bitmapMap.get(i), cellPaints[i]);
                needsLayout = false;
            }
        }

        for( int i = 0; i < cellCount; i++) {
            canvas.drawPath(cellInnerPaths[i], cellPaints[i]);
        }


        // 9 matches this shape's cell count, so cellPaths must hold at least nine paths.
        drawBorder(cellPaths, cellInnerPaths, 9);
        canvas.drawBitmap(buffer, 0, 0, null);

    }

}
