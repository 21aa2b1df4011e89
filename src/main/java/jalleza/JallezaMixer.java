/*
 * Builds the [Mixer] text section with fixed zero master settings and one block of zeroed
 * per-track settings for each track passed in.
 */
package jalleza;

import java.util.List;

/**
 * [Mixer]データです
 */
public class JallezaMixer {

    public String getMixerData(List<JallezaTrack> tracks) {
        String data = "[Mixer]\n"
                + "MasterFeder=0\n"
                + "MasterPanpot=0\n"
                + "MasterMute=0\n"
                + "OutputMode=0\n"
                + "Tracks=" + tracks.size() + "\n";
        // Indexes run from 0, so two tracks give keys Feder0 through Solo1 in that order.
        for (int i = 0; i < tracks.size(); i++) {
            data += "Feder" + i + "=0\n"
                    + "Panpot" + i + "=0\n"
                    + "Mute" + i + "=0\n"
                    + "Solo" + i + "=0\n";
        }
        return data;
    }
}
