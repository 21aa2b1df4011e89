/*
 * Writes a MIDI file holding one track with a single note: pitch 60 at tick 7680, 480 ticks long,
 * with lyric and phonetics both "a".
 */
package test;

import java.io.File;
import java.io.IOException;

import jalleza.JallezaMIDI;
import jalleza.JallezaNote;
import jalleza.JallezaSystem;
import jalleza.JallezaTrack;

public class WriteTest {

	public WriteTest() {
	}

	public static void main(String[] args) {
		JallezaMIDI vmidi = new JallezaMIDI();
		JallezaTrack vTrack = new JallezaTrack();
		JallezaNote vnote = new JallezaNote(60, 7680, 480, "a", "a");
		vTrack.addNote(vnote);
		vmidi.addTrack(vTrack);

		try {
			JallezaSystem.write(vmidi, new File("C:\\Users\\user\\Documents\\test.mid"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
