/*
 * Holds one NRPN data entry as collected by NRPNParser and formatted by NRPNUtils.
 */
package vsq;

/**
 * NRPN(MSB,LSB)とデータ(MSB,LSB)の1エントリです
 */
public class NRPNData {

    private int nrpnMsb;
    private int nrpnLsb;
    private int dataMsb;
    private int dataLsb;

    /**
     * The data LSB starts at 0 and is set only when a 0x26 controller follows, so an entry without
     * one logs as 0(0).
     */
    public NRPNData(int nrpnMsb, int nrpnLsb, int dataMsb) {
        this.nrpnMsb = nrpnMsb;
        this.nrpnLsb = nrpnLsb;
        this.dataMsb = dataMsb;
    }

    public int getNrpnMsb() {
        return nrpnMsb;
    }

    public int getNrpnLsb() {
        return nrpnLsb;
    }

    public int getDataMsb() {
        return dataMsb;
    }

    public int getDataLsb() {
        return dataLsb;
    }

    public void setDataLsb(int dataLsb) {
        this.dataLsb = dataLsb;
    }
}
