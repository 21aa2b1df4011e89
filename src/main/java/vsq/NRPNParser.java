package vsq;

import java.util.ArrayList;
import java.util.List;

/**
 * 1トラック分のコントロールチェンジからNRPNのデータエントリを取り出します
 */
public class NRPNParser {

    private int nrpnMsb;
    private int nrpnLsb;
    private List<NRPNData> datas = new ArrayList<NRPNData>();

    /**
     * The NRPN set by 0x63 and 0x62 stays in force, so a new LSB may come alone before the next
     * data entry.
     */
    public void addData(int controller, int value) {
        if (controller == 0x63) {
            nrpnMsb = value;
        } else if (controller == 0x62) {
            nrpnLsb = value;
        } else if (controller == 0x06) {
            datas.add(new NRPNData(nrpnMsb, nrpnLsb, value));
        } else if (controller == 0x26 && !datas.isEmpty()) {
            datas.get(datas.size() - 1).setDataLsb(value);
        }
    }

    public List<NRPNData> getNRPNDatas() {
        return datas;
    }
}
