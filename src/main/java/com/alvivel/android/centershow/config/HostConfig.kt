/*
 * Declares an empty singleton object that has no members.
 */
package com.alvivel.android.centershow.config

object HostConfig
