/*
 * Lists do-not-disturb rows and their group ids in descending rowid order, and looks rows up by
 * groupId; with groupId as the primary key, a lookup matches at most one row.
 */
package com.quarenia.common.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.quarenia.common.room.entity.NotDisturbGroupInfo

@Dao
interface NotDisturbDao : BaseDao<NotDisturbGroupInfo> {
    @Query("SELECT * FROM NotDisturbGroup ORDER BY rowid DESC")
    fun getAll(): List<NotDisturbGroupInfo>

    @Query("SELECT groupId FROM NotDisturbGroup ORDER BY rowid DESC")
    fun getAllGroupId(): List<String>

    /**
     * Returns a list of zero or one element, while get returns that row or null.
     */
    @Query("SELECT * FROM NotDisturbGroup WHERE groupId = :groupId ORDER BY rowid DESC LIMIT 1")
    fun getAllByGroupId(groupId: String?): List<NotDisturbGroupInfo>

    @Query("SELECT * FROM NotDisturbGroup WHERE groupId = :groupId LIMIT 1")
    fun get(groupId: String?): NotDisturbGroupInfo?
}
