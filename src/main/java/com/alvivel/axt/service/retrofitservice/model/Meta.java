/*
 * DataMap-backed metadata model; getValueByKey turns a missing or null entry into an empty string
 * and any other value into its toString().
 */
package com.alvivel.axt.service.retrofitservice.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.model.DataMap;

/**
 * Common model class to express meta data.
 */
@HostRootKey(collectionRootKey = "metas", rootKey = "meta")
public class Meta extends DataMap {

  public String getValueByKey(String key) {
    return get(key) == null ? "" : get(key).toString();
  }
}
