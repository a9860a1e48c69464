/*
 * Untyped map for a JSON response. Each getter reads the nested "meta" map and returns one entry
 * cast to the expected type. A missing "meta" entry makes the call throw. Some getters cast meta
 * to Gson's LinkedTreeMap, others to Map.
 */
package com.alvivel.axt.model;

import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataMap extends HashMap<Object, Object> {
	public String getUploadAccessToken() {
		return (String) ((Map) this.get("meta")).get("access_token");
	}

	public String getQrcode() {
		return ((String) ((LinkedTreeMap) this.get("meta")).get("qrcode")).toString();
	}

	public String getEntityId() {
		return ((String) ((LinkedTreeMap) this.get("meta")).get("entity_id")).toString();
	}

	public String getEntityType() {
		return ((String) ((LinkedTreeMap) this.get("meta")).get("entity_type")).toString();
	}

	public List<String> getAddFailedStudents() {
		return (List<String>) ((Map) this.get("meta")).get("passport_ids");
	}
}
