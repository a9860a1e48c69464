package com.alvivel.axt.model;
public class BindedParent {}
