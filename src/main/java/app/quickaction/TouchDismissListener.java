/*
 * Dismisses a BasePopup when a touch lands outside its window, and then tells the popup's item
 * listener through onDismiss.
 */
package app.quickaction;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dismisses the popup when a touch happens outside of it.
 */
class TouchDismissListener implements View.OnTouchListener
{

    final BasePopup popup;

    TouchDismissListener(BasePopup popup)
    {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
            // Closes the window directly; only this outside-touch path calls onDismiss, while an
            // item click only dismisses.
            popup.window.dismiss();
            if (popup.itemListener != null)
                popup.itemListener.onDismiss();
            // Returning true consumes the outside touch; any other event passes on.
            return true;
        }

        return false;
    }
}
