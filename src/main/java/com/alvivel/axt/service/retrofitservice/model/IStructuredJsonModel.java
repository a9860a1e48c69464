/*
 * Marker for JSON-parsed models; ASJsonConverterFactory converts any response type that implements
 * it.
 */
package com.alvivel.axt.service.retrofitservice.model;

import java.io.Serializable;

public interface IStructuredJsonModel extends Serializable{}
