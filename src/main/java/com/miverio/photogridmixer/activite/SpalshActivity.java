/*
 * Full-screen splash that decides between an interstitial ad and a plain delay before
 * MainActivity. Online, it loads an interstitial and a Timer ticks every 500 ms, posting each
 * check to the main thread: a loaded ad is shown and MainActivity opens when it is closed, while
 * more than 14 ticks without a loaded ad open MainActivity directly. Offline, MainActivity opens
 * after 2 seconds. It also stores this activity and the screen size in static fields for dpToPx
 * and other screens.
 */
package com.miverio.photogridmixer.activite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.miverio.photogridmixer.App.ConnectionDetector;
import com.miverio.photogridmixer.R;

import java.util.Timer;
import java.util.TimerTask;

public class SpalshActivity extends Activity {
    boolean connected;
    final Handler handler = new Handler();
    ConnectionDetector networkChecker;
    /**
     * Static so other screens can reach it; set only when online and cleared once the ad is
     * closed.
     */
    public static InterstitialAd interstitialAd;

    public static int screenWidth, screenHeight;
    /**
     * Incremented on the timer thread and read on the main thread by the posted check.
     */
    int tickCount = 0;

    Timer timer;
    TimerTask timerTask;

    /**
     * Set in onCreate; dpToPx reads it, so it can only be called after a splash has been created.
     */
    static Context appContext;

    private void loadInterstitialAd() {
        try {
            AdRequest adrequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adrequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish keeps the splash off the back stack, so back from MainActivity does not return here.
     */
    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Converts dp to pixels using the density bucket, e.g. 5 dp at 320 dpi is round(5 * 2.0) = 10
     * px.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.densityDpi / 160.0f));
    }

    /**
     * Creates the task that shows the interstitial once loaded, or opens the main screen after too many ticks.
     */
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                // The first tick runs at once, so tick 15, the first above 14, comes at 7000 ms;
                // that is how long an unloaded ad is waited for.
                tickCount++;
                //check the ad on the main thread
                handler.post(new Runnable() {
                    public void run() {

                        // The check is posted to the handler because the ad may only be shown from
                        // the main thread.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                                timerTask.cancel();
                            }

                        } else {
                            if (tickCount > 14) {
                                Log.e("splash", "hello world else if" + tickCount);
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                    timerTask.cancel();
                                }
                                openMainActivity();
                            } else {
                                Log.e("splash", "hello world else else" + tickCount);
                            }
                        }
                    }

                });
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Leaving the splash, by back for example, stops the ad timer and the offline delay, so the
     * main screen is not opened after the user has left.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            setContentView(R.layout.activity_spalsh);
            // Stored before anything else here so dpToPx works for later screens.
            appContext = this;

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;

            networkChecker = new ConnectionDetector(this);
            connected = networkChecker.isConnectingToInternet();
            if (connected) {
                interstitialAd = new InterstitialAd(this);
                // Timer and listener start only in this online branch; offline, interstitialAd
                // stays null and the timer never runs.
                interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_Ad_id_entry));
                loadInterstitialAd();
                startTimer();
                interstitialAd.setAdListener(new AdListener() {


                    @Override
                    public void onAdClosed() {
                        Log.e(" Ad loading ","  ========   Splashscreen  ===========   ");

                        // Clearing the static ad here leaves other screens with nothing to show
                        // again.
                        interstitialAd = null;
                        openMainActivity();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                    }


                });
            } else {
                // Offline, MainActivity opens after 2000 ms; onDestroy removes this post if the
                // splash is left first.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        openMainActivity();
                    }
                }, 2000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * it starts the timer
     */
    public void startTimer() {
        //set a new Timer
        timer = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();

        //run at once, then every 500ms
        timer.schedule(timerTask, 0, 500);
    }

}
