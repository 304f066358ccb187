// Stand-in for App Inventor's runtime: the screen, an Activity that holds the components and receives their events.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public class Form extends Activity implements ComponentContainer {
    public Activity $context() {
        return this;
    }

    public Form $form() {
        return this;
    }

    /**
     * Receives every event that a component of this screen raises; a screen overrides it to handle them.
     */
    public boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object... args) {
        return false;
    }
}
