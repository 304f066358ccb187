/*
 * Hides and removes player chrome in a WebView page by injecting JavaScript for each class name in
 * a fixed list. The constructor builds the list, keeping the bottom control bar only when
 * showController is true. It then runs one hide pass and installs a long-click listener that
 * removes the context menu. Each pass reschedules itself after 100 ms, so hiding repeats until the
 * WebView is null or a pass throws, and every new instance starts its own repeating chain.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;

public final class ControlHider {
    /**
     * Each entry may hold several space-separated classes, which getElementsByClassName matches
     * only on elements carrying all of them.
     */
    private ArrayList<String> controlClasses;

    public ControlHider(WebView webView, boolean showController) {
        this.controlClasses = new ArrayList<>();
        if (!showController) {
            this.controlClasses.add("ytp-chrome-bottom");
        }
        this.controlClasses.add("ytp-chrome-top-buttons");
        this.controlClasses.add("ytp-title");
        this.controlClasses.add("ytp-youtube-button ytp-button yt-uix-sessionlink");
        this.controlClasses.add("ytp-button ytp-endscreen-next");
        this.controlClasses.add("ytp-button ytp-endscreen-previous");
        this.controlClasses.add("ytp-show-cards-title");
        this.controlClasses.add("ytp-endscreen-content");
        this.controlClasses.add("ytp-chrome-top");
        this.controlClasses.add("ytp-share-button");
        this.controlClasses.add("ytp-watch-later-button");
        this.controlClasses.add("ytp-pause-overlay");
        this.controlClasses.add("ytp-popup ytp-contextmenu");
        this.controlClasses.add("branding-img-container ytp-button");
        this.controlClasses.add("annotation annotation-type-custom iv-branding");
        hideControls(webView);
        webView.setOnLongClickListener(new ContextMenuRemover(webView));
    }

    private void hideControls(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            for (String className : this.controlClasses) {
                webView.loadUrl("javascript:(function() { var elements = document.getElementsByClassName('" + className + "')[0].style.display='none'; })()");
                removeElementsByClass(webView, className);
            }
            // The handler runs on the calling thread's looper, and the task re-enters
            // hideControls, which makes the 100 ms repeat.
            new Handler(Looper.myLooper()).postDelayed(new HideControlsTask(webView), 100L);
        } catch (Exception unused) {
        }
    }

    /**
     * Runs the hide pass again on the same WebView, so hiding repeats every 100 ms.
     */
    private final class HideControlsTask implements Runnable {
        private final WebView webView;

        HideControlsTask(WebView webView) {
            this.webView = webView;
        }

        public final void run() {
            hideControls(this.webView);
        }
    }

    /**
     * Loops on elements[0] because the collection is live and shrinks as each node is removed, so
     * every match goes.
     */
    public static void removeElementsByClass(WebView webView, String className) {
        webView.loadUrl("javascript:(function() {  var elements = document.getElementsByClassName('" + className + "'); while(elements.length > 0)elements[0].parentNode.removeChild(elements[0]);  })()");
    }
}
