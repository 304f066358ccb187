package yt.deephost.youtubeembedplayer.libs;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import yt.deephost.youtubeembedplayer.libs.data.Config;

/**
 * Shows and hides the WebView around each page load and starts the duration and play-status
 * polling.
 */
final class PlayerWebViewClient extends WebViewClient {
    private Config config;
    private PlayerListener listener;
    private PlaybackTracker tracker;
    private WebView webView;

    PlayerWebViewClient(PlaybackTracker playbackTracker, PlayerListener playerListener, WebView webView2, Config config2) {
        super();
        this.tracker = playbackTracker;
        this.listener = playerListener;
        this.webView = webView2;
        this.config = config2;
    }

    public final void onPageFinished(WebView webView2, String str) {
        webView2.setVisibility(0);
        this.listener.OnLoaded();
        // Uses the stored WebView rather than the callback argument, so both must be the same
        // view.
        new ControlHider(this.webView, this.config.getControlView());
        PlaybackTracker tracker = this.tracker;
        WebView view = this.webView;
        // Earlier pollers are cancelled before new ones are made, so repeated page loads do not
        // stack polling loops.
        if (tracker.durationHandler != null && tracker.durationTask != null) {
            tracker.durationHandler.removeCallbacks(tracker.durationTask);
        }
        tracker.durationHandler = new Handler(Looper.myLooper());
        tracker.durationTask = new DurationPoller(tracker, view);
        // Duration polling starts one second after the page finishes loading.
        tracker.durationHandler.postDelayed(tracker.durationTask, 1000L);
        if (tracker.statusHandler != null && tracker.statusTask != null) {
            tracker.statusHandler.removeCallbacks(tracker.statusTask);
        }
        tracker.statusHandler = new Handler(Looper.myLooper());
        tracker.statusTask = new PlayStatusPoller(tracker, view, this.config);
        tracker.statusHandler.postDelayed(tracker.statusTask, 1000L);
        if (this.config.getAutoPlay()) {
            // Auto-play clicks the large play button by its exact class string and fails silently
            // if that string differs.
            this.webView.loadUrl("javascript:(function() { document.querySelector('button[class=\"ytp-large-play-button ytp-button ytp-large-play-button-red-bg\"]').click(); })()");
        }
        // Hooks the video element's events to an object exposed to JavaScript as Android; nothing
        // happens when no video element is found.
        this.webView.loadUrl("javascript:(function() { let videos = document.getElementsByClassName(\"video-stream html5-main-video\");\n\nif (videos!=null && videos.length > 0) {\n   const video = videos[0];\n   video.ontimeupdate = function() {\n      const current = video.currentTime;\n      const duration = video.duration;\n      const progress = (current / duration) * 100;\n\n      Android.onPlayingStatus(current,duration,progress);\n  }\n\n  video.addEventListener(\"play\", function() {\n   Android.onVideoPlay();\n});\n\nvideo.addEventListener(\"pause\", function() {\n   Android.onVideoPause();\n});\n\n} })()");
    }

    public final void onPageStarted(WebView webView2, String str, Bitmap bitmap) {
        // Visibility 4 is INVISIBLE, so the page stays hidden until it has finished loading.
        webView2.setVisibility(4);
        this.listener.OnLoading();
        this.webView.loadUrl("javascript:(function() {  var elements = document.getElementsByClassName('" + "ytp-popup ytp-contextmenu" + "'); while(elements.length > 0)elements[0].parentNode.removeChild(elements[0]);  })()");
    }
}
