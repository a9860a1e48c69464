/*
 * Composite horizontal bar for a day-based sign-in run. It inflates a layout that holds a progress
 * bar, a moving status label, and start and end day labels. Call setMax before setProgress,
 * because setProgress compares the progress with the bar's current maximum to pick the status text
 * and to place the label.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;

public class DubbingSignProgressBar extends LinearLayout {

  private ProgressBar mProgressBar;
  private TextView mTextView;
  private TextView mTvStart;
  private TextView mTvEnd;

  public DubbingSignProgressBar(Context context) {
    this(context, null);
  }

  public DubbingSignProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DubbingSignProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.dubbing_sign_progress_bar, this);
    mProgressBar = findViewById(R.id.progress_bar_sign);
    mTextView = findViewById(R.id.tv_status);
    mTvStart = findViewById(R.id.tv_start);
    // The start label is fixed at day zero. Only the end label changes, through setEndDay.
    mTvStart.setText(getContext().getString(R.string.count_day, 0));
    mTvEnd = findViewById(R.id.tv_end);
  }

  public void setMax(int max) {
    this.mProgressBar.setMax(max);
  }

  public void setProgress(int progress, boolean isSigned, boolean ignoreUnSign) {
    this.mProgressBar.setProgress(progress);
    mTextView.setVisibility(View.VISIBLE);
    int max = mProgressBar.getMax();
    // The branches are tested in order, so zero progress wins even when max is also 0.
    if (progress == 0) {
      mTextView.setText(getContext().getString(R.string.not_start));
    } else if (progress == max) {
      mTextView.setText(getContext().getString(R.string.completed));
    } else if (ignoreUnSign && !isSigned) {
      mTextView.setText(getContext().getString(R.string.signed));
    } else {
      mTextView.setText(getContext().getString(R.string.sign_day, progress));
    }
    // Move the status label along with the progress position
    MarginLayoutParams params = (MarginLayoutParams) mTextView.getLayoutParams();
    // The margin is the same fraction of the bar's pixel width as progress is of max. A 300 px bar
    // at progress 3 of 10 gives 90. Before layout, getWidth() is 0, so the margin is 0.
    params.leftMargin = (int) (mProgressBar.getWidth() * progress / (float) max);
  }

  public void setEndDay(int days) {
    mTvEnd.setText(getContext().getString(R.string.count_day, days));
  }
}
