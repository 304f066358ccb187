// Stand-in for App Inventor's runtime (the host that loads this extension): only the members this project calls.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {
    Activity $context();

    Form $form();
}
