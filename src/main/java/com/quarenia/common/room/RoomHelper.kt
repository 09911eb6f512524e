/*
 * Exposes the shared database's search-history DAO, and deleteTable removes every row of a named
 * table.
 */
package com.quarenia.common.room

import com.quarenia.common.room.dao.SearchHistoryDao

object RoomHelper {

    val searchHistoryDao: SearchHistoryDao = RoomManager.instance.searchHistoryDao

    fun deleteTable(table: String){
        RoomManager.instance.openHelper.readableDatabase.delete(table,null, null)
    }

}
