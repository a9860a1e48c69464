package com.alvivel.axt.ext.app.model;

/**
 * Models that build their own JSON request body.
 */
public interface JsonBodyCustomizable {
  String toJsonBodyString();
}
