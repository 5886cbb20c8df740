package com.brilevel.effect.frame.photo_editor.activity;

/**
 * Holds the rating state that CalledClass resets to -1 after the rate dialog.
 */
public class SaveActivity {
    /**
     * Static and process-wide; CalledClass sets it to -1 after each dialog outcome, as RateMeTest
     * checks.
     */
    public static int rate_type;
}
