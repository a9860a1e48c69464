package com.alvivel.axt.service.retrofitservice.helper;
public class HelperUtil {}
