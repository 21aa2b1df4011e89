/*
 * A single sung note with a pitch number, start tick, length in ticks, lyric and phonetic text,
 * plus a dynamics value that alone can change after construction.
 */
package jalleza;

/**
 * 歌詞付きのノートです
 */
public class JallezaNote {

    private int note;
    private int tick;
    private int length;
    private String lyric;
    private String phonetics;
    /**
     * Written as Dynamics= in the note's [ID#nnnn] block; VelTest writes values from 0 to 127.
     */
    private int dynamics = 64;

    public JallezaNote(int note, int tick, int length, String lyric, String phonetics) {
        this.note = note;
        // Stored and written as given, so callers add JallezaMIDI.getOffsetTick themselves; the
        // tests place the first note at 7680.
        this.tick = tick;
        this.length = length;
        this.lyric = lyric;
        this.phonetics = phonetics;
    }

    public int getNote() {
        return note;
    }

    public int getTick() {
        return tick;
    }

    public int getLength() {
        return length;
    }

    public String getLyric() {
        return lyric;
    }

    public String getPhonetics() {
        return phonetics;
    }

    public int getDynamics() {
        return dynamics;
    }

    public void setDynamics(int dynamics) {
        this.dynamics = dynamics;
    }
}
