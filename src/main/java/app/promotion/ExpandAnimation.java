/*
 * Grows a view's height from zero to targetHeight, then lets it follow its content.
 */
package app.promotion;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
  final View view;
  final int targetHeight;

  ExpandAnimation(View view, int targetHeight) {
    this.view = view;
    this.targetHeight = targetHeight;
  }

  @Override protected void applyTransformation(float interpolatedTime, Transformation transformation) {
    // With targetHeight 200, interpolatedTime 0.5 gives 100. The last frame switches to
    // WRAP_CONTENT so the view then sizes to its content. Visibility is never changed here.
    view.getLayoutParams().height = interpolatedTime == 1
        ? ViewGroup.LayoutParams.WRAP_CONTENT
        : (int) (targetHeight * interpolatedTime);
    view.requestLayout();
  }

  @Override public boolean willChangeBounds() {
    return true;
  }
}
