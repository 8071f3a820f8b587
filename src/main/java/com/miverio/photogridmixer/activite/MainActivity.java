/*
 * Runs the home screen: a swipeable banner of three images sits above three tiles, and each tile
 * opens the gallery picker in a different mode once storage permission is held. If a connection is
 * detected at creation, it shows a banner ad and fetches two XML app feeds in sequence through one
 * Volley queue. The static feedStage tells the shared response handler which AppLists list to fill
 * and whether to chain the second fetch. Packages already installed are read once in onCreate and
 * filtered out of the feeds. The first list supplies the four promoted apps on the exit dialog
 * that a back press opens.
 */
package com.miverio.photogridmixer.activite;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.miverio.photogridmixer.R;
import com.miverio.photogridmixer.App.AppInfo;
import com.miverio.photogridmixer.App.ConnectionDetector;
import com.miverio.photogridmixer.util.AppLists;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MainActivity extends AppCompatActivity implements OnClickListener {

	RelativeLayout clickCollageLayout, freeCollageLayout, photoGridLayout;
	ViewPager viewPager;
	TextView photoGridText, freeCollageText, clickCollageText;
	LinearLayout firstLayout;
	RelativeLayout mainLayout;
	Toolbar toolbar;
	int windowWidth;
	int windowHeight;
	private android.view.animation.Animation pulseAnimation;
	ConnectionDetector cd;
	Dialog exitDialog;
	private int screenWidth, screenHeight;
	private int exitDialogWidth;
	private int exitDialogHeight;
	private final int fetchStart = 0;
	public static String newAppsUrl = "http://catalog.example/newapps.xml";
	public static String backpfUrl = "http://catalog.example/backpf.xml";
	// 0 while the first feed is loaded, 1 for the second feed
	static int feedStage;
	/**
	 * The two backgrounds hold drawable resource ids, while the two text colours hold colour ints
	 * resolved in onCreate, so they go to setBackgroundResource and setTextColor respectively.
	 */
	int selectedBackground, unselectedBackground, selectedTextColor,
			unselectedTextColor;
	/**
	 * Set to true only when the user follows the permission dialog into the system settings
	 * screen.
	 */
	public boolean settingsOpened = false;

	/**
	 * Each of these is checked on its own, so a request asks only for the ones still missing.
	 */
	public String[] requiredPermissions = new String[] {
			android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
			android.Manifest.permission.READ_EXTERNAL_STORAGE };
	/**
	 * Filled in onCreate with three drawables, so the banner pager has pages 0 to 2, one for each
	 * tile.
	 */
	ArrayList<Integer> bannerImageIds = new ArrayList<>();
	/**
	 * Package names of non-system apps plus this app, filled once in onCreate and used to filter
	 * the feeds.
	 */
	ArrayList<String> installedPackages = new ArrayList<>();

	/**
	 * Returns the text of the first child node of the first element with the given tag. A missing
	 * tag or an empty element makes item(0) null, and the call then throws NullPointerException,
	 * which the feed handler's catch absorbs.
	 */
	private String getElementText(String itemName, Element itemContent) {
		return itemContent.getElementsByTagName(itemName).item(0)
				.getChildNodes().item(0).getNodeValue();
	}

	/**
	 * True when the FLAG_SYSTEM bit is set in the application flags.
	 */
	private boolean isSystemPackage(PackageInfo pkgInfo) {
		return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? true
				: false;
	}

	/**
	 * Pages are plain image views built from drawable ids; each page's view doubles as its key
	 * object.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		private ArrayList<Integer> imageIds;
		private LayoutInflater inflater;
		private Context context;

		public ImagePagerAdapter(Context context, ArrayList<Integer> imageIds) {
			this.context = context;
			this.imageIds = imageIds;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object view) {
			container.removeView((View) view);
		}

		@Override
		public int getCount() {
			return imageIds.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			View myImageLayout = inflater.inflate(R.layout.imgadptr_main,
					view, false);
			assert myImageLayout != null;
			ImageView myImage = (ImageView) myImageLayout
					.findViewById(R.id.galleryimage);
			myImage.setImageResource(imageIds.get(position));
			view.addView(myImageLayout, 0);
			return myImageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Works because instantiateItem returns the inflated view itself as the page key.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	/**
	 * Collects every required permission not yet granted and asks for all of them at once. Returns
	 * true only when nothing was missing; false means a system prompt is now showing and the
	 * caller should stop.
	 */
	private boolean requestStoragePermissions() {
		List<String> allNeededPermissions = new ArrayList<String>();
		for (String permission : requiredPermissions) {
			if (ContextCompat.checkSelfPermission(
					MainActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
				allNeededPermissions.add(permission);
			}
		}
		if (!allNeededPermissions.isEmpty()) {
			// Request code 0 is the case handled in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(this, allNeededPermissions
					.toArray(new String[allNeededPermissions.size()]), 0);
			return false;
		}
		return true;
	}

	/**
	 * Shown after any storage permission is refused. Ok opens this app's system details page so
	 * the user can grant it there; Exit closes the screen.
	 */
	private void showPermissionDialog() {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
				this);
		// Not cancelable, so the user must pick one of the two buttons.
		builder.setCancelable(false);
		builder.setTitle("App requires Storage permissions to work perfectly..!");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				settingsOpened = true;
				dialog.dismiss();
				Intent intent = new Intent(
						Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
						Uri.fromParts("package", getPackageName(), null));
				// The settings screen is launched as a new task, apart from this activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		builder.setNegativeButton("Exit",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		builder.show();
	}

	/**
	 * Shrinks the spacer, reveals the banner row and adds a new AdView to the banner frame. Any
	 * exception, such as a missing view, is only logged and leaves the screen without an ad.
	 */
	private void loadBannerAd() {
		try {
			RelativeLayout linear = (RelativeLayout) findViewById(R.id.bannerspace);
			linear.getLayoutParams().height = SpalshActivity.dpToPx(5);
			LinearLayout linearlayout = (LinearLayout) findViewById(R.id.bannerlinear);
			linearlayout.setVisibility(View.VISIBLE);
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(getResources().getString(R.string.Banner_Ad_id));
			FrameLayout layout = (FrameLayout) findViewById(R.id.banner);
			// The child count of this frame is what onResume checks to decide whether an ad is
			// already present.
			layout.addView(adView);
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} catch (Exception e) {
			Log.e("info", "Error " + e.getMessage());
		}

	}

	/**
	 * Both buttons only dismiss the dialog; the caller's action is not retried.
	 */
	public void showNoInternetDialog() {
		android.support.v7.app.AlertDialog.Builder dlgAlert = new android.support.v7.app.AlertDialog.Builder(
				this);
		dlgAlert.setMessage("Sorry No Internet Connection please try again later");
		dlgAlert.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		dlgAlert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		dlgAlert.create();
		dlgAlert.show();
	}

	/**
	 * Applies a background and a text colour to each of the three tiles. Callers pass the selected
	 * pair for exactly one tile and the unselected pair for the other two.
	 */
	public void changeViewpagerClicks(int clickBg, int clickTextColor,
			int photoBg, int photoTextColor, int freeBg, int freeTextColor) {
		clickCollageLayout.setBackgroundResource(clickBg);
		clickCollageText.setTextColor(clickTextColor);

		photoGridLayout.setBackgroundResource(photoBg);
		photoGridText.setTextColor(photoTextColor);

		freeCollageLayout.setBackgroundResource(freeBg);
		freeCollageText.setTextColor(freeTextColor);
	}

	/**
	 * Builds a borderless dialog sized from the current screen, fills four promo slots from
	 * AppLists.firstApps when at least four entries exist, and wires Exit to close the activity.
	 * Every size is derived from a width and height re-read on each call.
	 */
	public void showExitDialog() {
		exitDialog = new Dialog(MainActivity.this);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitDialog.setContentView(R.layout.newexit);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		// The dialog is nine tenths of the screen width and twenty-three twenty-fourths of its
		// height; for a 1080x1920 screen that is 972 by 1840.
		exitDialogWidth = screenWidth - (screenWidth / 10);

		exitDialogHeight = screenHeight - (screenHeight / 24);

		LinearLayout exittitle = (LinearLayout) exitDialog
				.findViewById(R.id.exitlinear);
		// With a height of 1840: 1840 / 1.3 = 1415.38, truncated to 1415.
		exittitle.getLayoutParams().height = (int) ((exitDialogHeight) / 1.3);

		LinearLayout linear442 = (LinearLayout) exitDialog
				.findViewById(R.id.linear442);
		linear442.getLayoutParams().width = exitDialogWidth;
		// Integer division comes first: 1840 / 12 = 153, times 4.5 = 688.5, cast to 688, plus 1840
		// / 10 = 184, giving 872.
		linear442.getLayoutParams().height = (int) (((exitDialogHeight) / 12) * 4.5)
				+ (exitDialogHeight / 10);

		LinearLayout linear22 = (LinearLayout) exitDialog
				.findViewById(R.id.linear22);
		linear22.getLayoutParams().width = exitDialogWidth;
		// For 1840: 153 * 6 = 918.
		linear22.getLayoutParams().height = (exitDialogHeight / 12) * 6;

		RelativeLayout real12 = (RelativeLayout) exitDialog
				.findViewById(R.id.real12);
		real12.getLayoutParams().width = exitDialogWidth;
		// For 1840: 1840 / 15 = 122; 122 * 1.8 = 219.6, truncated to 219. The next row gets 122 *
		// 1.5 = 183.
		real12.getLayoutParams().height = (int) ((exitDialogHeight / 15) * 1.8);

		RelativeLayout real22 = (RelativeLayout) exitDialog
				.findViewById(R.id.real22);
		real22.getLayoutParams().width = exitDialogWidth;
		real22.getLayoutParams().height = (int) ((exitDialogHeight / 15) * 1.5);
		View view2 = exitDialog.findViewById(R.id.view2);
		view2.getLayoutParams().width = exitDialogWidth;
		view2.getLayoutParams().height = (exitDialogHeight / 11);
		ImageView firstImage = (ImageView) exitDialog
				.findViewById(R.id.firstImage);
		// Square slots, three across, each trimmed by 20 px; for a width of 972: 324 - 20 = 304.
		firstImage.getLayoutParams().width = exitDialogWidth / 3 - 20;
		firstImage.getLayoutParams().height = (exitDialogWidth / 3 - 20);

		ImageView secondImage = (ImageView) exitDialog
				.findViewById(R.id.secondImage);
		secondImage.getLayoutParams().width = exitDialogWidth / 3 - 20;
		secondImage.getLayoutParams().height = (exitDialogWidth / 3 - 20);

		ImageView thirdImage = (ImageView) exitDialog
				.findViewById(R.id.thirdImage);
		thirdImage.getLayoutParams().width = exitDialogWidth / 3 - 20;
		thirdImage.getLayoutParams().height = (exitDialogWidth / 3 - 20);

		ImageView fourthImage = (ImageView) exitDialog
				.findViewById(R.id.fourthImage);
		fourthImage.getLayoutParams().width = exitDialogWidth / 3 - 20;
		fourthImage.getLayoutParams().height = (exitDialogWidth / 3 - 20);

		android.widget.Button exitImage = (android.widget.Button) exitDialog
				.findViewById(R.id.exitImage);
		// For a width of 972 the buttons are 243 wide and 162 tall.
		exitImage.getLayoutParams().width = exitDialogWidth / 4;
		exitImage.getLayoutParams().height = (exitDialogWidth / 6);

		android.widget.Button cancelImage = (android.widget.Button) exitDialog
				.findViewById(R.id.cancelImage);
		cancelImage.getLayoutParams().width = exitDialogWidth / 4;
		cancelImage.getLayoutParams().height = (exitDialogWidth / 6);

		firstImage.startAnimation(pulseAnimation);
		secondImage.startAnimation(pulseAnimation);
		thirdImage.startAnimation(pulseAnimation);
		fourthImage.startAnimation(pulseAnimation);
		TextView firstText = (TextView) exitDialog
				.findViewById(R.id.firstText);
		TextView secondText = (TextView) exitDialog
				.findViewById(R.id.secondText);
		TextView thirdText = (TextView) exitDialog.findViewById(R.id.thirdText);
		TextView fourthText = (TextView) exitDialog
				.findViewById(R.id.fourthText);
		// With fewer than four apps, the texts and images keep what the layout defines and no
		// store links are attached.
		if (AppLists.firstApps != null && AppLists.firstApps.size() >= 4) {
			firstText.setText(AppLists.firstApps.get(0).getAppName());
			firstText.setSelected(true);
			secondText.setText(AppLists.firstApps.get(1).getAppName());
			secondText.setSelected(true);
			thirdText.setText(AppLists.firstApps.get(2).getAppName());
			thirdText.setSelected(true);
			fourthText.setText(AppLists.firstApps.get(3).getAppName());
			fourthText.setSelected(true);
		}
		if (AppLists.firstApps != null && AppLists.firstApps.size() >= 4) {
			Glide.with(getApplicationContext())
					.load(AppLists.firstApps.get(0).getImgUrl().toString())
					.placeholder(R.drawable.ic_stub)
					.error(R.drawable.ic_stub)
					.into(firstImage);

			Glide.with(getApplicationContext())
					.load(AppLists.firstApps.get(1).getImgUrl().toString())
					.placeholder(R.drawable.ic_stub)
					.error(R.drawable.ic_stub)
					.into(secondImage);

			Glide.with(getApplicationContext())
					.load(AppLists.firstApps.get(2).getImgUrl().toString())
					.placeholder(R.drawable.ic_stub)
					.error(R.drawable.ic_stub)
					.into(thirdImage);

			Glide.with(getApplicationContext())
					.load(AppLists.firstApps.get(3).getImgUrl().toString())
					.placeholder(R.drawable.ic_stub)
					.error(R.drawable.ic_stub)
					.into(fourthImage);

			firstImage.startAnimation(pulseAnimation);
			secondImage.startAnimation(pulseAnimation);
			thirdImage.startAnimation(pulseAnimation);
			fourthImage.startAnimation(pulseAnimation);
		}

		// Links are added only when a connection was seen at creation; otherwise tapping an image
		// does nothing.
		if (connected) {
			if (AppLists.firstApps != null && AppLists.firstApps.size() >= 4) {

				firstImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The size is checked again at tap time because AppLists is shared static
						// state and is cleared in onCreate.
						if (AppLists.firstApps != null
								&& AppLists.firstApps.size() >= 1) {
							Intent i = new Intent(Intent.ACTION_VIEW,
									Uri.parse(AppLists.firstApps.get(0)
											.getAppUrl()));
							startActivity(i);
						}

					}
				});

				secondImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (AppLists.firstApps != null
								&& AppLists.firstApps.size() >= 2) {
							Intent i = new Intent(Intent.ACTION_VIEW,
									Uri.parse(AppLists.firstApps.get(1)
											.getAppUrl()));
							startActivity(i);
						}

					}
				});

				thirdImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (AppLists.firstApps != null
								&& AppLists.firstApps.size() >= 3) {
							Intent i = new Intent(Intent.ACTION_VIEW,
									Uri.parse(AppLists.firstApps.get(2)
											.getAppUrl()));
							startActivity(i);
						}

					}
				});

				fourthImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (AppLists.firstApps != null
								&& AppLists.firstApps.size() >= 4) {
							Intent i = new Intent(Intent.ACTION_VIEW,
									Uri.parse(AppLists.firstApps.get(3)
											.getAppUrl()));
							startActivity(i);
						}

					}
				});
			}
		}

		cancelImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
			}
		});

		exitImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
				MainActivity.this.finish();
			}
		});

		// Back key and outside taps cannot close it; only the Exit and Cancel buttons can.
		exitDialog.setCancelable(false);
		exitDialog.show();
	}

	/**
	 * Lists non-system package names and then appends this app's own name, so this app is never
	 * promoted. A duplicate entry for it does not affect the contains checks that follow.
	 */
	public ArrayList<String> getInstalledApps() {
		ArrayList<String> apps = new ArrayList<>();
		PackageManager packageManager = getApplicationContext()
				.getPackageManager();
		List<PackageInfo> packageList = packageManager.getInstalledPackages(0);

		for (int i = 0; i < packageList.size(); i++) {
			PackageInfo packageInfo = packageList.get(i);
			if (!isSystemPackage(packageInfo)) {
				apps.add(packageInfo.packageName);
			}
		}
		apps.add(getPackageName());
		return apps;
	}

	/**
	 * Keeps the feed entries whose package, taken from the URL, is not in installedPackages, in
	 * feed order. An empty input gives an empty list.
	 */
	public ArrayList<AppInfo> loadUndownloadedApps(ArrayList<AppInfo> apps) {
		ArrayList<AppInfo> undownloadedApp = new ArrayList<>();
		if (apps.size() > 0) {
			for (int i = 0; i < apps.size(); i++) {
				String packageUrl = apps.get(i).getAppUrl();
				String packageName = packageUrl.split("=")[1];
				Log.e("info ", "URl==>" + packageName);
				if (!installedPackages.contains(packageName)) {
					undownloadedApp.add(apps.get(i));
				}
			}
		}
		return undownloadedApp;
	}

	/**
	 * Offers the promo dialog only when a connection was seen at creation; otherwise back closes
	 * the screen at once.
	 */
	@Override
	public void onBackPressed() {
		if (connected) {
			showExitDialog();
		} else {
			MainActivity.this.finish();
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.lay_click_collage:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!requestStoragePermissions()) {
						break;
					}
				}
				viewPager.setCurrentItem(0);
				intent = new Intent(MainActivity.this, CustomGaleryAct.class);
				intent.putExtra("sizeImage", 0);
				intent.putExtra("imgtypei", 1);
				startActivity(intent);
				break;
			case R.id.lay_photogrid:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!requestStoragePermissions()) {
						break;
					}
				}

				viewPager.setCurrentItem(1);

				intent = new Intent(MainActivity.this, CustomGaleryAct.class);
				intent.putExtra("sizeImage", 0);
				intent.putExtra("imgtypei", 2);
				startActivity(intent);
				break;
			case R.id.lay_freeColllage:

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!requestStoragePermissions()) {
						break;
					}
				}

				viewPager.setCurrentItem(2);
				intent = new Intent(MainActivity.this, CustomGaleryAct.class);
				intent.putExtra("sizeImage", 0);
				intent.putExtra("imgtypei", 3);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Read once in onCreate and never refreshed, so it reflects the connection state when the
	 * screen was created.
	 */
	private Boolean connected = false;
	/** Both feed fetches share this queue; it is stopped when the screen is destroyed. */
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		cd = new ConnectionDetector(this.getApplicationContext());
		connected = cd.isConnectingToInternet();
		// Scales from 100% to 90% around the view's centre over 300 ms and reverses forever, so
		// one full pulse takes 600 ms.
		pulseAnimation = new ScaleAnimation(1.0f, .9f, 1.0f, .9f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		pulseAnimation.setDuration(300);
		pulseAnimation.setInterpolator(new LinearInterpolator());
		pulseAnimation.setRepeatCount(android.view.animation.Animation.INFINITE);
		pulseAnimation.setRepeatMode(android.view.animation.Animation.REVERSE);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		installedPackages = getInstalledApps();
		// The lists are static, so without this a recreated screen would append a second copy of
		// each feed.
		AppLists.firstApps.clear();
		AppLists.moreApps.clear();
		if (connected) {
			loadBannerAd();
			// The first feed must be fetched at stage 0 so that its response fills firstApps and
			// then chains the second feed.
			feedStage = 0;
			xmlParsingUsingVolley(backpfUrl);
		}

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		windowWidth = displaymetrics.widthPixels;
		windowHeight = displaymetrics.heightPixels;
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		bannerImageIds.add(R.drawable.viewpager1);
		bannerImageIds.add(R.drawable.viewpager2);
		bannerImageIds.add(R.drawable.viewpager3);
		firstLayout = (LinearLayout) findViewById(R.id.first_lay);
		// The tile row takes eleven twelfths of the screen width; for 1080 px that is 990.
		firstLayout.getLayoutParams().width = windowWidth - (windowWidth / 12);
		clickCollageLayout = (RelativeLayout) findViewById(R.id.lay_click_collage);
		clickCollageLayout.setOnClickListener(this);
		freeCollageLayout = (RelativeLayout) findViewById(R.id.lay_freeColllage);
		freeCollageLayout.setOnClickListener(this);
		photoGridLayout = (RelativeLayout) findViewById(R.id.lay_photogrid);
		photoGridLayout.setOnClickListener(this);

		photoGridText = (TextView) findViewById(R.id.textview_photogrid);
		freeCollageText = (TextView) findViewById(R.id.textView_freecollage);
		clickCollageText = (TextView) findViewById(R.id.textview_click_collage);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		selectedBackground = R.drawable.btn_bgbrdr;
		unselectedBackground = R.drawable.btn2plain_bgbrdr;
		selectedTextColor = getResources().getColor(R.color.white);
		unselectedTextColor = getResources().getColor(R.color.greytype);
		viewPager.setAdapter(new ImagePagerAdapter(this, bannerImageIds));
		// Highlights the tile matching the shown page: 0 is the click collage, 1 the photo grid
		// and 2 the free collage.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					changeViewpagerClicks(selectedBackground,
							selectedTextColor, unselectedBackground,
							unselectedTextColor, unselectedBackground,
							unselectedTextColor);
				} else if (position == 1) {
					changeViewpagerClicks(unselectedBackground,
							unselectedTextColor, selectedBackground,
							selectedTextColor, unselectedBackground,
							unselectedTextColor);

				} else if (position == 2) {
					changeViewpagerClicks(unselectedBackground,
							unselectedTextColor, unselectedBackground,
							unselectedTextColor, selectedBackground,
							selectedTextColor);

				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Opens on the middle banner, which pairs with the photo grid tile.
		viewPager.setCurrentItem(1);
		// Asks for any missing storage permission as soon as the screen opens on Android 6 and
		// later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestStoragePermissions();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_like_more, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == R.id.moreapps) {

			if (connected) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://search?q=pub:Pixel+Forge+Studio"));
				startActivity(i);
			} else {
				showNoInternetDialog();
			}

			return true;

		}

		if (id == R.id.likes) {
			if (connected) {
				Intent i = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + getPackageName()));
				startActivity(i);
			} else {
				showNoInternetDialog();
			}

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 0: {
				if (grantResults.length > 0) {
					for (int i = 0; i < grantResults.length; i++) {
						if (grantResults.length > 0
								&& grantResults[i] == PackageManager.PERMISSION_GRANTED) {

						} else {
							showPermissionDialog();
							break;
						}
					}
				}
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate has already shown the banner; a return to this screen keeps that one
		if (connected && ((FrameLayout) findViewById(R.id.banner)).getChildCount() == 0) {
			loadBannerAd();
		}
	}

	@SuppressWarnings({"null", "unused"})
	public void xmlParsingUsingVolley(String url) {
		StringRequest xmlRequest = new StringRequest(
				Request.Method.GET,
				url,
				new Response.Listener<String>() {
					@Override
					@SuppressWarnings("ConstantConditions")
					public void onResponse(String xmlString) {
						try {
							DocumentBuilderFactory dbf = DocumentBuilderFactory
									.newInstance();
							// Entity references are kept as nodes rather than replaced with their
							// text.
							dbf.setExpandEntityReferences(false);
							DocumentBuilder db = dbf.newDocumentBuilder();
							InputSource is = new InputSource();
							is.setCharacterStream(new StringReader(xmlString));
							Document dom = db.parse(is);
							NodeList nl = dom.getElementsByTagName("app");
							ArrayList<AppInfo> allApps = new ArrayList<>();
							allApps.clear();
							for (int i = 0; i < nl.getLength(); i++) {
								Element element = (Element) nl.item(i);
								AppInfo appInfo = new AppInfo();
								appInfo.setAppName(getElementText("name",
										element));
								appInfo.setAppUrl(getElementText("url",
										element));
								appInfo.setImgUrl(getElementText("image",
										element));
								allApps.add(appInfo);
							}
							// For example, with six entries of which three are installed, three
							// remain, which is below four, so stage 0 falls back to all six.
							ArrayList<AppInfo> unDownloadApps = loadUndownloadedApps(allApps);
							switch (feedStage) {
								case 0: {
										// At least four entries are needed to fill the exit
										// dialog's four slots, so a short filtered list is
										// replaced by the full feed.
										if (unDownloadApps.size() >= 4) {
											AppLists.firstApps
													.addAll(unDownloadApps);
										} else {
											AppLists.firstApps
													.addAll(allApps);
										}
										// The stage is advanced before the second request is
										// queued, so its response lands in case 1.
										feedStage++;
										xmlParsingUsingVolley(newAppsUrl);
										break;
								}
								case 1: {
										// Only uninstalled apps are kept here, with no fallback,
										// so this list may be empty.
										AppLists.moreApps
												.addAll(unDownloadApps);
										break;
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only timeouts and connection failures show a toast; other errors are silent, and
				// in both cases no further feed is fetched.
				if (error instanceof TimeoutError
						|| error instanceof NoConnectionError) {
					Toast.makeText(MainActivity.this, "error_network_timeout", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
		// Created lazily on the first fetch and reused by the chained second one.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(MainActivity.this);
		}
		requestQueue.add(xmlRequest);
	}

	@Override
	protected void onDestroy() {
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}
}
