package com.miverio.photogridmixer.cusimgvws;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Image view whose area is split into cells. paths holds one Path per cell, built by shapDraw8 or
 * shapDraw9 from the current view size and shapeIndex.
 */
public class CanvasView extends ImageView {
    private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private ArrayList<Path> paths = new ArrayList<Path>();
    public int shapeIndex = 0;
    public Paint paint;
    /**
     * Inset in pixels for every cell edge on the view's outer edge. Edges shared between cells get
     * no inset.
     */
    int border = 3;
    private ArrayList<Region> regions = new ArrayList<Region>();

    private ArrayList<Matrix> matrices = new ArrayList<Matrix>();
    private ArrayList<String> imagePaths = new ArrayList<String>();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The cell builders read viewWidth and viewHeight, so they only make real cells after the
        // first size pass. Before it, every coordinate is 0 or border. Paths built earlier keep
        // the old size, because nothing here rebuilds them.
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }
    public void resetMatrixRegion(){
        matrices.clear();
        regions.clear();

        // Adds one matrix and one region per bitmap, plus an extra pair on the first pass. So 3
        // bitmaps give 4 of each, and no bitmaps leave both lists empty.
        for(int i = 0;i<bitmaps.size();i++){
            matrices.add(new Matrix());
            regions.add(new Region());
            if(i == 0){
                matrices.add(new Matrix());
                regions.add(new Region());
            }
        }
    }

    public void setPaths(ArrayList<String> paths){
        // Keeps the caller's list itself, not a copy, so later changes to it show here. This sets
        // imagePaths, not the cell path list.
        this.imagePaths = paths ;
    }
    public void setPolygon(float cx, float cy, float r, int num, Path polygon){
        // Vertices lie on a circle of radius r. They start at angle 0, at (cx + r, cy), and step
        // by 2π/num. With y pointing down, num = 4 gives right, bottom, left and top. A num of 0
        // or 1 yields only the starting point.
        double section = 2.0 * Math.PI / num;
        // The path is appended to, not reset, so the caller clears it first if needed.
        polygon.moveTo((float)(cx + r * Math.cos(0)), (float)(cy + r * Math.sin(0)));
        for(int i = 1; i < num; i++)
            polygon.lineTo((float)(cx + r * Math.cos(section * i)), (float)(cy + r * Math.sin(section * i)));
        polygon.close();
    }

    private int viewWidth;
    private int viewHeight;
    Path cellPath1, cellPath2, cellPath3, cellPath4;
    Path cellPath5, cellPath6, cellPath7, cellPath8;
    Path cellPath9;

    // Builds the eight cell paths of the layout selected by shapeIndex.
    public void shapDraw8(){
        // Coordinates use integer division with the multiply first, so two neighbouring cells meet
        // only when both use the same expression. For a width of 1002, viewWidth * 1 / 4*3 is 750,
        // while viewWidth * 3 / 4 would be 751. Cells are appended to paths without clearing it,
        // and any shapeIndex outside 0 to 7 appends nothing.
        if (shapeIndex == 0) {
            // The top half has two quarter-width cells on the left and two quarter-height cells on
            // the right. The bottom half has two quarter-height cells on the left and two
            // quarter-width cells on the right.
            paths.add(createRectPath(0 + border, 0 + border, viewWidth * 1 / 4, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth * 1 / 4, 0 + border, viewWidth * 1 / 2, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth * 1 / 2, 0 + border, viewWidth - border, viewHeight * 1 / 4));
            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 4, viewWidth - border, viewHeight * 1 / 2));

            paths.add(createRectPath(0 + border, viewHeight * 1 / 2, viewWidth * 1 / 2, viewHeight * 1 / 4*3));

            paths.add(createRectPath(0 + border, viewHeight * 1 / 4*3, viewWidth * 1 / 2, viewHeight- border));


            // border/2 is 1 when border is 3, so this edge moves in by one pixel.
            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 2 + border/2, viewWidth * 1 / 4*3, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 4*3, viewHeight * 1 / 2, viewWidth  - border, viewHeight- border));
        } else if (shapeIndex == 1) {
            // Three rows cut at the thirds: three cells, then two halves, then three cells.
            paths.add(createRectPath(0+ border, 0+ border, viewWidth * 1 / 3, viewHeight * 1 / 3));
            paths.add(createRectPath(viewWidth * 1 / 3, 0+ border, viewWidth * 1 / 3 * 2, viewHeight * 1 / 3));
            paths.add(createRectPath(viewWidth * 1 / 3 * 2, 0+ border, viewWidth- border, viewHeight * 1 / 3));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 3, viewWidth * 1 / 2, viewHeight * 1 / 3*2));

            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 3, viewWidth- border, viewHeight * 1 / 3*2));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 3*2, viewWidth * 1 / 3, viewHeight- border));

            paths.add(createRectPath(viewWidth * 1 / 3, viewHeight * 1 / 3*2, viewWidth * 1 / 3*2 - border/2, viewHeight- border));
            // 2*(viewHeight / 3) equals viewHeight * 1 / 3*2 in integer arithmetic, so this cell
            // still meets its neighbours.
            paths.add(createRectPath(viewWidth * 1 / 3*2, 2*(viewHeight / 3), viewWidth- border, viewHeight- border));
        } else if (shapeIndex == 2) {
            // Three columns. The outer columns hold three cells each, while the middle column
            // holds two cells split at half height. The order is left, middle, right for the top
            // row, then the lower cells.
            paths.add(createRectPath(0+ border, 0+ border, viewWidth * 1 / 3, viewHeight * 1 / 3));
            paths.add(createRectPath(viewWidth * 1 / 3, 0+ border, viewWidth * 1 / 3 * 2, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth * 1 / 3 * 2, 0+ border, viewWidth- border, viewHeight * 1 / 3));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 3, viewWidth * 1 / 3, viewHeight * 1 / 3*2));

            paths.add(createRectPath(viewWidth * 1 / 3, viewHeight * 1 / 2, viewWidth * 1 / 3 * 2,  viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 3 * 2, viewHeight * 1 / 3, viewWidth- border,  viewHeight * 1 / 3*2-border));

            paths.add(createRectPath(0+ border, viewHeight * 1 / 3*2, viewWidth * 1 / 3, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 3 * 2, viewHeight * 1 / 3*2, viewWidth- border, viewHeight- border));
        }else if (shapeIndex == 3) {
            // The top row is quarter, quarter, half, the middle row is two halves, and the bottom
            // row is half, quarter, quarter.
            paths.add(createRectPath(0 + border, 0+ border, viewWidth * 1 / 4, viewHeight * 1 / 3));
            paths.add(createRectPath(viewWidth * 1 / 4, 0+ border, viewWidth * 1 / 2, viewHeight * 1 / 3));
            paths.add(createRectPath(viewWidth * 1 / 2, 0+ border, viewWidth - border, viewHeight * 1 / 3));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 3, viewWidth * 1 / 2, viewHeight * 1 / 3 * 2));
            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 3, viewWidth - border, viewHeight * 1 / 3 * 2));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 3*2, viewWidth * 1 / 2, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 3*2, viewWidth * 1 / 4*3-border/2, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 4*3, viewHeight * 1 / 3*2, viewWidth  - border, viewHeight- border));
        }else if (shapeIndex == 4) {
            // A grid of four columns by two rows.
            paths.add(createRectPath(0+ border, 0+ border, viewWidth * 1 / 4, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth * 1 / 4, 0+ border, viewWidth * 1 / 2, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth * 1 / 2, 0+ border, viewWidth * 1 / 4 * 3, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth * 1 / 4 * 3, 0+ border, viewWidth- border, viewHeight * 1 / 2));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 2, viewWidth * 1 / 4, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 4, viewHeight * 1 / 2, viewWidth * 1 / 2, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 2, viewHeight * 1 / 2, viewWidth * 1 / 4 * 3, viewHeight- border));
            paths.add(createRectPath(viewWidth * 1 / 4 * 3, viewHeight * 1 / 2, viewWidth- border, viewHeight- border));
        } else if (shapeIndex == 5) {
            // cellPath1 to cellPath8 must already hold Path objects. They are reset and reused, so
            // each run adds the same objects to paths, and a later rebuild changes cells added
            // earlier.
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
            // viewHeight - viewHeight / 3 is the lower third line, which is 667 for a height of
            // 1000, where viewHeight / 3 * 2 gives 666. These polygons keep to the first form so
            // their shared edges match.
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
            // This centre rectangle spans the thirds lines. The other seven quadrilaterals ring
            // it, with slanted sides from the outer edge to its corners.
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
            // Eight triangles that all meet at the centre point (viewWidth / 2, viewHeight / 2).
            // Each runs from a corner to the midpoint of a side next to it.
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
            // Cells 1, 3, 5 and 7 are the corner rectangles of the thirds grid. Cells 2, 4, 6 and
            // 8 are pentagons whose inner vertex is the centre point, so all four side cells touch
            // there.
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
    public void shapDraw9(){
        // Two half-width cells fill the top quarter and two fill the bottom quarter. Between them,
        // each side has two quarter-width cells stacked, around one large centre cell.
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
            // A three by three grid cut at the thirds.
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
            // The top third has two cells. Below it, a tall quarter-width cell fills the left
            // side, and a three by two grid of quarter-width cells fills the rest.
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
            // Four rows of quarter height. The first three rows are split into halves, and the
            // last is split into quarter, half and quarter.
            paths.add(createRectPath(border, border, viewWidth / 2, viewHeight / 4));
            paths.add(createRectPath(viewWidth / 2, border, viewWidth - border, viewHeight / 4));
            paths.add(createRectPath(border, viewHeight / 4, viewWidth /2, viewHeight / 2));
            paths.add(createRectPath(viewWidth /2, viewHeight / 4, viewWidth-border, viewHeight / 2));
            paths.add(createRectPath(border, viewHeight / 2, viewWidth  / 2, viewHeight / 4*3));
            paths.add(createRectPath(viewWidth /2,  viewHeight / 2, viewWidth -border, viewHeight / 4*3));
            paths.add(createRectPath(border, viewHeight / 4*3, viewWidth  / 4, viewHeight- border));
            paths.add(createRectPath(viewWidth  / 4, viewHeight / 4*3, viewWidth * 1 / 4*3, viewHeight- border));
            // 3*(viewHeight / 4) equals viewHeight / 4*3 in integer arithmetic, so this cell lines
            // up with the other cells of the row.
            paths.add(createRectPath(viewWidth  / 4*3, 3*(viewHeight  / 4), viewWidth- border, viewHeight- border));
        }else if (shapeIndex == 4) {
            // The first six cells form a three by two grid in the top half. The remaining three
            // fill the bottom half.
            paths.add(createRectPath(0+ border, 0+ border, viewWidth /3, viewHeight  / 4));
            paths.add(createRectPath(viewWidth  / 3, 0+ border, viewWidth / 3 * 2, viewHeight  / 4));
            paths.add(createRectPath(viewWidth  / 3 *2 , 0+ border, viewWidth - border, viewHeight  / 4));
            paths.add(createRectPath(0+ border, viewHeight  / 4, viewWidth  / 3, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth  / 3, viewHeight  / 4, viewWidth  / 3 * 2, viewHeight * 1 / 2));
            paths.add(createRectPath(viewWidth /3 * 2, viewHeight  / 4, viewWidth- border, viewHeight * 1 / 2));
            paths.add(createRectPath(0+ border, viewHeight * 1 / 2, viewWidth/3 * 2 - border/2, viewHeight - border));
            paths.add(createRectPath(viewWidth /3 * 2, viewHeight * 1 / 2, viewWidth-border,viewWidth  / 4*3));
            paths.add(createRectPath(2*(viewWidth  / 3), 3*(viewWidth  / 4), viewWidth- border, viewHeight- border));
        } else if (shapeIndex == 5) {
            // cellPath1 to cellPath9 must already hold Path objects. They are reset and reused, as
            // in shapDraw8. The layout is three bands cut at the thirds lines, with three cells
            // per band. Their slanted inner sides share exact vertices.
            cellPath1.reset();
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

            cellPath4.reset();
            cellPath4.moveTo(border, viewHeight / 3);
            cellPath4.lineTo(viewWidth / 3, viewHeight / 3);
            // For a width of 900, the band boundaries are 225 and 675 (viewWidth / 4) at the top
            // edge and 300 and 600 (viewWidth / 3) on the first third line. They are 360 and 540
            // (viewWidth / 2 ± viewWidth / 10) on the two-thirds line and 400 and 500 (± viewWidth
            // / 18) at the bottom edge.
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
