/*
 * Request code SafeCenterActivity uses to start and match the phone change.
 */
@file:JvmName("SafeCenterActivityKt")

package com.alvivel.axt.activity

const val MODIFY_PHONE = 100
