/*
 * Runs the reader programs on MIDI files made here and compares their printed output with the
 * result files they save. nrpnFile adds NRPN control changes and a note-on on channel 2 to
 * WriteTest's voice track, so readers report both. Other tests call NRPNParser, NRPNUtils and the
 * static metaToText and toTempo of two readers directly.
 */
package vsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import jalleza.ProgramOutput;
import test.WriteTest;

public class ReaderProgramsTest {

    private static final String DOCUMENTS = "C:\\Users\\user\\Documents\\";
    /**
     * Readers save results under this folder, some with the full input path appended.
     */
    private static final String RESULTS = "C:\\Users\\user\\workspace\\vsqParser\\results\\";

    /** WriteTest's file with NRPN 0x5000 = 1, 2 and a note-on on channel 2 added to the voice track. */
    private static void nrpnFile(String name) throws Exception {
        WriteTest.main(new String[0]);
        Sequence seq = MidiSystem.getSequence(new File(DOCUMENTS + "test.mid"));
        Track track = seq.getTracks()[1];
        // Controller and value pairs: NRPN MSB 0x50, LSB 0, data MSB 1, data LSB 2, logged as
        // nrpn:5000,1(1),2(2).
        int[][] controls = {{0x63, 0x50}, {0x62, 0x00}, {0x06, 1}, {0x26, 2}};
        for (int[] control : controls) {
            track.add(new MidiEvent(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, control[0], control[1]), 10L));
        }
        // Channel index 1 gives status 0x91, which readers report as othermessage:91.
        track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 1, 60, 100), 10L));
        MidiSystem.write(seq, 1, new File(name));
    }

    private static String read(String name) throws Exception {
        // Result files are read with the platform default charset.
        return FileUtils.readFileToString(new File(name), Charset.defaultCharset());
    }

    @Test
    public void copyOfMidiReadPrintsChannelMessages() throws Exception {
        Sequence seq = new Sequence(Sequence.PPQ, 480);
        seq.createTrack().add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 100), 0L));
        MidiSystem.write(seq, 1, new File(DOCUMENTS + "test1.mid"));
        String out = ProgramOutput.of(() -> CopyOfMIDIRead.main(new String[0]));
        // Status in hex, then each data byte in decimal with hex in brackets; CRs are dropped so
        // line endings do not matter.
        assertEquals("track 0\n90,60(3c),100(64)\n", out.replace("\r", ""));
    }

    @Test
    public void jallezaReadAtRejoinsDmTextAndNrpn() throws Exception {
        nrpnFile(DOCUMENTS + "test.mid");
        String out = ProgramOutput.of(() -> JallezaReadAt.main(new String[0]));
        // The result path nests the whole input path under the results folder.
        String result = read(RESULTS + DOCUMENTS + "test.mid.txt");
        // The printed text starts with the saved text.
        assertTrue(out.startsWith(result));
        // Master track lines: title, tempo 120.0, the 4/4 time signature and track end.
        assertTrue(result.startsWith("[meta-title]Master Track\n[meta-tempo]120.0\n"
                + "4/4 metronome time=24 number of 32nd notes per MIDI quarter-note=8\n[meta-track-end]\n"
                + "[meta-title]Voice1\n[Common]\nVersion=DSB301\n"));
        assertTrue(result.contains("[EventList]\n7680=ID#0000\n8160=EOS\n"));
        assertTrue(result.endsWith("L0=\"a\",\"a\",0.000000,64,0,0\n"
                + "othermessage:91,60(3c),100(64)\n[meta-track-end]\nnrpn:5000,1(1),2(2)\n"));
    }

    @Test
    public void midiReadSavesEachMidFileOfTheFolder() throws Exception {
        File dir = new File(DOCUMENTS);
        // Clears and recreates the folder so only song.mid and notes.txt are there.
        FileUtils.deleteQuietly(dir);
        dir.mkdir();
        nrpnFile(DOCUMENTS + "/song.mid");
        FileUtils.writeStringToFile(new File(dir, "notes.txt"), "not midi", Charset.defaultCharset());

        MIDIRead.main(new String[0]);

        String result = read(RESULTS + "song.mid.txt");
        // MIDIRead writes CRLF lines and starts with a version line.
        assertTrue(result.startsWith("version 1\r\n[track]0\r\nmeta:"));
        assertTrue(result.contains("[track]1\r\n"));
        assertTrue(result.contains("DM:0000:[Common]"));
        assertTrue(result.contains("othermessage:91,60(3c),100(64)\r\n"));
        assertTrue(result.endsWith("\r\nnrpn:5000,1(1),2(2)\r\n"));
        // A file that is not .mid gets no result file.
        assertFalse(new File(RESULTS + "notes.txt.txt").exists());
    }

    @Test
    public void midiReadAtDumpsEveryEvent() throws Exception {
        // Builds the fixed input file that MidiReadAt reads.
        nrpnFile(DOCUMENTS + "simple.mid.removed.mid");
        String out = ProgramOutput.of(() -> MidiReadAt.main(new String[0]));
        String result = read(RESULTS + DOCUMENTS + "simple.mid.removed.mid_dump.txt");
        assertTrue(out.startsWith(result));
        // 0x0c is 12, the length of "Master Track", followed by its 12 bytes.
        assertTrue(result.startsWith("[track]0\nmetaMessage:(ff 03 0c 4d 61 73 74 65 72 20 54 72 61 63 6b\n"));
        // 0x07A120 is 500000 µs per quarter, 120 BPM.
        assertTrue(result.contains("metaMessage:(ff 51 03 07 a1 20\n"));
        // b0 is control change on channel 0; 99 is 0x63 and 80 is 0x50.
        assertTrue(result.contains("shortMessage:b0,99(63),80(50)\nshortMessage:b0,98(62),0(0)\n"));
        assertTrue(result.contains("shortMessage:91,60(3c),100(64)\nmetaMessage:(ff 2f 00\n"));
    }

    @Test
    public void nrpnParserKeepsRunningNrpnAndDataLsb() {
        NRPNParser parser = new NRPNParser();
        // A data LSB before any data entry has no entry to attach to and is ignored.
        parser.addData(0x26, 9);
        parser.addData(0x63, 0x50);
        parser.addData(0x62, 0x01);
        parser.addData(0x06, 0x40);
        // Controllers outside the four NRPN ones are ignored.
        parser.addData(0x07, 100);
        // The MSB 0x50 stays in force, so only the LSB changes to give 500a.
        parser.addData(0x62, 0x0a);
        parser.addData(0x06, 3);
        parser.addData(0x26, 0x7f);
        assertEquals(2, parser.getNRPNDatas().size());
        // The first entry got no data LSB, so it logs 0(0).
        assertEquals("nrpn:5001,64(40),0(0)", NRPNUtils.toLogMessage(parser.getNRPNDatas().get(0)));
        assertEquals("nrpn:500a,3(3),127(7f)", NRPNUtils.toLogMessage(parser.getNRPNDatas().get(1)));
    }

    @Test
    public void metaToTextBranches() throws Exception {
        // Each array is a whole meta message: 0xff, type, length, then data.
        byte[][] messages = {
            {(byte) 0xff},
            {(byte) 0xff, 0x01, 0x0a, 'D', 'M', ':', '0', '0', '0', '1', ':', 'a', 'b'},
            {(byte) 0xff, 0x01, 0x02, 'h', 'i'},
            {(byte) 0xff, 0x03, 0x02, 'V', '1'},
            {(byte) 0xff, 0x51, 0x03, 0x07, (byte) 0xa1, 0x20},
            {(byte) 0xff, 0x2f, 0x00},
            {(byte) 0xff, 0x58, 0x04, 6, 3, 24, 8},
        };
        String[] texts = {
            "meta:ff\n" + new String(messages[0]) + "\n",
            "ab",
            "meta:ff 01 02 68 69\n" + new String(messages[2]) + "\n",
            "[meta-title]V1\n",
            "[meta-tempo]120.0\n",
            "[meta-track-end]\n",
            "6/8 metronome time=24 number of 32nd notes per MIDI quarter-note=8\n",
        };
        for (int i = 0; i < messages.length; i++) {
            assertEquals(texts[i], JallezaReadAt.metaToText(messages[i]));
            assertEquals(texts[i], MidiReadAt.metaToText(messages[i]));
        }
        // 0x03A980 is 240000 µs, and 60000000 / 240000 = 250.0.
        assertEquals(250.0, JallezaReadAt.toTempo(0x03, 0xa9, 0x80), 0.0);
        // 0x07270E is 468750 µs, and 60000000 / 468750 = 128.0.
        assertEquals(128.0, MidiReadAt.toTempo(0x07, 0x27, 0x0e), 0.0);
    }
}
