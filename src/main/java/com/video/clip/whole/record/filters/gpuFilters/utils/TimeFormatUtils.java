/*
 * Turns a millisecond count into clock-style text, either HH:MM:SS or MM:SS. Both static methods
 * cut the input to whole seconds by integer division, so any leftover milliseconds are dropped.
 * Each field below 10 gets a leading zero to make two digits. The methods share no state and can
 * be called in any order.
 */
package com.video.clip.whole.record.filters.gpuFilters.utils;

public class TimeFormatUtils {
    public TimeFormatUtils() {
    }

    /**
     * Hours never wrap, so hours above 99 print more than two digits. Example: 3,725,000 ms gives
     * 3725 s, 62 min and 1 h, then 2 min and 5 s remain, giving "01:02:05".
     */
    public static String formatMillisec(int millisec) {
        int seconds = millisec / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        // The remainders are taken only after hours and minutes were worked out from the full
        // totals; taking them earlier would lose the carried amounts.
        minutes %= 60;
        seconds %= 60;
        String hourPart;
        if (hours >= 10) {
            StringBuilder hourBuilder = new StringBuilder();
            hourBuilder.append("");
            hourBuilder.append(hours);
            hourBuilder.append(":");
            hourPart = hourBuilder.toString();
        } else {
            StringBuilder paddedHourBuilder = new StringBuilder();
            paddedHourBuilder.append("");
            paddedHourBuilder.append("0");
            paddedHourBuilder.append(hours);
            paddedHourBuilder.append(":");
            hourPart = paddedHourBuilder.toString();
        }

        String minutePart;
        if (minutes >= 10) {
            minutePart = hourPart + minutes + ":";
        } else {
            minutePart = hourPart + "0" + minutes + ":";
        }

        if (seconds >= 10) {
            StringBuilder secondBuilder = new StringBuilder();
            secondBuilder.append(minutePart);
            secondBuilder.append(seconds);
            return secondBuilder.toString();
        } else {
            StringBuilder paddedSecondBuilder = new StringBuilder();
            paddedSecondBuilder.append(minutePart);
            paddedSecondBuilder.append("0");
            paddedSecondBuilder.append(seconds);
            return paddedSecondBuilder.toString();
        }
    }

    /**
     * Minutes are never folded into hours, so 3,725,000 ms gives "62:05", while 90,500 ms gives 90
     * s, which is 1 min and 30 s, giving "01:30".
     */
    public static String formatMillisecWithoutHours(int millisec) {
        int seconds = millisec / 1000;
        int minutes = seconds / 60;
        seconds %= 60;
        String minutePart;
        if (minutes >= 10) {
            StringBuilder minuteBuilder = new StringBuilder();
            minuteBuilder.append("");
            minuteBuilder.append(minutes);
            minuteBuilder.append(":");
            minutePart = minuteBuilder.toString();
        } else {
            StringBuilder paddedMinuteBuilder = new StringBuilder();
            paddedMinuteBuilder.append("");
            paddedMinuteBuilder.append("0");
            paddedMinuteBuilder.append(minutes);
            paddedMinuteBuilder.append(":");
            minutePart = paddedMinuteBuilder.toString();
        }

        if (seconds >= 10) {
            StringBuilder secondBuilder = new StringBuilder();
            secondBuilder.append(minutePart);
            secondBuilder.append(seconds);
            return secondBuilder.toString();
        } else {
            StringBuilder paddedSecondBuilder = new StringBuilder();
            paddedSecondBuilder.append(minutePart);
            paddedSecondBuilder.append("0");
            paddedSecondBuilder.append(seconds);
            return paddedSecondBuilder.toString();
        }
    }
}
