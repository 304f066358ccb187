/*
 * Each run infers play state from which player button is present. Only a Play button means paused,
 * only a Pause button means playing, and any other case returns nothing. PlayStatusCallback
 * consumes the answer.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.webkit.WebView;

import yt.deephost.youtubeembedplayer.libs.data.Config;

final class PlayStatusPoller implements Runnable {
    final Config config;
    final PlaybackTracker tracker;
    final WebView webView;

    PlayStatusPoller(PlaybackTracker playbackTracker, WebView webView, Config config) {
        this.tracker = playbackTracker;
        this.webView = webView;
        this.config = config;
    }

    public final void run() {
        this.webView.evaluateJavascript("(function () { var play = document.querySelector('button[title=\"Play (k)\"]');\nvar pause = document.querySelector('button[title=\"Pause (k)\"]');\n\nif (pause==null && play!=null) {\n   return \"status-pause\";\n}else if (play==null && pause!=null){\n   return \"status-play\";\n} })();", new PlayStatusCallback(this));
    }
}
