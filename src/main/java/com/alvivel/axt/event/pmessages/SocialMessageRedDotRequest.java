/*
 * Class with no fields or methods, so only its type carries meaning.
 */
package com.alvivel.axt.event.pmessages;

public class SocialMessageRedDotRequest {}
