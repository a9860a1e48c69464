package com.alvivel.axt.update;
public class UpdateDialogModel {}
