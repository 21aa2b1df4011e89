/*
 * Prints a Java char constant declaration, with its code value, for each character from あ through
 * ん inclusive.
 */
package jalleza;

public class Tmp {

    public static void main(String[] argv){
        String ch = "あん";
        int s = ch.charAt(0);
        int e = ch.charAt(1);
        for(int i = s ; i<=e;i ++){
            System.out.println("public static final char HIRAGANA_" + (char)i + "="+ i +";");
        }


    }

}
