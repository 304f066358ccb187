/*
 * Holds the activity and extension name used by the licence dialog and its exit button.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.app.Activity;

public final class LicenceInfo {
    Activity activity;
    String extensionName;

    public LicenceInfo(Activity activity2, String str) {
        this.activity = activity2;
        this.extensionName = str;
    }
}
