/*
 * Stand-in for JapaneseUtils of the akjrcp commons library, which no registry here serves.
 * Only the four members that this project calls, written from their callers.
 */
package jp.sourceforge.akjrcp.commons.util;

import java.util.ArrayList;
import java.util.List;

public class JapaneseUtils {

    private static final String[] ROWS = {
        "あいうえおぁぃぅぇぉ", "かきくけこ", "がぎぐげご", "さしすせそ", "ざじずぜぞ",
        "たちつてとっ", "だぢづでど", "なにぬねの", "はひふへほ", "ばびぶべぼ",
        "ぱぴぷぺぽ", "まみむめも", "やゆよゃゅょ", "らりるれろ", "わをゎ", "ん"};
    private static final String[] VOWELS = {
        "あいうえおあいうえお", "あいうえお", "あいうえお", "あいうえお", "あいうえお",
        "あいうえおう", "あいうえお", "あいうえお", "あいうえお", "あいうえお",
        "あいうえお", "あいうえお", "あうおあうお", "あいうえお", "あおあ", "ん"};
    private static final String SMALL = "ぁぃぅぇぉゃゅょゎ";

    /**
     * The first kana of the row, e.g. か for き; other characters come back as they are.
     */
    public static char getHiraganaConsonant(char c) {
        for (int i = 0; i < ROWS.length; i++) {
            if (ROWS[i].indexOf(c) >= 0) {
                return ROWS[i].charAt(0);
            }
        }
        return c;
    }

    /**
     * The column as あ, い, う, え or お, e.g. あ for ゃ; other characters come back as they are.
     */
    public static char getHiraganaVowel(char c) {
        for (int i = 0; i < ROWS.length; i++) {
            int index = ROWS[i].indexOf(c);
            if (index >= 0) {
                return VOWELS[i].charAt(index);
            }
        }
        return c;
    }

    /**
     * True for the small kana that join the kana before them; っ is a mora of its own.
     */
    public static boolean isSmallHiragana(char c) {
        return SMALL.indexOf(c) >= 0;
    }

    /**
     * One string a character, each small kana joined to the one before it.
     */
    public static String[] splitSmallCharacter(String text) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isSmallHiragana(c) && !list.isEmpty()) {
                list.set(list.size() - 1, list.get(list.size() - 1) + c);
            } else {
                list.add(String.valueOf(c));
            }
        }
        return list.toArray(new String[list.size()]);
    }
}
