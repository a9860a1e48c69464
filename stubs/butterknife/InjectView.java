// Stand-in for butterknife.InjectView of the old (4.x) ButterKnife: field annotation naming the view id;
// the injection itself is done by the checked-in X$$ViewInjector classes.
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

@Retention(CLASS)
@Target(FIELD)
public @interface InjectView {
    int value();
}
