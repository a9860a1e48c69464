/*
 * Carries an entity's type and id as strings plus its JSON. entity_type is a plain String, so
 * nothing forces it to match the name of an EntityType constant.
 */
package com.alvivel.axt.event;

import com.alvivel.axt.event.common.AbstractEvent;

import org.json.JSONObject;

public class EntityNotFoundEvent extends AbstractEvent<Object> {

  public static enum EntityType {
    ischool_comments, clazzs, clazz_works,
    clazz_work_scores, students, children, clazz_records,
    clazz_attendences,homeworks
  }

  public String entity_type;
  public String entity_id;
  public JSONObject originalJson;
}
