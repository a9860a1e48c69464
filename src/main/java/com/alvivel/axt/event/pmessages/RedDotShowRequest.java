package com.alvivel.axt.event.pmessages;
public class RedDotShowRequest {}
