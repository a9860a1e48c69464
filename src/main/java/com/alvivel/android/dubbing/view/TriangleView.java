/*
 * Draws a filled right triangle in one colour taken from the triangle_color XML attribute. The
 * colour is resolved once in the constructor, and onDraw rebuilds the path from the current size
 * on each draw.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alvivel.android.dubbing.R;

public class TriangleView extends View {

  protected int triangleColor;
  protected Path path = new Path();
  protected Paint paint = new Paint();


  public TriangleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray sytledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
    TypedValue typedValue = new TypedValue();
    try {
      sytledAttributes.getValue(R.styleable.TriangleView_triangle_color, typedValue);
      // A reference attribute carries a resource id in data, which is resolved to a colour.
      // Otherwise data is taken as the literal colour. If the attribute is absent, the fresh
      // TypedValue keeps data 0, which is transparent.
      if(typedValue.type == TypedValue.TYPE_REFERENCE) {
        triangleColor = ContextCompat.getColor(context, typedValue.data);
      } else {
        triangleColor = typedValue.data;
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure, such as a reference that isn't a colour, falls back to green. recycle in
      // finally runs on both paths.
      triangleColor = Color.GREEN;
    } finally {
      sytledAttributes.recycle();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    path.reset();
    // The vertices are top-right, top-left and bottom-right. The right angle sits at top-right,
    // and the long edge runs from top-left to bottom-right.
    path.moveTo(getWidth(), 0);
    path.lineTo(0, 0);
    path.lineTo(getWidth(), getHeight());
    path.close();

    paint.setStyle(Paint.Style.FILL);
    paint.setColor(triangleColor);

    canvas.drawPath(path, paint);
  }
}
