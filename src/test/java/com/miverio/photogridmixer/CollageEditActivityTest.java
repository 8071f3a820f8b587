package com.miverio.photogridmixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.miverio.photogridmixer.activite.CollageEditActivity;
import com.miverio.photogridmixer.activite.CustomGaleryAct;
import com.miverio.photogridmixer.cusimgvws.CanvasView;
import com.miverio.photogridmixer.cusimgvws.IrregularGrids;
import com.miverio.photogridmixer.cusimgvws.NewShapeViw;
import com.miverio.photogridmixer.cusimgvws.ShapeGrids;
import com.miverio.photogridmixer.util.AppLists;
import com.miverio.stubs.MediaStoreStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

/** The Click Collage editor, started as the gallery starts it, on photos written here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditActivityTest {

    /**
     * Opaque colours, so a photo pixel drawn unblended equals its constant exactly.
     */
    private static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00, YELLOW = 0xFFFFFF00;
    private static final int[] PHOTOS = {RED, BLUE, GREEN};
    /** Each photo of another shape and size, so that a cell fitted by another photo's size shows a gap. */
    private static final int[][] SIZES = {{120, 80}, {90, 40}, {40, 40}};
    /**
     * Puts pointer index 1 into an action, so ACTION_POINTER_DOWN | SECOND_FINGER reports the
     * second finger.
     */
    private static final int SECOND_FINGER = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    private CollageEditActivity act;
    /**
     * Kept from the last ACTION_DOWN, so every later event of the gesture shares it.
     */
    private long downTime;

    @Before
    public void setUp() {
        // These lists are static and keep entries from an earlier test, or from the first part of
        // a test that calls setUp again.
        AppLists.selectedPaths.clear();
        AppLists.bitmaps.clear();
        MediaStoreStub.register();
    }

    /** Writes the photos, decodes them as the gallery does for pick type 1 and starts the editor. */
    private void start(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // PHOTOS and SIZES hold three entries, so count is at most 3.
            String path = TestImages.writePhoto("Pics", "p" + i + ".png", PHOTOS[i], SIZES[i][0], SIZES[i][1]);
            AppLists.selectedPaths.add(path);
            // the gallery's decoding rings each photo with a transparent pixel
            AppLists.bitmaps.add(new CustomGaleryAct().getImageBitmap(BitmapFactory.decodeFile(path)));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageEditActivity.class)
                .putExtra("sizeOfArrayList", count).putExtra("collagepos", 0);
        act = Robolectric.buildActivity(CollageEditActivity.class, intent).setup().get();
    }

    private static void idle(long millis) {
        // Advances the looper's clock and runs what is due. idle(0) runs only what is already
        // pending.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View child(View group, int index) {
        return ((ViewGroup) group).getChildAt(index);
    }

    private View collage() {
        return child(act.findViewById(R.id.collage_area), 0);
    }

    private void click(int id) {
        act.findViewById(id).performClick();
    }

    /** Clicks a tab of the bottom bar and checks that it shows its panel. */
    private void open(int tab, int panel) {
        click(tab);
        assertEquals(View.VISIBLE, act.findViewById(panel).getVisibility());
    }

    /** The collage area as it draws now. */
    private Bitmap render() {
        // Pending layout runs first, so the area's size is current.
        idle(0);
        View area = act.findViewById(R.id.collage_area);
        Bitmap bitmap = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Pixels of this colour in the image, or, given a second image, those that are not it there. */
    private static int count(Bitmap bitmap, int color, Bitmap... outside) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                boolean counted = bitmap.getPixel(x, y) == color;
                n += counted && (outside.length == 0 || outside[0].getPixel(x, y) != color) ? 1 : 0;
            }
        }
        return n;
    }

    private int photoPixels() {
        Bitmap collage = render();
        // Only red and blue are counted, which are the two photos of a two-photo collage.
        return count(collage, RED) + count(collage, BLUE);
    }

    /** One touch event to the collage view, one pointer per x, y pair. */
    private void touch(int action, float... xy) {
        // x, y pairs, so an odd trailing value is ignored.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        downTime = action == MotionEvent.ACTION_DOWN ? now : downTime;
        // Sent straight to the collage view, so the coordinates are the view's own.
        collage().dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, ids.length, ids, points,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A long press on (x, y), then a drag to (toX, toY) and a release there. */
    private void longPressDrag(float x, float y, float toX, float toY) {
        // The pause keeps this press from pairing with the gesture before it.
        idle(1000);
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Holding still for a second passes the system long-press timeout before the finger moves.
        idle(1000);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** Double taps (x, y) and returns the Camera / Gallery dialog it opens. */
    private AlertDialog doubleTap(float x, float y) {
        // A second's pause keeps earlier taps from pairing with these.
        idle(1000);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 2; i++) {
            touch(MotionEvent.ACTION_DOWN, x, y);
            touch(MotionEvent.ACTION_UP, x, y);
            // 100 ms between the taps is within the system double-tap timeout.
            idle(100);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame("a double tap opens a new dialog", before, dialog);
        idle(1000); // the user takes a while to choose
        return dialog;
    }

    /** Chooses Camera (0) or Gallery (1) in the dialog; that app answers with the photo. */
    private void answer(AlertDialog dialog, int item, String photo) throws Exception {
        shadowOf(dialog).clickOnItem(item);
        Intent request = shadowOf(act).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        if (item == 0) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.miverio.photogridmixer.provider", output.getAuthority());
            // The camera's photo is written to the output the request names, under the app's
            // provider authority, and the result carries no data.
            try (OutputStream out = act.getContentResolver().openOutputStream(output)) {
                Files.copy(new File(photo).toPath(), out);
            }
        } else {
            assertEquals(Intent.ACTION_PICK, request.getAction());
            // The gallery answer needs the photo's media store row for this path.
            try (Cursor row = act.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id"}, "_data = ?", new String[]{photo}, null)) {
                row.moveToFirst();
                result.setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0)));
            }
        }
        shadowOf(act).receiveResult(request, Activity.RESULT_OK, result);
    }

    @Test
    public void opensOnTheFirstLayoutForThePhotoCount() throws Exception {
        start(3);

        // For three photos the first layout is number 4.
        assertEquals(4, act.galleryPosition);
        assertTrue(collage() instanceof ShapeGrids);
        Bitmap collage = render();
        assertEquals(collage.getWidth(), collage.getHeight());
        for (int color : PHOTOS) {
            assertTrue(count(collage, color) > collage.getWidth() * collage.getHeight() / 10);
        }
        // blue on top, green below, red in the circle between: each photo, pinned at its cell's
        // top left, reaches the cell's far right and bottom
        int mid = collage.getWidth() / 2, far = collage.getWidth() - 15;
        assertEquals(BLUE, collage.getPixel(far, 15));
        assertEquals(BLUE, collage.getPixel(far, mid - 15));
        assertEquals(GREEN, collage.getPixel(far, far));
        assertEquals(RED, collage.getPixel(mid + mid / 3, mid));
        assertEquals(RED, collage.getPixel(mid, mid + mid / 3));
    }

    @Test
    public void layoutStripShowsTheLayoutsAndATapShowsOne() throws Exception {
        start(2);
        RecyclerView strip = act.findViewById(R.id.collage_layout_recycler);
        idle(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Child 0 of each strip item is a CanvasView. For two photos the layouts start at 2,
            // so item i draws layout 2 + i.
            assertEquals(2 + i, ((CanvasView) child(strip.getChildAt(i), 0)).shapeIndex);
        }

        // the first layouts IrregularGrids and NewShapeViw draw for two photos. A long press on
        // red's cell and a drag to blue's swap the photos, and each is refitted to its new cell:
        // points near the cells' far right and bottom show it (the first swap leaves red second)
        int[] layouts = {13, 16};
        Class<?>[] views = {IrregularGrids.class, NewShapeViw.class};
        // Fractions of the side: x, y, then toX, toY.
        float[][] drags = {{0.25f, 0.5f, 0.8f, 0.5f}, {0.5f, 0.75f, 0.5f, 0.25f}};
        // x, y pairs, read against the colours in swapped.
        float[][] farPoints = {{0.66f, 0.07f, 0.07f, 0.93f, 0.93f, 0.93f}, {0.88f, 0.43f, 0.88f, 0.88f}};
        int[][] swapped = {{BLUE, BLUE, RED}, {RED, BLUE}};
        for (int i = 0; i < layouts.length; i++) {
            // Scrolled first so the item is laid out; findViewByPosition returns null for items
            // not shown.
            strip.scrollToPosition(layouts[i] - 2);
            idle(0);
            View item = strip.getLayoutManager().findViewByPosition(layouts[i] - 2);
            float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            // A tap at the item's centre, 50 ms from down to up.
            strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

            assertEquals(layouts[i], act.galleryPosition);
            assertEquals(views[i], collage().getClass());
            Bitmap collage = render();
            assertTrue(count(collage, RED) > 1000 && count(collage, BLUE) > 1000);

            float side = collage.getWidth();
            longPressDrag(drags[i][0] * side, drags[i][1] * side, drags[i][2] * side, drags[i][3] * side);
            Bitmap after = render();
            for (int p = 0; p < swapped[i].length; p++) {
                assertEquals(swapped[i][p], after.getPixel((int) (farPoints[i][2 * p] * side),
                        (int) (farPoints[i][2 * p + 1] * side)));
            }
        }
    }

    @Test
    public void touchMovesSwapsAndReplacesPhotos() throws Exception {
        start(2);
        // layout 2: photo 0 (red) in a square in the middle, photo 1 (blue) in a frame round it
        float side = collage().getWidth(), mid = side / 2, frame = side * 0.12f;
        Bitmap before = render();
        assertEquals(RED, before.getPixel((int) mid, (int) mid));
        assertEquals(BLUE, before.getPixel((int) frame, (int) mid));

        // dragging the red photo down pulls its transparent top edge into its cell
        touch(MotionEvent.ACTION_DOWN, mid, mid);
        touch(MotionEvent.ACTION_MOVE, mid, mid + 30);
        touch(MotionEvent.ACTION_UP, mid, mid + 30);
        Bitmap dragged = render();
        assertTrue(count(dragged, RED) < count(before, RED) - 1000);
        // Red only shrank, and no red pixel appeared where there was none before.
        assertEquals(0, count(dragged, RED, before));
        // pinching the blue photo smaller does the same in its frame, and leaves the red one
        idle(1000);
        touch(MotionEvent.ACTION_DOWN, frame, side * 0.2f);
        // The fingers go from 0.6 of the side apart to 0.2, a third of the distance.
        touch(MotionEvent.ACTION_POINTER_DOWN | SECOND_FINGER, frame, side * 0.2f, frame, side * 0.8f);
        touch(MotionEvent.ACTION_MOVE, frame, side * 0.4f, frame, side * 0.6f);
        touch(MotionEvent.ACTION_POINTER_UP | SECOND_FINGER, frame, side * 0.4f, frame, side * 0.6f);
        touch(MotionEvent.ACTION_UP, frame, side * 0.4f);
        Bitmap pinched = render();
        assertTrue(count(pinched, BLUE) < count(dragged, BLUE) - 1000);
        assertEquals(count(dragged, RED), count(pinched, RED));

        // a long press on the red photo, then a drag to the blue one, swaps them
        String[] paths = AppLists.selectedPaths.toArray(new String[0]);
        longPressDrag(mid, mid, frame, mid);
        // The swap also reorders selectedPaths.
        assertArrayEquals(new String[]{paths[1], paths[0]}, AppLists.selectedPaths.toArray());
        assertEquals(BLUE, render().getPixel((int) mid, (int) mid));

        // double tap: a cancel, then the camera's photo and the gallery's replace the cells'
        doubleTap(mid, mid).cancel();
        answer(doubleTap(mid, mid), 0, TestImages.writePhoto("Shots", "green.png", GREEN, 60, 40));
        String yellow = TestImages.writePhoto("Pics", "yellow.png", YELLOW, 60, 40);
        answer(doubleTap(frame, mid), 1, yellow);
        Bitmap replaced = render();
        assertEquals(GREEN, replaced.getPixel((int) mid, (int) mid));
        assertEquals(YELLOW, replaced.getPixel((int) frame, (int) mid));
        // The camera's photo is kept under external storage's Pictures directory, while the
        // gallery's path is stored as given.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures"),
                new File(AppLists.selectedPaths.get(0)).getParentFile());
        assertEquals(yellow, AppLists.selectedPaths.get(1));
        // After both replacements a double tap still opens a dialog.
        doubleTap(mid, mid);
    }

    @Test
    public void borderSettingsShowOnTheNextDraw() throws Exception {
        start(2);
        int photos = photoPixels();
        open(R.id.collage_border_click, R.id.collage_border_panel);
        ((SeekBar) act.findViewById(R.id.collage_border_seek)).setProgress(30);
        int wider = photoPixels();
        assertTrue(wider < photos - 1000);
        ((SeekBar) act.findViewById(R.id.collage_corner_seek)).setProgress(60);
        assertTrue(photoPixels() < wider - 100);

        open(R.id.collage_color_click, R.id.collage_color_panel);
        // Child 2 paints AppLists.colorCodes[2].
        child(act.findViewById(R.id.collage_color_container), 2).performClick();
        assertTrue(count(render(), Color.parseColor(AppLists.colorCodes[2])) > 1000);
        // IrregularGrids (layout 13) shows the picked colour too
        act.selectLayout(13 - 2);
        click(R.id.collage_color_picker);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Child 1 of the picker's root is the swatch row, and swatch 4 is Color.YELLOW.
        child(child(shadowOf(picker).getView(), 1), 4).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(count(render(), YELLOW) > 1000);

        open(R.id.collage_pattern_click, R.id.collage_pattern_panel);
        child(act.findViewById(R.id.collage_pattern_container), 0).performClick();
        Bitmap tile = BitmapFactory.decodeResource(act.getResources(), R.drawable.collage_pattern1);
        Bitmap patterned = render();
        // The tile's top-left colour shows where the pattern fills, and it replaces the yellow
        // fill.
        assertTrue(count(patterned, tile.getPixel(0, 0)) > 100);
        assertEquals(0, count(patterned, YELLOW));
    }

    @Test
    public void doneSavesTheCollageAndOpensTheShareScreen() throws Exception {
        start(2);
        idle(0);
        click(R.id.collage_done_click);

        Bitmap png = TestImages.savedCollage(act, "collage");
        // The saved image is as wide as the collage view.
        assertEquals(collage().getWidth(), png.getWidth());
        assertTrue(count(png, RED) > 1000 && count(png, BLUE) > 1000);
    }

    @Test
    public void oddCountStaleCellAndUnreadablePhoto() throws Exception {
        // no collage view draws a single photo: the editor closes with a message
        start(1);
        assertTrue(act.isFinishing());
        assertEquals(act.getString(R.string.collage_no_layout), ShadowToast.getTextOfLatestToast());

        // a double tap on the outer border hits no cell: the last tapped cell, left from a
        // nine-photo collage, must not be taken for one of this collage's
        setUp();
        AppLists.selectedIndex = 8;
        start(2);
        float mid = collage().getWidth() / 2f;
        // x = 2 is on the collage's outer border.
        answer(doubleTap(2, mid), 1, TestImages.writePhoto("Pics", "green.png", GREEN, 60, 40));
        assertEquals(GREEN, render().getPixel((int) mid, (int) mid));

        // a file that is no image leaves the collage as it was, touch on (IrregularGrids here)
        act.selectLayout(13 - 2);
        Bitmap before = render();
        String broken = TestImages.writePhoto("Pics", "broken.png", RED, 1, 1);
        // The file keeps its path but its bytes cannot be decoded.
        Files.write(new File(broken).toPath(), new byte[]{1, 2, 3});
        answer(doubleTap(mid, mid), 1, broken);
        assertEquals(act.getString(R.string.collage_photo_error), ShadowToast.getTextOfLatestToast());
        assertTrue(render().sameAs(before));
        // The editor still answers a double tap after the failed photo.
        doubleTap(mid, mid);
    }

    @Test
    public void layoutThumbnailsSplitWidthAndHeight() {
        // photo count, layout, a point of a 300x200 thumbnail and whether a cell outline crosses
        // it: four photos' third top cell starts at 2/3 of the width, seven photos' right columns
        // split at 3/4 of the width, nine photos' lower right cells at 3/4 of the height, five
        // photos' bottom cell stops at the right column; layout 5 of eight and nine draws
        int[][] cases = {{4, 11, 133, 50, 0}, {7, 1, 225, 50, 1}, {9, 4, 250, 150, 1}, {5, 0, 250, 132, 0},
                {8, 5, 3, 50, 1}, {9, 5, 3, 30, 1}};
        // Failures are collected so every case runs before the single assert.
        String wrong = "";
        for (int[] c : cases) {
            AppLists.bitmaps.clear();
            for (int i = 0; i < c[0]; i++) {
                // 1x1 bitmaps, because only their number matters.
                AppLists.bitmaps.add(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            }
            CanvasView thumbnail = new CanvasView(RuntimeEnvironment.getApplication());
            thumbnail.shapeIndex = c[1];
            // Laid out by hand with no parent, at 300x200.
            thumbnail.layout(0, 0, 300, 200);
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            thumbnail.draw(new Canvas(bitmap));
            // A white pixel is taken as a cell outline crossing the point.
            if ((bitmap.getPixel(c[2], c[3]) == Color.WHITE) != (c[4] == 1)) {
                wrong += " " + c[0] + "/" + c[1];
            }
        }
        assertEquals("", wrong);
    }

    @Test
    public void collageViewsKeepFitsAndDropsOnTheNextDraw() throws Exception {
        start(2);
        // the triangle (layout 4) keeps red fitted in its center on the next draw
        act.selectLayout(4 - 2);
        float side = render().getWidth(), mid = side / 2;
        // Forces a plain redraw with no touch in between.
        collage().invalidate();
        assertEquals(RED, render().getPixel((int) mid, (int) mid));

        // IrregularGrids (layout 13): after a swap, a drag released off every cell swaps nothing
        act.selectLayout(13 - 2);
        render();
        longPressDrag(side * 0.25f, mid, side * 0.8f, mid);
        String[] swapped = AppLists.selectedPaths.toArray(new String[0]);
        Bitmap before = render();
        // Released 40 px past the right edge.
        longPressDrag(side * 0.25f, mid, side + 40, mid);
        assertArrayEquals(swapped, AppLists.selectedPaths.toArray());
        assertTrue(render().sameAs(before));
        // a cell without a photo keeps its plain fill
        AppLists.bitmaps.remove(1);
        act.selectLayout(13 - 2);
        assertEquals(Color.argb(255, 240, 248, 255), render().getPixel((int) (side * 0.9f), (int) mid));

        // the star (layout 8 of three photos): a pan drawn before the finger lifts stays, as the
        // next touch on that cell shows
        setUp();
        start(3);
        // For three photos the layouts start at 4.
        act.selectLayout(8 - 4);
        render();
        float x = side * 0.15f, y = side * 0.85f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 30, y - 30);
        // Drawn while the finger is still down.
        Bitmap panned = render();
        touch(MotionEvent.ACTION_UP, x + 30, y - 30);
        idle(1000);
        touch(MotionEvent.ACTION_DOWN, x, y);
        // After a new press on the same cell, the drawing must still match the pan.
        assertTrue(render().sameAs(panned));
    }
}
