package app.promotion;

/**
 * A screen that reports its views and events to the tracker.
 */
public interface TrackingScreen {
    void initTracker();

    void trackEvent(String category, String action, String label, long value);
}
