/*
 * Writes eight rising 480-tick notes, pitch 60 to 67, and adds a pitch-bend breakpoint every 10
 * ticks inside each note, so each note gets its own bend ramp.
 */
package test;

import java.io.File;
import java.io.IOException;

import jalleza.ListValue;
import jalleza.JallezaMIDI;
import jalleza.JallezaNote;
import jalleza.JallezaSystem;
import jalleza.JallezaTrack;

public class WriteTest3 {

	public WriteTest3() {
	}

	public static void main(String[] args) {
		JallezaMIDI vmidi = new JallezaMIDI();
		JallezaTrack vTrack = new JallezaTrack();
		int start = 7680;
		int length = 480;
		for (int i = 0; i < 8; i++) {
			vTrack.addNote(new JallezaNote(60+i, start+i*length, length, "a", "a"));
			int s = start+i*length;
			// pitch bend sweeps from -8192 to 8191 across each note
			for (int j = s; j < s + length; j = j + 10) {
				int v = 0;
				// length/2 is integer division, giving 240. ratio = (offset - 240)/240 is scaled
				// by 8192 below the midpoint and by 8191 above it. Offset 0 gives -8192, offset
				// 240 gives 0, and the last sample at offset 470 gives (int)(230/240*8191) = 7849,
				// for 48 samples per note.
				double one = length/2;
				double ratio = 0;
				if  (!(j-s==one)) {
					ratio = (j-s-one)/one;
					if (ratio > 0) {
						v = (int)(ratio * 8191);
					} else {
						v = (int)(ratio*Math.abs(-8192));
					}
				}
				vTrack.getPitchBendBPList().add(new ListValue(j, v));
			}

		}

		vmidi.addTrack(vTrack);
		try {
			JallezaSystem.write(vmidi, new File("C:\\Users\\user\\Documents\\test3.mid"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
