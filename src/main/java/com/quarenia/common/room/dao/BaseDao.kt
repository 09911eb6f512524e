/*
 * Declares the insert, update and delete operations shared by the DAOs, each in single, list and
 * vararg form; Room generates their bodies for each entity type.
 */
package com.quarenia.common.room.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

interface BaseDao<T> {
    @Insert
    fun insert(bean: T)

    @Insert
    fun insertList(list: List<T>)

    @Insert
    fun inserts(vararg bean: T)

    @Update
    fun update(bean: T)

    @Update
    fun updateList(list: List<T>)

    @Update
    fun updates(vararg beans: T)

    @Delete
    fun delete(bean: T)

    @Delete
    fun deleteList(list: List<T>)

    @Delete
    fun deletes(vararg bean: T)
}
