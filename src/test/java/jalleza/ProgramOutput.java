/*
 * Captures what a Runnable prints by swapping System.out for an in-memory stream while it runs.
 */
package jalleza;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs a program's main and returns what it printed.
 */
public class ProgramOutput {

    public static String of(Runnable main) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes));
        try {
            main.run();
        } finally {
            // Restored in finally so a main that throws still leaves System.out as before.
            System.setOut(out);
        }
        // Decoded with the platform default charset.
        return bytes.toString();
    }
}
