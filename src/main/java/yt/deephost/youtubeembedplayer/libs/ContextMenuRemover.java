/*
 * Long-pressing the WebView strips the player's context-menu popup from the page and returns true,
 * which consumes the long click.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.view.View;
import android.webkit.WebView;

final class ContextMenuRemover implements View.OnLongClickListener {
    private WebView webView;

    ContextMenuRemover(WebView webView) {
        this.webView = webView;
    }

    public final boolean onLongClick(View view) {
        ControlHider.removeElementsByClass(this.webView, "ytp-popup ytp-contextmenu");
        return true;
    }
}
