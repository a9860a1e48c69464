/*
 * Page host driven by fragment lifecycle events, also supplying a FragmentJumper and a Context.
 */
package com.alvivel.axt.host;

import android.content.Context;

import com.alvivel.axt.activity.assist.FragmentJumper;
import com.trello.rxlifecycle3.android.FragmentEvent;

public interface IFragmentHost extends IPageHost<FragmentEvent> {
    FragmentJumper getFragmentJumper();
    Context getContext();
}
