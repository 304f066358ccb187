// Stand-in for App Inventor's runtime: a visible component, such as an arrangement, and its view.
package com.google.appinventor.components.runtime;

import android.view.View;

public abstract class AndroidViewComponent {
    public abstract View getView();
}
