/*
 * Builds the numbered list of notes shown for a packet from string-array resources. The arrays are
 * chosen by the packet type and, for internet packets, by whether the plan is postpaid. The
 * constructor fills the list once, and formatNotes and getNoteCount only read it.
 */
package th.lanvifen.unliminet.my.util;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;

import th.lanvifen.unliminet.my.R;
import th.lanvifen.unliminet.my.model.Packet;

public class PacketNotes {
    private final ArrayList<String> notes;

    public PacketNotes(Context ctx, Packet packet, boolean postpaid){
        // Any type other than "social" gets the internet basic notes.
        String[] basicNotes = ctx.getResources().getStringArray(packet.getType().equals("social")?
                R.array.note_basic_social :
                R.array.note_basic_internet);
        notes = new ArrayList<String>();
        notes.addAll(Arrays.asList(basicNotes));

        // postpaid/prepaid note
        if (packet.getType().equals("internet")){
            String[] extraNotes = (postpaid)?
                    ctx.getResources().getStringArray(R.array.note_postpaid_internet):
                    ctx.getResources().getStringArray(R.array.note_prepaid_internet);
            notes.addAll(Arrays.asList(extraNotes));

        } else {
            // free internet note for other packet types
            String data = packet.getData();
            // getData must not return null here, and an empty string adds no note.
            if (!data.isEmpty()){
                notes.add(String.format(ctx.getString(R.string.note_free_internet), data));
            }
        }
    }

    public String formatNotes(){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < notes.size(); i++){
            // Numbers the notes from 1, one per line, e.g. "1. a\n2. b\n", and an empty list gives
            // an empty string.
            sb.append(i+1).append(". ").append(notes.get(i)).append("\n");
        }
        return sb.toString();
    }

    public int getNoteCount() {
        return notes.size();
    }
}
