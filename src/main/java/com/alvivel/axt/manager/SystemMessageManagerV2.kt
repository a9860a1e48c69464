/*
 * Lists system messages newest first by createdAt, reports whether any is unread, and marks all of
 * them read at once. The update override keeps the stored read flag, so refreshing a message does
 * not mark it unread again.
 */
package com.alvivel.axt.manager

import com.alvivel.axt.teacher.model.SystemMessageV2
import java.sql.SQLException

class SystemMessageManagerV2 @Throws(SQLException::class) constructor(dataClass: Class<SystemMessageV2>) : BaseManager<SystemMessageV2,String>(dataClass) {
    fun getAllMessagesSortedByCreatedTime(): List<SystemMessageV2> = queryForAll().sortedByDescending { it.createdAt }

    fun hasUnreadMessage(): Boolean{
        // Loads every row into memory to check the flags.
        return queryForAll().any { !it.isRead }
    }

    fun updateAllToRead(){
        try {
            // There is no where clause, so every row's isRead is set to true; any failure is
            // printed and not rethrown.
            updateBuilder().updateColumnValue("isRead",true).update()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun update(data: SystemMessageV2?): Int {
        var result = 0
        data?.let {
            // A message without an id is skipped, and 0 is returned.
            it.id ?: return@let
            val dbMessage = queryForId(it.id)
            // When a stored copy exists, its isRead value overrides the incoming one before
            // saving.
            dbMessage?.let { dbMessageV2 ->
                it.isRead = dbMessageV2.isRead
            }
            result = super.update(it)
        }

        return result
    }

    companion object {
        @JvmStatic
        val instance: SystemMessageManagerV2
            get() = BaseManager.getInstance()
    }
}
