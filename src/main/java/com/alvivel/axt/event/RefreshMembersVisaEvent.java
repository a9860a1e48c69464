package com.alvivel.axt.event;
public class RefreshMembersVisaEvent {}
