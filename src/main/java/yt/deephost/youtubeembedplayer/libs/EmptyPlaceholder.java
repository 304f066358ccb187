/*
 * A public final class with no members or behaviour.
 */
package yt.deephost.youtubeembedplayer.libs;

public final class EmptyPlaceholder {
}
