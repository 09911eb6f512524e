/*
 * Defines the app's Room database file, at schema version 1, holding search history and
 * do-not-disturb groups, and exposes one DAO for each. The companion's instance reads a nested
 * holder whose lazy block builds the database the first time it is read.
 */
package com.quarenia.common.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.quarenia.common.base.BaseApplication
import com.quarenia.common.room.dao.NotDisturbDao
import com.quarenia.common.room.dao.SearchHistoryDao
import com.quarenia.common.room.entity.NotDisturbGroupInfo
import com.quarenia.common.room.entity.SearchHistoryInfo

@Database(
    entities = [SearchHistoryInfo::class, NotDisturbGroupInfo::class],
    version = 1,
    exportSchema = false
)
abstract class RoomManager : RoomDatabase() {

    companion object {
        val instance: RoomManager = Single.instance
    }

    private object Single {
        val instance: RoomManager by lazy {
            // Main-thread queries are allowed, so DAO calls may run on the UI thread.
            Room.databaseBuilder(BaseApplication.instance(), RoomManager::class.java, "quarenia.db")
                .allowMainThreadQueries().build()
        }
    }

    abstract val searchHistoryDao: SearchHistoryDao
    abstract val notDisturbGroupDao: NotDisturbDao
}
