package com.alvivel.axt.activity.teacher.visa;
public class VisaInfo {}
