/*
 * Wires the nine picture cells and three rows of a NineSquareImageLayout by id, and routes clicks
 * on every cell to its clickImage; unbind undoes this. For each cell, the constructor looks the
 * view up under the source view, stores it in the target's field, keeps its own reference and
 * attaches a debouncing click listener. unbind may run only once: it nulls the target's fields,
 * then detaches the listeners through the kept references and drops them.
 */
package com.alvivel.axt.view.custom.clazzrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class NineSquareImageLayout_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private NineSquareImageLayout target;

  /**
   * Own references to the clickable cells, kept so unbind can still remove their listeners after
   * the target's fields are nulled.
   */
  private View pic1View;

  private View pic2View;

  private View pic3View;

  private View pic4View;

  private View pic5View;

  private View pic6View;

  private View pic7View;

  private View pic8View;

  private View pic9View;

  /**
   * Uses the layout itself as the source view, so the ids are searched among its own inflated
   * children.
   */
  public NineSquareImageLayout_ViewBinding(NineSquareImageLayout target) {
    this(target, target);
  }

  public NineSquareImageLayout_ViewBinding(final NineSquareImageLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and
    // castView throws when the view is not an ImageView. The description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.status_pic1, "field 'imageView1' and method 'clickImage'");
    target.imageView1 = Utils.castView(view, R.id.status_pic1, "field 'imageView1'", ImageView.class);
    pic1View = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, which keeps a quick double tap from firing twice. The tapped view is forwarded
    // so clickImage can find its index.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImage(clicked);
      }
    });
    // Same steps as the first cell, repeated for each of the other eight; every listener calls the
    // same clickImage.
    view = Utils.findRequiredView(source, R.id.status_pic2, "field 'imageView2' and method 'clickImage'");
    target.imageView2 = Utils.castView(view, R.id.status_pic2, "field 'imageView2'", ImageView.class);
    pic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_pic3, "field 'imageView3' and method 'clickImage'");
    target.imageView3 = Utils.castView(view, R.id.status_pic3, "field 'imageView3'", ImageView.class);
    pic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_pic4, "field 'imageView4' and method 'clickImage'");
    target.imageView4 = Utils.castView(view, R.id.status_pic4, "field 'imageView4'", ImageView.class);
    pic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_pic5, "field 'imageView5' and method 'clickImage'");
    target.imageView5 = Utils.castView(view, R.id.status_pic5, "field 'imageView5'", ImageView.class);
    pic5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_pic6, "field 'imageView6' and method 'clickImage'");
    target.imageView6 = Utils.castView(view, R.id.status_pic6, "field 'imageView6'", ImageView.class);
    pic6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_pic7, "field 'imageView7' and method 'clickImage'");
    target.imageView7 = Utils.castView(view, R.id.status_pic7, "field 'imageView7'", ImageView.class);
    pic7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_pic8, "field 'imageView8' and method 'clickImage'");
    target.imageView8 = Utils.castView(view, R.id.status_pic8, "field 'imageView8'", ImageView.class);
    pic8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_pic9, "field 'imageView9' and method 'clickImage'");
    target.imageView9 = Utils.castView(view, R.id.status_pic9, "field 'imageView9'", ImageView.class);
    pic9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImage(clicked);
      }
    });
    // Rows have no click handler, so each is found and cast in one call and gets no kept
    // reference.
    target.row1 = Utils.findRequiredViewAsType(source, R.id.row1, "field 'row1'", TableRow.class);
    target.row2 = Utils.findRequiredViewAsType(source, R.id.row2, "field 'row2'", TableRow.class);
    target.row3 = Utils.findRequiredViewAsType(source, R.id.row3, "field 'row3'", TableRow.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of unbind can still reach the
    // target.
    NineSquareImageLayout target = this.target;
    // A second call to unbind stops here with an exception instead of working on already-cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.imageView6 = null;
    target.imageView7 = null;
    target.imageView8 = null;
    target.imageView9 = null;
    target.row1 = null;
    target.row2 = null;
    target.row3 = null;

    // Listeners are cleared through the kept cell references because the target's fields were
    // nulled above. Removing them also releases the layout that each anonymous listener holds
    // through target.
    pic1View.setOnClickListener(null);
    pic1View = null;
    pic2View.setOnClickListener(null);
    pic2View = null;
    pic3View.setOnClickListener(null);
    pic3View = null;
    pic4View.setOnClickListener(null);
    pic4View = null;
    pic5View.setOnClickListener(null);
    pic5View = null;
    pic6View.setOnClickListener(null);
    pic6View = null;
    pic7View.setOnClickListener(null);
    pic7View = null;
    pic8View.setOnClickListener(null);
    pic8View = null;
    pic9View.setOnClickListener(null);
    pic9View = null;
  }
}
