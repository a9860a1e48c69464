package com.alvivel.axt.utils;

/**
 * An insertion-ordered map whose entries are also read by position (getEntry), for lists built
 * from grouped rows.
 */
public class PositionHashMap<K, V> extends AxtLinkedHashMap<K, V> {
}
