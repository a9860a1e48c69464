/*
 * Spells an int digit by digit with Chinese numeral characters, and prefixes the negative marker
 * for values below zero.
 */
package com.alvivel.axt.utils;

import com.google.common.collect.Lists;

import java.util.List;

public class TextMapUtil {
	private static List<String> chineseNumber = Lists.newArrayList("零", "一", "二", "三", "四", "五", "六", "七", "八", "九");
	public static final String negative = "负";

	public static String numberToChineseNumber(int number) {
		String translateStr = "";
		if (number == 0) {
			translateStr = chineseNumber.get(number);
		}
		boolean isNegative = false;
		if (number < 0) {
			isNegative = true;
			number = -number;
		}
		// Digits are taken lowest first and prepended, so 205 yields the characters for 2, 0 and
		// 5, with no place-value words. Zero needs its own case above, because this loop would not
		// run for it.
		while (number > 0) {
			int everyBit = number % 10;
			translateStr = chineseNumber.get(everyBit) + translateStr;
			number = number / 10;
		}
		if (isNegative) {
			translateStr = negative + translateStr;
		}
		return translateStr;
	}
}
