package com.alvivel.axt.mediacontent.audio.model;
public class RecorderBean {}
