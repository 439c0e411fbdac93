package app.promotion;

/**
 * Marks a host that receives the service list's events.
 */
public interface PromoListener {
}
