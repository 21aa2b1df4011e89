/*
 * Dumps every event of one MIDI file; the default path follows RemoveTest's ".removed.mid" naming.
 * Meta events are shown as a hex dump followed by their raw text, each ShortMessage of any status
 * in decimal and hex, and other messages as raw text. Each track starts with a "[track]n" line.
 * The dump is saved as the file name plus "_dump.txt" in the results folder, then printed.
 */
package vsq;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.apache.commons.io.FileUtils;

/**
 * DMデータを確認するためのmidireader
 */
public class MidiReadAt {

    public static void main(String[] args){

        String path = "C:\\Users\\user\\Documents\\simple.mid.removed.mid";

        String fileName = new File(path).getName();

        StringBuffer buffer = new StringBuffer();



        try {
            Sequence seq = MidiSystem.getSequence(new File(path));

            Track[] tracks = seq.getTracks();
            for(int i =0 ; i< tracks.length ; i++){
                buffer.append("[track]" + i+"\n");
                Track track = tracks[i];
                int s = track.size();
                NRPNParser parser = new NRPNParser();

                for(int j = 0 ; j < s ; j++){
                    MidiEvent event = track.get(j);
                    MidiMessage message = event.getMessage();
                    if(message instanceof MetaMessage){

                        // Each meta entry spans two lines: the hex dump, then the raw text and a
                        // closing parenthesis.
                        String v = "metaMessage:(" + HexDump.dump(message.getMessage()) + "\n" + new String( message.getMessage());
                        buffer.append(v +")\n");
                    }else if(message instanceof ShortMessage){
                        ShortMessage shortMessage = (ShortMessage)message;
                        // All statuses, 0xB0 included, are printed here rather than sent to a
                        // parser.
                        String v =
                                "shortMessage:" +
                                Integer.toHexString(shortMessage.getStatus()) +
                                "," +
                                shortMessage.getData1() +
                                "(" +
                                Integer.toHexString(shortMessage.getData1()) +
                                ")" +
                                "," +
                                shortMessage.getData2() +
                                "(" +
                                Integer.toHexString(shortMessage.getData2()) +
                                ")";
                        buffer.append(v + "\n");
                    }else{
                       buffer.append("other:" + new String(message.getMessage())+"\n");
                    }
                }
            }


        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Runs even after a read failure, saving whatever was collected.
        try {
            String resultPath = "C:\\Users\\user\\workspace\\vsqParser\\results\\";
            FileUtils.writeStringToFile(new File(resultPath+ fileName + "_dump.txt"), buffer.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println(buffer.toString());

    }


    /**
     * Decodes a whole meta message (0xFF, type, length, data) into a log line. The data is taken
     * from index 3, which matches a one-byte length field. Messages shorter than two bytes, and
     * unknown types, get a hex dump.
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
                // Returns the payload after the 8-character "DM:nnnn:" header, with no newline, so
                // successive chunks join up. Other text events fall through to the hex dump.
                return tmp.substring("DM:0001:".length());
            }

        }else if(bytes[1] == 0x03){

            return "[meta-title]" + new String(bytes).substring(3) + "\n";

        }else if(bytes[1] == 0x51){

            // The three tempo data bytes are masked to 0–255 before conversion.
            return "[meta-tempo]" + toTempo(0xff & bytes[3],0xff & bytes[4] ,0xff & bytes[5]) + "\n";

        }else if(bytes[1] == 0x2f){
            return "[meta-track-end]" + "\n";
        }else if(bytes[1] == 0x58){
            // bytes[4] is a power-of-two exponent: values 3, 3 print "3/8".
            return bytes[3] +"/"+
                    ((int)Math.pow(2,bytes[4]))+
                    " metronome time=" + bytes[5]+
                    " number of 32nd notes per MIDI quarter-note="+ bytes[6] + "\n";
        }

        return "meta:" + HexDump.dump(bytes) +"\n" + new String(bytes) + "\n";
    }


    /**
     * Converts 24-bit microseconds per quarter note to BPM. 500000 gives 120.0.
     */
    public static double toTempo(int v1,int v2,int v3){
        // Big-endian 24-bit value: 0x0F, 0x42, 0x40 is 1000000, giving 60.0 BPM.
        int temp = (v1 << 16)| v2 << 8| v3 ;
        return 60000000.0/temp;
    }
}
