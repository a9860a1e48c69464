package com.alvivel.android.library.model;

import java.io.Serializable;

/**
 * 没有结构的json数据
 */
public interface IPlainJsonModel extends Serializable {
}
