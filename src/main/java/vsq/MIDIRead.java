/*
 * Batch logger: for each name in a directory ending in ".mid", writes a log named after the file
 * plus ".txt" to the results folder. A log opens with "version 1", then for each track a
 * "[track]n" line. Meta events follow as raw text, and other channel messages in decimal and hex.
 * Control changes with status 0xB0 go to a per-track NRPNParser, whose entries are appended at the
 * end of the track. Lines end with CRLF.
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

public class MIDIRead {
    public static void main(String[] args) {
        String path = "C:\\Users\\user\\Documents\\";

        File dir = new File(path);
        // list() returns bare names, so each is resolved against dir when read.
        String[] list = dir.list();
        for(int k=0 ; k<list.length ; k++){
            if(!list[k].endsWith(".mid")){
                continue;
            }

            // A new buffer per file keeps each log separate.
            StringBuffer result = new StringBuffer();
            result.append("version 1\r\n");

            try {
                Sequence seq = MidiSystem.getSequence(new File(dir,list[k]));

                Track[] tracks = seq.getTracks();
                for(int i =0 ; i< tracks.length ; i++){
                    result.append("[track]" + i+"\r\n");
                    Track track = tracks[i];
                    int s = track.size();
                    NRPNParser parser = new NRPNParser();
                    for(int j = 0 ; j < s ; j++){
                        MidiEvent event = track.get(j);
                        MidiMessage message = event.getMessage();

                        if(message instanceof MetaMessage){
                            // Meta events are written raw, header bytes included, with no DM
                            // decoding.
                            result.append("meta:" + new String( message.getMessage())+"\r\n");
                        }else if(message instanceof ShortMessage){
                            ShortMessage shortMessage = (ShortMessage)message;
                            if(shortMessage.getStatus() == 0xb0){
                                // Each controller number/value pair goes to the parser in track
                                // order; NRPN entries are assembled from that sequence.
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
                                result.append(v + "\r\n");
                            }
                        }else{
                           result.append("other:" + new String(message.getMessage())+"\r\n");
                        }

                    }

                    List<NRPNData> datas = parser.getNRPNDatas();
                    for(int j=0 ; j<datas.size() ; j++){
                        NRPNData data = datas.get(j);
                        result.append(NRPNUtils.toLogMessage(data)+"\r\n");
                    }
                }

            } catch (InvalidMidiDataException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs after read failures too, so an unparsable file still gets a log holding at
            // least the version line.
            try {
                String resultPath = "C:\\Users\\user\\workspace\\vsqParser\\results\\";
                FileUtils.writeStringToFile(new File(resultPath + list[k] + ".txt"), result.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
