/*
 * Draws an editable photo collage: the view is cut into two to five shaped slots, and each slot is
 * painted by a Paint whose BitmapShader holds one photo and whose local matrix places it.
 * initState builds the paths, regions, paints and matrices, and setPaintShaders loads
 * AppLists.bitmaps into the slot paints. onDraw reads settings from CollageEditActivity.instance,
 * reapplies each slot's stored matrix and calls the draw*Grid method chosen by gridType and
 * shapeStyle. That method rebuilds the slot paths and hit regions, fits the photos on the first
 * draw and lays a border layer on top. Touches pan, pinch and rotate the photo under the first
 * finger; a long press arms a swap, and a double tap asks for a new photo.
 */
package com.miverio.photogridmixer.cusimgvws;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Path.FillType;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;

import com.miverio.photogridmixer.R;
import com.miverio.photogridmixer.activite.CollageEditActivity;
import com.miverio.photogridmixer.util.AppLists;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Slot indices are shared by every member. 0 is the centre slot (centerPaint, regionMatrix1,
 * centerRegion, bitmapMap key 0, photo0), 1 is the first slot (firstPaint, regionMatrix2,
 * firstRegion), and so on up to 4 for the fourth. gridType holds the slot count, 2 to 5. Every
 * lookup by position tests the regions centre first, so where the centre overlaps another slot,
 * the centre wins.
 */
public class ShapeGrids extends View {

	/**
	 * General setup
	 */

	int gridType;
	/**
	 * Gives 100 ms of haptic feedback when a long press arms a swap.
	 */
	Vibrator vibrator;
	Context context;
	/**
	 * set to true when collage is swapping elements (pending user drags to a target
	 * then release)
	 */
	boolean swapping = false;
	/**
	 * Set by swapPaint together with swapping, and cleared again by a double tap.
	 */
	boolean swapReady = false;
	/**
	 * Position of the latest ACTION_DOWN. After every touch event, the slot containing this point
	 * receives workMatrix. A pan or pinch therefore keeps changing the slot where the gesture
	 * began, even after the finger leaves it. A double tap also uses this point to pick the slot
	 * to refit.
	 */
	float downX, downY;
	/**
	 * These start as the display size in initState and are replaced by the real view size in
	 * onSizeChanged. Every path is computed from them with integer division, so w/3 of 1000 is
	 * 333.
	 */
	private int viewWidth, viewHeight;
	/**
	 * Receives each touch event at the end of onTouchEvent and turns the stream into the
	 * double-tap and long-press callbacks of gestureListener.
	 */
	GestureDetector gestureDetector;
	/**
	 * set to true when touch/gesture are passed to onTouchEvent method.
	 */
	public boolean touchEnabled = true;
	/**
	 * Offscreen ARGB_8888 layer the size of the view, created in onSizeChanged. drawBorder paints
	 * the frame into it, and each draw*Grid method blits it over the photos, so it has to exist
	 * before the first onDraw.
	 */
	Bitmap collageBitmap;
	/**
	 * Canvas that draws into collageBitmap; it is replaced along with the bitmap whenever the size
	 * changes.
	 */
	Canvas collageCanvas;
	/**
	 * Fills the frame around and between the slots. onDraw sets its colour or pattern each frame,
	 * and drawBorder switches it to FILL style with the current corner effect.
	 */
	public Paint borderPaint;
	/**
	 * Inset in pixels between a slot's outer and inner path. onDraw overwrites it every frame with
	 * the activity's border width plus 6, so the 10 here lasts only until the first draw.
	 */
	int borderWidth = 10;
	/**
	 * Layout variant within a slot count; copied from CollageEditActivity.instance.galleryPosition
	 * on every onDraw.
	 */
	int shapeStyle;
	/**
	 * Pattern shader for the border, or null for a plain colour. It is rebuilt in onDraw and
	 * handed to borderPaint in the array form of drawBorder.
	 */
	Shader shader = null;
	float cornerRadius = 5;
	/**
	 * Rounds the corners of borderPaint, fillPaint and the slot paints. onDraw replaces it every
	 * frame with an effect built from the activity's cornerRadius.
	 */
	CornerPathEffect cornerEffect = new CornerPathEffect(cornerRadius);
	ArrayList<Region> regions = new ArrayList<Region>();
	/**
	 * Draws the ghost of the photo being swapped; an alpha of 150 out of 255 keeps it see-through.
	 */
	public Paint overlayPaint;
	/**
	 * Places the ghost under the finger; it is rebuilt from scratch on every frame while swapping.
	 */
	public Matrix overlayMatrix = new Matrix();
	/**
	 * Latest touch position from any action; the swap ghost is centred on it.
	 */
	float touchX, touchY;

	/**
	 * Drag/pinch operation setup
	 */
	PointF pinchCenter = new PointF(), dragStart = new PointF();
	/**
	 * Finger spacing when the second finger went down. During a pinch, the scale is the current
	 * spacing divided by this, so 200 px growing to 300 px zooms by 1.5.
	 */
	float pinchStartDistance = 1.0f;
	/**
	 * Non-null from ACTION_POINTER_DOWN until ACTION_POINTER_UP; while it is set, ACTION_MOVE
	 * rotates as well as scales.
	 */
	float[] pinchPoints = null;
	/**
	 * Angle in degrees of the line between the two fingers, taken at pinch start and at the latest
	 * move. Their difference is the rotation applied.
	 */
	float startAngle = 0f, currentAngle = 0f;
	/**
	 * Current gesture. It becomes modeDrag after ACTION_DOWN, modePinch after a second finger
	 * lands more than 10 px from the first, and modeNone after a finger lifts.
	 */
	int touchMode, modeNone = 0, modeDrag = 1, modePinch = 2;

	/**
	 * The transform matrix for each shape when displaying photos. This allows persistence
	 * when
	 * moving/zooming images.
	 */
	public Matrix workMatrix = new Matrix(), savedMatrix = new Matrix();
	/**
	 * Persistent shader placement per slot: regionMatrix1 for the centre, regionMatrix2 for the
	 * first slot, and so on to regionMatrix5. fitShaderToBounds fills them on the first draw,
	 * onTouchEvent overwrites the touched slot's matrix, and onDraw copies them into the slot
	 * shaders every frame.
	 */
	Matrix regionMatrix1, regionMatrix2, regionMatrix3, regionMatrix4, regionMatrix5;

	/**
	 * Regions for defining touch areas for movements. One for each supported shape
	 */
	Region centerRegion, firstRegion, secondRegion, thirdRegion, fourthRegion;

	/**
	 * The bounds for each shape. Used for setting up the transform matrix before drawing
	 * the shape.
	 */

	RectF centerBounds, firstBounds, secondBounds, thirdBounds, fourthBounds, shapeBounds;
	/**
	 * Scratch matrix. onSizeChanged posts a translation into it, and drawHalfGrid and
	 * drawCrossGrid reset it to a 180-degree turn about the view centre to mirror the top slot
	 * into the bottom one.
	 */
	Matrix rotateMatrix;

	/**
	 * The paint colors for each shape. This is used to draw shapes with default paint
	 * colors if the
	 * corresponding bitmap cannot be loaded.
	 */

	public Paint centerPaint, firstPaint, secondPaint, thirdPaint, fourthPaint,
			fillPaint, whitePaint, debugPaint;

	/**
	 * Path for each shape's frame (slightly larger). This is used to draw the border and
	 * for defining
	 * touch area.
	 */
	Path path0, path1, path2, path3, path4;
	/**
	 * Path for each shape. This is used to draw the bitmap
	 */
	Path innerPath0, innerPath1, innerPath2, innerPath3, innerPath4;

	/**
	 * Decode options with inSampleSize 2, which make BitmapFactory return half the width and half
	 * the height of the source.
	 */
	BitmapFactory.Options decodeOptions;
	/**
	 * Photos from AppLists.bitmaps, assigned in setPaintShaders. photoN belongs to slot N, and a
	 * double tap fits it to that slot's bounds.
	 */
	Bitmap photo1, photo2, photo3, photo4, photo0;
	/**
	 * Maps a slot index to the bitmap currently shown there. fitShaderToBounds reads its sizes,
	 * the swap ghost draws from it, and swapShaders exchanges two of its entries, so it has to
	 * follow every shader move.
	 */
	public HashMap<Integer, Bitmap> bitmapMap = new HashMap<Integer, Bitmap>();
	/**
	 * Snapshot of AppLists.bitmaps taken by setPaintShaders; its size decides how many slot paints
	 * get a shader.
	 */
	ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
	/**
	 * Bounds of the slot region hit by the latest ACTION_DOWN; two-finger rotation pivots about
	 * its centre.
	 */
	Rect tempRect;

	/**
	 * swap/drag handling setup
	 **/
	private int swapIndex, dragIndex;
	/**
	 * Slot of the long-pressed source photo. Together with dropIndex, it tells swapShaders which
	 * AppLists entries to exchange.
	 */
	private int swapSlot;
	/**
	 * Slot under the finger when the swap completes; set by selectPaintAt together with dragIndex.
	 */
	private int dropIndex;
	/**
	 * Paint of the long-pressed slot, whose shader will move to the drop slot.
	 */
	private Paint swapSource = null;
	/**
	 * Paint of the slot last hit by selectPaintAt. It keeps its earlier value when the finger
	 * lands outside every region. It stays null until the first hit, and while it is null
	 * swapShaders returns at once.
	 */
	private Paint selectedPaint = null;
	/**
	 * Bounding box of the inner path of the slot under the finger; drawn as an outline while
	 * highlighting.
	 */
	public Rect highlightRect = null;
	/**
	 * Stroke paint, 5 px wide, for the highlight box.
	 */
	Paint highlightPaint = null;
	/**
	 * True between ACTION_DOWN and ACTION_UP; also cleared when touch is disabled.
	 */
	boolean highlighting = false;

	/**
	 * galleryPosition becomes shapeStyle and gridStyle becomes gridType. onDraw re-reads both from
	 * the activity, so these first values matter only until the first draw.
	 */
	public ShapeGrids(Context context, int galleryPosition, int gridStyle) {
		super(context);
		this.context = context;
		gridType = gridStyle;
		shapeStyle = galleryPosition;
		AppLists.layoutMode = 1;
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Fresh containers for this instance; setPaintShaders fills them.
		bitmapMap = new HashMap<Integer, Bitmap>();
		bitmapList = new ArrayList<Bitmap>();

		// initState needs the context and resources, so it runs after super(context). It also
		// loads the photos through setPaintShaders, which makes a filled AppLists.bitmaps a
		// precondition of construction.
		initState();

	}

	/**
	 * Two-slot layout. Slot 1 fills the whole view inside a frame of borderWidth, and slot 0 is a
	 * seven-sided polygon laid over it, centred in the view with a radius of 3/8 of the width. For
	 * a 1080 px width, the outer polygon radius is 405 and the inner one is 405 minus borderWidth.
	 * Hit regions come from the inner paths here, unlike the four- and five-slot layouts, which
	 * use the outer ones.
	 */
	private void drawSevenSideGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path4.reset();

