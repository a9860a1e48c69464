package com.alvivel.axt.recyclerview;
public class GridSpaceItemDecoration {}
