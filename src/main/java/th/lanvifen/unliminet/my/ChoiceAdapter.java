/*
 * Supplies list rows from two parallel string-array resources, pairing each title with the
 * subtitle at the same index into a PromoItem. getCount and getItem read that private list rather
 * than ArrayAdapter's own storage. getView inflates a new row or reuses a recycled one, and keeps
 * the row's two TextViews in a ViewHolder stored as the row's tag so a reused row skips the
 * lookups.
 */
package th.lanvifen.unliminet.my;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.promotion.PromoItem;

import java.util.ArrayList;
import java.util.List;

class ChoiceAdapter
        extends ArrayAdapter<PromoItem> {

    private class ViewHolder {
        TextView titleView;
        TextView subtitleView;
    }

    private final Context context;

    private final int layoutResId;

    private final List<PromoItem> items;

    public ChoiceAdapter(Context context, int layoutResId, int titles, int subtitles) {
        // The base adapter is given no items; counting and lookup are overridden below to use the
        // private list instead.
        super(context, layoutResId);
        this.context = context;
        this.layoutResId = layoutResId;
        String[] titlesArray = context.getResources().getStringArray(titles);
        // subtitles must have at least as many entries as titles or the loop throws
        // ArrayIndexOutOfBoundsException; any extra subtitles are ignored.
        String[] subtitlesArray = context.getResources().getStringArray(subtitles);
        items = new ArrayList<PromoItem>(titlesArray.length);
        for (int i = 0; i < titlesArray.length; ++i) {
            items.add(new PromoItem(titlesArray[i], subtitlesArray[i]));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PromoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View row = convertView;
        if (row == null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) row.findViewById(R.id.text1);
            holder.subtitleView = (TextView) row.findViewById(R.id.text2);
            final Configuration config = context.getResources().getConfiguration();
            // Applied only when a row is first inflated: with a font scale above 1.0 both texts
            // are fixed at 13sp, and recycled rows keep the size they were built with.
            if (config.fontScale > 1.0f) {
                holder.titleView.setTextSize(13.0f);
                holder.subtitleView.setTextSize(13.0f);
            }
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        PromoItem item = getItem(position);
        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getSubtitle());
        // Odd positions (1, 3, 5, ...) get the alternate background; a recycled row at an even
        // position loses it.
        if (position % 2 == 1) {
            row.setBackgroundResource(R.color.list_item_background);
        } else {
            row.setBackgroundResource(0);
        }
        return row;
    }

}
