// Stand-in for the support library's ActivityCompat (com.android.support:support-compat, which
// Maven Central does not serve). arouter-api 1.5.2 was built against the support library and
// starts every routed screen through it; in a Gradle build Jetifier points it at AndroidX, which
// this does: the two calls go to AndroidX's ActivityCompat.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.app.ActivityCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
