/*
 * Plays one video URL full screen with ExoPlayer and shows a banner ad in adContainer. onCreate
 * reads the movie details and ad settings from the launching intent, and initializePlayer builds
 * the player, attaches it to the view and starts playback. A listener shows a progress dialog
 * while buffering and sends a report to a logging service when playback fails. onResume restarts
 * playback and, when is_video_screen_ad is "1" and a network is available, loads the banner chosen
 * by whichAdShow. In mode 2 the ad listeners fall back from AdMob to Facebook to StartApp. onPause
 * and onDestroy pause or release the player and ads, and onBackPressed returns a result that
 * depends on isAdShownOnActivityBack.
 */
package com.belnevik.freefullmovies;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.belnevik.freefullmovies.models.VideosListsModel;
import com.belnevik.freefullmovies.utils.CallServiceAsyncTask;
import com.belnevik.freefullmovies.utils.Constant;
import com.belnevik.freefullmovies.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import se.simbio.encryption.Encryption;

public class PlayerActivity extends AppCompatActivity {

    /**
     * The title and item id are sent with error reports to identify what failed to play.
     */
    private String movieName = "";
    private String moviesItemId = "";
    private String am_banner;
    private String fb_banner;
    private int whichAdShow = 0; //0 = AdMob, 1 = Facebook, 2 = AdMob falling back to Facebook then StartApp, 3 = StartApp
    /**
     * A value of 1 makes onBackPressed return RESULT_OK, and any other value returns
     * RESULT_CANCELED.
     */
    private int isAdShownOnActivityBack = 0;
    /**
     * movieURL is the media address handed to ExoPlayer. is_video_screen_ad must be "1" for any
     * banner to load, and because onResume calls equals on it, the launching intent is expected to
     * supply it.
     */
    private String movieURL, is_video_screen_ad = "";

    /**
     * One dialog serves the whole activity: it is created in onCreate and shown again each time
     * the player starts buffering.
     */
    ProgressDialog progressDialog;
    SimpleExoPlayer player;
    LinearLayout adContainer;
    private AdView adView;
    private StartAppAd startAppAd;
    private com.facebook.ads.AdView bannerAdViewFB;

