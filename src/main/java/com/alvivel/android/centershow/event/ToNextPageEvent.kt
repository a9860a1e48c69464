/*
 * Declares a class with no members, so its instances carry no data.
 */
package com.alvivel.android.centershow.event

class ToNextPageEvent
