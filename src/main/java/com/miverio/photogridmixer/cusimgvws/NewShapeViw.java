/*
 * Draws a square photo collage and lets the user edit it by touch. Each layout method splits the
 * view into rectangular slots, paints each slot's inset area with a paint whose BitmapShader holds
 * that slot's photo, lays a border layer over them with the slot interiors cleared, and then draws
 * a scaled image from photoPaths on top. Touches pan, zoom and rotate the image of the slot under
 * the first finger through a shared working matrix that is copied back into that slot's matrix. A
 * long press lifts an image as a translucent overlay, and dropping it on another slot swaps the
 * two images here and in the AppLists lists. Border width, corner radius, fill and layout choice
 * are read from CollageEditActivity.instance on every draw, so that activity instance must exist
 * before the first draw. The matrices, the bitmap map and the drag indices are static, so every
 * instance of this view shares them.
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.miverio.photogridmixer.R;
import com.miverio.photogridmixer.activite.CollageEditActivity;
import com.miverio.photogridmixer.util.AppLists;

import java.util.ArrayList;
import java.util.HashMap;

public class NewShapeViw extends View {

    /**
     * Working matrix for the slot under the current gesture. ACTION_DOWN loads it from that slot's
     * entry in matrices, each move rebuilds it from savedMatrix, and after every event handleTouch
     * copies it back into each slot whose region holds downX, downY.
     */
    public static Matrix currentMatrix = new Matrix();
    /**
     * Snapshot taken when a drag or zoom begins. Moves start again from it, so the translation and
     * scale describe the total change since the gesture began instead of piling up event after
     * event.
     */
    public static Matrix savedMatrix = new Matrix();
    /**
     * Places the translucent copy of the dragged image. While overlayVisible is true, drawCollage
     * rebuilds it from touchX and touchY on every draw.
     */
    public static Matrix overlayMatrix = new Matrix();
    /**
     * Maps slot index to the bitmap shown in that slot. initCells clears it, setPaintShaders fills
     * it from AppLists.bitmaps, swapImages exchanges two entries, and the fit methods and the
     * overlay read it. Because it is static, building a new view clears it for every instance.
     */
    public static HashMap<Integer, Bitmap> bitmapMap = new HashMap<>();
    public static int lastX;
    public static int lastY;
    /**
     * Finger spacing when the second finger touched down. It is the divisor for the zoom factor,
     * and zoom only starts when it exceeds 10 pixels, which keeps the ratio away from tiny
     * divisors.
     */
    static float oldDistance = 1f;
    /**
     * Zoom pivot, fixed at the point halfway between the two fingers at the moment the second
     * finger touched down; it does not follow the fingers afterwards.
     */
    static PointF midPoint = new PointF();
    /**
     * Position of ACTION_DOWN; drag offsets are measured from this point.
     */
    static PointF touchStart = new PointF();
    /**
     * Angle between the fingers when the second one touched down; the rotation applied on each
     * move is currentAngle minus this value.
     */
    static float startAngle;
    static float currentAngle;
    /**
     * Touch modes: ACTION_DOWN sets drag, a second finger more than 10 pixels away sets zoom, and
     * lifting one of several fingers sets none, which makes later moves do nothing until the next
     * ACTION_DOWN.
     */
    static int modeNone = 0;
    static int modeDrag = 1;
    static int modeZoom = 2;
    /**
     * Set to a new array when a second finger touches down and to null when a finger lifts;
     * ACTION_MOVE applies rotation only while it is non-null.
     */
    static float[] touchCoords;
    /**
     * Drag bookkeeping. startDragAt sets sourceIndex and selectedIndex to the lifted slot, and
     * handleDrop sets targetIndex and dropIndex to the slot under the drop point. swapImages uses
     * one pair for the AppLists lists and the other pair for bitmapMap.
     */
    private static int sourceIndex;
    private static int selectedIndex;
    private static int dropIndex;
    private static int targetIndex;
    GestureDetector gestureDetector;
    Vibrator vibrator;
    /**
     * drawCount is the number of slots the layout loops visit; the constructor and drawCollage
     * both set it to the slot count, replacing the initial 9. margin is the border width in
     * pixels, recomputed on each draw from the activity's borderWidth.
     */
    int drawCount = 9, margin = 10;
    /**
     * scaleX, scaleY and scale are scratch values that every fit call overwrites. downX, downY
     * hold the ACTION_DOWN point, which picks the slot that receives currentMatrix for the whole
     * gesture and the slot a long press lifts. touchX, touchY follow the latest event and center
     * the drag overlay.
     */
    float scaleX, scaleY, scale, downX, downY, touchX, touchY, pressX, pressY;
    /**
     * Starting corner radius for cornerEffect. drawCollage replaces the effect on every draw with
     * the activity's radius, but the slot paints keep the effect given to them in initCells.
     */
    float cornerRadius = 5;
    /**
     * Per-slot arrays, all created in initCells with length slotCount; index i in each of them
     * describes the same slot. pathBounds is the bounding box of the outer path, and regions is
     * the hit area used by every touch lookup.
     */
    RectF[] pathBounds = null;
    Region[] regions = null;
    Matrix[] matrices = null;
    /**
     * outerPaths trace each full cell of the layout; innerPaths trace the same cell inset by the
     * border, and only the inner area shows the photo.
     */
    Path[] outerPaths = null, innerPaths = null;
    /**
     * One paint per slot. Its BitmapShader draws the slot's photo; a paint without a shader fills
     * its inner path with the opaque light colour set in initCells.
     */
    public Paint[] paints = null;
    /**
     * fillPaint paints the border layer and gets its colour or tiled shader from the activity on
     * each draw; borderPaint strokes the selection rectangle.
     */
    Paint fillPaint, borderPaint;
    int touchMode = modeNone;
    /**
     * Tiled BitmapShader built from the activity's currentBitmap when imageChanged is set,
     * otherwise null so fillPaint uses a plain colour.
     */
    Shader shader = null;
    /**
     * Paint of the slot being dragged and paint of the slot it is dropped on; both are reset to
     * null after a swap.
     */
    Paint draggedPaint = null, targetPaint = null;
    CornerPathEffect cornerEffect = new CornerPathEffect(cornerRadius);

    /**
     * Offscreen layer the size of the view, created in onSizeChanged. drawBorder paints into it
     * through bitmapCanvas and each layout method draws it at (0,0), so it must exist before the
     * first draw.
     */
    Bitmap canvasBitmap;
    Canvas bitmapCanvas;
    /**
     * Bounding box of the region under ACTION_DOWN; its centre is the pivot for two-finger
     * rotation.
     */
    Rect bounds;
    /**
     * Whole-pixel bounds of the inner path under the finger, or null when the finger is over no
     * slot; onDraw strokes it while a finger is down.
     */
    public Rect selectionRect = null;
    private Paint overlayPaint;

    /**
     * While true, the next layout draw fits every slot's shader matrix to its cell and then clears
     * the flag. It is public so a caller can set it again to refit all slots.
     */
    public boolean shadersPending = true;
    /**
     * Copy of AppLists.bitmaps, refreshed in setPaintShaders.
     */
    ArrayList<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Scratch matrix that only shapeDraw3 uses, to stretch its top image to the view size.
     */
    Matrix scaleMatrix = new Matrix();

    /**
     * Every layout coordinate is derived from viewWidth and viewHeight. The constructor sets a
     * first guess and onSizeChanged replaces it with the real size.
     */
    int viewWidth;
    int viewHeight;

    /**
     * overlayVisible is true from the start of a long-press drag until the drop or until touch is
     * disabled. touchActive is true between ACTION_DOWN and ACTION_UP. tappedRegion records
     * whether the last double tap hit a slot. touchEnabled is false after a double tap on a slot
     * until setPaintShaders runs.
     */
    boolean overlayVisible = false;
    boolean imageSelected = false;
    boolean touchActive = false;
    boolean tappedRegion = false;
    public boolean touchEnabled = true;
    int layoutType;
    ArrayList<String> photoPaths = new ArrayList<>();
    int slotCount;


    /**
     * Builds the view for numSlots slots. numSlots sizes every per-slot array, so it must be at
     * least the number of bitmaps in AppLists.bitmaps, since setPaintShaders writes paints[i] for
     * each of them, and at least the cell count that drawCollage later reads from the activity.
     */
    public NewShapeViw(Context context, int layout, int numSlots) {
        super(context);

        slotCount = numSlots;
        layoutType = layout;

        drawCount = numSlots;

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Provisional square size: a screen 1080 pixels wide gives 1080 / 1.1 = 981.8, cast down
        // to 981. onSizeChanged replaces both values with the size the view is actually given.
        viewHeight = viewWidth = (int) (getResources().getDisplayMetrics().widthPixels / 1.1f);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5);
        borderPaint.setColor(getResources().getColor(R.color.appclrclk));

        overlayPaint = new Paint();
        // An alpha of 150 out of 255 makes the dragged image about 59 percent opaque, so the slots
        // beneath stay visible while it moves.
        overlayPaint.setAlpha(150);

        // Runs after slotCount is set, because every per-slot array is sized from it.
        initCells();
    }

    /**
     * Fits a slot's shader to its cell on the first layout draw. The image is moved to the cell's
     * top-left corner and scaled evenly about that corner by the larger of the width and height
     * ratios, plus 0.1 when the height ratio is the one taken. Example: a 400x300 cell and an
     * 800x400 bitmap give ratios 0.5 and 0.75, so the scale is 0.85 and the image is drawn
     * 680x340. The bitmap and the paint's shader must both be non-null.
     */
    private void setupShaderMatrix(Matrix matrix, RectF bounds, Bitmap bitmap, Paint paint) {
        matrix.setTranslate(bounds.left, bounds.top);
        scaleX = 1f * bounds.width() / (bitmap.getWidth() * 1f);
        scaleY = 1f * bounds.height() / (bitmap.getHeight() * 1f);
        scale = (scaleX > scaleY) ? scaleX : scaleY + 0.1f;
        matrix.postScale(scale, scale, bounds.left, bounds.top);
        // Writes the matrix into the shader so the fit takes effect on the next draw; drawCollage
        // also re-applies matrices[i] to every shader on each draw.
        paint.getShader().setLocalMatrix(matrix);
    }

    /**
     * Swaps the images of two slots by exchanging their shaders, then mirrors the swap in
     * AppLists.selectedPaths, AppLists.bitmaps and bitmapMap. Nothing changes when either paint
     * has no shader. Both shaders must be BitmapShaders because of the cast.
     */
    private void swapImages(Paint src, Paint dst) {
        if (src.getShader() != null && dst.getShader() != null) {
            BitmapShader temp = (BitmapShader) src.getShader();

            Matrix m1 = new Matrix();
            src.getShader().getLocalMatrix(m1);

            Matrix m2 = new Matrix();
            dst.getShader().getLocalMatrix(m2);

            // Each shader takes its own local matrix with it to the other paint. drawCollage sets
            // shader matrices from matrices[] on the next draw, and handleDrop refits both slots
            // right after this call.
            src.setShader(dst.getShader());
            src.getShader().setLocalMatrix(m2);

            dst.setShader(temp);
            dst.getShader().setLocalMatrix(m1);

            // The path and bitmap lists are swapped between dropIndex and sourceIndex, and
            // bitmapMap between selectedIndex and targetIndex. These index pairs must name the same
            // two slots, or the lists drift out of step with what is drawn.
            String t = AppLists.selectedPaths.get(dropIndex);
            AppLists.selectedPaths.set(dropIndex, AppLists.selectedPaths.get(sourceIndex));
            AppLists.selectedPaths.set(sourceIndex, t);

            Bitmap tb = AppLists.bitmaps.get(sourceIndex);
            AppLists.bitmaps.set(sourceIndex, AppLists.bitmaps.get(dropIndex));
            AppLists.bitmaps.set(dropIndex, tb);

            // Removing before putting keeps this correct when both indices are the same: for index
            // 2, remove(2) returns the bitmap, remove(2) then returns null, and the final put
            // stores the bitmap back at 2, leaving the map unchanged.
            Bitmap bmp1 = bitmapMap.remove(selectedIndex);
            bitmapMap.put(selectedIndex, bitmapMap.remove(targetIndex));
            bitmapMap.put(targetIndex, bmp1);
        }
    }

    /**
     * Needs at least two pointers in the event; the result is written into point instead of
     * returning a new object.
     */
    private void computeMidPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /**
     * Searches from the lowest index and stops at the first slot holding the point, which is a
     * different priority from the highest-first search in handleDrop and startDragAt. If no slot
     * holds the point, selectionRect ends up null. Float bounds are cast down to whole pixels.
     */
    private void updateSelectionRect(MotionEvent event) {
        int x = (int) event.getX(), y = (int) event.getY();
        for (int i = 0; i < slotCount; i++) {
            if (regions[i].contains(x, y)) {
                RectF rect = new RectF();
                innerPaths[i].computeBounds(rect, true);
                selectionRect = new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
                break;
            } else {
                selectionRect = null;
            }
        }
    }

    /**
     * Angle of the line from the second pointer to the first, in degrees from -180 to 180.
     * Example: pointers at (100,100) and (0,0) give atan2(100,100) = 45 degrees. A jump from 179
     * to -179 gives a change of -358 degrees, which postRotate draws the same as +2.
     */
    private float computeAngle(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1),
                dy = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /**
     * Straight-line spacing of the first two pointers; fingers at (0,0) and (30,40) give 50.
     */
    private float computeDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1),
                dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Ends a long-press drag. Slots are searched from the highest index down, so the later slot
     * wins where regions overlap. The target index is stored in both targetIndex and dropIndex.
     */
    private void handleDrop(MotionEvent event) {
        // Cleared first so drawCollage stops drawing the overlay, even when the drop misses every
        // slot.
        this.overlayVisible = false;

        int x = (int) event.getX(), y = (int) event.getY();
        for (int i = drawCount - 1; i >= 0; i--) {
            if (regions[i].contains(x, y)) {
                targetPaint = paints[i];
                targetIndex = i;
                dropIndex = i;
                break;
            }
        }

        // Skips the swap and both refits when the drop misses every slot or when no image was
        // lifted.
        if (draggedPaint == null || targetPaint == null)
            return;

        swapImages(draggedPaint, targetPaint);

        draggedPaint = null;
        targetPaint = null;

        // After the swap, both slots are refitted with fitToRect, so any earlier pan or zoom on
        // either slot is dropped. If the drop lands on the source slot, the same matrix is
        // refitted twice. handleTouch writes currentMatrix back to the source slot on this same
        // event, so it takes that slot's refit.
        fitToRect(pathBounds[selectedIndex], bitmapMap.get(selectedIndex), matrices[selectedIndex]);
        fitToRect(pathBounds[targetIndex], bitmapMap.get(targetIndex), matrices[targetIndex]);
        currentMatrix.set(matrices[selectedIndex]);
    }

    /**
     * Stores in AppLists.selectedIndex the highest-index slot under the point. The value is
     * left unchanged when no slot is hit.
     */
    public void selectCellAt(float x, float y) {
        for (int i = slotCount - 1; i >= 0; i--) {
            if (regions[i].contains((int) x, (int) y)) {

                AppLists.selectedIndex = i;

                break;
            }
        }

    }

    /**
     * Renders the border layer into canvasBitmap. The whole layer is covered with fillPaint, then
     * each of the first pathCount slots has its outer cell filled and its inner path cleared to
     * transparent with rounded corners. When the layer is drawn over the slot images, only those
     * cleared holes show them, so the frame is margin wide at the view edges and margin/2 on each
     * side of a shared edge.
     */
    protected void drawBorder(Path[] outerPaths, Path[] innerPaths, int pathCount) {
        Paint invPaint = new Paint();
        invPaint.setAntiAlias(true);
        invPaint.setStyle(Paint.Style.FILL);
        invPaint.setPathEffect(cornerEffect);
        invPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        fillPaint.setPathEffect(cornerEffect);
        fillPaint.setStyle(Paint.Style.FILL);
        // Covering the whole layer means that parts of the view with no slot, and the gaps between
        // slots, show the border colour or pattern.
        bitmapCanvas.drawPaint(fillPaint);
        bitmapCanvas.drawColor(Color.TRANSPARENT);

        // pathCount is the number of slots to process. It must not exceed the length of
        // outerPaths or innerPaths.
        for (int i = 0; i < pathCount; i++) {
            bitmapCanvas.drawPath(outerPaths[i], fillPaint);
            // CLEAR mode sets these pixels to fully transparent, whatever was drawn there before,
            // which cuts the hole through the fill just drawn.
            bitmapCanvas.drawPath(innerPaths[i], invPaint);
        }

    }

    /**
     * Called from onDraw on every frame. It reads border width, corner radius, cell count, layout
     * number and fill from the activity, re-applies each slot matrix to its shader, and calls the
     * one layout method chosen by the slot count and layout number. It then draws the dragged
     * image on top while a drag is in progress.
     */
    public void drawCollage(Canvas canvas) {
        AppLists.layoutMode = 3;

        // Border width plus 6 pixels: a border width of 4 gives a margin of 10.
        margin = CollageEditActivity.instance.borderWidth + 6;
        cornerEffect = new CornerPathEffect(CollageEditActivity.instance.cornerRadius);

        slotCount = CollageEditActivity.instance.cellCount;

        layoutType = CollageEditActivity.instance.galleryPosition;

        // With imageChanged set, the border is the activity's bitmap tiled in both directions; if
        // that bitmap is null the fill keeps its current colour with no shader.
        if (CollageEditActivity.instance.imageChanged) {
            if (CollageEditActivity.instance.currentBitmap != null) {
                shader = new BitmapShader(CollageEditActivity.instance.currentBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            } else {
                shader = null;
            }

            fillPaint.setShader(shader);
        } else {
            shader = null;
            fillPaint.setShader(shader);
            // A highlightColor of 0, which is fully transparent, falls back to white so the border
            // never disappears.
            fillPaint.setColor(CollageEditActivity.instance.highlightColor != 0 ? CollageEditActivity.instance.highlightColor : Color.WHITE);
        }

        // Touch handling only edits matrices[i], so this loop is what makes pans, zooms and refits
        // show up on the next frame.
        for (int i = 0; i < slotCount; i++) {
            if (this.paints[i].getShader() != null) {
                this.paints[i].getShader().setLocalMatrix(this.matrices[i]);
            }
        }

        drawCount = slotCount;
        // A layout is drawn only when exactly four photo paths are set, because each layout method
        // reads photoPaths at an index between 0 and 3. Any other count, or a slot count and
        // layout number pair not listed, draws no slots.
        if (photoPaths.size() == 4) {
            // The layout number picks the method within each slot count, and the same number can
            // mean different layouts: 19 gives shapeDraw219 with two slots but shapeDraw3 with
            // three.
            switch (slotCount) {

                case 2:
                    if (layoutType == 16)
                        shapeDraw(canvas);
                    else if (layoutType == 17)
                        shapeDraw1(canvas);
                    else if (layoutType == 18)
                        shapeDraw2(canvas);
                    else if (layoutType == 19)
                        shapeDraw219(canvas);
                    break;

                case 3:
                    if (layoutType == 19)
                        shapeDraw3(canvas);
                    else if (layoutType == 20)
                        shapeDraw4(canvas);
                    else if (layoutType == 21)
                        shapeDraw5(canvas);
                    else if (layoutType == 22)
                        shapeDraw6(canvas);
                    break;

                case 4:
                    if (layoutType == 21)
                        shapeDraw8(canvas);
                    else if (layoutType == 22)
                        shapeDraw9(canvas);
                    else if (layoutType == 23)
                        shapeDraw10(canvas);
                    else if (layoutType == 24)
                        shapeDraw11(canvas);
                    break;

                case 5:
                    if (layoutType == 13)
                        shapeDraw13(canvas);
                    else if (layoutType == 14)
                        shapeDraw14(canvas);
                    else if (layoutType == 15)
                        shapeDraw15(canvas);
                    else if (layoutType == 16)
                        shapeDraw16(canvas);
                    break;

                case 6:
                    if (layoutType == 11)
                        shapeDraw18(canvas);
                    else if (layoutType == 12)
                        shapeDraw19(canvas);
                    else if (layoutType == 13)
                        shapeDraw20(canvas);
                    else if (layoutType == 14)
                        shapeDraw21(canvas);
                    break;

            }
        }

        // Draws the lifted image as a square half the view wide, centred on the finger. Example
        // with viewWidth 1000 and a 2000x1000 bitmap: the bitmap is moved so its centre is on the
        // finger, then scaled by 500/2000 = 0.25 across and 500/1000 = 0.5 down about the finger,
        // giving 500x500 from touchX-250 to touchX+250. The aspect ratio is not kept.
        if (this.overlayVisible) {
            Bitmap bitmap = bitmapMap.get(selectedIndex);
            overlayMatrix.setTranslate(touchX - bitmap.getWidth() / 2, touchY - bitmap.getHeight() / 2);
            overlayMatrix.postScale(1f * viewWidth / 2 / (bitmap.getWidth() * 1f), 1f * viewWidth / 2 / (bitmap.getHeight() * 1f), touchX, touchY);
            canvas.drawBitmap(bitmap, overlayMatrix, overlayPaint);
        }

    }

    /**
     * Fits a bitmap to cover a cell: the image is moved to the cell's top-left corner and scaled
     * evenly about that corner by the larger ratio, so one side matches the cell exactly and the
     * other overhangs to the right or bottom. Example: a 400x300 cell at (10,20) and an 800x400
     * bitmap give ratios 0.5 and 0.75, so the image is drawn 600x300 and overhangs by 200 pixels.
     * A null bitmap leaves the matrix unchanged.
     */
    public void fitToRect(RectF bounds, Bitmap bitmap, Matrix matrix) {
        if (bitmap != null) {
            matrix.setTranslate(bounds.left, bounds.top);
            scaleX = 1f * bounds.width() / (bitmap.getWidth() * 1f);
            scaleY = 1f * bounds.height() / (bitmap.getHeight() * 1f);
            scale = (scaleX > scaleY) ? scaleX : scaleY;
            matrix.postScale(scale, scale, bounds.left, bounds.top);
        }
    }

    /**
     * Like fitToRect, but the covering scale is taken about the cell's centre and then halved
     * about the centre. Example: a 400x300 cell and an 800x400 bitmap give a cover scale of 0.75
     * and a final scale of 0.375. The view is redrawn even when the bitmap is null.
     */
    public void fitToRectSwap(RectF bounds, Bitmap bitmap, Matrix matrix) {
        if (bitmap != null) {
            matrix.setTranslate(bounds.left, bounds.top);
            scaleX = 1f * bounds.width() / (bitmap.getWidth() * 1f);
            scaleY = 1f * bounds.height() / (bitmap.getHeight() * 1f);
            scale = Math.max(scaleX, scaleY);
            matrix.postScale(scale, scale, bounds.centerX(), bounds.centerY());
            scale = 0.5f;
            matrix.postScale(scale, scale, bounds.centerX(), bounds.centerY());
        }
        invalidate();
    }

    /**
     * Starts a drag from the highest-index slot holding the point. A slot whose paint has no
     * shader ends the search without starting a drag, so an empty slot on top hides a filled slot
     * beneath it. Both source indices are set to the slot, and its paint is kept for handleDrop.
     */
    public void startDragAt(float x, float y) {
        for (int i = drawCount - 1; i >= 0; i--) {
            if (regions[i].contains((int) x, (int) y)) {
                if (this.paints[i].getShader() != null) {
                    this.imageSelected = true;
                    this.overlayVisible = true;
                    sourceIndex = i;
                    selectedIndex = i;
                    fitToRectSwap(pathBounds[i], bitmapMap.get(i), overlayMatrix);
                    this.draggedPaint = this.paints[i];
                }

                break;
            }
        }
    }

    /**
     * Creates the per-slot arrays at length slotCount, loads the bitmaps into the slot paints, and
     * sets up the border paint. The arrays must exist before setPaintShaders runs, and bitmapMap
     * is cleared first so that entries from an earlier layout with more slots do not remain.
     */
    public void initCells() {
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        AppLists.layoutMode = 3;
        pathBounds = new RectF[slotCount];
        regions = new Region[slotCount];
        paints = new Paint[slotCount];
        matrices = new Matrix[slotCount];

        outerPaths = new Path[slotCount];
        innerPaths = new Path[slotCount];

        for (int i = 0; i < slotCount; i++) {
            pathBounds[i] = new RectF();
            regions[i] = new Region();
            matrices[i] = new Matrix();

            paints[i] = new Paint();
            paints[i].setAntiAlias(true);
            // Opaque light colour that an empty slot shows until it gets a shader.
            paints[i].setColor(Color.argb(255, 240, 248, 255));
            paints[i].setPathEffect(cornerEffect);

            outerPaths[i] = new Path();
            innerPaths[i] = new Path();
        }

        bounds = new Rect();
        // The listener must already be assigned here; field initialisers run before the
        // constructor body, so it is.
        gestureDetector = new GestureDetector(gestureListener);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        fillPaint.setColor(getResources().getColor(R.color.appclrclk));

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(3f);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setPathEffect(cornerEffect);

        bitmapMap.clear();

        // Sets touchEnabled back to true and loads AppLists.bitmaps into bitmapMap and the slot
        // paints.
        setPaintShaders();

        fillPaint.setColor(Color.WHITE);
        // Copies whatever the shader field holds at this point into the border paint; drawCollage
        // sets it again on every draw.
        fillPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.drawCollage(canvas);
        if (this.touchActive && this.selectionRect != null) {
            canvas.drawRect(selectionRect, borderPaint);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        canvasBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(canvasBitmap);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            CollageEditActivity.instance.hideStickerControls();
        } catch (Exception ignore) {
        }
        return handleTouch(event);
    }

    /**
     * A double tap on any slot records the slot, opens the camera or gallery dialog, refits that
     * slot's image and resets currentMatrix and savedMatrix. It then disables touch, and returns
     * false, until setPaintShaders runs again.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Loop through regions and break as soon as the tapped region is
            // found.
            for (int regionIndex = 0; regionIndex < slotCount; regionIndex++) {
                if (regions[regionIndex].contains((int) e.getX(), (int) e.getY())) {
                    tappedRegion = true;
                    break;
                } else {
                    tappedRegion = false;
                }
            }

            // A miss leaves touch enabled and returns true; handleTouch ignores the detector's
            // return value either way.
            if (tappedRegion) {

                // Marks the tapped slot for the activity before the dialog opens, so the chosen
                // image can go to that slot.
                selectCellAt(e.getX(), e.getY());

                if (imageSelected) {
                    imageSelected = false;
                }

                CollageEditActivity.instance.showCameraGalleryDialog();

                // Loop through the regions in reverse and refit the image of
                // the first one that contains the tap.
                for (int pathIndex = drawCount - 1; pathIndex >= 0; pathIndex--) {
                    if (regions[pathIndex].contains((int) e.getX(), (int) e.getY())) {
                        fitToRect(pathBounds[pathIndex], bitmapMap.get(pathIndex), matrices[pathIndex]);

                        currentMatrix.set(matrices[pathIndex]);
                        savedMatrix.set(matrices[pathIndex]);
                        break;
                    }
                }

                // Stays false until setPaintShaders runs, so touches while the dialog is open only
                // hide the overlay and return false.
                touchEnabled = false;
            }
            // handleTouch only passes events to the detector while touch is enabled, so this
            // returns false when a slot was hit and true otherwise.
            return touchEnabled;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (!touchEnabled)
                return;

            pressX = e.getX();
            pressY = e.getY();

            vibrator.vibrate(100);

            // Uses the ACTION_DOWN point rather than the long-press point, so the slot lifted is
            // the one the press started on.
            startDragAt(downX, downY);
        }
    };

    /**
     * Handles every touch event. It updates currentMatrix according to the mode, copies it into
     * the slot under the ACTION_DOWN point, redraws, and then gives the event to the gesture
     * detector for double taps and long presses. It always returns true while touch is enabled, so
     * the view keeps receiving the rest of the gesture.
     */
    public boolean handleTouch(MotionEvent event) {
        // While disabled, the drag overlay and the selection rectangle are hidden and the event is
        // refused, so the rest of the gesture is not delivered here.
        if (!touchEnabled) {
            this.overlayVisible = false;
            this.touchActive = false;

            return false;
        }

        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // First finger down: load the matrix of the slot under it, remember where it started,
            // and enter drag mode.
            case MotionEvent.ACTION_DOWN:
                this.touchActive = true;

                downX = event.getX();
                downY = event.getY();

                // Without a break, the last slot that holds the point, which is the highest index,
                // supplies the matrix and the rotation bounds.
                for (int i = 0; i < slotCount; i++) {
                    if (regions[i].contains((int) downX, (int) downY)) {
                        currentMatrix.set(matrices[i]);

                        regions[i].getBounds(bounds);
                    }
                }

                // When no slot holds the point, currentMatrix keeps its value from the previous
                // gesture and becomes the snapshot.
                savedMatrix.set(currentMatrix);
                touchStart.set(event.getX(), event.getY());
                touchMode = modeDrag;

                updateSelectionRect(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger closer than 10 pixels stays in drag mode, though touchCoords and
                // the angle are still recorded.
                oldDistance = computeDistance(event);
                if (oldDistance > 10f) {
                    savedMatrix.set(currentMatrix);
                    computeMidPoint(midPoint, event);
                    touchMode = modeZoom;
                }

                touchCoords = new float[4];
                touchCoords[0] = event.getX(0);
                touchCoords[1] = event.getX(1);
                touchCoords[2] = event.getY(0);
                touchCoords[3] = event.getY(1);
                startAngle = computeAngle(event);
                break;
            // Ends the gesture; if an image was lifted, it is dropped on the slot under the
            // finger.
            case MotionEvent.ACTION_UP:
                this.touchActive = false;
                if (this.overlayVisible)
                    handleDrop(event);
                break;

            // Lifting any finger of several sets the mode to none, so the remaining finger does
            // not start panning.
            case MotionEvent.ACTION_POINTER_UP:
                touchCoords = null;
                touchMode = modeNone;
                break;
            case MotionEvent.ACTION_MOVE:
                // While an image is lifted, moves only redraw, so the slot beneath does not pan.
                if (touchMode == modeDrag) {
                    if (this.overlayVisible) {
                        break;
                    } else {
                        // Starts again from the snapshot each time: a start at (100,100) and a
                        // finger now at (130,90) give a translation of (30,-10), however many
                        // moves came before.
                        currentMatrix.set(savedMatrix);
                        currentMatrix.postTranslate(event.getX()
                                - touchStart.x, event.getY() - touchStart.y);
                    }
                } else if (touchMode == modeZoom) {
                    // Zoom is the ratio of current to starting spacing about the fixed midpoint:
                    // 100 pixels growing to 150 gives a scale of 1.5. Spacing of 10 pixels or less
                    // leaves the matrix as it was, without restoring the snapshot.
                    float newDist = computeDistance(event);
                    if (newDist > 10f) {
                        currentMatrix.set(savedMatrix);

                        float scale = (newDist / oldDistance);
                        currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                    // Rotation is added after the scale, about the centre of the slot's bounding
                    // box rather than the finger midpoint.
                    if (touchCoords != null) {
                        currentAngle = computeAngle(event);
                        float dAngle = currentAngle - startAngle;
                        currentMatrix.postRotate(dAngle, bounds.exactCenterX(), bounds.exactCenterY());
                    }
                }
                break;
        }

        // Runs after every action, including ACTION_UP after a drop. Before any ACTION_DOWN the
        // point is (0,0), and every slot whose region holds the point gets the same matrix.
        for (int i = 0; i < slotCount; i++) {
            if (regions[i].contains((int) downX, (int) downY)) {
                matrices[i].set(currentMatrix);
            }
        }

        // Redraw the view.
        invalidate();
        // The detector sees the event after the matrices are updated. Its double tap and long
        // press handlers can change touchEnabled and overlayVisible for the following events.
        gestureDetector.onTouchEvent(event);
        // Keeps the highlight under the finger while an image is being dragged, so it marks the
        // slot it would drop on.
        if (this.overlayVisible)
            updateSelectionRect(event);

        // Indicate the event was handled.
        return true;
    }

    /**
     * Decodes an image file at full size and retries at lower resolution when memory runs out. A
     * sample size of 2 halves each side, giving a quarter of the pixels, and 4 gives a sixteenth.
     * An OutOfMemoryError on the third try is not caught. BitmapFactory returns null when the file
     * cannot be decoded.
     */
    public Bitmap decodeBitmap(String path) {
        try {

            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            try {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = 2;
                Bitmap yourBitmap = BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = false;
                return yourBitmap;
            } catch (OutOfMemoryError e2) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = 4;
                Bitmap yourBitmap = BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = false;
                return yourBitmap;
            }

        }
    }

    /**
     * Stores the list itself, not a copy, so later changes by the caller show up on the next draw;
     * drawCollage draws a layout only when it holds exactly four paths.
     */
    public void setPhotoPaths(ArrayList<String> paths) {

        this.photoPaths = paths;
    }

    /**
     * Loads AppLists.bitmaps into bitmapMap and the slot paints by position and turns touch back
     * on. The list must not have more entries than there are slots, because paints[i] is written
     * for each one. Slots past the end of the list keep their previous shader and map entry.
     */
    public void setPaintShaders() {
        touchEnabled = true;

        bitmapList.clear();
        bitmapList.addAll(AppLists.bitmaps);

        for (int i = 0; i < bitmapList.size(); i++) {
            Bitmap bitmap = bitmapList.get(i);
            bitmapMap.put(i, bitmap);
            // CLAMP stretches the edge pixels outward wherever the matrix leaves part of the cell
            // uncovered.
            paints[i].setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    /**
     * Two slots stacked vertically. With a 1000-pixel square and margin 10, slot 0 is the top half
     * with image area (10,10)-(990,495), and slot 1 is the bottom half with image area
     * (10,505)-(990,990). Each image area sits margin in from the view edge and margin/2 from the
     * shared edge, so neighbouring images end up margin apart. The image at photoPaths index 0 is
     * then drawn over the whole view.
     */
    public void shapeDraw(Canvas c) {

        outerPaths[0].reset();
        outerPaths[0].moveTo(0, 0);
        outerPaths[0].lineTo(0, viewHeight / 2);
        outerPaths[0].lineTo(viewWidth, viewHeight / 2);
        outerPaths[0].lineTo(viewWidth, 0);
        outerPaths[0].lineTo(0, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, margin + 0);
        innerPaths[0].lineTo(margin + 0, viewHeight / 2 - margin / 2);
        innerPaths[0].lineTo(viewWidth - margin, viewHeight / 2 - margin / 2);
        innerPaths[0].lineTo(viewWidth - margin, margin + 0);
        innerPaths[0].lineTo(margin + 0, margin + 0);
        innerPaths[0].close();

        outerPaths[1].reset();
        outerPaths[1].moveTo(viewWidth, viewHeight);
        outerPaths[1].lineTo(viewWidth, viewHeight / 2);
        outerPaths[1].lineTo(0, viewHeight / 2);
        outerPaths[1].lineTo(0, viewHeight);
        outerPaths[1].lineTo(viewWidth, viewHeight);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(viewWidth - margin, viewHeight - margin);
        innerPaths[1].lineTo(viewWidth - margin, viewHeight / 2 + margin / 2);
        innerPaths[1].lineTo(margin + 0, viewHeight / 2 + margin / 2);
        innerPaths[1].lineTo(margin + 0, viewHeight - margin);
        innerPaths[1].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[1].close();

        outerPaths[0].computeBounds(pathBounds[0], true);
        // Region.setPath needs a clip region, so the region is first set to the path's bounding
        // box, cast down to whole pixels, and then replaced by the path clipped to that box. Every
        // touch lookup uses these regions.
        regions[0].set((int) pathBounds[0].left, (int) pathBounds[0].top,
                (int) pathBounds[0].right, (int) pathBounds[0].bottom);
        regions[0].setPath(outerPaths[0], regions[0]);

        outerPaths[1].computeBounds(pathBounds[1], true);
        regions[1].set((int) pathBounds[1].left, (int) pathBounds[1].top,
                (int) pathBounds[1].right, (int) pathBounds[1].bottom);
        regions[1].setPath(outerPaths[1], regions[1]);

        // Runs only on the first draw after shadersPending is set. It needs the bounds computed
        // just above and a bitmap in bitmapMap for every slot. Later draws leave the matrices to
        // touch handling and refits.
        if (shadersPending) {
            for (int i = 0; i < slotCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        // Slots are painted through their inner paths, so each image fills only its inset area.
        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Punches holes for both slots in the border layer.
        this.drawBorder(outerPaths, innerPaths, 2);

        // The layer goes over the slot images, so outside the holes only the border fill is
        // visible.
        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;
        // Decodes the image at photoPaths index 0 again on each call.
        Bitmap bitmap = decodeBitmap(photoPaths.get(0));

        // Stretches to the view size without keeping the aspect ratio; a filter flag of false
        // means no bilinear smoothing.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, viewWidth, viewHeight, false);
        c.drawBitmap(scaledBitmap, 0, 0, null);

    }

    /**
     * Two slots in the left half of the view, one above the other: slot 0 is (0,0)-(500,500) and
     * slot 1 is (0,500)-(500,1000) for a 1000-pixel square. The right half belongs to no slot, so
     * it shows the border fill and touches there hit nothing. The image areas keep a full margin
     * from the vertical centre line, for example (10,10)-(490,495) for slot 0 with margin 10.
     */
    public void shapeDraw1(Canvas c) {

        outerPaths[0].reset();
        outerPaths[0].moveTo(0, 0);
        outerPaths[0].lineTo(0, viewHeight / 2);
        outerPaths[0].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[0].lineTo(viewWidth / 2, 0);
        outerPaths[0].lineTo(0, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, margin + 0);
        innerPaths[0].lineTo(margin + 0, viewHeight / 2 - margin / 2);
        innerPaths[0].lineTo(viewWidth / 2 - margin, viewHeight / 2 - margin / 2);
        innerPaths[0].lineTo(viewWidth / 2 - margin, margin + 0);
        innerPaths[0].lineTo(margin + 0, margin + 0);
        innerPaths[0].close();

        outerPaths[1].reset();
        outerPaths[1].moveTo(viewWidth / 2, viewHeight);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[1].lineTo(0, viewHeight / 2);
        outerPaths[1].lineTo(0, viewHeight);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(viewWidth / 2 - margin, viewHeight - margin);
        innerPaths[1].lineTo(viewWidth / 2 - margin, viewHeight / 2 + margin / 2);
        innerPaths[1].lineTo(margin + 0, viewHeight / 2 + margin / 2);
        innerPaths[1].lineTo(margin + 0, viewHeight - margin);
        innerPaths[1].lineTo(viewWidth / 2 - margin, viewHeight - margin);
        innerPaths[1].close();

        outerPaths[0].computeBounds(pathBounds[0], true);
        regions[0].set((int) pathBounds[0].left, (int) pathBounds[0].top,
                (int) pathBounds[0].right, (int) pathBounds[0].bottom);
        regions[0].setPath(outerPaths[0], regions[0]);
        outerPaths[1].computeBounds(pathBounds[1], true);
        regions[1].set((int) pathBounds[1].left, (int) pathBounds[1].top,
                (int) pathBounds[1].right, (int) pathBounds[1].bottom);
        regions[1].setPath(outerPaths[1], regions[1]);

        // The fit loop runs over drawCount, which drawCollage has just set to the slot count.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        // Draws only the first two slots, so paints and innerPaths need at least two entries.
        c.drawPath(innerPaths[0], paints[0]);
        c.drawPath(innerPaths[1], paints[1]);

        // Only two holes are cut, matching the two slots this layout defines.
        drawBorder(outerPaths, innerPaths, 2);

        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 2, drawn 980x980 at (10,10) for a 1000-pixel square
        // with margin 10.
        Bitmap bitmap = decodeBitmap(photoPaths.get(2));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, viewWidth - (margin * 2), viewHeight - (2 * (margin)), false);
        c.drawBitmap(scaledBitmap, margin + 0, 0 + margin, null);

    }

    /**
     * Four equal quarters. With a 1000-pixel square and margin 10, the image areas are
     * (10,10)-(495,495) for slot 0, (10,505)-(495,990) for slot 1 below it, (505,10)-(990,495) for
     * slot 2 at top right, and (505,505)-(990,990) for slot 3. When margin is odd, margin/2 rounds
     * down: a margin of 11 leaves 5 on each side of a shared edge.
     */
    public void shapeDraw10(Canvas c) {

        // Path a
        outerPaths[0].reset();
        outerPaths[0].moveTo(0, 0);
        outerPaths[0].lineTo(0, viewHeight / 2);
        outerPaths[0].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[0].lineTo(viewWidth / 2, 0);
        outerPaths[0].lineTo(0, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, margin + 0);
        innerPaths[0].lineTo(margin + 0, viewHeight / 2 - margin / 2);
        innerPaths[0].lineTo(viewWidth / 2 - margin / 2, viewHeight / 2 - margin / 2);
        innerPaths[0].lineTo(viewWidth / 2 - margin / 2, margin + 0);
        innerPaths[0].lineTo(margin + 0, margin + 0);
        innerPaths[0].close();

        // Path b
        outerPaths[1].reset();
        outerPaths[1].moveTo(0, viewHeight);
        outerPaths[1].lineTo(0, viewHeight / 2);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight);
        outerPaths[1].lineTo(0, viewHeight);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(margin + 0, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, viewHeight / 2 + margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 - margin / 2, viewHeight / 2 + margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 - margin / 2, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, viewHeight - margin);
        innerPaths[1].close();

        // Path C
        outerPaths[2].reset();
        outerPaths[2].moveTo(viewWidth, 0);
        outerPaths[2].lineTo(viewWidth / 2, 0);
        outerPaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[2].lineTo(viewWidth, viewHeight / 2);
        outerPaths[2].lineTo(viewWidth, 0);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(viewWidth - margin, margin + 0);
        innerPaths[2].lineTo(viewWidth / 2 + margin / 2, margin + 0);
        innerPaths[2].lineTo(viewWidth / 2 + margin / 2, viewHeight / 2 - margin / 2);
        innerPaths[2].lineTo(viewWidth - margin, viewHeight / 2 - margin / 2);
        innerPaths[2].lineTo(viewWidth - margin, margin + 0);
        innerPaths[2].close();

        // Path d
        outerPaths[3].reset();
        outerPaths[3].moveTo(viewWidth, viewHeight);
        outerPaths[3].lineTo(viewWidth, viewHeight / 2);
        outerPaths[3].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[3].lineTo(viewWidth / 2, viewHeight);
        outerPaths[3].lineTo(viewWidth, viewHeight);
        outerPaths[3].close();
        innerPaths[3].reset();
        innerPaths[3].moveTo(viewWidth - margin, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth - margin, viewHeight / 2 + margin / 2);
        innerPaths[3].lineTo(viewWidth / 2 + margin / 2, viewHeight / 2 + margin / 2);
        innerPaths[3].lineTo(viewWidth / 2 + margin / 2, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[3].close();

        // Builds the hit regions for drawCount slots, which is 4 here because drawCollage picks
        // this layout only for four slots.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // Fits each of the four shaders to its cell once, after the bounds above are known.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Four holes, one for each quarter.
        this.drawBorder(outerPaths, innerPaths, 4);

        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 2, drawn 990x990 at (5,5) for a 1000-pixel square
        // with margin 10.
        Bitmap bitmap = decodeBitmap(photoPaths.get(2));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, viewWidth - margin, viewHeight - margin, false);
        c.drawBitmap(scaledBitmap, margin / 2, margin / 2, null);

    }

    /**
     * Four slots wrapped around an empty centre. For a 1000-pixel square, slot 0 is the left
     * column (0,0)-(250,667), slot 1 the bottom strip (0,667)-(750,1000), slot 2 the top strip
     * (250,0)-(1000,333), and slot 3 the right column (750,333)-(1000,1000). The centre
     * (250,333)-(750,667) belongs to no slot and shows the border fill.
     */
    public void shapeDraw11(Canvas c) {

        // Path a
        outerPaths[0].reset();
        outerPaths[0].moveTo(0, 0);
        outerPaths[0].lineTo(viewWidth / 4, 0);
        outerPaths[0].lineTo(viewWidth / 4, viewHeight - (viewHeight / 3));
        outerPaths[0].lineTo(0, viewHeight - (viewHeight / 3));
        outerPaths[0].lineTo(0, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, margin + 0);
        innerPaths[0].lineTo(viewWidth / 4 - (margin / 2), margin + 0);
        innerPaths[0].lineTo(viewWidth / 4 - (margin / 2), viewHeight - (viewHeight / 3) - (margin / 2));
        innerPaths[0].lineTo(margin + 0, viewHeight - (viewHeight / 3) - (margin / 2));
        innerPaths[0].lineTo(margin + 0, margin + 0);
        innerPaths[0].close();

        // Path b
        outerPaths[1].reset();
        outerPaths[1].moveTo(0, viewHeight);
        outerPaths[1].lineTo(0, viewHeight - (viewHeight / 3));
        outerPaths[1].lineTo(viewWidth - (viewWidth / 4), viewHeight - (viewHeight / 3));
        outerPaths[1].lineTo(viewWidth - (viewWidth / 4), viewHeight);
        outerPaths[1].lineTo(0, viewHeight);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(margin + 0, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, +viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[1].lineTo(viewWidth - (viewWidth / 4) - margin / 2, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[1].lineTo(viewWidth - (viewWidth / 4) - margin / 2, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, viewHeight - margin);
        innerPaths[1].close();

        // Path C
        outerPaths[2].reset();
        outerPaths[2].moveTo(viewWidth, 0);
        outerPaths[2].lineTo(viewWidth, viewHeight / 3);
        outerPaths[2].lineTo(viewWidth / 4, viewHeight / 3);
        outerPaths[2].lineTo(viewWidth / 4, 0);
        outerPaths[2].lineTo(viewWidth, 0);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(viewWidth - margin, margin + 0);
        innerPaths[2].lineTo(viewWidth - margin, viewHeight / 3 - margin / 2);
        innerPaths[2].lineTo(viewWidth / 4 + margin / 2, viewHeight / 3 - margin / 2);
        innerPaths[2].lineTo(viewWidth / 4 + margin / 2, margin + 0);
        innerPaths[2].lineTo(viewWidth - margin, margin + 0);
        innerPaths[2].close();

        // Path d
        outerPaths[3].reset();
        outerPaths[3].moveTo(viewWidth, viewHeight);
        outerPaths[3].lineTo(viewWidth - (viewWidth / 4), viewHeight);
        outerPaths[3].lineTo(viewWidth - (viewWidth / 4), viewHeight / 3);
        outerPaths[3].lineTo(viewWidth, viewHeight / 3);
        outerPaths[3].lineTo(viewWidth, viewHeight);
        outerPaths[3].close();
        innerPaths[3].reset();
        innerPaths[3].moveTo(viewWidth - margin, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 4) + margin / 2, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 4) + margin / 2, viewHeight / 3 + margin / 2);
        innerPaths[3].lineTo(viewWidth - margin, viewHeight / 3 + margin / 2);
        innerPaths[3].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[3].close();

        // Hit regions for the four cells; a touch in the empty centre matches none of them.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // Fits the four shaders once; the flag is cleared inside the loop as well as after it, but
        // the loop still fits every slot because the condition is tested only before it starts.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
                shadersPending = false;
            }
            shadersPending = false;
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Four holes; the empty centre stays covered by the fill.
        this.drawBorder(outerPaths, innerPaths, 4);

        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 3, drawn 990x990 at (5,5) for a 1000-pixel square
        // with margin 10.
        Bitmap bitmap = decodeBitmap(photoPaths.get(3));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, viewWidth - margin, viewHeight - margin, false);
        c.drawBitmap(scaledBitmap, margin / 2, margin / 2, null);

    }

    /**
     * Five slots above an empty bottom band. The products are taken before dividing, so with
     * height 1000 the lines fall at 5000/24 = 208, 5000/12 = 416 and 1000 - 200 = 800. Slot 0 is
     * (0,0)-(333,208), slot 1 (0,208)-(333,416), slot 2 (0,416)-(500,800), slot 3
     * (500,416)-(1000,800), and slot 4 (333,0)-(1000,416). The band from 800 to 1000 belongs to no
     * slot.
     */
    public void shapeDraw13(Canvas c) {
        // Path A
        outerPaths[0].reset();
        outerPaths[0].moveTo(0, 0);
        outerPaths[0].lineTo(viewWidth / 3, 0);
        outerPaths[0].lineTo(viewWidth / 3, (viewHeight * 5) / 24);
        outerPaths[0].lineTo(0, (viewHeight * 5) / 24);
        outerPaths[0].lineTo(0, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, margin + 0);
        innerPaths[0].lineTo(viewWidth / 3 - (margin / 2), margin + 0);
        innerPaths[0].lineTo(viewWidth / 3 - (margin / 2), ((viewHeight * 5) / 24) - (margin / 2));
        innerPaths[0].lineTo(margin + 0, ((viewHeight * 5) / 24) - (margin / 2));
        innerPaths[0].lineTo(margin + 0, margin + 0);
        innerPaths[0].close();

        // Path B
        outerPaths[1].reset();
        outerPaths[1].moveTo(0, (viewHeight * 5) / 12);
        outerPaths[1].lineTo(viewWidth / 3, (viewHeight * 5) / 12);
        outerPaths[1].lineTo(viewWidth / 3, (viewHeight * 5) / 24);
        outerPaths[1].lineTo(0, (viewHeight * 5) / 24);
        outerPaths[1].lineTo(0, (viewHeight * 5) / 12);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(margin + 0, ((viewHeight * 5) / 12) - (margin / 2));
        innerPaths[1].lineTo(viewWidth / 3 - (margin / 2), ((viewHeight * 5) / 12) - (margin / 2));
        innerPaths[1].lineTo(viewWidth / 3 - (margin / 2), ((viewHeight * 5) / 24) + (margin / 2));
        innerPaths[1].lineTo(margin + 0, ((viewHeight * 5) / 24) + (margin / 2));
        innerPaths[1].lineTo(margin + 0, ((viewHeight * 5) / 12) - (margin / 2));
        innerPaths[1].close();

        // Path C
        outerPaths[2].reset();
        outerPaths[2].moveTo(0, viewHeight - (viewHeight / 5));
        outerPaths[2].lineTo(viewWidth / 2, viewHeight - (viewHeight / 5));
        outerPaths[2].lineTo(viewWidth / 2, (viewHeight * 5) / 12);
        outerPaths[2].lineTo(0, (viewHeight * 5) / 12);
        outerPaths[2].lineTo(0, viewHeight - (viewHeight / 5));
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(margin + 0, viewHeight - (viewHeight / 5) - (margin / 2));
        innerPaths[2].lineTo(viewWidth / 2 - (margin / 2), viewHeight - (viewHeight / 5) - (margin / 2));
        innerPaths[2].lineTo(viewWidth / 2 - (margin / 2), (viewHeight * 5) / 12 + (margin / 2));
        innerPaths[2].lineTo(margin + 0, (viewHeight * 5) / 12 + (margin / 2));
        innerPaths[2].lineTo(margin + 0, viewHeight - (viewHeight / 5) - (margin / 2));
        innerPaths[2].close();

        // Path d
        outerPaths[3].reset();
        outerPaths[3].moveTo(viewWidth, viewHeight - (viewHeight / 5));
        outerPaths[3].lineTo(viewWidth / 2, viewHeight - (viewHeight / 5));
        outerPaths[3].lineTo(viewWidth / 2, (viewHeight * 5) / 12);
        outerPaths[3].lineTo(viewWidth, (viewHeight * 5) / 12);
        outerPaths[3].lineTo(viewWidth, viewHeight - (viewHeight / 5));
        outerPaths[3].close();
        innerPaths[3].reset();
        innerPaths[3].moveTo(viewWidth - margin, viewHeight - (viewHeight / 5) - (margin / 2));
        innerPaths[3].lineTo(viewWidth / 2 + (margin / 2), viewHeight - (viewHeight / 5) - (margin / 2));
        innerPaths[3].lineTo(viewWidth / 2 + (margin / 2), (viewHeight * 5) / 12 + (margin / 2));
        innerPaths[3].lineTo(viewWidth - margin, (viewHeight * 5) / 12 + (margin / 2));
        innerPaths[3].lineTo(viewWidth - margin, viewHeight - (viewHeight / 5) - (margin / 2));
        innerPaths[3].close();

        // PATH e
        outerPaths[4].reset();
        outerPaths[4].moveTo(viewWidth, 0);
        outerPaths[4].lineTo(viewWidth / 3, 0);
        outerPaths[4].lineTo(viewWidth / 3, (viewHeight * 5) / 12);
        outerPaths[4].lineTo(viewWidth, (viewHeight * 5) / 12);
        outerPaths[4].lineTo(viewWidth, 0);
        outerPaths[4].close();
        innerPaths[4].reset();
        innerPaths[4].moveTo(viewWidth - margin, margin + 0);
        innerPaths[4].lineTo(viewWidth / 3 + margin / 2, margin + 0);
        innerPaths[4].lineTo(viewWidth / 3 + margin / 2, (viewHeight * 5) / 12 - (margin / 2));
        innerPaths[4].lineTo(viewWidth - margin, (viewHeight * 5) / 12 - (margin / 2));
        innerPaths[4].lineTo(viewWidth - margin, margin + 0);
        innerPaths[4].close();

        // Hit regions for the five cells; touches in the bottom band match none.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit of the five shaders to their cells.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Five holes, one for each cell; the bottom band stays filled.
        this.drawBorder(outerPaths, innerPaths, 5);

        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 0. With margin 10 and a 1000-pixel square it is 980
        // wide and 1000 - 55 = 945 tall, drawn at (10, 50 - 2 = 48), so it ends at 993.
        Bitmap bitmap = decodeBitmap(photoPaths.get(0));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, viewWidth - (margin * 2), viewHeight - (margin * 5 + margin / 2), false);
        c.drawBitmap(scaledBitmap, margin, 5 * margin - margin / 4, null);

    }

    /**
     * Five slots with an empty top-left quarter. For a 1000-pixel square, slots 0 and 1 stack in
     * the top-right quarter at (500,0)-(1000,250) and (500,250)-(1000,500), and slots 2, 3 and 4
     * split the bottom half into thirds at x = 333 and 667. The quarter (0,0)-(500,500) belongs to
     * no slot.
     */
    public void shapeDraw14(Canvas c) {
        // Path A
        outerPaths[0].reset();
        outerPaths[0].moveTo(viewWidth, 0);
        outerPaths[0].lineTo(viewWidth, viewHeight / 4);
        outerPaths[0].lineTo(viewWidth / 2, viewHeight / 4);
        outerPaths[0].lineTo(viewWidth / 2, 0);
        outerPaths[0].lineTo(viewWidth, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(viewWidth - margin, margin + 0);
        innerPaths[0].lineTo(viewWidth - margin, viewHeight / 4 - margin / 2);
        innerPaths[0].lineTo(viewWidth / 2 + margin / 2, viewHeight / 4 - margin / 2);
        innerPaths[0].lineTo(viewWidth / 2 + margin / 2, margin + 0);
        innerPaths[0].lineTo(viewWidth - margin, margin + 0);
        innerPaths[0].close();

        // Path B
        outerPaths[1].reset();
        outerPaths[1].moveTo(viewWidth / 2, viewHeight / 4);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[1].lineTo(viewWidth, viewHeight / 2);
        outerPaths[1].lineTo(viewWidth, viewHeight / 4);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight / 4);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(viewWidth / 2 + margin / 2, viewHeight / 4 + margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 + margin / 2, viewHeight / 2 - margin / 2);
        innerPaths[1].lineTo(viewWidth - margin, viewHeight / 2 - margin / 2);
        innerPaths[1].lineTo(viewWidth - margin, viewHeight / 4 + margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 + margin / 2, viewHeight / 4 + margin / 2);
        innerPaths[1].close();

        // Path C
        outerPaths[2].reset();
        outerPaths[2].moveTo(0, viewHeight / 2);
        outerPaths[2].lineTo(viewWidth / 3, viewHeight / 2);
        outerPaths[2].lineTo(viewWidth / 3, viewHeight);
        outerPaths[2].lineTo(0, viewHeight);
        outerPaths[2].lineTo(0, viewHeight / 2);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(margin + 0, viewHeight / 2 + margin / 2);
        innerPaths[2].lineTo(viewWidth / 3 - margin / 2, viewHeight / 2 + margin / 2);
        innerPaths[2].lineTo(viewWidth / 3 - margin / 2, viewHeight - margin);
        innerPaths[2].lineTo(margin + 0, viewHeight - margin);
        innerPaths[2].lineTo(margin + 0, viewHeight / 2 + margin / 2);
        innerPaths[2].close();

        // Path d
        outerPaths[3].reset();
        outerPaths[3].moveTo(viewWidth / 3, viewHeight / 2);
        outerPaths[3].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2);
        outerPaths[3].lineTo(viewWidth - (viewWidth / 3), viewHeight);
        outerPaths[3].lineTo(viewWidth / 3, viewHeight);
        outerPaths[3].lineTo(viewWidth / 3, viewHeight / 2);
        outerPaths[3].close();
        innerPaths[3].reset();
        innerPaths[3].moveTo(viewWidth / 3 + margin / 2, viewHeight / 2 + margin / 2);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight / 2 + margin / 2);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth / 3 + margin / 2, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth / 3 + margin / 2, viewHeight / 2 + margin / 2);
        innerPaths[3].close();

        // PATH e
        outerPaths[4].reset();
        outerPaths[4].moveTo(viewWidth, viewHeight / 2);
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2);
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight);
        outerPaths[4].lineTo(viewWidth, viewHeight);
        outerPaths[4].lineTo(viewWidth, viewHeight / 2);
        outerPaths[4].close();
        innerPaths[4].reset();
        innerPaths[4].moveTo(viewWidth - margin, viewHeight / 2 + margin / 2);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight / 2 + margin / 2);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight - margin);
        innerPaths[4].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[4].lineTo(viewWidth - margin, viewHeight / 2 + margin / 2);
        innerPaths[4].close();

        // Hit regions for the five cells; the empty quarter matches none.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit of the five shaders.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Five holes; the empty top-left quarter stays covered by the fill.
        this.drawBorder(outerPaths, innerPaths, 5);

        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 1, drawn 960x960 at (10,10) for a 1000-pixel square
        // with margin 10.
        Bitmap bitmap = decodeBitmap(photoPaths.get(1));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, viewWidth - (margin * 4), viewHeight - (4 * margin), false);
        c.drawBitmap(scaledBitmap, margin, margin, null);

    }

    /**
     * Five slots covering the whole view: two halves on top down to 500 + 100 = 600 for a height
     * of 1000, and three thirds below split at x = 333 and 667. Every point of the view belongs to
     * a slot.
     */
    public void shapeDraw15(Canvas c) {
        // Path A
        outerPaths[0].reset();
        outerPaths[0].moveTo(0, 0);
        outerPaths[0].lineTo(viewWidth / 2, 0);
        outerPaths[0].lineTo(viewWidth / 2, viewHeight / 2 + viewHeight / 10);
        outerPaths[0].lineTo(0, viewHeight / 2 + viewHeight / 10);
        outerPaths[0].lineTo(0, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, margin + 0);
        innerPaths[0].lineTo(viewWidth / 2 - margin / 2, margin + 0);
        innerPaths[0].lineTo(viewWidth / 2 - margin / 2, viewHeight / 2 + viewHeight / 10 - margin / 2);
        innerPaths[0].lineTo(margin + 0, viewHeight / 2 + viewHeight / 10 - margin / 2);
        innerPaths[0].lineTo(margin + 0, margin + 0);
        innerPaths[0].close();

        // Path B
        outerPaths[1].reset();
        outerPaths[1].moveTo(viewWidth, 0);
        outerPaths[1].lineTo(viewWidth / 2, 0);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight / 2 + viewHeight / 10);
        outerPaths[1].lineTo(viewWidth, viewHeight / 2 + viewHeight / 10);
        outerPaths[1].lineTo(viewWidth, 0);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(viewWidth - margin, margin + 0);
        innerPaths[1].lineTo(viewWidth / 2 + margin / 2, margin + 0);
        innerPaths[1].lineTo(viewWidth / 2 + margin / 2, viewHeight / 2 + viewHeight / 10 - margin / 2);
        innerPaths[1].lineTo(viewWidth - margin, viewHeight / 2 + viewHeight / 10 - margin / 2);
        innerPaths[1].lineTo(viewWidth - margin, margin + 0);
        innerPaths[1].close();

        // Path C
        outerPaths[2].reset();
        outerPaths[2].moveTo(0, viewHeight / 2 + viewHeight / 10);
        outerPaths[2].lineTo(viewWidth / 3, viewHeight / 2 + viewHeight / 10);
        outerPaths[2].lineTo(viewWidth / 3, viewHeight);
        outerPaths[2].lineTo(0, viewHeight);
        outerPaths[2].lineTo(0, viewHeight / 2 + viewHeight / 10);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(margin + 0, viewHeight / 2 + margin / 2 + viewHeight / 10);
        innerPaths[2].lineTo(viewWidth / 3 - margin / 2, viewHeight / 2 + viewHeight / 10 + margin / 2);
        innerPaths[2].lineTo(viewWidth / 3 - margin / 2, viewHeight - margin);
        innerPaths[2].lineTo(margin + 0, viewHeight - margin);
        innerPaths[2].lineTo(margin + 0, viewHeight / 2 + margin / 2 + viewHeight / 10);
        innerPaths[2].close();

        // Path d
        outerPaths[3].reset();
        outerPaths[3].moveTo(viewWidth / 3, viewHeight / 2 + viewHeight / 10);
        outerPaths[3].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2 + viewHeight / 10);
        outerPaths[3].lineTo(viewWidth - (viewWidth / 3), viewHeight);
        outerPaths[3].lineTo(viewWidth / 3, viewHeight);
        outerPaths[3].lineTo(viewWidth / 3, viewHeight / 2 + viewHeight / 10);
        outerPaths[3].close();
        innerPaths[3].reset();
        innerPaths[3].moveTo(viewWidth / 3 + margin / 2, viewHeight / 2 + viewHeight / 10 + margin / 2);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight / 2 + viewHeight / 10 + margin / 2);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth / 3 + margin / 2, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth / 3 + margin / 2, viewHeight / 2 + viewHeight / 10 + margin / 2);
        innerPaths[3].close();

        // PATH e
        outerPaths[4].reset();
        outerPaths[4].moveTo(viewWidth, viewHeight / 2 + viewHeight / 10);
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2 + viewHeight / 10);
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight);
        outerPaths[4].lineTo(viewWidth, viewHeight);
        outerPaths[4].lineTo(viewWidth, viewHeight / 2 + viewHeight / 10);
        outerPaths[4].close();
        innerPaths[4].reset();
        innerPaths[4].moveTo(viewWidth - margin, viewHeight / 2 + viewHeight / 10 + margin / 2);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight / 2 + viewHeight / 10 + margin / 2);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight - margin);
        innerPaths[4].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[4].lineTo(viewWidth - margin, viewHeight / 2 + viewHeight / 10 + margin / 2);
        innerPaths[4].close();

        // Hit regions for the five cells.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit of the five shaders.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Five holes, one for each cell.
        this.drawBorder(outerPaths, innerPaths, 5);

        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;
        // Uses the image at photoPaths index 2.
        Bitmap bitmap = decodeBitmap(photoPaths.get(2));
        // Drawn at the full view size but offset to (5,10) with margin 10, so it runs 5 pixels
        // past the right edge and 10 past the bottom, where the canvas clips it.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, viewWidth + 0, viewHeight + 0, false);
        c.drawBitmap(scaledBitmap, margin / 2, margin, null);

    }

    /**
     * Five slots in a band from y = 166 to 750 for a 1000-pixel square (1000/6 and 1000 - 250).
     * Slot 0 is (0,166)-(333,333), slot 1 (0,333)-(333,750), slot 2 (333,166)-(667,500), slot 3
     * (333,500)-(667,750), and slot 4 (667,166)-(1000,750). The top 166 pixels and the bottom 250
     * belong to no slot.
     */
    public void shapeDraw16(Canvas c) {
        // Path A
        outerPaths[0].reset();
        outerPaths[0].moveTo(0, viewHeight / 6);
        outerPaths[0].lineTo(viewWidth / 3, viewHeight / 6);
        outerPaths[0].lineTo(viewWidth / 3, viewHeight / 3);
        outerPaths[0].lineTo(0, viewHeight / 3);
        outerPaths[0].lineTo(0, viewHeight / 6);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, viewHeight / 6 + margin / 2);
        innerPaths[0].lineTo(viewWidth / 3 - margin / 2, viewHeight / 6 + margin / 2);
        innerPaths[0].lineTo(viewWidth / 3 - margin / 2, viewHeight / 3 - margin / 2);
        innerPaths[0].lineTo(margin + 0, viewHeight / 3 - margin / 2);
        innerPaths[0].lineTo(margin + 0, viewHeight / 6 + margin / 2);
        innerPaths[0].close();

        // Path B
        outerPaths[1].reset();
        outerPaths[1].moveTo(0, viewHeight - (viewHeight / 4));
        outerPaths[1].lineTo(viewWidth / 3, viewHeight - (viewHeight / 4));
        outerPaths[1].lineTo(viewWidth / 3, viewHeight / 3);
        outerPaths[1].lineTo(0, viewHeight / 3);
        outerPaths[1].lineTo(0, viewHeight - (viewHeight / 4));
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(margin + 0, viewHeight - (viewHeight / 4) - (margin / 2));
        innerPaths[1].lineTo(viewWidth / 3 - margin / 2, viewHeight - (viewHeight / 4) - (margin / 2));
        innerPaths[1].lineTo(viewWidth / 3 - margin / 2, viewHeight / 3 + margin / 2);
        innerPaths[1].lineTo(margin + 0, viewHeight / 3 + margin / 2);
        innerPaths[1].lineTo(margin + 0, viewHeight - (viewHeight / 4) - (margin / 2));
        innerPaths[1].close();

        // Path C
        outerPaths[2].reset();
        outerPaths[2].moveTo(viewWidth / 3, viewHeight / 6);
        outerPaths[2].lineTo(viewWidth / 3, viewHeight / 2);
        outerPaths[2].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2);
        outerPaths[2].lineTo(viewWidth - (viewWidth / 3), viewHeight / 6);
        outerPaths[2].lineTo(viewWidth / 3, viewHeight / 6);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(viewWidth / 3 + margin / 2, viewHeight / 6 + margin / 2);
        innerPaths[2].lineTo(viewWidth / 3 + margin / 2, viewHeight / 2 - margin / 2);
        innerPaths[2].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight / 2 - margin / 2);
        innerPaths[2].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight / 6 + margin / 2);
        innerPaths[2].lineTo(viewWidth / 3 + margin / 2, viewHeight / 6 + margin / 2);
        innerPaths[2].close();

        // Path d
        outerPaths[3].reset();
        outerPaths[3].moveTo(viewWidth / 3, viewHeight / 2);
        outerPaths[3].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2);
        outerPaths[3].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 4));
        outerPaths[3].lineTo(viewWidth / 3, viewHeight - (viewHeight / 4));
        outerPaths[3].lineTo(viewWidth / 3, viewHeight / 2);
        outerPaths[3].close();
        innerPaths[3].reset();
        innerPaths[3].moveTo(viewWidth / 3 + margin / 2, viewHeight / 2 + margin / 2);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight / 2 + margin / 2);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight - (viewHeight / 4) - margin / 2);
        innerPaths[3].lineTo(viewWidth / 3 + margin / 2, viewHeight - (viewHeight / 4) - margin / 2);
        innerPaths[3].lineTo(viewWidth / 3 + margin / 2, viewHeight / 2 + margin / 2);
        innerPaths[3].close();

        // PATH e
        outerPaths[4].reset();
        outerPaths[4].moveTo(viewWidth, viewHeight / 6);
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight / 6);
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 4));
        outerPaths[4].lineTo(viewWidth, viewHeight - (viewHeight / 4));
        outerPaths[4].lineTo(viewWidth, viewHeight / 6);
        outerPaths[4].close();
        innerPaths[4].reset();
        innerPaths[4].moveTo(viewWidth - margin, viewHeight / 6 + margin / 2);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight / 6 + margin / 2);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight - (viewHeight / 4) - margin / 2);
        innerPaths[4].lineTo(viewWidth - margin, viewHeight - (viewHeight / 4) - margin / 2);
        innerPaths[4].lineTo(viewWidth - margin, viewHeight / 6 + margin / 2);
        innerPaths[4].close();

        // Hit regions for the five cells; the empty bands above and below match none.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit of the five shaders.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Five holes; the two empty bands stay filled.
        this.drawBorder(outerPaths, innerPaths, 5);

        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 3, drawn 990x990 at (5,5) for a 1000-pixel square
        // with margin 10.
        Bitmap bitmap = decodeBitmap(photoPaths.get(3));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, viewWidth - (margin), viewHeight - (margin), false);
        c.drawBitmap(scaledBitmap, margin / 2, margin / 2, null);

    }

    /**
     * Six slots around an empty centre (333,333)-(667,667) on a 1000-pixel square. Slot 0 is the
     * top-left third, slot 1 the left column below it down to 1000, slots 2 and 3 the top middle
     * and top right, slot 4 the bottom middle (333,667)-(667,1000), and slot 5 the right column
     * (667,333)-(1000,1000).
     */
    public void shapeDraw18(Canvas c) {
        // Path A
        outerPaths[0].reset();
        outerPaths[0].moveTo(0, 0);
        outerPaths[0].lineTo(viewWidth / 3, 0);
        outerPaths[0].lineTo(viewWidth / 3, viewHeight / 3);
        outerPaths[0].lineTo(0, viewHeight / 3);
        outerPaths[0].lineTo(0, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, margin + 0);
        innerPaths[0].lineTo(viewWidth / 3 - margin / 2, margin + 0);
        innerPaths[0].lineTo(viewWidth / 3 - margin / 2, viewHeight / 3 - margin / 2);
        innerPaths[0].lineTo(margin + 0, viewHeight / 3 - margin / 2);
        innerPaths[0].lineTo(margin + 0, margin + 0);
        innerPaths[0].close();

        // Path B
        outerPaths[1].reset();
        outerPaths[1].moveTo(0, viewHeight / 3);
        outerPaths[1].lineTo(0, viewHeight - (0));
        outerPaths[1].lineTo(viewWidth / 3, viewHeight - (0));
        outerPaths[1].lineTo(viewWidth / 3, viewHeight / 3);
        outerPaths[1].lineTo(0, viewHeight / 3);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(margin + 0, viewHeight / 3 + margin / 2);
        innerPaths[1].lineTo(margin + 0, viewHeight - margin);
        innerPaths[1].lineTo(viewWidth / 3 - margin / 2, viewHeight - margin);
        innerPaths[1].lineTo(viewWidth / 3 - margin / 2, viewHeight / 3 + margin / 2);
        innerPaths[1].lineTo(margin + 0, viewHeight / 3 + margin / 2);
        innerPaths[1].close();

        // Path C
        outerPaths[2].reset();
        outerPaths[2].moveTo(viewWidth / 3, 0);
        outerPaths[2].lineTo(viewWidth / 3, viewHeight / 3);
        outerPaths[2].lineTo(viewWidth - (viewWidth / 3), viewHeight / 3);
        outerPaths[2].lineTo(viewWidth - (viewWidth / 3), 0);
        outerPaths[2].lineTo(viewWidth / 3, 0);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(viewWidth / 3 + margin / 2, margin + 0);
        innerPaths[2].lineTo(viewWidth / 3 + margin / 2, viewHeight / 3 - margin / 2);
        innerPaths[2].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight / 3 - margin / 2);
        innerPaths[2].lineTo(viewWidth - (viewWidth / 3) - margin / 2, margin + 0);
        innerPaths[2].lineTo(viewWidth / 3 + margin / 2, margin + 0);
        innerPaths[2].close();

        // Path d
        outerPaths[3].reset();
        outerPaths[3].moveTo(viewWidth - (0), 0);
        outerPaths[3].lineTo(viewWidth - (viewWidth / 3), 0);
        outerPaths[3].lineTo(viewWidth - (viewWidth / 3), viewHeight / 3);
        outerPaths[3].lineTo(viewWidth - (0), viewHeight / 3);
        outerPaths[3].lineTo(viewWidth - (0), 0);
        outerPaths[3].close();
        innerPaths[3].reset();
        innerPaths[3].moveTo(viewWidth - margin, margin + 0);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 3) + margin / 2, margin + 0);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight / 3 - margin / 2);
        innerPaths[3].lineTo(viewWidth - margin, viewHeight / 3 - margin / 2);
        innerPaths[3].lineTo(viewWidth - margin, margin + 0);
        innerPaths[3].close();

        // PATH e
        outerPaths[4].reset();
        outerPaths[4].moveTo(viewWidth / 3, viewHeight - (0));
        outerPaths[4].lineTo(viewWidth / 3, viewHeight - (viewHeight / 3));
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight - (0));
        outerPaths[4].lineTo(viewWidth / 3, viewHeight - (0));
        outerPaths[4].close();
        innerPaths[4].reset();
        innerPaths[4].moveTo(viewWidth / 3 + margin / 2, viewHeight - margin);
        innerPaths[4].lineTo(viewWidth / 3 + margin / 2, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight - margin);
        innerPaths[4].lineTo(viewWidth / 3 + margin / 2, viewHeight - margin);
        innerPaths[4].close();

        // PATH f
        outerPaths[5].reset();
        outerPaths[5].moveTo(viewWidth - (0), viewHeight - (0));
        outerPaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight - (0));
        outerPaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight / 3);
        outerPaths[5].lineTo(viewWidth - (0), viewHeight / 3);
        outerPaths[5].lineTo(viewWidth - (0), viewHeight - (0));
        outerPaths[5].close();
        innerPaths[5].reset();
        innerPaths[5].moveTo(viewWidth - margin, viewHeight - margin);
        innerPaths[5].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight - margin);
        innerPaths[5].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight / 3 + margin / 2);
        innerPaths[5].lineTo(viewWidth - margin, viewHeight / 3 + margin / 2);
        innerPaths[5].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[5].close();

        // Hit regions for the six cells; the empty centre matches none.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit; clearing the flag inside the loop does not stop it, because the condition
        // is only tested before the loop starts.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
                shadersPending = false;
            }
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);

        }

        // Six holes; the centre stays covered by the fill.
        this.drawBorder(outerPaths, innerPaths, 6);
        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 0. With margin 10 it is 980 wide and 1000 - 35 = 965
        // tall, drawn at (10,20), so it ends at 985.
        Bitmap bitmap = decodeBitmap(photoPaths.get(0));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                viewWidth - ((margin + margin)), viewHeight - (3 * margin + margin / 2), false);
        c.drawBitmap(scaledBitmap, margin, margin + margin, null);

    }

    /**
     * Six slots in two rows of three: slots 0, 1 and 2 fill the top third from left to right, and
     * slots 3, 4 and 5 the bottom third. For a 1000-pixel square the columns split at 333 and 667,
     * and the middle band from 333 to 667 belongs to no slot.
     */
    public void shapeDraw19(Canvas c) {
        // Path A
        outerPaths[0].reset();
        outerPaths[0].moveTo(0, 0);
        outerPaths[0].lineTo(viewWidth / 3, 0);
        outerPaths[0].lineTo(viewWidth / 3, viewHeight / 3);
        outerPaths[0].lineTo(0, viewHeight / 3);
        outerPaths[0].lineTo(0, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, margin + 0);
        innerPaths[0].lineTo(viewWidth / 3 - margin / 2, margin + 0);
        innerPaths[0].lineTo(viewWidth / 3 - margin / 2, viewHeight / 3 - margin / 2);
        innerPaths[0].lineTo(margin + 0, viewHeight / 3 - margin / 2);
        innerPaths[0].lineTo(margin + 0, margin + 0);
        innerPaths[0].close();

        // Path B
        outerPaths[1].reset();
        outerPaths[1].moveTo(viewWidth / 3, 0);
        outerPaths[1].lineTo(viewWidth / 3, viewHeight / 3);
        outerPaths[1].lineTo(viewWidth - (viewWidth / 3), viewHeight / 3);
        outerPaths[1].lineTo(viewWidth - (viewWidth / 3), 0);
        outerPaths[1].lineTo(viewWidth / 3, 0);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(viewWidth / 3 + margin / 2, margin + 0);
        innerPaths[1].lineTo(viewWidth / 3 + margin / 2, viewHeight / 3 - margin / 2);
        innerPaths[1].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight / 3 - margin / 2);
        innerPaths[1].lineTo(viewWidth - (viewWidth / 3) - margin / 2, margin + 0);
        innerPaths[1].lineTo(viewWidth / 3 + margin / 2, margin + 0);
        innerPaths[1].close();

        // Path C
        outerPaths[2].reset();
        outerPaths[2].moveTo(viewWidth, 0);
        outerPaths[2].lineTo(viewWidth - (viewWidth / 3), 0);
        outerPaths[2].lineTo(viewWidth - (viewWidth / 3), viewHeight / 3);
        outerPaths[2].lineTo(viewWidth, viewHeight / 3);
        outerPaths[2].lineTo(viewWidth, 0);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(viewWidth - margin, margin + 0);
        innerPaths[2].lineTo(viewWidth - (viewWidth / 3) + margin / 2, margin + 0);
        innerPaths[2].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight / 3 - margin / 2);
        innerPaths[2].lineTo(viewWidth - margin, viewHeight / 3 - margin / 2);
        innerPaths[2].lineTo(viewWidth - margin, margin + 0);
        innerPaths[2].close();

        // Path d
        outerPaths[3].reset();
        outerPaths[3].moveTo(0, viewHeight - 0);
        outerPaths[3].lineTo(0, viewHeight - (viewHeight / 3));
        outerPaths[3].lineTo(viewWidth / 3, viewHeight - (viewHeight / 3));
        outerPaths[3].lineTo(viewWidth / 3, viewHeight - 0);
        outerPaths[3].lineTo(0, viewHeight - 0);
        outerPaths[3].close();
        innerPaths[3].reset();
        innerPaths[3].moveTo(margin + 0, viewHeight - margin);
        innerPaths[3].lineTo(margin + 0, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[3].lineTo(viewWidth / 3 - margin / 2, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[3].lineTo(viewWidth / 3 - margin / 2, viewHeight - margin);
        innerPaths[3].lineTo(margin + 0, viewHeight - margin);
        innerPaths[3].close();

        // PATH e
        outerPaths[4].reset();
        outerPaths[4].moveTo(viewWidth / 3, viewHeight - 0);
        outerPaths[4].lineTo(viewWidth / 3, viewHeight - (viewHeight / 3));
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight - 0);
        outerPaths[4].lineTo(viewWidth / 3, viewHeight - 0);
        outerPaths[4].close();
        innerPaths[4].reset();
        innerPaths[4].moveTo(viewWidth / 3 + margin / 2, viewHeight - margin);
        innerPaths[4].lineTo(viewWidth / 3 + margin / 2, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight - margin);
        innerPaths[4].lineTo(viewWidth / 3 + margin / 2, viewHeight - margin);
        innerPaths[4].close();

        // PATH f
        outerPaths[5].reset();
        outerPaths[5].moveTo(viewWidth - 0, viewHeight - 0);
        outerPaths[5].lineTo(viewWidth - 0, viewHeight - (viewHeight / 3));
        outerPaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        outerPaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight - 0);
        outerPaths[5].lineTo(viewWidth - 0, viewHeight - 0);
        outerPaths[5].close();
        innerPaths[5].reset();
        innerPaths[5].moveTo(viewWidth - margin, viewHeight - margin);
        innerPaths[5].lineTo(viewWidth - margin, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[5].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[5].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight - margin);
        innerPaths[5].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[5].close();

        // Hit regions for the six cells; the middle band matches none.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit; the flag is cleared on the first pass but every slot is still fitted.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
                shadersPending = false;
            }
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Six holes; the middle band stays filled.
        this.drawBorder(outerPaths, innerPaths, 6);
        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 1, drawn 990x990 at (5,5) for a 1000-pixel square
        // with margin 10.
        Bitmap bitmap = decodeBitmap(photoPaths.get(1));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                viewWidth - (margin), viewHeight - (margin), false);
        c.drawBitmap(scaledBitmap, margin / 2, margin / 2, null);

    }

    /**
     * Two diagonal quarters: slot 0 is the top-right quarter and slot 1 the bottom-left. The other
     * two quarters belong to no slot. Unlike most layouts, the image areas keep a full margin on
     * every side, so for a 1000-pixel square and margin 10 slot 0 shows at (510,10)-(990,490).
     */
    public void shapeDraw2(Canvas c) {

        outerPaths[0].reset();
        outerPaths[0].moveTo(viewWidth / 2, 0);
        outerPaths[0].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[0].lineTo(viewWidth, viewHeight / 2);
        outerPaths[0].lineTo(viewWidth, 0);
        outerPaths[0].lineTo(viewWidth / 2, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(viewWidth / 2 + margin, margin + 0);
        innerPaths[0].lineTo(viewWidth / 2 + margin, viewHeight / 2 - margin);
        innerPaths[0].lineTo(viewWidth - margin, viewHeight / 2 - margin);
        innerPaths[0].lineTo(viewWidth - margin, margin + 0);
        innerPaths[0].lineTo(viewWidth / 2 + margin, margin + 0);
        innerPaths[0].close();

        outerPaths[1].reset();
        outerPaths[1].moveTo(0, viewHeight);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[1].lineTo(0, viewHeight / 2);
        outerPaths[1].lineTo(0, viewHeight);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(margin + 0, viewHeight - margin);
        innerPaths[1].lineTo(viewWidth / 2 - margin, viewHeight - margin);
        innerPaths[1].lineTo(viewWidth / 2 - margin, viewHeight / 2 + margin);
        innerPaths[1].lineTo(margin + 0, viewHeight / 2 + margin);
        innerPaths[1].lineTo(margin + 0, viewHeight - margin);
        innerPaths[1].close();
        outerPaths[0].computeBounds(pathBounds[0], true);
        regions[0].set((int) pathBounds[0].left, (int) pathBounds[0].top,
                (int) pathBounds[0].right, (int) pathBounds[0].bottom);
        regions[0].setPath(outerPaths[0], regions[0]);

        outerPaths[1].computeBounds(pathBounds[1], true);
        regions[1].set((int) pathBounds[1].left, (int) pathBounds[1].top,
                (int) pathBounds[1].right, (int) pathBounds[1].bottom);
        regions[1].setPath(outerPaths[1], regions[1]);

        // One-time fit of both shaders.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        // Draws only the first two slots.
        c.drawPath(innerPaths[0], paints[0]);
        c.drawPath(innerPaths[1], paints[1]);

        // Two holes; the two empty quarters stay filled.
        drawBorder(outerPaths, innerPaths, 2);

        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 1, drawn 980x980 at (10,10) for a 1000-pixel square
        // with margin 10.
        Bitmap bitmap = decodeBitmap(photoPaths.get(1));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, viewWidth - (margin * 2), viewHeight - (2 * (margin)), false);
        c.drawBitmap(scaledBitmap, margin + 0, 0 + margin, null);

    }

    /**
     * Six slots in three columns split at 333 and 667 on a 1000-pixel square. The left column
     * splits at 667 into slots 0 and 1. The middle column has slot 2 from 0 to 250 and slot 3 from
     * 500 + 66 = 566 down to 1000, leaving 250 to 566 empty. The right column splits at 500 + 125
     * = 625 into slots 4 and 5.
     */
    public void shapeDraw20(Canvas c) {
        // Path A
        outerPaths[0].reset();
        outerPaths[0].moveTo(0, 0);
        outerPaths[0].lineTo(viewWidth / 3, 0);
        outerPaths[0].lineTo(viewWidth / 3, viewHeight - (viewHeight / 3));
        outerPaths[0].lineTo(0, viewHeight - (viewHeight / 3));
        outerPaths[0].lineTo(0, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, margin + 0);
        innerPaths[0].lineTo(viewWidth / 3 - margin / 2, margin + 0);
        innerPaths[0].lineTo(viewWidth / 3 - margin / 2, viewHeight - (viewHeight / 3) - margin / 2);
        innerPaths[0].lineTo(margin + 0, viewHeight - (viewHeight / 3) - margin / 2);
        innerPaths[0].lineTo(margin + 0, margin + 0);
        innerPaths[0].close();

        // Path B
        outerPaths[1].reset();
        outerPaths[1].moveTo(0, viewHeight - 0);
        outerPaths[1].lineTo(0, viewHeight - (viewHeight / 3));
        outerPaths[1].lineTo(viewWidth / 3, viewHeight - (viewHeight / 3));
        outerPaths[1].lineTo(viewWidth / 3, viewHeight - 0);
        outerPaths[1].lineTo(0, viewHeight - 0);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(margin + 0, viewHeight - margin);
        innerPaths[1].lineTo(margin, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[1].lineTo(viewWidth / 3 - margin / 2, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[1].lineTo(viewWidth / 3 - margin / 2, viewHeight - margin);
        innerPaths[1].lineTo(margin, viewHeight - margin);
        innerPaths[1].close();

        // Path C
        outerPaths[2].reset();
        outerPaths[2].moveTo(viewWidth / 3, 0);
        outerPaths[2].lineTo(viewWidth / 3, viewHeight / 4);
        outerPaths[2].lineTo(viewWidth - (viewWidth / 3), viewHeight / 4);
        outerPaths[2].lineTo(viewWidth - (viewWidth / 3), 0);
        outerPaths[2].lineTo(viewWidth / 3, 0);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(viewWidth / 3 + margin / 2, margin + 0);
        innerPaths[2].lineTo(viewWidth / 3 + margin / 2, viewHeight / 4 - margin / 2);
        innerPaths[2].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight / 4 - margin / 2);
        innerPaths[2].lineTo(viewWidth - (viewWidth / 3) - margin / 2, margin + 0);
        innerPaths[2].lineTo(viewWidth / 3 + margin / 2, margin + 0);
        innerPaths[2].close();

        // Path d
        outerPaths[3].reset();
        outerPaths[3].moveTo(viewWidth / 3, viewHeight - 0);
        outerPaths[3].lineTo(viewWidth / 3, viewHeight / 2 + viewHeight / 15);
        outerPaths[3].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2 + viewHeight / 15);
        outerPaths[3].lineTo(viewWidth - (viewWidth / 3), viewHeight - 0);
        outerPaths[3].lineTo(viewWidth / 3, viewHeight - 0);
        outerPaths[3].close();
        innerPaths[3].reset();
        innerPaths[3].moveTo(viewWidth / 3 + margin / 2, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth / 3 + margin / 2, viewHeight / 2 + viewHeight / 15 + margin / 2);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight / 2 + viewHeight / 15 + margin / 2);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth / 3 + margin / 2, viewHeight - margin);
        innerPaths[3].close();

        // PATH e
        outerPaths[4].reset();
        outerPaths[4].moveTo(viewWidth - 0, 0);
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), 0);
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2 + viewHeight / 8);
        outerPaths[4].lineTo(viewWidth, viewHeight / 2 + viewHeight / 8);
        outerPaths[4].lineTo(viewWidth - 0, 0);
        outerPaths[4].close();
        innerPaths[4].reset();
        innerPaths[4].moveTo(viewWidth - margin, 0 + margin);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) + margin / 2, margin + 0);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight / 2 + viewHeight / 8 - margin / 2);
        innerPaths[4].lineTo(viewWidth - margin, viewHeight / 2 + viewHeight / 8 - margin / 2);
        innerPaths[4].lineTo(viewWidth - margin, margin + 0);
        innerPaths[4].close();

        // PATH f
        outerPaths[5].reset();
        outerPaths[5].moveTo(viewWidth - 0, viewHeight - 0);
        outerPaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight - 0);
        outerPaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2 + viewHeight / 8);
        outerPaths[5].lineTo(viewWidth - 0, viewHeight / 2 + viewHeight / 8);
        outerPaths[5].lineTo(viewWidth - 0, viewHeight - 0);
        outerPaths[5].close();
        innerPaths[5].reset();
        innerPaths[5].moveTo(viewWidth - margin, viewHeight - margin);
        innerPaths[5].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight - margin);
        innerPaths[5].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight / 2 + viewHeight / 8 + margin / 2);
        innerPaths[5].lineTo(viewWidth - margin, viewHeight / 2 + viewHeight / 8 + margin / 2);
        innerPaths[5].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[5].close();

        // Hit regions for the six cells; the gap in the middle column matches none.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit of the six shaders; every slot is fitted even though the flag is cleared
        // inside the loop.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
                shadersPending = false;
            }
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Six holes; the middle-column gap stays covered by the fill.
        this.drawBorder(outerPaths, innerPaths, 6);
        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 2, drawn 990x990 at (5, 5 + 2 = 7) for margin 10,
        // since margin/4 rounds 2.5 down to 2.
        Bitmap bitmap = decodeBitmap(photoPaths.get(2));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                viewWidth - (margin), viewHeight - (margin), false);
        c.drawBitmap(scaledBitmap, margin / 2, margin / 2 + margin / 4, null);

    }

    /**
     * Six slots below an empty top band. For height 1000 the band ends at 500 - 125 = 375, leaving
     * 625. The left column splits that in half at 1000 - 312 = 688 into slots 0 and 1, and the
     * middle column splits it in thirds at 375 + 208 = 583 and 1000 - 208 = 792 into slots 2, 3
     * and 4. Slot 5 is the whole right column from 375 down.
     */
    public void shapeDraw21(Canvas c) {
        // Path A
        outerPaths[0].reset();
        outerPaths[0].moveTo(0, viewHeight / 2 - viewHeight / 8);
        outerPaths[0].lineTo(0, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 2));
        outerPaths[0].lineTo(viewWidth / 3, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 2));
        outerPaths[0].lineTo(viewWidth / 3, viewHeight / 2 - viewHeight / 8);
        outerPaths[0].lineTo(0, viewHeight / 2 - viewHeight / 8);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, viewHeight / 2 - viewHeight / 8 + margin / 2);
        innerPaths[0].lineTo(margin + 0, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 2) - margin / 2);
        innerPaths[0].lineTo(viewWidth / 3 - margin / 2, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 2) - margin / 2);
        innerPaths[0].lineTo(viewWidth / 3 - margin / 2, viewHeight / 2 - viewHeight / 8 + margin / 2);
        innerPaths[0].lineTo(margin + 0, viewHeight / 2 - viewHeight / 8 + margin / 2);
        innerPaths[0].close();

        // Path B
        outerPaths[1].reset();
        outerPaths[1].moveTo(0, viewHeight - 0);
        outerPaths[1].lineTo(0, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 2));
        outerPaths[1].lineTo(viewWidth / 3, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 2));
        outerPaths[1].lineTo(viewWidth / 3, viewHeight - 0);
        outerPaths[1].lineTo(0, viewHeight - 0);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(margin + 0, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 2) + margin / 2);
        innerPaths[1].lineTo(viewWidth / 3 - margin / 2, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 2) + margin / 2);
        innerPaths[1].lineTo(viewWidth / 3 - margin / 2, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, viewHeight - margin);
        innerPaths[1].close();

        // Path C
        outerPaths[2].reset();
        outerPaths[2].moveTo(viewWidth / 3, viewHeight / 2 - viewHeight / 8);
        outerPaths[2].lineTo(viewWidth / 3, viewHeight / 2 - viewHeight / 8 + ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3));
        outerPaths[2].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2 - viewHeight / 8 + ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3));
        outerPaths[2].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2 - viewHeight / 8);
        outerPaths[2].lineTo(viewWidth / 3, viewHeight / 2 - viewHeight / 8);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(viewWidth / 3 + margin / 2, viewHeight / 2 - viewHeight / 8 + margin / 2);
        innerPaths[2].lineTo(viewWidth / 3 + margin / 2,
                viewHeight / 2 - viewHeight / 8 + ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3) - margin / 2);
        innerPaths[2].lineTo(viewWidth - (viewWidth / 3) - margin / 2,
                viewHeight / 2 - viewHeight / 8 + ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3) - margin / 2);
        innerPaths[2].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight / 2 - viewHeight / 8 + margin / 2);
        innerPaths[2].lineTo(viewWidth / 3 + margin / 2, viewHeight / 2 - viewHeight / 8 + margin / 2);
        innerPaths[2].close();

        // Path d
        outerPaths[3].reset();
        outerPaths[3].moveTo(viewWidth / 3, viewHeight / 2 - viewHeight / 8 + ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3));
        outerPaths[3].lineTo(viewWidth / 3, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3));
        outerPaths[3].lineTo(viewWidth - (viewWidth / 3), viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3));
        outerPaths[3].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2 - viewHeight / 8 + ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3));
        outerPaths[3].lineTo(viewWidth / 3, viewHeight / 2 - viewHeight / 8 + ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3));
        outerPaths[3].close();
        innerPaths[3].reset();
        innerPaths[3].moveTo(viewWidth / 3 + margin / 2,
                viewHeight / 2 - viewHeight / 8 + ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3) + margin / 2);
        innerPaths[3].lineTo(viewWidth / 3 + margin / 2, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3) - margin / 2);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3) - margin / 2);
        innerPaths[3].lineTo(viewWidth - (viewWidth / 3) - margin / 2,
                viewHeight / 2 - viewHeight / 8 + ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3) + margin / 2);
        innerPaths[3].lineTo(viewWidth / 3 + margin / 2,
                viewHeight / 2 - viewHeight / 8 + ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3) + margin / 2);
        innerPaths[3].close();

        // PATH e
        outerPaths[4].reset();
        outerPaths[4].moveTo(viewWidth / 3, viewHeight - 0);
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight - 0);
        outerPaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3));
        outerPaths[4].lineTo(viewWidth / 3, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3));
        outerPaths[4].lineTo(viewWidth / 3, viewHeight - 0);
        outerPaths[4].close();
        innerPaths[4].reset();
        innerPaths[4].moveTo(viewWidth / 3 + margin / 2, viewHeight - margin);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight - margin);
        innerPaths[4].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3) + margin / 2);
        innerPaths[4].lineTo(viewWidth / 3 + margin / 2, viewHeight - ((viewHeight - (viewHeight / 2 - viewHeight / 8)) / 3) + margin / 2);
        innerPaths[4].lineTo(viewWidth / 3 + margin / 2, viewHeight - margin);
        innerPaths[4].close();

        // PATH f
        outerPaths[5].reset();
        outerPaths[5].moveTo(viewWidth, viewHeight);
        outerPaths[5].lineTo(viewWidth, viewHeight / 2 - viewHeight / 8);
        outerPaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2 - viewHeight / 8);
        outerPaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight);
        outerPaths[5].lineTo(viewWidth, viewHeight);
        outerPaths[5].close();
        innerPaths[5].reset();
        innerPaths[5].moveTo(viewWidth - margin, viewHeight - margin);
        innerPaths[5].lineTo(viewWidth - margin, viewHeight / 2 - viewHeight / 8 + margin / 2);
        innerPaths[5].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight / 2 - viewHeight / 8 + margin / 2);
        innerPaths[5].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight - margin);
        innerPaths[5].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[5].close();

        // Hit regions for the six cells; the top band matches none.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit of the six shaders.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
                shadersPending = false;
            }
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Six holes; the top band stays covered by the fill.
        this.drawBorder(outerPaths, innerPaths, 6);
        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 3. With margin 10 it is 980 wide and 1000 - 45 = 955
        // tall, drawn at (10,10).
        Bitmap bitmap = decodeBitmap(photoPaths.get(3));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                viewWidth - (margin + margin), viewHeight - (4 * margin + margin / 2), false);
        c.drawBitmap(scaledBitmap, margin, margin, null);

    }

    /**
     * Two slots: slot 0 is the top-right quarter and slot 1 the full-height left half. The
     * bottom-right quarter belongs to no slot. With a 1000-pixel square and margin 10, slot 0
     * shows at (505,10)-(990,495) and slot 1 at (10,10)-(495,990).
     */
    public void shapeDraw219(Canvas c) {
        // Path A
        outerPaths[0].reset();
        outerPaths[0].moveTo(viewWidth / 2, 0);
        outerPaths[0].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[0].lineTo(viewWidth, viewHeight / 2);
        outerPaths[0].lineTo(viewWidth, 0);
        outerPaths[0].lineTo(viewWidth / 2, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(viewWidth / 2 + margin / 2, margin + 0);
        innerPaths[0].lineTo(viewWidth / 2 + margin / 2, viewHeight / 2 - margin / 2);
        innerPaths[0].lineTo(viewWidth - margin, viewHeight / 2 - margin / 2);
        innerPaths[0].lineTo(viewWidth - margin, margin + 0);
        innerPaths[0].lineTo(viewWidth / 2 + margin / 2, margin + 0);
        innerPaths[0].close();

        outerPaths[1].reset();
        outerPaths[1].moveTo(0, viewHeight);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight);
        outerPaths[1].lineTo(viewWidth / 2, 0);
        outerPaths[1].lineTo(0, 0);
        outerPaths[1].lineTo(0, viewHeight);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(margin + 0, viewHeight - margin);
        innerPaths[1].lineTo(viewWidth / 2 - margin / 2, viewHeight - margin);
        innerPaths[1].lineTo(viewWidth / 2 - margin / 2, margin + 0);
        innerPaths[1].lineTo(margin + 0, margin + 0);
        innerPaths[1].lineTo(margin + 0, viewHeight - margin);
        innerPaths[1].close();

        outerPaths[0].computeBounds(pathBounds[0], true);
        regions[0].set((int) pathBounds[0].left, (int) pathBounds[0].top,
                (int) pathBounds[0].right, (int) pathBounds[0].bottom);
        regions[0].setPath(outerPaths[0], regions[0]);

        outerPaths[1].computeBounds(pathBounds[1], true);
        regions[1].set((int) pathBounds[1].left, (int) pathBounds[1].top,
                (int) pathBounds[1].right, (int) pathBounds[1].bottom);
        regions[1].setPath(outerPaths[1], regions[1]);

        // One-time fit of both shaders.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        // Draws only the first two slots.
        c.drawPath(innerPaths[0], paints[0]);
        c.drawPath(innerPaths[1], paints[1]);

        // Two holes; the empty bottom-right quarter stays filled.
        drawBorder(outerPaths, innerPaths, 2);

        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 3. With margin 10 it is 1000 - 25 = 975 pixels
        // square, drawn at 10 + 5 + 2 = 17 on both axes, so it ends at 992.
        Bitmap bitmap = decodeBitmap(photoPaths.get(3));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                viewWidth - ((margin * 1) + margin + margin / 2), viewHeight - ((1 * margin) + margin + margin / 2), false);
        c.drawBitmap(scaledBitmap, 0 + margin + margin / 2 + margin / 4, 0 + margin + margin / 2 + margin / 4, null);

    }

    /**
     * Three slots: slot 0 is the full-height left half, and slots 1 and 2 are the top-right and
     * bottom-right quarters. For a 1000-pixel square and margin 10 the image areas are
     * (10,10)-(495,990), (505,10)-(990,495) and (505,505)-(990,990). Every point of the view
     * belongs to a slot.
     */
    public void shapeDraw3(Canvas c) {

        outerPaths[0].reset();
        outerPaths[0].moveTo(0, 0);
        outerPaths[0].lineTo(0, viewHeight);
        outerPaths[0].lineTo(viewWidth / 2, viewHeight);
        outerPaths[0].lineTo(viewWidth / 2, 0);
        outerPaths[0].lineTo(0, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, margin + 0);
        innerPaths[0].lineTo(margin + 0, viewHeight - margin);
        innerPaths[0].lineTo(viewWidth / 2 - margin / 2, viewHeight - margin);
        innerPaths[0].lineTo(viewWidth / 2 - margin / 2, margin + 0);
        innerPaths[0].lineTo(margin + 0, margin + 0);
        innerPaths[0].close();

        outerPaths[1].reset();
        outerPaths[1].moveTo(viewWidth, 0);
        outerPaths[1].lineTo(viewWidth, viewHeight / 2);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[1].lineTo(viewWidth / 2, 0);
        outerPaths[1].lineTo(viewWidth, 0);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(viewWidth - margin, margin + 0);
        innerPaths[1].lineTo(viewWidth - margin, viewHeight / 2 - margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 + margin / 2, viewHeight / 2 - margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 + margin / 2, margin + 0);
        innerPaths[1].lineTo(viewWidth - margin, margin + 0);
        innerPaths[1].close();

        outerPaths[2].reset();
        outerPaths[2].moveTo(viewWidth, viewHeight);
        outerPaths[2].lineTo(viewWidth, viewHeight / 2);
        outerPaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[2].lineTo(viewWidth / 2, viewHeight);
        outerPaths[2].lineTo(viewWidth, viewHeight);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(viewWidth - margin, viewHeight - margin);
        innerPaths[2].lineTo(viewWidth - margin, viewHeight / 2 + margin / 2);
        innerPaths[2].lineTo(viewWidth / 2 + margin / 2, viewHeight / 2 + margin / 2);
        innerPaths[2].lineTo(viewWidth / 2 + margin / 2, viewHeight - margin);
        innerPaths[2].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[2].close();

        // Hit regions for the three cells.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);

            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit of the three shaders.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Three holes, one for each cell.
        drawBorder(outerPaths, innerPaths, 3);

        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 0.
        Bitmap bitmap = decodeBitmap(photoPaths.get(0));
        // Scales each axis on its own to the view's laid-out size, so a 2000x1500 bitmap on a
        // 1000-pixel view gets 0.5 across and 0.667 down and fills the view from the origin.
        scaleMatrix.setScale((1f * getWidth()) / (bitmap.getWidth() * 1f), (1f * getHeight()) / (bitmap.getHeight() * 1f));

        c.drawBitmap(bitmap, scaleMatrix, null);

    }

    /**
     * Three slots with a gap on the right. For a 1000-pixel square, slot 0 is the top band
     * (0,0)-(1000,333), slot 1 the left half below it (0,333)-(500,1000), and slot 2 the
     * lower-right block (500,667)-(1000,1000). The block (500,333)-(1000,667) belongs to no slot.
     */
    public void shapeDraw4(Canvas c) {

        outerPaths[0].reset();
        outerPaths[0].moveTo(0, 0);
        outerPaths[0].lineTo(0, viewHeight / 3);
        outerPaths[0].lineTo(viewWidth, viewHeight / 3);
        outerPaths[0].lineTo(viewWidth, 0);
        outerPaths[0].lineTo(0, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, margin + 0);
        innerPaths[0].lineTo(margin + 0, viewHeight / 3 - margin / 2);
        innerPaths[0].lineTo(viewWidth - margin, viewHeight / 3 - margin / 2);
        innerPaths[0].lineTo(viewWidth - margin, margin + 0);
        innerPaths[0].lineTo(margin + 0, margin + 0);
        innerPaths[0].close();

        outerPaths[1].reset();
        outerPaths[1].moveTo(0, viewHeight / 3);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight / 3);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight);
        outerPaths[1].lineTo(0, viewHeight);
        outerPaths[1].lineTo(0, viewHeight / 3);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(margin + 0, viewHeight / 3 + margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 - margin / 2, viewHeight / 3 + margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 - margin / 2, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, viewHeight / 3 + margin / 2);
        innerPaths[1].close();

        outerPaths[2].reset();
        outerPaths[2].moveTo(viewWidth, viewHeight);
        outerPaths[2].lineTo(viewWidth, viewHeight - (viewHeight / 3));
        outerPaths[2].lineTo(viewWidth / 2, viewHeight - (viewHeight / 3));
        outerPaths[2].lineTo(viewWidth / 2, viewHeight);
        outerPaths[2].lineTo(viewWidth, viewHeight);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(viewWidth - margin, viewHeight - margin);
        innerPaths[2].lineTo(viewWidth - margin, viewHeight - (viewHeight / 3) + (margin / 2));
        innerPaths[2].lineTo(viewWidth / 2 + margin / 2, viewHeight - (viewHeight / 3) + (margin / 2));
        innerPaths[2].lineTo(viewWidth / 2 + margin / 2, viewHeight - margin);
        innerPaths[2].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[2].close();

        // Hit regions for the three cells; the right-hand gap matches none.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit of the three shaders.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Three holes; the gap stays covered by the fill.
        this.drawBorder(outerPaths, innerPaths, 3);

        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 1. With margin 10 it is 1000 - 35 = 965 wide and 960
        // tall, drawn at (25,15).
        Bitmap bitmap = decodeBitmap(photoPaths.get(1));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                viewWidth - ((margin * 4) - margin / 2), viewHeight - (4 * (margin)), false);
        c.drawBitmap(scaledBitmap, 3 * (margin) - margin / 2, ((margin * 2)) - margin / 2, null);

    }

    /**
     * Three slots below an empty top band. For a 1000-pixel square, slot 0 is the right middle
     * block (500,333)-(1000,667), slot 1 the left half from 333 down, and slot 2 the lower-right
     * block (500,667)-(1000,1000). The band from 0 to 333 belongs to no slot.
     */
    public void shapeDraw5(Canvas c) {
        // Path A
        outerPaths[0].reset();
        outerPaths[0].moveTo(viewWidth / 2, viewHeight / 3);
        outerPaths[0].lineTo(viewWidth / 2, viewHeight - (viewHeight / 3));
        outerPaths[0].lineTo(viewWidth, viewHeight - (viewHeight / 3));
        outerPaths[0].lineTo(viewWidth, viewHeight / 3);
        outerPaths[0].lineTo(viewWidth / 2, viewHeight / 3);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(viewWidth / 2 + margin / 2, viewHeight / 3 + margin / 2);
        innerPaths[0].lineTo(viewWidth / 2 + margin / 2, viewHeight - (viewHeight / 3) - (margin / 2));
        innerPaths[0].lineTo(viewWidth - margin, viewHeight - (viewHeight / 3) - (margin / 2));
        innerPaths[0].lineTo(viewWidth - margin, viewHeight / 3 + margin / 2);
        innerPaths[0].lineTo(viewWidth / 2 + margin / 2, viewHeight / 3 + margin / 2);
        innerPaths[0].close();

        // Path B
        outerPaths[1].reset();
        outerPaths[1].moveTo(0, viewHeight / 3);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight / 3);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight);
        outerPaths[1].lineTo(0, viewHeight);
        outerPaths[1].lineTo(0, viewHeight / 3);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(margin + 0, viewHeight / 3 + margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 - margin / 2, viewHeight / 3 + margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 - margin / 2, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, viewHeight / 3 + margin / 2);
        innerPaths[1].close();

        // Path C
        outerPaths[2].reset();
        outerPaths[2].moveTo(viewWidth, viewHeight);
        outerPaths[2].lineTo(viewWidth, viewHeight - (viewHeight / 3));
        outerPaths[2].lineTo(viewWidth / 2, viewHeight - (viewHeight / 3));
        outerPaths[2].lineTo(viewWidth / 2, viewHeight);
        outerPaths[2].lineTo(viewWidth, viewHeight);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(viewWidth - margin, viewHeight - margin);
        innerPaths[2].lineTo(viewWidth - margin, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[2].lineTo(viewWidth / 2 + margin / 2, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[2].lineTo(viewWidth / 2 + margin / 2, viewHeight - margin);
        innerPaths[2].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[2].close();

        // Hit regions for the three cells; the top band matches none.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit of the three shaders.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Three holes; the top band stays filled.
        this.drawBorder(outerPaths, innerPaths, 3);

        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 2, drawn 990x990 at (5,5) for a 1000-pixel square
        // with margin 10.
        Bitmap bitmap = decodeBitmap(photoPaths.get(2));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                viewWidth - (margin), viewHeight - (margin), false);
        c.drawBitmap(scaledBitmap, margin / 2, margin / 2, null);

    }

    /**
     * Three quarters: slot 0 top right, slot 1 bottom left and slot 2 bottom right. The top-left
     * quarter belongs to no slot. Shared edges are inset by margin/2, so slot 0 shows at
     * (505,10)-(990,495) for a 1000-pixel square and margin 10.
     */
    public void shapeDraw6(Canvas c) {

        outerPaths[0].reset();
        outerPaths[0].moveTo(viewWidth / 2, 0);
        outerPaths[0].lineTo(viewWidth, 0);
        outerPaths[0].lineTo(viewWidth, viewHeight / 2);
        outerPaths[0].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[0].lineTo(viewWidth / 2, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(viewWidth / 2 + margin / 2, margin + 0);
        innerPaths[0].lineTo(viewWidth - margin, margin + 0);
        innerPaths[0].lineTo(viewWidth - margin, viewHeight / 2 - margin / 2);
        innerPaths[0].lineTo(viewWidth / 2 + margin / 2, viewHeight / 2 - margin / 2);
        innerPaths[0].lineTo(viewWidth / 2 + margin / 2, margin + 0);
        innerPaths[0].close();

        outerPaths[1].reset();
        outerPaths[1].moveTo(0, viewHeight);
        outerPaths[1].lineTo(0, viewHeight / 2);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[1].lineTo(viewWidth / 2, viewHeight);
        outerPaths[1].lineTo(0, viewHeight);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(margin + 0, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, viewHeight / 2 + margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 - margin / 2, viewHeight / 2 + margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 - margin / 2, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, viewHeight - margin);
        innerPaths[1].close();

        outerPaths[2].reset();
        outerPaths[2].moveTo(viewWidth, viewHeight);
        outerPaths[2].lineTo(viewWidth, viewHeight / 2);
        outerPaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        outerPaths[2].lineTo(viewWidth / 2, viewHeight);
        outerPaths[2].lineTo(viewWidth, viewHeight);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(viewWidth - margin, viewHeight - margin);
        innerPaths[2].lineTo(viewWidth - margin, viewHeight / 2 + margin / 2);
        innerPaths[2].lineTo(viewWidth / 2 + margin / 2, viewHeight / 2 + margin / 2);
        innerPaths[2].lineTo(viewWidth / 2 + margin / 2, viewHeight - margin);
        innerPaths[2].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[2].close();
        // Hit regions for the three cells; the empty quarter matches none.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit of the three shaders.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Three holes; the top-left quarter stays covered by the fill.
        this.drawBorder(outerPaths, innerPaths, 3);

        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 3, drawn 970x970 at (10,10) for a 1000-pixel square
        // with margin 10.
        Bitmap bitmap = decodeBitmap(photoPaths.get(3));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                viewWidth - (margin * 3), viewHeight - (3 * margin), false);
        c.drawBitmap(scaledBitmap, margin, margin, null);

    }

    /**
     * Four corner slots around an empty middle band. For a 1000-pixel square, slots 0 and 2 are
     * the top-left and top-right halves of the band 0 to 333, and slots 1 and 3 the bottom-left
     * and bottom-right halves of the band 667 to 1000. The strip from 333 to 667 belongs to no
     * slot.
     */
    public void shapeDraw8(Canvas c) {
        // Path A
        outerPaths[0].reset();
        outerPaths[0].moveTo(0, 0);
        outerPaths[0].lineTo(0, viewHeight / 3);
        outerPaths[0].lineTo(viewWidth / 2, viewHeight / 3);
        outerPaths[0].lineTo(viewWidth / 2, 0);
        outerPaths[0].lineTo(0, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, margin + 0);
        innerPaths[0].lineTo(margin + 0, viewHeight / 3 - margin / 2);
        innerPaths[0].lineTo(viewWidth / 2 - margin / 2, viewHeight / 3 - margin / 2);
        innerPaths[0].lineTo(viewWidth / 2 - margin / 2, margin + 0);
        innerPaths[0].lineTo(margin + 0, margin + 0);
        innerPaths[0].close();

        // Path B
        outerPaths[1].reset();
        outerPaths[1].moveTo(0, viewHeight);
        outerPaths[1].lineTo(0, viewHeight - (viewHeight / 3));
        outerPaths[1].lineTo(viewWidth / 2, viewHeight - (viewHeight / 3));
        outerPaths[1].lineTo(viewWidth / 2, viewHeight);
        outerPaths[1].lineTo(0, viewHeight);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(margin + 0, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 - margin / 2, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[1].lineTo(viewWidth / 2 - margin / 2, viewHeight - margin);
        innerPaths[1].lineTo(margin + 0, viewHeight - margin);
        innerPaths[1].close();

        // Path C
        outerPaths[2].reset();
        outerPaths[2].moveTo(viewWidth, 0);
        outerPaths[2].lineTo(viewWidth / 2, 0);
        outerPaths[2].lineTo(viewWidth / 2, viewHeight / 3);
        outerPaths[2].lineTo(viewWidth, viewHeight / 3);
        outerPaths[2].lineTo(viewWidth, 0);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(viewWidth - margin, margin + 0);
        innerPaths[2].lineTo(viewWidth / 2 + margin / 2, margin + 0);
        innerPaths[2].lineTo(viewWidth / 2 + margin / 2, viewHeight / 3 - margin / 2);
        innerPaths[2].lineTo(viewWidth - margin, viewHeight / 3 - margin / 2);
        innerPaths[2].lineTo(viewWidth - margin, margin + 0);
        innerPaths[2].close();

        // Path d
        outerPaths[3].reset();
        outerPaths[3].moveTo(viewWidth, viewHeight);
        outerPaths[3].lineTo(viewWidth, viewHeight - (viewHeight / 3));
        outerPaths[3].lineTo(viewWidth / 2, viewHeight - (viewHeight / 3));
        outerPaths[3].lineTo(viewWidth / 2, viewHeight);
        outerPaths[3].lineTo(viewWidth, viewHeight);
        outerPaths[3].close();
        innerPaths[3].reset();
        innerPaths[3].moveTo(viewWidth - margin, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth - margin, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[3].lineTo(viewWidth / 2 + margin / 2, viewHeight - (viewHeight / 3) + margin / 2);
        innerPaths[3].lineTo(viewWidth / 2 + margin / 2, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[3].close();

        // Hit regions for the four cells; the middle strip matches none.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit of the four shaders.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Four holes; the middle strip stays filled.
        this.drawBorder(outerPaths, innerPaths, 4);
        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 0, drawn 980x980 at (10,10) for a 1000-pixel square
        // with margin 10.
        Bitmap bitmap = decodeBitmap(photoPaths.get(0));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                viewWidth - (margin * 2), viewHeight - (2 * margin), false);
        c.drawBitmap(scaledBitmap, margin, margin, null);

    }

    /**
     * Four slots: slot 0 is the full-height left third, slots 1 and 2 split the top right into two
     * cells, and slot 3 is the wide bottom-right block. For height 1000 the offset ((1000/6)*2)/4
     * is 332/4 = 83, so the top cells end at 417 and slot 3 starts at 583, leaving a strip between
     * them on the right with no slot.
     */
    public void shapeDraw9(Canvas c) {
        // Path A
        outerPaths[0].reset();
        outerPaths[0].moveTo(0, 0);
        outerPaths[0].lineTo(viewWidth / 3, 0);
        outerPaths[0].lineTo(viewWidth / 3, viewHeight);
        outerPaths[0].lineTo(0, viewHeight);
        outerPaths[0].lineTo(0, 0);
        outerPaths[0].close();
        innerPaths[0].reset();
        innerPaths[0].moveTo(margin + 0, margin + 0);
        innerPaths[0].lineTo(viewWidth / 3 - margin / 2, margin + 0);
        innerPaths[0].lineTo(viewWidth / 3 - margin / 2, viewHeight - margin);
        innerPaths[0].lineTo(margin + 0, viewHeight - margin);
        innerPaths[0].lineTo(margin + 0, margin + 0);
        innerPaths[0].close();

        // Path B
        outerPaths[1].reset();
        outerPaths[1].moveTo(viewWidth / 3, 0);
        // Integer steps matter here: 1000/6 is 166, not 166.7, which gives 83 rather than 83.3.
        outerPaths[1].lineTo(viewWidth / 3, viewHeight / 2 - (((viewHeight / 6) * 2) / 4));
        outerPaths[1].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2 - (((viewHeight / 6) * 2) / 4));
        outerPaths[1].lineTo(viewWidth - (viewWidth / 3), 0);
        outerPaths[1].lineTo(viewWidth / 3, 0);
        outerPaths[1].close();
        innerPaths[1].reset();
        innerPaths[1].moveTo(viewWidth / 3 + margin / 2, margin + 0);
        innerPaths[1].lineTo(viewWidth / 3 + margin / 2, viewHeight / 2 - (((viewHeight / 6) * 2) / 4) - margin / 2);
        innerPaths[1].lineTo(viewWidth - (viewWidth / 3) - margin / 2, viewHeight / 2 - (((viewHeight / 6) * 2) / 4) - margin / 2);
        innerPaths[1].lineTo(viewWidth - (viewWidth / 3) - margin / 2, margin + 0);
        innerPaths[1].lineTo(viewWidth / 3 + margin / 2, margin + 0);
        innerPaths[1].close();

        // Path C
        outerPaths[2].reset();
        outerPaths[2].moveTo(viewWidth, 0);
        outerPaths[2].lineTo(viewWidth, viewHeight / 2 - (((viewHeight / 6) * 2) / 4));
        outerPaths[2].lineTo(viewWidth - (viewWidth / 3), viewHeight / 2 - (((viewHeight / 6) * 2) / 4));
        outerPaths[2].lineTo(viewWidth - (viewWidth / 3), 0);
        outerPaths[2].lineTo(viewWidth, 0);
        outerPaths[2].close();
        innerPaths[2].reset();
        innerPaths[2].moveTo(viewWidth - margin, margin + 0);
        innerPaths[2].lineTo(viewWidth - margin, viewHeight / 2 - (((viewHeight / 6) * 2) / 4) - margin / 2);
        innerPaths[2].lineTo(viewWidth - (viewWidth / 3) + margin / 2, viewHeight / 2 - (((viewHeight / 6) * 2) / 4) - margin / 2);
        innerPaths[2].lineTo(viewWidth - (viewWidth / 3) + margin / 2, margin + 0);
        innerPaths[2].lineTo(viewWidth - margin, margin + 0);
        innerPaths[2].close();

        // Path d
        outerPaths[3].reset();
        outerPaths[3].moveTo(viewWidth, viewHeight);
        outerPaths[3].lineTo(viewWidth / 3, viewHeight);
        outerPaths[3].lineTo(viewWidth / 3, viewHeight / 2 + (((viewHeight / 6) * 2) / 4));
        outerPaths[3].lineTo(viewWidth, viewHeight / 2 + (((viewHeight / 6) * 2) / 4));
        outerPaths[3].lineTo(viewWidth, viewHeight);
        outerPaths[3].close();
        innerPaths[3].reset();
        innerPaths[3].moveTo(viewWidth - margin, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth / 3 + margin / 2, viewHeight - margin);
        innerPaths[3].lineTo(viewWidth / 3 + margin / 2, viewHeight / 2 + (((viewHeight / 6) * 2) / 4) + margin / 2);
        innerPaths[3].lineTo(viewWidth - margin, viewHeight / 2 + (((viewHeight / 6) * 2) / 4) + margin / 2);
        innerPaths[3].lineTo(viewWidth - margin, viewHeight - margin);
        innerPaths[3].close();

        // Hit regions for the four cells; the strip between 417 and 583 matches none.
        for (int i = 0; i < drawCount; i++) {
            outerPaths[i].computeBounds(pathBounds[i], true);
            regions[i].set((int) pathBounds[i].left, (int) pathBounds[i].top,
                    (int) pathBounds[i].right, (int) pathBounds[i].bottom);
            regions[i].setPath(outerPaths[i], regions[i]);
        }

        // One-time fit of the four shaders.
        if (shadersPending) {
            for (int i = 0; i < drawCount; i++) {
                setupShaderMatrix(matrices[i], pathBounds[i], bitmapMap.get(i), paints[i]);
            }
            shadersPending = false;
        }

        for (int i = 0; i < drawCount; i++) {
            c.drawPath(innerPaths[i], paints[i]);
        }

        // Four holes; the strip stays covered by the fill.
        this.drawBorder(outerPaths, innerPaths, 4);
        c.drawBitmap(canvasBitmap, 0, 0, null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        // Uses the image at photoPaths index 1. With margin 10 it is 1000 - (10 + 1) = 989 wide
        // and 990 tall, drawn at (5,5), since margin/8 rounds 1.25 down to 1.
        Bitmap bitmap = decodeBitmap(photoPaths.get(1));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                viewWidth - ((margin + (margin / 8))), viewHeight - (margin), false);
        c.drawBitmap(scaledBitmap, margin / 2, margin / 2, null);

    }

}
