package yt.deephost.youtubeembedplayer.libs;

import java.util.Arrays;

/**
 * Static null checks only; the private constructor keeps it from being instantiated.
 */
public class Preconditions {
    private Preconditions() {
    }

    // Drops every stack frame up to and including the last one from the given class.
    private static Throwable trimStackTrace(Throwable th, String str) {
        StackTraceElement[] stackTrace = th.getStackTrace();
        int length = stackTrace.length;
        int i = -1;
        for (int i2 = 0; i2 < length; i2++) {
            if (str.equals(stackTrace[i2].getClassName())) {
                i = i2;
            }
        }
        // If no frame matches, i stays -1 and the whole trace is kept.
        th.setStackTrace(Arrays.copyOfRange(stackTrace, i + 1, length));
        return th;
    }

    /**
     * Throws a NullPointerException naming the calling method and parameter str when obj is null;
     * otherwise it does nothing.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            // A Throwable's trace starts at this method, so frame 1 is the method that got the null.
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
            NullPointerException nullPointerException = new NullPointerException("Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + str);
            // Frames from this class are dropped so the trace starts at the caller.
            trimStackTrace(nullPointerException, Preconditions.class.getName());
            throw nullPointerException;
        }
    }
}
