package com.alvivel.axt.service.retrofitservice.model;
public class S3Resource {}
