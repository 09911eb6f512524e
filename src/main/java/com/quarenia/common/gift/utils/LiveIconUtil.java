package com.quarenia.common.gift.utils;

import com.quarenia.common.R;

/**
 * Maps gift-count digits to the icon drawn for them.
 */
public class LiveIconUtil {

    private static final int[] GIFT_COUNT_ICONS = {
            R.drawable.ic_gift_count_0, R.drawable.ic_gift_count_1, R.drawable.ic_gift_count_2,
            R.drawable.ic_gift_count_3, R.drawable.ic_gift_count_4, R.drawable.ic_gift_count_5,
            R.drawable.ic_gift_count_6, R.drawable.ic_gift_count_7, R.drawable.ic_gift_count_8,
            R.drawable.ic_gift_count_9
    };

    /**
     * Icon of one digit 0-9.
     */
    public static int getGiftCountIcon(int digit) {
        // digit must be 0-9; any other value throws ArrayIndexOutOfBoundsException. A count like
        // 12 is drawn one digit at a time.
        return GIFT_COUNT_ICONS[digit];
    }
}
