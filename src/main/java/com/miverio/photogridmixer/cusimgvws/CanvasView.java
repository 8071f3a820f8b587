/*
 * Draws a photo-grid frame over the ImageView's own content. onDraw picks a cell layout from the
 * size of the shared AppLists.bitmaps list and from shapeIndex, builds one Path per cell into
 * paths, and strokes each outline in white; in two layouts a centre shape is first filled white.
 * Rectangular layouts get new paths from createRectPath, while shaped layouts reuse the cellPath
 * fields with help from setPolygon, addRadialPath and rotation or translation matrices. Layouts
 * for eight and nine images are appended by buildEightCellPaths and buildNineCellPaths after
 * onDraw clears the list. All geometry comes from viewWidth and viewHeight, which onSizeChanged
 * records.
 */
package com.miverio.photogridmixer.cusimgvws;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.TypedValue;
import android.widget.ImageView;

import com.miverio.photogridmixer.R;
import com.miverio.photogridmixer.util.AppLists;

import java.util.ArrayList;

/**
 * Extends ImageView so that super.onDraw paints the view's own drawable first and the cell
 * outlines land on top of it. The bitmaps are never drawn by this class; only how many there are
 * matters, because the count selects the group of layouts and shapeIndex selects one layout inside
 * that group.
 */
public class CanvasView extends ImageView {

    /**
     * Reassigned to AppLists.bitmaps at the start of every onDraw, so it refers to that shared
     * list object rather than holding a copy. Only its size is read: onDraw uses it to choose the
     * layout group and resetMatrixRegion uses it to size the matrix and region lists. Before the
     * first draw it is the empty list created here.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Cell outlines in cell order, cleared and refilled on each draw. Entries are either new paths
     * from createRectPath or the reused cellPath fields, so a shaped entry changes as soon as the
     * next layout resets and rebuilds that field. The list index is the cell index the fill rule
     * in onDraw checks.
     */
    private ArrayList<Path> paths = new ArrayList<>();

    /**
     * Reusable outlines for the non-rectangular layouts. Path methods append, so each branch calls
     * reset before adding segments; without it the previous draw's contours would stay inside the
     * new outline. Layouts with four or more cells are the ones that reach cellPath4 and beyond,
     * up to cellPath9 for the nine-cell layout 5.
     */
    Path cellPath1;
    Path cellPath2;
    Path cellPath3;
    Path cellPath4;
    Path cellPath5;
    Path cellPath6;
    Path cellPath7;
    Path cellPath8;
    Path cellPath9;
    /**
     * Outlines every cell: white, anti-aliased, stroke style. Its width is set to 2dp in
     * initialize and set again to the same value on each pass of the drawing loop in onDraw, so a
     * width changed from outside does not survive a redraw.
     */
    public Paint strokePaint;
    public Paint fillPaint;
    public Paint paint;
    /**
     * White; initialize assigns it before building backgroundPaint, which takes its colour from
     * this field, so the order of those two steps matters.
     */
    int fillColor;
    /**
     * Chooses one layout within the group picked by the image count. The same number means
     * different layouts for different counts: 2 is a frame with a centred square for two images
     * but a left half with a split right half for three. Writing the field does not redraw the
     * view by itself; the next onDraw reads it. A value with no matching branch leaves paths
     * empty, so nothing is outlined.
     */
    public int shapeIndex = 0;
    Paint backgroundPaint;
    /**
     * Inset in pixels from the view edges. onDraw sets it back to 3 on every draw, so a value
     * written from outside lasts only until the next redraw. Several layouts also use border / 2
     * and border / 4, which integer division makes 1 and 0 when border is 3.
     */
    int border = 3;
    /**
     * Last size passed to onSizeChanged, in pixels. Both stay 0 until the first layout pass. Every
     * coordinate below divides them as int before the result is passed on as float, so a width of
     * 1001 gives 1001 / 2 = 500, not 500.5.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Filled by resetMatrixRegion with new, empty Region objects, one per image plus one extra, on
     * every draw.
     */
    private ArrayList<Region> regions = new ArrayList<Region>();

    /**
     * Rebuilt together with regions by resetMatrixRegion; each draw replaces every entry with a
     * new identity Matrix, so state set on an earlier entry does not survive a redraw.
     */
    private ArrayList<Matrix> matrices = new ArrayList<Matrix>();
    /**
     * Replaced as a whole by setImagePaths; the constructor starts it as an empty list.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Scratch transform shared by many shaped layouts. setRotate overwrites the whole matrix, but
     * postTranslate concatenates onto what is already there, so the star layouts reset it before
     * their two translations.
     */
    Matrix flipMatrix;
    Matrix rotateMatrix;
    Matrix rotateMatrix2;
    /**
     * Decode settings whose inSampleSize of 2 makes BitmapFactory decode at half width and half
     * height, a quarter of the pixels; a 4000 by 3000 source would come out as 2000 by 1500.
     */
    BitmapFactory.Options decodeOptions;
    /**
     * Scratch rectangle that computeBounds fills for the star layouts; only its width is then read
     * to centre the star.
     */
    RectF bounds;

    /**
     * The only declared constructor takes just a Context, so instances are created in code. It
     * calls initialize, which reads resources and display metrics and therefore needs the Context
     * that super(context) has just stored.
     */
    public CanvasView(Context context) {
        super(context);
        shapeIndex = 0;
        border = 3;
        regions = new ArrayList<>();
        matrices = new ArrayList<>();
        imagePaths = new ArrayList<>();
        // The lists live outside initialize, so calling it again keeps them but replaces the paths,
        // paints and matrices.
        initialize();
    }

