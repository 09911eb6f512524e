/*
 * Immutable value pairing an integer privilege type with an integer count.
 */
package com.quarenia.common.model

data class UpPrivilege(val privilegeType: Int, val num: Int)
