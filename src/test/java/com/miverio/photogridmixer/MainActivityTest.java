/*
 * Robolectric tests for the main screen. Each test builds MainActivity, drives tile clicks,
 * toolbar items, permission results and back presses, then checks the started intents, dialogs,
 * toasts and the static AppLists. Before each test, a local HttpServer starts on a free loopback
 * port. It answers the two feed URLs the activity reads from its static fields, and it records
 * every path asked for, so tests can check which fetches happened and in what order. Volley and
 * Glide deliver on the main looper from their own threads, so tests poll with await instead of
 * idling once. setUp installs one fake package and grants storage, so tests wanting a denied or
 * offline state change that first.
 */
package com.miverio.photogridmixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.miverio.photogridmixer.App.AppInfo;
import com.miverio.photogridmixer.activite.CustomGaleryAct;
import com.miverio.photogridmixer.activite.MainActivity;
import com.miverio.photogridmixer.util.AppLists;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Package that setUp installs in the shadow package manager; feeds list it among other
     * packages so tests can see when installed apps are dropped from the lists.
     */
    private static final String INSTALLED = "com.example.installed";
    /**
     * Granted in setUp and denied by the permission test; its order matches the grant-result
     * arrays that test passes to onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private Application app;
    private HttpServer server;
    private String base;
    /**
     * Response bodies keyed by request path; the server's handler thread reads it while tests
     * write it through serveFeed, hence the concurrent map. A path with no entry gets a 404.
     */
    private final Map<String, byte[]> served = new ConcurrentHashMap<>();
    /**
     * Every path the server received, in arrival order; the handler thread appends while the test
     * thread reads, so the list is synchronized.
     */
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // AppLists holds static lists that outlive one test, so both are emptied before the
        // activity can refill them.
        AppLists.firstApps.clear();
        AppLists.moreApps.clear();
        // Port 0 lets the system pick a free port, so parallel runs don't clash; backlog 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            byte[] body = served.get(exchange.getRequestURI().getPath());
            // Length -1 tells HttpServer there is no body, as for a 404; otherwise the exact
            // length is sent before writing.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            // Closing also ends the 404 case, where no response stream was opened.
            exchange.close();
        });
        server.start();
        // Read after start so the picked port is known; serveFeed builds icon URLs from base, so
        // this must precede the feeds below.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        MainActivity.backpfUrl = base + "/backpf.xml";
        MainActivity.newAppsUrl = base + "/newapps.xml";
        // With no packages a feed is just an empty apps element, so tests that don't set feeds
        // still get a 200 response.
        serveFeed("/backpf.xml");
        serveFeed("/newapps.xml");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40x30 PNG that every feed entry uses as its icon, so Glide has a real image to decode.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        served.put("/icon.png", png.toByteArray());
        PackageInfo installed = new PackageInfo();
        installed.packageName = INSTALLED;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = INSTALLED;
        // After this, the package manager reports INSTALLED as present, which the feed filtering
        // tests depend on.
        shadowOf(app.getPackageManager()).installPackage(installed);
        shadowOf(app).grantPermissions(STORAGE);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Serves a feed of apps named after their packages, each with the test icon. */
    private void serveFeed(String path, String... packages) {
        StringBuilder xml = new StringBuilder("<apps>");
        for (String pkg : packages) {
            xml.append("<app><name>").append(pkg).append("</name><url>market://details?id=").append(pkg)
                    .append("</url><image>").append(base).append("/icon.png</image></app>");
        }
        served.put(path, xml.append("</apps>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * setup runs create, start and resume; the idle then runs the main-looper tasks the activity
     * posted while starting.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds (Volley and Glide deliver on it from their threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds, before the final assertion fails the
        // test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> names(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo info : apps) {
            names.add(info.getAppName());
        }
        return names;
    }

    private static int backgroundId(View view) {
        // The resource id the background was inflated from, so a tile's highlight can be compared
        // with drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The dialog delivers button clicks through the main looper. */
    private static void clickLatestDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tilesOpenGalleryWithTheirTypeAndHighlightFollowsPager() {
        // The controller is kept so the test can later run the activity through pause, stop and
        // restart.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        int[] tiles = {R.id.lay_click_collage, R.id.lay_photogrid, R.id.lay_freeColllage};
        int[] texts = {R.id.textview_click_collage, R.id.textview_photogrid, R.id.textView_freecollage};
        for (int tile = 0; tile < 3; tile++) {
            activity.findViewById(tiles[tile]).performClick();
            Intent intent = nextStarted(activity);
            assertEquals(CustomGaleryAct.class.getName(), intent.getComponent().getClassName());
            // Tiles map to image types 1, 2 and 3 in order: the tile at index 0 sends imgtypei 1.
            assertEquals(tile + 1, intent.getIntExtra("imgtypei", -1));
            assertEquals(0, intent.getIntExtra("sizeImage", -1));
            // A tile click also moves the pager to that tile's index. Only that tile gets the
            // bordered background and white text; the others go plain and grey.
            assertEquals(tile, pager.getCurrentItem());
            for (int other = 0; other < 3; other++) {
                boolean selected = other == tile;
                assertEquals(selected ? R.drawable.btn_bgbrdr : R.drawable.btn2plain_bgbrdr,
                        backgroundId(activity.findViewById(tiles[other])));
                assertEquals(activity.getResources().getColor(selected ? R.color.white : R.color.greytype),
                        ((TextView) activity.findViewById(texts[other])).getCurrentTextColor());
            }
        }
        // back from the gallery, the banner shown at the start is still the only one
        main.pause().stop().restart().start().resume();
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.banner)).getChildCount());
    }

    @Test
    public void deniedPermissionOffersSettingsOrExit() {
        // Overrides the grant from setUp, so a tile click must first ask for storage.
        shadowOf(app).denyPermissions(STORAGE);
        MainActivity activity = start();
        activity.findViewById(R.id.lay_click_collage).performClick();
        // Robolectric records the permission request as a started intent with this action; the
        // following null shows that the gallery was not opened as well.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(activity).getAction());
        assertNull(nextStarted(activity));
        // One result denied and one granted: the test expects a dialog whose positive button opens
        // this app's settings page while the activity stays open.
        activity.onRequestPermissionsResult(0, STORAGE,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        clickLatestDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent settings = nextStarted(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertFalse(activity.isFinishing());
        // Counting the dialogs shown so far lets the next step prove that a second refusal opens
        // exactly one new dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        activity.onRequestPermissionsResult(0, STORAGE,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // The negative button of that dialog is expected to finish the activity.
        clickLatestDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensMarketSearchAndRatePage() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.moreapps, 0));
        assertEquals("market://search?q=pub:Pixel+Forge+Studio", nextStarted(activity).getDataString());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.likes, 0));
        Intent rate = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
    }

    @Test
    public void offlineMenuShowsNoInternetAndBackFinishes() {
        // With no active network, the activity is expected to show a message dialog instead of
        // starting any intent.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int item : new int[] {R.id.moreapps, R.id.likes}) {
            // Cleared on each pass, so getLatestDialog returns the dialog opened by this item
            // only.
            ShadowDialog.reset();
            toolbar.getMenu().performIdentifierAction(item, 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Sorry No Internet Connection please try again later",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertNull(nextStarted(activity));
        }
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The server saw no request, so no feed was fetched while offline.
        assertTrue(requested.isEmpty());
    }

    @Test
    public void feedsFillExitAndShareListsWithoutInstalledApps() throws Exception {
        // The first feed has five entries and the second three, each with the installed package
        // among them.
        serveFeed("/backpf.xml", "a.one", INSTALLED, "a.two", "a.three", "a.four");
        serveFeed("/newapps.xml", "b.one", INSTALLED, "b.two");
        start();
        // Waits on the second list, which the asserted request order makes the last to fill.
        await(() -> AppLists.moreApps.size() == 2);
        // With five entries the installed one is dropped, leaving four in feed order.
        assertEquals(List.of("a.one", "a.two", "a.three", "a.four"), names(AppLists.firstApps));
        assertEquals(List.of("b.one", "b.two"), names(AppLists.moreApps));
        // Only the two feeds are fetched, backpf first; no icon is loaded because no dialog
        // showed.
        assertEquals(List.of("/backpf.xml", "/newapps.xml"), requested);
    }

    @Test
    public void shortFirstFeedKeepsInstalledAppsAndFailedFetchShowsToast() throws Exception {
        // Only four entries here, and the test expects the installed one kept, unlike the
        // five-entry feed above.
        serveFeed("/backpf.xml", "a.one", INSTALLED, "a.two", "a.three");
        start();
        // The second feed is requested after the first, so seeing it means the first list is
        // filled.
        await(() -> requested.contains("/newapps.xml"));
        assertEquals(List.of("a.one", INSTALLED, "a.two", "a.three"), names(AppLists.firstApps));
        // With the server stopped, the next activity's fetch fails and the test expects a toast
        // with this text.
        server.stop(0);
        start();
        await(() -> ShadowToast.showedToast("error_network_timeout"));
    }

    @Test
    public void backShowsExitDialogWithFirstFourApps() throws Exception {
        // Five entries, none installed; the exit dialog is expected to show the first four.
        serveFeed("/backpf.xml", "a.one", "a.two", "a.three", "a.four", "a.five");
        MainActivity activity = start();
        await(() -> AppLists.firstApps.size() == 5);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int[] images = {R.id.firstImage, R.id.secondImage, R.id.thirdImage, R.id.fourthImage};
        int[] texts = {R.id.firstText, R.id.secondText, R.id.thirdText, R.id.fourthText};
        for (int i = 0; i < 4; i++) {
            ImageView image = dialog.findViewById(images[i]);
            // Each icon loads asynchronously from the local server, so each slot is awaited.
            await(() -> showsServedIcon(image));
            assertEquals(AppLists.firstApps.get(i).getAppName(),
                    ((TextView) dialog.findViewById(texts[i])).getText().toString());
            image.performClick();
            // Tapping an icon opens the url its feed entry gave.
            assertEquals(AppLists.firstApps.get(i).getAppUrl(), nextStarted(activity).getDataString());
        }
        // the Exit / Cancel row lies wholly inside the dialog's box
        View box = dialog.findViewById(R.id.exitlinear);
        int[] at = new int[2], boxAt = new int[2];
        box.getLocationInWindow(boxAt);
        for (int button : new int[] {R.id.exitImage, R.id.cancelImage}) {
            View view = dialog.findViewById(button);
            view.getLocationInWindow(at);
            // at[1] is the button's top in the window; its top and its bottom (top plus height)
            // must both fall within the box.
            assertTrue(at[1] >= boxAt[1] && at[1] + view.getHeight() <= boxAt[1] + box.getHeight());
        }
        // Cancel only dismisses the dialog; a second back reopens it, and Exit then finishes the
        // activity.
        dialog.findViewById(R.id.cancelImage).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitImage).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Glide cross-fades from the ic_stub placeholder to the icon the server sent. */
    private static boolean showsServedIcon(ImageView image) {
        // Until the load completes, the drawable is the placeholder alone, not a transition.
        if (!(image.getDrawable() instanceof TransitionDrawable)) {
            return false;
        }
        TransitionDrawable shown = (TransitionDrawable) image.getDrawable();
        // Layer 0 is the placeholder the fade starts from; layer 1 is the decoded server bitmap.
        return shadowOf(shown.getDrawable(0)).getCreatedFromResId() == R.drawable.ic_stub
                && shown.getDrawable(1) instanceof GlideBitmapDrawable;
    }
}
