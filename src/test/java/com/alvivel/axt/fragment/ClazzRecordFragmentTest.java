package com.alvivel.axt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.activity.teacher.record.CreateClazzRecordActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.teacher.model.ClazzV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 19: a published class record shows in the class hub's record tab (clazz_record_item). */
@RunWith(RobolectricTestRunner.class)
public class ClazzRecordFragmentTest {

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
    public void publishedRecordShowsInTheRecordTab() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 4B");
        Intent write = new Intent(RuntimeEnvironment.getApplication(), CreateClazzRecordActivity.class)
                .putExtra("KEY_CLAZZ", clazz);
        Activity editor = Robolectric.buildActivity(CreateClazzRecordActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("We read chapter 3 aloud.");
        editor.findViewById(R.id.btn_publish).performClick();
        assertTrue("published", Host.waitFor(editor::isFinishing));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                .putExtra("KEY_CLAZZ_ID", clazz.getId());
        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class, open).setup().get();
        ViewPager pager = hub.findViewById(R.id.view_pager);
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 2));
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (hub.getString(R.string.clazz_record_status).contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i, false);
            }
        }
        RecyclerView records = hub.findViewById(R.id.clazz_record_recycler_view);
        assertTrue("the record arrives", Host.waitFor(() -> records.findViewById(R.id.clazz_record_text) != null));
        View row = records.findViewById(R.id.clazz_record_content_root);
        assertEquals("Demo Teacher", ((TextView) row.findViewById(R.id.teacher_name)).getText().toString());
        assertTrue(texts(row.findViewById(R.id.clazz_record_text)).contains("We read chapter 3 aloud."));
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
