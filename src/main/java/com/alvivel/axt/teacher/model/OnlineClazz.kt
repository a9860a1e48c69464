package com.alvivel.axt.teacher.model

/**
 * 在线班
 */
class OnlineClazz : ClazzV2()
