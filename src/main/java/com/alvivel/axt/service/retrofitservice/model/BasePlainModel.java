/*
 * Serializable base that, unlike BaseJsonModel, does not implement IStructuredJsonModel;
 * subclasses reach the application Context through the static getContext().
 */
package com.alvivel.axt.service.retrofitservice.model;

import android.content.Context;

import com.alvivel.axt.AxtApplication;

import java.io.Serializable;

public abstract class BasePlainModel implements Serializable {
  private static final long serialVersionUID = -3520386993166938943L;

  protected static Context getContext() {
    return AxtApplication.getContext();
  }
}
