package yt.deephost.youtubeembedplayer.libs;

import java.util.Arrays;

/**
 * Static null checks only; the private constructor keeps it from being instantiated.
 */
public class Preconditions {
    private Preconditions() {
    }

    // Drops every stack frame up to and including the last one from the given class.
    private static Throwable trimStackTrace(Throwable throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;
        for (int index = 0; index < length; index++) {
            if (className.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        // If no frame matches, lastIndex stays -1 and the whole trace is kept.
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
        return throwable;
    }

    /**
     * Throws a NullPointerException naming the calling method and parameterName when value is null;
     * otherwise it does nothing.
     */
    public static void checkNotNull(Object value, String parameterName) {
        if (value == null) {
            // A Throwable's trace starts at this method, so frame 1 is the method that got the null.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            NullPointerException nullPointerException = new NullPointerException("Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + parameterName);
            // Frames from this class are dropped so the trace starts at the caller.
            trimStackTrace(nullPointerException, Preconditions.class.getName());
            throw nullPointerException;
        }
    }
}
