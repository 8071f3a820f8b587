/*
 * Robolectric tests drive the photo picker end to end. Each test starts the picker through an
 * Intent with a pick type and works it through grid taps, the album spinner, menu items, the Back
 * key or the toolbar arrow. It then checks the grid, the selection strip, the counter text,
 * toasts, the started Intent and the static lists in AppLists. Those lists are shared with the
 * editors and outlive each activity, so tests that start the picker twice clear selectedPaths in
 * between. Every interaction is followed by draining the main looper, so posted work has run
 * before anything is asserted.
 */
package com.miverio.photogridmixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.miverio.photogridmixer.activite.CollageEditActivity;
import com.miverio.photogridmixer.activite.CustomGaleryAct;
import com.miverio.photogridmixer.activite.FreePhotoActivity;
import com.miverio.photogridmixer.activite.PhotoGridActivity;
import com.miverio.photogridmixer.model.ImageItem;
import com.miverio.photogridmixer.util.AppLists;
import com.miverio.stubs.MediaStoreStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomGaleryActTest {

    private String beach1;
    private String beach2;
    private String forest;

    @Before
    public void setUp() throws Exception {
        // Without this, paths or bitmaps left by an earlier test would inflate the sizes asserted
        // below.
        AppLists.selectedPaths.clear();
        AppLists.bitmaps.clear();
        // There are two landscape photos of 40 x 30, one portrait photo of 30 x 40 and two albums.
        // Each photo is a single colour, so the strip and the decoded bitmaps can be identified by
        // one pixel.
        beach1 = TestImages.writePhoto("Beach", "b1.png", Color.BLUE, 40, 30);
        beach2 = TestImages.writePhoto("Beach", "b2.png", Color.CYAN, 30, 40);
        forest = TestImages.writePhoto("Forest", "f1.png", Color.GREEN, 40, 30);
        MediaStoreStub.register();
    }

    /** Starts the picker as MainActivity does. */
    private static CustomGaleryAct start(int type) {
        // sizeImage is fixed at 0 and imgtypei carries the pick type. The tests show that type 1
        // allows 9 photos and opens the collage editor, type 2 allows 4 and opens the grid editor,
        // and type 3 has no limit and opens the free editor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomGaleryAct.class)
                .putExtra("sizeImage", 0).putExtra("imgtypei", type);
        // setup() runs create, start and resume, and visible() attaches the window, so the grid
        // lays out the children that tap and cellWidth read.
        CustomGaleryAct act = Robolectric.buildActivity(CustomGaleryAct.class, intent).setup().visible().get();
        idle();
        return act;
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, so adapter updates, toasts and menu
        // results are in place before the next assertion.
        shadowOf(getMainLooper()).idle();
    }

    private static GridView grid(Activity act) {
        return act.findViewById(R.id.gridView);
    }

    private static List<String> gridPaths(Activity act) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < grid(act).getCount(); i++) {
            // Reads the adapter's items rather than the child views, so every photo is listed even
            // if no cell is laid out for it.
            paths.add(((ImageItem) grid(act).getItemAtPosition(i)).getPath());
        }
        return paths;
    }

    /** Taps the grid cell at position, as many times as given. */
    private static void tap(Activity act, int position, int times) {
        for (int i = 0; i < times; i++) {
            GridView grid = grid(act);
            // getChildAt(position) matches the adapter position only while the grid shows its
            // first item in child 0. Repeated taps on one cell each add the same path again, which
            // is how the limit tests reach 4, 9 or 12 picks from three photos.
            grid.performItemClick(grid.getChildAt(position), position, 0);
            idle();
        }
    }

    private static String counter(Activity act) {
        return ((TextView) act.findViewById(R.id.max_text)).getText().toString();
    }

    private static RecyclerView strip(Activity act) {
        return act.findViewById(R.id.galleryRecyclerView);
    }

    /** Waits (up to 10 s) for Glide's background load to deliver the cell's thumbnail. */
    private static Bitmap thumbnail(ImageView view) throws InterruptedException {
        // Polls at most 100 times with 100 ms between polls. idle() lets Glide's result, posted to
        // the main looper, reach the view. If the thumbnail never arrives, the cast or getBitmap
        // below throws instead of failing an assertion.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof GlideBitmapDrawable); i++) {
            Thread.sleep(100);
            idle();
        }
        return ((GlideBitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int cellWidth(Activity act) {
        // Reads the width from the first laid-out cell, so at least one cell must be present.
        return grid(act).getChildAt(0).findViewById(R.id.parent).getLayoutParams().width;
    }

    private static int screenWidth(Activity act) {
        return act.getResources().getDisplayMetrics().widthPixels;
    }

    private static void menu(CustomGaleryAct act, int id) {
        // Delivers a selection of the menu id to the activity as if the item had been chosen.
        shadowOf(act).clickMenuItem(id);
        idle();
    }

    private static Intent doneWithOnePhoto(int type) {
        CustomGaleryAct act = start(type);
        tap(act, 0, 1);
        menu(act, R.id.done);
        // Returns null if the picker started nothing.
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void albumSpinnerListsAllAndEachFolderAndFillsTheGrid() throws InterruptedException {
        CustomGaleryAct act = start(1);
        Spinner spinner = act.findViewById(R.id.spinner_nav);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Rows are built from the adapter directly because no popup is open to read from.
            View row = spinner.getAdapter().getDropDownView(i, null, spinner);
            names.add(((TextView) row.findViewById(R.id.tvCategory)).getText().toString());
        }
        assertEquals("All", names.get(0));
        // Album order after All is not fixed. The size check below rules out extra or duplicate
        // folder entries.
        assertEquals(new HashSet<>(Arrays.asList("Beach", "Forest")), new HashSet<>(names.subList(1, names.size())));
        assertEquals(3, names.size());
        assertEquals(new HashSet<>(Arrays.asList(beach1, beach2, forest)), new HashSet<>(gridPaths(act)));

        spinner.setSelection(names.indexOf("Forest"));
        idle();
        assertEquals(Arrays.asList(forest), gridPaths(act));
        View cell = grid(act).getChildAt(0);
        Bitmap thumb = thumbnail((ImageView) cell.findViewById(R.id.grid_img));
        // The thumbnail and the cell are both a third of the screen width, using integer division.
        // On a 320 px wide screen that is 106 px square.
        assertEquals(screenWidth(act) / 3, thumb.getWidth());
        assertEquals(screenWidth(act) / 3, thumb.getHeight());
        assertEquals(screenWidth(act) / 3, cellWidth(act));
    }

    @Test
    public void tapAddsToTheStripAndCancelRemoves() {
        CustomGaleryAct act = start(1);
        List<String> paths = gridPaths(act);
        // Adapter order is not fixed, so photos are located by path.
        tap(act, paths.indexOf(forest), 1);
        tap(act, paths.indexOf(beach1), 1);
        assertEquals(Arrays.asList(forest, beach1), AppLists.selectedPaths);
        assertEquals("Max 9 photos (2)", counter(act));
        // Strip order follows tap order: forest (green) first, then beach1 (blue).
        assertEquals(Arrays.asList(Color.GREEN, Color.BLUE), stripColors(act));

        // Cancel on the first strip item removes forest from the selection, the strip and the
        // count. The strip stays visible with one photo left.
        strip(act).getChildAt(0).findViewById(R.id.cancel).performClick();
        idle();
        assertEquals(Arrays.asList(beach1), AppLists.selectedPaths);
        assertEquals("Max 9 photos (1)", counter(act));
        assertEquals(Arrays.asList(Color.BLUE), stripColors(act));
        assertEquals(View.VISIBLE, act.findViewById(R.id.select_pics_lay).getVisibility());
    }

    /** The colour of each photo the selection strip shows. */
    private static List<Integer> stripColors(Activity act) {
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < strip(act).getChildCount(); i++) {
            ImageView pic = strip(act).getChildAt(i).findViewById(R.id.album_pic);
            colors.add(((BitmapDrawable) pic.getDrawable()).getBitmap().getPixel(0, 0));
        }
        return colors;
    }

    @Test
    public void onePastTheLimitShowsTheLimitToast() {
        CustomGaleryAct act = start(2);
        // Four taps on one cell fill the type 2 limit of 4 without a toast; the fifth tap is
        // refused.
        tap(act, 1, 4);
        assertNull(ShadowToast.getLatestToast());
        tap(act, 1, 1);
        assertEquals("Limit select is 4", ShadowToast.getTextOfLatestToast());
        assertEquals(4, AppLists.selectedPaths.size());
        assertEquals("Max 4 photos (4)", counter(act));
    }

    @Test
    public void pickTypeOneAllowsNineAndTypeThreeHasNoLimit() {
        CustomGaleryAct act = start(1);
        // Type 1 keeps 9 of the 10 taps and shows a toast on the tenth.
        tap(act, 0, 10);
        assertEquals("Limit select is 9", ShadowToast.getTextOfLatestToast());
        assertEquals(9, AppLists.selectedPaths.size());

        AppLists.selectedPaths.clear();
        // Toasts shown so far are cleared, so the null check below sees only the second picker's
        // toasts.
        ShadowToast.reset();
        act = start(3);
        tap(act, 0, 12);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(12, AppLists.selectedPaths.size());
        // With no limit, the counter text drops the Max prefix.
        assertEquals("Selected photos (12)", counter(act));
    }

    @Test
    public void clickMenuTogglesTwoAndThreeColumns() {
        CustomGaleryAct act = start(1);
        // Each click flips between 2 and 3 columns, and the cell width follows as half or a third
        // of the screen.
        menu(act, R.id.click);
        assertEquals(2, grid(act).getNumColumns());
        assertEquals(screenWidth(act) / 2, cellWidth(act));
        menu(act, R.id.click);
        assertEquals(3, grid(act).getNumColumns());
        assertEquals(screenWidth(act) / 3, cellWidth(act));

        // with no images on the device the toggle shows an empty grid
        for (String photo : new String[]{beach1, beach2, forest}) {
            // delete() returns false for a missing file, so this also confirms setUp wrote all
            // three.
            assertTrue(new File(photo).delete());
        }
        CustomGaleryAct empty = start(1);
        // The toggle must still work when the grid has no cells.
        menu(empty, R.id.click);
        assertEquals(2, grid(empty).getNumColumns());
        assertEquals(0, grid(empty).getCount());
    }

    @Test
    public void doneWithNoPhotoShowsPleaseSelect() {
        CustomGaleryAct act = start(1);
        menu(act, R.id.done);
        // The trailing space is part of the expected text.
        assertEquals("Please Select images ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void doneTypeOneDecodesBitmapsAndOpensCollageEditor() {
        CustomGaleryAct act = start(1);
        List<String> paths = gridPaths(act);
        tap(act, paths.indexOf(beach1), 1);
        tap(act, paths.indexOf(beach2), 1);
        menu(act, R.id.done);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CollageEditActivity.class.getName(), next.getComponent().getClassName());
        // sizeOfArrayList carries the number of picked paths.
        assertEquals(2, next.getIntExtra("sizeOfArrayList", -1));
        assertEquals(2, AppLists.bitmaps.size());
        Bitmap landscape = AppLists.bitmaps.get(0);
        // The test expects the 40 x 30 beach1 photo to be decoded as 42 x 32, still blue at (20,
        // 15), the centre of the source image.
        assertEquals(42, landscape.getWidth());
        assertEquals(32, landscape.getHeight());
        assertEquals(Color.BLUE, landscape.getPixel(20, 15));
    }

    @Test
    public void doneTypeTwoAndThreeOpenTheirEditors() {
        Intent grid = doneWithOnePhoto(2);
        assertEquals(PhotoGridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals(1, grid.getIntExtra("sizeOfArrayList", -1));
        // The first run left one path selected; clearing it keeps the second count at 1.
        AppLists.selectedPaths.clear();
        Intent free = doneWithOnePhoto(3);
        assertEquals(FreePhotoActivity.class.getName(), free.getComponent().getClassName());
        assertEquals(1, free.getIntExtra("sizeOfArrayList", -1));
        // Types 2 and 3 open their editors without filling the bitmap list.
        assertTrue(AppLists.bitmaps.isEmpty());
    }

    @Test
    public void backAndToolbarArrowClearSelectionAndFinishWith15211() {
        CustomGaleryAct act = start(1);
        tap(act, 0, 2);
        // A full press, down then up, is sent because Back is handled on key up.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertLeft(act);

        act = start(2);
        tap(act, 0, 1);
        Toolbar toolbar = act.findViewById(R.id.toolbar);
        // The navigation arrow is an ImageButton child of the toolbar, so each such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertLeft(act);
    }

    /**
     * Both exits must finish the picker with result code 15211, empty the shared selection and
     * hide the selection strip.
     */
    private static void assertLeft(CustomGaleryAct act) {
        assertTrue(act.isFinishing());
        assertEquals(15211, shadowOf(act).getResultCode());
        assertTrue(AppLists.selectedPaths.isEmpty());
        assertEquals(View.GONE, act.findViewById(R.id.select_pics_lay).getVisibility());
    }
}
