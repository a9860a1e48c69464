package com.alvivel.axt.model.dto;
public class UserDTO {}
