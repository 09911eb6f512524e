/*
 * Enum giving each of its two constants a fixed pageType string.
 */
package com.quarenia.common.network.model

enum class ToAuthorCenterPageType(val pageType: String) {

    HOME_LIST("recommend"),
    HOME_FOLLOW("Follow")

}
