/*
 * Handles a click on one quick action entry: it reports the entry's index to the popup's listener
 * and then dismisses the popup.
 */
package app.quickaction;

import android.view.View;

/**
 * Listener for item click
 */
class ItemClickHandler implements View.OnClickListener {

    int position;

    final QuickAction quickAction;

    ItemClickHandler(QuickAction quickAction)
    {
        this.quickAction = quickAction;
        // Copies the count at construction time, so it must be created before the popup increments
        // it; the first item gets 0.
        position = quickAction.itemCount;
    }

    @Override
    public void onClick(View v) {

        if (quickAction.itemListener != null)
        {
            quickAction.itemListener.onItemClick(position);
        }

        quickAction.dismiss();
    }
}
