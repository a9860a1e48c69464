package com.alvivel.axt.service.retrofitservice.interceptors;
public class Base4t2Teacher {}
