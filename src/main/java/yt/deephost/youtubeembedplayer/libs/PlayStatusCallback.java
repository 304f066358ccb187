/*
 * Turns the page's play or pause state into listener events and reposts the status poller every
 * second. onPlayVideo or onPauseVideo fires only when the state changes, as tracked by the paused
 * flag.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.webkit.ValueCallback;

final class PlayStatusCallback implements ValueCallback<String> {
    private PlayStatusPoller task;

    PlayStatusCallback(PlayStatusPoller playStatusPoller) {
        this.task = playStatusPoller;
    }

    public final void onReceiveValue(String value) {
        // A Java null ends the chain. The text "null", returned when neither button or both are
        // found, only skips the state update.
        if (value != null) {
            if (!value.equals("null")) {
                String status = value.replace("\"", "");
                if (status.equals("status-play")) {
                    if (this.task.tracker.paused) {
                        this.task.tracker.listener.onPlayVideo();
                        this.task.tracker.playing = true;
                        this.task.tracker.paused = false;
                    }
                    // While playing, each poll reruns control hiding.
                    new ControlHider(this.task.webView, this.task.config.getControlView());
                } else if (status.equals("status-pause") && !this.task.tracker.paused) {
                    this.task.tracker.listener.onPauseVideo();
                    this.task.tracker.playing = false;
                    this.task.tracker.paused = true;
                }
            }
            this.task.tracker.statusHandler.postDelayed(this.task.tracker.statusTask, 1000);
        }
    }
}
