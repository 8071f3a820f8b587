/*
 * Shows a finished collage for sharing, saving to a gallery folder and deleting, with a grid of
 * promoted apps below. openWithCollage renders an editor view to a PNG in Grid on external storage
 * and starts this screen with the path in the "temp" extra. onCreate stores installed non-system
 * package names, then init decodes the file, sizes layouts from screen metrics and builds a share
 * row of up to three preferred apps plus "More". A one-second poll waits for AppLists.moreApps to
 * fill, drops apps already installed and shows the rest. Moving copies the file out, empties Grid
 * and repoints tempPath.
 */
package com.miverio.photogridmixer.activite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.miverio.photogridmixer.App.AppInfo;
import com.miverio.photogridmixer.App.ConnectionDetector;
import com.miverio.photogridmixer.R;
import com.miverio.photogridmixer.RecyclerTouchListener;
import com.miverio.photogridmixer.adapter.AppShareAdapter;
import com.miverio.photogridmixer.util.AppLists;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * As a click listener it is registered only on the move-to-gallery layout; the share row and the
 * more-apps grid use touch listeners set up in init.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    //Share
    Bitmap bitmap;
    RecyclerView appRecycler;
    /**
     * Preferred share targets in priority order; init walks them and keeps the first three that
     * resolve to an activity accepting an image send.
     */
    ArrayList<String> targetPackages;
    /**
     * Share row entries; the "More" entry with a null package is added first and others are
     * inserted just before it, so index size()-1 is always "More" and means the unfiltered
     * chooser.
     */
    ArrayList<AppInfo> shareApps;
    private ConnectionDetector networkChecker;
    /**
     * Read once in onCreate; it gates the banner ad and whether the poll may show the more-apps
     * grid.
     */
    private Boolean connected = false;

    /**
     * Created on the main thread, so pollRunnable runs there and may touch views directly;
     * onDestroy removes its pending posts.
     */
    Handler handler = new Handler();
    /**
     * Counts polls that found AppLists.moreApps empty; it is reset to zero when it reaches 25.
     */
    public int retryCount = 0;

    //More Apps
    RecyclerView moreAppsGrid;
    AppGridAdapter moreAppsAdapter;
    TextView moreAppsText;

    //Init
    DisplayMetrics metrics;
    int screenWidth, screenHeight;
    RelativeLayout shareLayout, saveLayout, moveLayout, shareAppsLayout;
    ImageView shareImage, saveImage;
    Toolbar toolbar;
    TextView titleText;
    Menu menu;
    /**
     * tempPath is the current image file, first the Grid file from the intent and after a move the
     * gallery copy; sourceActivity picks the preview proportions.
     */
    String tempPath, sourceActivity, galleryPath;

    /**
     * Tests the FLAG_SYSTEM bit of the package's application flags.
     */
    private boolean isSystemApp(PackageInfo pInfo) {
        return (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
    /**
     * Static, so it outlives this activity instance; onCreate replaces it and the poll uses it to
     * hide promoted apps that are already installed.
     */
    public static ArrayList<String> sharedPackages=new ArrayList<>();

    /**
     * Walks every installed package returned by the PackageManager with no extra flags and returns
     * the names of those without FLAG_SYSTEM, in the order the manager lists them.
     */
    private ArrayList<String> getNonSystemPackageNames() {
        ArrayList<String> names = new ArrayList<>();
        String appName = "";
        Bitmap appIcon = null;
        List<PackageInfo> pInfo = this.getPackageManager().getInstalledPackages(
                0);
        for (int i = 0; i < pInfo.size(); i++) {
            PackageInfo packageInfo = pInfo.get(i);
            if (!isSystemApp(packageInfo)) {
                appName = packageInfo.applicationInfo
                        .loadLabel(getPackageManager()).toString();

                // Only a BitmapDrawable icon has a bitmap to take; other drawables, such as
                // adaptive icons, leave appIcon null.
                Drawable icon = packageInfo.applicationInfo.loadIcon(getPackageManager());
                appIcon = icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap() : null;
                String packName = packageInfo.packageName;
                String urlValue = packageInfo.applicationInfo.publicSourceDir;
                Log.e("       PackageName   "," info  "+packName);
                names.add(packName);
            }
        }
        return names;
    }

    /**
     * Holds the root, icon and name views of one app_grid_items cell.
     */
    class CacheViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        ImageView icon;
        TextView nameText;

        public CacheViewHolder(View itemView) {
            super(itemView);

            root = (RelativeLayout) itemView.findViewById(R.id.root);
            icon = (ImageView) itemView.findViewById(R.id.iv_cache_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_cache_name);
        }
    }

    /**
     * Reads AppLists.moreApps directly at bind time, so it shows whatever that shared list holds;
     * the poll filters the list before creating this adapter.
     */
    private class AppGridAdapter extends RecyclerView.Adapter<ShareActivity.CacheViewHolder> {
        @Override
        public int getItemCount() {
            return AppLists.moreApps.size();
        }

        @Override
        public void onBindViewHolder(ShareActivity.CacheViewHolder holder, int position) {

            // A second holder is built on the same item view, which finds the same child views
            // again; sizing and binding go through it.
            ShareActivity.CacheViewHolder viewHolder = new ShareActivity.CacheViewHolder(holder.itemView);
            ViewGroup.LayoutParams params = viewHolder.root.getLayoutParams();
            // Cells are half the screen wide and width/2.2 tall, e.g. 1080 px gives 540 x 490 px
            // (1080 / 2.2 = 490.9, cast down); the icon is a third of the width, 360 px square.
            params.width = screenWidth / 2;
            params.height = (int) (screenWidth / 2.2);

            ViewGroup.LayoutParams params_icon = viewHolder.icon.getLayoutParams();
            params_icon.width = screenWidth / 3;
            params_icon.height = screenWidth / 3;

            // Glide loads the image URL asynchronously, showing ic_stub while loading and when the
            // load fails.
            Glide.with(getApplicationContext()).load(AppLists.moreApps.get(position).getImgUrl().toString())
                    .placeholder(R.drawable.ic_stub)
                    .error(R.drawable.ic_stub)
                    .into(viewHolder.icon);
            viewHolder.nameText.setText(AppLists.moreApps.get(position).getAppName());

            Log.e("", "" + position);

        }


        @Override
        public ShareActivity.CacheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getApplicationContext(), R.layout.app_grid_items, null);

            return new ShareActivity.CacheViewHolder(view);
        }

    }


    /**
     * Posted a second after onCreate and re-posted each second while AppLists.moreApps is empty.
     * Once the list has entries and connected is true, it filters and shows them once; with
     * entries but no connection it returns without re-posting, so polling stops and the grid stays
     * as laid out.
     */
    private final Runnable pollRunnable = new Runnable() {
        public void run() {
            if (AppLists.moreApps.size() > 0) {
                if (connected) {
                    // Collects entries whose store id is not among the installed non-system
                    // packages.
                    ArrayList templist = new ArrayList<>(0);
                    for (int i = 0; i < AppLists.moreApps.size(); i++) {
                        String appURL = AppLists.moreApps.get(i).getAppUrl();
                        // The id is the text after the first '=' of the app URL, e.g.
                        // "...?id=a.b.c" gives "a.b.c"; a URL with a second '=' yields only the
                        // part between them, and one with no '=' makes the index throw.
                        String packID = appURL.split("=")[1];
                        if (!sharedPackages.contains(packID)) {
                            templist.add(AppLists.moreApps.get(i));
                        }
                    }
                    // The shared list is rewritten in place, so every later reader of
                    // AppLists.moreApps sees only the filtered entries.
                    AppLists.moreApps.clear();
                    AppLists.moreApps.addAll(templist);
                    moreAppsAdapter = new ShareActivity.AppGridAdapter();
                    moreAppsGrid.setAdapter(moreAppsAdapter);
                    moreAppsGrid.setVisibility(View.VISIBLE);
                    moreAppsText.setText("More Apps [AD]:-");
                    // Drops any pending post; nothing re-posts from this branch, so polling ends
                    // here.
                    handler.removeCallbacks(pollRunnable);
                }
            } else {
                retryCount++;
                // 25 empty polls at one second each hide the grid after about 25 seconds and end
                // the polling.
                if (retryCount == 25) {
                    retryCount = 0;
                    moreAppsGrid.setVisibility(View.GONE);
                    handler.removeCallbacks(pollRunnable);
                    return;
                }
                // Tries again in one second while the list is still empty.
                handler.postDelayed(pollRunnable, 1 * 1000);
            }
        }
    };

    /**
     * Deletes each entry directly under Grid on external storage, where openWithCollage writes its
     * PNGs; File.delete fails on a non-empty subdirectory, so such folders stay. Runs when leaving
     * through the toolbar and after a move.
     */
    private void clearGridFolder() {
        File mydir;
        String extstoragedir = Environment.getExternalStorageDirectory()
                .toString();
        String fullPath = extstoragedir + "/" + "Grid";
        mydir = new File(fullPath);
        if (mydir.exists() && mydir.isDirectory()) {
            File[] existfiles = mydir.listFiles();
            if (existfiles.length > 0) {
                for (File file : existfiles) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Builds a standard banner with the Banner_Ad_id unit, adds it to the banner frame and
     * requests an ad. The spacer height comes from SpalshActivity.dpToPx, which needs
     * SpalshActivity.appContext set; any exception is logged and the screen carries on without a
     * banner.
     */
    private void loadBannerAd() {
        try {

            RelativeLayout bannerspace = (RelativeLayout) findViewById(R.id.bannerspace);
            ViewGroup.LayoutParams params = bannerspace.getLayoutParams();
            params.height = SpalshActivity.dpToPx(5);
            LinearLayout bannerlinear = (LinearLayout) findViewById(R.id.bannerlinear);
            bannerlinear.setVisibility(View.VISIBLE);

            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.Banner_Ad_id));

            FrameLayout container = (FrameLayout) findViewById(R.id.banner);
            container.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            Log.e("info", "Error " + e.getMessage());
        }
    }

    /**
     * Must run after setContentView because every view is found by id; screen size is read first
     * since the layout sizes below depend on it.
     */
    public void init() {

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText(getResources().getString(R.string.share)); //Activity Name

        // Leaving through the toolbar empties Grid before closing, so the temporary PNG is
        // removed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearGridFolder();
                ShareActivity.this.finish();
            }
        });

        //Package List To Share
        targetPackages = new ArrayList<>();
        // Seven package names in priority order, compared exactly against the package of each
        // resolved activity.
        targetPackages.add("com.whatsapp");
        targetPackages.add("com.facebook.katana");
        targetPackages.add("com.lenovo.anyshare.gps");
        targetPackages.add("com.instagram.android");
        targetPackages.add("com.google.android.gm");
        targetPackages.add("com.facebook.orca");
        targetPackages.add("com.twitter.android");

        //List To Show In RecyclerView For Sharing
        shareApps = new ArrayList<>();
        // The generic "More" entry goes in first so matched apps can be inserted in front of it.
        AppInfo more = new AppInfo();
        more.setAppName("More");
        more.setPackName(null);
        more.setIcon(getResources().getDrawable(R.drawable.ic_more_horiz_black_24dp));
        shareApps.add(more);

        shareLayout = (RelativeLayout) findViewById(R.id.lay_share);
        saveLayout = (RelativeLayout) findViewById(R.id.lay_save_click);
        moveLayout = (RelativeLayout) findViewById(R.id.lay_move_gallery);
        moveLayout.setOnClickListener(this);

        shareAppsLayout = (RelativeLayout) findViewById(R.id.lay_shareApps);
        // The share row is 90% of the width and a fifth of the height, e.g. 972 x 384 px on a 1080
        // x 1920 screen.
        shareAppsLayout.getLayoutParams().width = screenWidth - (screenWidth / 10);
        shareAppsLayout.getLayoutParams().height = screenHeight / 5;

        moreAppsGrid = (RecyclerView) findViewById(R.id.appgrid);
        moreAppsGrid.setHasFixedSize(true);
        // Two columns for promoted apps; the share row below uses four, one for each of three apps
        // plus "More".
        moreAppsGrid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        moreAppsText = (TextView) findViewById(R.id.moreappstext);

        appRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        appRecycler.setHasFixedSize(true);
        appRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

        shareImage = (ImageView) findViewById(R.id.image_share);
        saveImage = (ImageView) findViewById(R.id.image_save_click);

        // The save icon is a square a tenth of the screen width, e.g. 108 px on a 1080 px screen.
        saveImage.getLayoutParams().width = screenWidth / 10;
        saveImage.getLayoutParams().height = screenWidth / 10;


        // Expects a "from" extra; only the value "edit" fills tempPath and sourceActivity, which
        // the following lines read.
        if (getIntent().getExtras().getString("from").equals("edit")) {
            tempPath = getIntent().getExtras().getString("temp");
            sourceActivity = getIntent().getExtras().getString("activity");
        }

        // decodeFile returns null when the file is missing or cannot be decoded, which leads to
        // the toast branch below.
        bitmap = BitmapFactory.decodeFile(tempPath);
        // Grid and free collages get half the width by height/2.2, e.g. 540 x 872 on a 1080 x 1920
        // screen (1920 / 2.2 = 872.7, cast down); "collage" gets an 872 x 872 square. Any other
        // kind keeps the layout's own sizes.
        if (sourceActivity.equals("freePhotoCollage") || sourceActivity.equals("photoGrid")) {
            shareLayout.getLayoutParams().width = (int) (screenWidth / 2.0);
            shareLayout.getLayoutParams().height = (int) (screenHeight / 2.2);
            saveLayout.getLayoutParams().width = (int) (screenWidth / 2.0);
            saveLayout.getLayoutParams().height = (int) (screenHeight / 2.2);
        } else if (sourceActivity.equals("collage")) {
            shareLayout.getLayoutParams().width = (int) (screenHeight / 2.2);
            shareLayout.getLayoutParams().height = (int) (screenHeight / 2.2);
            saveLayout.getLayoutParams().width = (int) (screenHeight / 2.2);
            saveLayout.getLayoutParams().height = (int) (screenHeight / 2.2);
        }
        if (bitmap != null) {
            shareImage.setImageBitmap(bitmap);
        } else {
            Toast.makeText(getApplicationContext(), "null", Toast.LENGTH_LONG).show();
        }

        // This intent only feeds queryIntentActivities to find apps that accept an image send; it
        // is never started.
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        Uri imageUri = Uri.parse("" + tempPath);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        PackageManager pm = getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);

        // The outer loop over preferred packages keeps their priority order, and for each the
        // first matching resolved activity is inserted before "More". E.g. if only the second and
        // fourth packages resolve, the row becomes [second, fourth, More].
        for (int j = 0; j < targetPackages.size(); j++) {
            for (final ResolveInfo app : activityList) {
                String label = app.activityInfo.loadLabel(pm).toString().toLowerCase();
                if ((app.activityInfo.packageName.toString().equals(targetPackages.get(j).toLowerCase()))) {
                    AppInfo info = new AppInfo();
                    info.setAppName("" + app.activityInfo.loadLabel(pm).toString());
                    info.setPackName("" + app.activityInfo.packageName.toString());
                    info.setIcon(app.activityInfo.loadIcon(pm));
                    shareApps.add(shareApps.size() - 1, info);
                    break;
                }
            }

            // Checked after each package, so a package that matched nothing lets the loop go on to
            // the next one.
            if (shareApps.size() >= 4)// at most three apps plus "More"
                break;

        }

        AppShareAdapter shareAppAdapter = new AppShareAdapter(getApplicationContext(), shareApps, screenWidth, screenHeight);
        appRecycler.setAdapter(shareAppAdapter);

        appRecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), appRecycler, new RecyclerTouchListener.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view, int position) {

                        String urlapp = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("image/*");
                        // Shares a content URI from the FileProvider authority for tempPath; since
                        // tempPath moves from Grid to the gallery folder, the provider's paths
                        // must cover both or getUriForFile throws.
                        Uri screenshotUri = FileProvider.getUriForFile(ShareActivity.this, "com.miverio.photogridmixer.provider", new File(tempPath));

                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out this app : " + urlapp);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                        // The last position is "More": no package is set, so the chooser lists
                        // every matching app; other positions pin the send to that entry's
                        // package.
                        if (position != shareApps.size() - 1) {
                            sharingIntent.setPackage(shareApps.get(position).getPackName());
                        }
                        if (sharingIntent != null) {
                            startActivity(Intent.createChooser(sharingIntent, "share image using " + shareApps.get(position).getAppName()));
                        }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        moreAppsGrid.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), moreAppsGrid, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Positions index AppLists.moreApps, the same list the adapter binds, and the
                // entry's URL is opened with ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppLists.moreApps.get(position).getAppUrl())));
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * How the Click Collage and Free Collage editors end: the collage area, as it shows now, is
     * saved as Grid/Image&lt;millis&gt;.png on external storage and this screen opens with it. A
     * failed save is reported and opens nothing.
     */
    public static void openWithCollage(Activity editor, View area, String kind) {
        // Creates Grid if needed; if it cannot be created the FileOutputStream in writePng fails
        // and the failed-save branch runs.
        File dir = new File(Environment.getExternalStorageDirectory(), "Grid");
        dir.mkdirs();
        // The millisecond timestamp gives each save a distinct name.
        File file = new File(dir, "Image" + System.currentTimeMillis() + ".png");
        // Sized to the view's current layout, so the view must already be measured: a zero width
        // or height makes createBitmap throw. ARGB_8888 takes 4 bytes per pixel, e.g. a 1080 x
        // 1080 area needs about 4.7 MB.
        Bitmap b = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(b));
        if (!writePng(b, file)) {
            Toast.makeText(editor, "Could not save the image", Toast.LENGTH_LONG).show();
            return;
        }

        // The extras match what init reads: "from" must be "edit", "activity" picks the preview
        // shape and "temp" is the absolute file path.
        Intent intent = new Intent(editor, ShareActivity.class);
        intent.putExtra("from", "edit");
        intent.putExtra("activity", kind);
        intent.putExtra("temp", file.getAbsolutePath());
        editor.startActivity(intent);
    }

    /**
     * Writes the bitmap as lossless PNG, where the quality argument has no effect, and closes the
     * stream through try-with-resources; returns false when opening, writing or closing throws
     * IOException.
     */
    static boolean writePng(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Order matters: sharedPackages is filled before the poll can read it, and init sets
     * moreAppsGrid and moreAppsText before the first poll a second later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);

        networkChecker = new ConnectionDetector(getApplicationContext());
        connected = networkChecker.isConnectingToInternet();
        sharedPackages = getNonSystemPackageNames();
        init();
        if (connected) {
            loadBannerAd();
        }
        handler.postDelayed(pollRunnable,  1000);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending poll so it never runs against the views of a destroyed activity.
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }

    /**
     * Copies src into directory dst under the same name, deletes src, empties Grid and asks the
     * media scanner to index the copy, then toasts and repoints tempPath at it. An IOException
     * from opening or copying propagates after finally closes whichever channels opened, leaving
     * tempPath unchanged.
     */
    public void moveFile(File src, File dst) throws IOException {

        File dest = new File(dst, src.getName());
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            // The destination is opened first, creating or truncating the file before the source
            // is read.
            outChannel = new FileOutputStream(dest).getChannel();
            inChannel = new FileInputStream(src).getChannel();
            // One transferTo call from offset 0 for the whole source size.
            inChannel.transferTo(0, inChannel.size(),outChannel);
            // The input is closed before src is deleted; closing it again in finally has no effect
            // on an already closed channel.
            inChannel.close();

            src.delete();
            // Besides the moved file, this removes anything else left in Grid.
            clearGridFolder();
            // The scan runs asynchronously and its callback only logs the path and the URI it
            // received.
            MediaScannerConnection.scanFile(this, new String[]{dest.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();

        }
        Toast.makeText(getApplicationContext(), "Successfully saved", Toast.LENGTH_LONG).show();
        tempPath = dest.getAbsolutePath();
    }

    /**
     * Delete starts hidden and the menu is kept so onClick can reveal it after a successful move.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.share_menu, menu);
        this.menu = menu;
        menu.findItem(R.id.delete).setVisible(false);
        return true;
    }

    /**
     * Yes deletes the file at tempPath, which is the gallery copy since Delete appears only after
     * a move, broadcasts a media scan for its URI so the gallery drops it, and closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        final AlertDialog.Builder alertDialogBuilder;
        switch (itemId) {
            case R.id.delete:
                // On API 21 and up the dialog uses the Material alert theme.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    alertDialogBuilder = new AlertDialog.Builder(ShareActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    alertDialogBuilder = new AlertDialog.Builder(ShareActivity.this);
                }
                alertDialogBuilder.setMessage("Do you want Delete?")
                        .setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        File fdelete = new File(tempPath);
                                        fdelete.delete();
                                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri contentUri = Uri.fromFile(fdelete);
                                        mediaScanIntent.setData(contentUri);
                                        sendBroadcast(mediaScanIntent);
                                        ShareActivity.this.finish();
                                    }
                                })
                        .setNegativeButton(
                                "No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                alertDialogBuilder.create();
                // show alert
                alertDialogBuilder.show();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Only the move layout routes here, so a single case is handled.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_move_gallery:
                // The save button is hidden before the move starts and shown again if the move
                // fails.
                saveLayout.setVisibility(View.GONE);
                // The gallery folder is named by the app_name string under the external storage
                // root and is created on first use.
                galleryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name);
                File file = new File(galleryPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                try {
                    moveFile(new File(tempPath), new File(galleryPath));
                    // Reloads the preview from the moved copy, since moveFile has pointed tempPath
                    // at it.
                    bitmap = BitmapFactory.decodeFile(tempPath);
                    if (bitmap != null) {
                        shareImage.setImageBitmap(bitmap);
                    } else {
                        Toast.makeText(getApplicationContext(), "null b", Toast.LENGTH_LONG).show();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Nothing was saved: the save button comes back and Delete stays hidden.
                    Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_LONG).show();
                    saveLayout.setVisibility(View.VISIBLE);
                    break;
                }
                // Uses the menu saved in onCreateOptionsMenu; Delete becomes available only after
                // a successful move.
                menu.findItem(R.id.delete).setVisible(true);
                break;
        }

    }


}
