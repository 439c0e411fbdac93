package app.promotion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public class ListViewHeights {
	// Sets a ListView's height to fit all items and returns it
	public static int measureListViewHeight(final ListView myListView) {
		final Adapter adapter = myListView.getAdapter();
		if (adapter == null) {
			// Without an adapter the layout is left unchanged.
			return -1;
		}
		final float font = myListView.getResources().getConfiguration().fontScale;
		final int count = adapter.getCount(); // number of items in the list
		int totalHeight = 0;
		for (int i = 0; i < count; i++) {
			final View listItem = adapter.getView(i, null, myListView);
			// Zero specs measure each row at its unconstrained natural size.
			listItem.measure(0, 0);  // measure child view
			// Above font scale 1, heights are scaled by 0.9 times the scale: 100 px at 1.3 gives
			// 117.
			final int itemHeight = font > 1.0f ?
					(int)(0.90D * (listItem.getMeasuredHeight() * font)) :
					listItem.getMeasuredHeight();
			totalHeight += itemHeight;
		}
		final int dividerHeight = myListView.getDividerHeight();
		final ViewGroup.LayoutParams params = myListView.getLayoutParams();
		// Dividers sit only between rows, hence count - 1, and none without rows.
		params.height = totalHeight + dividerHeight * Math.max(count - 1, 0);
		myListView.setLayoutParams(params);
		myListView.requestLayout();
		return params.height;
	}
}
