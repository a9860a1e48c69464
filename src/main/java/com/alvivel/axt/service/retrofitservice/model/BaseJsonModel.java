/*
 * Base class for models parsed from structured JSON; extending it gives subclasses
 * IStructuredJsonModel.
 */
package com.alvivel.axt.service.retrofitservice.model;

/**
 * 表示其子类实现了IStructuredJsonModel【即自身是从JSON格式数据进行获取】
 */
public abstract class BaseJsonModel implements IStructuredJsonModel {
  private static final long serialVersionUID = -3520386993166938943L;

}
