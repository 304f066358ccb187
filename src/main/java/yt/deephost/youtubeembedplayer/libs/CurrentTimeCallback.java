package yt.deephost.youtubeembedplayer.libs;

import android.webkit.ValueCallback;

/**
 * Reports position and duration as formatted strings while playing, then polls again.
 */
final class CurrentTimeCallback implements ValueCallback {
    private CurrentTimePoller task;

    CurrentTimeCallback(CurrentTimePoller currentTimePoller) {
        this.task = currentTimePoller;
    }

    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        // A null or "null" result ends the time loop for good.
        if (str != null && !str.equals("null")) {
            this.task.tracker.currentTime = str.replace("\"", "");
            // Fractional seconds are truncated; a non-numeric string throws NumberFormatException
            // here.
            long parseDouble = (long) Double.parseDouble(this.task.tracker.currentTime);
            long parseDouble2 = (long) Double.parseDouble(this.task.tracker.duration);
            if (this.task.tracker.playing) {
                this.task.tracker.listener.OnPlaying(PlaybackTracker.formatTime(parseDouble), PlaybackTracker.formatTime(parseDouble2));
            }
            this.task.tracker.timeHandler.postDelayed(this.task.tracker.timeTask, 1000);
        }
    }
}
