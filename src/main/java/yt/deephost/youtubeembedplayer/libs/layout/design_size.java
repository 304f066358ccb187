/*
 * Converts dp to pixels using the display density read once at construction.
 */
package yt.deephost.youtubeembedplayer.libs.layout;

import android.content.Context;
import android.util.DisplayMetrics;

public class design_size {
    private final float density;
    private DisplayMetrics displayMetrics;

    public design_size(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
        density = displayMetrics.density;
    }

    public int getPixels(int dp) {
        // The cast truncates, so at density 2.75, 10 dp gives 27 px.
        return (int) (dp * density);
    }
}
