// Stand-in for App Inventor's annotation of the same name, read by its extension builder.
package com.google.appinventor.components.annotations;

public @interface SimpleEvent {
    String description() default "";
}
