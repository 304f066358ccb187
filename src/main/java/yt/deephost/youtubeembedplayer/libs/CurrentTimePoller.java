/*
 * Each run asks the page's movie_player element for its current time and hands the result to
 * CurrentTimeCallback, which reposts this poller.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.webkit.WebView;

final class CurrentTimePoller implements Runnable {
    final PlaybackTracker tracker;
    private WebView webView;

    CurrentTimePoller(PlaybackTracker playbackTracker, WebView webView) {
        this.tracker = playbackTracker;
        this.webView = webView;
    }

    public final void run() {
        this.webView.evaluateJavascript("(function () { ytplayer = document.getElementById('movie_player'); return current_time = ytplayer.getCurrentTime(); })();", new CurrentTimeCallback(this));
    }
}
