/*
 * Room entity for the NotDisturbGroup table, keyed by a unique group id.
 */
package com.quarenia.common.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "NotDisturbGroup")
data class NotDisturbGroupInfo(@PrimaryKey val groupId: String)
