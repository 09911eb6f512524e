/*
 * Shortens counts for display by dropping trailing digits and keeping at most one truncated
 * decimal digit. One function uses K/M/B suffixes and the other uses "w" and " Billion" units.
 * Both write into the companion's shared scratch strings on every call.
 */
package com.branotia.shots.video.util

class NumberFormatUtil {

    companion object {

        private var numberString = ""
        private var tempNumber = ""

        fun convertNumberWithThousand(number: Int): String {
            // Below 1000, including any negative number, the value is returned unchanged.
            if (number < 1000) return number.toString()
            numberString = number.toString()
            when (numberString.length) {
                // Example: 1234 has length 4, so the digit at index 1 is '2' and the result is
                // "1.2K". 1034 gives "1K" because a zero decimal is dropped, and 1999 gives "1.9K"
                // because digits are cut, not rounded.
                4, 5, 6 -> {
                    tempNumber =
                        if (numberString[numberString.length - 3].toString()
                                .toInt() > 0
                        ) "." + numberString[numberString.length - 3] else ""
                    return numberString.subSequence(
                        0,
                        numberString.length - 3
                    ).toString() + tempNumber + "K"
                }
                // Example: 1234567 gives "1.2M", and 12034567 gives "12M".
                7, 8 -> {
                    tempNumber =
                        if (numberString[numberString.length - 6].toString()
                                .toInt() > 0
                        ) "." + numberString[numberString.length - 6] else ""
                    return numberString.subSequence(
                        0,
                        numberString.length - 6
                    ).toString() + tempNumber + "M"
                }
                else -> {
                    // Ten-digit values keep only their leading digit, so Int.MAX_VALUE 2147483647
                    // becomes "2B" with no decimal.
                    return numberString.subSequence(
                        0,
                        numberString.length - 9
                    ).toString() + "B"
                }
            }
        }

        // Formats with Chinese units: "w" for ten thousands, " Billion" for hundred millions
        fun convertNumberWithW(number: Int): String {
            // 9999 also passes through both branches below unchanged, so every value up to 9999
            // prints as a plain number.
            if (number < 9999) return number.toString()
            numberString = number.toString()
            // Example: 123456789 has nine digits, so the leading "1" plus the decimal '2' gives
            // "1.2 Billion".
            if (number > 99999999 && numberString.length > 8) {
                tempNumber =
                    if (numberString[numberString.length - 8].toString()
                            .toInt() > 0
                    ) "." + numberString[numberString.length - 8] else ""
                numberString = numberString.subSequence(
                    0,
                    numberString.length - 8
                ).toString() + tempNumber + " Billion"
            } else if (number > 9999 && numberString.length > 4) {
                // Example: 12345 gives "1.2w", and 99999999 gives "9999.9w".
                tempNumber =
                    if (numberString[numberString.length - 4].toString()
                            .toInt() > 0
                    ) "." + numberString[numberString.length - 4] else ""
                numberString = numberString.subSequence(
                    0,
                    numberString.length - 4
                ).toString() + tempNumber + "w"
            }

            return numberString
        }
    }
}
