package com.alvivel.axt.model.dto;
public class HomeworkResultDetailVo {}
