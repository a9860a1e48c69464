/*
 * Extends MediaRes with a duration, which the two-argument constructor sets together with the url.
 */
package com.alvivel.axt.teacher.model

class VoiceRes : MediaRes {
    var duration = 0

    constructor() {}
    constructor(url: String?, duration: Int) : super(url) {
        this.duration = duration
    }

}
