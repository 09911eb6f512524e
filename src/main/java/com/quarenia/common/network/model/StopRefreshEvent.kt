/*
 * Event with an Int refreshType that defaults to 0 when omitted.
 */
package com.quarenia.common.network.model

data class StopRefreshEvent(val refreshType: Int = 0)
