/*
 * List adapter for the widget's product types. It reads the type ids and display names from
 * string-array resources and pairs each position with a fixed icon. The list position indexes all
 * three arrays at once, so the resource arrays must line up with the five icons.
 */
package th.lanvifen.unliminet.my.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import th.lanvifen.unliminet.my.R;

public class TypeAdapter extends BaseAdapter {
    private final String[] typeIds;
    private final String[] typeNames;
    /**
     * Indexed by the same position as typeIds and typeNames; a position past five entries would
     * throw here.
     */
    private final int[] iconIds = {
            R.drawable.ic_internet, R.drawable.ic_line, R.drawable.ic_facebook, R.drawable.ic_whatsapp, R.drawable.ic_flw
    };
    private final Context context;

    public TypeAdapter(Context context) {
        this.context = context;
        typeIds = context.getResources().getStringArray(R.array.product_type_id);
        typeNames = context.getResources().getStringArray(R.array.product_type);
    }

    @Override
    public int getCount() {
        // The count follows typeIds only, so typeNames and iconIds must be at least as long.
        return typeIds.length;
    }

    @Override
    public String getItem(int position) {
        // Returns the type id rather than the display name; TypeItemClickListener passes it to
        // onTypeSelected.
        return typeIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // reuse views
        ViewHolder holder;
        View view;
        // A new row is inflated only when none is recycled; the holder stored in the tag avoids
        // repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.type_item, parent, false);
            holder.label = (TextView) view.findViewById(R.id.text1);
            holder.icon = (ImageView) view.findViewById(R.id.imageView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.label.setText(typeNames[position]);
        holder.icon.setImageResource(iconIds[position]);

        return view;
    }

    static class ViewHolder {
        ImageView icon;
        TextView label;
    }
}
