/*
 * Handles the duration poll. Once a real duration arrives, it is stored and a fresh current-time
 * poller starts one second later. A "null" result retries the duration poll after a second, and a
 * Java null stops it.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

final class DurationCallback implements ValueCallback<String> {
    private DurationPoller task;

    DurationCallback(DurationPoller durationPoller) {
        this.task = durationPoller;
    }

    public final void onReceiveValue(String value) {
        if (value != null) {
            if (!value.equals("null")) {
                this.task.tracker.duration = value.replace("\"", "");
                PlaybackTracker tracker = this.task.tracker;
                WebView webView = this.task.webView;
                // Cancels any earlier time poller so that only one one-second chain runs.
                if (tracker.timeHandler != null && tracker.timeTask != null) {
                    tracker.timeHandler.removeCallbacks(tracker.timeTask);
                }
                tracker.timeHandler = new Handler(Looper.myLooper());
                tracker.timeTask = new CurrentTimePoller(tracker, webView);
                tracker.timeHandler.postDelayed(tracker.timeTask, 1000L);
                return;
            }
            this.task.tracker.durationHandler.postDelayed(this.task.tracker.durationTask, 1000);
        }
    }
}
