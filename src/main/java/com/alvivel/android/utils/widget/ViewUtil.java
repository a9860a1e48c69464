/*
 * Static helpers that change Android views in place: they rebuild a TextView's text as a
 * SpannableStringBuilder to add link, color, underline, strikethrough or image spans, toggle
 * focus, keyboard, clickability and visibility, and swap a container's content. Each span helper
 * copies the current text, adds one span and calls setText, so calls can be chained and earlier
 * spans are kept. Range-based helpers check bounds with isValidPosition and do nothing on a bad
 * range. The keyboard, image-span and inflate helpers use the application context held in a static
 * field, not the view's own context.
 */
package com.alvivel.android.utils.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.logger.LogUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ViewUtil {

    /**
     * Application context read once when the class loads; used for the input method service,
     * bitmap ImageSpans and inflation.
     */
    private static Context context = Utils.getApp();
    private static final String EMPTY_STRING = "";

    /**
     * Hides the hint while the view has focus: on focus the current hint is saved as a tag keyed
     * by the view's id and blanked, and on blur the saved tag is put back as the hint.
     */
    public static void setTextViewHintHiddenOnFoucus(final TextView textView) {
        textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView tv = (TextView) v;
                if (!hasFocus) {
                    // Relies on the focus-gained branch having stored the tag first, so the view
                    // must gain focus before it can lose it.
                    String hint = tv.getTag(textView.getId()).toString();
                    tv.setHint(hint);
                } else {
                    String hint = tv.getHint().toString();
                    tv.setTag(textView.getId(), hint);
                    tv.setHint(EMPTY_STRING);
                }
            }
        });
    }

    /**
     * Turns clicks off now and back on after delayMillis; the Timer thread cannot touch the view,
     * so re-enabling is posted to the view's UI queue.
     */
    public static void preventViewMultipleClick(final View view, int delayMillis) {
        view.setClickable(false);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // One-shot timer: cancelling ends its background thread after this single run.
                timer.cancel();
                // A view with no parent when the delay ends is left unclickable.
                if (view.getParent() == null) {
                    return;
                }
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                });
            }
        }, delayMillis);
    }

    public static void setMarquee(TextView tv) {
        tv.setSingleLine(true);
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee scroll forever; single line plus focusability are
        // needed for the marquee to run.
        tv.setMarqueeRepeatLimit(-1);
    }

    public static void setURL(TextView tv, int startIndex, int endIndex, String url, boolean asDefaultURL) {
        // Defaults the link color to black.
        setURL(tv, startIndex, endIndex, url, asDefaultURL, Color.BLACK);
    }

    /**
     * Wraps [startIndex, endIndex) in a URLSpan; links react to taps only when asDefaultURL sets
     * LinkMovementMethod.
     */
    public static void setURL(TextView tv, int startIndex, int endIndex, String url, boolean asDefaultURL, int color) {
        CharSequence originSequence = tv.getText();
        if (!isValidPosition(originSequence, startIndex, endIndex)) {
            return;
        }
        SpannableStringBuilder spanbldr = new SpannableStringBuilder(originSequence);
        URLSpan span = new URLSpan(url);
        spanbldr.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // -1 skips the color span; as an ARGB int -1 is opaque white, so that color cannot be
        // applied through this parameter.
        if (color != -1) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spanbldr.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spanbldr);

        if (asDefaultURL) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Same as the URL variant but with a caller-supplied ClickableSpan, always black and always
     * given LinkMovementMethod so the span gets taps.
     */
    public static void setURL(TextView tv, int startIndex, int endIndex, ClickableSpan span) {
        CharSequence originSequence = tv.getText();
        if (!isValidPosition(originSequence, startIndex, endIndex)) {
            return;
        }
        SpannableStringBuilder spanbldr = new SpannableStringBuilder(originSequence);
        spanbldr.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
        spanbldr.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanbldr);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Accepts only non-empty ranges inside the text: for length 5, (0,5) and (1,3) pass, while
     * (2,2), (3,1) and (5,6) fail; empty text fails every range.
     */
    private static boolean isValidPosition(CharSequence text, int startIndex, int endIndex) {
        return (startIndex >= 0 && startIndex < text.length() && endIndex >= 0 && endIndex <= text.length() &&
                startIndex < endIndex);
    }

    /**
     * Null span, null text or an empty string leave the view untouched.
     */
    public static void appendSpanToTextView(TextView tv, String str, ClickableSpan span) {
        if (tv == null || span == null || str == null || str.equals("")) {
            return;
        }
        SpannableStringBuilder spanbldr = new SpannableStringBuilder(tv.getText());
        spanbldr.append(str);
        // The new span covers just the appended part: "Hi" plus "more" gives length 6, so the span
        // runs from 2 to 6.
        int startIndex = spanbldr.length() - str.length();
        int endIndex = spanbldr.length();
        spanbldr.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
        spanbldr.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanbldr);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Index must point at an existing character, so an image cannot be added to empty text or
     * after the last character.
     */
    public static void insertImage(TextView tv, int index, Bitmap bitmap) {
        CharSequence originSequence = tv.getText();
        if (index < 0 || index >= originSequence.length()) {
            return;
        }
        SpannableStringBuilder spanbldr = new SpannableStringBuilder(originSequence);
        // A placeholder character is inserted so the ImageSpan has one character to draw over; the
        // text grows by one.
        spanbldr.insert(index, "a");
        ImageSpan span = new ImageSpan(context, bitmap, DynamicDrawableSpan.ALIGN_BASELINE);
        spanbldr.setSpan(span, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanbldr);
    }

    public static void insertImage(TextView tv, int index, Drawable drawable) {
        CharSequence originSequence = tv.getText();
        if (index < 0 || index >= originSequence.length()) {
            return;
        }
        SpannableStringBuilder spanbldr = new SpannableStringBuilder(originSequence);
        spanbldr.insert(index, "a");
        // ImageSpan sizes itself from the drawable's bounds, so they are set to its intrinsic size
        // first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // Inclusive start means text later inserted at index on an editable copy falls inside the
        // image span.
        spanbldr.setSpan(span, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spanbldr);
    }

    public static void setUnderLine(TextView tv, int startIndex, int endIndex) {
        CharSequence originSequence = tv.getText();
        if (!isValidPosition(originSequence, startIndex, endIndex)) {
            return;
        }
        SpannableStringBuilder spanbldr = new SpannableStringBuilder(originSequence);
        UnderlineSpan span = new UnderlineSpan();
        spanbldr.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanbldr);
    }

    /**
     * Colors [startIndex, endIndex) with the given foreground color.
     */
    public static void setHighlight(int color, TextView tv, int startIndex, int endIndex) {
        CharSequence originSequence = tv.getText();
        if (!isValidPosition(originSequence, startIndex, endIndex)) {
            return;
        }
        SpannableStringBuilder spanbldr = new SpannableStringBuilder(originSequence);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spanbldr.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanbldr);
    }

    /**
     * Each entry is {start, inclusiveEnd}; the end is clamped to the text length, so with 10
     * characters {2,4} colors 2 to 5 and {8,12} colors 8 to 10.
     */
    public static void setHighlight(int color, TextView tv, List<int[]> positions) {
        // Bad entries, such as a start past the end or a null list, throw inside setSpan or size
        // and are only logged.
        try {

            CharSequence originSequence = tv.getText();
            if (positions.size() == 0) {
                return;
            }
            SpannableStringBuilder spanbldr = new SpannableStringBuilder(originSequence);
            for (int i = 0; i < positions.size(); i++) {
                if (positions.get(i)[1] < originSequence.length()) {
                    spanbldr.setSpan(new ForegroundColorSpan(color), positions.get(i)[0], positions.get(i)[1] + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spanbldr.setSpan(new ForegroundColorSpan(color), positions.get(i)[0], originSequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The view is updated after every entry, so entries before a failing one stay
                // applied.
                tv.setText(spanbldr);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void setStrikethrough(TextView tv) {
        // Strikes the whole text; empty text fails the range check, so nothing happens.
        setStrikethrough(tv, 0, tv.getText().length());
    }

    public static void setStrikethrough(TextView tv, int startIndex, int endIndex) {
        CharSequence originSequence = tv.getText();
        if (!isValidPosition(originSequence, startIndex, endIndex)) {
            return;
        }
        SpannableStringBuilder spanbldr = new SpannableStringBuilder(originSequence);
        StrikethroughSpan span = new StrikethroughSpan();
        spanbldr.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanbldr);
    }

    public static void hideSoftInput(View view) {
        try {
            // Uses the view's window token, so a view not attached to a window has no token; any
            // failure is only logged.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void showSoftInput(View view) {
        try {
            // Focus is requested first because the input method shows the keyboard for the focused
            // view.
            view.requestFocus();
            view.requestFocusFromTouch();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void rotateView(View view, float angle) {
        // The four-float RotateAnimation constructor takes the pivot as absolute pixels, so half
        // the width and height spins around the centre; the size must already be measured,
        // otherwise the pivot is 0,0.
        rotateView(view, 0.0f, angle, view.getWidth() * 0.5f, view.getHeight() * 0.5f, 1000);
    }

    public static void rotateView(View view, float angle, int duration) {
        rotateView(view, 0.0f, angle, view.getWidth() * 0.5f, view.getHeight() * 0.5f, duration);
    }

    public static void rotateView(View view, float fromDegrees, float toDegrees, float pivotXType, float pivotYType, int duration) {
        RotateAnimation rotateAnim = new RotateAnimation(fromDegrees, toDegrees,
                pivotXType, pivotYType);
        // Fill-after keeps the view at the final angle once the animation ends.
        rotateAnim.setFillAfter(true);
        rotateAnim.setDuration(duration);
        view.startAnimation(rotateAnim);
    }

    /**
     * Shows imgID as the right drawable while there is text, and tapping that drawable empties the
     * text.
     */
    public static void setClearButtonOnTextView(final TextView tv, final int imgID) {
        tv.setOnTouchListener(new CompoundDrawableOnTouchListener() {
            @Override
            public boolean onDrawableTouch(final MotionEvent event, int which) {
                // 2 is the right compound drawable
                if (which == 2) {
                    // Emptying the text fires the watcher below, which removes the icon.
                    tv.setText("");
                    return true;
                }
                return false;
            }
        });

        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Icons change only while the view is clickable and enabled.
                    if (tv.isClickable() && tv.isEnabled()) {
                        if (TextUtils.isEmpty(tv.getText().toString())) {
                            tv.setCompoundDrawablePadding(5);
                            // Removes every compound drawable, including any left, top or bottom
                            // ones.
                            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        } else {
                            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(tv.getContext(), imgID),
                                    null);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The selection is applied 200 ms later on the view's queue after focus is taken, so reading
     * the selection right after the call still shows the old value.
     */
    public static void setSelection(final AdapterView<?> lv, final int position) {
        lv.requestFocus();
        lv.requestFocusFromTouch();
        lv.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv.setSelection(position);
            }
        }, 200);
    }

    public static void setBackgroudResource(View v, int backgroundResId) {
        if (v == null) {
            return;
        }
        // Setting a background resource can replace padding with the drawable's own, so the four
        // values are saved and restored.
        int paddingBottom = v.getPaddingBottom();
        int paddingTop = v.getPaddingTop();
        int paddingRight = v.getPaddingRight();
        int paddingLeft = v.getPaddingLeft();
        v.setBackgroundResource(backgroundResId);
        v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Depth first: the view itself, then every descendant through nested groups.
     */
    public static void setClickableRecursive(View v, boolean clickable) {
        if (v == null) {
            return;
        }
        v.setClickable(clickable);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setClickableRecursive(vg.getChildAt(i), clickable);
            }
        }
    }

    public static void setUnClickableRecursive(View v) {
        setClickableRecursive(v, false);
    }

    /**
     * A null entry throws.
     */
    public static void setInVisible(View... views) {
        for (View v : views) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    public static void setInVisible(View v) {
        v.setVisibility(View.INVISIBLE);
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false, and parent visibility is ignored.
     */
    public static boolean isVisible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    public static void setVisible(View v) {
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        } else {
            LogUtil.e("setVisible view is null");
        }
    }

    public static void setGone(View v) {
        if (v != null) {
            v.setVisibility(View.GONE);
        } else {
            LogUtil.e("setGone view is null");
        }
    }

    public static View changeViewGroupContent(ViewGroup viewGroup, int resContentViewID) {
        viewGroup.removeAllViews();
        // Inflated with no parent, so the layout root's own layout params are dropped and replaced
        // by match-parent RelativeLayout params.
        View contentView = View.inflate(context, resContentViewID, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.addView(contentView, params);
        return contentView;
    }

    public static void clearTextViewContent(TextView textView) {
        textView.setText("");
    }

}
