/*
 * Immutable event value holding an optional local image path, compared by value.
 */
package com.quarenia.common.model

data class SendImageEvent(val localPath: String?)
