/*
 * Shrinks a view's height from targetHeight down toward zero over the animation, then hides it.
 */
package app.promotion;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
  final View view;
  final int targetHeight;

  CollapseAnimation(View view, int targetHeight) {
    this.view = view;
    this.targetHeight = targetHeight;
  }

  @Override protected void applyTransformation(float interpolatedTime, Transformation transformation) {
    if (interpolatedTime == 1) {
      view.setVisibility(View.GONE);
    } else {
      final ViewGroup.LayoutParams params = view.getLayoutParams();
      // Height falls linearly: with targetHeight 200 and interpolatedTime 0.25 it is 200 - 50 =
      // 150. The final frame sets GONE instead of height 0, so the layout params keep the previous
      // frame's height.
      params.height = targetHeight - (int) (targetHeight * interpolatedTime);
      view.requestLayout();
    }
  }

  @Override public boolean willChangeBounds() {
    return true;
  }
}
