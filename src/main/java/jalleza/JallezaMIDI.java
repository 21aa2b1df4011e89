/*
 * Holds a sequence's title, tempo, ticks per quarter note, voice tracks, master and mixer, and
 * builds the MIDI meta messages for them. The master's pre-measure count sets the offset tick, and
 * every message goes through toMetaMessage, which prints and swallows an invalid-data error.
 */
package jalleza;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;

/**
 * マスタートラックとボイストラックからなるJallezaのシーケンスです
 */
public class JallezaMIDI {

    private String title = "Master Track";
    private int tempo = 120;
    private int perTick = 480;
    private List<JallezaTrack> tracks = new ArrayList<JallezaTrack>();
    private JallezaMaster master = new JallezaMaster();
    private JallezaMixer mixer = new JallezaMixer();

    public String getTitle() {
        return title;
    }

    /**
     * 4分音符あたりのtick数です
     */
    public int getPerTick() {
        return perTick;
    }

    public List<JallezaTrack> getTracks() {
        return tracks;
    }

    public void addTrack(JallezaTrack track) {
        tracks.add(track);
    }

    public JallezaMaster getMaster() {
        return master;
    }

    public JallezaMixer getMixer() {
        return mixer;
    }

    public void setTempo(int tempo) {
        this.tempo = tempo;
    }

    /**
     * 曲の開始tick(プリメジャーの後、4/4拍子)です
     */
    public int getOffsetTick() {
        // With 2 pre-measures and 480 ticks, the song starts at 2 * 4 * 480 = 3840.
        return master.getPreMeasure() * 4 * perTick;
    }

    public static MetaMessage getTitleMessage(String title) {
        return toMetaMessage(0x03, title.getBytes());
    }

    public MetaMessage getTempoMessage() {
        // Microseconds per quarter note, sent big-endian in three bytes: 120 gives 500000, split
        // as 7, 161, 32; a tempo of zero throws ArithmeticException.
        int l = (60000000 / tempo);
        return toMetaMessage(0x51, new byte[]{(byte) (l/65536),(byte) ((l % 65536)/256),(byte)(l % 256)});
    }

    public MetaMessage getTimeSignatureMessage() {
        // Time signature 4/4, with the denominator as a power of two, 24 clocks per click and 8
        // thirty-second notes per quarter.
        return toMetaMessage(0x58, new byte[]{4, 2, 24, 8});
    }

    public static MetaMessage getTrackEndMessage() {
        return toMetaMessage(0x2F, new byte[0]);
    }

    private static MetaMessage toMetaMessage(int type, byte[] data) {
        MetaMessage message = new MetaMessage();
        try {
            message.setMessage(type, data, data.length);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
        return message;
    }
}
