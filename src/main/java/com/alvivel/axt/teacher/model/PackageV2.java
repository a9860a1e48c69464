package com.alvivel.axt.teacher.model;
public class PackageV2 {}
