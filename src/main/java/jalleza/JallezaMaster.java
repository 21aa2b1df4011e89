/*
 * Holds the number of pre-measures before the song starts and renders it as the [Master] text
 * section.
 */
package jalleza;

/**
 * [Master]データです
 */
public class JallezaMaster {

    /**
     * JallezaMIDI.getOffsetTick turns this into ticks, so 4 gives 7680 at 480 ticks per quarter.
     */
    private int preMeasure = 4;

    public int getPreMeasure() {
        return preMeasure;
    }

    public void setPreMeasure(int preMeasure) {
        this.preMeasure = preMeasure;
    }

    public String getMasterData() {
        return "[Master]\n" + "PreMeasure=" + preMeasure + "\n";
    }
}
