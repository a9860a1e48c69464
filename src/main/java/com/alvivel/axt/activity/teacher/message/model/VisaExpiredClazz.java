package com.alvivel.axt.activity.teacher.message.model;
public class VisaExpiredClazz {}
