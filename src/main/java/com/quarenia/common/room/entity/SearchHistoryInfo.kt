/*
 * Room entity for SearchHistory rows keyed by keyword, with time used for ordering; tableName
 * repeats the entity's table name.
 */
package com.quarenia.common.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SearchHistory")
data class SearchHistoryInfo(val time: Long, @PrimaryKey val keyword: String) {
    fun sortBy() {
        //空方法
    }

    companion object {
        val tableName: String
            get() = "SearchHistory"
    }
}
