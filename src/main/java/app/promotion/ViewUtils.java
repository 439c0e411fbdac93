package app.promotion;

import android.view.View;

/**
 * Opens and shuts a view with the expand and collapse animations.
 */
public final class ViewUtils {

    private static final long DURATION = 300;

    private ViewUtils() {
    }

    /** Grows the view from nothing to the height of its content. */
    public static void show(View view) {
        View parent = (View) view.getParent();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ExpandAnimation animation = new ExpandAnimation(view, view.getMeasuredHeight());
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    /** Shrinks the view from its current height until it is gone. */
    public static void hide(View view) {
        CollapseAnimation animation = new CollapseAnimation(view, view.getMeasuredHeight());
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }
}
