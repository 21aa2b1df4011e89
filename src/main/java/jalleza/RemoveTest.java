/*
 * Reads a MIDI file, deletes every ShortMessage (channel messages such as notes and controllers)
 * from each track, and keeps meta and sysex events. It writes the result as a type 1 file beside
 * the source with ".removed.mid" appended. Matching events are collected first and removed in a
 * second loop, so the first loop's index walk is never shifted by removals.
 */
package jalleza;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

public class RemoveTest {

    public static void main(String[] args){
        String path = "C:\\Users\\user\\Documents\\simple.mid";

        try {
            Sequence seq = MidiSystem.getSequence(new File(path));

            Track[] tracks = seq.getTracks();

            for(int i =0 ; i < tracks.length ; i++){
                List shouldRemove = new ArrayList();
                Track track = tracks[i];

                int s = track.size();

                for(int j = 0 ; j < s ; j++){
                    MidiEvent event = track.get(j);
                    MidiMessage message = event.getMessage();
                    if(message instanceof ShortMessage){
                        //削除対象
                        shouldRemove.add(track.get(j));
                    }
                }

                for(int j=0 ; j<shouldRemove.size() ; j++){
                    track.remove((MidiEvent) shouldRemove.get(j));
                }

            }

            MidiSystem.write(seq, 1, new File(path + ".removed.mid"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
