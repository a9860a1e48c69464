package com.alvivel.axt.model.baas4tmodel;
public class KnowledgeMapUrl {}
