package com.quarenia.common.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quarenia.common.room.entity.SearchHistoryInfo

@Dao
interface SearchHistoryDao : BaseDao<SearchHistoryInfo> {
    /**
     * The keyword is the key: searching a word again replaces its row with the new time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(bean: SearchHistoryInfo)

    /**
     * Returns at most 20 entries, newest time first; older rows stay in the table.
     */
    @Query("SELECT * FROM SearchHistory ORDER BY time DESC LIMIT 20")
    fun getAll(): List<SearchHistoryInfo>
}
