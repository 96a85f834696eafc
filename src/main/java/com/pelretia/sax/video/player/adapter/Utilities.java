/*
 * Formats a millisecond count as a clock string, with an hours field only when the hours are
 * non-zero.
 */
package com.pelretia.sax.video.player.adapter;

public class Utilities {

    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";

        // Worked example: 3725000 ms gives 1 hour, 2 minutes and 5 seconds, printed as "1:02:05",
        // while 65000 ms prints "1:05".
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60))
                % (1000 * 60) / 1000);

        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        String minutesString = "" + minutes;
        // Minutes are zero-padded only when an hours field comes before them; seconds are always
        // padded to two digits.
        finalTimerString = finalTimerString + "" + (finalTimerString.length() > 0 && minutes < 10 ? "0" + minutes : minutesString) + ":" + secondsString;

        return finalTimerString;
    }
}
