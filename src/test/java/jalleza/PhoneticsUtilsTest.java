/*
 * Checks hiragana-to-phonetic conversion through PhoneticsUtils: small kana merging with the kana
 * before, special two-kana syllables, plain rows, っ, ん and non-kana input, plus the set of vowel
 * symbols.
 */
package jalleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneticsUtilsTest {

    private static String p(String hiragana) {
        return PhoneticsUtils.hiraganaToPhonetics(hiragana);
    }

    @Test
    public void smallKanaJoinTheKanaBefore() {
        // Each pair is one syllable string, so the small kana adds no syllable of its own.
        assertEquals("dZ o", p("じょ"));
        assertEquals("tS M", p("ちゅ"));
        assertEquals("J a", p("にゃ"));
        assertEquals("C o", p("ひょ"));
        assertEquals("4' a", p("りゃ"));
    }

    @Test
    public void ownSyllablesForSmallVowels() {
        assertEquals("t' i", p("てぃ"));
        assertEquals("d' i", p("でぃ"));
        assertEquals("p\\ a", p("ふぁ"));
        assertEquals("w i", p("うぃ"));
        assertEquals("w e", p("うぇ"));
    }

    @Test
    public void plainRowsAndEdges() {
        // Syllable strings are joined with no separator, so か and き give "k a" + "k' i".
        assertEquals("k ak' i", p("かき"));
        assertEquals("S i", p("し"));
        assertEquals("s M", p("す"));
        assertEquals("ts M", p("つ"));
        assertEquals("k' i", p("き"));
        // っ adds nothing and う after こ becomes "M" alone.
        assertEquals("g ak oM", p("がっこう"));
        assertEquals("k an\\", p("かん"));
        assertEquals("w o", p("を"));
        // Non-kana and empty input both give an empty string.
        assertEquals("", p("x"));
        assertEquals("", p(""));
    }

    @Test
    public void onlyFiveVowelSymbols() {
        // The vowel "う" is written M, so "u" is not a vowel symbol.
        assertTrue(PhoneticsUtils.isVowel("M"));
        assertTrue(PhoneticsUtils.isVowel("o"));
        assertFalse(PhoneticsUtils.isVowel("u"));
        assertFalse(PhoneticsUtils.isVowel("k"));
    }
}
