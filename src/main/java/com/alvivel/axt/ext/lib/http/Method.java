/*
 * Names four HTTP request methods; PATCH, HEAD and others are not defined.
 */
package com.alvivel.axt.ext.lib.http;

public enum Method {
    GET,
    POST,
    PUT,
    DELETE
}
