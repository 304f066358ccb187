// Stand-in for the embed page and its player, which no WebView runs under Robolectric: a shadow of
// WebView that records every URL and script loaded into it and answers the player's scripts from
// the state that its caller sets, as the page would. Registered in robolectric.properties.
package yt.deephost.youtubeembedplayer.page;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@Implements(WebView.class)
public class StandInPage extends ShadowWebView {
    /** Every URL, javascript: ones too, and every evaluated script, in order. */
    public final List<String> loaded = new ArrayList<>();
    /** The player's duration in seconds; null until the player has one. */
    public Double duration;
    private String buttons = "null";
    private double position;
    private long playingSince = -1;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loaded.add(url);
        super.loadUrl(url);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        loaded.add(script);
        String answer = "null";
        if (script.contains("getDuration()")) {
            answer = String.valueOf(duration);
        } else if (script.contains("getCurrentTime()")) {
            answer = String.valueOf(position());
        } else if (script.contains("Pause (k)")) {
            answer = buttons;
        }
        String result = answer;
        // A null callback throws here when the looper runs the post, unlike WebView, which accepts
        // null.
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(result));
    }

    /** Starts the video: the page shows its Pause button and the position moves on with the clock. */
    public void play() {
        buttons = "\"status-play\"";
        playingSince = SystemClock.uptimeMillis();
    }

    /** Pauses the video: the page shows its Play button and the position stays. */
    public void pause() {
        position = position();
        playingSince = -1;
        buttons = "\"status-pause\"";
    }

    private double position() {
        return playingSince < 0 ? position : position + (SystemClock.uptimeMillis() - playingSince) / 1000.0;
    }
}
