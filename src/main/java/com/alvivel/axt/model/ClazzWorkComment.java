/*
 * Maps the AXTComment table to a Comment subtype that adds no members.
 */
package com.alvivel.axt.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "AXTComment")
public class ClazzWorkComment extends Comment {}
