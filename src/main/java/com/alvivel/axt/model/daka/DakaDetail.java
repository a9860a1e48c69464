package com.alvivel.axt.model.daka;
public class DakaDetail {}
