/*
 * Decides at construction whether the host app may use the extension by matching the activity's
 * package name against a list of allowed e-mail addresses. The check is skipped when the boolean
 * flag is true. Otherwise, when no address matches, a non-cancelable dialog naming the extension
 * is shown, and its only button finishes the activity.
 */
package yt.deephost.youtubeembedplayer.libs;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LicenceChecker {
    private List allowedEmails;
    private LicenceInfo info;
    private boolean licensed;
    private String packageName;

    public LicenceChecker(String str, Activity activity, boolean z) {
        ArrayList arrayList = new ArrayList();
        this.allowedEmails = arrayList;
        arrayList.add("extension.owner@mail.example");
        this.packageName = Objects.requireNonNull(activity.getClass().getPackage()).getName();
        this.info = new LicenceInfo(activity, str);
        if (!z) {
            // Licensed when the package name contains an allowed e-mail's local part.
            for (String lowerCase : (List<String>) this.allowedEmails) {
                String[] split = lowerCase.toLowerCase().split("@");
                // The lowercased local part has dots turned into underscores, e.g. "a.b@x" gives
                // "a_b", which matches the package "com.a_b.app".
                if (split.length > 0 && this.packageName.contains(split[0].replace(".", "_"))) {
                    this.licensed = true;
                }
            }
            if (!this.licensed) {
                LicenceInfo licenceInfo = this.info;
                AlertDialog create = new AlertDialog.Builder(licenceInfo.activity).create();
                create.setTitle("Extension Licence");
                create.setMessage("You are using a " + licenceInfo.extensionName + " extension in your app please use a valid registered email address for the build app.\n\n If you have any issues then you can contact the extension developer.");
                create.setCancelable(false);
                // -2 is DialogInterface.BUTTON_NEGATIVE, the negative-button slot.
                create.setButton(-2, "Exit", new FinishActivityListener(licenceInfo));
                create.show();
            }
        }
    }
}
