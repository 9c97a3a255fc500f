// Stand-in for Media3 Cast (androidx.media3:media3-cast:1.4.1) session availability listener.
package androidx.media3.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
