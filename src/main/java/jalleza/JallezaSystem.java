/*
 * Converts a JallezaMIDI into a type 1 Standard MIDI file. A master track gets title, tempo, time
 * signature and end-of-track meta events. Then one track is created per JallezaTrack: its text
 * data is encoded as Shift_JIS bytes and split into numbered text meta events. Track 0's text also
 * carries master and mixer data, so its payload runs common, master, mixer, then event list. Every
 * event sits at tick 0, and tracks appear in the order getTracks() returns them.
 */
package jalleza;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;

/**
 * JallezaMidiを書き出すためのユーティリティです
 */
public class JallezaSystem {

    /** DMヘッダ("DM:nnnn:")のバイト数 */
    public static final int DM_HEADER_SIZE = 8;


    /**
     *
     * JallezaMIDIをMidi形式で書き出します
     *
     * @param midi JallezaMidi
     * @param outFile 出力ファイル
     * @return 書き出したbyte
     */
    public static final int write(
            JallezaMIDI midi,File outFile) throws IOException {
        Sequence seq = null;
        try {

            // PPQ division, so getPerTick() sets the number of ticks per quarter note.
            seq = new Sequence(Sequence.PPQ,midi.getPerTick());

        } catch (InvalidMidiDataException e) {
            // 今回はそもそも例外は発生さないはずです
            e.printStackTrace();
        }
        //master track作成
        Track masterTrack = seq.createTrack();
        // All four master events are placed at tick 0, with end-of-track added last.
        masterTrack.add(
                new MidiEvent(JallezaMIDI.getTitleMessage(midi.getTitle()),0L));
        masterTrack.add(new MidiEvent(midi.getTempoMessage(),0L));
        masterTrack.add(new MidiEvent(midi.getTimeSignatureMessage(),0L));
        masterTrack.add(new MidiEvent(JallezaMIDI.getTrackEndMessage(),0L));

        //voiceTrack作成
        List<JallezaTrack> tracks = midi.getTracks();
        // Each pass creates one more track, so the file holds tracks.size() + 1 tracks.
        for(int i=0 ; i<tracks.size() ; i++){
            Track voiceTrack = seq.createTrack();
            JallezaTrack jallezaTrack = tracks.get(i);
            String jallezaData = jallezaTrack.getCommonData();

            if(i ==0){
                // 0トラック目には
                //コモンデータ・マスターデータ・ミキサーデータ・イベントリストデータ
                //の順で記録します
                jallezaData += midi.getMaster().getMasterData();
                jallezaData += midi.getMixer().getMixerData(tracks);
            }

            jallezaData += jallezaTrack.getEventListData();

            try {

                // Chunking works on byte counts, not character counts, because a Shift_JIS
                // character can take two bytes.
                byte[] bytes = jallezaData.getBytes("SJIS");

                // current is the byte offset into bytes; index is the chunk number written into
                // each header.
                int current=0;
                int index = 0;
                voiceTrack.add(new MidiEvent(JallezaMIDI.getTitleMessage(jallezaTrack.getName()), 0L));

//      番号は10進4桁表記
                while(current < bytes.length){
                    // ヘッダと合わせて127バイト以内に収める
                    int size = Math.min(
                            119,bytes.length-current);
                    //DMデータをバイト配列に変換
                    byte[] dmHeaderBytes = ("DM:" + toId(index) +":").getBytes();
                    // The header fills the first DM_HEADER_SIZE bytes ("DM:" + four digits + ":"
                    // is 8 bytes while index < 10000), so each message is at most 8 + 119 = 127
                    // bytes. For example, 250 bytes of data give chunks of 119, 119 and 12 bytes
                    // headed DM:0000:, DM:0001: and DM:0002:.
                    byte[] dmBytes = new byte[DM_HEADER_SIZE + size];
                    for(int j=0 ;j<dmHeaderBytes.length ; j++){
                        dmBytes[j] = dmHeaderBytes[j];
                    }
                    for(int j=0 ;j<size ; j++){
                        dmBytes[DM_HEADER_SIZE + j] = bytes[current+j];
                    }

                    System.out.println("dmdata="+new String(dmBytes));

                    MetaMessage message = new MetaMessage();
                    try {
                        // Meta type 0x01 is a text event.
                        message.setMessage(0x01,dmBytes,dmBytes.length);
                    } catch (InvalidMidiDataException e) {
                        e.printStackTrace();
                    }
                    voiceTrack.add(new MidiEvent(message,0L));

                    // The loop ends once current reaches bytes.length, so empty text yields no DM
                    // events, only the name and end-of-track.
                    current += size;
                    index ++;
                }
                voiceTrack.add(new MidiEvent(JallezaMIDI.getTrackEndMessage(),0L));
            } catch (UnsupportedEncodingException e) {
                //SJISを指定してるので発生しないはず
                e.printStackTrace();
            }

        }
        // File type 1; the return value is the byte count written.
        return MidiSystem.write(seq,1,outFile);
    }

    /**
     * Left-pads with zeros to at least four digits: 7 becomes "0007", while 12345 stays five
     * digits.
     */
    public static String toId(int id){
        String v = id + "";

        while(v.length() < 4){
            v = "0" + v;
        }
        return v;
    }

}
