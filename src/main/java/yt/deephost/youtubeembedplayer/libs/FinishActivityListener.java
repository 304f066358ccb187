/*
 * Dialog button handler that finishes the activity held by the given LicenceInfo, whichever button
 * index it receives.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
    private LicenceInfo info;

    FinishActivityListener(LicenceInfo licenceInfo) {
        this.info = licenceInfo;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.info.activity.finish();
    }
}
