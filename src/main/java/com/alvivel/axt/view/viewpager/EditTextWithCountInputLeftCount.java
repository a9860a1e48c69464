/*
 * Callback interface that passes one int: the number of characters still left to type.
 */
package com.alvivel.axt.view.viewpager;

public interface EditTextWithCountInputLeftCount {
    /**
     * 剩余可输入字符数目
     */
    void leftCount(int leftCount);
}
