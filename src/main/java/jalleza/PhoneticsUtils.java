/*
 * Converts hiragana text into strings of the phoneme symbols held in the constants below.
 * hiraganaToPhonetics walks the input one character at a time and asks JapaneseUtils for each
 * character's consonant row and vowel. It picks a consonant symbol for that row and passes it,
 * with the vowel, to toMix, which formats one syllable as consonant, space, vowel. A small kana
 * after some syllables is read as part of the same syllable and skipped by advancing the index.
 */
package jalleza;

import jp.sourceforge.akjrcp.commons.util.JapaneseUtils;

public class PhoneticsUtils {
	/**
	 * These are the symbol strings emitted by toMix. The five vowel constants end every syllable,
	 * and the other constants are the consonant parts placed before them, or written on their own
	 * for N_BS.
	 */
	public static final String A = "a";
	public static final String I = "i";
	public static final String U = "M";
	public static final String E = "e";
	public static final String O = "o";
	public static final String K = "k";
	public static final String K_HIFUN = "k'";
	public static final String G = "g";
	public static final String G_HIFUN = "g'";
	public static final String S = "s";
	public static final String S_LARGE = "S";
	public static final String Z = "z";
	public static final String Z_LARGE = "Z";
	public static final String DZ = "dz";
	public static final String DZ_LARGE = "dZ";
	public static final String T = "t";
	public static final String T_HIFUN = "t'";
	public static final String TS = "ts";
	public static final String TS_LARGE = "tS";
	public static final String D = "d";
	public static final String D_HIFUN = "d'";
	public static final String N = "n";
	public static final String J_LARGE = "J";
	public static final String H = "h";
	public static final String H_BS = "h\\";
	public static final String C_LARGE = "C";
	public static final String P_BS = "p\\";
	public static final String P_BS_HIFUN = "p\\'";
	public static final String B = "b";
	public static final String B_HIFUN = "b'";
	public static final String P = "p";
	public static final String P_HIFUN = "p'";
	public static final String M = "m";
	public static final String M_HIFUN = "m'";
	public static final String J = "j";
	public static final String NUMBER4 = "4";
	public static final String NUMBER4_HIFUN = "4'";
	public static final String W = "w";
	public static final String N_BS = "n\\";


