/*
 * Runs two tool programs end to end: RemoveTest on a MIDI file built here, read back afterwards,
 * and Tmp, whose printed lines are checked.
 */
package jalleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Test;

public class ToolProgramsTest {

    @Test
    public void removeTestKeepsOnlyMetaEvents() throws Exception {
        Sequence seq = new Sequence(Sequence.PPQ, 480);
        Track track = seq.createTrack();
        // A title meta event that must survive the removal.
        track.add(new MidiEvent(JallezaMIDI.getTitleMessage("Voice1"), 0L));
        // Control change and note events, all ShortMessages, which the removal must drop.
        track.add(new MidiEvent(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 0x63, 0x50), 0L));
        track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 100), 0L));
        track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 62, 100), 0L));
        track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 60, 0), 480L));
        track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 62, 0), 480L));
        // RemoveTest reads this fixed file and writes the same name plus ".removed.mid".
        MidiSystem.write(seq, 1, new File("C:\\Users\\user\\Documents\\simple.mid"));

        RemoveTest.main(new String[0]);

        Track removed = MidiSystem.getSequence(new File("C:\\Users\\user\\Documents\\simple.mid.removed.mid")).getTracks()[0];
        // Two events remain, the title and the end-of-track event that every javax.sound.midi
        // Track keeps.
        assertEquals(2, removed.size());
        for (int i = 0; i < removed.size(); i++) {
            assertFalse(removed.get(i).getMessage() instanceof ShortMessage);
        }
        assertEquals(0x03, ((MetaMessage) removed.get(0).getMessage()).getType());
        // The title comes back as the bytes written by getTitleMessage.
        assertEquals("Voice1", new String(((MetaMessage) removed.get(0).getMessage()).getData()));
    }

    @Test
    public void tmpPrintsHiraganaConstants() {
        // Split on CRLF or LF so the check does not depend on the platform line separator.
        String[] lines = ProgramOutput.of(() -> Tmp.main(new String[0])).split("\\r?\\n");
        // あ is 12354 and ん is 12435, so 12435 - 12354 + 1 = 82 lines, one per code point.
        assertEquals(82, lines.length);
        assertEquals("public static final char HIRAGANA_あ=12354;", lines[0]);
        assertEquals("public static final char HIRAGANA_ん=12435;", lines[81]);
    }
}
