/*
 * Runs the writer programs and JallezaSystem.write, then reads the saved MIDI files back and
 * checks the DM text of voice tracks. dmText joins all type 1 text chunks of a track after
 * stripping each chunk's header and decodes the result as Shift_JIS. Several programs share output
 * names, so each test reads its file right after writing it.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;

import org.junit.Test;

import jalleza.JallezaMIDI;
import jalleza.JallezaNote;
import jalleza.JallezaSystem;
import jalleza.JallezaTrack;

public class WriterProgramsTest {

    /**
     * Every writer program here saves into this fixed folder.
     */
    static final String DOCUMENTS = "C:\\Users\\user\\Documents\\";

    /** The data of every type 1 meta event of a track, in order. */
    static List<byte[]> textChunks(Track track) {
        List<byte[]> chunks = new ArrayList<byte[]>();
        for (int i = 0; i < track.size(); i++) {
            if (track.get(i).getMessage() instanceof MetaMessage) {
                MetaMessage message = (MetaMessage) track.get(i).getMessage();
                // Type 1 is the MIDI text event, which carries the DM chunks.
                if (message.getType() == 0x01) {
                    chunks.add(message.getData());
                }
            }
        }
        return chunks;
    }

    /** The DM text of a voice track, rejoined from its chunks before decoding. */
    static String dmText(String name, int trackIndex) throws Exception {
        Sequence seq = MidiSystem.getSequence(new File(DOCUMENTS + name));
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (byte[] chunk : textChunks(seq.getTracks()[trackIndex])) {
            // Each chunk starts with a "DM:nnnn:" header, which is skipped here before joining.
            text.write(chunk, JallezaSystem.DM_HEADER_SIZE, chunk.length - JallezaSystem.DM_HEADER_SIZE);
        }
        // Joined before decoding because a two-byte Shift_JIS character could be cut at a chunk
        // end.
        return new String(text.toByteArray(), "SJIS");
    }

    @Test
    public void writeTestWritesOneNote() throws Exception {
        WriteTest.main(new String[0]);
        // Track 0 is the master track, so the first voice track is index 1.
        String text = dmText("test.mid", 1);
        assertTrue(text.startsWith("[Common]\nVersion=DSB301\nName=Voice1\n"));
        assertTrue(text.contains("[Master]\nPreMeasure=4\n[Mixer]\n"));
        // 7680 is 4 pre-measures × 4 × 480 ticks, and EOS 8160 is 7680 + 480.
        assertTrue(text.contains("[EventList]\n7680=ID#0000\n8160=EOS\n"));
        assertTrue(text.contains("[ID#0000]\nType=Anote\nLength=480\nNote#=60\nDynamics=64\nLyricHandle=h#0000\n"));
        // With one note and no curves the lyric handle is the last section.
        assertTrue(text.endsWith("[h#0000]\nL0=\"a\",\"a\",0.000000,64,0,0\n"));
    }

    @Test
    public void writeTempoSetsTempoAndPreMeasure() throws Exception {
        WriteTempo.main(new String[0]);
        Track master = MidiSystem.getSequence(new File(DOCUMENTS + "test.mid")).getTracks()[0];
        byte[] tempo = null;
        for (int i = 0; i < master.size(); i++) {
            MetaMessage message = (MetaMessage) master.get(i).getMessage();
            if (message.getType() == 0x51) {
                tempo = message.getData();
            }
        }
        // Rebuilds the three big-endian tempo bytes; 250000 µs per quarter is 60000000 / 250000 =
        // 240 BPM.
        assertEquals(250000, (tempo[0] & 0xff) << 16 | (tempo[1] & 0xff) << 8 | (tempo[2] & 0xff));
        String text = dmText("test.mid", 1);
        assertTrue(text.contains("PreMeasure=1\n"));
        // PreMeasure 1 gives offset 1 × 4 × 480 = 1920; EOS 3360 is 2880 + 480.
        assertTrue(text.contains("1920=ID#0000\n2880=ID#0001\n3360=EOS\n"));
    }

    @Test
    public void writeTest2WritesDynamicsCurve() throws Exception {
        WriteTest2.main(new String[0]);
        String text = dmText("test2.mid", 1);
        // The dynamics curve is the last section, and its points keep their given ticks.
        assertTrue(text.endsWith("[DynamicsBPList]\n7700=64\n8500=96\n9500=127\n"));
        // An empty pitch bend list writes no header.
        assertFalse(text.contains("[PitchBendBPList]"));
    }

    @Test
    public void writeTest3WritesPitchBendSweep() throws Exception {
        WriteTest3.main(new String[0]);
        String text = dmText("test3.mid", 1);
        assertTrue(text.contains("[PitchBendBPList]\n7680=-8192\n"));
        // The curve crosses 0 at 7920, 240 ticks after its 7680 start.
        assertTrue(text.contains("\n7920=0\n"));
        // A point at 8160 drops back to -8192 right after 8150.
        assertTrue(text.contains("\n8150=7849\n8160=-8192\n"));
    }

    @Test
    public void fWriteTest3WritesPhonetics() throws Exception {
        fWriteTest3.main(new String[0]);
        String text = dmText("test2.mid", 1);
        // fWriteTest3 writes test2.mid, the same name as WriteTest2, so the file is read straight
        // after.
        assertTrue(text.contains("[h#0107]\nL0=\"れ\",\"4 e\",0.000000,64,0,0\n"));
    }

    @Test
    public void japaneseTestWritesKanaPhonetics() throws Exception {
        JapaneseTest.main(new String[0]);
        String text = dmText("test3.mid", 1);
        // Each pair is lyric then phonetics, as written in the L0 line.
        assertTrue(text.contains("L0=\"か\",\"k a\""));
        assertTrue(text.contains("L0=\"きゃ\",\"k' a\""));
        assertTrue(text.contains("L0=\"しゃ\",\"S a\""));
        assertTrue(text.contains("L0=\"ふぃ\",\"p\\' i\""));
        assertTrue(text.contains("L0=\"いぇ\",\"j e\""));
        // ん stands alone in its row, so が starts the next row after a four-slot rest.
        assertTrue(text.contains("\n18360=ID#0045\n18960=ID#0046\n"));
    }

    @Test
    public void velTestWritesDynamics() throws Exception {
        VelTest.main(new String[0]);
        // The pattern needs "=" right after "Dynamics", so DynamicsMode= and [DynamicsBPList] are
        // not matched.
        Matcher matcher = Pattern.compile("Dynamics=(\\d+)").matcher(dmText("velTest.mid", 1));
        String values = "";
        while (matcher.find()) {
            values += matcher.group(1) + " ";
        }
        // Values appear in note order, one per [ID#nnnn] block.
        assertEquals("0 32 64 96 127 ", values);
    }

    @Test
    public void longTextSplitsIntoNumberedChunks() throws Exception {
        WriteTest2.main(new String[0]);
        List<byte[]> chunks = textChunks(MidiSystem.getSequence(new File(DOCUMENTS + "test2.mid")).getTracks()[1]);
        // WriteTest2's track text is long enough to need more than two chunks.
        assertTrue(chunks.size() > 2);
        for (int i = 0; i < chunks.size(); i++) {
            // Headers number the chunks from 0 in order, with the same ID format as notes.
            assertEquals("DM:" + JallezaSystem.toId(i) + ":", new String(chunks.get(i), 0, JallezaSystem.DM_HEADER_SIZE, "US-ASCII"));
            if (i < chunks.size() - 1) {
                // Every chunk but the last is filled to exactly 127 bytes.
                assertEquals(127, chunks.get(i).length);
            }
        }
        assertTrue(chunks.get(chunks.size() - 1).length <= 127);
    }

    @Test
    public void onlyFirstTrackCarriesMasterAndMixer() throws Exception {
        // Builds two identical one-note tracks directly and writes them with JallezaSystem.write.
        JallezaMIDI midi = new JallezaMIDI();
        for (int i = 0; i < 2; i++) {
            JallezaTrack track = new JallezaTrack();
            track.addNote(new JallezaNote(60, 7680, 480, "a", "a"));
            midi.addTrack(track);
        }
        JallezaSystem.write(midi, new File(DOCUMENTS + "two.mid"));
        String first = dmText("two.mid", 1);
        assertTrue(first.contains("Tracks=2\n"));
        // The mixer block for index 1 sits right before [EventList], so the mixer is placed just
        // ahead of the event list.
        assertTrue(first.contains("Feder1=0\nPanpot1=0\nMute1=0\nSolo1=0\n[EventList]"));
        // The second voice track is index 2 and starts directly with [Common].
        String second = dmText("two.mid", 2);
        assertTrue(second.startsWith("[Common]\n"));
        assertFalse(second.contains("[Master]"));
        assertFalse(second.contains("[Mixer]"));
    }
}
