/*
 * Collects one voice track's notes and two breakpoint curves and renders them as text sections.
 * getCommonData gives the fixed [Common] header. getEventListData walks the note list three times,
 * writing the tick-to-ID index, then each note's attributes, then each lyric handle, and finally
 * appends any non-empty curve.
 */
package jalleza;

import java.util.ArrayList;
import java.util.List;

/**
 * ノートとカーブを持つボイストラックです
 */
public class JallezaTrack {

    private String name = "Voice1";
    private List<JallezaNote> notes = new ArrayList<JallezaNote>();
    /**
     * Points are written in list order with no sorting, so callers must add them by ascending
     * tick.
     */
    private List<ListValue> dynamicsBPList = new ArrayList<ListValue>();
    private List<ListValue> pitchBendBPList = new ArrayList<ListValue>();

    public String getName() {
        return name;
    }

    public void addNote(JallezaNote note) {
        notes.add(note);
    }

    public List<ListValue> getDynamicsBPList() {
        return dynamicsBPList;
    }

    public List<ListValue> getPitchBendBPList() {
        return pitchBendBPList;
    }

    public String getCommonData() {
        return "[Common]\n"
                + "Version=DSB301\n"
                + "Name=" + name + "\n"
                + "Color=181,162,123\n"
                + "DynamicsMode=1\n"
                + "PlayMode=1\n";
    }

    /**
     * [EventList]、各ノートの[ID#nnnn]と[h#nnnn]、点のあるカーブの順で返します
     */
    public String getEventListData() {
        String data = "[EventList]\n";
        for (int i = 0; i < notes.size(); i++) {
            // IDs follow list position, not tick order, so notes must be added in time order for
            // the index to read correctly.
            data += notes.get(i).getTick() + "=ID#" + JallezaSystem.toId(i) + "\n";
        }
        // With no notes only the [EventList] header is written, and no EOS line.
        if (!notes.isEmpty()) {
            JallezaNote last = notes.get(notes.size() - 1);
            // End of stream is the end of the last-added note, e.g. 7680 + 480 = 8160, even if an
            // earlier note ends later.
            data += (last.getTick() + last.getLength()) + "=EOS\n";
        }
        for (int i = 0; i < notes.size(); i++) {
            JallezaNote note = notes.get(i);
            data += "[ID#" + JallezaSystem.toId(i) + "]\n"
                    + "Type=Anote\n"
                    + "Length=" + note.getLength() + "\n"
                    + "Note#=" + note.getNote() + "\n"
                    + "Dynamics=" + note.getDynamics() + "\n"
                    + "LyricHandle=h#" + JallezaSystem.toId(i) + "\n";
        }
        for (int i = 0; i < notes.size(); i++) {
            JallezaNote note = notes.get(i);
            // The handle number matches the LyricHandle written above for the same index, which
            // ties each note to its lyric.
            data += "[h#" + JallezaSystem.toId(i) + "]\n"
                    + "L0=\"" + note.getLyric() + "\",\"" + note.getPhonetics() + "\",0.000000,64,0,0\n";
        }
        // Pitch bend comes before dynamics; an empty curve adds nothing, so test2 has no
        // [PitchBendBPList] header.
        data += toBPListData("[PitchBendBPList]", pitchBendBPList);
        data += toBPListData("[DynamicsBPList]", dynamicsBPList);
        return data;
    }

    private static String toBPListData(String section, List<ListValue> list) {
        if (list.isEmpty()) {
            return "";
        }
        String data = section + "\n";
        for (int i = 0; i < list.size(); i++) {
            data += list.get(i).getTick() + "=" + list.get(i).getValue() + "\n";
        }
        return data;
    }
}
