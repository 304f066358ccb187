/*
 * Each run reads the movie_player duration through JavaScript; DurationCallback then either
 * retries this poller or, on success, starts current-time polling.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.webkit.WebView;

final class DurationPoller implements Runnable {
    final PlaybackTracker tracker;
    final WebView webView;

    DurationPoller(PlaybackTracker playbackTracker, WebView webView) {
        this.tracker = playbackTracker;
        this.webView = webView;
    }

    public final void run() {
        this.webView.evaluateJavascript("(function() { ytplayer = document.getElementById('movie_player'); return duration_time = ytplayer.getDuration(); })();", new DurationCallback(this));
    }
}
