/*
 * Plain event pairing an action string with optional untyped data and args.
 */
package com.quarenia.common.network.model

class BaseActionEvent(
    val action: String,
    val data: Any? = null,
    val args: Any? = null
)
