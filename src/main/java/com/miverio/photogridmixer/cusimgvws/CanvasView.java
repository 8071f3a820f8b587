package com.miverio.photogridmixer.cusimgvws;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.TypedValue;
import android.widget.ImageView;

import java.util.ArrayList;

public class CanvasView extends ImageView {

    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private ArrayList<Path> paths = new ArrayList<>();

    Path cellPath1;
    Path cellPath2;
    Path cellPath3;
    Path cellPath4;
    Path cellPath5;
    Path cellPath6;
    Path cellPath7;
    Path cellPath8;
    Path cellPath9;
    public Paint strokePaint;
    public Paint fillPaint;
    int fillColor;
    public int shapeIndex;
    Paint backgroundPaint;
    int border;
    private int viewWidth;
    private int viewHeight;
    private ArrayList<Region> regions;
    private ArrayList<Matrix> matrices;
    private ArrayList<String> imagePaths;
    Matrix flipMatrix;
    BitmapFactory.Options decodeOptions;
    RectF bounds;
    Matrix rotateMatrix;
    Matrix rotateMatrix2;

    public CanvasView(Context context) {
        super(context);
        shapeIndex = 0;
        border = 3;
        regions = new ArrayList<>();
        matrices = new ArrayList<>();
        imagePaths = new ArrayList<>();
        // The lists live outside intialize, so calling it again keeps them but replaces the paths,
        // paints and matrices.
        intialize();
    }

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
        float outerRadius = maxDiameter / 2;
        // For example, maxDiameter 200 gives radius 100 outer and 50 inner around center
        // (100,100).
        float innerRadius = outerRadius / 2;
        float angularStep = (float) Math.toRadians(360.0F / petalCount);
        float innerAngularStep = angularStep / 2;
        path.setFillType(Path.FillType.EVEN_ODD);
        // This is the angle-0 outer point, so the first lineTo repeats it.
        path.moveTo(maxDiameter, maxDiameter / 2);
        // Bound is 2π and the step is 2π/petalCount. For example, 5 gives outer points every 72°
        // with inner points at 36°, 108° and so on. Float rounding decides whether a final point
        // lands back at 2π. A negative petalCount never ends the loop, and zero yields NaN inner
        // points.
        for (double i = 0; i <= 6.2831855F; i = i + angularStep) {
            path.lineTo((float) (maxDiameter / 2 + outerRadius * Math.cos(i)), (float) (maxDiameter / 2 + outerRadius * Math.sin(i)));
            path.lineTo((float) (maxDiameter / 2 + innerRadius * Math.cos(i + innerAngularStep)), (float) (maxDiameter / 2 + innerRadius * Math.sin(i + innerAngularStep)));
        }
    }

    public void intialize() {
        fillColor=Color.WHITE;

        decodeOptions = new BitmapFactory.Options();
        // Decodes at half width and height, e.g. 4000x3000 becomes 2000x1500, a quarter of the
        // pixels.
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
        // 2dp in pixels for the screen density, e.g. 6px at density 3.
        strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2,getResources().getDisplayMetrics()));
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        flipMatrix = new Matrix();
        rotateMatrix = new Matrix();
        rotateMatrix2 = new Matrix();
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        // The color is copied once, so later changes to fillColor don't reach this paint.
        backgroundPaint.setColor(fillColor);

    }
  
}
