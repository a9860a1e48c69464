package com.alvivel.android.library.view.recyclerview;

import android.content.Context;

/**
 * The LinearLayoutManager with switchable scrolling of com.alvivel.axt.recyclerview, under the
 * name the dubbing screens use.
 */
public class Alo7LinearLayoutManager extends com.alvivel.axt.recyclerview.Alo7LinearLayoutManager {

    public Alo7LinearLayoutManager(Context context) {
        super(context);
    }

    public Alo7LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
