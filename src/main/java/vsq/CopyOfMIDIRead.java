/*
 * Prints the channel messages of a MIDI file to standard output, track by track. Meta events are
 * skipped. Each ShortMessage prints its status byte in hex, then both data bytes in decimal with
 * hex in parentheses. Any other message prints its raw bytes as text.
 */
package vsq;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

public class CopyOfMIDIRead {
    public static void main(String[] args) {
        String path = "C:\\Users\\user\\Documents\\test1.mid";

        try {
            // The returned format is unused; the call throws if the file's format is not
            // recognized, before the sequence is parsed.
            MidiSystem.getMidiFileFormat(new File(path));
            Sequence seq = MidiSystem.getSequence(new File(path));

            Track[] tracks = seq.getTracks();
            for(int i =0 ; i< tracks.length ; i++){
                System.out.println("track " + i);
                Track track = tracks[i];

                int s = track.size();

                for(int j = 0 ; j < s ; j++){
                    MidiEvent event = track.get(j);
                    MidiMessage message = event.getMessage();
                    if(message instanceof MetaMessage){
                        continue;
                    }else if(message instanceof ShortMessage){
                        ShortMessage shortMessage = (ShortMessage)message;

                        // Example: a channel 1 note-on for key 60 at velocity 100 prints
                        // "90,60(3c),100(64)".
                        String v =
                              Integer.toHexString(shortMessage.getStatus()) +
                              "," +
                              shortMessage.getData1() + "(" + Integer.toHexString(shortMessage.getData1()) + ")," +
                              shortMessage.getData2() + "(" + Integer.toHexString(shortMessage.getData2()) + ")";
                        System.out.println(v);
                    }else{
                       System.out.println("meta:" + new String(message.getMessage()));
                    }

                }
            }


        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
