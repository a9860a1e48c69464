/*
 * Lets a component expose the FragmentActivity that hosts it.
 */
package com.alvivel.axt.mediacontent.audio;

import androidx.fragment.app.FragmentActivity;

public interface IActivityHost {

    FragmentActivity getActivity();
}
