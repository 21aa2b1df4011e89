/*
 * Sets the tempo to 240 and the master's pre-measure to 1, then writes two pitch-60 notes placed
 * relative to getOffsetTick instead of a fixed tick.
 */
package test;

import java.io.File;
import java.io.IOException;

import jalleza.JallezaMIDI;
import jalleza.JallezaNote;
import jalleza.JallezaSystem;
import jalleza.JallezaTrack;

public class WriteTempo {

	public WriteTempo() {
	}

	public static void main(String[] args) {
		JallezaMIDI vmidi = new JallezaMIDI();
		vmidi.setTempo(240);
		vmidi.getMaster().setPreMeasure(1);
		JallezaTrack vTrack = new JallezaTrack();
		JallezaNote vnote = new JallezaNote(60, vmidi.getOffsetTick(), 480, "a", "a");
		vTrack.addNote(vnote);
		// Starts 960 ticks after the first note, which lasts 480, leaving a 480-tick gap; its
		// lyric is "b" but its phonetics are "a".
		vTrack.addNote(new JallezaNote(60, vmidi.getOffsetTick()+960, 480, "b", "a"));
		vmidi.addTrack(vTrack);

		try {
			JallezaSystem.write(vmidi, new File("C:\\Users\\user\\Documents\\test.mid"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
