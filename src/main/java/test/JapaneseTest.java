/*
 * Builds one MIDI track that lays out the basic hiragana syllables, then groups of combined
 * syllables, as consecutive notes on pitch 60. Each note carries the kana as its lyric and the
 * hiraganaToPhonetics output as its phonetics. index counts note slots of 120 ticks from tick
 * 7680, and gaps are made by skipping slots. The track is added to the MIDI object and written
 * with JallezaSystem.write.
 */
package test;

import java.io.File;
import java.io.IOException;

import jp.sourceforge.akjrcp.commons.util.JapaneseUtils;

import jalleza.PhoneticsUtils;
import jalleza.JallezaMIDI;
import jalleza.JallezaNote;
import jalleza.JallezaSystem;
import jalleza.JallezaTrack;

public class JapaneseTest {

	public static void main(String[] args) {
		JallezaMIDI midi = new JallezaMIDI();
		JallezaTrack track = new JallezaTrack();
		int start = 7680;
		int length = 120;

		String keys1 = "あいうえお" +
				"かきくけこ" +
				"さしすせそ" +
				"たちつてと" +
				"なにぬねの" +
				"はひふへほ" +
				"まみむめも" +
				"や ゆ よ" +
				"らりるれろ" +
				"わ を  " +
				"ん    " +
				"がぎぐげご" +
				"ざじずぜぞ" +
				"だぢづでど" +
				"ばびぶべぼ" +
				"ぱぴぷぺぽ";


		String[] keys = JapaneseUtils.splitSmallCharacter(keys1);
		int index = 0;
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(" ")) {
				continue;
			} else if (i%5==0) {
				index = index + 4;
			}
			track.addNote(new JallezaNote(60, start + index * length, length, keys[i], PhoneticsUtils.hiraganaToPhonetics(keys[i])));
			index++;
		}

		String[] key2 = {
				"きゃきゅきょ",
				"ぎゃぎゅぎょ",
				"しゃしゅしぇしょ",
				"じゃじゅじぇじょ",
				"ちゃちゅちぇちょ",
				"てぃでぃ",
				"にゃにゅにぇにょ",
				"ひゃひゅひぇひょ",
				"びゃびゅびぇびょ",
				"ぴゃぴゅぴぇぴょ",
				"ふぁふぃふぇふぉふゅ",
				"みゃみゅみぇみょ",
				"りゃりゅりょ",
				"いぇうぃうぇ"};
		for (int j = 0; j < key2.length; j++) {
			// Four empty slots precede each group of combined syllables.
			index = index + 4;
			for (int i = 0; i < keys.length; i++) {
				keys = JapaneseUtils.splitSmallCharacter(key2[j]);
				if (keys[i].equals(" ")) {
					continue;
				}
				track.addNote(new JallezaNote(60, start + index * length, length, keys[i], PhoneticsUtils.hiraganaToPhonetics(keys[i])));
				index++;
			}
		}

		midi.addTrack(track);
		try {
			JallezaSystem.write(midi, new File("C:\\Users\\user\\Documents\\test3.mid"));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
