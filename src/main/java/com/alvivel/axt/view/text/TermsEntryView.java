/*
 * Builds a terms-consent row: an optional checkbox beside one text line that joins an info
 * sentence, a user-agreement label, a string placed between the labels, and a privacy label into
 * one spannable. The constructor reads XML attributes, inflates the layout and sets up the
 * checkbox. It then hands the values to setTermsEntryView, which can also be called later to
 * rebuild the text. Tapping either label opens ServiceTermsActivity with a key naming that
 * agreement, and isChecked reports the checkbox state to the host screen.
 */
package com.alvivel.axt.view.text;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.about.ServiceTermsActivity;
import com.alvivel.axt.utils.AxtViewUtil;

import org.apache.commons.lang3.StringUtils;

public class TermsEntryView extends LinearLayout {

    private TextView mTextView;
    private CheckBox mCheckBox;

    public TermsEntryView(Context context) {
        this(context, null);
    }

    public TermsEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TermsEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their position in the TermsEntryView styleable array, so each
        // index here must match that array's order. Absent attributes fall back to the defaults
        // given here, and absent strings come back null.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TermsEntryView);
        String infoText = ta.getString(3);
        String eulaLabel = ta.getString(10);
        String privacyLabel = ta.getString(7);
        String privacyLink = ta.getString(4);
        int eulaLabelTextColor = ta.getColor(9, getContext().getResources().getColor(R.color.alo7_blue));
        int privacyLabelTextColor = ta.getColor(6, getContext().getResources().getColor(R.color.alo7_blue));
        int infoTextColor = ta.getColor(5, getContext().getResources().getColor(R.color.light_gray_text));
        float infoTextSize = ta.getDimension(0, getContext().getResources().getDimension(R.dimen.text_small));
        int checkboxBg = ta.getResourceId(2, R.drawable.bg_items_checkbox_white);
        boolean checkboxIsChecked = ta.getBoolean(1, false);
        boolean checkboxVisibility = ta.getBoolean(8, true);
        // Every value is copied out before recycle, because the TypedArray can't be read
        // afterwards. The layout is inflated after that, so the views exist for the lookups below.
        ta.recycle();
        inflate(context, R.layout.layout_terms_entry, this);

        mTextView = (TextView) findViewById(R.id.tv_terms);
        mCheckBox = (CheckBox) findViewById(R.id.cb_terms);
        mCheckBox.setBackgroundResource(checkboxBg);
        mCheckBox.setChecked(checkboxIsChecked);
        // GONE rather than INVISIBLE, so a hidden checkbox takes no space; its checked state is
        // still kept and reported by isChecked.
        mCheckBox.setVisibility(checkboxVisibility ? VISIBLE : GONE);

        setTermsEntryView(eulaLabelTextColor, eulaLabel, privacyLabelTextColor, privacyLabel, infoTextColor, infoText, privacyLink, infoTextSize);
    }

    public void setTermsEntryView(int eulaLabelTextColor, String eulaLabel, int privacyLabelTextColor, String privacyLabel, int infoTextColor, String infoText, String privacyLink, float infoTextSize) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        // Empty or null labels fall back to string resources and an empty middle part becomes "",
        // so both label searches below have non-empty text to look for.
        eulaLabel = StringUtils.isEmpty(eulaLabel) ? getContext().getString(R.string.user_agreement) : eulaLabel;
        privacyLink = StringUtils.isEmpty(privacyLink) ? "" : privacyLink;
        privacyLabel = StringUtils.isEmpty(privacyLabel) ? getContext().getString(R.string.user_privacy) : privacyLabel;
        // join with no separator concatenates the parts, and a null infoText becomes empty.
        // Example: "Read " + "Terms" + " & " + "Policy" gives a 19-character string.
        String mainString = StringUtils.join(new String[] {infoText, eulaLabel, privacyLink, privacyLabel});
        // indexOf returns the first match, so in the example the agreement span covers 5 to 10
        // (end exclusive).
        int eulaStartIndex = StringUtils.indexOf(mainString, eulaLabel);
        int eulaEndIndex = eulaStartIndex + eulaLabel.length();
        ClickableSpan eulaClickableSpan = getClickableSpan(eulaLabelTextColor, "EULA");

        // the privacy label is the last part, so its span runs to the end of the text
        int privacyStartIndex = StringUtils.indexOf(mainString, privacyLabel);
        // In the example the privacy span covers 13 to 19.
        int privacyEndIndex = StringUtils.length(mainString);
        ClickableSpan privacyClickableSpan = getClickableSpan(privacyLabelTextColor, "ALO7PRIVACY");

        spannableBuilder.append(mainString);
        // INCLUSIVE_INCLUSIVE lets text inserted later at either edge of a span become part of
        // that span.
        spannableBuilder.setSpan(eulaClickableSpan, eulaStartIndex, eulaEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableBuilder.setSpan(privacyClickableSpan, privacyStartIndex, privacyEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mTextView.setTextColor(infoTextColor);
        mTextView.setText(spannableBuilder);
        // Pixel units, because getDimension already converted the attribute, or the text_small
        // default, to pixels.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoTextSize);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Each span captures its own color and the agreement key that is handed to
     * ServiceTermsActivity.
     */
    private ClickableSpan getClickableSpan(final int clickableSpanColor, final String whichAgreement) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AxtViewUtil.preventViewMultipleClick(widget);
                // The repeat-tap guard runs first. Navigation happens only when the TextView's
                // context is an Activity; with any other context the tap does nothing beyond the
                // guard.
                if (widget.getContext() instanceof Activity) {
                    ServiceTermsActivity.navigatedFrom((Activity) widget.getContext(), whichAgreement);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link color and underline. Setting both afterwards
                // gives the label its configured color and no underline.
                super.updateDrawState(ds);
                ds.setColor(clickableSpanColor);
                ds.setUnderlineText(false);
            }
        };
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }
}
