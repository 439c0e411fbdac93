package app.promotion;

/**
 * A screen that sends its own analytics hits.
 */
public interface EventTracker {
    void initTracker();

    void trackEventWithValue(String category, String action, String label, long value);
}
