/*
 * Writes a chromatic run of 32 back-to-back notes, pitch 60 up to 91, each 120 ticks long from
 * tick 7680, together with three dynamics breakpoints on the same track.
 */
package test;

import java.io.File;
import java.io.IOException;

import jalleza.ListValue;
import jalleza.JallezaMIDI;
import jalleza.JallezaNote;
import jalleza.JallezaSystem;
import jalleza.JallezaTrack;

public class WriteTest2 {

	public WriteTest2() {
	}

	public static void main(String[] args) {
		JallezaMIDI vmidi = new JallezaMIDI();
		JallezaTrack vTrack = new JallezaTrack();
		int start = 7680;
		int length = 120;
		for (int i = 0; i < 32; i++) {
			JallezaNote vnote = new JallezaNote(60+i, start+i*length, length, "a", "a");
			vTrack.addNote(vnote);
		}

		// The breakpoints sit at ticks 7700, 8500 and 9500 with values 64, 96 and 127, while the
		// last note ends at 7680 + 32*120 = 11520.
		vTrack.getDynamicsBPList().add(new ListValue(7700, 64));
		vTrack.getDynamicsBPList().add(new ListValue(8500, 96));
		vTrack.getDynamicsBPList().add(new ListValue(9500, 127));

		vmidi.addTrack(vTrack);
		try {
			JallezaSystem.write(vmidi, new File("C:\\Users\\user\\Documents\\test2.mid"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
