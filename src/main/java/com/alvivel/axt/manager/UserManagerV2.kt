/*
 * Reads and writes user rows and keeps the user held in the app's current session in step with
 * what was saved.
 */
package com.alvivel.axt.manager

import com.alvivel.axt.AxtApplication
import com.alvivel.axt.AxtSessionV2
import com.alvivel.axt.model.UserV2
import java.sql.SQLException

class UserManagerV2 @Throws(SQLException::class) constructor(dataClass : Class<UserV2>) : BaseManager<UserV2, String>(dataClass) {
    companion object {
        @JvmStatic
        val instance: UserManagerV2
            get() = BaseManager.getInstance() as UserManagerV2
    }

    /**
     * Loads the stored row by the session user's id, so it shows the database copy, not the object
     * kept in the session.
     */
    fun getCurrentUser() = queryForId(AxtApplication.getCurrentSession().user.id)

    /**
     * The row is written first, so if createOrUpdate throws, the session keeps its old user and is
     * not stored again.
     */
    fun updateUserInSession(userNew : UserV2) {
        val currentSession: AxtSessionV2 = AxtApplication.getCurrentSession()
        createOrUpdate(userNew);
        currentSession.user = userNew
        AxtApplication.setCurrentSession(currentSession)
    }

    fun createUserWithAdditionInfo(userDTO : UserV2?) {
        createOrUpdate(userDTO);
    }
}
