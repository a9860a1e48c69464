/*
 * Trims each incoming edit so the text stays within maxByteLength bytes in the chosen encoding.
 * Both constructors install the filter, and setMaxByteLength and setEncoding change the limits
 * that later edits see.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.io.UnsupportedEncodingException;

/**
 * EditText that caps input by encoded byte length, not by character count. The screens of
 * BaseEditTextActivity share its layout and use it as an EditTextWithCountInput.
 */
public class ByteLengthEditText extends EditTextWithCountInput {
	private int maxByteLength = 20;
	private String encoding = "GBK";

	public ByteLengthEditText(Context context) {
		super(context);
		init();
	}

	public ByteLengthEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setFilters(new InputFilter[] { inputFilter });
	}

	/**
	 * Builds the text as it would be after the edit. While its byte length exceeds the limit, the
	 * filter drops one character from the end of the inserted text and tries again. Example with
	 * GBK and the default of 20: 18 bytes already present plus two two-byte characters gives 22,
	 * so one character goes, 20 fits, and one is kept. When nothing of the insert is left, or the
	 * encoding is unknown, the edit is rejected by returning an empty string.
	 */
	private final InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {

        try {
            do {
                String destSting = dest.toString();
                String sourceString = source.toString();
                CharSequence destPart1 = destSting.substring(0, dstart);
                CharSequence destPart2 = destSting.substring(dend,
                                                             destSting
                                                                     .length());
                CharSequence totalToBeReplaced = destPart1
                        + sourceString.substring(start, end) + destPart2;

                boolean allow = totalToBeReplaced.toString()
                                       .getBytes(encoding).length > maxByteLength;
                if (allow) {
                    if (end <= start) {
                        return "";
                    }
                    end = end - 1;
                    source = source.subSequence(start, end);
                }

                if (!allow) {
                    return source;
                }
            } while (true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
	};

	public void setMaxByteLength(int maxByteLength) {
		this.maxByteLength = maxByteLength;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
}
