/*
 * Same shape as the sign-in event: one success flag, compared by value.
 */
package com.quarenia.common.model

data class SignOutEvent(val isSuccessFul: Boolean)
