/*
 * Reads one MIDI file and builds a text log. Meta events go through metaToText, and control
 * changes with status exactly 0xB0 are fed to a per-track NRPNParser. Other channel messages and
 * any other message are logged raw. After each track, the parsed NRPN entries are appended through
 * NRPNUtils.toLogMessage. The log is saved as the file name plus ".txt" in the results folder and
 * printed. DM payloads get no line break, so one track's consecutive DM chunks join back into a
 * single string.
 */
package vsq;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.apache.commons.io.FileUtils;

public class JallezaReadAt {
    public static void main(String[] args) {
        String path = "C:\\Users\\user\\Documents\\test.mid";

        String fileName = new File(path).getName();

        StringBuffer buffer = new StringBuffer();

        try {
            MidiSystem.getMidiFileFormat(new File(path));
            Sequence seq = MidiSystem.getSequence(new File(path));

            Track[] tracks = seq.getTracks();
            for(int i =0 ; i< tracks.length ; i++){
                Track track = tracks[i];
                int s = track.size();
                // A fresh parser per track keeps NRPN state from crossing tracks; its output is
                // appended after all of that track's other lines.
                NRPNParser parser = new NRPNParser();

                for(int j = 0 ; j < s ; j++){
                    MidiEvent event = track.get(j);
                    MidiMessage message = event.getMessage();
                    if(message instanceof MetaMessage){

                        String v = metaToText(message.getMessage());

                        buffer.append(v);
                    }else if(message instanceof ShortMessage){
                        ShortMessage shortMessage = (ShortMessage)message;
                        // Only status 0xB0 (control change on channel 1) goes to the parser;
                        // control changes on other channels are logged as othermessage.
                        if(shortMessage.getStatus() == 0xb0){
                            parser.addData(shortMessage.getData1(),shortMessage.getData2());
                        }else{
                            String v =
                                    "othermessage:" +
                                    Integer.toHexString(shortMessage.getStatus()) +
                                    "," +
                                    shortMessage.getData1() +
                                    "(" +
                                    Integer.toHexString(shortMessage.getData1())
                                    + ")" +
                                    "," +
                                    shortMessage.getData2() +
                                    "(" +
                                    Integer.toHexString(shortMessage.getData2())
                                    + ")";
                            buffer.append(v + "\n");
                        }
                    }else{
                       buffer.append("other:" + new String(message.getMessage())+"\n");
                    }
                }
                List<NRPNData> datas = parser.getNRPNDatas();
                for(int j=0 ; j<datas.size() ; j++){
                    NRPNData data = datas.get(j);
                    buffer.append(NRPNUtils.toLogMessage(data)+"\n");
                }
            }

        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Runs even when reading failed, saving whatever was buffered.
        try {
            String resultPath = "C:\\Users\\user\\workspace\\vsqParser\\results\\";
            FileUtils.writeStringToFile(new File(resultPath+ fileName + ".txt"), buffer.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println(buffer.toString());

    }


    /**
     * bytes is the whole meta message: 0xFF, type, length, data. Data is read from index 3, which
     * matches a one-byte length field, i.e. data shorter than 128 bytes.
     */
    public static String metaToText(byte[] bytes){
        if(bytes.length<2){
            return "meta:" + HexDump.dump(bytes) +"\n" + new String(bytes) + "\n";
        }
        /*
         * 0x01(TEXT_EVENT)のうちDM形式のテキストだけをDMデータとして取り出す
         */
        if(bytes[1] == 0x01){
            //TEXT_EVENT
            String tmp = new String(bytes).substring(3);

            if(tmp.startsWith("DM:")){
                // Drops the 8-character "DM:nnnn:" header and returns the payload without a
                // newline. Text events not starting with "DM:" fall through to the hex dump at the
                // end.
                return tmp.substring("DM:0001:".length());
            }

        }else if(bytes[1] == 0x03){

            return "[meta-title]" + new String(bytes).substring(3) + "\n";

        }else if(bytes[1] == 0x51){

            // The three tempo data bytes are masked to 0–255 before being combined.
            return "[meta-tempo]" + toTempo(0xff & bytes[3],0xff & bytes[4] ,0xff & bytes[5]) + "\n";

        }else if(bytes[1] == 0x2f){
            return "[meta-track-end]" + "\n";
        }else if(bytes[1] == 0x58){
            // The denominator is stored as a power of two: bytes 4, 2 give "4/4".
            return bytes[3] +"/"+
                    ((int)Math.pow(2,bytes[4]))+
                    " metronome time=" + bytes[5]+
                    " number of 32nd notes per MIDI quarter-note="+ bytes[6] + "\n";
        }

        return "meta:" + HexDump.dump(bytes) +"\n" + new String(bytes) + "\n";
    }


    /**
     * 500000 microseconds per quarter gives 120.0 BPM.
     */
    public static double toTempo(int v1,int v2,int v3){
        // Big-endian 24-bit value: 0x09, 0x27, 0xC0 is 600000, giving 100.0 BPM.
        int temp = (v1 << 16)| v2 << 8| v3 ;
        return 60000000.0/temp;
    }
}
