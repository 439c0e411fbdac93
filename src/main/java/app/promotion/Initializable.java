package app.promotion;

/**
 * Started by a screen once its layout is set, to set up its tracking and services.
 */
public interface Initializable {
    void initServices();
}
