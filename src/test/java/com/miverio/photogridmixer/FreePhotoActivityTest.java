/*
 * Robolectric tests with native graphics cover the free-layout editor. The editor turns each
 * readable path in AppLists.selectedPaths into a StickerImageView inside free_collage_area.
 * Touches are built as MotionEvents and sent through the window's decor view, so the editor's own
 * hit testing decides which sticker or handle receives them. Native graphics mode gives bitmaps
 * real pixels, so sticker images and the saved collage can be checked colour by colour.
 */
package com.miverio.photogridmixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miverio.photogridmixer.activite.FreePhotoActivity;
import com.miverio.photogridmixer.util.AppLists;
import com.miverio.photogridmixer.util.StickerImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreePhotoActivityTest {

    private FreePhotoActivity activity;
    private ViewGroup area;

    /** A wide red photo and a narrow blue one; the blue sticker, added last, lies on the red one's middle. */
    @Before
    public void setUp() throws Exception {
        AppLists.selectedPaths.clear();
        AppLists.selectedPaths.add(TestImages.writePhoto("Free", "wide.png", Color.RED, 80, 40));
        AppLists.selectedPaths.add(TestImages.writePhoto("Free", "narrow.png", Color.BLUE, 20, 40));
        start();
    }

    /** Starts the editor as the gallery does (pick type 3). */
    private void start() {
        // The extras are the count of paths and collage position 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreePhotoActivity.class)
                .putExtra("sizeOfArrayList", AppLists.selectedPaths.size()).putExtra("collagepos", 0);
        activity = Robolectric.buildActivity(FreePhotoActivity.class, intent).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        // start() can run twice in one test, and each run replaces both fields with the new
        // activity's views.
        area = activity.findViewById(R.id.free_collage_area);
    }

    @Test
    public void photosBecomeStickersThatMoveResizeAndDelete() {
        assertEquals(2, area.getChildCount());
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            // Child 0 of a sticker holds the photo; children 1 to 3 are handles. In this test,
            // child 3 resizes, child 2 deletes, and all three hide when the empty area is tapped.
            ImageView photo = (ImageView) sticker(i).getChildAt(0);
            assertEquals(colors[i], ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
        }
        StickerImageView blue = sticker(1);

        float x = blue.getX(), y = blue.getY();
        drag(blue, 30, 20);
        // Half a pixel of tolerance allows for float rounding of the moved position.
        assertEquals(x + 30, blue.getX(), 0.5f);
        assertEquals(y + 20, blue.getY(), 0.5f);

        int width = blue.getWidth(), height = blue.getHeight();
        // Dragging handle 3 outward by 40, 40 must grow both the width and the height.
        drag(blue.getChildAt(3), 40, 40);
        assertTrue(blue.getWidth() > width && blue.getHeight() > height);

        StickerImageView red = sticker(0);
        // Deleting red shifts blue to index 0 of the area.
        red.getChildAt(2).performClick();
        assertEquals(1, area.getChildCount());
        assertSame(blue, sticker(0));

        // Taps near the top-left corner of the area, where no handle is expected.
        tap(area, 2, 2);
        for (int i = 1; i <= 3; i++) {
            assertEquals(View.INVISIBLE, blue.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void doneSavesTheCollageAndOpensTheShareScreen() throws IOException {
        // a file stands where the Grid folder goes: nothing is saved, Done says so and stays
        File gridFolder = new File(Environment.getExternalStorageDirectory(), "Grid");
        // createNewFile returns false if something already exists at the path, so this also
        // confirms the path was free.
        assertTrue(gridFolder.createNewFile());
        shadowOf(activity).clickMenuItem(R.id.free_done);
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Removing the file lets the second Done create the folder and save.
        assertTrue(gridFolder.delete());

        shadowOf(activity).clickMenuItem(R.id.free_done);
        shadowOf(getMainLooper()).idle();

        assertEquals(View.INVISIBLE, sticker(0).getChildAt(1).getVisibility());
        Bitmap png = TestImages.savedCollage(activity, "freePhotoCollage");
        int cx = png.getWidth() / 2, cy = png.getHeight() / 2;
        // Red is wider than blue and both are centred, so a point (wr + wb) / 4 from the centre
        // lies between their half-widths. With widths 160 and 40 that point is 50 px out, beyond
        // blue's 20 but inside red's 80.
        int redEdge = (sticker(0).getWidth() + sticker(1).getWidth()) / 4;
        assertEquals(Color.BLUE, png.getPixel(cx, cy));
        assertEquals(Color.RED, png.getPixel(cx - redEdge, cy));
        assertEquals(Color.RED, png.getPixel(cx + redEdge, cy));
    }

    @Test
    public void aPhotoThatCannotBeReadGetsNoSticker() {
        // The unreadable path sits between the two real photos and gets no sticker, leaving two.
        AppLists.selectedPaths.add(1, "/missing.png");
        start();
        assertEquals(2, area.getChildCount());
    }

    private StickerImageView sticker(int index) {
        return (StickerImageView) area.getChildAt(index);
    }

    /** Presses the middle of the view, moves the finger by dx, dy and lifts it, through the window. */
    private void drag(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Starts at the view's centre in window coordinates, which is what the decor view dispatch
        // expects.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** Presses and lifts a finger at x, y inside the view. */
    private void tap(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y);
        touch(MotionEvent.ACTION_UP, at[0] + x, at[1] + y);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are the same instant; the final 0 is metaState.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Dispatching from the decor view routes the event by position, as a real finger would,
        // rather than handing it straight to the target view.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        // recycle() returns the event to the pool once dispatch is done with it.
        event.recycle();
        shadowOf(getMainLooper()).idle();
    }
}