    /**
     * Does nothing until progressDialog exists, which is why onCreate creates the dialog before
     * calling this.
     */
    private void createProgressDialog() {
        if (progressDialog != null) {
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView or Android throws. The fullscreen
        // flag hides the status bar during playback.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
//      to get full screen

        setContentView(R.layout.player_activity);

        progressDialog = new ProgressDialog(PlayerActivity.this);
        adContainer = findViewById(R.id.adsLayout);

        Intent startIntent = getIntent();
        movieName = startIntent.getStringExtra("movieName");
        moviesItemId = startIntent.getStringExtra("itemID");
        am_banner = startIntent.getStringExtra("am_banner");
        fb_banner = startIntent.getStringExtra("fb_banner");
        is_video_screen_ad = startIntent.getStringExtra("is_video_screen_ad");
        // Defaults to 0, which selects AdMob, when the extra is absent.
        whichAdShow = startIntent.getIntExtra("whichAdShow", 0);
        isAdShownOnActivityBack = startIntent.getIntExtra("isAdShownOnActivityBack", 0);
        movieURL = startIntent.getStringExtra("movieURL");

        Toast.makeText(PlayerActivity.this, "Please wait for some to load Movie...", Toast.LENGTH_SHORT).show();

        // Shows the loading dialog at once. The player listener dismisses it when playback leaves
        // the buffering state.
        createProgressDialog();
        initializePlayer();
    }

    private void initializePlayer() {

//        Create a default TrackSelector
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Adaptive selection uses the bandwidth meter's estimate to choose among the video tracks
        // the source offers.
        TrackSelection.Factory videoTrackSectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSectionFactory);

//        Create a player instance
        player = ExoPlayerFactory.newSimpleInstance(PlayerActivity.this,
                trackSelector, new DefaultLoadControl());
        SimpleExoPlayerView playerView = findViewById(R.id.exoplayer);
        playerView.setPlayer(player);

//        Produces DataSource instances through which media data is loaded
        DefaultDataSourceFactory dataSource = new DefaultDataSourceFactory(PlayerActivity.this,
                Util.getUserAgent(PlayerActivity.this, "CloudinaryExoplayer"));

//        Produces Extractor instances for parsing the media data
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

//        this is the media resource we want to play
        Uri uri = Uri.parse(movieURL);

//        This is the MediaSource representing the media to be played
        MediaSource mediaSource = new ExtractorMediaSource(uri, dataSource,
                extractorsFactory, null, null);

//        prepare the player with the source
        player.prepare(mediaSource);
        // Playback starts by itself once enough data is buffered. startPlayer and pausePlayer
        // later toggle the same flag.
        player.setPlayWhenReady(true);
        // Only state changes and errors are handled, and the other callbacks are empty.
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Every state other than buffering (ready, ended or idle) dismisses the dialog, so
                // it is visible only while data is loading.
                if (playbackState == Player.STATE_BUFFERING) {
                    createProgressDialog();
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Lets the screen turn off again, since nothing plays after an error.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // The reporting endpoint is decrypted from values held in VideosListsModel.
                // decryptOrNull returns null instead of throwing when decryption fails.
                String LOG_URL = Encryption.getDefault(VideosListsModel.IT.toString(), VideosListsModel.US.toString(), new byte[16]).decryptOrNull(
                        VideosListsModel.UKLOGS.toString());
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                // The report names the failing item, sets Videonotplay to 1 and sets the other
                // issue fields to 0.
                nameValuePairs.add(new BasicNameValuePair(VideosListsModel.UK.toString(), VideosListsModel.IND.toString()));
                nameValuePairs.add(new BasicNameValuePair("ItemId", moviesItemId));
                nameValuePairs.add(new BasicNameValuePair("ItemName", movieName));
                nameValuePairs.add(new BasicNameValuePair("Videonotplay", "1"));
                nameValuePairs.add(new BasicNameValuePair("BMiss", "0"));
                nameValuePairs.add(new BasicNameValuePair("IMiss", "0"));
                nameValuePairs.add(new BasicNameValuePair("IssueType", "0"));

                // The report is sent only when a network is available. Otherwise it is dropped,
                // not queued.
                if (Utilities.isNetworkAvailable(PlayerActivity.this)) {
                    new CallServiceAsyncTask(nameValuePairs, "2").execute(LOG_URL);
                }

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    /**
     * Pausing only clears playWhenReady, so the player keeps its position and buffered data for
     * the next resume.
     */
    private void pausePlayer() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    private void startPlayer() {
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    /**
     * startAppAd is kept so that onPause can forward the pause. The new Banner replaces whatever
     * the container held.
     */
    private void loadAdViewStartApp() {
        startAppAd = new StartAppAd(this);
        Banner startAppBanner =
                new Banner(this);
        adContainer.removeAllViews();
        adContainer.addView(startAppBanner);
    }


    private void loadAdViewFB() {

        // Destroys the previous Facebook banner before making a new one, because onResume can call
        // this on every resume.
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }

        if (adContainer.getParent() != null) {
            adContainer.removeAllViews();
        }

        // The listener set here is what moves mode 2 on to StartApp if this banner fails.
        bannerAdViewFB =
                new com.facebook.ads.AdView(this, fb_banner, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(facebookAdListener);
        bannerAdViewFB.loadAd();
    }

    private void loadAdViewG() {
        // Adds one to the shared Constant.BRequest counter for every AdMob banner request.
        Constant.BRequest++;
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdUnitId(am_banner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);

        if (adContainer.getParent() != null) {
            adContainer.removeAllViews();
        }
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The failure listener is attached only in mode 2. In mode 0 a failed banner is therefore
        // neither counted in bAdsNotShown nor replaced.
        if (whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adRequest);
    }

    /**
     * First step of the mode 2 chain: a failed AdMob load increments Constant.bAdsNotShown and
     * then tries Facebook.
     */
    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(int i) {
            Constant.bAdsNotShown++;
            if (whichAdShow == 2) {
                loadAdViewFB();
            }
        }

        @Override
        public void onAdLoaded() {
        }
    };
    /**
     * Second step of the mode 2 chain: a Facebook error falls back to StartApp, the last option.
     * If AdMob fails and then Facebook fails, a StartApp banner ends up in adContainer.
     */
    com.facebook.ads.AdListener facebookAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            if (whichAdShow == 2) {
                loadAdViewStartApp();
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Keep-screen-on is set while the activity is visible. It is cleared in onPause, in
        // onDestroy and on a player error.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        startPlayer();

        // A banner is reloaded on every resume. Values of whichAdShow other than 0 to 3 load
        // nothing.
        if (is_video_screen_ad.equals("1") && Utilities.isNetworkAvailable(this)) {
            if (whichAdShow == 0 || whichAdShow == 2) {
                loadAdViewG();
            } else if (whichAdShow == 1) {
                loadAdViewFB();
            } else if (whichAdShow == 3) {
                loadAdViewStartApp();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (player != null) {
            // pausePlayer assumes a player exists, so it is called only behind this check.
            pausePlayer();
        }

        // startAppAd exists only after a StartApp banner has been loaded.
        if(startAppAd!=null) {
            startAppAd.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if(progressDialog != null){
            progressDialog.dismiss();
        }

        if (player != null) {
            // Releasing frees the player's decoders and network resources, and setting the field
            // to null keeps the later null checks accurate.
            player.release();
            player = null;
        }

        if (adView != null) {
            adView.destroy();
        }

        if(bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Increments the shared Utilities.overAllCount each time the user leaves the player with
        // back.
        Utilities.overAllCount++;
        if (isAdShownOnActivityBack == 1){
            // The result is set before finish so the calling activity receives it.
            setResult(RESULT_OK, new Intent());
        } else {
            setResult(RESULT_CANCELED, new Intent());
        }

        finish();
        super.onBackPressed();
    }
}
