/*
 * Receives the player's current time from JavaScript and stores it with quotes stripped. While
 * playing, it reports the formatted time and duration to the listener, then schedules the next
 * poll one second later.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.webkit.ValueCallback;

final class CurrentTimeCallback implements ValueCallback<String> {
    private CurrentTimePoller task;

    CurrentTimeCallback(CurrentTimePoller currentTimePoller) {
        this.task = currentTimePoller;
    }

    public final void onReceiveValue(String value) {
        // A Java null or the text "null" ends the one-second chain, because nothing is reposted.
        if (value != null && !value.equals("null")) {
            this.task.tracker.currentTime = value.replace("\"", "");
            long currentSeconds = (long) Double.parseDouble(this.task.tracker.currentTime);
            long durationSeconds = (long) Double.parseDouble(this.task.tracker.duration);
            if (this.task.tracker.playing) {
                this.task.tracker.listener.OnPlaying(PlaybackTracker.formatTime(currentSeconds), PlaybackTracker.formatTime(durationSeconds));
            }
            this.task.tracker.timeHandler.postDelayed(this.task.tracker.timeTask, 1000);
        }
    }
}
