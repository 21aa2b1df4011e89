/*
 * Writes 36 rising "a" notes from pitch 60 to 95, then 72 falling notes sung as れ from pitch 95
 * down to 24, all 120 ticks long from tick 7680 on one track.
 */
package test;

import java.io.File;
import java.io.IOException;

import jalleza.PhoneticsUtils;
import jalleza.JallezaMIDI;
import jalleza.JallezaNote;
import jalleza.JallezaSystem;
import jalleza.JallezaTrack;

public class fWriteTest3 {

	public fWriteTest3() {
	}

	public static void main(String[] args) {
		JallezaMIDI vmidi = new JallezaMIDI();
		JallezaTrack vTrack = new JallezaTrack();
		int start = 7680;
		int length = 120;
		for (int i = 0; i < 36; i++) {
			vTrack.addNote(new JallezaNote(60+i, start+i*length, length, "a", "a"));
		}
		for (int i = 0; i < 72; i++) {
			// The falling run begins at start + 35*length, the same tick as the 36th rising note,
			// so its first note coincides with that note at pitch 95. Its last note ends at 7680 +
			// 107*120 = 20520.
			vTrack.addNote(new JallezaNote(95-i, start+35*length+i*length, length, "れ", PhoneticsUtils.hiraganaToPhonetics("れ")));
		}

		vmidi.addTrack(vTrack);
		try {
			JallezaSystem.write(vmidi, new File("C:\\Users\\user\\Documents\\test2.mid"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