    /**
     * Returns a new closed four-corner path that runs along the top edge, the right edge, the
     * bottom edge and back up the left edge from (x0, y0) to (x1, y1). Neighbouring cells pass the
     * same divider value, for example viewWidth / 2 = 450 in a 900-wide view as one cell's x1 and
     * the next cell's x0, so a shared edge is stroked twice along one line. A new Path is made per
     * call, so rectangular layouts allocate fresh paths on every draw.
     */
    private Path createRectPath(float x0, float y0, float x1, float y1) {
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y0);
        path.lineTo(x1, y1);
        path.lineTo(x0, y1);
        path.close();
        return path;
    }

    // Star outline: alternates points on the outer radius and on half of it, shifted by half a step.
    private void addRadialPath(float maxDiameter, int petalCount, Path path) {
        // With maxDiameter 588 the outer points sit 294 from the centre and the inner points 147,
        // inside a box from 0 to 588 on each axis whose centre is (294, 294); the caller moves
        // this box into place afterwards.
        float outerRadius = maxDiameter / 2;
        float innerRadius = outerRadius / 2;
        // One petal per step: 8 petals give 45 degrees, converted to radians as a float. The inner
        // point of each petal sits half a step further round, 22.5 degrees, which is what gives
        // the outline its points.
        float angularStep = (float) Math.toRadians(360.0F / petalCount);
        float innerAngularStep = angularStep / 2;
        // Even-odd filling counts a region as inside when the outline encloses it an odd number of
        // times. This matters for the three-image layout 8, whose star is filled white before it
        // is stroked.
        path.setFillType(Path.FillType.EVEN_ODD);
        // Starts at angle 0 on the outer circle, the point (maxDiameter, maxDiameter / 2), so the
        // first lineTo of the loop lands on the same spot and the outline has no stray segment.
        path.moveTo(maxDiameter, maxDiameter / 2);
        // Walks the angle from 0 up to a full turn, 6.2831855 radians, adding an outer point and
        // then the following inner point for each step. The path passed in is appended to, not
        // cleared, so each caller resets it first.
        for (double i = 0; i <= 6.2831855F; i = i + angularStep) {
            path.lineTo((float) (maxDiameter / 2 + outerRadius * Math.cos(i)), (float) (maxDiameter / 2 + outerRadius * Math.sin(i)));
            path.lineTo((float) (maxDiameter / 2 + innerRadius * Math.cos(i + innerAngularStep)), (float) (maxDiameter / 2 + innerRadius * Math.sin(i + innerAngularStep)));
        }
    }

    /**
     * Builds every paint, path and matrix the drawing code uses. It reads display metrics through
     * getResources, so it runs once the view has its Context. fillColor is set first because
     * backgroundPaint takes its colour from it at the end.
     */
    public void initialize() {
        fillColor=Color.WHITE;

        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 2;
        cellPath1 = new Path();
        cellPath2 = new Path();
        cellPath3 = new Path();
        cellPath4 = new Path();
        cellPath5 = new Path();
        cellPath6 = new Path();
        cellPath7 = new Path();
        cellPath8 = new Path();
        cellPath9 = new Path();
        bounds = new RectF();
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // 2dp converted to pixels with the display density, for example 2 x 2.75 = 5.5 pixels. A
        // stroke is centred on the path, so about half that width falls on each side of a cell
        // edge and on the 3-pixel inset at the outer frame.
        strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2,getResources().getDisplayMetrics()));
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        // Scratch matrices; flipMatrix and rotateMatrix2 are reused by the shaped layouts, which
        // reset or overwrite them before each use, so no layout depends on what another left
        // behind.
        flipMatrix = new Matrix();
        rotateMatrix = new Matrix();
        rotateMatrix2 = new Matrix();
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(fillColor);

    }
  
    /**
     * Runs on every redraw and rebuilds the whole layout from scratch: nothing carries over
     * between draws except the reused path and matrix objects, which each branch resets before it
     * fills them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the ImageView's own content first; every outline and white fill below is painted
        // over it.
        super.onDraw(canvas);
        // Takes the current shared list on each draw, so the layout follows its size at draw time.
        // An empty list, or one with more than nine entries, matches no branch and leaves paths
        // empty. The examples below assume a 900 by 900 view with border 3.
        bitmaps = AppLists.bitmaps;
        // Cleared because every branch appends; without this each redraw would add another full
        // set of outlines on top of the old ones.
        paths.clear();
        border = 3;

        // One image: a single cell inset by 3 pixels on every side, from (3, 3) to (897, 897).
        if (bitmaps.size() == 1) {
            paths.add(createRectPath(border, border, viewWidth - border, viewHeight - border));
        } else if (bitmaps.size() == 2) {
            // Left and right halves split at viewWidth / 2: x 3..450 and 450..897.
            if (shapeIndex == 0) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 1 || shapeIndex == 16) {
                paths.add(createRectPath(border, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 17) {
                paths.add(createRectPath(border, border, viewWidth / 2 - border, viewHeight / 2));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth / 2 - border, viewHeight - border));
            } else if (shapeIndex >= 2 && shapeIndex <= 19) {
                // Frame plus a centred square from a quarter to three quarters of each side, (225,
                // 225) to (675, 675).
                if (shapeIndex == 2) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth / 4, viewHeight / 4);
                    cellPath2.lineTo(viewWidth * 3 / 4, viewHeight / 4);
                    cellPath2.lineTo(viewWidth * 3 / 4, viewHeight * 3 / 4);
                    cellPath2.lineTo(viewWidth / 4, viewHeight * 3 / 4);
                    cellPath2.close();
                } else if (shapeIndex == 3) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    setPolygon(viewWidth / 2, viewHeight / 2, viewWidth * 3 / 8, 6, cellPath2);
                } else if (shapeIndex == 4) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    flipMatrix.reset();
                    flipMatrix.setRotate(-90.0F, viewWidth / 2, viewHeight / 2);
                    cellPath2.reset();
                    setPolygon(viewWidth / 2, viewHeight / 2, viewWidth * 3 / 8, 3, cellPath2);
                    cellPath2.transform(flipMatrix);
                } else if (shapeIndex == 5) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    flipMatrix.reset();
                    flipMatrix.setRotate(-180.0F, viewWidth / 2, viewHeight / 2);
                    cellPath2.reset();
                    setPolygon(viewWidth / 2, viewHeight / 2, viewWidth * 3 / 8, 7, cellPath2);
                    cellPath2.transform(flipMatrix);
                } else if (shapeIndex == 6) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    flipMatrix.reset();
                    flipMatrix.setRotate(90.0F, viewWidth / 2, viewHeight / 2);
                    cellPath2.reset();
                    setPolygon(viewWidth / 2, viewHeight / 2, viewWidth * 3 / 8, 3, cellPath2);
                    cellPath2.transform(flipMatrix);
                } else if (shapeIndex == 7) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth / 4, viewHeight / 4);
                    cellPath2.addCircle(viewWidth / 2, viewHeight / 2, viewWidth / 4, Path.Direction.CW);
                    cellPath2.close();
                } else if (shapeIndex == 8) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth / 2 + border / 4, viewHeight / 4);
                    // Left curve: controls (180, 112) and (168, 540), ending at (450, 675);
                    // viewWidth / 8 * 3 / 2 is evaluated left to right as 112 * 3 / 2 = 168. The
                    // right curve below uses controls (720, 112) and (787, 540) and ends at the
                    // same point.
                    cellPath2.cubicTo(viewWidth / 5, viewHeight / 8, viewWidth / 8 * 3 / 2, viewHeight * 3 / 5, viewWidth / 2, viewHeight * 3 / 4);
                    cellPath2.moveTo(viewWidth / 2 - border / 4, viewHeight / 4);
                    cellPath2.cubicTo(viewWidth * 4 / 5, viewHeight / 8, viewWidth * 7 / 8, viewHeight * 3 / 5, viewWidth / 2, viewHeight * 3 / 4);
                } else if (shapeIndex == 9) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    flipMatrix.reset();
                    flipMatrix.setRotate(90.0F, viewWidth / 2, viewHeight / 2);
                    cellPath2.reset();
                    setPolygon(viewWidth / 2, viewHeight / 2, viewWidth * 3 / 8, 4, cellPath2);
                    cellPath2.transform(flipMatrix);
                } else if (shapeIndex == 10) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    flipMatrix.reset();
                    flipMatrix.setRotate(-90.0F, viewWidth / 2, viewHeight / 2);
                    cellPath2.reset();
                    setPolygon(viewWidth / 2, viewHeight / 2, viewWidth * 3 / 8, 5, cellPath2);
                    cellPath2.transform(flipMatrix);
                } else if (shapeIndex == 11) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    flipMatrix.reset();
                    flipMatrix.setRotate(-90.0F, viewWidth / 2, viewHeight / 2);
                    cellPath2.reset();
                    setPolygon(viewWidth / 2, viewHeight / 2, viewWidth * 3 / 8, 8, cellPath2);
                    cellPath2.transform(flipMatrix);
                } else if (shapeIndex == 12) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    // Star diameter is three quarters of the width minus 12 pixels: 900 * 3 / 4 -
                    // 12 = 588.
                    addRadialPath(viewWidth * 3 / 4 - 4 * border, 8, cellPath2);
                    // Exact bounds of the star as built. With 8 petals the outer points at 0 and
                    // 180 degrees make its width the full diameter, 588.
                    cellPath2.computeBounds(bounds, true);
                    // Reset is needed here because postTranslate adds to the matrix's current
                    // state, which may still hold a rotation set by another layout.
                    flipMatrix.reset();
                    // Moves the star so the centre of its box meets the view centre. Both offsets
                    // use the box width, so each axis shifts by 450 - 294 = 156.
                    flipMatrix.postTranslate(viewWidth / 2 - bounds.width() / 2.0F, viewHeight / 2 - bounds.width() / 2.0F);
                    // Adds 2 * border, 6 pixels, on both axes, so the star's box ends up spanning
                    // 162..750 in each direction.
                    flipMatrix.postTranslate(2 * border, border * 2);
                    cellPath2.transform(flipMatrix);
                } else if (shapeIndex == 13) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth / 4, viewHeight - border);
                    cellPath1.lineTo(viewWidth - viewWidth / 4, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth - border, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 4, viewHeight - border);
                    cellPath2.lineTo(viewWidth - viewWidth / 4, border);
                    cellPath2.lineTo(viewWidth - border, border);
                    cellPath2.close();
                } else if (shapeIndex == 14) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight / 4 * 3);
                    cellPath1.lineTo(viewWidth - border, viewHeight / 4);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight / 4 * 3);
                    cellPath2.lineTo(viewWidth - border, viewHeight / 4);
                    cellPath2.lineTo(viewWidth - border, viewHeight - border);
                    cellPath2.lineTo(border, viewHeight - border);
                    cellPath2.close();
                } else if (shapeIndex == 15) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth - border, viewHeight - border);
                    cellPath2.lineTo(viewWidth - border, border);
                    cellPath2.lineTo(border, border);
                    cellPath2.close();
                } else if (shapeIndex == 18) {
                    cellPath1.reset();
                    cellPath1.moveTo(viewWidth / 2 + border / 2, border);
                    cellPath1.lineTo(viewWidth / 2 + border / 2, viewHeight / 2 - border / 2);
                    cellPath1.lineTo(viewWidth - border, viewHeight / 2 - border / 2);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.lineTo(viewWidth / 2 + border / 2, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 2 - border / 2, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 2 - border / 2, viewHeight / 2 + border / 2);
                    cellPath2.lineTo(border, viewHeight / 2 + border / 2);
                    cellPath2.lineTo(border, viewHeight - border);
                    cellPath2.close();
                } else if (shapeIndex == 19) {
                    cellPath1.reset();
                    cellPath1.moveTo(viewWidth / 2 + border / 2, border);
                    cellPath1.lineTo(viewWidth / 2 + border / 2, viewHeight / 2 - border / 2);
                    cellPath1.lineTo(viewWidth - border, viewHeight / 2 - border / 2);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.lineTo(viewWidth / 2 + border / 2, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 2 - border / 2, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 2 - border / 2, border);
                    cellPath2.lineTo(border, border);
                    cellPath2.lineTo(border, viewHeight - border);
                    cellPath2.close();
                }
                // Adds the shared field objects, not copies, so these entries change as soon as
                // another layout resets and rebuilds cellPath1 or cellPath2.
                paths.add(cellPath1);
                paths.add(cellPath2);
            }
        } else if (bitmaps.size() == 3) {
            // Three equal columns split at viewWidth / 3 and 2 * viewWidth / 3, that is 300 and
            // 600.
            if (shapeIndex == 0) {
                paths.add(createRectPath(border, border, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, border, viewWidth * 2 / 3, viewHeight - border));
                paths.add(createRectPath(2 * viewWidth / 3, border, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 1) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 2) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 3) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight - border));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth / 2, viewHeight - border));
            } else if (shapeIndex >= 4 && shapeIndex <= 13) {
                // two halves around a centre shape; the centre shape is drawn last
                if (shapeIndex == 4) {
                    // Top half; its 180-degree copy below becomes the bottom half, and cellPath2
                    // becomes a circle of radius 225 at the centre.
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath1.lineTo(border, viewHeight / 2);
                    cellPath1.close();
                    rotateMatrix2.reset();
                    // A 180-degree turn about the centre maps (x, y) to (w - x, h - y), so the top
                    // half from (3, 3) to (897, 450) becomes the area from (897, 897) to (3, 450).
                    rotateMatrix2.setRotate(180.0F, viewWidth / 2, viewHeight / 2);
                    cellPath3.reset();
                    // addPath with a matrix appends a transformed copy, leaving cellPath1 itself
                    // unchanged so it can still be added as its own cell.
                    cellPath3.addPath(cellPath1, rotateMatrix2);
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth / 4, viewHeight / 4);
                    cellPath2.addCircle(viewWidth / 2, viewHeight / 2, viewWidth / 4, Path.Direction.CW);
                    cellPath2.close();
                } else if (shapeIndex == 5 || shapeIndex == 6 || shapeIndex == 7) {
                    // Cases 5 to 7 differ only in the two outer cells; all three get the same
                    // centred square, which is built after this inner chain.
                    if (shapeIndex == 5) {
                        // Left half, x 3..450; the 180-degree copy below becomes the right half, x
                        // 450..897.
                        flipMatrix.reset();
                        flipMatrix.setRotate(180.0F, viewWidth / 2, viewHeight / 2);
                        cellPath1.reset();
                        cellPath1.reset();
                        cellPath1.moveTo(border, border);
                        cellPath1.lineTo(viewWidth / 2, border);
                        cellPath1.lineTo(viewWidth / 2, viewHeight - border);
                        cellPath1.lineTo(border, viewHeight - border);
                        cellPath1.close();
                        cellPath3.reset();
                        cellPath3.addPath(cellPath1, flipMatrix);
                        cellPath2.reset();
                    } else if (shapeIndex == 6) {
                        cellPath1.reset();
                        cellPath1.moveTo(border, border);
                        cellPath1.lineTo(border, viewHeight - border);
                        cellPath1.lineTo(viewWidth - border, border);
                        cellPath1.lineTo(border, border);
                        cellPath1.close();
                        cellPath3.reset();
                        cellPath3.moveTo(viewWidth - border, viewHeight - border);
                        cellPath3.lineTo(viewWidth - border, border);
                        cellPath3.lineTo(border, viewHeight - border);
                        cellPath3.close();
                    } else {
                        cellPath1.reset();
                        cellPath1.moveTo(border, border);
                        cellPath1.lineTo(border, viewHeight - border);
                        cellPath1.lineTo(viewWidth - border, viewHeight - border);
                        cellPath1.close();
                        cellPath3.reset();
                        cellPath3.moveTo(viewWidth - border, viewHeight - border);
                        cellPath3.lineTo(viewWidth - border, border);
                        cellPath3.lineTo(border, border);
                        cellPath3.close();
                        cellPath2.reset();
                    }
                    // Square from (225, 225) to (675, 675), rebuilt after a reset so every case
                    // from 5 to 7 ends with the same centre shape whatever the branch left in
                    // cellPath2.
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth / 4, viewHeight / 4);
                    cellPath2.lineTo(viewWidth * 3 / 4, viewHeight / 4);
                    cellPath2.lineTo(viewWidth * 3 / 4, viewHeight * 3 / 4);
                    cellPath2.lineTo(viewWidth / 4, viewHeight * 3 / 4);
                    cellPath2.close();
                } else if (shapeIndex == 8) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, viewHeight - border);
                    cellPath3.lineTo(viewWidth - border, border);
                    cellPath3.lineTo(border, border);
                    cellPath3.close();
                    cellPath2.reset();
                    // Same 588-pixel diameter as the two-image star. With 6 petals the 60-degree
                    // steps still reach 180 degrees, so the box is again 588 wide and the two
                    // translations place it at 162..750.
                    addRadialPath(viewWidth * 3 / 4 - 4 * border, 6, cellPath2);
                    cellPath2.computeBounds(bounds, true);
                    flipMatrix.reset();
                    flipMatrix.postTranslate(viewWidth / 2 - bounds.width() / 2.0F, viewHeight / 2 - bounds.width() / 2.0F);
                    flipMatrix.postTranslate(2 * border, border * 2);
                    cellPath2.transform(flipMatrix);
                } else if (shapeIndex == 9) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.lineTo(border, border);
                    cellPath1.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, viewHeight - border);
                    cellPath3.lineTo(viewWidth - border, border);
                    cellPath3.lineTo(border, border);
                    cellPath3.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth / 2 + border / 4, viewHeight / 4);
                    cellPath2.cubicTo(viewWidth / 5, viewHeight / 8, viewWidth / 8 * 3 / 2, viewHeight * 3 / 5, viewWidth / 2, viewHeight * 3 / 4);
                    cellPath2.moveTo(viewWidth / 2 - border / 4, viewHeight / 4);
                    cellPath2.cubicTo(viewWidth * 4 / 5, viewHeight / 8, viewWidth * 7 / 8, viewHeight * 3 / 5, viewWidth / 2, viewHeight * 3 / 4);
                } else if (shapeIndex == 10) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, viewHeight - border);
                    cellPath3.lineTo(viewWidth - border, border);
                    cellPath3.lineTo(border, viewHeight - border);
                    cellPath3.close();
                    flipMatrix.reset();
                    flipMatrix.setRotate(-90.0F, viewWidth / 2, viewHeight / 2);
                    cellPath2.reset();
                    setPolygon(viewWidth / 2, viewHeight / 2, viewWidth * 3 / 8, 8, cellPath2);
                    cellPath2.transform(flipMatrix);
                } else if (shapeIndex == 11) {
                    rotateMatrix2.reset();
                    rotateMatrix2.setRotate(180.0F, viewWidth / 2, viewHeight / 2);
                    cellPath3.addPath(cellPath2, rotateMatrix2);
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath1.lineTo(border, viewHeight / 2);
                    cellPath1.close();
                    cellPath3.reset();
                    cellPath3.addPath(cellPath1, rotateMatrix2);
                    // The +90-degree turn maps the four-sided polygon onto itself, so the centre
                    // stays a diamond with corners at 113 and 787 on each axis.
                    flipMatrix.reset();
                    flipMatrix.setRotate(90.0F, viewWidth / 2, viewHeight / 2);
                    cellPath2.reset();
                    setPolygon(viewWidth / 2, viewHeight / 2, viewWidth * 3 / 8, 4, cellPath2);
                    cellPath2.transform(flipMatrix);
                } else if (shapeIndex == 12) {
                    flipMatrix.reset();
                    flipMatrix.setRotate(180.0F, viewWidth / 2, viewHeight / 2);
                    cellPath1.reset();
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.close();
                    cellPath3.reset();
                    cellPath3.addPath(cellPath1, flipMatrix);
                    flipMatrix.reset();
                    flipMatrix.setRotate(-90.0F, viewWidth / 2, viewHeight / 2);
                    cellPath2.reset();
                    setPolygon(viewWidth / 2, viewHeight / 2, viewWidth * 3 / 8, 8, cellPath2);
                    cellPath2.transform(flipMatrix);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(180.0F, viewWidth / 2, viewHeight / 2);
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.moveTo(viewWidth / 2, border);
                    // The first quadratic bends right through control (562, 225) to the centre
                    // (450, 450); the second bends left through (337, 675) down to (450, 897). The
                    // path then runs along the bottom and left edges back to the start.
                    cellPath1.quadTo(viewWidth * 5 / 8, viewHeight / 4, viewWidth / 2, viewHeight / 2);
                    cellPath1.quadTo(viewWidth * 3 / 8, viewHeight * 3 / 4, viewWidth / 2, viewHeight - border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(border, border);
                    cellPath1.close();
                    cellPath3.reset();
                    // The 180-degree copy gives the right region, so the two regions meet along
                    // the S curve; control (562, 225), for instance, maps to (338, 675), beside
                    // the left region's (337, 675).
                    cellPath3.addPath(cellPath1, matrix);
                    Matrix rotationMatrix = new Matrix();
                    rotationMatrix.setRotate(90.0F, viewWidth / 2, viewHeight / 2);
                    cellPath2.reset();
                    setPolygon(viewWidth / 2, viewHeight / 2, viewWidth * 3 / 8, 4, cellPath2);
                    cellPath2.transform(rotationMatrix);
                }
                // Added as cellPath1, cellPath3, cellPath2 so the centre shape is index 2, the
                // index the loop below fills white for three-cell layouts with shapeIndex 4 to 13.
                // That fill comes after the two outer outlines, so it hides their edges under the
                // centre shape.
                paths.add(cellPath1);
                paths.add(cellPath3);
                paths.add(cellPath2);
            } else if (shapeIndex == 19) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 22) {
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex >= 14 && shapeIndex <= 21) {
                // Three cells meeting at the centre: a left quadrilateral (3, 3), (3, 897), (450,
                // 450), (450, 3); a bottom triangle from the centre to both lower corners; and a
                // right quadrilateral from the centre up to the top-right corner.
                if (shapeIndex == 14) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath2.lineTo(viewWidth - border, viewHeight - border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, viewHeight - border);
                    cellPath3.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath3.lineTo(viewWidth / 2, border);
                    cellPath3.lineTo(viewWidth - border, border);
                } else if (shapeIndex == 15) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 2, border);
                    cellPath2.lineTo(viewWidth - border, viewHeight - border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, border);
                    cellPath3.lineTo(viewWidth / 2, border);
                    cellPath3.lineTo(viewWidth - border, viewHeight - border);
                } else if (shapeIndex == 16) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth - border, border);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath2.lineTo(border, border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, viewHeight - border);
                    cellPath3.lineTo(viewWidth - border, border);
                    cellPath3.lineTo(border, viewHeight - border);
                } else if (shapeIndex == 17) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(viewWidth - border, viewHeight - border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth - border, border);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath2.lineTo(border, border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, viewHeight - border);
                    cellPath3.lineTo(viewWidth - border, border);
                    cellPath3.lineTo(viewWidth / 2, viewHeight / 2);
                } else if (shapeIndex == 18) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight / 2);
                    cellPath1.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth - border, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath2.lineTo(viewWidth / 2, border);
                    cellPath2.lineTo(viewWidth - border, border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, viewHeight - border);
                    cellPath3.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath3.lineTo(border, viewHeight / 2);
                    cellPath3.lineTo(border, viewHeight - border);
                } else {
                    cellPath1.reset();
                    // 20 adds the full-width top band, y 3..300, and leaves the right middle block
                    // without a cell; 21 adds that block, x 450..897, y 300..600, and leaves the
                    // top band empty.
                    if (shapeIndex == 20) {
                        cellPath1.moveTo(border, border);
                        cellPath1.lineTo(border, viewHeight / 3);
                        cellPath1.lineTo(viewWidth - border, viewHeight / 3);
                        cellPath1.lineTo(viewWidth - border, border);
                        cellPath1.lineTo(border, border);
                    } else {
                        cellPath1.moveTo(viewWidth - border, viewHeight - viewHeight / 3);
                        cellPath1.lineTo(viewWidth - border, viewHeight / 3);
                        cellPath1.lineTo(viewWidth / 2, viewHeight / 3);
                        cellPath1.lineTo(viewWidth / 2, viewHeight - viewHeight / 3);
                        cellPath1.lineTo(viewWidth - border, viewHeight - viewHeight / 3);
                    }
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight / 3);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 3);
                    cellPath2.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath2.lineTo(border, viewHeight - border);
                    cellPath2.lineTo(border, viewHeight / 3);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, viewHeight - border);
                    cellPath3.lineTo(viewWidth - border, viewHeight - viewHeight / 3);
                    cellPath3.lineTo(viewWidth / 2, viewHeight - viewHeight / 3);
                    cellPath3.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath3.lineTo(viewWidth - border, viewHeight - border);
                }
                // One close serves every case above, finishing the cellPath3 contour each branch
                // left open.
                cellPath3.close();
                paths.add(cellPath1);
                paths.add(cellPath2);
                paths.add(cellPath3);
            }
        } else if (bitmaps.size() == 4) {
            // Two by two grid split at 450 on both axes; 23 shares it.
            if (shapeIndex == 0 || shapeIndex == 23) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 1) {
                paths.add(createRectPath(border, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 2, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(border, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 2) {
                paths.add(createRectPath(border, border, viewWidth / 3, viewHeight / 2));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, border, viewWidth / 3 * 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3 * 2, border, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 3) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(border, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 4) {
                paths.add(createRectPath(border, border, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, border, viewWidth / 3 * 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3 * 2, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 5) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 2, viewHeight / 3 * 2));
                paths.add(createRectPath(border, viewHeight / 3 * 2, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 6) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 7) {
                paths.add(createRectPath(border, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 2, viewWidth / 3 * 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 8) {
                paths.add(createRectPath(border, viewHeight / 2, viewWidth - border, viewHeight - border));
                paths.add(createRectPath(border, border, viewWidth / 3, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 3, border, viewWidth / 3 * 2, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 3 * 2, border, viewWidth - border, viewHeight / 2));
            } else if (shapeIndex == 9) {
                paths.add(createRectPath(border, border, viewWidth / 4, viewHeight - border));
                paths.add(createRectPath(viewWidth / 4, border, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth / 4 * 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 4 * 3, border, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 10) {
                paths.add(createRectPath(border, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(border, viewHeight / 3 * 2, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 11) {
                paths.add(createRectPath(border, border, viewWidth / 3, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 3, border, viewWidth * 2 / 3, viewHeight / 2));
                paths.add(createRectPath(viewWidth * 2 / 3, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 21) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight - viewHeight / 3, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, viewHeight - viewHeight / 3, viewWidth - border, viewHeight - border));
            } else if ((shapeIndex >= 12 && shapeIndex <= 20) || shapeIndex == 22 || shapeIndex == 24) {
                // Four quadrants whose dividers are curves through the centre: the vertical one
                // bends right above the centre (control x 562) and left below it (control x 337);
                // the horizontal one bends up on the left (control y 337) and down on the right
                // (control y 562).
                if (shapeIndex == 12) {
                    cellPath1.reset();
                    cellPath1.moveTo(viewWidth / 2, border);
                    cellPath1.quadTo(viewWidth * 5 / 8, viewHeight / 4, viewWidth / 2, viewHeight / 2);
                    cellPath1.quadTo(viewWidth / 4, viewHeight * 3 / 8, border, viewHeight / 2);
                    cellPath1.lineTo(border, border);
                    cellPath1.close();
                    // Neighbouring cells trace each shared curve with the same end points and the
                    // same control point. A quadratic run backwards is the same curve, so the
                    // edges coincide.
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth - border, viewHeight / 2);
                    cellPath2.quadTo(viewWidth * 3 / 4, viewHeight * 5 / 8, viewWidth / 2, viewHeight / 2);
                    cellPath2.quadTo(viewWidth * 5 / 8, viewHeight / 4, viewWidth / 2, border);
                    cellPath2.lineTo(viewWidth - border, border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(border, viewHeight / 2);
                    cellPath3.quadTo(viewWidth / 4, viewHeight * 3 / 8, viewWidth / 2, viewHeight / 2);
                    cellPath3.quadTo(viewWidth * 3 / 8, viewHeight * 3 / 4, viewWidth / 2, viewHeight - border);
                    cellPath3.lineTo(border, viewHeight - border);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, viewHeight / 2);
                    cellPath4.quadTo(viewWidth * 3 / 4, viewHeight * 5 / 8, viewWidth / 2, viewHeight / 2);
                    cellPath4.quadTo(viewWidth * 3 / 8, viewHeight * 3 / 4, viewWidth / 2, viewHeight - border);
                    cellPath4.lineTo(viewWidth - border, viewHeight - border);
                    cellPath4.close();
                } else if (shapeIndex == 13) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth * 3 / 4, border);
                    cellPath1.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath1.lineTo(border, viewHeight / 4);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth * 3 / 4, border);
                    cellPath2.lineTo(viewWidth - border, border);
                    cellPath2.lineTo(viewWidth - border, viewHeight * 3 / 4);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, viewHeight * 3 / 4);
                    cellPath3.lineTo(viewWidth - border, viewHeight - border);
                    cellPath3.lineTo(viewWidth / 4, viewHeight - border);
                    cellPath3.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth / 4, viewHeight - border);
                    cellPath4.lineTo(border, viewHeight - border);
                    cellPath4.lineTo(border, viewHeight / 4);
                    cellPath4.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath4.close();
                } else if (shapeIndex == 14) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.lineTo(viewWidth * 7 / 16, viewHeight / 4);
                    cellPath1.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath1.lineTo(viewWidth / 4, viewHeight * 9 / 16);
                    cellPath1.lineTo(border, viewHeight / 2);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth / 2, border);
                    cellPath2.lineTo(viewWidth - border, border);
                    cellPath2.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath2.lineTo(viewWidth * 3 / 4, viewHeight * 7 / 16);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath2.lineTo(viewWidth * 7 / 16, viewHeight / 4);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, viewHeight / 2);
                    cellPath3.lineTo(viewWidth - border, viewHeight - border);
                    cellPath3.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath3.lineTo(viewWidth * 9 / 16, viewHeight * 3 / 4);
                    cellPath3.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath3.lineTo(viewWidth * 3 / 4, viewHeight * 7 / 16);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth / 2, viewHeight - border);
                    cellPath4.lineTo(border, viewHeight - border);
                    cellPath4.lineTo(border, viewHeight / 2);
                    cellPath4.lineTo(viewWidth / 4, viewHeight * 9 / 16);
                    cellPath4.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath4.lineTo(viewWidth * 9 / 16, viewHeight * 3 / 4);
                    cellPath4.close();
                } else if (shapeIndex == 15) {
                    flipMatrix.reset();
                    flipMatrix.setRotate(180.0F, viewWidth / 2, viewHeight / 2);
                    cellPath1.reset();
                    cellPath1.moveTo(viewWidth / 4 + border, viewHeight / 4 + border);
                    cellPath1.addCircle(viewWidth / 2 + viewWidth / 4, viewHeight / 4, viewWidth / 4 - border, Path.Direction.CW);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth / 4 + border, viewHeight / 4 + border);
                    cellPath2.addCircle(viewWidth / 4, viewHeight / 4, viewWidth / 4 - border, Path.Direction.CW);
                    cellPath2.close();
                    cellPath3.reset();
                    // The 180-degree copies put cellPath3 at (225, 675) and cellPath4 at (675,
                    // 675), so the list order is top-right, top-left, bottom-left, bottom-right.
                    cellPath3.addPath(cellPath1, flipMatrix);
                    cellPath4.reset();
                    cellPath4.addPath(cellPath2, flipMatrix);
                } else if (shapeIndex == 16) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight / 2 - viewHeight / 6);
                    cellPath1.lineTo(viewWidth / 2 - viewWidth / 6, viewHeight / 2 - viewHeight / 6);
                    cellPath1.lineTo(viewWidth / 2 - viewWidth / 6, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight - border);
                    cellPath2.lineTo(border, viewHeight / 2 - viewHeight / 6);
                    cellPath2.lineTo(viewWidth / 2 - viewWidth / 6, viewHeight / 2 - viewHeight / 6);
                    cellPath2.lineTo(viewWidth / 2 + viewWidth / 6, viewHeight / 2 + viewHeight / 6);
                    cellPath2.lineTo(viewWidth / 2 + viewWidth / 6, viewHeight - border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, border);
                    cellPath3.lineTo(viewWidth / 2 - viewWidth / 6, border);
                    cellPath3.lineTo(viewWidth / 2 - viewWidth / 6, viewHeight / 2 - viewHeight / 6);
                    cellPath3.lineTo(viewWidth / 2 + viewWidth / 6, viewHeight / 2 + viewHeight / 6);
                    cellPath3.lineTo(viewWidth - border, viewHeight / 2 + viewHeight / 6);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, viewHeight - border);
                    cellPath4.lineTo(viewWidth - border, viewHeight / 2 + viewHeight / 6);
                    cellPath4.lineTo(viewWidth / 2 + viewWidth / 6, viewHeight / 2 + viewHeight / 6);
                    cellPath4.lineTo(viewWidth / 2 + viewWidth / 6, viewHeight - border);
                    cellPath4.close();
                } else if (shapeIndex == 17) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight - border);
                    cellPath2.lineTo(border, border);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath2.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, border);
                    cellPath3.lineTo(viewWidth - border, viewHeight - border);
                    cellPath3.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath3.lineTo(viewWidth / 2, border);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath4.close();
                } else if (shapeIndex == 18) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight - viewHeight / 4);
                    cellPath1.lineTo(viewWidth / 2, viewHeight / 4);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight - viewHeight / 4);
                    cellPath2.lineTo(border, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 4);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, border);
                    cellPath3.lineTo(viewWidth - border, viewHeight / 4);
                    cellPath3.lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
                    cellPath3.lineTo(viewWidth / 2, border);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
                    cellPath4.lineTo(viewWidth - border, viewHeight / 4);
                    cellPath4.close();
                } else if (shapeIndex == 19) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight / 3);
                    cellPath1.lineTo(viewWidth / 2, viewHeight / 3);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth - border, border);
                    cellPath2.lineTo(viewWidth / 2, border);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 3);
                    cellPath2.lineTo(viewWidth - border, viewHeight / 3);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(border, viewHeight / 3);
                    cellPath3.lineTo(border, viewHeight - border);
                    cellPath3.lineTo(viewWidth - border, viewHeight / 3);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, viewHeight - border);
                    cellPath4.lineTo(viewWidth - border, viewHeight / 3);
                    cellPath4.lineTo(border, viewHeight - border);
                    cellPath4.close();
                } else if (shapeIndex == 20) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth - viewWidth / 4, border);
                    cellPath1.lineTo(viewWidth / 4, viewHeight / 2);
                    cellPath1.lineTo(border, viewHeight / 2);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight - border);
                    cellPath2.lineTo(border, viewHeight / 2);
                    cellPath2.lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
                    cellPath2.lineTo(viewWidth / 4, viewHeight - border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, border);
                    cellPath3.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath3.lineTo(viewWidth / 4, viewHeight / 2);
                    cellPath3.lineTo(viewWidth - viewWidth / 4, border);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 4, viewHeight - border);
                    cellPath4.lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
                    cellPath4.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath4.close();
                } else if (shapeIndex == 22) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 3, border);
                    cellPath1.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.lineTo(border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth / 3, border);
                    cellPath2.lineTo(viewWidth / 3, viewHeight / 2 - viewHeight / 6 * 2 / 4);
                    cellPath2.lineTo(viewWidth - viewWidth / 3, viewHeight / 2 - viewHeight / 6 * 2 / 4);
                    cellPath2.lineTo(viewWidth - viewWidth / 3, border);
                    cellPath2.lineTo(viewWidth / 3, border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, border);
                    cellPath3.lineTo(viewWidth - border, viewHeight / 2 - viewHeight / 6 * 2 / 4);
                    cellPath3.lineTo(viewWidth - viewWidth / 3, viewHeight / 2 - viewHeight / 6 * 2 / 4);
                    cellPath3.lineTo(viewWidth - viewWidth / 3, border);
                    cellPath3.lineTo(viewWidth - border, border);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 3, viewHeight / 2 + viewHeight / 6 * 2 / 4);
                    cellPath4.lineTo(viewWidth - border, viewHeight / 2 + viewHeight / 6 * 2 / 4);
                    cellPath4.lineTo(viewWidth - border, viewHeight - border);
                    cellPath4.close();
                } else {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 4, border);
                    cellPath1.lineTo(viewWidth / 4, viewHeight - viewHeight / 3);
                    cellPath1.lineTo(border, viewHeight - viewHeight / 3);
                    cellPath1.lineTo(border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight - border);
                    cellPath2.lineTo(border, viewHeight - viewHeight / 3);
                    cellPath2.lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 3);
                    cellPath2.lineTo(viewWidth - viewWidth / 4, viewHeight - border);
                    cellPath2.lineTo(border, viewHeight - border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, border);
                    cellPath3.lineTo(viewWidth - border, viewHeight / 3);
                    cellPath3.lineTo(viewWidth / 4, viewHeight / 3);
                    cellPath3.lineTo(viewWidth / 4, border);
                    cellPath3.lineTo(viewWidth - border, border);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, viewHeight - border);
                    cellPath4.lineTo(viewWidth - viewWidth / 4, viewHeight - border);
                    cellPath4.lineTo(viewWidth - viewWidth / 4, viewHeight / 3);
                    cellPath4.lineTo(viewWidth - border, viewHeight / 3);
                    cellPath4.lineTo(viewWidth - border, viewHeight - border);
                    cellPath4.close();
                }
                // The shared field objects again; their order here sets each cell's index in
                // paths.
                paths.add(cellPath1);
                paths.add(cellPath2);
                paths.add(cellPath3);
                paths.add(cellPath4);
            }
        } else if (bitmaps.size() == 5) {
            // Top band over the left two thirds, a full-height right third, two middle cells of
            // 300, and a bottom band over the left two thirds.
            if (shapeIndex == 0) {
                paths.add(createRectPath(border, border, viewWidth / 3 * 2, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 3 * 2, border, viewWidth - border, viewHeight - border));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 3, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3, viewWidth / 3 * 2, viewHeight / 3 * 2));
                paths.add(createRectPath(border, viewHeight / 3 * 2, viewWidth / 3 * 2, viewHeight - border));
            } else if (shapeIndex == 1) {
                paths.add(createRectPath(border, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3, viewWidth / 3 * 2, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 2) {
                paths.add(createRectPath(border, border, viewWidth / 3 * 2, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 3 * 2, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(border, viewHeight / 3 * 2, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 3) {
                paths.add(createRectPath(border, border, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, border, viewWidth / 3 * 2, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 3 * 2, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 2, viewWidth / 3 * 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 4) {
                paths.add(createRectPath(border, border, viewWidth / 3, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 3, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 3 * 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex >= 5 && shapeIndex <= 16) {
                // Five circles. Their centres use viewWidth for both coordinates, so the layout
                // follows the width: in a 900 by 900 view cellPath1 sits at (225, 225) and
                // cellPath2 at (675, 225), each of radius viewWidth / 5 - 3 = 177.
                if (shapeIndex == 5) {
                    flipMatrix.reset();
                    flipMatrix.setRotate(180.0F, viewWidth / 2, viewHeight / 2);
                    cellPath1.reset();
                    cellPath1.addCircle(viewWidth / 4, viewWidth / 4, viewWidth / 5 - border, Path.Direction.CW);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.addCircle(viewWidth / 2 + viewWidth / 4, viewWidth / 4, viewWidth / 5 - border, Path.Direction.CW);
                    cellPath2.close();
                    cellPath3.reset();
                    // The 180-degree copies go to (675, 675) and (225, 675); the turn is about
                    // (viewWidth / 2, viewHeight / 2), so their y follows the height, h - 225.
                    cellPath3.addPath(cellPath1, flipMatrix);
                    cellPath4.reset();
                    cellPath4.addPath(cellPath2, flipMatrix);
                    cellPath5.reset();
                    // Centre circle of radius viewWidth / 7 - 3, that is 128 - 3 = 125.
                    cellPath5.addCircle(viewWidth / 2, viewWidth / 2, viewWidth / 7 - border, Path.Direction.CW);
                    cellPath5.close();
                } else if (shapeIndex == 6) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth, border);
                    cellPath1.lineTo(viewWidth * 2 / 3, viewHeight / 3);
                    cellPath1.lineTo(border, viewHeight / 3);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth - border, border);
                    cellPath2.lineTo(viewWidth - border, viewHeight - border);
                    cellPath2.lineTo(viewWidth * 2 / 3, viewHeight - border);
                    cellPath2.lineTo(viewWidth * 2 / 3, viewHeight / 3);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(border, viewHeight / 3);
                    cellPath3.lineTo(viewWidth / 3, viewHeight / 3);
                    cellPath3.lineTo(viewWidth / 3, viewHeight * 2 / 3);
                    cellPath3.lineTo(border, viewHeight - border * 2);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(border, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 3, viewHeight * 2 / 3);
                    cellPath4.lineTo(viewWidth * 2 / 3, viewHeight * 2 / 3);
                    cellPath4.lineTo(viewWidth * 2 / 3, viewHeight - border);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth / 3, viewHeight / 3);
                    cellPath5.lineTo(viewWidth * 2 / 3, viewHeight / 3);
                    cellPath5.lineTo(viewWidth * 2 / 3, viewHeight * 2 / 3);
                    cellPath5.lineTo(viewWidth / 3, viewHeight * 2 / 3);
                    cellPath5.close();
                } else if (shapeIndex == 7) {
                    cellPath1.reset();
                    cellPath1.moveTo(viewWidth / 2, border);
                    cellPath1.quadTo(viewWidth * 5 / 8, viewHeight / 4, viewWidth / 2, viewHeight / 2);
                    cellPath1.quadTo(viewWidth / 4, viewHeight * 3 / 8, border, viewHeight / 2);
                    cellPath1.lineTo(border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth - border, viewHeight / 2);
                    cellPath2.quadTo(viewWidth * 3 / 4, viewHeight * 5 / 8, viewWidth / 2, viewHeight / 2);
                    cellPath2.quadTo(viewWidth * 5 / 8, viewHeight / 4, viewWidth / 2, border);
                    cellPath2.lineTo(viewWidth - border, border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(border, viewHeight / 2);
                    cellPath3.quadTo(viewWidth / 4, viewHeight * 3 / 8, viewWidth / 2, viewHeight / 2);
                    cellPath3.quadTo(viewWidth * 3 / 8, viewHeight * 3 / 4, viewWidth / 2, viewHeight - border);
                    cellPath3.lineTo(border, viewHeight - border);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, viewHeight / 2);
                    cellPath4.quadTo(viewWidth * 3 / 4, viewHeight * 5 / 8, viewWidth / 2, viewHeight / 2);
                    cellPath4.quadTo(viewWidth * 3 / 8, viewHeight * 3 / 4, viewWidth / 2, viewHeight - border);
                    cellPath4.lineTo(viewWidth - border, viewHeight - border);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth / 2, viewHeight / 4 + border);
                    // The centre curves are pulled inward by border: start (450, 228), end (450,
                    // 672), left controls (183, 115) and (116, 540), right controls (717, 115) and
                    // (783, 540); border * 3 / 2 is 4 with integer division.
                    cellPath5.cubicTo(viewWidth / 5 + border, viewHeight / 8 + border, viewWidth / 8 + border * 3 / 2, viewHeight * 3 / 5, viewWidth / 2, viewHeight * 3 / 4 - border);
                    cellPath5.moveTo(viewWidth / 2, viewHeight / 4 + border);
                    cellPath5.cubicTo(viewWidth * 4 / 5 - border, viewHeight / 8 + border, viewWidth * 7 / 8 - border * 3 / 2, viewHeight * 3 / 5, viewWidth / 2, viewHeight * 3 / 4 - border);
                } else if (shapeIndex == 8) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.lineTo(border, viewHeight / 2);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight - border);
                    cellPath2.lineTo(border, viewHeight / 2);
                    cellPath2.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, border);
                    cellPath3.lineTo(viewWidth / 2, border);
                    cellPath3.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, viewHeight - border);
                    cellPath4.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath4.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth / 2, border);
                    cellPath5.lineTo(border, viewHeight / 2);
                    cellPath5.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath5.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath5.close();
                } else if (shapeIndex == 9) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.lineTo(viewWidth / 4, viewHeight / 2);
                    cellPath1.lineTo(border, viewHeight / 2);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight / 2);
                    cellPath2.lineTo(border, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 4, viewHeight / 2);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, border);
                    cellPath3.lineTo(viewWidth / 2, border);
                    cellPath3.lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
                    cellPath3.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth / 2, viewHeight - border);
                    cellPath4.lineTo(viewWidth - border, viewHeight - border);
                    cellPath4.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath4.lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth / 4, viewHeight / 2);
                    cellPath5.lineTo(viewWidth / 2, border);
                    cellPath5.lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
                    cellPath5.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath5.close();
                } else if (shapeIndex == 10) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth - viewWidth / 3, border);
                    cellPath1.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath1.lineTo(border, viewHeight / 2);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight / 2);
                    cellPath2.lineTo(border, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 4, viewHeight / 2);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, border);
                    cellPath3.lineTo(viewWidth - viewWidth / 3, border);
                    cellPath3.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath3.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, viewHeight - border);
                    cellPath4.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
                    cellPath4.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth / 4, viewHeight / 2);
                    cellPath5.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath5.lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
                    cellPath5.close();
                } else if (shapeIndex == 11) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 4, viewHeight / 4);
                    cellPath1.lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
                    cellPath1.lineTo(border, viewHeight - border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth - border, border);
                    cellPath2.lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
                    cellPath2.lineTo(viewWidth / 4, viewHeight / 4);
                    cellPath2.lineTo(border, border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, border);
                    cellPath3.lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
                    cellPath3.lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
                    cellPath3.lineTo(viewWidth - border, viewHeight - border);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, viewHeight - border);
                    cellPath4.lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
                    cellPath4.lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
                    cellPath4.lineTo(border, viewHeight - border);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth / 4, viewHeight / 4);
                    cellPath5.lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
                    cellPath5.lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
                    cellPath5.lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
                    cellPath5.close();
                } else if (shapeIndex == 12) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.lineTo(viewWidth / 2, viewHeight / 4);
                    cellPath1.lineTo(viewWidth / 4, viewHeight / 4);
                    cellPath1.lineTo(viewWidth / 4, viewHeight / 2);
                    cellPath1.lineTo(border, viewHeight / 2);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth - border, border);
                    cellPath2.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath2.lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
                    cellPath2.lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 4);
                    cellPath2.lineTo(viewWidth / 2, border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, viewHeight / 2);
                    cellPath3.lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
                    cellPath3.lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
                    cellPath3.lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
                    cellPath3.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath3.lineTo(viewWidth - border, viewHeight - border);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(border, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
                    cellPath4.lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
                    cellPath4.lineTo(viewWidth / 4, viewHeight / 2);
                    cellPath4.lineTo(border, viewHeight / 2);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth / 4, viewHeight / 4);
                    cellPath5.lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
                    cellPath5.lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
                    cellPath5.lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
                    cellPath5.lineTo(viewWidth / 4, viewHeight / 4);
                    cellPath5.close();
                } else if (shapeIndex == 13) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 3, border);
                    cellPath1.lineTo(viewWidth / 3, viewHeight * 5 / 24);
                    cellPath1.lineTo(border, viewHeight * 5 / 24);
                    cellPath1.lineTo(border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight * 5 / 12);
                    cellPath2.lineTo(viewWidth / 3, viewHeight * 5 / 12);
                    cellPath2.lineTo(viewWidth / 3, viewHeight * 5 / 24);
                    cellPath2.lineTo(border, viewHeight * 5 / 24);
                    cellPath2.lineTo(border, viewHeight * 5 / 12);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(border, viewHeight - viewHeight / 5);
                    cellPath3.lineTo(viewWidth / 2, viewHeight - viewHeight / 5);
                    cellPath3.lineTo(viewWidth / 2, viewHeight * 5 / 12);
                    cellPath3.lineTo(border, viewHeight * 5 / 12);
                    cellPath3.lineTo(border, viewHeight - viewHeight / 5);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, viewHeight - viewHeight / 5);
                    cellPath4.lineTo(viewWidth / 2, viewHeight - viewHeight / 5);
                    cellPath4.lineTo(viewWidth / 2, viewHeight * 5 / 12);
                    cellPath4.lineTo(viewWidth - border, viewHeight * 5 / 12);
                    cellPath4.lineTo(viewWidth - border, viewHeight - viewHeight / 5);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth - border, border);
                    cellPath5.lineTo(viewWidth / 3, border);
                    cellPath5.lineTo(viewWidth / 3, viewHeight * 5 / 12);
                    cellPath5.lineTo(viewWidth - border, viewHeight * 5 / 12);
                    cellPath5.lineTo(viewWidth - border, border);
                    cellPath5.close();
                } else if (shapeIndex == 14) {
                    cellPath1.reset();
                    cellPath1.moveTo(viewWidth - border, border);
                    cellPath1.lineTo(viewWidth - border, viewHeight / 4);
                    cellPath1.lineTo(viewWidth / 2, viewHeight / 4);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.lineTo(viewWidth - border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth / 2, viewHeight / 4);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath2.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath2.lineTo(viewWidth - border, viewHeight / 4);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 4);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(border, viewHeight / 2);
                    cellPath3.lineTo(viewWidth / 3, viewHeight / 2);
                    cellPath3.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath3.lineTo(border, viewHeight - border);
                    cellPath3.lineTo(border, viewHeight / 2);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth / 3, viewHeight / 2);
                    cellPath4.lineTo(viewWidth - viewWidth / 3, viewHeight / 2);
                    cellPath4.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 3, viewHeight / 2);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth - border, viewHeight / 2);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight / 2);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath5.lineTo(viewWidth - border, viewHeight - border);
                    cellPath5.lineTo(viewWidth - border, viewHeight / 2);
                    cellPath5.close();
                } else if (shapeIndex == 15) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.lineTo(viewWidth / 2, viewHeight / 2 + viewHeight / 10);
                    cellPath1.lineTo(border, viewHeight / 2 + viewHeight / 10);
                    cellPath1.lineTo(border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth - border, border);
                    cellPath2.lineTo(viewWidth / 2, border);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 2 + viewHeight / 10);
                    cellPath2.lineTo(viewWidth - border, viewHeight / 2 + viewHeight / 10);
                    cellPath2.lineTo(viewWidth - border, border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(border, viewHeight / 2 + viewHeight / 10);
                    cellPath3.lineTo(viewWidth / 3, viewHeight / 2 + viewHeight / 10);
                    cellPath3.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath3.lineTo(border, viewHeight - border);
                    cellPath3.lineTo(border, viewHeight / 2 + viewHeight / 10);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth / 3, viewHeight / 2 + viewHeight / 10);
                    cellPath4.lineTo(viewWidth - viewWidth / 3, viewHeight / 2 + viewHeight / 10);
                    cellPath4.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 3, viewHeight / 2 + viewHeight / 10);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth - border, viewHeight / 2 + viewHeight / 10);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight / 2 + viewHeight / 10);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath5.lineTo(viewWidth - border, viewHeight - border);
                    cellPath5.lineTo(viewWidth - border, viewHeight / 2 + viewHeight / 10);
                    cellPath5.close();
                } else {
                    cellPath1.reset();
                    cellPath1.moveTo(border, viewHeight / 6);
                    cellPath1.lineTo(viewWidth / 3, viewHeight / 6);
                    cellPath1.lineTo(viewWidth / 3, viewHeight / 3);
                    cellPath1.lineTo(border, viewHeight / 3);
                    cellPath1.lineTo(border, viewHeight / 6);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight - viewHeight / 4);
                    cellPath2.lineTo(viewWidth / 3, viewHeight - viewHeight / 4);
                    cellPath2.lineTo(viewWidth / 3, viewHeight / 3);
                    cellPath2.lineTo(border, viewHeight / 3);
                    cellPath2.lineTo(border, viewHeight - viewHeight / 4);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth / 3, viewHeight / 6);
                    cellPath3.lineTo(viewWidth / 3, viewHeight / 2);
                    cellPath3.lineTo(viewWidth - viewWidth / 3, viewHeight / 2);
                    cellPath3.lineTo(viewWidth - viewWidth / 3, viewHeight / 6);
                    cellPath3.lineTo(viewWidth / 3, viewHeight / 6);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth / 3, viewHeight / 2);
                    cellPath4.lineTo(viewWidth - viewWidth / 3, viewHeight / 2);
                    cellPath4.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 4);
                    cellPath4.lineTo(viewWidth / 3, viewHeight - viewHeight / 4);
                    cellPath4.lineTo(viewWidth / 3, viewHeight / 2);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth - border, viewHeight / 6);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight / 6);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 4);
                    cellPath5.lineTo(viewWidth - border, viewHeight - viewHeight / 4);
                    cellPath5.lineTo(viewWidth - border, viewHeight / 6);
                    cellPath5.close();
                }
                // Five shared field objects in the order whose index 4 the fill rule below checks
                // for layout 7.
                paths.add(cellPath1);
                paths.add(cellPath2);
                paths.add(cellPath3);
                paths.add(cellPath4);
                paths.add(cellPath5);
            }
        } else if (bitmaps.size() == 6) {
            // Top row of three 300-high cells, a left column below it, and two blocks x 300..897
            // at y 300..600 and 600..897.
            if (shapeIndex == 0) {
                paths.add(createRectPath(border, border, viewWidth / 3, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 3, border, viewWidth / 3 * 2, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 3 * 2, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 1) {
                paths.add(createRectPath(border, border, viewWidth / 3, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 3, border, viewWidth / 3 * 2, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3 * 2, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3 * 2, viewWidth / 3 * 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 3, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 2) {
                paths.add(createRectPath(border, border, viewWidth / 3 * 2, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 3, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3, viewWidth / 3 * 2, viewHeight / 3 * 2));
                paths.add(createRectPath(border, viewHeight / 3 * 2, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3 * 2, viewWidth / 3 * 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3 * 2, border, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 3) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 2, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(border, viewHeight / 3 * 2, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 4) {
                paths.add(createRectPath(border, border, viewWidth / 3, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 3, border, viewWidth * 2 / 3, viewHeight / 2));
                paths.add(createRectPath(viewWidth * 2 / 3, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 2, viewWidth * 2 / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth * 2 / 3, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 5) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight / 4));
                paths.add(createRectPath(border, viewHeight / 4, viewWidth / 2, viewHeight / 2));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth / 2, viewHeight / 4 * 3));
                paths.add(createRectPath(border, viewHeight / 4 * 3, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 6) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth / 4, viewHeight - border));
                paths.add(createRectPath(viewWidth / 4, viewHeight / 2, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 2, viewWidth / 4 * 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 4 * 3, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 7) {
                paths.add(createRectPath(border, border, viewWidth / 2, viewHeight / 2));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 4));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 4, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 2, viewWidth - border, viewHeight / 4 * 3));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 4 * 3, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 8) {
                paths.add(createRectPath(border, border, viewWidth / 4, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 4, border, viewWidth / 2, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth / 4 * 3, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 4 * 3, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(border, viewHeight / 2, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex >= 9 && shapeIndex <= 14) {
                // Six cells meeting at the centre: top-left and top-right quadrilaterals, left and
                // right triangles between y 300 and 600, and bottom-left and bottom-right
                // quadrilaterals.
                if (shapeIndex == 9) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(border, viewHeight / 3);
                    cellPath1.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath1.lineTo(viewWidth / 2, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth / 2, border);
                    cellPath2.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath2.lineTo(viewWidth - border, viewHeight / 3);
                    cellPath2.lineTo(viewWidth - border, border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(border, viewHeight / 3);
                    cellPath3.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath3.lineTo(border, viewHeight - viewHeight / 3);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth / 2, viewHeight / 2);
                    cellPath4.lineTo(viewWidth - border, viewHeight - viewHeight / 3);
                    cellPath4.lineTo(viewWidth - border, viewHeight / 3);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(border, viewHeight - viewHeight / 3);
                    cellPath5.lineTo(border, viewHeight - border);
                    cellPath5.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath5.lineTo(viewWidth / 2, viewHeight / 2);
                    cellPath5.close();
                    cellPath6.reset();
                    cellPath6.moveTo(viewWidth / 2, viewHeight / 2);
                    cellPath6.lineTo(viewWidth / 2, viewHeight - border);
                    cellPath6.lineTo(viewWidth - border, viewHeight - border);
                    cellPath6.lineTo(viewWidth - border, viewHeight - viewHeight / 3);
                } else if (shapeIndex == 10) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth - viewWidth / 3, border);
                    cellPath1.lineTo(viewWidth / 2 + viewWidth / 3, viewHeight / 3);
                    cellPath1.lineTo(border, viewHeight / 3);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight / 3);
                    cellPath2.lineTo(border, viewHeight - viewHeight / 3);
                    cellPath2.lineTo(viewWidth / 3 + viewWidth / 4, viewHeight - viewHeight / 3);
                    cellPath2.lineTo(viewWidth / 3, viewHeight / 3);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - viewWidth / 3, border);
                    cellPath3.lineTo(viewWidth / 2 + viewWidth / 3, viewHeight / 3);
                    cellPath3.lineTo(viewWidth - border, viewHeight / 3);
                    cellPath3.lineTo(viewWidth - border, border);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth / 3, viewHeight / 3);
                    cellPath4.lineTo(viewWidth - border, viewHeight / 3);
                    cellPath4.lineTo(viewWidth - border, viewHeight - viewHeight / 3);
                    cellPath4.lineTo(viewWidth / 3 + viewWidth / 4, viewHeight - viewHeight / 3);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(border, viewHeight - viewHeight / 3);
                    cellPath5.lineTo(border, viewHeight - border);
                    cellPath5.lineTo(viewWidth / 2 + viewWidth / 3, viewHeight - border);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
                    cellPath5.close();
                    cellPath6.reset();
                    cellPath6.moveTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
                    cellPath6.lineTo(viewWidth - border, viewHeight - viewHeight / 3);
                    cellPath6.lineTo(viewWidth - border, viewHeight - border);
                    cellPath6.lineTo(viewWidth / 2 + viewWidth / 3, viewHeight - border);
                } else if (shapeIndex == 11) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 3, border);
                    cellPath1.lineTo(viewWidth / 3, viewHeight / 3);
                    cellPath1.lineTo(border, viewHeight / 3);
                    cellPath1.lineTo(border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight / 3);
                    cellPath2.lineTo(border, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath2.lineTo(viewWidth / 3, viewHeight / 3);
                    cellPath2.lineTo(border, viewHeight / 3);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth / 3, border);
                    cellPath3.lineTo(viewWidth / 3, viewHeight / 3);
                    cellPath3.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
                    cellPath3.lineTo(viewWidth - viewWidth / 3, border);
                    cellPath3.lineTo(viewWidth / 3, border);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth - border, border);
                    cellPath4.lineTo(viewWidth - viewWidth / 3, border);
                    cellPath4.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
                    cellPath4.lineTo(viewWidth - border, viewHeight / 3);
                    cellPath4.lineTo(viewWidth - border, border);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth / 3, viewHeight - border);
                    cellPath5.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath5.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath5.close();
                    cellPath6.reset();
                    cellPath6.moveTo(viewWidth - border, viewHeight - border);
                    cellPath6.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath6.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
                    cellPath6.lineTo(viewWidth - border, viewHeight / 3);
                    cellPath6.lineTo(viewWidth - border, viewHeight - border);
                } else if (shapeIndex == 12) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 3, border);
                    cellPath1.lineTo(viewWidth / 3, viewHeight / 3);
                    cellPath1.lineTo(border, viewHeight / 3);
                    cellPath1.lineTo(border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(viewWidth / 3, border);
                    cellPath2.lineTo(viewWidth / 3, viewHeight / 3);
                    cellPath2.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
                    cellPath2.lineTo(viewWidth - viewWidth / 3, border);
                    cellPath2.lineTo(viewWidth / 3, border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth - border, border);
                    cellPath3.lineTo(viewWidth - viewWidth / 3, border);
                    cellPath3.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
                    cellPath3.lineTo(viewWidth - border, viewHeight / 3);
                    cellPath3.lineTo(viewWidth - border, border);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(border, viewHeight - border);
                    cellPath4.lineTo(border, viewHeight - viewHeight / 3);
                    cellPath4.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
                    cellPath4.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath4.lineTo(border, viewHeight - border);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth / 3, viewHeight - border);
                    cellPath5.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath5.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath5.close();
                    cellPath6.reset();
                    cellPath6.moveTo(viewWidth - border, viewHeight - border);
                    cellPath6.lineTo(viewWidth - border, viewHeight - viewHeight / 3);
                    cellPath6.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
                    cellPath6.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath6.lineTo(viewWidth - border, viewHeight - border);
                } else if (shapeIndex == 13) {
                    cellPath1.reset();
                    cellPath1.moveTo(border, border);
                    cellPath1.lineTo(viewWidth / 3, border);
                    cellPath1.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
                    cellPath1.lineTo(border, viewHeight - viewHeight / 3);
                    cellPath1.lineTo(border, border);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight - border);
                    cellPath2.lineTo(border, viewHeight - viewHeight / 3);
                    cellPath2.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
                    cellPath2.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath2.lineTo(border, viewHeight - border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth / 3, border);
                    cellPath3.lineTo(viewWidth / 3, viewHeight / 4);
                    cellPath3.lineTo(viewWidth - viewWidth / 3, viewHeight / 4);
                    cellPath3.lineTo(viewWidth - viewWidth / 3, border);
                    cellPath3.lineTo(viewWidth / 3, border);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth / 3, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 3, viewHeight / 2 + viewHeight / 15);
                    cellPath4.lineTo(viewWidth - viewWidth / 3, viewHeight / 2 + viewHeight / 15);
                    cellPath4.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath4.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth - border, border);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, border);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight / 2 + viewHeight / 8);
                    cellPath5.lineTo(viewWidth - border, viewHeight / 2 + viewHeight / 8);
                    cellPath5.lineTo(viewWidth - border, border);
                    cellPath5.close();
                    cellPath6.reset();
                    cellPath6.moveTo(viewWidth - border, viewHeight - border);
                    cellPath6.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath6.lineTo(viewWidth - viewWidth / 3, viewHeight / 2 + viewHeight / 8);
                    cellPath6.lineTo(viewWidth - border, viewHeight / 2 + viewHeight / 8);
                    cellPath6.lineTo(viewWidth - border, viewHeight - border);
                } else {
                    // height left below the top band, split into halves and thirds
                    int lowerHeight = viewHeight - (viewHeight / 2 - viewHeight / 8);
                    cellPath1.reset();
                    cellPath1.moveTo(border, viewHeight / 2 - viewHeight / 8);
                    // lowerHeight is 900 - (450 - 112) = 562 in a 900-high view, so lowerHalf is
                    // 281 and the left column splits at y 619. The band above y 338 has no cell.
                    int lowerHalf = lowerHeight / 2;
                    cellPath1.lineTo(border, viewHeight - lowerHalf);
                    cellPath1.lineTo(viewWidth / 3, viewHeight - lowerHalf);
                    cellPath1.lineTo(viewWidth / 3, viewHeight / 2 - viewHeight / 8);
                    cellPath1.lineTo(border, viewHeight / 2 - viewHeight / 8);
                    cellPath1.close();
                    cellPath2.reset();
                    cellPath2.moveTo(border, viewHeight - border);
                    cellPath2.lineTo(border, viewHeight - lowerHalf);
                    cellPath2.lineTo(viewWidth / 3, viewHeight - lowerHalf);
                    cellPath2.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath2.lineTo(border, viewHeight - border);
                    cellPath2.close();
                    cellPath3.reset();
                    cellPath3.moveTo(viewWidth / 3, viewHeight / 2 - viewHeight / 8);
                    // lowerThird is 562 / 3 = 187, giving middle-column cells at y 338..525,
                    // 525..713 and 713..897.
                    int lowerThird = lowerHeight / 3;
                    cellPath3.lineTo(viewWidth / 3, viewHeight / 2 - viewHeight / 8 + lowerThird);
                    cellPath3.lineTo(viewWidth - viewWidth / 3, viewHeight / 2 - viewHeight / 8 + lowerThird);
                    cellPath3.lineTo(viewWidth - viewWidth / 3, viewHeight / 2 - viewHeight / 8);
                    cellPath3.lineTo(viewWidth / 3, viewHeight / 2 - viewHeight / 8);
                    cellPath3.close();
                    cellPath4.reset();
                    cellPath4.moveTo(viewWidth / 3, viewHeight / 2 - viewHeight / 8 + lowerThird);
                    cellPath4.lineTo(viewWidth / 3, viewHeight - lowerThird);
                    cellPath4.lineTo(viewWidth - viewWidth / 3, viewHeight - lowerThird);
                    cellPath4.lineTo(viewWidth - viewWidth / 3, viewHeight / 2 - viewHeight / 8 + lowerThird);
                    cellPath4.lineTo(viewWidth / 3, viewHeight / 2 - viewHeight / 8 + lowerThird);
                    cellPath4.close();
                    cellPath5.reset();
                    cellPath5.moveTo(viewWidth / 3, viewHeight - border);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight - lowerThird);
                    cellPath5.lineTo(viewWidth / 3, viewHeight - lowerThird);
                    cellPath5.lineTo(viewWidth / 3, viewHeight - border);
                    cellPath5.close();
                    cellPath6.reset();
                    cellPath6.moveTo(viewWidth - border, viewHeight - border);
                    cellPath6.lineTo(viewWidth - border, viewHeight / 2 - viewHeight / 8);
                    cellPath6.lineTo(viewWidth - viewWidth / 3, viewHeight / 2 - viewHeight / 8);
                    cellPath6.lineTo(viewWidth - viewWidth / 3, viewHeight - border);
                    cellPath6.lineTo(viewWidth - border, viewHeight - border);
                }
                // Closes the cellPath6 contour that every case above left open.
                cellPath6.close();
                paths.add(cellPath1);
                paths.add(cellPath2);
                paths.add(cellPath3);
                paths.add(cellPath4);
                paths.add(cellPath5);
                paths.add(cellPath6);
            }
        } else if (bitmaps.size() == 7) {
            // Top row split at x 300 into a small cell and a wide one, a tall left cell below it,
            // and a two by two block of 300-pixel cells to its right.
            if (shapeIndex == 0) {
                paths.add(createRectPath(border, border, viewWidth / 3, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 3, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3, viewWidth / 3 * 2, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3 * 2, viewWidth / 3 * 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 1) {
                paths.add(createRectPath(border, border, viewWidth / 4, viewHeight - border));
                paths.add(createRectPath(viewWidth / 4, border, viewWidth / 2, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 2, border, viewWidth / 4 * 3, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 4 * 3, border, viewWidth - border, viewHeight / 2));
                paths.add(createRectPath(viewWidth / 4, viewHeight / 2, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 2 + border / 2, viewWidth / 4 * 3 - border / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 4 * 3 + border / 2, viewHeight / 2 + border / 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 2) {
                paths.add(createRectPath(border, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 3, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3, viewWidth / 3 * 2, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(border, viewHeight / 3 * 2, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3 * 2, viewWidth / 3 * 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 3) {
                paths.add(createRectPath(border, border, viewWidth / 3, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 3 + border / 2, border, viewWidth / 3 * 2, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 3 * 2, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 3 * 2, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(border, viewHeight / 3 * 2, viewWidth / 3 * 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 4) {
                paths.add(createRectPath(border, border, viewWidth / 3, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 3, border, viewWidth / 3 * 2, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 3 * 2, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 2, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(border, viewHeight / 3 * 2, viewWidth / 2, viewHeight - border));
                paths.add(createRectPath(viewWidth / 2, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            } else if (shapeIndex == 5) {
                paths.add(createRectPath(border, border, viewWidth / 3 * 2, viewHeight / 3));
                paths.add(createRectPath(viewWidth / 3 * 2, border, viewWidth - border, viewHeight / 3));
                paths.add(createRectPath(border, viewHeight / 3, viewWidth / 3, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3, viewWidth / 3 * 2, viewHeight / 3 * 2));
                paths.add(createRectPath(viewWidth / 3 * 2, viewHeight / 3, viewWidth - border, viewHeight / 3 * 2));
                paths.add(createRectPath(border, viewHeight / 3 * 2, viewWidth / 3, viewHeight - border));
                paths.add(createRectPath(viewWidth / 3, viewHeight / 3 * 2, viewWidth - border, viewHeight - border));
            }
        } else if (bitmaps.size() == 8) {
            // Eight and nine images are laid out by buildEightCellPaths and buildNineCellPaths rather than inline in
            // this method. The stroking loop below still draws whatever paths holds after those
            // calls.
            buildEightCellPaths();
        } else if (bitmaps.size() == 9) {
            buildNineCellPaths();
        }

        // Runs after the layout so the lists match this draw's image count; four images, for
        // example, give five matrices and five regions.
        resetMatrixRegion();
        // Draws in list order, so a later cell's fill and outline cover an earlier one where they
        // overlap.
        for (int index = 0; index < paths.size(); index++) {
            // Same 2dp width initialize sets, recomputed on every pass, so a width a caller put on
            // strokePaint is overwritten here.
            strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, getResources().getDisplayMetrics()));
            boolean fillWhite;
            // The five-cell layout 7 fills its fifth path, the curved centre shape, white. A paths
            // size of 5 arises only from five images.
            if (paths.size() == 5 && shapeIndex == 7) {
                fillWhite = index == 4;
            } else {
                // Otherwise only a three-cell layout with shapeIndex 4 to 13 fills index 2, its
                // centre shape. A paths size of 3 arises only from three images, since every other
                // count adds a different number of cells.
                fillWhite = paths.size() == 3 && shapeIndex >= 4 && shapeIndex <= 13 && index == 2;
            }
            if (fillWhite) {
                // the inner shape gets a white fill under its outline
                Paint paint = new Paint();
                // Colour read from the app's resources each time a cell is filled. The fill is
                // drawn before the stroke so the outline stays visible on top of it.
                paint.setColor(getResources().getColor(R.color.white));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(paths.get(index), paint);
            }
            canvas.drawPath(paths.get(index), strokePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stored for the next onDraw; Android calls this during layout when the size changes,
        // before the view is drawn at that size.
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }
    /**
     * Discards the old lists and builds one new Matrix and Region per bitmap, plus one extra for
     * the first, so three images give four of each and an empty list gives none. It reads the
     * bitmaps field, which onDraw refreshes, so a call before the first draw sees the initial
     * empty list.
     */
    public void resetMatrixRegion(){
        matrices.clear();
        regions.clear();

        for(int i = 0;i<bitmaps.size();i++){
            matrices.add(new Matrix());
            regions.add(new Region());
            if(i == 0){
                matrices.add(new Matrix());
                regions.add(new Region());
            }
        }
    }

    /**
     * Keeps the caller's list object itself; later changes the caller makes to that list are
     * visible through this field.
     */
    public void setImagePaths(ArrayList<String> imagePaths){
        this.imagePaths = imagePaths ;
    }
    /**
     * Appends a regular polygon with num corners on a circle of radius r around (cx, cy), starting
     * at angle 0, the point (cx + r, cy). It does not reset polygon, so callers reset it first.
     * With num 6, r 337 and centre (450, 450) the corners are 60 degrees apart, the second at
     * about (618.5, 741.9), which is below and right of centre because y grows downward.
     */
    public void setPolygon(float cx, float cy, float r, int num, Path polygon){
        // Angle between neighbouring corners in radians: 2 pi / 3 for a triangle, 120 degrees.
        double section = 2.0 * Math.PI / num;
        polygon.moveTo((float)(cx + r * Math.cos(0)), (float)(cy + r * Math.sin(0)));
        for(int i = 1; i < num; i++)
            polygon.lineTo((float)(cx + r * Math.cos(section * i)), (float)(cy + r * Math.sin(section * i)));
        // Closing adds the side from the last corner back to the first, so the moveTo, num - 1
        // lineTo calls and this close give num sides.
        polygon.close();
    }

    // Builds the eight cell paths of the layout selected by shapeIndex.
    public void buildEightCellPaths(){
        // Appends to paths without clearing it and uses whatever border holds, so a call outside
        // onDraw adds to the list's current contents; shapeIndex values above 7 add nothing.
        // Layout 0: two quarter-width columns in the top half, the top-right quarter split at y
        // 225, and the bottom half as two left bands and two right cells.
        if (shapeIndex == 0) {
            paths.add(createRectPath(0 + border, 0 + border, viewWidth * 1 / 4, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth * 1 / 4, 0 + border, viewWidth * 1 / 2, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth * 1 / 2, 0 + border, viewWidth - border, viewHeight * 1 / 4));
            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 4, viewWidth - border, viewHeight * 1 / 2));

            paths.add(createRectPath(0 + border, viewHeight * 1 / 2, viewWidth * 1 / 2, viewHeight * 1 / 4*3));

            paths.add(createRectPath(0 + border, viewHeight * 1 / 4*3, viewWidth * 1 / 2, viewHeight- border));


            // Starts at y 451, viewHeight / 2 + border / 2, one pixel below its neighbour at 450.
            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 2 + border/2, viewWidth * 1 / 4*3, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 4*3, viewHeight * 1 / 2, viewWidth  - border, viewHeight- border));
        } else if (shapeIndex == 1) {
            paths.add(createRectPath(0+ border, 0+ border, viewWidth * 1 / 3, viewHeight * 1 / 3));
            paths.add(createRectPath(viewWidth * 1 / 3, 0+ border, viewWidth * 1 / 3 * 2, viewHeight * 1 / 3));
            paths.add(createRectPath(viewWidth * 1 / 3 * 2, 0+ border, viewWidth- border, viewHeight * 1 / 3));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 3, viewWidth * 1 / 2, viewHeight * 1 / 3*2));

            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 3, viewWidth- border, viewHeight * 1 / 3*2));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 3*2, viewWidth * 1 / 3, viewHeight- border));

            paths.add(createRectPath(viewWidth * 1 / 3, viewHeight * 1 / 3*2, viewWidth * 1 / 3*2 - border/2, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 3*2, 2*(viewHeight / 3), viewWidth- border, viewHeight- border));
        } else if (shapeIndex == 2) {
            paths.add(createRectPath(0+ border, 0+ border, viewWidth * 1 / 3, viewHeight * 1 / 3));
            paths.add(createRectPath(viewWidth * 1 / 3, 0+ border, viewWidth * 1 / 3 * 2, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth * 1 / 3 * 2, 0+ border, viewWidth- border, viewHeight * 1 / 3));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 3, viewWidth * 1 / 3, viewHeight * 1 / 3*2));

            paths.add(createRectPath(viewWidth * 1 / 3, viewHeight * 1 / 2, viewWidth * 1 / 3 * 2,  viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 3 * 2, viewHeight * 1 / 3, viewWidth- border,  viewHeight * 1 / 3*2));

            paths.add(createRectPath(0+ border, viewHeight * 1 / 3*2, viewWidth * 1 / 3, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 3 * 2, viewHeight * 1 / 3*2, viewWidth- border, viewHeight- border));
        }else if (shapeIndex == 3) {
            paths.add(createRectPath(0 + border, 0+ border, viewWidth * 1 / 4, viewHeight * 1 / 3));
            paths.add(createRectPath(viewWidth * 1 / 4, 0+ border, viewWidth * 1 / 2, viewHeight * 1 / 3));
            paths.add(createRectPath(viewWidth * 1 / 2, 0+ border, viewWidth - border, viewHeight * 1 / 3));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 3, viewWidth * 1 / 2, viewHeight * 1 / 3 * 2));
            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 3, viewWidth - border, viewHeight * 1 / 3 * 2));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 3*2, viewWidth * 1 / 2, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 3*2, viewWidth * 1 / 4*3-border/2, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 4*3, viewHeight * 1 / 3*2, viewWidth  - border, viewHeight- border));
        }else if (shapeIndex == 4) {
            paths.add(createRectPath(0+ border, 0+ border, viewWidth * 1 / 4, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth * 1 / 4, 0+ border, viewWidth * 1 / 2, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth * 1 / 2, 0+ border, viewWidth * 1 / 4 * 3, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth * 1 / 4 * 3, 0+ border, viewWidth- border, viewHeight * 1 / 2));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 2, viewWidth * 1 / 4, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 4, viewHeight * 1 / 2, viewWidth * 1 / 2, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 2, viewWidth * 1 / 4 * 3, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 4 * 3, viewHeight * 1 / 2, viewWidth- border, viewHeight- border));
        } else if (shapeIndex == 5) {
            cellPath1.reset();
            cellPath1.moveTo(border, border);
            cellPath1.lineTo(viewWidth / 2, border);
            cellPath1.lineTo(viewWidth / 2, viewHeight / 3);
            cellPath1.lineTo(viewWidth / 3, viewHeight / 3);
            cellPath1.close();
            cellPath2.reset();
            cellPath2.moveTo(border, border);
            cellPath2.lineTo(border, viewHeight / 2);
            cellPath2.lineTo(viewWidth / 3, viewHeight / 2);
            cellPath2.lineTo(viewWidth / 3, viewHeight / 3);

            cellPath2.close();
            cellPath3.reset();
            cellPath3.moveTo(border, viewHeight - border);
            cellPath3.lineTo(viewWidth / 2, viewHeight - border);
            cellPath3.lineTo(viewWidth / 2, viewHeight - viewHeight / 3);
            cellPath3.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
            cellPath3.close();
            cellPath4.reset();
            cellPath4.moveTo(viewWidth / 2, viewHeight-border);
            cellPath4.lineTo(viewWidth - border, viewHeight-border);
            cellPath4.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
            cellPath4.lineTo(viewWidth / 2, viewHeight-viewHeight / 3);
            cellPath4.close();
            cellPath5.reset();
            cellPath5.moveTo(border, viewHeight / 2);
            cellPath5.lineTo(border, viewHeight - border);
            cellPath5.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
            cellPath5.lineTo(viewWidth / 3, viewHeight / 2);
            cellPath5.close();
            cellPath6.reset();
            cellPath6.moveTo(viewWidth - border, viewHeight-border);
            cellPath6.lineTo(viewWidth-viewWidth/3, viewHeight-viewHeight / 3);
            cellPath6.lineTo( viewWidth-viewWidth/3, viewHeight  / 3);
            cellPath6.lineTo(viewWidth-border,  border);
            cellPath6.close();

            cellPath7.reset();
            cellPath7.moveTo(viewWidth-border,  border);
            cellPath7.lineTo(viewWidth / 2,  border);
            cellPath7.lineTo(viewWidth / 2, viewHeight / 3);
            cellPath7.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
            cellPath7.close();

            cellPath8.reset();
            cellPath8.moveTo(viewWidth / 3, viewHeight / 3);
            cellPath8.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
            cellPath8.lineTo(viewWidth - viewWidth / 3, viewHeight - viewHeight / 3);
            cellPath8.lineTo(viewWidth / 3, viewHeight - viewHeight / 3);
            cellPath8.close();

            paths.add(cellPath1);
            paths.add(cellPath2);
            paths.add(cellPath3);
            paths.add(cellPath4);
            paths.add(cellPath5);
            paths.add(cellPath6);
            paths.add(cellPath7);
            paths.add(cellPath8);
        }else if (shapeIndex == 6) {
            cellPath1.reset();
            cellPath1.moveTo(border, border);
            cellPath1.lineTo(viewWidth / 2, border);
            cellPath1.lineTo(viewWidth / 2, viewHeight / 2);
            cellPath1.close();
            cellPath2.reset();
            cellPath2.moveTo(viewWidth / 2, border);
            cellPath2.lineTo(viewWidth / 2, viewHeight / 2);
            cellPath2.lineTo(viewWidth - border, border);
            cellPath2.close();
            cellPath3.reset();
            cellPath3.moveTo(border, border);
            cellPath3.lineTo(viewWidth / 2, viewHeight / 2);
            cellPath3.lineTo(border, viewHeight / 2);
            cellPath3.close();
            cellPath4.reset();
            cellPath4.moveTo(border, viewHeight / 2);
            cellPath4.lineTo(viewWidth / 2, viewHeight / 2);
            cellPath4.lineTo(border, viewHeight-border);
            cellPath4.close();
            cellPath5.reset();
            cellPath5.moveTo(border, viewHeight-border);
            cellPath5.lineTo(viewWidth / 2, viewHeight / 2);
            cellPath5.lineTo(viewWidth / 2, viewHeight-border );
            cellPath5.close();
            cellPath6.reset();
            cellPath6.moveTo(viewWidth / 2, viewHeight - border);
            cellPath6.lineTo(viewWidth / 2, viewHeight / 2);
            cellPath6.lineTo(viewWidth-border, viewHeight-border);
            cellPath6.close();
            cellPath7.reset();
            cellPath7.moveTo(viewWidth-border,  viewHeight-border);
            cellPath7.lineTo(viewWidth / 2,  viewHeight / 2);
            cellPath7.lineTo(viewWidth-border, viewHeight / 2);
            cellPath7.close();
            cellPath8.reset();
            cellPath8.moveTo(viewWidth-border, viewHeight / 2);
            cellPath8.lineTo(viewWidth / 2, viewHeight / 2);
            cellPath8.lineTo(viewWidth-border,  border);
            cellPath8.close();
            paths.add(cellPath1);
            paths.add(cellPath2);
            paths.add(cellPath3);
            paths.add(cellPath4);
            paths.add(cellPath5);
            paths.add(cellPath6);
            paths.add(cellPath7);
            paths.add(cellPath8);
        }
        else if (shapeIndex == 7) {
            cellPath1.reset();
            cellPath1.moveTo(border, border);
            cellPath1.lineTo(viewWidth/3, border);
            cellPath1.lineTo(viewWidth / 3, viewHeight / 3);
            cellPath1.lineTo(border, viewHeight / 3);
            cellPath1.close();
            cellPath2.reset();
            cellPath2.moveTo(border, viewHeight/3);
            cellPath2.lineTo(viewWidth/3, viewHeight / 3);
            cellPath2.lineTo(viewWidth / 2, viewHeight/2);
            cellPath2.lineTo(viewWidth/3, viewHeight-viewHeight / 3);
            cellPath2.lineTo(border, viewHeight-viewHeight / 3);
            cellPath2.close();
            cellPath3.reset();
            cellPath3.moveTo(border,viewHeight-viewHeight / 3);
            cellPath3.lineTo(viewWidth/3,viewHeight-viewHeight / 3);
            cellPath3.lineTo(viewWidth/3, viewHeight-border);
            cellPath3.lineTo( border, viewHeight-border);
            cellPath3.close();
            cellPath4.reset();
            cellPath4.moveTo(viewWidth/3, border);
            cellPath4.lineTo(viewWidth/3, viewHeight / 3);
            cellPath4.lineTo(viewWidth/2, viewHeight / 2);
            cellPath4.lineTo(viewWidth-viewWidth / 3, viewHeight / 3);
            cellPath4.lineTo(viewWidth-viewWidth / 3, border);
            cellPath4.close();
            cellPath5.reset();
            cellPath5.moveTo(viewWidth-viewWidth / 3, border);
            cellPath5.lineTo(viewWidth-border, border);
            cellPath5.lineTo(viewWidth-border, viewHeight/3);
            cellPath5.lineTo(viewWidth-viewWidth / 3,viewHeight / 3);
            cellPath5.close();
            cellPath6.reset();
            cellPath6.moveTo(viewWidth-border, viewHeight/3);
            cellPath6.lineTo(viewWidth-viewWidth / 3, viewHeight / 3);
            cellPath6.lineTo(viewWidth/2,  viewHeight/2);
            cellPath6.lineTo(viewWidth-viewWidth / 3, viewHeight - viewHeight / 3);
            cellPath6.lineTo(viewWidth-border,viewHeight-viewHeight / 3);
            cellPath6.close();
            cellPath7.reset();
            cellPath7.moveTo(viewWidth-viewWidth / 3,viewHeight-viewHeight / 3);
            cellPath7.lineTo(viewWidth-border,viewHeight-viewHeight / 3);
            cellPath7.lineTo(viewWidth-border, viewHeight-border);
            cellPath7.lineTo(viewWidth-viewWidth / 3,  viewHeight-border);
            cellPath7.close();
            cellPath8.reset();
            cellPath8.moveTo(viewWidth-viewWidth / 3,  viewHeight-border);
            cellPath8.lineTo(viewWidth-viewWidth / 3, viewHeight - viewHeight / 3);
            cellPath8.lineTo(viewWidth/2,  viewHeight/2);
            cellPath8.lineTo(viewWidth/3,  viewHeight-viewHeight / 3);
            cellPath8.lineTo(viewWidth/3,  viewHeight-border);
            cellPath8.close();
            paths.add(cellPath1);
            paths.add(cellPath2);
            paths.add(cellPath3);
            paths.add(cellPath4);
            paths.add(cellPath5);
            paths.add(cellPath6);
            paths.add(cellPath7);
            paths.add(cellPath8);
        }
    }

    // Builds the nine cell paths of the layout selected by shapeIndex.
    public void buildNineCellPaths(){
        // Appends to paths as buildEightCellPaths does; values above 5 add nothing. Layout 0: a
        // large centre cell 225..675 on both axes, two half-width cells on each of the top and
        // bottom quarter bands, and two quarter-height cells on each side.
        if (shapeIndex == 0) {
            paths.add(createRectPath(border, border, viewWidth / 2, viewHeight / 4));
            paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 4));
            paths.add(createRectPath(border, viewHeight / 4, viewWidth /4, viewHeight / 2));
            paths.add(createRectPath(border, viewHeight / 2, viewWidth /4,viewHeight / 4*3));

            paths.add(createRectPath(viewWidth / 4, viewHeight / 4, viewWidth / 4 * 3, viewHeight / 4 * 3));

            paths.add(createRectPath( viewWidth / 4*3, viewHeight / 4, viewWidth-border, viewHeight / 2));
            paths.add(createRectPath( viewWidth / 4 *3, viewHeight / 2, viewWidth-border, viewHeight / 4 *3));

            paths.add(createRectPath(border, viewHeight / 4*3, viewWidth /2, viewHeight -border));
            paths.add(createRectPath( viewWidth / 2, viewHeight / 4 *3, viewWidth -border, viewHeight-border));

        } else  if (shapeIndex == 1) {
            paths.add(createRectPath(0 + border, 0+ border, viewWidth  / 3, viewHeight  / 3));
            paths.add(createRectPath(viewWidth  / 3, 0+ border, viewWidth  / 3* 2, viewHeight  / 3));
            paths.add(createRectPath(viewWidth  / 3* 2, 0+ border, viewWidth - border, viewHeight  / 3));
            paths.add(createRectPath(0+ border, viewHeight  / 3, viewWidth  / 3, viewHeight / 3 * 2));
            paths.add(createRectPath(viewWidth  / 3, viewHeight  / 3, viewWidth  / 3* 2, viewHeight / 3 * 2));
            paths.add(createRectPath(viewWidth  / 3* 2, viewHeight  / 3, viewWidth - border, viewHeight / 3 * 2));
            paths.add(createRectPath(0+ border, viewHeight / 3 * 2, viewWidth  / 3, viewHeight- border));
            paths.add(createRectPath(viewWidth  / 3, viewHeight / 3 * 2, viewWidth  / 3* 2, viewHeight- border));
            paths.add(createRectPath(viewWidth  / 3* 2, 2*(viewHeight  / 3), viewWidth- border, viewHeight- border));
        }  else if (shapeIndex == 2) {
            paths.add(createRectPath(0 + border, 0+ border, viewWidth * 1 / 3, viewHeight * 1 / 3));
            paths.add(createRectPath(viewWidth * 1 / 3, 0+ border, viewWidth- border, viewHeight * 1 / 3));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 3, viewWidth  / 4, viewHeight- border));
            paths.add(createRectPath(viewWidth  / 4, viewHeight * 1 / 3, viewWidth * 1 / 2, viewHeight * 1 / 3 * 2));
            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 3, viewWidth  / 4 * 3, viewHeight * 1 / 3 * 2));
            paths.add(createRectPath(viewWidth  / 4 * 3, viewHeight * 1 / 3, viewWidth - border, viewHeight * 1 / 3 * 2));
            paths.add(createRectPath(viewWidth  / 4, viewHeight * 1 / 3 * 2, viewWidth * 1 / 2, viewHeight - border));
            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 3 * 2, viewWidth  / 4 * 3, viewHeight - border));
            paths.add(createRectPath(viewWidth  / 4 * 3, 2*(viewHeight  / 3), viewWidth- border, viewHeight- border));
        }else if (shapeIndex == 3) {
            paths.add(createRectPath(border, border, viewWidth / 2, viewHeight / 4));
            paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 4));
            paths.add(createRectPath(border, viewHeight / 4, viewWidth /2, viewHeight / 2));
            paths.add(createRectPath(viewWidth /2, viewHeight / 4, viewWidth-border, viewHeight / 2));
            paths.add(createRectPath(border, viewHeight / 2, viewWidth  / 2, viewHeight / 4*3));
            paths.add(createRectPath(viewWidth /2,  viewHeight / 2, viewWidth -border, viewHeight / 4*3));
            paths.add(createRectPath(border, viewHeight / 4*3, viewWidth  / 4, viewHeight- border));
            paths.add(createRectPath(viewWidth  / 4, viewHeight / 4*3, viewWidth * 1 / 4*3, viewHeight- border));
            paths.add(createRectPath(viewWidth  / 4*3, 3*(viewHeight  / 4), viewWidth- border, viewHeight- border));
        }else if (shapeIndex == 4) {
            paths.add(createRectPath(0+ border, 0+ border, viewWidth /3, viewHeight  / 4));
            paths.add(createRectPath(viewWidth  / 3, 0+ border, viewWidth / 3 * 2, viewHeight  / 4));
            paths.add(createRectPath(viewWidth  / 3 *2 , 0+ border, viewWidth - border, viewHeight  / 4));
            paths.add(createRectPath(0+ border, viewHeight  / 4, viewWidth  / 3, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth  / 3, viewHeight  / 4, viewWidth  / 3 * 2, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth /3 * 2, viewHeight  / 4, viewWidth- border, viewHeight * 1 / 2));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 2, viewWidth/3 * 2 - border/2, viewHeight - border));
            paths.add(createRectPath(viewWidth /3 * 2, viewHeight * 1 / 2, viewWidth-border,viewHeight  / 4*3));
            paths.add(createRectPath(2*(viewWidth  / 3), 3*(viewHeight  / 4), viewWidth- border, viewHeight- border));
        } else if (shapeIndex == 5) {
            // cellPath1 to cellPath9 must already hold Path objects. They are reset and reused, as
            // in buildEightCellPaths. The layout is three bands cut at the thirds lines, with three cells
            // per band. Their slanted inner sides share exact vertices.
            cellPath1.reset();
            // The top band's dividers lean inward, from (225, 3) on the top edge to (300, 300),
            // and from (675, 3) to (600, 300) on the right.
            cellPath1.moveTo(border, border);
            cellPath1.lineTo(viewWidth / 4, border);
            cellPath1.lineTo(viewWidth / 3, viewHeight / 3);
            cellPath1.lineTo(border, viewHeight / 3);
            cellPath1.close();
            cellPath2.reset();
            cellPath2.moveTo(viewWidth / 4, border);
            cellPath2.lineTo(viewWidth -viewWidth / 4, border);
            cellPath2.lineTo(viewWidth -viewWidth / 3, viewHeight / 3);
            cellPath2.lineTo(viewWidth / 3, viewHeight / 3);
            cellPath2.close();
            cellPath3.reset();
            cellPath3.moveTo(viewWidth -viewWidth / 4, border);
            cellPath3.lineTo(viewWidth -border, border);
            cellPath3.lineTo(viewWidth -border, viewHeight / 3);
            cellPath3.lineTo(viewWidth -viewWidth / 3, viewHeight / 3);
            cellPath3.close();

            // Middle band dividers continue from (300, 300) down to (360, 600) and from (600, 300)
            // down to (540, 600), with viewWidth / 2 - viewWidth / 10 = 360 and viewWidth / 2 +
            // viewWidth / 10 = 540.
            cellPath4.reset();
            cellPath4.moveTo(border, viewHeight / 3);
            cellPath4.lineTo(viewWidth / 3, viewHeight / 3);
            cellPath4.lineTo(viewWidth / 2-viewWidth / 10, viewHeight -viewHeight / 3);
            cellPath4.lineTo(border, viewHeight-viewHeight / 3);
            cellPath4.close();

            cellPath5.reset();
            cellPath5.moveTo(viewWidth / 3, viewHeight / 3);
            cellPath5.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
            cellPath5.lineTo(viewWidth / 2+viewWidth / 10, viewHeight -viewHeight / 3);
            cellPath5.lineTo(viewWidth / 2-viewWidth / 10, viewHeight-viewHeight / 3);
            cellPath5.close();

            cellPath6.reset();
            cellPath6.moveTo(viewWidth - viewWidth / 3, viewHeight / 3);
            cellPath6.lineTo(viewWidth -border, viewHeight / 3);
            cellPath6.lineTo(viewWidth-border, viewHeight-viewHeight / 3);
            cellPath6.lineTo(viewWidth/2+viewWidth / 10, viewHeight-viewHeight / 3);
            cellPath6.close();

            // Bottom band dividers end at (400, 897) and (500, 897), viewWidth / 2 minus and plus
            // viewWidth / 18 = 50, so the middle column narrows from 450 at the top edge to 100 at
            // the bottom.
            cellPath7.reset();
            cellPath7.moveTo(border, viewHeight-viewHeight / 3);
            cellPath7.lineTo(viewWidth/2-viewWidth / 10, viewHeight-viewHeight / 3);
            cellPath7.lineTo(viewWidth/2-viewWidth / 18, viewHeight-border);
            cellPath7.lineTo(border, viewHeight-border);
            cellPath7.close();

            cellPath8.reset();
            cellPath8.moveTo(viewWidth/2-viewWidth / 18, viewHeight-border);
            cellPath8.lineTo(viewWidth/2-viewWidth / 10, viewHeight-viewHeight / 3);
            cellPath8.lineTo(viewWidth/2+viewWidth / 10, viewHeight-viewHeight / 3);
            cellPath8.lineTo(viewWidth/2+viewWidth / 18, viewHeight-border);
            cellPath8.close();

            cellPath9.reset();
            cellPath9.moveTo(viewWidth/2+viewWidth / 10, viewHeight-viewHeight / 3);
            cellPath9.lineTo(viewWidth-border, viewHeight-viewHeight / 3);
            cellPath9.lineTo(viewWidth-border, viewHeight-border);
            cellPath9.lineTo(viewWidth/2+viewWidth / 18, viewHeight-border);
            cellPath9.close();
            // All nine shared field objects go into paths in row order, left to right, top row
            // first.
            paths.add(cellPath1);
            paths.add(cellPath2);
            paths.add(cellPath3);
            paths.add(cellPath4);
            paths.add(cellPath5);
            paths.add(cellPath6);
            paths.add(cellPath7);
            paths.add(cellPath8);
            paths.add(cellPath9);
        }
    }
}
