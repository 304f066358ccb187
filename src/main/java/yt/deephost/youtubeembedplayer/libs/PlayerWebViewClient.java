/*
 * Drives the page lifecycle of the player WebView. Page start hides the view, reports loading and
 * strips the context menu. Page finish shows the view, reports loaded and starts control hiding.
 * It also restarts both one-second pollers, for duration and play status, through handlers and
 * tasks held on the shared PlaybackTracker. Finally it optionally clicks the large play button and
 * attaches video listeners that call an injected Android object.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import yt.deephost.youtubeembedplayer.libs.data.Config;

final class PlayerWebViewClient extends WebViewClient {
    private Config config;
    private PlayerListener listener;
    private PlaybackTracker tracker;
    private WebView webView;

    PlayerWebViewClient(PlaybackTracker playbackTracker, PlayerListener playerListener, WebView webView, Config config) {
        this.tracker = playbackTracker;
        this.listener = playerListener;
        this.webView = webView;
        this.config = config;
    }

    public final void onPageFinished(WebView view, String url) {
        view.setVisibility(View.VISIBLE);
        this.listener.OnLoaded();
        new ControlHider(this.webView, this.config.getControlView());
        // Cancelling the previous task before replacing it keeps repeated page loads from leaving
        // two duration chains running.
        if (this.tracker.durationHandler != null && this.tracker.durationTask != null) {
            this.tracker.durationHandler.removeCallbacks(this.tracker.durationTask);
        }
        this.tracker.durationHandler = new Handler(Looper.myLooper());
        this.tracker.durationTask = new DurationPoller(this.tracker, this.webView);
        this.tracker.durationHandler.postDelayed(this.tracker.durationTask, 1000L);
        // The same cancel-then-replace step for the status poller.
        if (this.tracker.statusHandler != null && this.tracker.statusTask != null) {
            this.tracker.statusHandler.removeCallbacks(this.tracker.statusTask);
        }
        this.tracker.statusHandler = new Handler(Looper.myLooper());
        this.tracker.statusTask = new PlayStatusPoller(this.tracker, this.webView, this.config);
        this.tracker.statusHandler.postDelayed(this.tracker.statusTask, 1000L);
        // Autoplay clicks the large red play button, found by its exact class attribute.
        if (this.config.getAutoPlay()) {
            this.webView.loadUrl("javascript:(function() { document.querySelector('button[class=\"ytp-large-play-button ytp-button ytp-large-play-button-red-bg\"]').click(); })()");
        }
        // Needs a JavaScript interface named Android on the WebView with onPlayingStatus,
        // onVideoPlay and onVideoPause. Progress is a percent, e.g. 30 of 120 seconds gives 25.
        this.webView.loadUrl("javascript:(function() { let videos = document.getElementsByClassName(\"video-stream html5-main-video\");\n\nif (videos!=null && videos.length > 0) {\n   const video = videos[0];\n   video.ontimeupdate = function() {\n      const current = video.currentTime;\n      const duration = video.duration;\n      const progress = (current / duration) * 100;\n\n      Android.onPlayingStatus(current,duration,progress);\n  }\n\n  video.addEventListener(\"play\", function() {\n   Android.onVideoPlay();\n});\n\nvideo.addEventListener(\"pause\", function() {\n   Android.onVideoPause();\n});\n\n} })()");
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The page stays hidden until it has finished loading.
        view.setVisibility(View.INVISIBLE);
        this.listener.OnLoading();
        ControlHider.removeElementsByClass(this.webView, "ytp-popup ytp-contextmenu");
    }
}
