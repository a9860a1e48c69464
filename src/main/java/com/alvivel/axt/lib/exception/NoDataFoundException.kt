/*
 * Exception that carries only a message.
 */
package com.alvivel.axt.lib.exception

class NoDataFoundException(message: String) : Exception(message)
