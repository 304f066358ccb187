/*
 * Builds the player's full-screen black container in code: a WebView filling the frame with a
 * ProgressBar centered on top. Each child carries a string tag so other code can find it with
 * findViewWithTag.
 */
package yt.deephost.youtubeembedplayer.libs.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class activityView extends FrameLayout {
    public activityView(Context context) {
        super(context);

        setTag("layout");
        setBackgroundColor(Color.BLACK);
        setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        WebView webView = new WebView(context);
        webView.setBackgroundColor(Color.BLACK);
        webView.setTag("webView");
        webView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setTag("progressBar");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(params);

        // Order matters here: the WebView is added first, so the ProgressBar is drawn above it.
        addView(webView);
        addView(progressBar);

    }

    /**
     * Inflation from XML uses this constructor, which adds no WebView or ProgressBar and sets no
     * tag.
     */
    public activityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
