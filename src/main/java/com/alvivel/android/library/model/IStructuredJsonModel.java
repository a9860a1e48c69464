package com.alvivel.android.library.model;

import java.io.Serializable;

/**
 * 有结构的json数据
 */
public interface IStructuredJsonModel extends Serializable {
}