		// setPolygon puts its first vertex straight right of the centre; the 180-degree turn about
		// the centre moves it to the left side.
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8, 7, path4);
		Matrix polyMatrix4 = new Matrix();
		polyMatrix4.setRotate(-180, viewWidth / 2, viewHeight / 2);
		path4.transform(polyMatrix4);

		innerPath4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8 - borderWidth, 7,
				innerPath4);
		innerPath4.transform(polyMatrix4);

		// Region.set to the path's integer bounds, followed by setPath with that same region as
		// the clip, turns the region into the pixel area of the path. The casts truncate the float
		// bounds toward zero.
		innerPath0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(innerPath0, firstRegion);

		innerPath4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(innerPath4, centerRegion);

		regions.add(firstRegion);
		regions.add(centerRegion);

		// Fitting runs once per needsSetup cycle. Clearing the flag keeps later draws from undoing
		// the pan and zoom the user has stored in regionMatrix1 and regionMatrix2. bitmapMap must
		// already hold keys 0 and 1, because fitShaderToBounds reads the bitmap's size.
		if (needsSetup) {
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		// The full-frame photo goes down first, so the centre shape can cover it.
		canvas.drawPath(innerPath0, firstPaint);

		// A copy of borderPaint with no corner effect fills the whole outer polygon. This leaves a
		// band of borderWidth in the border colour or pattern around the centre photo drawn next.
		Paint newFillPaint = new Paint(borderPaint);
		newFillPaint.setPathEffect(null);
		canvas.drawPath(path4, newFillPaint);

		// White underneath the centre photo covers the first photo inside the polygon, so any
		// transparent pixels in the centre photo show white.
		canvas.drawPath(innerPath4, whitePaint);

		canvas.drawPath(innerPath4, centerPaint);

		// drawBorder() handles only path0/innerPath0 and path4/innerPath4, so this two-slot layout
		// uses it instead of the array form.
		drawBorder();
		// The border layer goes on top of the photos, so the photos show through only the inner
		// areas cleared in it.
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Same two-slot scheme as drawSevenSideGrid, with a triangle of radius 3/8 of the width as the
	 * centre slot. The -90-degree turn moves the first vertex from the right of the centre to the
	 * top, so the triangle points up.
	 */
	private void drawTriangleGrid(Canvas canvas) {
		// Triangle
		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path4.reset();

		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8, 3, path4);
		Matrix polyMatrix4 = new Matrix();
		polyMatrix4.setRotate(-90, viewWidth / 2, viewHeight / 2);
		path4.transform(polyMatrix4);

		innerPath4.reset();
		// The inner radius shrinks by twice the border because a regular polygon's edge lies at
		// the radius times cos(pi/n) from the centre. For a triangle, cos 60 degrees is 0.5, so
		// cutting the radius by 2*borderWidth moves each edge in by borderWidth.
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8 - 2 * borderWidth, 3,
				innerPath4);
		innerPath4.transform(polyMatrix4);

		innerPath0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(innerPath0, firstRegion);

		innerPath4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(innerPath4, centerRegion);

		regions.add(firstRegion);
		regions.add(centerRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		canvas.drawPath(innerPath0, firstPaint);

		Paint newFillPaint = new Paint(borderPaint);
		newFillPaint.setPathEffect(null);
		canvas.drawPath(path4, newFillPaint);
		canvas.drawPath(innerPath4, whitePaint);
		canvas.drawPath(innerPath4, centerPaint);

		drawBorder();
		canvas.drawBitmap(collageBitmap, 0, 0, null);
	}

	/**
	 * Creates every path, region, bounds rectangle, matrix and paint that the draw and touch code
	 * reuse, so those methods can reset and refill them each frame instead of allocating. Order
	 * matters here: the slot paints exist before setPaintShaders gives them shaders.
	 */
	private void initState() {
		tempRect = new Rect();
		gestureDetector = new GestureDetector(gestureListener);
		// The display size stands in for the view size until onSizeChanged reports the real one.
		viewWidth = getResources().getDisplayMetrics().widthPixels;
		viewHeight = getResources().getDisplayMetrics().heightPixels;

		highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setStrokeWidth(5f);
		highlightPaint.setColor(getResources().getColor(R.color.appclrclk));

		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inSampleSize = 2;

		centerBounds = new RectF();
		firstBounds = new RectF();
		secondBounds = new RectF();
		thirdBounds = new RectF();
		fourthBounds = new RectF();
		shapeBounds = new RectF();

		centerRegion = new Region();
		firstRegion = new Region();
		secondRegion = new Region();
		thirdRegion = new Region();
		fourthRegion = new Region();

		rotateMatrix = new Matrix();
		regionMatrix1 = new Matrix();
		regionMatrix2 = new Matrix();
		regionMatrix3 = new Matrix();
		regionMatrix4 = new Matrix();
		regionMatrix5 = new Matrix();

		// All slot paints start with the same opaque fallback colour, which is what a slot shows
		// if setPaintShaders never gives its paint a shader.
		centerPaint = new Paint();
		centerPaint.setAntiAlias(true);
		centerPaint.setColor(Color.argb(255, 240, 248, 255));
		firstPaint = new Paint();
		firstPaint.setAntiAlias(true);
		firstPaint.setColor(Color.argb(255, 240, 248, 255));
		secondPaint = new Paint();
		secondPaint.setAntiAlias(true);
		secondPaint.setColor(Color.argb(255, 240, 248, 255));
		thirdPaint = new Paint();
		thirdPaint.setAntiAlias(true);
		thirdPaint.setColor(Color.argb(255, 240, 248, 255));
		fourthPaint = new Paint();
		fourthPaint.setAntiAlias(true);
		fourthPaint.setColor(Color.argb(255, 240, 248, 255));

		path0 = new Path();
		path1 = new Path();
		path2 = new Path();
		path3 = new Path();
		path4 = new Path();

		innerPath0 = new Path();
		innerPath1 = new Path();
		innerPath2 = new Path();
		innerPath3 = new Path();
		innerPath4 = new Path();

		// Loads AppLists.bitmaps into the slot paints now, before any draw.
		setPaintShaders();

		vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
		overlayPaint = new Paint();
		overlayPaint.setAlpha(150);

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(getResources().getColor(R.color.appclrclk));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(3f);
		borderPaint.setStrokeJoin(Paint.Join.ROUND);

		// getHeight() is 0 until layout. The shader set here is replaced further down in this
		// method by the shader field, which is still null, so the border starts without a shader.
		borderPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.BLACK,
				getResources().getColor(R.color.appclrclk), Shader.TileMode.MIRROR));
		borderPaint.setPathEffect(cornerEffect);

		// whitePaint and fillPaint are both opaque white fills; onDraw also gives fillPaint the
		// corner effect, but not whitePaint.
		whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		whitePaint.setStyle(Paint.Style.FILL);
		whitePaint.setColor(Color.WHITE);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);

		borderPaint.setShader(shader);

		debugPaint = new Paint();
		debugPaint.setAntiAlias(true);
		debugPaint.setColor(Color.BLUE);
		debugPaint.setStyle(Paint.Style.STROKE);
		debugPaint.setStrokeWidth(3f);

	}

	// star outline inside a box of the given size, alternating between half and
	// quarter radius
	private void addStarPath(float outerRadius, int numPts, Path path) {

		// The star is centred at (outerRadius/2, outerRadius/2), so it sits in a box outerRadius
		// on a side with its top-left corner at the origin. The points alternate between radius
		// outerRadius/2 and outerRadius/4, with the inner ones turned half a step. For numPts 6
		// the step is 60 degrees, which puts tips at 0, 60 and so on, and notches at 30, 90 and so
		// on.
		float innerRadius = outerRadius / 2f;
		float quarterRadius = innerRadius / 2f;
		float increment = (float) Math.toRadians(360.0f / numPts);
		float midAngle = increment / 2f;
		path.setFillType(FillType.EVEN_ODD);
		// Starts on the first tip, (outerRadius, outerRadius/2), which is also the first point the
		// loop adds.
		path.moveTo(outerRadius, innerRadius);
		// Each step adds a tip and then a notch, and the loop runs while the angle is at most
		// 2*pi. Whether one more pair at 2*pi, repeating the first tip, gets added depends on how
		// the float steps sum up.
		for (double d = 0; d <= (float) (Math.PI * 2); d += increment) {
			path.lineTo((float) (innerRadius + innerRadius * Math.cos(d)),
					(float) (innerRadius + innerRadius * Math.sin(d)));
			path.lineTo(
					(float) (innerRadius + quarterRadius * Math.cos(d + midAngle)),
					(float) (innerRadius + quarterRadius * Math.sin(d + midAngle)));
		}
	}

	/**
	 * Five-slot layout. Four corner pieces have inner edges made of quadratic curves that meet at
	 * the view centre. A centre slot is made of two cubic curves running from (w/2, h/4) to (w/2,
	 * 3h/4), one bulging left and one right. Neighbouring pieces share curve endpoints and control
	 * points, so their outer paths meet edge to edge with no gap. The hit regions come from the
	 * outer paths, and the centre is drawn and framed last, so it sits over the corners.
	 */
	private void drawHeartGrid(Canvas canvas) {

		/**
		 * Create paths/regions to be used in drawing/defining regions
		 */

		path0.reset();
		path0.moveTo(viewWidth / 2, 0);
		path0.quadTo(5 * viewWidth / 8, viewHeight / 4, viewWidth / 2, viewHeight / 2);
		path0.quadTo(viewWidth / 4, 3 * viewHeight / 8, 0, viewHeight / 2);
		path0.lineTo(0, 0);
		path0.lineTo(viewWidth / 2, 0);
		path0.close();

		// Inner edges move in by borderWidth along the view's edges and by borderWidth/2 along
		// edges shared with a neighbour. Two neighbours together therefore leave one full border
		// width; with borderWidth 16, that is 8 px on each side of a shared curve. The curve
		// control points do not move.
		innerPath0.reset();
		innerPath0.moveTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
		innerPath0.quadTo(5 * viewWidth / 8, viewHeight / 4, viewWidth / 2 - borderWidth
				/ 2, viewHeight / 2 - borderWidth / 2);
		innerPath0.quadTo(viewWidth / 4, 3 * viewHeight / 8,
				0 + borderWidth, viewHeight / 2 - borderWidth / 2);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
		innerPath0.close();

		// Top-right piece; its left edge is the same curve as path0's right edge, traced in
		// reverse.
		path1.reset();
		path1.moveTo(viewWidth, viewHeight / 2);
		path1.quadTo(3 * viewWidth / 4, 5 * viewHeight / 8, viewWidth / 2, viewHeight / 2);
		path1.quadTo(5 * viewWidth / 8, viewHeight / 4, viewWidth / 2, 0);
		path1.lineTo(viewWidth, 0);
		path1.lineTo(viewWidth, viewHeight / 2);
		path1.close();

		innerPath1.reset();
		innerPath1.moveTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2);
		innerPath1.quadTo(3 * viewWidth / 4, 5 * viewHeight / 8, viewWidth / 2 + borderWidth
				/ 2, viewHeight / 2 - borderWidth / 2);
		innerPath1.quadTo(5 * viewWidth / 8, viewHeight / 4, viewWidth / 2 + borderWidth
				/ 2, 0 + borderWidth);
		innerPath1.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath1.lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2);
		innerPath1.close();

		// Bottom-left piece. Its top edge is the curve through (w/4, 3h/8) that path0 also uses,
		// and its right edge is the lower centre curve through (3w/8, 3h/4).
		path2.reset();
		path2.moveTo(0, viewHeight / 2);
		path2.quadTo(viewWidth / 4, 3 * viewHeight / 8, viewWidth / 2, viewHeight / 2);
		path2.quadTo(3 * viewWidth / 8, 3 * viewHeight / 4, viewWidth / 2, viewHeight);
		path2.lineTo(0, viewHeight);
		path2.lineTo(0, viewHeight / 2);
		path2.close();

		innerPath2.reset();
		innerPath2.moveTo(0 + borderWidth, viewHeight / 2 + borderWidth / 2);
		innerPath2.quadTo(viewWidth / 4, 3 * viewHeight / 8, viewWidth / 2 - borderWidth
				/ 2, viewHeight / 2 + borderWidth / 2);
		innerPath2.quadTo(3 * viewWidth / 8, 3 * viewHeight / 4, viewWidth / 2 - borderWidth
				/ 2, viewHeight - borderWidth);
		innerPath2.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath2.lineTo(0 + borderWidth, viewHeight / 2 + borderWidth);
		innerPath2.close();

		// Bottom-right piece; it shares the curve through (3w/4, 5h/8) with path1 and the lower
		// centre curve with path2.
		path3.reset();
		path3.moveTo(viewWidth, viewHeight / 2);
		path3.quadTo(3 * viewWidth / 4, 5 * viewHeight / 8, viewWidth / 2, viewHeight / 2);
		path3.quadTo(3 * viewWidth / 8, 3 * viewHeight / 4, viewWidth / 2, viewHeight);
		path3.lineTo(viewWidth, viewHeight);
		path3.lineTo(viewWidth, viewHeight / 2);
		path3.close();

		innerPath3.reset();
		innerPath3.moveTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2);
		innerPath3.quadTo(3 * viewWidth / 4, 5 * viewHeight / 8, viewWidth / 2 + borderWidth
				/ 2, viewHeight / 2 + borderWidth / 2);
		innerPath3.quadTo(3 * viewWidth / 8, 3 * viewHeight / 4, viewWidth / 2 + borderWidth
				/ 2, viewHeight - borderWidth);
		innerPath3.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath3.lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2);
		innerPath3.close();

		// Two open cubic curves with a moveTo between them. When filled, each is closed by the
		// straight line from (w/2, 3h/4) back to (w/2, h/4), so the two halves meet on the
		// vertical centre line.
		path4.reset();
		path4.moveTo(viewWidth / 2, viewHeight / 4);
		path4.cubicTo(viewWidth / 5, viewHeight / 8, viewWidth / 8, 3 * viewHeight / 5,
				viewWidth / 2, 3 * viewHeight / 4);
		path4.moveTo(viewWidth / 2, viewHeight / 4);
		path4.cubicTo(4 * viewWidth / 5, viewHeight / 8, 7 * viewWidth / 8,
				3 * viewHeight / 5, viewWidth / 2, 3 * viewHeight / 4);

		// The inner centre shape keeps the same form. Its endpoints sit borderWidth inside the
		// outer ones, and its control points shift by borderWidth or 3*borderWidth/2.
		innerPath4.reset();
		innerPath4.moveTo(viewWidth / 2, viewHeight / 4 + borderWidth);
		innerPath4.cubicTo(viewWidth / 5 + borderWidth, viewHeight / 8 + borderWidth,
				viewWidth / 8 + 3 * borderWidth / 2, 3 * viewHeight / 5, viewWidth / 2,
				3 * viewHeight / 4 - borderWidth);
		innerPath4.moveTo(viewWidth / 2, viewHeight / 4 + borderWidth);
		innerPath4.cubicTo(4 * viewWidth / 5 - borderWidth, viewHeight / 8 + borderWidth,
				7 * viewWidth / 8 - 3 * borderWidth / 2, 3 * viewHeight / 5,
				viewWidth / 2, 3 * viewHeight / 4 - borderWidth);

		// drawBorder pairs outerPaths[i] with innerPaths[i], so the two arrays must list the slots
		// in the same order.
		Path[] outerPaths = { path0, path1, path2, path3, path4 };
		Path[] innerPaths = { innerPath0, innerPath1, innerPath2, innerPath3, innerPath4 };

		/** set bounds and define click regions for each shape */
		path0.computeBounds(firstBounds, true);
		// The region comes from the outer path, so the hit area includes the border band around
		// the photo; the float bounds are truncated to whole pixels first.
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path2.computeBounds(thirdBounds, true);
		thirdRegion.set((int) thirdBounds.left, (int) thirdBounds.top,
				(int) thirdBounds.right, (int) thirdBounds.bottom);
		thirdRegion.setPath(path2, thirdRegion);

		path3.computeBounds(fourthBounds, true);
		fourthRegion.set((int) fourthBounds.left, (int) fourthBounds.top,
				(int) fourthBounds.right, (int) fourthBounds.bottom);
		fourthRegion.setPath(path3, fourthRegion);

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(thirdRegion);
		regions.add(fourthRegion);
		regions.add(centerRegion);

		/**
		 * fit each photo to its shape only on the first draw
		 */
		if (needsSetup) {
			// Slots are fitted from the last to the first, each by the photo its paint shows:
			// bitmapMap key 0 is the center slot and key 1 the first, as in setPaintShaders.
			fitShaderToBounds(regionMatrix5, fourthBounds, bitmapMap.get(4), fourthPaint);
			fitShaderToBounds(regionMatrix4, thirdBounds, bitmapMap.get(3), thirdPaint);
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		// draws bitmap on each region after transformation
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(innerPath2, thirdPaint);
		canvas.drawPath(innerPath3, fourthPaint);
		// Opaque white over the whole centre outline covers the corner photos where the centre
		// sits. Once the border layer goes on top, only the centre photo or white shows there.
		canvas.drawPath(path4, fillPaint);
		canvas.drawPath(innerPath4, centerPaint);
		// The centre pair comes last, so its frame is drawn over any corner holes it overlaps, and
		// only its own inner area is cleared there.
		drawBorder(outerPaths, innerPaths);
		canvas.drawBitmap(collageBitmap, 0, 0, null);
	}

	/**
	 * Places the bitmap so it starts at the area's top-left corner and is scaled about that
	 * corner. The scale is taken from the width and height ratios, so the photo covers the area in
	 * both directions but is not centred in it. The matrix passed in is the slot's stored
	 * regionMatrix, so the result persists. forPaint must already have a shader, and bitmap must
	 * not be null.
	 */
	private void fitShaderToBounds(Matrix matrix, RectF area, Bitmap bitmap, Paint forPaint) {
		matrix.setTranslate(area.left, area.top);
		float scaleX = area.width() / bitmap.getWidth();
		float scaleY = area.height() / bitmap.getHeight();
		// The larger ratio wins, and 0.1 is added when the height ratio wins. An area of 540x960
		// with a 1000x1000 bitmap gives ratios 0.54 and 0.96, so the scale is 1.06. An area of
		// 1080x500 gives 1.08 and 0.5, so the scale is 1.08.
		float scale = scaleX > scaleY ? scaleX : scaleY + 0.1f;
		matrix.postScale(scale, scale, area.left, area.top);
		if (forPaint != null) {
			// setLocalMatrix affects only this shader; onDraw copies the same stored matrix into
			// the slot's shader every frame anyway.
			forPaint.getShader().setLocalMatrix(matrix);
		}
	}

	/**
	 * Completes a swap. The two paints trade shaders, each shader carrying its own local matrix
	 * along, and the photo order in AppLists and bitmapMap is exchanged the same way. On the next
	 * frame, onDraw overwrites each shader's matrix with the stored regionMatrix of the slot it
	 * now sits in, so the moved photo takes on the framing of its new slot. Nothing changes when
	 * either paint or either shader is missing.
	 */
	private void swapShaders(Paint sendPaint, Paint receivePaint) {
		if (sendPaint == null || receivePaint == null
				|| sendPaint.getShader() == null
				|| receivePaint.getShader() == null)
			return;
		BitmapShader shader1 = (BitmapShader) sendPaint.getShader();
		Matrix matrix1 = new Matrix();
		// The matrices are read before the shaders move, because after setShader each paint holds
		// the other shader.
		sendPaint.getShader().getLocalMatrix(matrix1);
		Matrix matrix2 = new Matrix();
		receivePaint.getShader().getLocalMatrix(matrix2);
		sendPaint.setShader(receivePaint.getShader());
		sendPaint.getShader().setLocalMatrix(matrix2);
		receivePaint.setShader(shader1);
		receivePaint.getShader().setLocalMatrix(matrix1);

		// swapSlot is the source slot and dropIndex the target, so AppLists.selectedPaths and
		// AppLists.bitmaps need entries at both. When the two are equal, each exchange leaves the
		// lists as they were.
		String st = AppLists.selectedPaths.get(dropIndex);
		AppLists.selectedPaths.set(dropIndex, AppLists.selectedPaths.get(swapSlot));
		AppLists.selectedPaths.set(swapSlot, st);
		Bitmap bitmap1 = AppLists.bitmaps.get(swapSlot);
		AppLists.bitmaps.set(swapSlot, AppLists.bitmaps.get(dropIndex));
		AppLists.bitmaps.set(dropIndex, bitmap1);

		// swapIndex equals swapSlot and dragIndex equals dropIndex, so bitmapMap follows the same
		// exchange. With equal keys, the remove/put sequence puts the original bitmap back.
		Bitmap bitmap = bitmapMap.remove(swapIndex);
		bitmapMap.put(swapIndex, bitmapMap.remove(dragIndex));
		bitmapMap.put(dragIndex, bitmap);

	}

	/**
	 * Midpoint of the first two pointers; (100, 200) and (300, 400) give (200, 300). The event
	 * needs at least two pointers.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Moves highlightRect to the bounding box of the inner path of the slot under the event's
	 * first pointer, checking the centre first. If no region contains the point, highlightRect
	 * keeps its previous box.
	 */
	private void updateHighlight(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		RectF r = new RectF();
		if (centerRegion.contains(x, y)) {
			innerPath4.computeBounds(r, true);
			highlightRect = new Rect((int) r.left, (int) r.top, (int) r.right,
					(int) r.bottom);
		} else if (firstRegion.contains(x, y)) {
			innerPath0.computeBounds(r, true);
			highlightRect = new Rect((int) r.left, (int) r.top, (int) r.right,
					(int) r.bottom);
		} else if (secondRegion.contains(x, y)) {
			innerPath1.computeBounds(r, true);
			highlightRect = new Rect((int) r.left, (int) r.top, (int) r.right,
					(int) r.bottom);
		} else if (thirdRegion.contains(x, y)) {
			innerPath2.computeBounds(r, true);
			highlightRect = new Rect((int) r.left, (int) r.top, (int) r.right,
					(int) r.bottom);
		} else if (fourthRegion.contains(x, y)) {
			innerPath3.computeBounds(r, true);
			highlightRect = new Rect((int) r.left, (int) r.top, (int) r.right,
					(int) r.bottom);
		}
	}

	/**
	 * Five circular slots. Two have radius w/5 and are centred at (w/4, w/4) and (3w/4, w/4), two
	 * more are their copies turned 180 degrees about the view centre, and a centre circle of
	 * radius w/7 sits at (w/2, w/2). Every y is taken from the width, so on a 1080x1920 view the
	 * top circles sit at y 270, the turned copies at y 1650, and the centre circle at (540, 540)
	 * with radius 154.
	 */
	private void drawCircleGrid(Canvas canvas) {
		Matrix polyMatrix = new Matrix();
		polyMatrix.setRotate(180, viewWidth / 2, viewHeight / 2);
		path0.reset();
		path0.addCircle(viewWidth / 4, viewWidth / 4, viewWidth / 5, Direction.CW);
		path0.close();
		innerPath0.reset();
		innerPath0.addCircle(viewWidth / 4, viewWidth / 4, viewWidth / 5 - borderWidth,
				Direction.CW);
		innerPath0.close();

		path1.reset();
		path1.addCircle(viewWidth / 2 + viewWidth / 4, viewWidth / 4, viewWidth / 5,
				Direction.CW);
		path1.close();
		innerPath1.reset();
		innerPath1.addCircle(viewWidth / 2 + viewWidth / 4, viewWidth / 4, viewWidth / 5
				- borderWidth, Direction.CW);
		innerPath1.close();

		path2.reset();
		// The 180-degree turn about (w/2, h/2) maps the top-left circle to the bottom-right and
		// the top-right circle to the bottom-left; on 1080x1920, (270, 270) goes to (810, 1650).
		path2.addPath(path0, polyMatrix);
		innerPath2.reset();
		innerPath2.addPath(innerPath0, polyMatrix);

		path3.reset();
		path3.addPath(path1, polyMatrix);
		innerPath3.reset();
		innerPath3.addPath(innerPath1, polyMatrix);

		path4.reset();
		path4.addCircle(viewWidth / 2, viewWidth / 2, viewWidth / 7, Direction.CW);
		path4.close();
		innerPath4.reset();
		innerPath4.addCircle(viewWidth / 2, viewWidth / 2, viewWidth / 7 - borderWidth,
				Direction.CW);
		innerPath4.close();

		// Circles

		Path[] outerPaths = { path0, path1, path2, path3, path4 };
		Path[] innerPaths = { innerPath0, innerPath1, innerPath2, innerPath3, innerPath4 };

		// The regions again come from the outer circles, so a touch on a circle's border band
		// still selects that slot; touches between circles hit no slot.
		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path2.computeBounds(thirdBounds, true);
		thirdRegion.set((int) thirdBounds.left, (int) thirdBounds.top,
				(int) thirdBounds.right, (int) thirdBounds.bottom);
		thirdRegion.setPath(path2, thirdRegion);

		path3.computeBounds(fourthBounds, true);
		fourthRegion.set((int) fourthBounds.left, (int) fourthBounds.top,
				(int) fourthBounds.right, (int) fourthBounds.bottom);
		fourthRegion.setPath(path3, fourthRegion);

		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(thirdRegion);
		regions.add(fourthRegion);
		regions.add(centerRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix5, fourthBounds, bitmapMap.get(4), fourthPaint);
			fitShaderToBounds(regionMatrix4, thirdBounds, bitmapMap.get(3), thirdPaint);
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(innerPath2, thirdPaint);
		canvas.drawPath(innerPath3, fourthPaint);
		canvas.drawPath(path4, fillPaint);
		canvas.drawPath(innerPath4, centerPaint);
		drawBorder(outerPaths, innerPaths);
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Completes an armed swap at the event's position. It clears swapping and finds the slot under
	 * the first pointer, testing the gridType slots centre first. It records that slot's paint and
	 * index as the drop target and passes source and target to swapShaders. It runs from
	 * ACTION_DOWN or ACTION_UP while swapping, and because it clears swapping, only the first of
	 * those calls swaps. The long press fires while the finger is still down, so the swap
	 * completes where that finger is lifted.
	 */
	private void selectPaintAt(MotionEvent event) {

		// Cleared before anything else, so the ghost stops drawing on the next frame even if no
		// slot is hit.
		swapping = false;
		switch (gridType) {

		case 2:
			if (centerRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = centerPaint;
				dragIndex = 0;
				dropIndex = 0;
			} else if (firstRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = firstPaint;
				dragIndex = 1;
				dropIndex = 1;
			}
			break;
		case 3:
			if (centerRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = centerPaint;
				dragIndex = 0;
				dropIndex = 0;
			} else if (firstRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = firstPaint;
				dragIndex = 1;
				dropIndex = 1;
			} else if (secondRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = secondPaint;
				dragIndex = 2;
				dropIndex = 2;
			}
			break;
		case 4:
			if (centerRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = centerPaint;
				dragIndex = 0;
				dropIndex = 0;
			} else if (firstRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = firstPaint;
				dragIndex = 1;
				dropIndex = 1;
			} else if (secondRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = secondPaint;
				dragIndex = 2;
				dropIndex = 2;
			} else if (thirdRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = thirdPaint;
				dragIndex = 3;
				dropIndex = 3;
			}
			break;
		case 5:
			if (centerRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = centerPaint;
				dragIndex = 0;
				dropIndex = 0;
			} else if (firstRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = firstPaint;
				dragIndex = 1;
				dropIndex = 1;
			} else if (secondRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = secondPaint;
				dropIndex = 2;
				dragIndex = 2;
			} else if (thirdRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = thirdPaint;
				dragIndex = 3;
				dropIndex = 3;
			} else if (fourthRegion.contains((int) event.getX(), (int) event.getY())) {
				selectedPaint = fourthPaint;
				dragIndex = 4;
				dropIndex = 4;
			}
			break;
		}
		// If the point is in no slot, selectedPaint, dragIndex and dropIndex keep their earlier
		// values, so the swap goes to the previously hit slot. Before any hit, selectedPaint is
		// null and nothing is exchanged.
		swapShaders(swapSource, selectedPaint);
	}

	/**
	 * Five slots around a centre square that spans the middle third of the view in each direction:
	 * a top band, a right column, a left column and a bottom band. Each is a quadrilateral whose
	 * slanted edge runs to a corner of the square. On a 900x1500 view, the square runs from (300,
	 * 500) to (600, 1000), the top band covers y 0 to 500, and the right column covers x 600 to
	 * 900.
	 */
	private void drawTrapezoidGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(2 * viewWidth / 3, viewHeight / 3);
		path0.lineTo(0, viewHeight / 3);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(2 * viewWidth / 3 - borderWidth / 2, viewHeight / 3 - borderWidth
				/ 2);
		innerPath0.lineTo(0 + borderWidth, viewHeight / 3 - borderWidth / 2);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path1.reset();
		path1.moveTo(viewWidth, 0);
		path1.lineTo(viewWidth, viewHeight);
		path1.lineTo(2 * viewWidth / 3, viewHeight);
		path1.lineTo(2 * viewWidth / 3, viewHeight / 3);
		path1.lineTo(viewWidth, 0);
		path1.close();

		innerPath1.reset();
		// This inner path starts 5*borderWidth/2 below the top instead of borderWidth, which pulls
		// the acute corner where the column meets the top band's slanted edge further in; with
		// borderWidth 16, that is 40 px.
		innerPath1.moveTo(viewWidth - borderWidth, 5 * borderWidth / 2 + 0);
		innerPath1.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath1.lineTo(2 * viewWidth / 3 + borderWidth / 2, viewHeight - borderWidth);
		innerPath1.lineTo(2 * viewWidth / 3 + borderWidth / 2, viewHeight / 3);
		innerPath1.lineTo(viewWidth - borderWidth, 5 * borderWidth / 2 + 0);
		innerPath1.close();

		path2.reset();
		path2.moveTo(0, viewHeight / 3);
		path2.lineTo(viewWidth / 3, viewHeight / 3);
		path2.lineTo(viewWidth / 3, 2 * viewHeight / 3);
		path2.lineTo(0, viewHeight);
		path2.lineTo(0, viewHeight / 3);
		path2.close();

		innerPath2.reset();
		innerPath2.moveTo(0 + borderWidth, viewHeight / 3 + borderWidth / 2);
		innerPath2.lineTo(viewWidth / 3 - borderWidth / 2, viewHeight / 3 + borderWidth / 2);
		innerPath2.lineTo(viewWidth / 3 - borderWidth / 2, 2 * viewHeight / 3);
		innerPath2.lineTo(0 + borderWidth, viewHeight - borderWidth * 2);
		innerPath2.lineTo(0 + borderWidth, viewHeight / 3 + borderWidth / 2);
		innerPath2.close();

		path3.reset();
		path3.moveTo(0, viewHeight);
		path3.lineTo(viewWidth / 3, 2 * viewHeight / 3);
		path3.lineTo(2 * viewWidth / 3, 2 * viewHeight / 3);
		path3.lineTo(2 * viewWidth / 3, viewHeight);
		path3.lineTo(0, viewHeight);
		path3.close();

		innerPath3.reset();
		innerPath3.moveTo(3 * borderWidth / 2 + 0, viewHeight - borderWidth);
		innerPath3.lineTo(viewWidth / 3 + borderWidth / 2, 2 * viewHeight / 3 + borderWidth
				/ 2);
		innerPath3.lineTo(2 * viewWidth / 3 - borderWidth / 2, 2 * viewHeight / 3
				+ borderWidth / 2);
		innerPath3.lineTo(2 * viewWidth / 3 - borderWidth / 2, viewHeight - borderWidth);
		innerPath3.lineTo(3 * borderWidth / 2 + 0, viewHeight - borderWidth);
		innerPath3.close();

		path4.reset();
		path4.moveTo(viewWidth / 3, viewHeight / 3);
		path4.lineTo(2 * viewWidth / 3, viewHeight / 3);
		path4.lineTo(2 * viewWidth / 3, 2 * viewHeight / 3);
		path4.lineTo(viewWidth / 3, 2 * viewHeight / 3);
		path4.lineTo(viewWidth / 3, viewHeight / 3);
		path4.close();

		innerPath4.reset();
		innerPath4.moveTo(viewWidth / 3 + borderWidth / 2, viewHeight / 3 + borderWidth / 2);
		innerPath4.lineTo(2 * viewWidth / 3 - borderWidth / 2, viewHeight / 3 + borderWidth
				/ 2);
		innerPath4.lineTo(2 * viewWidth / 3 - borderWidth / 2, 2 * viewHeight / 3
				- borderWidth / 2);
		innerPath4.lineTo(viewWidth / 3 + borderWidth / 2, 2 * viewHeight / 3 - borderWidth
				/ 2);
		innerPath4.lineTo(viewWidth / 3 + borderWidth / 2, viewHeight / 3 + borderWidth / 2);
		innerPath4.close();

		// Five-slot regions come from the outer paths, so the border band counts as part of the
		// slot.
		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path2.computeBounds(thirdBounds, true);
		thirdRegion.set((int) thirdBounds.left, (int) thirdBounds.top,
				(int) thirdBounds.right, (int) thirdBounds.bottom);
		thirdRegion.setPath(path2, thirdRegion);

		path3.computeBounds(fourthBounds, true);
		fourthRegion.set((int) fourthBounds.left, (int) fourthBounds.top,
				(int) fourthBounds.right, (int) fourthBounds.bottom);
		fourthRegion.setPath(path3, fourthRegion);

		canvas.drawPath(innerPath0, firstPaint);

		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(thirdRegion);
		regions.add(fourthRegion);
		regions.add(centerRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix5, fourthBounds, bitmapMap.get(4), fourthPaint);
			fitShaderToBounds(regionMatrix4, thirdBounds, bitmapMap.get(3), thirdPaint);
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(innerPath2, thirdPaint);
		canvas.drawPath(innerPath3, fourthPaint);
		canvas.drawPath(path4, fillPaint);
		canvas.drawPath(innerPath4, centerPaint);
		// The centre pair comes last, so its frame is drawn over the neighbouring holes before its
		// own photo area is cleared.
		drawBorder(new Path[] { path0, path1, path2, path3, path4 }, new Path[] {
				innerPath0, innerPath1, innerPath2, innerPath3, innerPath4 });
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Sets workMatrix to place the bitmap at rect's top-left corner, scaled about that corner by
	 * the larger fit ratio so it covers rect. Rects no larger than half the view in both
	 * directions get half as much again. A 400x400 rect on a 1080x1920 view with an 800x600 bitmap
	 * gives ratios 0.5 and 0.667, so the scale is 0.667 times 1.5, which is 1.0. savedMatrix
	 * receives the same value.
	 */
	protected void fitToRect(Rect rect, Bitmap bitmap) {
		float mulX = 1.0f * rect.width() / (1.0f * bitmap.getWidth());
		float mulY = 1.0f * rect.height() / (1.0f * bitmap.getHeight());

		float mul = mulX > mulY ? mulX : mulY;
		workMatrix.setTranslate(rect.left, rect.top);
		if (rect.width() <= viewWidth / 2 && rect.height() <= viewHeight / 2) {
			workMatrix.postScale(mul * 1.5f, mul * 1.5f, rect.left,
					rect.top);
		} else {
			workMatrix.postScale(mul, mul, rect.left, rect.top);
		}
		savedMatrix.set(workMatrix);
	}

	/**
	 * Arms a swap for the slot at (x, y) by passing its paint and index to swapPaint, testing the
	 * gridType slots centre first. A point outside every slot arms nothing.
	 */
	public void startDragAt(float x, float y) {
		switch (gridType) {
		case 2:
			if (centerRegion.contains((int) x, (int) y)) {
				swapPaint(centerPaint, 0);
			} else if (firstRegion.contains((int) x, (int) y)) {
				swapPaint(firstPaint, 1);
			}
			break;
		case 3:
			if (centerRegion.contains((int) x, (int) y)) {
				swapPaint(centerPaint, 0);
			} else if (firstRegion.contains((int) x, (int) y)) {
				swapPaint(firstPaint, 1);
			} else if (secondRegion.contains((int) x, (int) y)) {
				swapPaint(secondPaint, 2);
			}
			break;
		case 4:
			if (centerRegion.contains((int) x, (int) y)) {
				swapPaint(centerPaint, 0);
			} else if (firstRegion.contains((int) x, (int) y)) {

				swapPaint(firstPaint, 1);
			} else if (secondRegion.contains((int) x, (int) y)) {

				swapPaint(secondPaint, 2);
			} else if (thirdRegion.contains((int) x, (int) y)) {

				swapPaint(thirdPaint, 3);
			}
			break;
		case 5:
			if (centerRegion.contains((int) x, (int) y)) {
				swapPaint(centerPaint, 0);
			} else if (firstRegion.contains((int) x, (int) y)) {
				swapPaint(firstPaint, 1);
			} else if (secondRegion.contains((int) x, (int) y)) {
				swapPaint(secondPaint, 2);
			} else if (thirdRegion.contains((int) x, (int) y)) {
				swapPaint(thirdPaint, 3);
			} else if (fourthRegion.contains((int) x, (int) y)) {
				swapPaint(fourthPaint, 4);
			}
			break;
		}
	}

	/**
	 * Stores the slot index at (x, y) in AppLists.selectedIndex, using the same order as startDragAt(). When
	 * nothing is hit, it returns before touching selectedIndex, so the previous value stays.
	 */
	public void selectCellAt(float x, float y) {
		int slot = 0;

		switch (gridType) {
		case 2:
			if (centerRegion.contains((int) x, (int) y)) {
				slot = 0;
			} else if (firstRegion.contains((int) x, (int) y)) {
				slot = 1;
			} else {
				return;
			}

			AppLists.selectedIndex = slot;

			break;
		case 3:
			if (centerRegion.contains((int) x, (int) y)) {
				slot = 0;
			} else if (firstRegion.contains((int) x, (int) y)) {
				slot = 1;
			} else if (secondRegion.contains((int) x, (int) y)) {
				slot = 2;
			} else {
				return;
			}
			AppLists.selectedIndex = slot;

			break;
		case 4:
			if (centerRegion.contains((int) x, (int) y)) {
				slot = 0;
			} else if (firstRegion.contains((int) x, (int) y)) {
				slot = 1;
			} else if (secondRegion.contains((int) x, (int) y)) {
				slot = 2;
			} else if (thirdRegion.contains((int) x, (int) y)) {
				slot = 3;
			} else {
				return;
			}
			AppLists.selectedIndex = slot;

			break;
		case 5:
			if (centerRegion.contains((int) x, (int) y)) {
				slot = 0;
			} else if (firstRegion.contains((int) x, (int) y)) {
				slot = 1;
			} else if (secondRegion.contains((int) x, (int) y)) {
				slot = 2;
			} else if (thirdRegion.contains((int) x, (int) y)) {
				slot = 3;
			} else if (fourthRegion.contains((int) x, (int) y)) {
				slot = 4;
			} else {
				return;
			}

			AppLists.selectedIndex = slot;

			break;

		}
	}

	/**
	 * Each draw*Grid method fits the photos into their slots while this is true and then clears
	 * it, so the fit happens on the first draw after the flag is set.
	 */
	public boolean needsSetup = true;

	/**
	 * Runs every frame. It refreshes the border style, border width and corner effect from
	 * CollageEditActivity.instance, reapplies each slot's stored matrix to its paint's shader, and
	 * calls the layout method for the current gridType and shapeStyle. It then draws the swap
	 * ghost and the highlight box on top. CollageEditActivity.instance must be set while this view
	 * draws.
	 */
	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		AppLists.layoutMode = 1;
		// With imageChanged set, the border shows the activity's currentBitmap tiled in both
		// directions, or no pattern if that bitmap is null. Otherwise the border is plain
		// highlightColor, or white when highlightColor is 0.
		if (CollageEditActivity.instance.imageChanged) {

			if (CollageEditActivity.instance.currentBitmap != null) {
				shader = new BitmapShader(
						CollageEditActivity.instance.currentBitmap, TileMode.REPEAT,
						TileMode.REPEAT);
			} else {
				shader = null;
			}

			borderPaint.setShader(shader);
		} else {
			shader = null;

			borderPaint.setShader(shader);
			if (CollageEditActivity.instance.highlightColor != 0)
				borderPaint
						.setColor(CollageEditActivity.instance.highlightColor);
			else
				borderPaint.setColor(Color.WHITE);

		}

		// The activity's width plus 6, so an activity border width of 4 insets each photo 10 px
		// from the view edge.
		borderWidth = CollageEditActivity.instance.borderWidth + 6;
		// A new effect is built each frame, so a radius change in the activity shows on the next
		// draw; drawBorder and the slot paints pick it up from here.
		cornerEffect = new CornerPathEffect(
				CollageEditActivity.instance.cornerRadius);
		// The layout and slot count follow the activity on every frame, so changing them there
		// switches layouts on the next draw; paints and stored matrices carry over across the
		// change.
		shapeStyle = CollageEditActivity.instance.galleryPosition;
		gridType = CollageEditActivity.instance.gridStyle;
		// swapShaders moves shaders between paints, while touch and fitting change only the
		// regionMatrix objects. Each frame therefore copies slot N's matrix into whatever shader
		// slot N's paint now holds. A paint without a shader keeps its plain fallback colour.
		switch (gridType) {
		case 2:
			if (centerPaint != null && centerPaint.getShader() != null) {
				centerPaint.getShader().setLocalMatrix(regionMatrix1);
			}
			if (firstPaint != null && firstPaint.getShader() != null) {
				firstPaint.getShader().setLocalMatrix(regionMatrix2);
			}
			break;
		case 3:
			// The corner effect on the second to fourth slot paints is refreshed here; the centre
			// and first paints get it in the array form of drawBorder.
			secondPaint.setPathEffect(cornerEffect);
			if (centerPaint != null && centerPaint.getShader() != null) {
				centerPaint.getShader().setLocalMatrix(regionMatrix1);
			}
			if (firstPaint != null && firstPaint.getShader() != null) {
				firstPaint.getShader().setLocalMatrix(regionMatrix2);
			}
			if (secondPaint != null && secondPaint.getShader() != null) {
				secondPaint.getShader().setLocalMatrix(regionMatrix3);
			}
			break;

		case 4:
			secondPaint.setPathEffect(cornerEffect);
			thirdPaint.setPathEffect(cornerEffect);
			if (centerPaint != null && centerPaint.getShader() != null) {
				centerPaint.getShader().setLocalMatrix(regionMatrix1);
			}
			if (firstPaint != null && firstPaint.getShader() != null) {
				firstPaint.getShader().setLocalMatrix(regionMatrix2);
			}
			if (secondPaint != null && secondPaint.getShader() != null) {
				secondPaint.getShader().setLocalMatrix(regionMatrix3);
			}
			if (thirdPaint != null && thirdPaint.getShader() != null) {
				thirdPaint.getShader().setLocalMatrix(regionMatrix4);
			}
			break;
		case 5:
			secondPaint.setPathEffect(cornerEffect);
			thirdPaint.setPathEffect(cornerEffect);
			fourthPaint.setPathEffect(cornerEffect);
			if (centerPaint != null && centerPaint.getShader() != null) {
				centerPaint.getShader().setLocalMatrix(regionMatrix1);
			}
			if (firstPaint != null && firstPaint.getShader() != null) {
				firstPaint.getShader().setLocalMatrix(regionMatrix2);
			}
			if (secondPaint != null && secondPaint.getShader() != null) {
				secondPaint.getShader().setLocalMatrix(regionMatrix3);
			}
			if (thirdPaint != null && thirdPaint.getShader() != null) {
				thirdPaint.getShader().setLocalMatrix(regionMatrix4);
			}
			if (fourthPaint != null && fourthPaint.getShader() != null) {
				fourthPaint.getShader().setLocalMatrix(regionMatrix5);
			}
			break;
		}

		fillPaint.setPathEffect(cornerEffect);

		// gridType is the slot count and shapeStyle the layout within it. Two slots use styles 2
		// to 12, three slots 4 to 13, four slots 12 to 15, and five slots 5 to 7. Any other pair
		// draws no slots, only the ghost and highlight below.
		if (gridType == 2) {

			if (shapeStyle == 2) {
				drawSimpleBorderGrid(canvas);
			} else if (shapeStyle == 3) {
				drawHexBorderGrid(canvas);
			} else if (shapeStyle == 4) {
				drawTriangleGrid(canvas);
			} else if (shapeStyle == 5) {
				drawSevenSideGrid(canvas);
			} else if (shapeStyle == 6) {
				drawHexagonGrid(canvas);
			} else if (shapeStyle == 7) {
				drawRoundBorderGrid(canvas);
			} else if (shapeStyle == 8) {
				drawCurveGrid(canvas);
			} else if (shapeStyle == 9) {
				drawSquareRotatedGrid(canvas);
			} else if (shapeStyle == 10) {
				drawPentagonGrid(canvas);
			} else if (shapeStyle == 11) {
				drawOctagonGrid(canvas);
			} else if (shapeStyle == 12) {
				drawDiamondGrid(canvas);
			}

		} else if (gridType == 3) {
			if (shapeStyle == 4) {
				drawCrossGrid(canvas);
			} else if (shapeStyle == 5) {
				drawRotatedSquareGrid(canvas);
			} else if (shapeStyle == 6) {
				drawSplitGrid(canvas);
			} else if (shapeStyle == 7) {
				drawCircleQuadGrid(canvas);
			} else if (shapeStyle == 8) {
				drawPolygonGrid(canvas);
			} else if (shapeStyle == 9) {
				drawDiagonalTwoGrid(canvas);
			} else if (shapeStyle == 10) {
				drawChevronGrid(canvas);
			} else if (shapeStyle == 11) {
				drawHalfGrid(canvas);
			} else if (shapeStyle == 12) {
				drawSquareGrid(canvas);
			} else if (shapeStyle == 13) {
				drawRotatedGrid(canvas);
			}

		} else if (gridType == 4) {
			if (shapeStyle == 12) {
				drawArcGrid(canvas);
			} else if (shapeStyle == 13) {
				drawWedgeGrid(canvas);
			} else if (shapeStyle == 14) {
				drawDiagonalGrid(canvas);
			} else if (shapeStyle == 15) {
				drawCircleHalfGrid(canvas);
			}

		} else if (gridType == 5) {
			if (shapeStyle == 5) {
				drawCircleGrid(canvas);
			} else if (shapeStyle == 6) {
				drawTrapezoidGrid(canvas);
			} else if (shapeStyle == 7) {
				drawHeartGrid(canvas);
			}

		}

		/** draw bitmap ghost of swapping shape */
		if (swapping) {
			Bitmap ghost = bitmapMap.get(swapIndex);
			overlayMatrix.setTranslate(touchX - ghost.getWidth() / 2, touchY
					- ghost.getHeight() / 2);

			float mul = viewWidth / 2.0f;
			mul /= ghost.getWidth() * 1.0f;

			float mulHt = viewWidth / 2.0f;
			mulHt /= ghost.getHeight() * 1.0f;

			overlayMatrix.postScale(mul, mulHt, touchX, touchY);
			canvas.drawBitmap(ghost, overlayMatrix, overlayPaint);
		}
		if (highlighting && highlightRect != null) {
			canvas.drawRect(highlightRect, highlightPaint);
		}
		super.onDraw(canvas);
	}

	/**
	 * Takes the real view size and makes a new border layer of that size. The layout methods read
	 * viewWidth and viewHeight on every draw, so the geometry follows the new size at once, while
	 * the stored slot matrices keep their values.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewWidth = w;
		viewHeight = h;
		// rotateMatrix picks up a w/4, h/4 translation here; drawHalfGrid and drawCrossGrid reset
		// it before using it.
		rotateMatrix.postTranslate(viewWidth / 4, viewHeight / 4);
		rotateMatrix.postRotate(0, viewWidth / 2, viewHeight / 2);

		collageBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Config.ARGB_8888);
		collageCanvas = new Canvas(collageBitmap);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Applies pan, pinch-zoom and two-finger rotation to workMatrix, starting each gesture from
	 * the stored matrix of the slot under the first finger. After every event it copies workMatrix
	 * back into the matrix of the slot that contains the down point. It also completes armed
	 * swaps, tracks the highlight box, requests a redraw, and feeds the gesture detector.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While touch is off, for example after a double tap until setPaintShaders runs, the ghost
		// and highlight are cleared. Returning false stops this view from receiving the rest of
		// the gesture.
		if (touchEnabled == false) {
			swapping = false;
			highlighting = false;
			return false;
		}
		// Any exception from the activity call is dropped, so it cannot interrupt touch handling.
		try {
			CollageEditActivity.instance.hideStickerControls();
		} catch (Exception e) {
		}
		touchX = event.getX();
		touchY = event.getY();
		// Masking strips the pointer index bits, so a second finger landing and lifting arrive as
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			highlighting = true;
			downX = event.getX();
			downY = event.getY();
			// A swap still armed from an earlier gesture completes where this new finger lands.
			if (swapping) {
				selectPaintAt(event);
			}
			// Loads the touched slot's stored matrix and bounds. If the finger is in no slot,
			// workMatrix and tempRect keep their previous values.
			switch (gridType) {
			case 2:
				if (centerRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix1);
					centerRegion.getBounds(tempRect);
				} else if (firstRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix2);
					firstRegion.getBounds(tempRect);
				}
				break;
			case 3:
				if (centerRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix1);
					centerRegion.getBounds(tempRect);
				} else if (firstRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix2);
					firstRegion.getBounds(tempRect);
				} else if (secondRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix3);
					secondRegion.getBounds(tempRect);
				}
				break;
			case 4:
				if (centerRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix1);
					centerRegion.getBounds(tempRect);
				} else if (firstRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix2);
					firstRegion.getBounds(tempRect);
				}

				else if (secondRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix3);
					secondRegion.getBounds(tempRect);
				} else if (thirdRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix4);
					thirdRegion.getBounds(tempRect);
				}
				break;
			case 5:
				if (centerRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix1);
					centerRegion.getBounds(tempRect);
				} else if (firstRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix2);
					firstRegion.getBounds(tempRect);
				} else if (secondRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix3);
					secondRegion.getBounds(tempRect);
				} else if (thirdRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix4);
					thirdRegion.getBounds(tempRect);
				} else if (fourthRegion.contains((int) downX, (int) downY)) {
					workMatrix.set(regionMatrix5);
					fourthRegion.getBounds(tempRect);
				}
				break;
			}
			// savedMatrix is the baseline each move is measured from, so moves replace the offset
			// instead of adding up.
			savedMatrix.set(workMatrix);
			dragStart.set(event.getX(), event.getY());
			touchMode = modeDrag;
			updateHighlight(event);
			break;
		case MotionEvent.ACTION_UP:
			highlighting = false;
			// Release ends an armed swap at the lift point.
			if (swapping) {

				selectPaintAt(event);

			}

			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// The pinch mode and baseline are set only when the fingers are more than 10 px apart,
			// which keeps the later ratio away from tiny divisors. pinchPoints and startAngle are
			// set either way.
			pinchStartDistance = pinchDistance(event);
			if (pinchStartDistance > 10f) {
				savedMatrix.set(workMatrix);
				midPoint(pinchCenter, event);
				touchMode = modePinch;
			}
			pinchPoints = new float[4];
			pinchPoints[0] = event.getX(0);
			pinchPoints[1] = event.getX(1);
			pinchPoints[2] = event.getY(0);
			pinchPoints[3] = event.getY(1);
			startAngle = rotationAngle(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// With touchMode cleared, the remaining finger does not pan until a new ACTION_DOWN.
			pinchPoints = null;
			touchMode = modeNone;
			break;
		case MotionEvent.ACTION_MOVE:

			if (touchMode == modeDrag) {
				// While swapping, the finger drags the ghost drawn at touchX/touchY, and the slot
				// photo stays put.
				if (swapping)
					break;
				// Offset from the down point on top of the baseline: down at (100, 100) and now at
				// (130, 90) shifts the photo 30 px right and 10 px up from savedMatrix.
				workMatrix.set(savedMatrix);
				workMatrix.postTranslate(event.getX() - dragStart.x, event.getY()
						- dragStart.y);
			} else if (touchMode == modePinch) {
				// Scale is measured from the pinch start and applied about the pinch midpoint; a
				// spacing of 150 at the start and 300 now doubles the photo relative to
				// savedMatrix.
				float thisDistance = pinchDistance(event);
				if (thisDistance > 10f) {
					workMatrix.set(savedMatrix);
					float scale = thisDistance / pinchStartDistance;

					workMatrix.postScale(scale, scale, pinchCenter.x, pinchCenter.y);
				}

				if (pinchPoints != null) {
					// Rotation is the change in the finger line's angle since the second finger
					// landed. It is applied about the centre of the touched slot's bounds, after
					// the scale.
					currentAngle = rotationAngle(event);
					float diff = currentAngle - startAngle;
					workMatrix.postRotate(diff, tempRect.exactCenterX(),
							tempRect.exactCenterY());
				}
			}

			break;
		}

		// Writes the result back to the slot containing the down point, centre first, for every
		// action including up. If the down point is in no slot, nothing is stored.
		switch (gridType) {
		case 2:
			if (centerRegion.contains((int) downX, (int) downY)) {
				regionMatrix1.set(workMatrix);
			} else if (firstRegion.contains((int) downX, (int) downY)) {
				regionMatrix2.set(workMatrix);
			}
			break;
		case 3:
			if (centerRegion.contains((int) downX, (int) downY)) {
				regionMatrix1.set(workMatrix);
			} else if (firstRegion.contains((int) downX, (int) downY)) {
				regionMatrix2.set(workMatrix);
			} else if (secondRegion.contains((int) downX, (int) downY)) {
				regionMatrix3.set(workMatrix);
			}
			break;
		case 4:
			if (centerRegion.contains((int) downX, (int) downY)) {
				regionMatrix1.set(workMatrix);
			} else if (firstRegion.contains((int) downX, (int) downY)) {
				regionMatrix2.set(workMatrix);
			} else if (secondRegion.contains((int) downX, (int) downY)) {
				regionMatrix3.set(workMatrix);
			} else if (thirdRegion.contains((int) downX, (int) downY)) {
				regionMatrix4.set(workMatrix);
			}
			break;
		case 5:
			if (centerRegion.contains((int) downX, (int) downY)) {
				regionMatrix1.set(workMatrix);
			} else if (firstRegion.contains((int) downX, (int) downY)) {
				regionMatrix2.set(workMatrix);
			} else if (secondRegion.contains((int) downX, (int) downY)) {
				regionMatrix3.set(workMatrix);
			} else if (thirdRegion.contains((int) downX, (int) downY)) {
				regionMatrix4.set(workMatrix);
			} else if (fourthRegion.contains((int) downX, (int) downY)) {
				regionMatrix5.set(workMatrix);
			}
			break;
		}
		Log.e("oo", "oo");
		// invalidate schedules onDraw, which copies the updated matrices into the shaders.
		invalidate();
		// Every event also reaches the gesture detector, which raises the double-tap and
		// long-press callbacks.
		gestureDetector.onTouchEvent(event);
		// While swapping, the highlight box follows the finger over possible drop slots.
		if (swapping)
			updateHighlight(event);

		return true;

	}

	/**
	 * Replaces the stored matrices of the current gridType's slots with new identity matrices.
	 * onDraw then gives those shaders no scale or offset, so each photo is drawn at its own pixel
	 * size from the view's top-left corner, with its edges clamped. This lasts until touch or a
	 * new fit changes the matrix.
	 */
	public void resetMatrix() {

		switch (gridType) {
		case 2:
			regionMatrix1 = new Matrix();
			regionMatrix2 = new Matrix();
			break;
		case 3:
			regionMatrix1 = new Matrix();
			regionMatrix2 = new Matrix();
			regionMatrix3 = new Matrix();
			break;
		case 4:
			regionMatrix1 = new Matrix();
			regionMatrix2 = new Matrix();
			regionMatrix3 = new Matrix();
			regionMatrix4 = new Matrix();
			break;
		case 5:
			regionMatrix1 = new Matrix();
			regionMatrix2 = new Matrix();
			regionMatrix3 = new Matrix();
			regionMatrix4 = new Matrix();
			regionMatrix5 = new Matrix();
			break;
		}

	}

	/**
	 * Distance between the first two pointers; (0, 0) and (30, 40) give 50.
	 */
	private float pinchDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0, with y
	 * pointing down; pointer 0 directly below pointer 1 gives 90.
	 */
	private float rotationAngle(MotionEvent event) {
		double distx = event.getX(0) - event.getX(1);
		double disty = event.getY(0) - event.getY(1);
		return (float) Math.toDegrees(Math.atan2(disty, distx));
	}

	/**
	 * Four circles of radius w/4. Slot 0 is at (3w/4, h/4) and slot 1 at (w/4, h/4). Slots 2 and 3
	 * are their 180-degree turns about the view centre, which land at (w/4, 3h/4) and (3w/4,
	 * 3h/4). On a 1080 px width, each radius is 270 and the top two circles touch at x 540.
	 */
	private void drawCircleHalfGrid(Canvas canvas) {
		Matrix polyMatrix = new Matrix();
		polyMatrix.setRotate(180, viewWidth / 2, viewHeight / 2);
		path4.reset();
		// The moveTo before addCircle leaves a lone start point; addCircle starts its own closed
		// contour, so the filled and hit areas are the circle.
		path4.moveTo(viewWidth / 4, viewHeight / 4);
		path4.addCircle(viewWidth / 2 + viewWidth / 4, viewHeight / 4,
				viewWidth / 4, Direction.CW);
		path4.close();

		innerPath4.reset();
		innerPath4.moveTo(viewWidth / 4 + borderWidth, viewHeight / 4 + borderWidth);

		innerPath4.addCircle(viewWidth / 2 + viewWidth / 4, viewHeight / 4, viewWidth / 4
				- borderWidth, Direction.CW);
		innerPath4.close();
		path0.reset();
		path0.moveTo(viewWidth / 4, viewHeight / 4);
		path0.addCircle(viewWidth / 4, viewHeight / 4, viewWidth / 4, Direction.CW);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(viewWidth / 4 + borderWidth, viewHeight / 4 + borderWidth);
		innerPath0.addCircle(viewWidth / 4, viewHeight / 4, viewWidth / 4 - borderWidth,
				Direction.CW);
		innerPath0.close();

		path1.reset();
		path1.addPath(path4, polyMatrix);

		innerPath1.reset();
		innerPath1.addPath(innerPath4, polyMatrix);

		path2.reset();
		path2.addPath(path0, polyMatrix);

		innerPath2.reset();
		innerPath2.addPath(innerPath0, polyMatrix);
		Path[] outerPaths = { path4, path0, path1, path2 };
		Path[] innerPaths = { innerPath4, innerPath0, innerPath1, innerPath2 };

		centerRegion.setEmpty();

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path2.computeBounds(thirdBounds, true);
		thirdRegion.set((int) thirdBounds.left, (int) thirdBounds.top,
				(int) thirdBounds.right, (int) thirdBounds.bottom);
		thirdRegion.setPath(path2, thirdRegion);

		regions.add(centerRegion);
		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(thirdRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix4, thirdBounds, bitmapMap.get(3), thirdPaint);
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		canvas.drawPath(innerPath4, centerPaint);
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(innerPath2, thirdPaint);

		drawBorder(outerPaths, innerPaths);

		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Four pinwheel slots that meet at the view centre. Each dividing line runs from the middle of
	 * a view edge to the centre with a kink: (w/2, 0) via (7w/16, h/4), (w, h/2) via (3w/4,
	 * 7h/16), (w/2, h) via (9w/16, 3h/4), and (0, h/2) via (w/4, 9h/16). Slot 0 is top-left, and
	 * slots 1 to 3 follow clockwise: top-right, bottom-right, bottom-left.
	 */
	private void drawDiagonalGrid(Canvas canvas) {
		path4.reset();
		path4.moveTo(0, 0);
		path4.lineTo(viewWidth / 2, 0);
		path4.lineTo(7 * viewWidth / 16, viewHeight / 4);
		path4.lineTo(viewWidth / 2, viewHeight / 2);
		path4.lineTo(viewWidth / 4, 9 * viewHeight / 16);
		path4.lineTo(0, viewHeight / 2);
		path4.lineTo(0, 0);
		path4.close();

		// Inner outlines move in by borderWidth along the view edges and by borderWidth/2 across a
		// shared line; each kink point moves along one axis only.
		innerPath4.reset();
		innerPath4.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath4.lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
		innerPath4.lineTo(7 * viewWidth / 16 - borderWidth / 2, viewHeight / 4);

		innerPath4.lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 - borderWidth
				/ 2);
		innerPath4.lineTo(viewWidth / 4, 9 * viewHeight / 16 - borderWidth / 2);
		innerPath4.lineTo(0 + borderWidth, viewHeight / 2 - borderWidth / 2);
		innerPath4.close();

		path0.reset();
		path0.moveTo(viewWidth / 2, 0);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(viewWidth, viewHeight / 2);

		path0.lineTo(3 * viewWidth / 4, 7 * viewHeight / 16);
		path0.lineTo(viewWidth / 2, viewHeight / 2);
		path0.lineTo(7 * viewWidth / 16, viewHeight / 4);
		path0.lineTo(viewWidth / 2, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(viewWidth / 2 + borderWidth / 2, 0 + borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, borderWidth);

		innerPath0.lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2);
		innerPath0.lineTo(3 * viewWidth / 4,
				7 * viewHeight / 16 - borderWidth / 2);
		innerPath0.lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 2 - borderWidth
				/ 2);
		innerPath0.lineTo(7 * viewWidth / 16 + borderWidth / 2, viewHeight / 4);
		innerPath0.lineTo(viewWidth / 2 + borderWidth / 2, 0 + borderWidth);
		innerPath0.close();

		path1.reset();
		path1.moveTo(viewWidth, viewHeight / 2);
		path1.lineTo(viewWidth, viewHeight);
		path1.lineTo(viewWidth / 2, viewHeight);
		path1.lineTo(9 * viewWidth / 16, 3 * viewHeight / 4);

		path1.lineTo(viewWidth / 2, viewHeight / 2);
		path1.lineTo(3 * viewWidth / 4, 7 * viewHeight / 16);
		path1.lineTo(viewWidth, viewHeight / 2);
		path1.close();

		innerPath1.reset();
		innerPath1.moveTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2);
		innerPath1.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath1.lineTo(viewWidth / 2 + borderWidth / 2, viewHeight - borderWidth);

		innerPath1.lineTo(9 * viewWidth / 16 + borderWidth / 2, 3 * viewHeight / 4);
		innerPath1.lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 2 + borderWidth
				/ 2);
		innerPath1.lineTo(3 * viewWidth / 4,
				7 * viewHeight / 16 + borderWidth / 2);
		innerPath1.lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2);
		innerPath1.close();

		path2.reset();
		path2.moveTo(viewWidth / 2, viewHeight);
		path2.lineTo(0, viewHeight);
		path2.lineTo(0, viewHeight / 2);

		path2.lineTo(viewWidth / 4, 9 * viewHeight / 16);
		path2.lineTo(viewWidth / 2, viewHeight / 2);
		path2.lineTo(9 * viewWidth / 16, 3 * viewHeight / 4);
		path2.lineTo(viewWidth / 2, viewHeight);
		path2.close();

		innerPath2.reset();
		innerPath2.moveTo(viewWidth / 2 - borderWidth / 2, viewHeight - borderWidth);
		innerPath2.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath2.lineTo(0 + borderWidth, viewHeight / 2 + borderWidth / 2);

		innerPath2.lineTo(viewWidth / 4,
				9 * viewHeight / 16 + borderWidth / 2);
		innerPath2.lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 + borderWidth
				/ 2);
		innerPath2.lineTo(9 * viewWidth / 16 - borderWidth / 2, 3 * viewHeight / 4);
		innerPath2.lineTo(viewWidth / 2 - borderWidth / 2, viewHeight - borderWidth);
		innerPath2.close();

		Path[] outerPaths = { path4, path0, path1, path2 };
		Path[] innerPaths = { innerPath4, innerPath0, innerPath1, innerPath2 };

		centerRegion.setEmpty();

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path2.computeBounds(thirdBounds, true);
		thirdRegion.set((int) thirdBounds.left, (int) thirdBounds.top,
				(int) thirdBounds.right, (int) thirdBounds.bottom);
		thirdRegion.setPath(path2, thirdRegion);

		regions.add(centerRegion);
		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(thirdRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix4, thirdBounds, bitmapMap.get(3), thirdPaint);
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		canvas.drawPath(innerPath4, centerPaint);
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(innerPath2, thirdPaint);
		drawBorder(outerPaths, innerPaths);

		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Four quadrilateral slots in a pinwheel around the view centre, divided by straight lines
	 * from the centre to (3w/4, 0), (w, 3h/4), (w/4, h) and (0, h/4). Slot 0 is the top-left
	 * wedge, and slots 1 to 3 follow clockwise. On a 1000x1600 view, slot 0 spans (0, 0), (750,
	 * 0), (500, 800) and (0, 400).
	 */
	private void drawWedgeGrid(Canvas canvas) {
		path4.reset();
		path4.moveTo(0, 0);
		path4.lineTo(3 * viewWidth / 4, 0);
		path4.lineTo(viewWidth / 2, viewHeight / 2);
		path4.lineTo(0, viewHeight / 4);
		path4.lineTo(0, 0);
		path4.close();

		innerPath4.reset();
		innerPath4.moveTo(0 + borderWidth, 0 + borderWidth);

		innerPath4.lineTo(3 * viewWidth / 4 - borderWidth / 2, 0 + borderWidth);

		innerPath4.lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 - borderWidth
				/ 2);
		innerPath4.lineTo(0 + borderWidth, viewHeight / 4 - borderWidth / 2);
		innerPath4.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath4.close();

		path0.reset();
		path0.moveTo(3 * viewWidth / 4, 0);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(viewWidth, 3 * viewHeight / 4);
		path0.lineTo(viewWidth / 2, viewHeight / 2);
		path0.lineTo(3 * viewWidth / 4, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(3 * viewWidth / 4 + borderWidth / 2, 0 + borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 3 * viewHeight / 4 - borderWidth / 2);
		innerPath0.lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 2 - borderWidth
				/ 2);
		innerPath0.lineTo(3 * viewWidth / 4 + borderWidth / 2, 0 + borderWidth);
		innerPath0.close();

		path1.reset();
		path1.moveTo(viewWidth, 3 * viewHeight / 4);
		path1.lineTo(viewWidth, viewHeight);
		path1.lineTo(viewWidth / 4, viewHeight);

		path1.lineTo(viewWidth / 2, viewHeight / 2);
		path1.lineTo(viewWidth, 3 * viewHeight / 4);
		path1.close();

		innerPath1.reset();
		innerPath1.moveTo(viewWidth - borderWidth, 3 * viewHeight / 4 + borderWidth / 2);
		innerPath1.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath1.lineTo(viewWidth / 4 + borderWidth / 2, viewHeight - borderWidth);

		innerPath1.lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 2 + borderWidth
				/ 2);
		innerPath1.lineTo(viewWidth - borderWidth, 3 * viewHeight / 4 + borderWidth / 2);
		innerPath1.close();

		path2.reset();
		path2.moveTo(viewWidth / 4, viewHeight);
		path2.lineTo(0, viewHeight);
		path2.lineTo(0, viewHeight / 4);

		path2.lineTo(viewWidth / 2, viewHeight / 2);
		path2.lineTo(viewWidth / 4, viewHeight);
		path2.close();

		innerPath2.reset();
		innerPath2.moveTo(viewWidth / 4 - borderWidth / 2, viewHeight - borderWidth);
		innerPath2.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath2.lineTo(0 + borderWidth, viewHeight / 4 + borderWidth / 2);

		innerPath2.lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 + borderWidth
				/ 2);
		innerPath2.lineTo(viewWidth / 4 - borderWidth / 2, viewHeight - borderWidth);
		innerPath2.close();

		Path[] outerPaths = { path4, path0, path1, path2 };
		Path[] innerPaths = { innerPath4, innerPath0, innerPath1, innerPath2 };

		centerRegion.setEmpty();

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path2.computeBounds(thirdBounds, true);
		thirdRegion.set((int) thirdBounds.left, (int) thirdBounds.top,
				(int) thirdBounds.right, (int) thirdBounds.bottom);
		thirdRegion.setPath(path2, thirdRegion);

		regions.add(centerRegion);
		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(thirdRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix4, thirdBounds, bitmapMap.get(3), thirdPaint);
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		canvas.drawPath(innerPath4, centerPaint);
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(innerPath2, thirdPaint);
		drawBorder(outerPaths, innerPaths);

		canvas.drawBitmap(collageBitmap, 0, 0, null);
	}

	/**
	 * Four slots divided by the quadratic curves of drawHeartGrid's corner pieces, which meet at
	 * the view centre, without a centre shape. Slot 0 is top-left, 1 top-right, 2 bottom-left and
	 * 3 bottom-right. Their inner paths use the same borderWidth and borderWidth/2 insets.
	 */
	private void drawArcGrid(Canvas canvas) {
		path4.reset();
		path4.moveTo(viewWidth / 2, 0);
		path4.quadTo(5 * viewWidth / 8, viewHeight / 4, viewWidth / 2, viewHeight / 2);
		path4.quadTo(viewWidth / 4, 3 * viewHeight / 8, 0, viewHeight / 2);
		path4.lineTo(0, 0);
		path4.lineTo(viewWidth / 2, 0);
		path4.close();

		innerPath4.reset();
		innerPath4.moveTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
		innerPath4.quadTo(5 * viewWidth / 8, viewHeight / 4, viewWidth / 2 - borderWidth
				/ 2, viewHeight / 2 - borderWidth / 2);
		innerPath4.quadTo(viewWidth / 4, 3 * viewHeight / 8,
				0 + borderWidth, viewHeight / 2 - borderWidth / 2);
		innerPath4.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath4.lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
		innerPath4.close();

		path0.reset();
		path0.moveTo(viewWidth, viewHeight / 2);
		path0.quadTo(3 * viewWidth / 4, 5 * viewHeight / 8, viewWidth / 2, viewHeight / 2);
		path0.quadTo(5 * viewWidth / 8, viewHeight / 4, viewWidth / 2, 0);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(viewWidth, viewHeight / 2);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2);
		innerPath0.quadTo(3 * viewWidth / 4, 5 * viewHeight / 8, viewWidth / 2 + borderWidth
				/ 2, viewHeight / 2 - borderWidth / 2);
		innerPath0.quadTo(5 * viewWidth / 8, viewHeight / 4, viewWidth / 2 + borderWidth
				/ 2, 0 + borderWidth);

		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2);
		innerPath0.close();

		path1.reset();
		path1.moveTo(0, viewHeight / 2);
		path1.quadTo(viewWidth / 4, 3 * viewHeight / 8, viewWidth / 2, viewHeight / 2);
		path1.quadTo(3 * viewWidth / 8, 3 * viewHeight / 4, viewWidth / 2, viewHeight);
		path1.lineTo(0, viewHeight);
		path1.lineTo(0, viewHeight / 2);
		path1.close();

		innerPath1.reset();
		innerPath1.moveTo(0 + borderWidth, viewHeight / 2 + borderWidth / 2);
		innerPath1.quadTo(viewWidth / 4, 3 * viewHeight / 8, viewWidth / 2 - borderWidth
				/ 2, viewHeight / 2 + borderWidth / 2);
		innerPath1.quadTo(3 * viewWidth / 8, 3 * viewHeight / 4, viewWidth / 2 - borderWidth
				/ 2, viewHeight - borderWidth);

		innerPath1.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath1.lineTo(0 + borderWidth, viewHeight / 2 + borderWidth);
		innerPath1.close();

		path2.reset();
		path2.moveTo(viewWidth, viewHeight / 2);
		path2.quadTo(3 * viewWidth / 4, 5 * viewHeight / 8, viewWidth / 2, viewHeight / 2);
		path2.quadTo(3 * viewWidth / 8, 3 * viewHeight / 4, viewWidth / 2, viewHeight);
		path2.lineTo(viewWidth, viewHeight);
		path2.lineTo(viewWidth, viewHeight / 2);

		path2.close();

		innerPath2.reset();

		innerPath2.moveTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2);
		innerPath2.quadTo(3 * viewWidth / 4, 5 * viewHeight / 8, viewWidth / 2 + borderWidth
				/ 2, viewHeight / 2 + borderWidth / 2);
		innerPath2.quadTo(3 * viewWidth / 8, 3 * viewHeight / 4, viewWidth / 2 + borderWidth
				/ 2, viewHeight - borderWidth);

		innerPath2.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath2.lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2);
		innerPath2.close();

		Path[] outerPaths = { path4, path0, path1, path2 };
		Path[] innerPaths = { innerPath4, innerPath0, innerPath1, innerPath2 };

		centerRegion.setEmpty();

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path2.computeBounds(thirdBounds, true);
		thirdRegion.set((int) thirdBounds.left, (int) thirdBounds.top,
				(int) thirdBounds.right, (int) thirdBounds.bottom);
		thirdRegion.setPath(path2, thirdRegion);

		regions.add(centerRegion);
		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(thirdRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix4, thirdBounds, bitmapMap.get(3), thirdPaint);
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		canvas.drawPath(innerPath4, centerPaint);
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(innerPath2, thirdPaint);
		drawBorder(outerPaths, innerPaths);

		canvas.drawBitmap(collageBitmap, 0, 0, null);
	}

	/**
	 * Three slots. Slot 1 is the left half, bounded on the right by an S-shaped pair of quadratic
	 * curves down the middle. Slot 2 is its 180-degree turn and fills the right half. Slot 0 is a
	 * square with its corners pointing up, down, left and right, radius 3/8 of the width, at the
	 * view centre.
	 */
	private void drawRotatedGrid(Canvas canvas) {
		Matrix matrix = new Matrix();
		matrix.setRotate(180, viewWidth / 2, viewHeight / 2);

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(viewWidth / 2, 0);

		path0.quadTo(5 * viewWidth / 8, viewHeight / 4, viewWidth / 2, viewHeight / 2);
		path0.quadTo(3 * viewWidth / 8, 3 * viewHeight / 4, viewWidth / 2, viewHeight);

		path0.lineTo(0, viewHeight);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		// A second moveTo right after the first replaces it, so the contour starts at the top of
		// the dividing curve.
		innerPath0.moveTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);

		innerPath0.quadTo(5 * viewWidth / 8, viewHeight / 4, viewWidth / 2 - borderWidth
				/ 2, viewHeight / 2 - borderWidth / 2);
		innerPath0.quadTo(3 * viewWidth / 8, 3 * viewHeight / 4, viewWidth / 2 - borderWidth
				/ 2, viewHeight - borderWidth);

		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();
		path1.reset();

		// addPath with the turn matrix adds a copy of path0 turned 180 degrees about the view
		// centre; path0 itself is unchanged.
		path1.addPath(path0, matrix);

		innerPath1.reset();
		innerPath1.addPath(innerPath0, matrix);

		path4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8, 4, path4);
		Matrix polyMatrix4 = new Matrix();
		polyMatrix4.setRotate(90, viewWidth / 2, viewHeight / 2);
		path4.transform(polyMatrix4);

		innerPath4.reset();
		// The inner radius is 2*borderWidth smaller. A square's edge lies at the radius times cos
		// 45 degrees, about 0.71, so each edge moves in by about 1.41 border widths.
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8 - 2 * borderWidth, 4,
				innerPath4);
		innerPath4.transform(polyMatrix4);

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(centerRegion);

		Path[] outerPaths = { path0, path1, path4 };
		Path[] innerPaths = { innerPath0, innerPath1, innerPath4 };
		// Slots 3 and 4 are emptied because onDoubleTap tests all five regions whatever gridType
		// is, and areas left from an earlier layout would otherwise still match.
		thirdRegion.setEmpty();
		fourthRegion.setEmpty();
		if (needsSetup) {
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(path4, fillPaint);
		canvas.drawPath(innerPath4, centerPaint);
		drawBorder(outerPaths, innerPaths);
		canvas.drawBitmap(collageBitmap, 0, 0, null);
	}

	/**
	 * Three slots: the left and right halves of the view, plus an octagon of radius 3/8 of the
	 * width at the centre, turned -90 degrees so a vertex points up.
	 */
	private void drawSquareGrid(Canvas canvas) {
		Matrix matrix = new Matrix();
		matrix.setRotate(180, viewWidth / 2, viewHeight / 2);

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(viewWidth / 2, 0);
		path0.lineTo(viewWidth / 2, viewHeight);
		path0.lineTo(0, viewHeight);
		path0.close();

		path1.reset();

		// The right half is the left half turned 180 degrees about the view centre.
		path1.addPath(path0, matrix);
		innerPath0.reset();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
		innerPath0.lineTo(viewWidth / 2 - borderWidth / 2, viewHeight - borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.close();

		innerPath1.reset();
		innerPath1.addPath(innerPath0, matrix);

		path4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8, 8, path4);
		Matrix polyMatrix4 = new Matrix();
		polyMatrix4.setRotate(-90, viewWidth / 2, viewHeight / 2);
		path4.transform(polyMatrix4);

		innerPath4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8 - borderWidth, 8,
				innerPath4);
		innerPath4.transform(polyMatrix4);

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(centerRegion);

		Path[] outerPaths = { path0, path1, path4 };
		Path[] innerPaths = { innerPath0, innerPath1, innerPath4 };
		thirdRegion.setEmpty();
		fourthRegion.setEmpty();
		if (needsSetup) {
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(path4, fillPaint);
		canvas.drawPath(innerPath4, centerPaint);
		drawBorder(outerPaths, innerPaths);
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Three slots: the top half, its 180-degree turn as the bottom half, and a centre square
	 * standing on a corner, with a radius of 3/8 of the width. The inner square is one borderWidth
	 * smaller in radius, so its edges move in by about 0.71 of a border width.
	 */
	private void drawHalfGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(viewWidth, viewHeight / 2);
		path0.lineTo(0, viewHeight / 2);
		path0.close();

		path1.reset();
		// rotateMatrix is reset first because onSizeChanged and earlier draws leave other
		// transforms in it.
		rotateMatrix.reset();
		rotateMatrix.setRotate(180, viewWidth / 2, viewHeight / 2);
		path1.addPath(path0, rotateMatrix);

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2);
		innerPath0.lineTo(0 + borderWidth, viewHeight / 2 - borderWidth / 2);
		innerPath0.close();

		innerPath1.reset();
		innerPath1.addPath(innerPath0, rotateMatrix);
		path4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8, 4, path4);
		Matrix polyMatrix4 = new Matrix();
		polyMatrix4.setRotate(90, viewWidth / 2, viewHeight / 2);
		path4.transform(polyMatrix4);

		innerPath4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8 - borderWidth, 4,
				innerPath4);
		innerPath4.transform(polyMatrix4);

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(centerRegion);

		Path[] outerPaths = { path0, path1, path4 };
		Path[] innerPaths = { innerPath0, innerPath1, innerPath4 };
		thirdRegion.setEmpty();
		fourthRegion.setEmpty();
		if (needsSetup) {
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(path4, fillPaint);
		canvas.drawPath(innerPath4, centerPaint);
		drawBorder(outerPaths, innerPaths);
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Three slots. The view is split along the diagonal from the top-right corner to the
	 * bottom-left, giving a top-left triangle and a bottom-right triangle. An octagon of radius
	 * 3/8 of the width sits over the centre.
	 */
	private void drawChevronGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		// At the two acute corners, the inner path ends borderWidth plus two halves of it from the
		// view edge, which is 2*borderWidth for even widths. With 16 that is 32 px; with 17 it is
		// 33.
		innerPath0.lineTo(0 + borderWidth, viewHeight - (borderWidth
				+ borderWidth / 2 + borderWidth / 2));
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path1.reset();
		path1.moveTo(viewWidth, viewHeight);
		path1.lineTo(viewWidth, 0);
		path1.lineTo(0, viewHeight);
		path1.lineTo(viewWidth, viewHeight);
		path1.close();

		innerPath1.reset();
		innerPath1.moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath1.lineTo(viewWidth - borderWidth, 0 + (borderWidth + borderWidth / 2
				+ borderWidth / 2));
		innerPath1.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath1.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath1.close();
		path4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8, 8, path4);
		Matrix polyMatrix4 = new Matrix();
		polyMatrix4.setRotate(-90, viewWidth / 2, viewHeight / 2);
		path4.transform(polyMatrix4);

		innerPath4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8 - borderWidth, 8,
				innerPath4);
		innerPath4.transform(polyMatrix4);

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(centerRegion);

		Path[] outerPaths = { path0, path1, path4 };
		Path[] innerPaths = { innerPath0, innerPath1, innerPath4 };
		thirdRegion.setEmpty();
		fourthRegion.setEmpty();
		if (needsSetup) {
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(path4, fillPaint);
		canvas.drawPath(innerPath4, centerPaint);
		drawBorder(outerPaths, innerPaths);
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Three slots split along the diagonal from the top-left corner to the bottom-right. Slot 1 is
	 * the bottom-left triangle, slot 2 the top-right one, and slot 0 the two-curve centre shape
	 * from drawHeartGrid, between (w/2, h/4) and (w/2, 3h/4).
	 */
	private void drawDiagonalTwoGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - (borderWidth + borderWidth / 2 + borderWidth / 2),
				viewHeight - borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path1.reset();
		path1.moveTo(viewWidth, viewHeight);
		path1.lineTo(viewWidth, 0);
		path1.lineTo(0, 0);
		path1.lineTo(viewWidth, viewHeight);
		path1.close();

		innerPath1.reset();
		innerPath1.moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath1.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath1.lineTo(0 + (borderWidth + borderWidth / 2 + borderWidth / 2),
				0 + borderWidth);
		innerPath1.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath1.close();
		path4.reset();
		path4.moveTo(viewWidth / 2, viewHeight / 4);
		path4.cubicTo(viewWidth / 5, viewHeight / 8, viewWidth / 8,
				3 * viewHeight / 5, viewWidth / 2, 3 * viewHeight / 4);
		path4.moveTo(viewWidth / 2, viewHeight / 4);
		path4.cubicTo(4 * viewWidth / 5, viewHeight / 8, 7 * viewWidth / 8,
				3 * viewHeight / 5, viewWidth / 2, 3 * viewHeight / 4);

		innerPath4.reset();
		innerPath4.moveTo(viewWidth / 2, viewHeight / 4 + borderWidth);
		innerPath4.cubicTo(viewWidth / 5 + borderWidth, viewHeight / 8 + borderWidth,
				viewWidth / 8 + 3 * borderWidth / 2, 3 * viewHeight / 5, viewWidth / 2,
				3 * viewHeight / 4 - borderWidth);
		innerPath4.moveTo(viewWidth / 2, viewHeight / 4 + borderWidth);
		innerPath4.cubicTo(4 * viewWidth / 5 - borderWidth, viewHeight / 8 + borderWidth,
				7 * viewWidth / 8 - 3 * borderWidth / 2, 3 * viewHeight / 5,
				viewWidth / 2, 3 * viewHeight / 4 - borderWidth);

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(centerRegion);

		Path[] outerPaths = { path0, path1, path4 };
		Path[] innerPaths = { innerPath0, innerPath1, innerPath4 };
		thirdRegion.setEmpty();
		fourthRegion.setEmpty();
		if (needsSetup) {
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(path4, fillPaint);
		canvas.drawPath(innerPath4, centerPaint);
		drawBorder(outerPaths, innerPaths);
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Three slots with the same diagonal split as drawDiagonalTwoGrid. The centre slot is a
	 * six-pointed star from addStarPath, in a box 3/4 of the width across.
	 */
	private void drawPolygonGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - (borderWidth + borderWidth / 2 + borderWidth / 2),
				viewHeight - borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path1.reset();
		path1.moveTo(viewWidth, viewHeight);
		path1.lineTo(viewWidth, 0);
		path1.lineTo(0, 0);
		path1.lineTo(viewWidth, viewHeight);
		path1.close();

		innerPath1.reset();
		innerPath1.moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath1.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath1.lineTo(0 + (borderWidth + borderWidth / 2 + borderWidth / 2),
				0 + borderWidth);
		innerPath1.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath1.close();
		path4.reset();
		// The star's own box has its top-left corner at the origin. The six-point star reaches
		// both x 0 and x 3w/4, so its bounds width equals the box size, and the translation below
		// moves the star's centre to the view centre. With w 1080, the box is 810 and the offset
		// is (135, h/2 - 405).
		addStarPath(3 * viewWidth / 4, 6, path4);
		path4.computeBounds(shapeBounds, true);
		Matrix polyMatrix = new Matrix();
		polyMatrix.postTranslate(viewWidth / 2 - shapeBounds.width() / 2, viewHeight / 2
				- shapeBounds.width() / 2);
		path4.transform(polyMatrix);

		innerPath4.reset();
		// The inner star is 4 border widths smaller, and the same matrix gets an extra shift of 2
		// border widths, so its centre lands on the outer one: (810 - 4b)/2 + 2b = 405.
		addStarPath(3 * viewWidth / 4 - 4 * borderWidth, 6, innerPath4);
		polyMatrix.postTranslate(borderWidth * 2, 2 * borderWidth);
		innerPath4.transform(polyMatrix);

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(centerRegion);

		Path[] outerPaths = { path0, path1, path4 };
		Path[] innerPaths = { innerPath0, innerPath1, innerPath4 };
		thirdRegion.setEmpty();
		fourthRegion.setEmpty();
		if (needsSetup) {
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(path4, fillPaint);
		canvas.drawPath(innerPath4, centerPaint);
		drawBorder(outerPaths, innerPaths);
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Three slots with the top-left to bottom-right diagonal split, plus a centre square that
	 * spans the middle half of the view in each direction, from (w/4, h/4) to (3w/4, 3h/4).
	 */
	private void drawCircleQuadGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);

		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - (borderWidth + borderWidth / 2 + borderWidth / 2),
				viewHeight - borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path1.reset();
		path1.moveTo(viewWidth, viewHeight);
		path1.lineTo(viewWidth, 0);
		path1.lineTo(0, 0);
		path1.lineTo(viewWidth, viewHeight);
		path1.close();

		innerPath1.reset();
		innerPath1.moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath1.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath1.lineTo(0 + (borderWidth + borderWidth / 2 + borderWidth / 2),
				0 + borderWidth);
		innerPath1.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath1.close();

		path4.reset();
		path4.moveTo(viewWidth / 4, viewHeight / 4);
		path4.addCircle(viewWidth / 2, viewHeight / 2, viewWidth / 4, Direction.CW);
		path4.close();

		path4.reset();
		path4.moveTo(viewWidth / 4, viewHeight / 4);
		path4.lineTo(3 * viewWidth / 4, viewHeight / 4);
		path4.lineTo(3 * viewWidth / 4, 3 * viewHeight / 4);
		path4.lineTo(viewWidth / 4, 3 * viewHeight / 4);
		path4.close();

		innerPath4.reset();
		innerPath4.reset();
		// The inner square is inset by a full borderWidth on each side; with 16 on a 1080x1920
		// view, it runs from (286, 496) to (794, 1424).
		innerPath4.moveTo(viewWidth / 4 + borderWidth, viewHeight / 4 + borderWidth);
		innerPath4.lineTo(3 * viewWidth / 4 - borderWidth, viewHeight / 4 + borderWidth);
		innerPath4.lineTo(3 * viewWidth / 4 - borderWidth, 3 * viewHeight / 4
				- borderWidth);
		innerPath4.lineTo(viewWidth / 4 + borderWidth, 3 * viewHeight / 4 - borderWidth);
		innerPath4.close();

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(centerRegion);

		Path[] outerPaths = { path0, path1, path4 };
		Path[] innerPaths = { innerPath0, innerPath1, innerPath4 };
		thirdRegion.setEmpty();
		fourthRegion.setEmpty();
		if (needsSetup) {
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(path4, fillPaint);
		canvas.drawPath(innerPath4, centerPaint);
		drawBorder(outerPaths, innerPaths);
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Three slots: the top-right to bottom-left diagonal split of drawChevronGrid with the centre
	 * square of drawCircleQuadGrid.
	 */
	private void drawSplitGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);

		innerPath0.lineTo(0 + borderWidth, viewHeight - (borderWidth + borderWidth / 2
				+ borderWidth / 2));
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path1.reset();
		path1.moveTo(viewWidth, viewHeight);
		path1.lineTo(viewWidth, 0);
		path1.lineTo(0, viewHeight);
		path1.lineTo(viewWidth, viewHeight);
		path1.close();

		innerPath1.reset();
		innerPath1.moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath1.lineTo(viewWidth - borderWidth, 0 + (borderWidth + borderWidth / 2
				+ borderWidth / 2));
		innerPath1.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath1.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath1.close();

		path4.reset();
		path4.moveTo(viewWidth / 4, viewHeight / 4);
		path4.addCircle(viewWidth / 2, viewHeight / 2, viewWidth / 4, Direction.CW);
		path4.close();

		path4.reset();
		path4.moveTo(viewWidth / 4, viewHeight / 4);
		path4.lineTo(3 * viewWidth / 4, viewHeight / 4);
		path4.lineTo(3 * viewWidth / 4, 3 * viewHeight / 4);
		path4.lineTo(viewWidth / 4, 3 * viewHeight / 4);
		path4.close();

		innerPath4.reset();
		innerPath4.reset();
		innerPath4.moveTo(viewWidth / 4 + borderWidth, viewHeight / 4 + borderWidth);
		innerPath4.lineTo(3 * viewWidth / 4 - borderWidth, viewHeight / 4 + borderWidth);
		innerPath4.lineTo(3 * viewWidth / 4 - borderWidth, 3 * viewHeight / 4
				- borderWidth);
		innerPath4.lineTo(viewWidth / 4 + borderWidth, 3 * viewHeight / 4 - borderWidth);
		innerPath4.close();

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(centerRegion);

		Path[] outerPaths = { path0, path1, path4 };
		Path[] innerPaths = { innerPath0, innerPath1, innerPath4 };
		thirdRegion.setEmpty();
		fourthRegion.setEmpty();
		if (needsSetup) {
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(path4, fillPaint);
		canvas.drawPath(innerPath4, centerPaint);
		drawBorder(outerPaths, innerPaths);
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Three slots: the left and right halves of the view, the right one being the 180-degree turn
	 * of the left, with the middle-half centre square over them.
	 */
	private void drawRotatedSquareGrid(Canvas canvas) {
		Matrix matrix = new Matrix();
		matrix.setRotate(180, viewWidth / 2, viewHeight / 2);

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(viewWidth / 2, 0);
		path0.lineTo(viewWidth / 2, viewHeight);
		path0.lineTo(0, viewHeight);
		path0.close();

		path1.reset();

		path1.addPath(path0, matrix);
		innerPath0.reset();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
		innerPath0.lineTo(viewWidth / 2 - borderWidth / 2, viewHeight - borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.close();

		innerPath1.reset();
		innerPath1.addPath(innerPath0, matrix);

		path4.reset();
		path4.moveTo(viewWidth / 4, viewHeight / 4);
		path4.lineTo(3 * viewWidth / 4, viewHeight / 4);
		path4.lineTo(3 * viewWidth / 4, 3 * viewHeight / 4);
		path4.lineTo(viewWidth / 4, 3 * viewHeight / 4);
		path4.close();

		innerPath4.reset();
		innerPath4.reset();
		innerPath4.moveTo(viewWidth / 4 + borderWidth, viewHeight / 4 + borderWidth);
		innerPath4.lineTo(3 * viewWidth / 4 - borderWidth, viewHeight / 4 + borderWidth);
		innerPath4.lineTo(3 * viewWidth / 4 - borderWidth, 3 * viewHeight / 4
				- borderWidth);
		innerPath4.lineTo(viewWidth / 4 + borderWidth, 3 * viewHeight / 4 - borderWidth);
		innerPath4.close();

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(centerRegion);

		Path[] outerPaths = { path0, path1, path4 };
		Path[] innerPaths = { innerPath0, innerPath1, innerPath4 };
		thirdRegion.setEmpty();
		fourthRegion.setEmpty();
		if (needsSetup) {
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(path4, fillPaint);
		canvas.drawPath(innerPath4, centerPaint);
		drawBorder(outerPaths, innerPaths);
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Three slots: the top and bottom halves, the bottom one being the 180-degree turn of the top,
	 * with a centre circle of radius w/4 over them.
	 */
	private void drawCrossGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(viewWidth, viewHeight / 2);
		path0.lineTo(0, viewHeight / 2);
		path0.close();

		path1.reset();
		rotateMatrix.reset();
		rotateMatrix.setRotate(180, viewWidth / 2, viewHeight / 2);
		path1.addPath(path0, rotateMatrix);

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2);
		innerPath0.lineTo(0 + borderWidth, viewHeight / 2 - borderWidth / 2);
		innerPath0.close();

		innerPath1.reset();
		innerPath1.addPath(innerPath0, rotateMatrix);
		path4.reset();
		path4.moveTo(viewWidth / 4, viewHeight / 4);
		path4.addCircle(viewWidth / 2, viewHeight / 2, viewWidth / 4, Direction.CW);
		path4.close();

		// The moveTo only leaves a lone start point; the circle, borderWidth smaller in radius, is
		// the inner photo area.
		innerPath4.reset();
		innerPath4.moveTo(viewWidth / 4 + borderWidth, viewHeight / 4 + borderWidth);
		innerPath4.addCircle(viewWidth / 2, viewHeight / 2, viewWidth / 4 - borderWidth,
				Direction.CW);
		innerPath4.close();

		path0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(path0, firstRegion);

		path1.computeBounds(secondBounds, true);
		secondRegion.set((int) secondBounds.left, (int) secondBounds.top,
				(int) secondBounds.right, (int) secondBounds.bottom);
		secondRegion.setPath(path1, secondRegion);

		path4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(path4, centerRegion);

		regions.add(firstRegion);
		regions.add(secondRegion);
		regions.add(centerRegion);

		Path[] outerPaths = { path0, path1, path4 };
		Path[] innerPaths = { innerPath0, innerPath1, innerPath4 };
		thirdRegion.setEmpty();
		fourthRegion.setEmpty();
		if (needsSetup) {
			fitShaderToBounds(regionMatrix3, secondBounds, bitmapMap.get(2), secondPaint);
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}
		canvas.drawPath(innerPath0, firstPaint);
		canvas.drawPath(innerPath1, secondPaint);
		canvas.drawPath(path4, fillPaint);
		canvas.drawPath(innerPath4, centerPaint);
		drawBorder(outerPaths, innerPaths);
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Two slots: the framed full view for slot 1 and a circle of radius w/4 at the view centre for
	 * slot 0. As in the other two-slot layouts, the circle is filled with the border paint, then
	 * white, then the centre photo.
	 */
	private void drawRoundBorderGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path4.reset();
		path4.moveTo(viewWidth / 4, viewHeight / 4);
		path4.addCircle(viewWidth / 2, viewHeight / 2, viewWidth / 4, Direction.CW);
		path4.close();

		innerPath4.reset();
		innerPath4.moveTo(viewWidth / 4 + borderWidth, viewHeight / 4 + borderWidth);

		innerPath4.addCircle(viewWidth / 2, viewHeight / 2, viewWidth / 4 - borderWidth,
				Direction.CW);
		innerPath4.close();

		innerPath0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(innerPath0, firstRegion);

		innerPath4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(innerPath4, centerRegion);

		regions.add(firstRegion);
		regions.add(centerRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		canvas.drawPath(innerPath0, firstPaint);

		Paint newFillPaint = new Paint(borderPaint);
		newFillPaint.setPathEffect(null);
		canvas.drawPath(path4, newFillPaint);

		canvas.drawPath(innerPath4, whitePaint);

		canvas.drawPath(innerPath4, centerPaint);

		drawBorder();
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Two slots: the framed full view and an eight-pointed star from addStarPath, 3/4 of the width
	 * across, centred the same way as in drawPolygonGrid.
	 */
	private void drawDiamondGrid(Canvas canvas) {

		Matrix polyMatrix = new Matrix();

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path4.reset();
		addStarPath(3 * viewWidth / 4, 8, path4);
		path4.computeBounds(shapeBounds, true);
		polyMatrix.reset();
		polyMatrix.postTranslate(viewWidth / 2 - shapeBounds.width() / 2, viewHeight / 2
				- shapeBounds.width() / 2);
		path4.transform(polyMatrix);

		innerPath4.reset();
		addStarPath(3 * viewWidth / 4 - 4 * borderWidth, 8, innerPath4);
		polyMatrix.postTranslate(borderWidth * 2, 2 * borderWidth);
		innerPath4.transform(polyMatrix);

		innerPath0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(innerPath0, firstRegion);

		innerPath4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(innerPath4, centerRegion);

		regions.add(firstRegion);
		regions.add(centerRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		canvas.drawPath(innerPath0, firstPaint);

		Paint newFillPaint = new Paint(borderPaint);
		newFillPaint.setPathEffect(null);
		canvas.drawPath(path4, newFillPaint);

		canvas.drawPath(innerPath4, whitePaint);

		canvas.drawPath(innerPath4, centerPaint);

		drawBorder();
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Two slots: the framed full view and a pentagon of radius 3/8 of the width, turned -90
	 * degrees so a vertex points up.
	 */
	private void drawPentagonGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);

		path0.lineTo(viewWidth, 0);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path4.reset();

		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8, 5, path4);
		Matrix polyMatrix4 = new Matrix();
		polyMatrix4.setRotate(-90, viewWidth / 2, viewHeight / 2);
		path4.transform(polyMatrix4);

		innerPath4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8 - borderWidth, 5,
				innerPath4);
		innerPath4.transform(polyMatrix4);

		innerPath0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(innerPath0, firstRegion);

		innerPath4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(innerPath4, centerRegion);

		regions.add(firstRegion);
		regions.add(centerRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		canvas.drawPath(innerPath0, firstPaint);

		Paint newFillPaint = new Paint(borderPaint);
		newFillPaint.setPathEffect(null);
		canvas.drawPath(path4, newFillPaint);

		canvas.drawPath(innerPath4, whitePaint);

		canvas.drawPath(innerPath4, centerPaint);

		drawBorder();
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Two slots: the framed full view and an octagon of radius 3/8 of the width, with a vertex at
	 * the top.
	 */
	private void drawOctagonGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);

		path0.lineTo(viewWidth, 0);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path4.reset();

		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8, 8, path4);
		Matrix polyMatrix4 = new Matrix();
		polyMatrix4.setRotate(-90, viewWidth / 2, viewHeight / 2);
		path4.transform(polyMatrix4);

		innerPath4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8 - borderWidth, 8,
				innerPath4);
		innerPath4.transform(polyMatrix4);

		innerPath0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(innerPath0, firstRegion);

		innerPath4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(innerPath4, centerRegion);

		regions.add(firstRegion);
		regions.add(centerRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		canvas.drawPath(innerPath0, firstPaint);

		Paint newFillPaint = new Paint(borderPaint);
		newFillPaint.setPathEffect(null);
		canvas.drawPath(path4, newFillPaint);

		canvas.drawPath(innerPath4, whitePaint);

		canvas.drawPath(innerPath4, centerPaint);

		drawBorder();
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Two slots: the framed full view and a triangle of radius 3/8 of the width, turned 90 degrees
	 * so a vertex points down. The inner triangle is 2*borderWidth smaller in radius, which puts
	 * its edges one border width in.
	 */
	private void drawHexagonGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path4.reset();

		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8, 3, path4);
		Matrix polyMatrix4 = new Matrix();
		polyMatrix4.setRotate(90, viewWidth / 2, viewHeight / 2);
		path4.transform(polyMatrix4);

		innerPath4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8 - 2 * borderWidth, 3,
				innerPath4);
		innerPath4.transform(polyMatrix4);

		innerPath0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(innerPath0, firstRegion);

		innerPath4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(innerPath4, centerRegion);

		regions.add(firstRegion);
		regions.add(centerRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		canvas.drawPath(innerPath0, firstPaint);

		Paint newFillPaint = new Paint(borderPaint);
		newFillPaint.setPathEffect(null);
		canvas.drawPath(path4, newFillPaint);

		canvas.drawPath(innerPath4, whitePaint);

		canvas.drawPath(innerPath4, centerPaint);

		drawBorder();
		canvas.drawBitmap(collageBitmap, 0, 0, null);
	}

	/**
	 * Turns the touch stream into double-tap and long-press actions; onTouchEvent passes every
	 * event here after it has updated downX and downY.
	 */
	SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onDoubleTap(MotionEvent e) {

			// Double tap records the slot in AppLists.selectedIndex and asks the activity for a new
			// photo. Touch is then turned off by returning and storing false. touchEnabled is set
			// back to true only in setPaintShaders.
			selectCellAt(e.getX(), e.getY());
			if (swapReady) {
				swapReady = false;
			}
			CollageEditActivity.instance.showCameraGalleryDialog();

			// downX/downY come from the second tap's ACTION_DOWN. All five regions are tested
			// centre first, so three-slot layouts, which empty thirdRegion and fourthRegion,
			// cannot match those here. fitToRect writes the matching slot's photo fit into
			// workMatrix.
			if (centerRegion.contains((int) downX, (int) downY)) {
				Log.e("shapesc", "double tab");
				fitToRect(centerRegion.getBounds(), photo0);
			} else if (firstRegion.contains((int) downX, (int) downY)) {
				Log.e("shapes1", "double tab");
				fitToRect(firstRegion.getBounds(), photo1);
			} else if (secondRegion.contains((int) downX, (int) downY)) {
				Log.e("shapes2", "double tab");
				fitToRect(secondRegion.getBounds(), photo2);
			} else if (thirdRegion.contains((int) downX, (int) downY)) {
				Log.e("shapes3", "double tab");
				fitToRect(thirdRegion.getBounds(), photo3);
			} else if (fourthRegion.contains((int) downX, (int) downY)) {
				Log.e("shapes4", "double tab");
				fitToRect(fourthRegion.getBounds(), photo4);
			}

			touchEnabled = false;
			return touchEnabled;
		}

		// A long press is ignored while touch is off. Otherwise it vibrates for 100 ms and arms a
		// swap for the slot under the finger.
		@Override
		public void onLongPress(MotionEvent e) {
			if (!touchEnabled)
				return;
			vibrator.vibrate(100);
			startDragAt(e.getX(), e.getY());
		}

	};

	/**
	 * Builds the border layer for the two-slot layouts. The whole layer is covered with
	 * borderPaint. Then the frame pair path0/innerPath0 and the centre pair path4/innerPath4 are
	 * each drawn with borderPaint and cleared inside. This leaves transparent holes where the
	 * photos show through once the layer is blitted on top.
	 */
	public void drawBorder() {
		Paint clearPaint = new Paint();
		clearPaint.setAntiAlias(true);
		clearPaint.setStyle(Style.FILL);
		clearPaint.setPathEffect(cornerEffect);
		// CLEAR sets the covered pixels to fully transparent, which is what cuts the photo
		// windows.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		borderPaint.setPathEffect(cornerEffect);
		borderPaint.setStyle(Style.FILL);

		collageCanvas.drawPaint(borderPaint);
		// A fully transparent colour in drawColor's default source-over mode leaves the pixels
		// unchanged, so the layer stays covered by borderPaint.
		collageCanvas.drawColor(Color.TRANSPARENT);

		collageCanvas.drawPath(path0, borderPaint);
		collageCanvas.drawPath(innerPath0, clearPaint);

		// The centre hole is cut without the corner effect, so it follows innerPath4's exact
		// corners.
		clearPaint.setPathEffect(null);
		collageCanvas.drawPath(path4, borderPaint);
		collageCanvas.drawPath(innerPath4, clearPaint);

	}

	/**
	 * Builds the border layer for layouts with any number of slots. The layer is covered with
	 * borderPaint, then for each index the outer path is filled with borderPaint and the inner
	 * path is cleared. Where shapes overlap, later pairs draw over earlier holes, so the last pair
	 * wins. innerPaths needs at least as many entries as outerPaths.
	 */
	public void drawBorder(Path[] outerPaths, Path[] innerPaths) {
		// Also gives the centre and first slot paints the current corner effect, so their photos
		// round off like the cleared holes.
		centerPaint.setPathEffect(cornerEffect);
		firstPaint.setPathEffect(cornerEffect);
		Paint clearPaint = new Paint();
		clearPaint.setAntiAlias(true);
		clearPaint.setStyle(Style.FILL);
		clearPaint.setPathEffect(cornerEffect);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		borderPaint.setPathEffect(cornerEffect);
		borderPaint.setStyle(Style.FILL);
		// The border takes the pattern or the plain colour chosen in onDraw.
		borderPaint.setShader(shader);
		collageCanvas.drawPaint(borderPaint);
		collageCanvas.drawColor(Color.TRANSPARENT);

		for (int i = 0; i < outerPaths.length; i++) {
			collageCanvas.drawPath(outerPaths[i], borderPaint);
			collageCanvas.drawPath(innerPaths[i], clearPaint);
		}
	}

	/**
	 * Two slots: the framed full view and the two-curve centre shape that drawHeartGrid uses for
	 * slot 0.
	 */
	private void drawCurveGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path4.reset();
		path4.moveTo(viewWidth / 2, viewHeight / 4);
		path4.cubicTo(viewWidth / 5, viewHeight / 8, viewWidth / 8,
				3 * viewHeight / 5, viewWidth / 2, 3 * viewHeight / 4);
		path4.moveTo(viewWidth / 2, viewHeight / 4);
		path4.cubicTo(4 * viewWidth / 5, viewHeight / 8, 7 * viewWidth / 8,
				3 * viewHeight / 5, viewWidth / 2, 3 * viewHeight / 4);

		innerPath4.reset();
		innerPath4.moveTo(viewWidth / 2, viewHeight / 4 + borderWidth);
		innerPath4.cubicTo(viewWidth / 5 + borderWidth, viewHeight / 8 + borderWidth,
				viewWidth / 8 + 3 * borderWidth / 2, 3 * viewHeight / 5, viewWidth / 2,
				3 * viewHeight / 4 - borderWidth);
		innerPath4.moveTo(viewWidth / 2, viewHeight / 4 + borderWidth);
		innerPath4.cubicTo(4 * viewWidth / 5 - borderWidth, viewHeight / 8 + borderWidth,
				7 * viewWidth / 8 - 3 * borderWidth / 2, 3 * viewHeight / 5,
				viewWidth / 2, 3 * viewHeight / 4 - borderWidth);

		innerPath0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(innerPath0, firstRegion);

		innerPath4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(innerPath4, centerRegion);

		regions.add(firstRegion);
		regions.add(centerRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		canvas.drawPath(innerPath0, firstPaint);

		Paint newFillPaint = new Paint(borderPaint);
		newFillPaint.setPathEffect(null);
		canvas.drawPath(path4, newFillPaint);

		canvas.drawPath(innerPath4, whitePaint);

		canvas.drawPath(innerPath4, centerPaint);

		drawBorder();
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Two slots: the framed full view and a square standing on a corner at the view centre, with a
	 * radius of 3/8 of the width.
	 */
	private void drawSquareRotatedGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path4.reset();

		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8, 4, path4);
		Matrix polyMatrix4 = new Matrix();
		polyMatrix4.setRotate(90, viewWidth / 2, viewHeight / 2);
		path4.transform(polyMatrix4);

		innerPath4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8 - borderWidth, 4,
				innerPath4);
		innerPath4.transform(polyMatrix4);

		innerPath0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(innerPath0, firstRegion);

		innerPath4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(innerPath4, centerRegion);

		regions.add(firstRegion);
		regions.add(centerRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		canvas.drawPath(innerPath0, firstPaint);

		Paint newFillPaint = new Paint(borderPaint);
		newFillPaint.setPathEffect(null);
		canvas.drawPath(path4, newFillPaint);

		canvas.drawPath(innerPath4, whitePaint);

		canvas.drawPath(innerPath4, centerPaint);

		drawBorder();
		canvas.drawBitmap(collageBitmap, 0, 0, null);

	}

	/**
	 * Two slots: the framed full view and an upright centre square from (w/4, h/4) to (3w/4,
	 * 3h/4).
	 */
	private void drawSimpleBorderGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path4.reset();
		path4.moveTo(viewWidth / 4, viewHeight / 4);
		path4.addCircle(viewWidth / 2, viewHeight / 2, viewWidth / 4, Direction.CW);
		path4.close();

		path4.reset();
		path4.moveTo(viewWidth / 4, viewHeight / 4);
		path4.lineTo(3 * viewWidth / 4, viewHeight / 4);
		path4.lineTo(3 * viewWidth / 4, 3 * viewHeight / 4);
		path4.lineTo(viewWidth / 4, 3 * viewHeight / 4);
		path4.close();

		innerPath4.reset();
		innerPath4.reset();
		innerPath4.moveTo(viewWidth / 4 + borderWidth, viewHeight / 4 + borderWidth);
		innerPath4.lineTo(3 * viewWidth / 4 - borderWidth, viewHeight / 4 + borderWidth);
		innerPath4.lineTo(3 * viewWidth / 4 - borderWidth, 3 * viewHeight / 4
				- borderWidth);
		innerPath4.lineTo(viewWidth / 4 + borderWidth, 3 * viewHeight / 4 - borderWidth);
		innerPath4.close();

		innerPath0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(innerPath0, firstRegion);

		innerPath4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(innerPath4, centerRegion);

		regions.add(firstRegion);
		regions.add(centerRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		canvas.drawPath(innerPath0, firstPaint);

		Paint newFillPaint = new Paint(borderPaint);
		newFillPaint.setPathEffect(null);
		canvas.drawPath(path4, newFillPaint);

		canvas.drawPath(innerPath4, whitePaint);

		canvas.drawPath(innerPath4, centerPaint);

		drawBorder();
		canvas.drawBitmap(collageBitmap, 0, 0, null);
	}

	/**
	 * Two slots: the framed full view and an unturned hexagon of radius 3/8 of the width, with
	 * vertices straight left and right of the centre.
	 */
	private void drawHexBorderGrid(Canvas canvas) {

		path0.reset();
		path0.moveTo(0, 0);
		path0.lineTo(0, viewHeight);
		path0.lineTo(viewWidth, viewHeight);
		path0.lineTo(viewWidth, 0);
		path0.lineTo(0, 0);
		path0.close();

		innerPath0.reset();
		innerPath0.moveTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		innerPath0.lineTo(viewWidth - borderWidth, 0 + borderWidth);
		innerPath0.lineTo(0 + borderWidth, 0 + borderWidth);
		innerPath0.close();

		path4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8, 6, path4);
		path4.computeBounds(shapeBounds, true);

		innerPath4.reset();
		setPolygon(viewWidth / 2, viewHeight / 2, 3 * viewWidth / 8 - borderWidth, 6,
				innerPath4);

		innerPath0.computeBounds(firstBounds, true);
		firstRegion.set((int) firstBounds.left, (int) firstBounds.top,
				(int) firstBounds.right, (int) firstBounds.bottom);
		firstRegion.setPath(innerPath0, firstRegion);

		innerPath4.computeBounds(centerBounds, true);
		centerRegion.set((int) centerBounds.left, (int) centerBounds.top,
				(int) centerBounds.right, (int) centerBounds.bottom);
		centerRegion.setPath(innerPath4, centerRegion);

		regions.add(firstRegion);
		regions.add(centerRegion);

		if (needsSetup) {
			fitShaderToBounds(regionMatrix2, firstBounds, bitmapMap.get(1), firstPaint);
			fitShaderToBounds(regionMatrix1, centerBounds, bitmapMap.get(0), centerPaint);
			needsSetup = false;
		}

		canvas.drawPath(innerPath0, firstPaint);

		Paint newFillPaint = new Paint(borderPaint);
		newFillPaint.setPathEffect(null);
		canvas.drawPath(path4, newFillPaint);

		canvas.drawPath(innerPath4, whitePaint);

		canvas.drawPath(innerPath4, centerPaint);

		drawBorder();
		canvas.drawBitmap(collageBitmap, 0, 0, null);
	}

	/**
	 * Appends a closed regular n-sided polygon of radius r around (cx, cy) to p without resetting
	 * p, so callers reset it first. The first vertex is straight right of the centre, and because
	 * y points down, later vertices go clockwise on screen. cx 540, cy 960, r 405, n 4 gives (945,
	 * 960), (540, 1365), (135, 960), (540, 555).
	 */
	public void setPolygon(float cx, float cy, float r, int n, Path p) {
		double angArc = 2.0 * Math.PI / n;
		float xc = (float) (cx + r * Math.cos(0));
		float yc = (float) (cy + r * Math.sin(0));
		p.moveTo(xc, yc);
		for (int i = 1; i < n; i++) {
			xc = (float) (cx + r * Math.cos(i * angArc));
			yc = (float) (cy + r * Math.sin(i * angArc));
			p.lineTo(xc, yc);
		}
		p.close();
	}

	/**
	 * Re-enables touch and loads AppLists.bitmaps into the slot paints. Slot N's paint gets a new
	 * BitmapShader of photo N, and bitmapMap key N points at the same bitmap. Only list sizes 2 to
	 * 5 are handled; any other size leaves the paints, photos and bitmapMap as they were. Keys
	 * above the new count stay in bitmapMap, and needsSetup is left as it is, so the new shaders
	 * take on the slots' stored matrices from onDraw.
	 */
	public void setPaintShaders() {
		touchEnabled = true;
		bitmapList = new ArrayList<Bitmap>();
		bitmapList.addAll(AppLists.bitmaps);

		switch (bitmapList.size()) {
		case 2:
			photo1 = bitmapList.get(1);
			photo0 = bitmapList.get(0);
			bitmapMap.put(0, photo0);
			// CLAMP repeats a photo's edge pixels wherever the slot extends past the photo.
			centerPaint.setShader(new BitmapShader(photo0, TileMode.CLAMP, TileMode.CLAMP));
			bitmapMap.put(1, photo1);
			firstPaint.setShader(new BitmapShader(photo1, TileMode.CLAMP, TileMode.CLAMP));
			break;

		case 3:
			secondPaint.setPathEffect(cornerEffect);

			photo2 = bitmapList.get(2);
			photo1 = bitmapList.get(1);
			photo0 = bitmapList.get(0);
			bitmapMap.put(0, photo0);
			centerPaint.setShader(new BitmapShader(photo0, TileMode.CLAMP, TileMode.CLAMP));
			bitmapMap.put(1, photo1);
			firstPaint.setShader(new BitmapShader(photo1, TileMode.CLAMP, TileMode.CLAMP));
			bitmapMap.put(2, photo2);
			secondPaint.setShader(new BitmapShader(photo2, TileMode.CLAMP, TileMode.CLAMP));
			break;

		case 4:
			secondPaint.setPathEffect(cornerEffect);
			thirdPaint.setPathEffect(cornerEffect);
			photo3 = bitmapList.get(3);
			photo2 = bitmapList.get(2);
			photo1 = bitmapList.get(1);
			photo0 = bitmapList.get(0);
			bitmapMap.put(0, photo0);
			centerPaint.setShader(new BitmapShader(photo0, TileMode.CLAMP, TileMode.CLAMP));
			bitmapMap.put(1, photo1);
			firstPaint.setShader(new BitmapShader(photo1, TileMode.CLAMP, TileMode.CLAMP));
			bitmapMap.put(2, photo2);
			secondPaint.setShader(new BitmapShader(photo2, TileMode.CLAMP, TileMode.CLAMP));
			bitmapMap.put(3, photo3);
			thirdPaint.setShader(new BitmapShader(photo3, TileMode.CLAMP, TileMode.CLAMP));
			break;

		case 5:
			secondPaint.setPathEffect(cornerEffect);
			thirdPaint.setPathEffect(cornerEffect);
			fourthPaint.setPathEffect(cornerEffect);
			photo4 = bitmapList.get(4);
			photo3 = bitmapList.get(3);
			photo2 = bitmapList.get(2);
			photo1 = bitmapList.get(1);
			photo0 = bitmapList.get(0);
			bitmapMap.put(0, photo0);
			centerPaint.setShader(new BitmapShader(photo0, TileMode.CLAMP, TileMode.CLAMP));
			bitmapMap.put(1, photo1);
			firstPaint.setShader(new BitmapShader(photo1, TileMode.CLAMP, TileMode.CLAMP));
			bitmapMap.put(2, photo2);
			secondPaint.setShader(new BitmapShader(photo2, TileMode.CLAMP, TileMode.CLAMP));
			bitmapMap.put(3, photo3);
			thirdPaint.setShader(new BitmapShader(photo3, TileMode.CLAMP, TileMode.CLAMP));
			bitmapMap.put(4, photo4);
			fourthPaint.setShader(new BitmapShader(photo4, TileMode.CLAMP, TileMode.CLAMP));
			break;

		}

	}

	/**
	 * Arms a swap from the slot at posIndex. Setting swapping turns on the ghost and makes the
	 * next ACTION_DOWN or ACTION_UP call selectPaintAt, which moves this paint's shader to the
	 * slot found there. A paint without a shader arms nothing.
	 */
	public void swapPaint(Paint respondentPaint, int posIndex) {
		if (respondentPaint == null || respondentPaint.getShader() == null)
			return;
		swapReady = true;
		swapping = true;
		swapIndex = swapSlot = posIndex;
		swapSource = respondentPaint;

	}

}
