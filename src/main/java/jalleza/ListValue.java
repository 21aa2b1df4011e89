/*
 * One curve point, a tick and an integer value, written as "tick=value" by JallezaTrack.
 */
package jalleza;

/**
 * カーブの1点(tick=値)です
 */
public class ListValue {

    private int tick;
    private int value;

    public ListValue(int tick, int value) {
        this.tick = tick;
        this.value = value;
    }

    public int getTick() {
        return tick;
    }

    public int getValue() {
        return value;
    }
}
