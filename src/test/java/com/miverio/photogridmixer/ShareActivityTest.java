/*
 * Robolectric tests for ShareActivity, the screen an editor opens after saving an image. Each test
 * starts the screen with the extras editors send: from=edit, the editor kind, and temp, the path
 * of a PNG in the Grid folder of external storage. The tests then drive it through clicks,
 * synthetic touches and main-looper idling. They check how the preview is sized, the share row
 * built from installed image-sending apps, moving the image to the gallery and deleting it, the
 * more-apps grid and the toolbar arrow. Fake packages and resolve entries must be registered on
 * the shadow package manager before open is called.
 */
package com.miverio.photogridmixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.miverio.photogridmixer.App.AppInfo;
import com.miverio.photogridmixer.activite.ShareActivity;
import com.miverio.photogridmixer.util.AppLists;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * Resolve entries for image-sending apps are registered against this action and MIME type, so
     * the screen finds them when it queries for image sends.
     */
    private static final Intent IMAGE_SEND = new Intent(Intent.ACTION_SEND).setType("image/*");

    private Context context;
    private String temp;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // moreApps is a static list shared across tests, so it is cleared here; the empty-list
        // polling test relies on it being empty.
        AppLists.moreApps.clear();
        // Writes a 300x200 red PNG to external storage as Grid/temp.png; its path is the temp
        // extra every test passes to the screen.
        temp = TestImages.writePhoto("Grid", "temp.png", Color.RED, 300, 200);
    }

    /** Starts the screen as the editors do. */
    private ShareActivity open(String kind) {
        // setup() takes the activity through create, start and resume, and idling then runs the
        // main-looper tasks it posted, so lists are laid out before any assertion.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, editorIntent(kind)).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private Intent editorIntent(String kind) {
        return new Intent(context, ShareActivity.class)
                .putExtra("from", "edit").putExtra("activity", kind).putExtra("temp", temp);
    }

    /** Installs a non-system package with a bitmap icon. */
    private ApplicationInfo install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(context.getPackageManager()).installPackage(info);
        // The share row reads each app's icon, so every installed package gets an 8x8 bitmap icon.
        shadowOf(context.getPackageManager()).setUnbadgedApplicationIcon(pkg,
                new BitmapDrawable(context.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        return info.applicationInfo;
    }

    /** Adds an activity of the app that receives an image send. */
    private void addImageSender(ApplicationInfo app, String activity, String label) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.applicationInfo = app;
        resolveInfo.activityInfo.packageName = app.packageName;
        // The activity name is the package name plus the suffix, for example
        // com.instagram.android.Share.
        resolveInfo.activityInfo.name = app.packageName + activity;
        resolveInfo.activityInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(IMAGE_SEND, resolveInfo);
    }

    /**
     * Clicks the row at an adapter position by sending a down and then an up event at the centre
     * of its view; findViewByPosition returns null for a row that is not laid out, so the row must
     * be on screen.
     */
    private void tap(RecyclerView list, int position) {
        View child = list.getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click is handled through the main looper, so the looper is idled before the caller
        // reads the started intent.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads only the attached child views, in layout order, so it reports the visible rows rather
     * than every adapter entry.
     */
    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static MenuItem deleteItem(ShareActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.delete);
    }

    private static String shownPath(ShareActivity activity) {
        ImageView preview = activity.findViewById(R.id.image_share);
        // Robolectric records the file a bitmap was decoded from, so the test can tell which image
        // the preview shows without comparing pixels.
        return shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    @Test
    public void previewShowsSavedImageSizedByEditorKind() {
        DisplayMetrics metrics = new DisplayMetrics();
        ShareActivity grid = open("photoGrid");
        grid.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        assertEquals(temp, shownPath(grid));
        ViewGroup.LayoutParams gridBox = grid.findViewById(R.id.lay_share).getLayoutParams();
        // For photoGrid the box is half the screen wide and heightPixels / 2.2 tall, truncated; a
        // 480x800 display gives 240 by 363.
        assertEquals(metrics.widthPixels / 2, gridBox.width);
        assertEquals((int) (metrics.heightPixels / 2.2), gridBox.height);

        ViewGroup.LayoutParams collageBox = open("collage").findViewById(R.id.lay_share).getLayoutParams();
        // For collage the box is square, with each side heightPixels / 2.2, which is the grid
        // box's height.
        assertEquals((int) (metrics.heightPixels / 2.2), collageBox.width);
        assertEquals(collageBox.width, collageBox.height);
    }

    @Test
    public void shareRowOffersThreePreferredImageAppsAndMoreAndStartsChooser() {
        addImageSender(install("com.twitter.android"), ".Tweet", "Twitter");
        ApplicationInfo gmail = install("com.google.android.gm");
        addImageSender(gmail, ".Compose", "Gmail");
        addImageSender(gmail, ".Drive", "Gmail Drive");
        // This app has a sender but its icon is replaced below by a ColorDrawable, and it is
        // absent from the expected row.
        addImageSender(install("com.example.notpreferred"), ".Send", "Other");
        // an installed app whose icon is no bitmap, as an adaptive icon is
        shadowOf(context.getPackageManager()).setUnbadgedApplicationIcon("com.example.notpreferred",
                new ColorDrawable(Color.GREEN));
        // Facebook is installed with no image-send activity, so it has nothing to offer in the
        // row.
        install("com.facebook.katana");
        addImageSender(install("com.instagram.android"), ".Share", "Instagram");
        addImageSender(install("com.whatsapp"), ".Send", "WhatsApp");
        ShareActivity activity = open("photoGrid");
        RecyclerView row = activity.findViewById(R.id.recycler_view);
        // The row holds three apps and then More. Gmail appears once despite its two activities,
        // and Twitter is left out although it is installed and can send images.
        assertEquals(List.of("WhatsApp", "Instagram", "Gmail", "More"), texts(row, R.id.textView));

        // The send carries a content URI from the app's file provider for Grid/temp.png, not a
        // plain file path.
        Uri expected = Uri.parse("content://com.miverio.photogridmixer.provider/external_files/Grid/temp.png");
        // Position 1 is Instagram; the started intent wraps a send aimed at that package in
        // EXTRA_INTENT.
        tap(row, 1);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Position 3 is More, which starts a chooser whose send names no package, so any app may
        // take it.
        tap(row, 3);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getPackage());
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void moveToGalleryThenDeleteRemovesTheImage() throws IOException {
        // a file stands where the gallery folder goes: the move fails, and the screen says so
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Grid Mixer");
        // A plain file at the folder's path stops the folder from being created, so the move has
        // to fail.
        assertTrue(folder.createNewFile());
        ShareActivity failed = open("collage");
        failed.findViewById(R.id.lay_move_gallery).performClick();
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        // After the failed move the save button stays, the delete item stays hidden and the temp
        // image is kept.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.lay_save_click).getVisibility());
        assertFalse(deleteItem(failed).isVisible());
        assertTrue(new File(temp).exists());
        // The blocking file is removed so the second screen can create the folder.
        assertTrue(folder.delete());

        ShareActivity activity = open("collage");
        assertFalse(deleteItem(activity).isVisible());
        activity.findViewById(R.id.lay_move_gallery).performClick();
        // A successful move places the image in Photo Grid Mixer under its temp name, removes the
        // temp file and points the preview at the new path.
        File moved = new File(Environment.getExternalStorageDirectory(), "Photo Grid Mixer/temp.png");
        assertTrue(moved.exists());
        assertFalse(new File(temp).exists());
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
        assertEquals(moved.getAbsolutePath(), shownPath(activity));
        assertTrue(deleteItem(activity).isVisible());

        shadowOf(activity).clickMenuItem(R.id.delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want Delete?", shadowOf(dialog).getMessage().toString());
        // The positive button confirms the deletion; idling then runs the posted work, after which
        // the file is gone and the screen is finishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(moved.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsGridListsUninstalledAppsAndOpensTheTappedOne() throws IOException {
        // The icon URL is a local file path, so no network is needed to show the icons.
        String icon = TestImages.writePhoto("icons", "icon.png", Color.BLUE, 48, 48);
        for (String pkg : new String[]{"com.promo.one", "com.promo.installed", "com.promo.two"}) {
            AppInfo app = new AppInfo();
            app.setAppName(pkg);
            app.setAppUrl("https://play.google.com/store/apps/details?id=" + pkg);
            app.setImgUrl(icon);
            AppLists.moreApps.add(app);
        }
        // This promoted app is installed, so the grid leaves it out and keeps the other two in
        // their list order.
        install("com.promo.installed");
        ShareActivity activity = open("freePhotoCollage");
        // Advances the main looper one second so the delayed work that fills the grid can run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = activity.findViewById(R.id.appgrid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("More Apps [AD]:-", ((TextView) activity.findViewById(R.id.moreappstext)).getText().toString());
        assertEquals(List.of("com.promo.one", "com.promo.two"), texts(grid, R.id.tv_cache_name));

        // Position 1 is com.promo.two, which opens its store URL with ACTION_VIEW.
        tap(grid, 1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.promo.two"), view.getData());
    }

    @Test
    public void emptyMoreAppsHidesAfter25PollsAndArrowEmptiesGridFolder() {
        ShareActivity activity = open("photoGrid");
        RecyclerView grid = activity.findViewById(R.id.appgrid);
        // With an empty list the grid is still shown after 24 seconds and is hidden at 25, one
        // poll per second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(24));
        assertEquals(View.VISIBLE, grid.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, grid.getVisibility());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is an ImageButton child, so every ImageButton child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The Grid folder remains but holds no files, and the screen finishes.
        assertEquals(0, new File(temp).getParentFile().list().length);
        assertTrue(activity.isFinishing());

        // a screen left while the list is empty polls no more: its grid is never hidden
        ActivityController<ShareActivity> left = Robolectric.buildActivity(ShareActivity.class,
                editorIntent("photoGrid")).setup();
        // Destroying the screen before the 25 seconds pass stops its polling, so its grid is never
        // hidden.
        left.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals(View.VISIBLE, left.get().findViewById(R.id.appgrid).getVisibility());
    }
}
