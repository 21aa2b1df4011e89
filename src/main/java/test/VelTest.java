/*
 * Writes five notes of the syllable し on pitch 60 to one track, each with a different dynamics
 * value.
 */
package test;

import java.io.File;
import java.io.IOException;

import jalleza.PhoneticsUtils;
import jalleza.JallezaMIDI;
import jalleza.JallezaNote;
import jalleza.JallezaSystem;
import jalleza.JallezaTrack;

public class VelTest {
	public static void main(String[] args) {
		JallezaMIDI midi = new JallezaMIDI();
		JallezaTrack track = new JallezaTrack();
		int start = 8160;
		int length = 240;
		int index = 0;
		// values[0] keeps Java's default 0, so the dynamics run 0, 32, 64, 96, 127. Stepping index
		// by 2 puts the notes 480 ticks apart, at 8160, 8640, 9120 and on, each 240 ticks long
		// with an equal gap after it.
		int[] values = new int[5];
		values[1] = 32;
		values[2] = 64;
		values[3] = 96;
		values[4] = 127;
		for (int i = 0; i < values.length; i++) {
			JallezaNote vnote = new JallezaNote(60, start + index * length, length, "し", PhoneticsUtils.hiraganaToPhonetics("し"));
			vnote.setDynamics(values[i]);
			track.addNote(vnote);
			index = index + 2;
		}
		midi.addTrack(track);
		try {
			JallezaSystem.write(midi, new File("C:\\Users\\user\\Documents\\velTest.mid"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
