package yt.deephost.youtubeembedplayer.libs;

import android.os.Handler;
import android.webkit.WebView;

import yt.deephost.youtubeembedplayer.libs.data.Config;

/**
 * Shared state for the polling tasks; each Handler and Runnable pair is replaced when the page
 * finishes.
 */
public final class PlaybackTracker {
    String currentTime;
    String duration;
    PlayerListener listener;
    /**
     * Both flags start true, so the first detected play event is still reported as a play.
     */
    boolean paused = true;
    boolean playing = true;
    Handler statusHandler;
    Runnable statusTask;
    Handler timeHandler;
    Runnable timeTask;
    Handler durationHandler;
    Runnable durationTask;

    public PlaybackTracker(Config config, WebView webView, PlayerListener playerListener) {
        this.listener = playerListener;
        webView.setWebViewClient(new PlayerWebViewClient(this, this.listener, webView, config));
    }

    /**
     * Formats seconds as H:MM:SS and drops a zero hours part, e.g. 75 gives "01:15", 3725 gives
     * "1:02:05" and -75 gives "-01:15".
     */
    public static String formatTime(long seconds) {
        long abs = Math.abs(seconds);
        String format = String.format("%d:%02d:%02d", abs / 3600, (abs % 3600) / 60, abs % 60);
        // The zero hours part is dropped from the unsigned text, then the minus sign is added.
        format = format.startsWith("0:") ? format.substring(2) : format;
        if (seconds < 0) {
            format = "-" + format;
        }
        return format;
    }
}
