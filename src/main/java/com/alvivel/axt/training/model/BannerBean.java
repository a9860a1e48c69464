package com.alvivel.axt.training.model;
public class BannerBean {}
