package vsq;

public class HexDump {

    /**
     * Two hex digits a byte, separated by spaces, e.g. "ff 2f 00".
     */
    public static String dump(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                buffer.append(" ");
            }
            buffer.append(String.format("%02x", bytes[i] & 0xff));
        }
        return buffer.toString();
    }
}
