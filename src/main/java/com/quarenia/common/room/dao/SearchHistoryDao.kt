package com.quarenia.common.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.quarenia.common.room.entity.SearchHistoryInfo

@Dao
interface SearchHistoryDao : BaseDao<SearchHistoryInfo> {
    /**
     * Returns at most 20 entries, newest time first; older rows stay in the table.
     */
    @Query("SELECT * FROM SearchHistory ORDER BY time DESC LIMIT 20")
    fun getAll(): List<SearchHistoryInfo>
}
