/*
 * Specializes the generic BaseManager for AddOnVisa records keyed by String, declaring
 * SQLException on construction.
 */
package com.alvivel.axt.ext.app.data.local

import com.alvivel.axt.model.AddOnVisa
import java.sql.SQLException

class AddOnVisaManager @Throws(SQLException::class) constructor(dataClass: Class<AddOnVisa>) : BaseManager<AddOnVisa, String>(dataClass)
