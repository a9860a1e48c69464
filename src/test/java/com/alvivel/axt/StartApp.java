package com.alvivel.axt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): Robolectric plays the Android host, with the device's storage
 * and the backend stand-in (stubs/localserver) on this machine. It boots the manifest's
 * Application, starts the launcher screen (or the deep link / screen given as -Dstart=...),
 * prints what each screen shows (visible texts and ids of the view tree, dialogs on top) and
 * saves a PNG of it in target/screens. -Dtaps=a,b,... taps views by id name or text, one after
 * the other, as a person would ("swipe" turns a pager one page on); each screen the app starts
 * is followed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int step;

    @Test
    public void start() throws Exception {
        Host.start();
        Activity current = launch(firstIntent(System.getProperty("start", "")));
        current = show(current);
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) continue;
            if (tap.trim().equals("swipe")) {
                ViewPager pager = findPager(current.getWindow().getDecorView());
                System.out.println("\n>>> swipe" + (pager == null ? ": nothing to swipe" : ""));
                if (pager != null) pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                current = show(current);
                continue;
            }
            View view = find(current, tap.trim());
            System.out.println("\n>>> tap " + tap.trim() + (view == null ? ": not on the screen" : ""));
            if (view != null) view.performClick();
            current = show(current);
        }
    }

    private Intent firstIntent(String start) throws ClassNotFoundException {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (start.contains("://")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(start)).setPackage(pkg);
        }
        if (!start.isEmpty()) {
            return new Intent(RuntimeEnvironment.getApplication(), Class.forName(start));
        }
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("no activity answers " + intent);
            name = info.activityInfo.name;
        }
        System.out.println("\n=== start " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main looper run (delays included), follows started screens, prints the top one. */
    private Activity show(Activity current) throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) break;
            current = launch(next);
        }
        List<View> windows = new ArrayList<>();
        windows.add(current.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) windows.add(dialog.getWindow().getDecorView());
        }
        System.out.println("\n--- screen " + (++step) + ": " + current.getClass().getName()
                + (current.isFinishing() ? " (finishing)" : ""));
        for (View window : windows) {
            if (window != windows.get(0)) System.out.println("  [dialog]");
            print(window, 1);
        }
        save(windows);
        return current;
    }

    private void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder();
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (line.length() > 0) {
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }

    private View find(Activity activity, String idOrText) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(0, dialog.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        int id = activity.getResources().getIdentifier(idOrText, "id", activity.getPackageName());
        for (View root : roots) {
            View found = id != 0 ? root.findViewById(id) : null;
            if (found == null) found = findText(root, idOrText);
            if (found != null) return found;
        }
        return null;
    }

    private ViewPager findPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void save(List<View> windows) throws Exception {
        View screen = windows.get(0);
        int width = Math.max(1, screen.getWidth()), height = Math.max(1, screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        for (View window : windows.subList(1, windows.size())) {
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, "screen-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (saved " + file.getPath() + ")");
    }
}
