/*
 * Shows packets parsed from a JSON array and flags those whose code was not seen before. The init
 * block parses each element with Gson and then checks every code against a string set in shared
 * preferences, keyed by service id and by postpaid or prepaid mode. When that set is empty it
 * stores all current codes instead of flagging any. markSeen adds one code to the set, and getView
 * draws each packet with a red icon when its arrival flag is set.
 */
package th.lanvifen.unliminet.my

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SimpleAdapter
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonArray
import th.lanvifen.unliminet.my.model.Packet

class DayPacketAdapter(
    private val ctx: Context,
    list: JsonArray,
    private val enabled: Boolean,
    serviceId: String?
) : SimpleAdapter(ctx, null, 0, null, null) {
    private val items = ArrayList<Packet>()
    private val prefs = ctx.getSharedPreferences(ctx.packageName, Context.MODE_PRIVATE)
    /**
     * serviceId 42 with postpaid true gives NewArrival42PostPaid; a null serviceId puts the text
     * null into the key.
     */
    private val prefsKey = "NewArrival$serviceId" + if (prefs.getBoolean("postpaid", false)) "PostPaid" else "PrePaid"

    init {
        val parser = Gson()
        for (json in list) {
            val item = parser.fromJson(json, Packet::class.java)
            items.add(item)
        }
        val idSet = prefs.getStringSet(prefsKey, emptySet())
        if (idSet != null) {
            if (idSet.isEmpty()) {
                // first run: remember every current code so none is flagged as new
                val identifiers = mutableSetOf<String>()
                items.forEach {
                    identifiers.add(it.code)
                }
                prefs.edit().putStringSet(prefsKey, identifiers).apply()
            } else {
                items.forEach {
                    if (!idSet.contains(it.code)) {
                        // The flag lives only in memory, so the packet shows as new in later
                        // adapters too until markSeen stores its code.
                        it.arrival = true
                    }
                }
                log("new entries: $idSet")
            }
        }
    }

    fun markSeen(item: Packet) {
        val idSet = (prefs.getStringSet(prefsKey, emptySet()) as Set<String>).toMutableSet()
        idSet.add(item.code)
        // Past 100 codes the stored set is cleared, so the next adapter built takes the first-run
        // branch and records every current code as seen.
        prefs.edit().putStringSet(prefsKey, if (idSet.size > 100) emptySet() else idSet).apply()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Packet = items[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val v: View
        val holder: ViewHolder
        // A recycled row keeps its ViewHolder in the tag, which avoids repeating findViewById on
        // every bind.
        if (convertView == null) {
            v = LayoutInflater.from(ctx).inflate(R.layout.social_item, parent, false)
            holder = ViewHolder(v)
            v.tag = holder
        } else {
            v = convertView
            holder = v.tag as ViewHolder
        }
        val item = getItem(position)
        // With data 5GB, high 10Mbps and price 99, the title reads 5GB / 10Mbps / 99 followed by
        // the baht string.
        var text = "${item.data} / ${item.high}"
        text += " / ${item.price} ${ctx.getString(R.string.baht)}"
        holder.title.setTextColor(ctx.resources.getColor(R.color.red_violet))
        // Sets both lines to 13sp only when the system font scale is above 1.0.
        if (ctx.resources.configuration.fontScale > 1f) {
            holder.title.textSize = 13F
            holder.subtitle.textSize = 13F
        }
        holder.title.text = text
        holder.subtitle.text = item.code
        if (item.arrival) {
            holder.icon.setImageResource(R.drawable.ic_new_releases_red)
        } else {
            holder.icon.setImageResource(R.drawable.ic_info)
        }

        return v
    }

    class ViewHolder(view: View) {
        val title: TextView = view.findViewById(R.id.text1)
        val subtitle: TextView = view.findViewById(R.id.text2)
        val icon: ImageView = view.findViewById(R.id.imageViewMore)
    }

    private fun log(message: String) {
        if (BuildConfig.DEBUG) {
            android.util.Log.i(javaClass.simpleName, message)
        }
    }

    companion object
}
