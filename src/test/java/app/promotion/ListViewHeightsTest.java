/*
 * Robolectric tests for ListViewHeights.measureListViewHeight. They expect it to add up the row
 * heights plus one divider between each pair of rows and write that total into the list's layout
 * params. Without an adapter it should return -1 and leave the params alone. listView builds a
 * list whose rows are plain views with a set minimum height. The list starts with a layout height
 * of 5, so the tests can tell whether the method wrote a new height.
 */
package app.promotion;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListViewHeightsTest {

    private static ListView listView(int divider, int... rowHeights) {
        Context context = RuntimeEnvironment.getApplication();
        ListView list = new ListView(context);
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));
        if (rowHeights != null) {
            list.setAdapter(new BaseAdapter() {
                @Override public int getCount() { return rowHeights.length; }
                @Override public Object getItem(int i) { return i; }
                @Override public long getItemId(int i) { return i; }
                @Override public View getView(int i, View convertView, ViewGroup parent) {
                    View row = new View(context);
                    row.setMinimumHeight(rowHeights[i]);
                    return row;
                }
            });
        }
        list.setDividerHeight(divider);
        return list;
    }

    @Test
    public void withoutAdapterLayoutIsLeftAlone() {
        // The cast makes the varargs array itself null, which is how listView skips setting an
        // adapter.
        ListView list = listView(3, (int[]) null);
        assertEquals(-1, ListViewHeights.measureListViewHeight(list));
        assertEquals(5, list.getLayoutParams().height);
    }

    @Test
    public void heightIsRowsPlusDividersBetweenThem() {
        ListView list = listView(3, 100, 50, 50);
        // Rows of 100, 50 and 50 plus two dividers of 3 give 200 + 6 = 206. A single row has no
        // divider, so 40 stays 40, and a list with no rows measures 0.
        assertEquals(206, ListViewHeights.measureListViewHeight(list));
        assertEquals(206, list.getLayoutParams().height);
        assertEquals(40, ListViewHeights.measureListViewHeight(listView(7, 40)));
        assertEquals(0, ListViewHeights.measureListViewHeight(listView(2)));
    }

    @Test
    public void largeFontScalesEachRow() {
        RuntimeEnvironment.setFontScale(1.3f);
        ListView list = listView(3, 100, 50, 50);
        // At font scale 1.3 the rows are expected to add up to 233 instead of 200, while the two
        // dividers still add only 6.
        assertEquals(233 + 6, ListViewHeights.measureListViewHeight(list));
        assertEquals(239, list.getLayoutParams().height);
    }
}
