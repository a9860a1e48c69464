/*
 * Adds nothing to Student except the @HostRootKey keys student and students.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;

@HostRootKey(rootKey = "student", collectionRootKey = "students")
public class CommonStudent extends Student {

}
