/*
 * Page-host contract for fragments: the shared page services plus a context, starting activities
 * for a result, and a fragment jumper, with lifecycle events typed as FragmentEvent.
 */
package com.alvivel.android.library.host;

import android.content.Context;
import android.content.Intent;

import com.alvivel.android.library.assist.BaseFragmentJumper;
import com.trello.rxlifecycle3.android.FragmentEvent;

public interface IFragmentHost extends IPageHost<FragmentEvent> {
    Context getContext();

    void startActivityForResult(Intent intent, int requestCode);

    BaseFragmentJumper getFragmentJumper();
}
