/*
 * Base for parent-side screens that keeps two bundles: the launching intent's extras, captured
 * after either onCreate variant, and a local intentExtraData bundle. Each model getter reads its
 * key from intentExtraData and caches the result. Each setter stores the new value there and
 * clears the cache, so the next get reads it back. getHelper derives the helper class from the
 * subclass's generic argument, and jumpWithStudent starts screens with a student under
 * KEY_STUDENT.
 */
package com.alvivel.axt.activity.parent.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.app.activity.ILCRActivity;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.BaseModel;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.ClazzWork;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.SocialActivityMessage;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.AxtBaseHelper;

import java.lang.reflect.ParameterizedType;

public class BaseParentActivity<T extends AxtBaseHelper> extends MainFrameActivity {

    /**
     * Extras of the launching intent, set in parentOnCreate; null before onCreate and when the
     * intent carries no extras.
     */
    private Bundle parentBundle;
    private SocialActivityMessage currentMessage;
    private ClazzRecord currentClazzRecord;
    private Student currentStudent;
    private Clazz currentClazz;
    private HomeWork currentHomework;
    private ClazzWork currentClazzWork;
    /**
     * Local store filled only by the setters in this class; it starts empty, so every getter
     * returns null until the matching setter runs.
     */
    private Bundle intentExtraData = new Bundle();

    /**
     * Unchecked generic cast: the caller's expected type decides M, so a value of the wrong type
     * fails with a ClassCastException only where the caller uses it.
     */
    protected static <M> M getSerializableFromBundler(Bundle bundle, String key) {
        return (M) bundle.getSerializable(key);
    }

    /**
     * Returns null when the key is absent; the getters then keep a null cache and look again on
     * their next call.
     */
    protected static <T extends BaseModel> T getObjectFromBundle(Bundle bundle, String key) {
        if(bundle.containsKey(key)) {
            return (T) bundle.getSerializable(key);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both onCreate variants capture the extras after super.onCreate, so getBundle returns
        // null before this point.
        super.onCreate(savedInstanceState);
        parentOnCreate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, int layoutId) {
        super.onCreate(savedInstanceState, layoutId);
        parentOnCreate();
    }

    private void parentOnCreate() {
        parentBundle = getIntent().getExtras();
    }

    /**
     * Switches to the parent theme and turns the left title button into a menu icon whose tap
     * posts TOGGLE_LEFT on the app event bus.
     */
    protected void setHomeContent() {
        setTheme(R.style.AppTheme_parent);
        makeLeftButtonToIconButton(R.drawable.home_button_left_menu_white);
        lib_title_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftTitleLayoutClick(v);
            }
        });
    }

    protected void onLeftTitleLayoutClick(View v) {
        // Taps repeated within 200 ms are ignored before the toggle event is posted.
        ViewUtil.preventViewMultipleClick(v, 200);
        CommonApplication.getEventBus().post(ILCRActivity.Event.TOGGLE_LEFT);
    }

    @Override
    protected void onRefreshRedDot() {
        super.onRefreshRedDot();
    }

    /**
     * Reads the first type argument of the runtime class's direct superclass: for a class declared
     * as X extends BaseChildActivity<ClazzHelper>, that argument is ClazzHelper. A direct
     * superclass without type arguments makes the ParameterizedType cast fail.
     */
    public T getHelper(String name) {
        // the helper type is the generic argument the subclass passes to this class
        Class<T> clazz = (Class<T>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return getHelper(name, clazz);
    }

    protected Bundle getBundle() {
        return parentBundle;
    }

    /**
     * The request code goes to ActivityUtil.jump unchanged; the boolean overload passes -1
     * together with withFinish.
     */
    protected void jumpWithStudent(Class<? extends Activity>activityClazz, Student student, int requestCode) {
        ActivityUtil.jump(this, activityClazz, requestCode, makeStudentBundle(student));
    }

    protected void jumpWithStudent(Class<? extends Activity>activityClazz, Student student, boolean withFinish) {
        ActivityUtil.jump(this, activityClazz, -1, makeStudentBundle(student), withFinish);
    }

    /**
     * A new bundle holding only the student, under the KEY_STUDENT key that BaseChildActivity
     * reads back.
     */
    private Bundle makeStudentBundle(Student student) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_STUDENT", student);
        return bundle;
    }

    /**
     * Reads from the intent extras, not from intentExtraData, so onCreate must have run first.
     */
    protected  <M> M getSerializableFromBundler(String key) {
        return getSerializableFromBundler(getBundle(), key);
    }

    protected ClazzRecord getClazzRecord() {
        if(currentClazzRecord == null) {
            currentClazzRecord = getObjectFromBundle(intentExtraData, "KEY_CLAZZ_RECORD");
        }
        return currentClazzRecord;
    }

    /**
     * Clearing the cache before storing makes the next getClazzRecord return this new record; the
     * other setters follow the same rule.
     */
    protected void setClazzRecord(ClazzRecord clazzRecord) {
        currentClazzRecord = null;
        intentExtraData.putSerializable("KEY_CLAZZ_RECORD", clazzRecord);
    }

    protected HomeWork getHomeWork() {
        if(currentHomework == null) {
            currentHomework = getObjectFromBundle(intentExtraData, "KEY_HOMEWORK");
        }
        return currentHomework;
    }

    protected ClazzWork getClazzWork() {
        if(currentClazzWork == null) {
            currentClazzWork = getObjectFromBundle(intentExtraData, "KEY_CLAZZ_WORK");
        }
        return currentClazzWork;
    }

    protected void setClazzWork(ClazzWork clazzWork) {
        currentClazzWork = null;
        intentExtraData.putSerializable("KEY_CLAZZ_WORK", clazzWork);
    }

    /**
     * BaseChildActivity overrides this to read KEY_STUDENT from the intent extras instead.
     */
    protected Student getStudent() {
        if(this.currentStudent == null) {
            this.currentStudent = getObjectFromBundle(intentExtraData, "KEY_STUDENT");
        }
        return this.currentStudent;
    }

    protected void setStudent(Student student) {
        currentStudent = null;
        this.intentExtraData.putSerializable("KEY_STUDENT", student);
    }

    protected Clazz getClazz() {
        if(this.currentClazz == null) {
            this.currentClazz = getObjectFromBundle(intentExtraData, "KEY_CLAZZ");
        }
        return this.currentClazz;
    }

    protected void setClazz(Clazz clazz) {
        currentClazz = null;
        intentExtraData.putSerializable("KEY_CLAZZ", clazz);
    }

    protected SocialActivityMessage getSocialActivityMessage() {
        if(this.currentMessage == null) {
            this.currentMessage = getObjectFromBundle(intentExtraData, "KEY_SOCIAL_ACTIVITY_MESSAGE");
        }
        return this.currentMessage;
    }

    protected void setSocialActivityMessage(SocialActivityMessage message) {
        currentMessage = null;
        intentExtraData.putSerializable("KEY_SOCIAL_ACTIVITY_MESSAGE", message);
    }

    protected void setHomework(HomeWork homeWork) {
        currentHomework = null;
        this.intentExtraData.putSerializable("KEY_HOMEWORK", homeWork);
    }
}
