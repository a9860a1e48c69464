/*
 * Lays out up to nine adapter-made image views. setImagesData throws away the old children and
 * builds one view per image. It wires each view's click to the adapter and asks the adapter to
 * load the picture. onMeasure and onLayout then size and place the children. The adapter must be
 * set before setImagesData, because without it the view only hides itself.
 */
package com.alvivel.axt.view.custom.clazzrecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvivel.axt.model.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures of a class record: one picture fills the width at 2:3, two to nine sit in a
 * grid of three columns of squares. The adapter makes the image views, loads them and opens the
 * viewer on a tap.
 */
public class NineGridImageView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    /**
     * 4 dp in pixels, for example 12 px at density 3. It is used between columns and between rows.
     */
    private final int gap;
    private NineGridImageViewAdapter adapter;
    private List<Resource> images = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<Resource> resources) {
        removeAllViews();
        imageViews.clear();
        // A null list is treated as empty and hides the view.
        images = resources == null ? new ArrayList<>() : resources;
        if (adapter == null || images.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Images beyond nine get no view, but the click and display callbacks still receive the
        // whole list.
        int count = Math.min(images.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(v -> adapter.onItemImageClick(position, images));
            imageViews.add(imageView);
            addView(imageView);
            adapter.onDisplayImage(imageView, images.get(i), images);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The usable width excludes horizontal padding, and cells are computed from it.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count == 1) {
            // A single picture uses the full width and two thirds of it as height: 900 px wide
            // gives 600 px tall.
            int single = width * 2 / 3;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(single, MeasureSpec.EXACTLY));
            height = single;
        } else if (count > 1) {
            // At 900 px wide with a 12 px gap, each cell is (900 - 24) / 3 = 292 px. Five images
            // need (5 + 2) / 3 = 2 rows, so the height is 2 * 292 + 12 = 596.
            int cell = (width - gap * (COLUMNS - 1)) / COLUMNS;
            int rows = (count + COLUMNS - 1) / COLUMNS;
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            height = rows * cell + (rows - 1) * gap;
        }
        // With no children, the measured height is only the vertical padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Child i goes to row i / 3 and column i % 3. Child 4 sits at row 1, column 1, so its
            // left edge is padding + 292 + 12. A single child lands at column 0 with its full
            // measured width.
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = getPaddingLeft() + column * (child.getMeasuredWidth() + gap);
            int top = getPaddingTop() + row * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
