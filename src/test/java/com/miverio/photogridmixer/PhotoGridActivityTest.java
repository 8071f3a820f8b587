/*
 * Robolectric tests of the photo grid editor, run with native graphics because the assertions
 * compare real pixels. start writes solid-colour photos, lists their paths in
 * AppLists.selectedPaths and opens PhotoGridActivity with the extras the gallery sends. Helpers
 * build single- and multi-finger MotionEvents, shift them into the collage's coordinates and
 * dispatch them there, then read back bitmaps, layout weights and image matrices. The tests cover
 * frame switching for each photo count, dragging and pinching a photo, the text and sticker panels
 * that add movable StickerImageView children to the collage, saving the collage with Done, and the
 * exit dialog.
 */
package com.miverio.photogridmixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miverio.photogridmixer.activite.PhotoGridActivity;
import com.miverio.photogridmixer.activite.SpalshActivity;
import com.miverio.photogridmixer.util.AppLists;
import com.miverio.photogridmixer.util.StickerImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoGridActivityTest {

    /**
     * Photo i is filled with PHOTO_COLORS[i], so a slot's top-left pixel shows which photo it
     * holds; with four colours, start can write at most four photos.
     */
    private static final int[] PHOTO_COLORS = {Color.GREEN, Color.BLUE, Color.MAGENTA, Color.YELLOW};

    /**
     * Set by start and replaced by each later start or rebuild within a test.
     */
    private PhotoGridActivity activity;

    @Before
    public void setUp() {
        // a splash ad left by another test would change the save flow
        SpalshActivity.interstitialAd = null;
    }

    /** Writes count photos, bigger than any slot, and starts the editor as the gallery does. */
    private void start(int count) throws IOException {
        // selectedPaths is static, so paths from an earlier test or an earlier start are cleared
        // first.
        AppLists.selectedPaths.clear();
        for (int i = 0; i < count; i++) {
            AppLists.selectedPaths.add(TestImages.writePhoto("Pics", "p" + i + ".png", PHOTO_COLORS[i], 400, 400));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGridActivity.class)
                .putExtra("sizeOfArrayList", AppLists.selectedPaths.size()).putExtra("collagepos", 0);
        activity = Robolectric.buildActivity(PhotoGridActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /** A touch event; xy holds one x, y pair per finger. */
    private static MotionEvent event(int action, float... xy) {
        // For example, xy = {20, 20, 60, 20} gives two pointers, ids 0 and 1, at (20, 20) and (60,
        // 20); an odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; meta state, button state, device, edge flags,
        // source and flags are zero, and precision is 1 on both axes.
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    private static void touch(View target, int action, float... xy) {
        target.dispatchTouchEvent(event(action, xy));
        idle();
    }

    /** Touches the collage where target lies, as a finger does; xy are in target's coordinates. */
    private void touchCollage(View target, int action, float... xy) {
        View collage = view(R.id.lay_center);
        int[] at = new int[2], origin = new int[2];
        target.getLocationInWindow(at);
        collage.getLocationInWindow(origin);
        float[] moved = xy.clone();
        for (int i = 0; i < moved.length; i++) {
            // Even indices are x values and odd ones y, so i % 2 picks the matching offset. A
            // target at (110, 250) in a collage at (10, 50) turns (10, 10) into (110, 210).
            moved[i] += at[i % 2] - origin[i % 2];
        }
        // The event goes to the collage rather than the target, so it passes through the collage's
        // own touch dispatch as a real finger would.
        touch(collage, action, moved);
    }

    /** Taps the frame thumbnail at position in the frame strip. */
    private void tapFrame(int position) {
        RecyclerView strip = view(R.id.recyelrview);
        // findViewByPosition returns null for items with no view, so the strip is scrolled and
        // laid out first.
        strip.scrollToPosition(position);
        idle();
        View item = strip.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        // A down and up at the item's centre, in strip coordinates, so the strip's touch handling
        // treats them as a tap.
        touch(strip, MotionEvent.ACTION_DOWN, x, y);
        touch(strip, MotionEvent.ACTION_UP, x, y);
    }

    private static Bitmap bitmapOf(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private void assertFrame(int resId) {
        // sameAs compares size, config and every pixel with a freshly decoded copy of the frame.
        assertTrue(bitmapOf(view(R.id.image_frame)).sameAs(resource(resId)));
    }

    /** Each slot is visible and shows the photo of the same index. */
    private void assertPhotos(int... slotIds) {
        for (int i = 0; i < slotIds.length; i++) {
            ImageView slot = view(slotIds[i]);
            assertTrue(slot.isShown());
            // A non-zero size shows the slot was laid out, not only marked visible.
            assertTrue(slot.getWidth() > 0 && slot.getHeight() > 0);
            assertEquals(PHOTO_COLORS[i], bitmapOf(slot).getPixel(0, 0));
        }
    }

    private float weightOf(int id) {
        // Frames set the split between photo containers through their weights, which the tests
        // compare exactly.
        return ((LinearLayout.LayoutParams) view(id).getLayoutParams()).weight;
    }

    private List<StickerImageView> stickersOnCollage() {
        List<StickerImageView> stickers = new ArrayList<>();
        ViewGroup collage = view(R.id.lay_center);
        // Only direct children of the collage are checked; stickers are expected there, not nested
        // deeper.
        for (int i = 0; i < collage.getChildCount(); i++) {
            if (collage.getChildAt(i) instanceof StickerImageView) {
                stickers.add((StickerImageView) collage.getChildAt(i));
            }
        }
        return stickers;
    }

    /** The bitmap a sticker shows (its first child is the image). */
    private static Bitmap stickerBitmap(StickerImageView sticker) {
        return bitmapOf((ImageView) sticker.getChildAt(0));
    }

    private static boolean contains(Bitmap bitmap, int color) {
        // Stops at the first matching pixel; an empty bitmap gives false.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    /** One finger drags the sticker: it follows by the same distance. */
    private void assertDrags(View sticker) {
        float x = sticker.getX(), y = sticker.getY();
        // The drag starts at the sticker's centre, away from the delete handle on its top-left
        // corner.
        float cx = sticker.getWidth() / 2f, cy = sticker.getHeight() / 2f;
        touchCollage(sticker, MotionEvent.ACTION_DOWN, cx, cy);
        touchCollage(sticker, MotionEvent.ACTION_MOVE, cx + 20, cy + 10);
        touchCollage(sticker, MotionEvent.ACTION_UP, cx + 20, cy + 10);
        // A move of (20, 10) must shift the sticker by the same amount, within 0.01.
        assertEquals(x + 20, sticker.getX(), 0.01f);
        assertEquals(y + 10, sticker.getY(), 0.01f);
    }

    /** A frame or sticker image as the app decodes it. */
    private Bitmap resource(int resId) {
        return BitmapFactory.decodeResource(activity.getResources(), resId);
    }

    @Test
    public void twoPhotosShowUnderTheFrameFollowTheFrameStripAndMoveWithTheFinger() throws IOException {
        start(2);
        assertPhotos(R.id.image_galleryPic21, R.id.image_galleryPic22);
        // Two photos use doubleFrames, and the single-photo layout stays hidden.
        assertFrame(AppLists.doubleFrames[0]);
        assertFalse(view(R.id.lay_singleFrame).isShown());

        tapFrame(2);
        assertFrame(AppLists.doubleFrames[2]);
        // Frame 2 splits the slots 0.85 to 1.115, frame 5 gives the first slot 1.2, and frame 1
        // makes both weights equal.
        assertEquals(0.85f, weightOf(R.id.lay_lay_pic21), 0f);
        assertEquals(1.115f, weightOf(R.id.lay_lay_pic22), 0f);
        tapFrame(5);
        assertFrame(AppLists.doubleFrames[5]);
        assertEquals(1.2f, weightOf(R.id.lay_lay_pic21), 0f);
        tapFrame(1);
        assertEquals(weightOf(R.id.lay_lay_pic21), weightOf(R.id.lay_lay_pic22), 0f);

        ImageView slot = view(R.id.image_galleryPic22);
        // A drag from (10, 10) to (40, 30) moves 30 right and 20 down, so the matrix translation,
        // which starts at zero, becomes (30, 20).
        touchCollage(slot, MotionEvent.ACTION_DOWN, 10, 10);
        touchCollage(slot, MotionEvent.ACTION_MOVE, 40, 30);
        touchCollage(slot, MotionEvent.ACTION_UP, 40, 30);
        float[] values = new float[9];
        slot.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, values[Matrix.MTRANS_Y], 0.01f);

        // A new gesture: two fingers 40 apart spread to 80 apart, and 80 / 40 gives a scale of 2
        // on both axes.
        touchCollage(slot, MotionEvent.ACTION_DOWN, 20, 20);
        // POINTER_DOWN for the second finger, with its pointer index 1 packed into the action's
        // index bits.
        touchCollage(slot, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 20, 60, 20);
        touchCollage(slot, MotionEvent.ACTION_MOVE, 0, 20, 80, 20);
        slot.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(2f, values[Matrix.MSCALE_Y], 0.01f);
    }

    @Test
    public void threeAndFourPhotosSwitchToTheirSecondLayoutOnTheirFrame() throws IOException {
        // With three photos, frame 4 switches to the second triple layout and hides the first;
        // frame 3 switches back.
        start(3);
        assertPhotos(R.id.image_galleryPic31, R.id.image_galleryPic32, R.id.image_galleryPic33);
        tapFrame(4);
        assertFrame(AppLists.tripleFrames[4]);
        assertPhotos(R.id.image_5galleryPic31, R.id.image_5galleryPic32, R.id.image_5galleryPic33);
        assertFalse(view(R.id.lay_tripleFrame).isShown());
        tapFrame(3);
        assertPhotos(R.id.image_galleryPic31, R.id.image_galleryPic32, R.id.image_galleryPic33);
        assertFalse(view(R.id.lay_triple5Frame).isShown());

        // A second start rewrites the paths and builds a new activity for four photos.
        start(4);
        assertFrame(AppLists.quadrupleFrames[0]);
        assertPhotos(R.id.image_galleryPic41, R.id.image_galleryPic42, R.id.image_galleryPic43, R.id.image_galleryPic44);
        tapFrame(1);
        assertFrame(AppLists.quadrupleFrames[1]);
        assertPhotos(R.id.image_2galleryPic41, R.id.image_2galleryPic42, R.id.image_2galleryPic43, R.id.image_2galleryPic44);
        assertFalse(view(R.id.lay_quadrupleFrame).isShown());

        // a camera-sized photo is decoded at a reduced sample size: 2400x1800 shows as 1200x900
        TestImages.writePhoto("Pics", "p0.png", PHOTO_COLORS[0], 2400, 1800);
        // p0 is rewritten at the same path as 2400x1800 and the activity is rebuilt with the same
        // intent; the first slot must show a bitmap half as wide.
        activity = Robolectric.buildActivity(PhotoGridActivity.class, activity.getIntent()).setup().get();
        assertEquals(1200, bitmapOf(view(R.id.image_galleryPic41)).getWidth());
    }

    @Test
    public void textPanelAddsColouredTextAsAMovableSticker() throws IOException {
        start(1);
        click(R.id.lay_text_click);
        assertTrue(view(R.id.edit_opt_lay).isShown());
        LinearLayout fonts = view(R.id.font_scrolllinear);
        LinearLayout swatches = view(R.id.color_scrolllinear);
        // The font and colour rows hold one child per entry of their lists.
        assertEquals(AppLists.fontPaths.length, fonts.getChildCount());
        assertEquals(AppLists.colorCodes.length, swatches.getChildCount());

        click(R.id.txtDone_lay);
        // Done with an empty field shows this toast and adds no sticker.
        assertEquals("please enter text ", ShadowToast.getTextOfLatestToast());
        assertTrue(stickersOnCollage().isEmpty());

        EditText input = view(R.id.editText);
        input.setText("Hi");
        ((ViewGroup) fonts.getChildAt(1)).getChildAt(0).performClick();
        click(R.id.txt_bold_lay);
        // Bold is applied to the field's preview typeface.
        assertTrue(input.getTypeface().isBold());
        ((ViewGroup) swatches.getChildAt(8)).getChildAt(0).performClick();
        assertEquals(Color.parseColor(AppLists.colorCodes[8]), input.getCurrentTextColor());

        click(R.id.colorPicker);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The swatches sit in the second child of the first child of the dialog's custom view; the
        // swatch at index 7 is expected to give blue.
        ViewGroup pickerSwatches = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(1);
        pickerSwatches.getChildAt(7).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.BLUE, input.getCurrentTextColor());

        click(R.id.txtDone_lay);
        // Done with text closes the panel and adds one sticker that draws the text in the chosen
        // colour.
        assertFalse(view(R.id.edit_opt_lay).isShown());
        List<StickerImageView> stickers = stickersOnCollage();
        assertEquals(1, stickers.size());
        Bitmap bold = stickerBitmap(stickers.get(0));
        assertTrue(contains(bold, Color.BLUE));
        // drawn in the bold face the field previews, without letter spacing
        Paint measured = new Paint();
        measured.setTextSize(150f);
        measured.setTypeface(input.getTypeface());
        // Width is the text's measured width at size 150 in the field's typeface, plus 1.5, cut by
        // the cast: a measure of 120.0 gives 121.
        assertEquals((int) (measured.measureText("Hi") + 1.5f), bold.getWidth());
        assertDrags(stickers.get(0));

        // The same text in the normal style must give a sticker that differs from the bold one.
        click(R.id.lay_text_click);
        input.setText("Hi");
        click(R.id.txt_normal_lay);
        click(R.id.txtDone_lay);
        Bitmap normal = stickerBitmap(stickersOnCollage().get(1));
        assertFalse(normal.sameAs(bold));
    }

    @Test
    public void stickerPanelQueuesStickersAndOkPlacesThem() throws IOException {
        start(1);
        click(R.id.lay_sticker_click);
        assertTrue(view(R.id.stickers_lay).isShown());
        ViewGroup categories = view(R.id.stickers_catlay);
        // One category view per icon; clicking index 2 shows only its selection mark.
        assertEquals(AppLists.categoryIcons.length, categories.getChildCount());
        categories.getChildAt(2).performClick();
        idle();
        assertTrue(categories.getChildAt(2).findViewById(R.id.stickers_selectlay).isShown());
        assertFalse(categories.getChildAt(0).findViewById(R.id.stickers_selectlay).isShown());

        GridView grid = view(R.id.stickers_grid);
        // The category at index 2 fills the grid with stickerCategory3.
        assertEquals(AppLists.stickerCategory3.length, grid.getAdapter().getCount());
        // Two picks queue two items in the tray; cancelling the first leaves the pick at index 1,
        // which OK then places.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        idle();
        RecyclerView tray = view(R.id.galleryRecyclerView);
        assertTrue(tray.isShown());
        assertEquals(2, tray.getChildCount());
        tray.getChildAt(0).findViewById(R.id.cancel).performClick();
        idle();
        assertEquals(1, tray.getChildCount());

        click(R.id.stickers_oklay);
        // OK closes the panel and places the queued stickers on the collage.
        assertFalse(view(R.id.stickers_lay).isShown());
        List<StickerImageView> stickers = stickersOnCollage();
        assertEquals(1, stickers.size());
        assertTrue(stickerBitmap(stickers.get(0)).sameAs(resource(AppLists.stickerCategory3[1])));
        assertDrags(stickers.get(0));

        // close discards the queue; back, too, only closes the panel
        click(R.id.lay_sticker_click);
        // This pick is discarded by close, so the collage keeps its one sticker.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        click(R.id.stickers_closelay);
        assertFalse(view(R.id.stickers_lay).isShown());
        click(R.id.lay_sticker_click);
        // Back with the panel open only closes it; no exit dialog appears.
        activity.onBackPressed();
        idle();
        assertFalse(view(R.id.stickers_lay).isShown());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, stickersOnCollage().size());
    }

    @Test
    public void doneSavesTheCollageWithoutStickerControlsAndOpensShare() throws IOException {
        start(1);
        // a file stands where the Grid folder goes: nothing is saved, Done says so and stays
        File gridFolder = new File(Environment.getExternalStorageDirectory(), "Grid");
        // A plain file named Grid takes the folder's place, so the save can't create it.
        assertTrue(gridFolder.createNewFile());
        click(R.id.lay_done_click);
        // The save runs after a delay on the main looper, and 250 ms of looper time lets it
        // complete.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Deleting the file lets the second save create the folder.
        assertTrue(gridFolder.delete());

        click(R.id.lay_sticker_click);
        GridView grid = view(R.id.stickers_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        click(R.id.stickers_oklay);
        StickerImageView sticker = stickersOnCollage().get(0);

        click(R.id.lay_done_click);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        Bitmap png = TestImages.savedCollage(activity, "photoGrid");
        View collage = view(R.id.lay_center);
        // The saved image must match the collage's size exactly.
        assertEquals(collage.getWidth(), png.getWidth());
        assertEquals(collage.getHeight(), png.getHeight());
        Bitmap frame = resource(AppLists.singleFrames[0]);
        // A corner pixel comes from the frame, the quarter point shows the photo through it, and
        // the sticker's centre shows its art's centre.
        assertEquals(frame.getPixel(0, 0), png.getPixel(0, 0));
        assertEquals(PHOTO_COLORS[0], png.getPixel(png.getWidth() / 4, png.getHeight() / 4));
        Bitmap stickerArt = resource(AppLists.stickerCategory1[0]);
        int stickerX = (int) (sticker.getX() + sticker.getWidth() / 2f);
        int stickerY = (int) (sticker.getY() + sticker.getHeight() / 2f);
        assertEquals(stickerArt.getPixel(stickerArt.getWidth() / 2, stickerArt.getHeight() / 2), png.getPixel(stickerX, stickerY));
        // the delete handle sits on the sticker's top-left corner: hidden, the photo shows there
        assertEquals(PHOTO_COLORS[0], png.getPixel((int) sticker.getX() + 6, (int) sticker.getY() + 6));

        // With no panel open, back shows the exit dialog, and its item 0 finishes the activity.
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm to Exit ?", shadowOf(exit).getTitle().toString());
        shadowOf(exit).clickOnItem(0);
        assertTrue(activity.isFinishing());
    }
}
