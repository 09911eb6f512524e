/*
 * Immutable event value holding a single success flag, compared by value.
 */
package com.quarenia.common.model

data class SignInEvent(val isSuccessFul: Boolean)
