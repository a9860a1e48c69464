/*
 * Looks up four views of a phonics fragment's layout inside a given root view and stores them in
 * the fragment's fields, then drops those references again in unbind(). The constructor must run
 * after the layout exists, and unbind() may run only once per binding.
 */
package com.alvivel.axt.mediacontent.audio.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class PhonicsFragment_ViewBinding implements Unbinder {
  private PhonicsFragment target;

  public PhonicsFragment_ViewBinding(PhonicsFragment target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to the given class; a missing view or
    // a wrong type throws IllegalStateException whose message names the quoted field.
    target.phonicsContentTitle = Utils.findRequiredViewAsType(source, R.id.phonics_content_title,
        "field 'phonicsContentTitle'", TextView.class);
    target.phonicsContentExtra = Utils.findRequiredViewAsType(source, R.id.phonics_content_extra,
        "field 'phonicsContentExtra'", TextView.class);
    target.phonicsVocabulary = Utils.findRequiredViewAsType(source, R.id.phonics_vocabulary,
        "field 'phonicsVocabulary'", TextView.class);
    target.phonicsContentView = Utils.findRequiredViewAsType(source, R.id.phonics_content,
        "field 'phonicsContentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhonicsFragment target = this.target;
    // A second unbind() finds the reference already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonicsContentTitle = null;
    target.phonicsContentExtra = null;
    target.phonicsVocabulary = null;
    target.phonicsContentView = null;
  }
}
