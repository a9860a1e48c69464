/*
 * Saves operation messages while keeping the popup bookkeeping that only the local database
 * tracks: the popup count and the last popup time. createOrUpdate copies those two fields from the
 * stored row before saving, so an incoming copy never resets them. processAfterPopup advances them
 * after a display. topDisplayOperationMessage picks the popupable message that ranks highest under
 * the model's own ordering.
 */
package com.alvivel.axt.manager

import com.alvivel.axt.lib.exception.NoDataFoundException
import com.alvivel.axt.teacher.model.OperationMessageV2
import com.j256.ormlite.dao.Dao
import java.sql.SQLException

class OperationMessageManagerV2 @Throws(SQLException::class) constructor(dataClass: Class<OperationMessageV2>) : BaseManager<OperationMessageV2, String>(dataClass) {
    override fun createOrUpdate(data: OperationMessageV2): Dao.CreateOrUpdateStatus {
        // The row is looked up by id before saving; for a new id the incoming values are written
        // as they are.
        val dbMessage = queryForId(data.id)//从数据库查询运营消息
        if(dbMessage != null){
            //数据库中已经存在了,保留数据库中的本地弹出记录
            data.localPopupTimes = dbMessage.localPopupTimes
            data.lastPopupTimeInMillisecond = dbMessage.lastPopupTimeInMillisecond
        }
        return super.createOrUpdate(data)
    }

    val topDisplayOperationMessage: OperationMessageV2
        @Throws(NoDataFoundException::class)
        get() {
            // sortedDescending uses OperationMessageV2's own compareTo, so index 0 is the greatest
            // popupable message.
            val operationMessages = queryForAll()
                    .filter { it.isPopupable }
                    .sortedDescending()

            if (operationMessages.isEmpty()) {
                // Callers must handle this exception when no stored message is popupable, an empty
                // table included.
                throw NoDataFoundException("no operation message for pop")
            }
            return operationMessages[0]
        }

    /**
     * 处理弹出之后的运营消息
     */
    fun processAfterPopup(operationMessage:OperationMessageV2){
        // The count comes from the stored row, not from the passed object, so a stored 2 becomes 3
        // even if the caller's copy still holds 0.
        val dbMessage = queryForId(operationMessage.id)
        if(dbMessage != null) {
            operationMessage.localPopupTimes = dbMessage.localPopupTimes + 1
            operationMessage.lastPopupTimeInMillisecond = System.currentTimeMillis()
        }

        // Saves even when no stored row exists, and in that case the passed object keeps its own
        // popup fields.
        super.createOrUpdate(operationMessage)
    }

    companion object {
        @JvmStatic
        val instance: OperationMessageManagerV2
            get() = BaseManager.getInstance()
    }

}
