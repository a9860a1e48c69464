package com.alvivel.axt.teacher.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

/**
 * An exercise package of a course unit.
 */
public class PackageV2 extends BaseJsonModel {
}
