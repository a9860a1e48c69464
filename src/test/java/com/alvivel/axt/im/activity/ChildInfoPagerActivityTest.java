/*
 * Checks that a child's profile screen shows the child's display name as its title. Each test
 * starts the host (storage, local servers, route tables) and agrees to the terms, so the app
 * finishes its setup before any screen opens. The test then builds the activity from an intent
 * carrying an IMMember and reads the title bar's middle text.
 */
package com.alvivel.axt.im.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.im.model.IMMember;

import java.io.Serializable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A child's profile page in the messages: its title is the child's name. */
@RunWith(RobolectricTestRunner.class)
public class ChildInfoPagerActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void titleIsTheChildsName() {
        IMMember child = new IMMember();
        child.setDisplayName("Tom");
        // The cast makes putExtra store the member as a Serializable, under the key the base
        // user-info activity reads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChildInfoPagerActivity.class)
                .putExtra(BaseUserInfoPagerActivity.IM_MEMBER, (Serializable) child);
        // setup() takes the activity through create, start and resume, so the title is already set
        // when it is read.
        ChildInfoPagerActivity page = Robolectric.buildActivity(ChildInfoPagerActivity.class, open).setup().get();
        assertEquals("Tom", ((TextView) page.findViewById(R.id.lib_title_middle_text)).getText().toString());
    }
}
