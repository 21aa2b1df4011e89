package vsq;

public class NRPNUtils {

    /**
     * NRPN in four hex digits, then each data byte as decimal with hex in brackets, e.g.
     * "nrpn:5000,1(1),2(2)".
     */
    public static String toLogMessage(NRPNData data) {
        return "nrpn:" +
                String.format("%02x%02x", data.getNrpnMsb(), data.getNrpnLsb()) +
                "," +
                data.getDataMsb() + "(" + Integer.toHexString(data.getDataMsb()) + ")," +
                data.getDataLsb() + "(" + Integer.toHexString(data.getDataLsb()) + ")";
    }
}
