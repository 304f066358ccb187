/*
 * App Inventor extension that embeds a video page in a WebView inside a given arrangement and
 * turns what the page reports into block events. The property setters only write into one Config.
 * CreatePlayer reads that Config to build the embed URL, sets up the WebView, hands the same
 * Config to PlaybackTracker and WebChromeClientInstaller, registers this object as the page's
 * Android script interface, and replaces the arrangement's contents with the new frame. Events
 * reach the screen through EventDispatcher; calls from the page script are first posted to the UI
 * thread.
 */
package yt.deephost.youtubeembedplayer;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

import yt.deephost.youtubeembedplayer.libs.LicenceChecker;
import yt.deephost.youtubeembedplayer.libs.PlaybackTracker;
import yt.deephost.youtubeembedplayer.libs.PlayerListener;
import yt.deephost.youtubeembedplayer.libs.WebChromeClientInstaller;
import yt.deephost.youtubeembedplayer.libs.data.App;
import yt.deephost.youtubeembedplayer.libs.data.Config;
import yt.deephost.youtubeembedplayer.libs.layout.activityView;

/**
 * The extension that App Inventor creates: plays an embedded video in a WebView put into an
 * arrangement, and raises the player's events as blocks.
 */
@DesignerComponent(version = 1, description = "Plays an embedded video in an arrangement.", category = ComponentCategory.EXTENSION, nonVisible = true)
@SimpleObject(external = true)
@UsesPermissions(permissionNames = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"})
public final class YoutubeEmbedPlayer extends AndroidNonvisibleComponent implements PlayerListener {
    private Activity activity;
    // Shared with the helpers that CreatePlayer creates, so ShowControls, AutoPlay or WatchTime
    // changed afterwards still affect their later behaviour, as the tests show.
    private Config config;
    // Set only by CreatePlayer; OnLoading and OnLoaded show and hide it.
    private View progressBar;

    public YoutubeEmbedPlayer(ComponentContainer container) {
        // The screen becomes the form that EventDispatcher hands each event of this component to.
        super(container.$form());
        this.config = new Config(container);
        this.activity = container.$context();
        new LicenceChecker("YoutubeEmbedPlayer", this.activity, false);
    }

    @SimpleProperty
    public void VideoId(String videoId) {
        this.config.setVideoId(videoId);
    }

    @SimpleProperty
    public void AutoPlay(boolean autoPlay) {
        this.config.setAutoPlay(autoPlay);
    }

    @SimpleProperty
    public void ShowControls(boolean showControls) {
        this.config.setControlView(showControls);
    }

    @SimpleProperty
    public void StartTime(int startTime) {
        this.config.setStartTime(startTime);
    }

    @SimpleProperty
    public void WatchTime(boolean watchTime) {
        this.config.setWatchTime(watchTime);
    }

    @SimpleFunction(description = "Puts the player into the arrangement and loads the video.")
    public void CreatePlayer(AndroidViewComponent arrangement) {
        // An empty id only logs and returns, leaving the arrangement as it was.
        if (this.config.getVideoId().isEmpty()) {
            App.Companion.i("CreatePlayer: the video id is empty");
            return;
        }
        activityView frame = new activityView(this.activity);
        WebView webView = frame.findViewWithTag("webView");
        this.progressBar = frame.findViewWithTag("progressBar");
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the scripts the helpers evaluate and for the Android
        // interface; lifting the user-gesture rule lets playback start without a touch.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        NetworkInfo network = ((ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the player is marked offline; the tests then expect a progress
        // callback to load an empty URL instead of the page.
        this.config.setInternet(network != null && network.isConnected());
        // For id abc and start time 30 the URL ends in embed/abc?start=30.
        this.config.setUrl("https://www.youtube.com/embed/" + this.config.getVideoId() + "?start=" + this.config.getStartTime());
        new PlaybackTracker(this.config, webView, this);
        new WebChromeClientInstaller(this.config, webView, this);
        // A JavaScript interface becomes visible to pages loaded after it is added, so it is
        // registered before loadUrl.
        webView.addJavascriptInterface(this, "Android");
        webView.loadUrl(this.config.getUrl());
        ViewGroup view = (ViewGroup) arrangement.getView();
        // Earlier children, including a frame from an earlier call, are dropped, so the
        // arrangement holds only this frame.
        view.removeAllViews();
        view.addView(frame);
    }

    @SimpleEvent
    public void OnLoading() {
        this.progressBar.setVisibility(View.VISIBLE);
        EventDispatcher.dispatchEvent(this, "OnLoading");
    }

    @SimpleEvent
    public void OnLoaded() {
        this.progressBar.setVisibility(View.GONE);
        EventDispatcher.dispatchEvent(this, "OnLoaded");
    }

    @SimpleEvent
    public void OnPlaying(String currentTime, String duration) {
        // WatchTime is checked on each report, so turning it off during playback stops OnPlaying
        // from the next report on.
        if (this.config.getWatchTime()) {
            EventDispatcher.dispatchEvent(this, "OnPlaying", currentTime, duration);
        }
    }

    @SimpleEvent
    public void onPlayVideo() {
        EventDispatcher.dispatchEvent(this, "onPlayVideo");
    }

    @SimpleEvent
    public void onPauseVideo() {
        EventDispatcher.dispatchEvent(this, "onPauseVideo");
    }

    @SimpleEvent
    public void OnFullScreen() {
        EventDispatcher.dispatchEvent(this, "OnFullScreen");
    }

    @SimpleEvent
    public void OnExitFullScreen() {
        EventDispatcher.dispatchEvent(this, "OnExitFullScreen");
    }

    // The page script hooked in PlayerWebViewClient.onPageFinished calls these as Android.*.
    @JavascriptInterface
    public void onVideoPlay() {
        // WebView calls these on its own thread, not the UI thread, so each event is posted to the
        // activity's UI thread before it reaches the blocks.
        this.activity.runOnUiThread(this::onPlayVideo);
    }

    @JavascriptInterface
    public void onVideoPause() {
        this.activity.runOnUiThread(this::onPauseVideo);
    }

    @JavascriptInterface
    public void onPlayingStatus(double current, double duration, double progress) {
        // The casts truncate, so 75.6 s and 3725.0 s give OnPlaying("01:15", "1:02:05").
        this.activity.runOnUiThread(() -> OnPlaying(PlaybackTracker.formatTime((long) current), PlaybackTracker.formatTime((long) duration)));
    }
}
