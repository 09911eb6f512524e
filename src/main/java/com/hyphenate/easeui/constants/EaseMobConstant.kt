/*
 * Holds compile-time string constants for account-status messages.
 */
package com.hyphenate.easeui.constants

object EaseMobConstant {
    /**
     * This value is shared with both kick constants below, so an equality check on the text cannot
     * tell these three apart.
     */
    const val ACCOUNT_FORBIDDEN = "unknown";

    const val ACCOUNT_CONFLICT = "Your account is already logged in on another device!"

    const val ACCOUNT_REMOVED = "Your account no longer exists!"

    const val ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "unknown";

    const val ACCOUNT_KICKED_BY_OTHER_DEVICE = "unknown";
}