	/**
	 * Returns true only when the whole argument equals one of the five vowel symbols, so a
	 * formatted syllable such as "k a" is not a vowel. A null argument throws NullPointerException
	 * from the equals call.
	 */
	public static boolean isVowel(String phonetics) {
		if (phonetics.equals(A)||phonetics.equals(I)||phonetics.equals(U)||phonetics.equals(E)||phonetics.equals(O)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Appends each syllable's symbols to ret with no separator between syllables, so "かき" joins "k
	 * a" and "k' i" as "k ak' i"; the callers shown pass one syllable at a time. A character whose
	 * row matches no branch adds nothing, and an empty string returns "". Where a branch consumes
	 * the next character it increments i, so the loop's own increment then moves past both
	 * characters.
	 */
	public static String hiraganaToPhonetics(String hiragana) {
		String ret = "";
		for (int i = 0; i < hiragana.length(); i++) {
			char vowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i));
			char consonant = JapaneseUtils.getHiraganaConsonant(hiragana.charAt(i));
			// This is checked before the row tests, so a small tsu adds nothing whatever row the
			// library reports for it.
			if (hiragana.charAt(i) == 'っ') {
				// small tsu produces no phoneme
			} else if (consonant == 'あ') {
				if (vowel == 'い') {
					if (i < hiragana.length()-1 && hiragana.charAt(i+1) == 'ぇ') {
						ret += toMix(J, 'え');
						i++;
					} else {
						ret += toMix("", vowel);
					}
				} else if (vowel == 'う') {
					if (i < hiragana.length() - 1 && hiragana.charAt(i+1) == 'ぃ') {
						ret += toMix(W, 'い');
						i++;
					} else if (i < hiragana.length() - 1 && hiragana.charAt(i+1) == 'ぇ') {
						ret += toMix(W, 'え');
						i++;
					} else {
						ret += toMix("", vowel);
					}
				} else {
					ret += toMix("", vowel);
				}
			} else if (consonant == 'か') {
				if (vowel != 'い') {
					ret += toMix(K, vowel);
				} else {
					// Any small kana after き replaces the vowel with its own, so きゃ gives "k' a"
					// instead of "k' i" followed by "a". Without the i++ the small kana would be
					// read again as a syllable of its own. The same lookahead recurs in the ぎ, じ,
					// ぢ, に, ひ, び, ぴ, み and り branches.
					if (i < hiragana.length() - 1 && JapaneseUtils.isSmallHiragana(hiragana.charAt(i+1))) {
						char smallVowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i+1));
						ret += toMix(K_HIFUN, smallVowel);
						i++;
					} else {
						ret += toMix(K_HIFUN, vowel);
					}
				}
			} else if (consonant == 'が') {
				if (vowel != 'い') {
					ret += toMix(G, vowel);
				} else {
					if (i < hiragana.length() - 1 && JapaneseUtils.isSmallHiragana(hiragana.charAt(i+1))) {
						char smallVowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i+1));
						ret += toMix(G_HIFUN, smallVowel);
						i++;
					} else {
						ret += toMix(G_HIFUN, vowel);
					}
				}
			} else if (consonant == 'さ') {
				// し takes S_LARGE, alone or with a small kana (しゃ gives "S a").
				if (vowel == 'い' && i < hiragana.length() - 1 && JapaneseUtils.isSmallHiragana(hiragana.charAt(i+1))) {
					char smallVowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i+1));
					ret += toMix(S_LARGE, smallVowel);
					i++;
				} else {
					ret += toMix(vowel == 'い' ? S_LARGE : S, vowel);
				}
			} else if (consonant == 'ざ') {
				if (vowel != 'い') {
					ret += toMix(DZ, vowel);
				} else {
					if (i < hiragana.length() - 1 && JapaneseUtils.isSmallHiragana(hiragana.charAt(i+1))) {
						char smallVowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i+1));
						ret += toMix(DZ_LARGE, smallVowel);
						i++;
					} else {
						ret += toMix(DZ_LARGE, vowel);
					}
				}
			} else if (consonant == 'た') {
				// In this row ち takes TS_LARGE, with the small-kana lookahead, and つ takes TS. A
				// following ぃ is checked only for the other vowels, so てぃ gives "t' i" while て
				// alone gives "t e".
				if (vowel == 'い') {
					if (i < hiragana.length() - 1 && JapaneseUtils.isSmallHiragana(hiragana.charAt(i+1))) {
						char smallVowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i+1));
						ret += toMix(TS_LARGE, smallVowel);
						i++;
					} else {
						ret += toMix(TS_LARGE, vowel);
					}
				} else if (vowel == 'う') {
					ret += toMix(TS, vowel);
				} else if (i < hiragana.length() - 1 && hiragana.charAt(i+1) == 'ぃ') {
					ret += toMix(T_HIFUN, 'い');
					i++;
				} else {
					ret += toMix(T, vowel);
				}
			} else if (consonant == 'だ') {
				// For vowels other than い, a following ぃ selects D_HIFUN, so でぃ gives "d' i"; ぢ
				// itself also uses D_HIFUN.
				if (vowel != 'い') {
					if (i < hiragana.length() - 1 && hiragana.charAt(i+1) == 'ぃ') {
						ret += toMix(D_HIFUN, 'い');
						i++;
					} else {
						ret += toMix(D, vowel);
					}
				} else {
					if (i < hiragana.length() - 1 && JapaneseUtils.isSmallHiragana(hiragana.charAt(i+1))) {
						char smallVowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i+1));
						ret += toMix(D_HIFUN, smallVowel);
						i++;
					} else {
						ret += toMix(D_HIFUN, vowel);
					}
				}
			} else if (consonant == 'な') {
				if (vowel != 'い') {
					ret += toMix(N, vowel);
				} else {
					if (i < hiragana.length() -1 && JapaneseUtils.isSmallHiragana(hiragana.charAt(i+1))) {
						char smallVowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i+1));
						ret += toMix(J_LARGE, smallVowel);
						i++;
					} else {
						ret += toMix(J_LARGE, vowel);
					}
				}
			} else if (consonant == 'は'){
				if (vowel == 'い') {
					if (i < hiragana.length() - 1 && JapaneseUtils.isSmallHiragana(hiragana.charAt(i+1))) {
						char smallVowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i+1));
						ret += toMix(C_LARGE,smallVowel);
						i++;
					} else {
						ret += toMix(C_LARGE, vowel);
					}
				} else if (vowel == 'う') {
					// ぃ is tested before the general small-kana test, so ふぃ takes P_BS_HIFUN even
					// if the library counts ぃ as small. Other small kana after ふ, as in ふぁ or ふゅ,
					// keep P_BS with the small kana's vowel.
					if (i < hiragana.length() -1 && hiragana.charAt(i+1) == 'ぃ') {
						ret += toMix(P_BS_HIFUN, 'い');
						i++;
					} else if (i < hiragana.length()-1 && JapaneseUtils.isSmallHiragana(hiragana.charAt(i+1))) {
						char smallVowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i+1));
						ret += toMix(P_BS, smallVowel);
						i++;
					} else {
						ret += toMix(P_BS, vowel);
					}
				} else {
					ret += toMix(H, vowel);
				}
			} else if (consonant == 'ば') {
				if (vowel != 'い') {
					ret += toMix(B, vowel);
				} else {
					if (i < hiragana.length() -1 && JapaneseUtils.isSmallHiragana(hiragana.charAt(i+1))) {
						char smallVowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i+1));
						ret += toMix(B_HIFUN, smallVowel);
						i++;
					} else {
						ret += toMix(B_HIFUN, vowel);
					}
				}
			} else if (consonant == 'ぱ') {
				if (vowel != 'い') {
					ret += toMix(P, vowel);
				} else {
					if (i < hiragana.length() -1 && JapaneseUtils.isSmallHiragana(hiragana.charAt(i+1))) {
						char smallVowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i+1));
						ret += toMix(P_HIFUN, smallVowel);
						i++;
					} else {
						ret += toMix(P_HIFUN, vowel);
					}
				}
			} else if (consonant == 'ま') {
				if (vowel != 'い') {
					ret += toMix(M, vowel);
				} else {
					if (i < hiragana.length() -1 && JapaneseUtils.isSmallHiragana(hiragana.charAt(i+1))) {
						char smallVowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i+1));
						ret += toMix(M_HIFUN, smallVowel);
						i++;
					} else {
						ret += toMix(M_HIFUN, vowel);
					}
				}
			} else if (consonant == 'や') {
				ret += toMix(J, vowel);
			} else if (consonant == 'ら') {
				if (vowel != 'い') {
					ret += toMix(NUMBER4, vowel);
				} else {
					if (i < hiragana.length() -1 && JapaneseUtils.isSmallHiragana(hiragana.charAt(i+1))) {
						char smallVowel = JapaneseUtils.getHiraganaVowel(hiragana.charAt(i+1));
						ret += toMix(NUMBER4_HIFUN, smallVowel);
						i++;
					} else {
						ret += toMix(NUMBER4_HIFUN, vowel);
					}
				}
			} else if (consonant == 'わ'){
				ret += toMix(W, vowel);
			} else if (consonant == 'ん'){
				// ん is appended bare, without toMix, so it gets no vowel and no space.
				ret += N_BS;
			}
		}
		return ret;
	}


	/**
	 * Formats one syllable as the consonant, a space, then the vowel symbol chosen from the vowel
	 * kana; with an empty consonant only the vowel is written. A vowel other than the five listed
	 * adds nothing, so a consonant with such a vowel leaves a trailing space, as in "k ".
	 */
	private static String toMix(String cStr, char vowel) {
		String ret = "";
		if (!cStr.equals("")) {
			ret += cStr+" ";
		}
		if (vowel == 'あ') {
			ret += A;
		} else if (vowel == 'い') {
			ret += I;
		} else if (vowel == 'う') {
			ret += U;
		} else if (vowel == 'え') {
			ret += E;
		} else if (vowel == 'お') {
			ret += O;
		}
		return ret;
	}

}
