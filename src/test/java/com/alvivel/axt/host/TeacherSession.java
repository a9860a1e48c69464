package com.alvivel.axt.host;

import static org.junit.Assert.assertTrue;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.model.UserV2;

import java.util.concurrent.atomic.AtomicReference;

/** The seed teacher's session and classes, made through the app's own calls (as LoginActivity and the create screen do). */
public final class TeacherSession {

    public static final String SCHOOL = "Riverside Primary School";

    private TeacherSession() {
    }

    /** Logs in the seed teacher the way LoginActivity does. */
    public static UserV2 login() {
        AtomicReference<UserV2> user = new AtomicReference<>();
        JWTHandler.loginByMobilePassword("13800138000", "TPUSER", "axt-api", "demo1234")
                .flatMap(o -> TeacherHelper2.getInstance().getUserInfo())
                .subscribe(user::set, Throwable::printStackTrace);
        assertTrue("login", Host.waitFor(() -> user.get() != null));
        UserV2.setCurrentUserSession(user.get());
        return user.get();
    }

    /** A class of the teacher's public school, made on the server by TeacherHelper2.createClazz. */
    public static ClazzV2 createClazz(String name) {
        AtomicReference<ClazzV2> made = new AtomicReference<>();
        ClazzV2 draft = new ClazzV2();
        draft.setName(name);
        draft.setType(1);
        draft.setGrade(3);
        draft.setSchoolName(SCHOOL);
        TeacherHelper2.getInstance().createClazz(draft).subscribe(made::set, Throwable::printStackTrace);
        assertTrue("create class", Host.waitFor(() -> made.get() != null));
        return made.get();
    }

    /** The teacher's classes as the server lists them now. */
    public static java.util.List<ClazzV2> clazzesOnServer() {
        AtomicReference<java.util.List<ClazzV2>> list = new AtomicReference<>();
        TeacherHelper2.getInstance().getClazzes().subscribe(list::set, Throwable::printStackTrace);
        assertTrue("class list", Host.waitFor(() -> list.get() != null));
        return list.get();
    }
}
