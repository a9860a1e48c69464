package com.alvivel.axt.recyclerview;
public class RecyclerViewLinkageScrollHelper {}
