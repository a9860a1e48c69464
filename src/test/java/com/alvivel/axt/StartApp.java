package com.alvivel.axt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alvivel.axt.host.DeviceApps;
import com.alvivel.axt.host.DeviceDownloads;
import com.alvivel.axt.host.DeviceMedia;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.LocaleRunner;
import com.alvivel.axt.host.QrPicture;
import com.alvivel.axt.host.ShadowBrowserWebView;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The start command (see README): Robolectric plays the Android host, with the device's storage,
 * cameras, gallery and camera app, a browser for the app's web pages, and the backend stand-in
 * (stubs/localserver) on this machine. It boots the manifest's Application, starts the launcher
 * screen (or the deep link / screen given as -Dstart=...), and after each step lets the app run in
 * real time until it is quiet (network answers arrive on other threads), follows the screens it
 * starts and finishes (a finished screen hands its result to the one that started it), answers
 * permission requests as a person tapping "Allow" would, prints the toasts shown and the top
 * screen (the visible texts and ids of its windows: the activity, dialogs and popups on top), and
 * saves a PNG of it in target/screens.
 *
 * -Dtaps=a,b,... are the person's steps, one after the other: "id" or "text" taps it ("id@2": the
 * second such view on the screen) as a finger does: a touch, down and up, at the middle of what
 * shows of it, through its window, so the view under the finger takes it, a disabled one ignores
 * it, and touch listeners and focus changes run (a view with no room or out of sight is not
 * reached; a row a list or scroll view has not laid out yet, or holds out of sight, up, down or sideways, is scrolled to first); "id=text" types into that field (or the first text field inside it); "back" presses
 * back; "menu:id" opens that toolbar / options menu item; "swipe" turns a pager one page on;
 * "js:handler={json}" is the web page calling that handler of the app's JavaScript bridge;
 * "filechooser" is the page's file input; "push:{json}" is the push server sending the app that
 * pass-through message (the push SDK hands it to the service the app registered with it);
 * "wait:seconds" waits; "relaunch" closes the app and opens it again from the launcher, its data kept. -Dpick=file is the picture or file the person picks in the gallery
 * or takes with the camera ("qr-login": a photo of the login QR code another computer shows).
 * -Dlocale=zh runs the device in Chinese. -Dall=true also prints what lies inside hidden views.
 */
@RunWith(LocaleRunner.class)
@Config(shadows = {ShadowBrowserWebView.class, DeviceMedia.Recorder.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** One activity of the task, with the request it was started by. */
    private static final class Screen {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent request;
        int requestCode;
        Screen caller;
        boolean resumed;
        boolean stopped;
    }

    private final List<Screen> task = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startIds;
    private final Application app = RuntimeEnvironment.getApplication();
    private int toastsSeen;
    private int step;

    @Test
    public void start() throws Exception {
        // the device runs in China's zone, as the app's day counts assume; the stand-in takes it too
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forID("Asia/Shanghai"));
        Host.start();
        String pick = System.getProperty("pick", "");
        DeviceApps.install(pick.isEmpty() ? null
                : pick.equals("qr-login") ? QrPicture.loginCode(new File("target/screens")) : new File(pick));
        System.out.println("[device] language " + Locale.getDefault().toLanguageTag()
                + (pick.isEmpty() ? "" : "; the gallery holds " + pick));
        started(firstIntent(System.getProperty("start", "")), null, -1);
        settle();
        show();
        for (String action : steps(System.getProperty("taps", ""))) {
            if (top() == null) {
                System.out.println("\n(no screen left: the app is closed)");
                return;
            }
            System.out.println("\n>>> " + action);
            try {
                perform(action);
                settle();
            } catch (Throwable crash) {
                System.out.println("\n!!! the app crashed: " + crash);
                throw crash;
            }
            show();
        }
    }

    // ------------------------------------------------------------------ the person's steps

    /** Splits -Dtaps at commas outside quotes and {} / [] (a JSON argument keeps its commas); "\," is a comma. */
    private static List<String> steps(String taps) {
        List<String> steps = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        int depth = 0;
        boolean quoted = false;
        for (int i = 0; i < taps.length(); i++) {
            char c = taps.charAt(i);
            if (c == '\\' && i + 1 < taps.length() && taps.charAt(i + 1) == ',') {
                current.append(',');
                i++;
                continue;
            }
            if (c == '"' && (i == 0 || taps.charAt(i - 1) != '\\')) quoted = !quoted;
            if (!quoted && (c == '{' || c == '[')) depth++;
            if (!quoted && (c == '}' || c == ']')) depth--;
            if (c == ',' && depth == 0 && !quoted) {
                if (current.toString().trim().length() > 0) steps.add(current.toString().trim());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (current.toString().trim().length() > 0) steps.add(current.toString().trim());
        return steps;
    }

    private void perform(String action) throws Exception {
        Activity activity = top().activity;
        if (action.equals("back")) {
            back();
        } else if (action.equals("relaunch")) {
            // closed from the recent apps: the system ends its screens; its stored data stays
            System.out.println("  [launcher] the person closes the app and opens it again");
            for (Screen screen : task) clear(screen.activity);
            followFinishes();
            started(firstIntent("").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED), null, -1);
            // the person waits on the launcher screen (its timers run on other threads) until it hands over
            Activity launcher = top() == null ? null : top().activity;
            for (long end = System.currentTimeMillis() + 8000; top() != null && top().activity == launcher
                    && System.currentTimeMillis() < end; ) runFor();
        } else if (action.equals("swipe")) {
            ViewPager pager = findPager(windows().get(0));
            if (pager == null) System.out.println("  nothing to swipe");
            else pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        } else if (action.startsWith("wait:")) {
            long end = System.currentTimeMillis() + (long) (Double.parseDouble(action.substring(5)) * 1000);
            while (System.currentTimeMillis() < end) runFor();
        } else if (action.startsWith("menu:")) {
            menu(activity, action.substring(5));
        } else if (action.startsWith("js:")) {
            String call = action.substring(3);
            int eq = call.indexOf('=');
            String handler = eq < 0 ? call : call.substring(0, eq);
            String data = eq < 0 ? "" : call.substring(eq + 1);
            WebView page = find(WebView.class);
            if (page == null) {
                System.out.println("  no web page on the screen");
                return;
            }
            System.out.println("  [page] calls " + handler + "(" + data + ")");
            ((ShadowBrowserWebView) Shadow.extract(page)).callFromPage(handler, data);
        } else if (action.equals("filechooser")) {
            chooseFile();
        } else if (action.startsWith("push:")) {
            String payload = action.substring(5);
            System.out.println("  [push] the push server sends the app " + payload);
            if (!PushManager.getInstance().receive(payload.getBytes(StandardCharsets.UTF_8))) {
                System.out.println("  [push] the app registered no service with the push SDK: nothing receives it");
            }
        } else if (action.contains("=") && !action.startsWith("=")) {
            int eq = action.indexOf('=');
            type(action.substring(0, eq), action.substring(eq + 1));
        } else {
            tap(action);
        }
    }

    private void tap(String idOrText) {
        View view = find(idOrText, false);
        if (view == null) view = scrollTo(idOrText);
        if (view == null) {
            System.out.println("  " + idOrText + ": not on the screen");
            return;
        }
        Rect shown = new Rect();
        if (mark(view).isEmpty() && !view.getGlobalVisibleRect(shown)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            System.out.println("  (scrolled to it)");
        }
        String mark = mark(view);
        if (!mark.isEmpty() || !view.getGlobalVisibleRect(shown)) {
            System.out.println("  (" + (mark.isEmpty() ? "out of sight" : mark.trim()) + ": a finger cannot reach it; nothing happens)");
            return;
        }
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        View target = under(view.getRootView(), x, y);
        if (target == null) System.out.println("  nothing there answers a tap");
        else if (target instanceof AdapterView) System.out.println("  (the tap lands on row " + row((AdapterView<?>) target, x, y)
                + " of " + describe(target) + ")");
        else if (!target.isEnabled()) System.out.println("  " + describe(target) + " is disabled: nothing happens");
        else if (target != view) System.out.println("  (the tap lands on " + describe(target) + ")");
        touch(view.getRootView(), x, y);
    }

    /** A row a list or scroll view has not laid out yet: the finger scrolls each on, down, up, right then left, until the row shows (or none does). */
    private View scrollTo(String idOrText) {
        List<View> scrollers = new ArrayList<>();
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            scrollers(windows.get(w), scrollers);
            if (!isPopup(windows.get(w))) break; // a dialog keeps the finger from what lies under it
        }
        for (View scroller : scrollers) {
            for (int way = 0; way < 4; way++) {
                boolean sideways = way > 1;
                int direction = way % 2 == 0 ? 1 : -1;
                for (int n = 0; n < 200 && scrolls(scroller, sideways, direction); n++) {
                    int d = direction * Math.max(1, (sideways ? scroller.getWidth() : scroller.getHeight()) * 2 / 3);
                    View first = scroller instanceof ViewGroup ? ((ViewGroup) scroller).getChildAt(0) : null;
                    int[] before = new int[2], after = new int[2];
                    if (first != null) first.getLocationInWindow(before);
                    if (scroller instanceof android.widget.AbsListView && !sideways) ((android.widget.AbsListView) scroller).scrollListBy(d);
                    else scroller.scrollBy(sideways ? d : 0, sideways ? 0 : d);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    if (first != null) first.getLocationInWindow(after);
                    boolean moved = first != null && (first.getParent() != scroller || !java.util.Arrays.equals(before, after));
                    View found = find(idOrText, false);
                    if (found != null) {
                        System.out.println("  (scrolled " + describe(scroller) + " to it)");
                        return found;
                    }
                    if (!moved) break;
                }
            }
        }
        return null;
    }

    private static void scrollers(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE || view instanceof WebView || !view.getGlobalVisibleRect(new Rect())) return;
        if (scrolls(view, false, 1) || scrolls(view, false, -1) || scrolls(view, true, 1) || scrolls(view, true, -1)) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) scrollers(group.getChildAt(i), out);
        }
    }

    /** Whether a finger moves what the view holds that way (a pager's page turns instead); a list whose layout manager
     *  scrolls but tells no range (the app's DualScrollLinearLayoutManager) is tried. */
    private static boolean scrolls(View view, boolean sideways, int direction) {
        if (sideways ? view.canScrollHorizontally(direction) && !isPager(view) : view.canScrollVertically(direction)) return true;
        RecyclerView list = view instanceof RecyclerView ? (RecyclerView) view : null;
        RecyclerView.LayoutManager layout = list == null ? null : list.getLayoutManager();
        return layout != null && (sideways ? layout.canScrollHorizontally() && list.computeHorizontalScrollRange() == 0
                : layout.canScrollVertically() && list.computeVerticalScrollRange() == 0);
    }

    /** The view a finger at (x, y) of the window reaches first: the topmost clickable one, list, or seek or rating bar, under it. */
    private static View under(View view, float x, float y) {
        Rect shown = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains((int) x, (int) y)) return null;
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = under(group.getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        return view.isClickable() || view instanceof AdapterView || view instanceof android.widget.AbsSeekBar ? view : null;
    }

    private static int row(AdapterView<?> list, float x, float y) {
        Rect shown = new Rect();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getGlobalVisibleRect(shown) && shown.contains((int) x, (int) y)) return list.getPositionForView(row);
        }
        return AdapterView.INVALID_POSITION;
    }

    /** A finger on the window at (x, y): down, and up a moment later, through the window's views. */
    private static void touch(View window, float x, float y) {
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, action == MotionEvent.ACTION_DOWN ? down : down + 60, action, x, y, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private void type(String field, String text) {
        View view = find(field, true);
        EditText edit = view instanceof EditText ? (EditText) view : view == null ? null : firstEditText(view);
        if (edit == null) {
            System.out.println("  " + field + ": no text field on the screen");
            return;
        }
        edit.requestFocus();
        edit.setText(text);
        edit.setSelection(edit.getText().length());
        System.out.println("  typed into " + describe(edit));
    }

    /** The back key goes to the top window: a dialog or popup, else the activity. */
    private void back() {
        List<View> windows = windows();
        View window = windows.get(windows.size() - 1);
        long now = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    private void menu(Activity activity, String idOrTitle) {
        if (idOrTitle.equals("home") || idOrTitle.equals("up")) {
            shadowOf(activity).clickMenuItem(android.R.id.home);
            return;
        }
        int id = idOf(idOrTitle);
        List<Menu> menus = new ArrayList<>();
        for (View window : windows()) collectMenus(window, menus);
        if (shadowOf(activity).getOptionsMenu() != null) menus.add(shadowOf(activity).getOptionsMenu());
        for (Menu menu : menus) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getItemId() == id || idOrTitle.contentEquals(String.valueOf(item.getTitle()))) {
                    if (!item.isVisible() || !item.isEnabled()) {
                        System.out.println("  menu item " + idOrTitle + " is " + (item.isVisible() ? "disabled" : "not shown"));
                        return;
                    }
                    menu.performIdentifierAction(item.getItemId(), 0);
                    return;
                }
            }
        }
        System.out.println("  " + idOrTitle + ": not in the menu");
    }

    private static void collectMenus(View view, List<Menu> menus) {
        if (view instanceof androidx.appcompat.widget.Toolbar) menus.add(((androidx.appcompat.widget.Toolbar) view).getMenu());
        if (view instanceof android.widget.Toolbar) menus.add(((android.widget.Toolbar) view).getMenu());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectMenus(group.getChildAt(i), menus);
        }
    }

    /** The page's file input: the WebView asks the app's WebChromeClient to show a file chooser. */
    private void chooseFile() {
        WebView page = find(WebView.class);
        WebChromeClient chrome = page == null ? null : ((ShadowBrowserWebView) Shadow.extract(page)).getWebChromeClient();
        if (chrome == null) {
            System.out.println("  no web page with a file input on the screen");
            return;
        }
        ValueCallback<Uri[]> callback = uris -> System.out.println("  [page] file input gets "
                + (uris == null ? "nothing" : java.util.Arrays.toString(uris)));
        boolean shown = chrome.onShowFileChooser(page, callback, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            }
        });
        if (!shown) System.out.println("  the app shows no file chooser");
    }

    // ------------------------------------------------------------------ waiting, screens, results

    /** Lets the app run in real time until it is quiet: nothing changes on the screen and no thread is at work. */
    private void settle() throws Exception {
        long timeout = (long) (Double.parseDouble(System.getProperty("wait", "15")) * 1000);
        long start = System.currentTimeMillis();
        long quietSince = start;
        String last = null;
        while (System.currentTimeMillis() - start < timeout) {
            runFor();
            if (top() == null) return;
            StringBuilder now = new StringBuilder();
            for (View window : windows()) print(window, 1, now);
            String state = top().activity + "|" + now;
            boolean due = dueSoon();
            if (!state.equals(last) || busy() || due) {
                last = state;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 700) {
                return;
            }
        }
        System.out.println("  (still busy after " + timeout / 1000 + " s)");
    }

    private long lastRun;

    /** One slice: the main looper's clock follows the real one; then the host answers what the app asked for. */
    private void runFor() throws Exception {
        long now = System.currentTimeMillis();
        long elapsed = lastRun == 0 ? 10 : Math.max(10, Math.min(500, now - lastRun));
        lastRun = now;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(elapsed));
        if (top() != null) for (View window : windows()) {
            turnPagers(window);
            DeviceMedia.drawTextures(window);
        }
        followStarts();
        followFinishes();
        printToasts();
        DeviceDownloads.run();
        Thread.sleep(20);
    }

    /** What a drawn frame does for a pager turning to a page (a tab tapped): its scroll moves on. */
    private static void turnPagers(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ViewPager) view.computeScroll();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) turnPagers(group.getChildAt(i));
        }
    }

    /** Last message seen per runnable (or handler and what); those posted again and again are timers. */
    private final Map<Object, Message> posted = new java.util.IdentityHashMap<>();
    private final Set<Object> repeating = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** One-off work the main thread will do within a second and a half (timers and drawing frames aside). */
    private boolean dueSoon() {
        long horizon = SystemClock.uptimeMillis() + 1500;
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        boolean due = false;
        for (; m != null && m.getWhen() <= horizon; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getTarget() == null) continue;
            Object key = m.getCallback() != null ? m.getCallback() : m.getTarget();
            Message before = posted.put(key, m);
            if (before != null && before != m) repeating.add(key);
            String who = m.getTarget().getClass().getName() + " " + (m.getCallback() == null ? "" : m.getCallback().getClass().getName());
            if (!repeating.contains(key) && !who.contains("Choreographer") && !who.startsWith("android.view.")) {
                due = true;
            }
        }
        return due;
    }

    /**
     * A thread doing the app's or the network's work (parked pool threads are not, nor the stand-in's
     * port pass-throughs, which wait on their sockets for the life of the process).
     */
    private static boolean busy() {
        if (ShadowBrowserWebView.LOADING.get() > 0) return true;
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            if (t == Thread.currentThread() || t.getState() != Thread.State.RUNNABLE || t.getName().equals("localserver-port")) continue;
            for (StackTraceElement frame : e.getValue()) {
                String c = frame.getClassName();
                if (c.startsWith("com.alvivel.") || c.startsWith("okhttp3.") || c.startsWith("localserver.")
                        || c.startsWith("retrofit2.") || c.startsWith("top.zibin.") || c.startsWith("com.bumptech.")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void printToasts() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            StringBuilder text = new StringBuilder();
            Object plain = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            if (plain != null) text.append(plain);
            if (toast.getView() != null) texts(toast.getView(), text);
            System.out.println("  [toast] " + text.toString().trim());
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(' ').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    private Intent firstIntent(String start) throws ClassNotFoundException {
        String pkg = app.getPackageName();
        if (start.contains("://")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(start)).setPackage(pkg);
        }
        if (!start.isEmpty()) {
            return new Intent(app, Class.forName(start));
        }
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
    }

    private Screen top() {
        for (int i = task.size() - 1; i >= 0; i--) {
            if (!task.get(i).activity.isFinishing()) return task.get(i);
        }
        return null;
    }

    /** The screens and services the app started since the last look, in order. */
    private void followStarts() throws Exception {
        ShadowApplication shadowApp = shadowOf(app);
        ShadowActivity.IntentForResult next;
        while ((next = shadowApp.getNextStartedActivityForResult()) != null) {
            shadowApp.getNextStartedActivity();
            started(next.intent, top(), next.requestCode);
        }
        Intent service;
        while ((service = shadowApp.getNextStartedService()) != null) {
            startService(service);
        }
    }

    private void started(Intent request, Screen caller, int requestCode) throws Exception {
        Intent intent = request;
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            if (inner != null) intent = inner;
        }
        ComponentName component = intent.getComponent();
        ActivityInfo info = null;
        if (component == null) {
            ResolveInfo resolved = app.getPackageManager().resolveActivity(intent,
                    intent.hasCategory(Intent.CATEGORY_LAUNCHER) ? 0 : PackageManager.MATCH_DEFAULT_ONLY);
            if (resolved != null) {
                info = resolved.activityInfo;
                component = new ComponentName(info.packageName, info.name);
            }
        }
        if (Intent.ACTION_INSTALL_PACKAGE.equals(intent.getAction()) || "application/vnd.android.package-archive".equals(intent.getType())) {
            install(intent.getData());
            return;
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            allow(intent, request, caller);
            return;
        }
        if (component == null) {
            System.out.println("  [device] no app answers " + intent);
            return;
        }
        if (DeviceApps.isDeviceApp(component)) {
            StringBuilder said = new StringBuilder();
            Intent result = DeviceApps.answer(intent, said);
            System.out.println("  [" + (component.equals(DeviceApps.CAMERA) ? "camera" : "gallery") + "] " + said);
            if (caller != null && requestCode >= 0) {
                cover(caller);
                uncover(caller, request, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
            }
            return;
        }
        if (info == null) {
            try {
                info = app.getPackageManager().getActivityInfo(component, 0);
            } catch (PackageManager.NameNotFoundException e) {
                System.out.println("  [device] no such screen " + component.getClassName());
                return;
            }
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (Screen screen : task) clear(screen.activity);
        }
        Screen existing = null;
        for (Screen screen : task) {
            if (!screen.activity.isFinishing() && screen.activity.getClass().getName().equals(info.name)) existing = screen;
        }
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        if (existing != null && (clearTop || (singleTop && existing == top()))) {
            for (int i = task.indexOf(existing) + 1; i < task.size(); i++) clear(task.get(i).activity);
            if (clearTop && !singleTop && info.launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
                clear(existing.activity);
            } else {
                followFinishes();
                System.out.println("\n=== back to " + info.name + " with a new intent");
                // a stopped screen is started again before the intent reaches it, then resumed
                if (existing.stopped) existing.controller.restart();
                existing.stopped = false;
                existing.controller.newIntent(new Intent(intent).setComponent(component));
                uncover(existing, null, 0, null);
                return;
            }
        }
        Screen below = top();
        System.out.println("\n=== start " + info.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        Screen screen = new Screen();
        screen.request = request;
        screen.requestCode = requestCode;
        screen.caller = requestCode >= 0 ? caller : null;
        screen.controller = Robolectric.buildActivity(type, new Intent(intent).setComponent(component));
        screen.activity = screen.controller.get();
        task.add(screen);
        screen.controller.setup();
        screen.resumed = true;
        if (below != null && !below.stopped && !below.activity.isFinishing()) {
            below.controller.stop().saveInstanceState(new android.os.Bundle());
            below.stopped = true;
        }
    }

    /** The system ends a screen (clearing the task, or what lies above a screen brought back): no finish() of the app runs. */
    private static void clear(Activity activity) {
        ReflectionHelpers.setField(Activity.class, activity, "mFinished", true);
    }

    /** The device's package installer: it reads the package the app hands it and asks the person to install it. */
    private void install(Uri uri) {
        try (java.io.InputStream in = app.getContentResolver().openInputStream(uri)) {
            System.out.println("  [installer] \"Do you want to install this app?\" " + uri + " (" + in.readAllBytes().length + " bytes)");
        } catch (Exception e) {
            System.out.println("  [installer] cannot read " + uri + ": " + e);
        }
    }

    /** The system's permission dialog: the person allows what the app asks for. */
    private void allow(Intent intent, Intent request, Screen caller) {
        String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (names == null) names = new String[0];
        System.out.println("  [system] the app asks for " + String.join(", ", names) + ": the person allows");
        shadowOf(app).grantPermissions(names);
        int[] granted = new int[names.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        Intent result = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted);
        if (caller != null) {
            if (caller.resumed) caller.controller.pause();
            caller.resumed = false;
            shadowOf(caller.activity).receiveResult(request, Activity.RESULT_OK, result);
            uncover(caller, null, 0, null);
        }
    }

    /** A started service is created once and gets each start command until it stops itself. */
    private void startService(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
            if (resolved != null) component = new ComponentName(resolved.serviceInfo.packageName, resolved.serviceInfo.name);
        }
        if (component == null) return;
        String name = component.getClassName();
        ServiceController<? extends Service> running = services.get(name);
        // as on a device, a service a bind already created gets the start command (no second instance)
        Object bound = ((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(Shadow.extract(
                org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()), "realBoundServices"), "records")).get(component);
        Service boundService = bound == null ? null : ReflectionHelpers.getField(bound, "service");
        if (running == null && boundService != null) {
            boundService.onStartCommand(intent, 0, ++startIds);
            return;
        }
        if (running == null) {
            System.out.println("  [system] starts service " + name);
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
            running = Robolectric.buildService(type, intent).create();
            services.put(name, running);
        }
        running.withIntent(intent).startCommand(0, ++startIds);
        if (shadowOf(running.get()).isStoppedBySelf()) {
            services.remove(name);
            running.destroy();
        }
    }

    private void cover(Screen screen) {
        if (screen.resumed) screen.controller.pause();
        if (!screen.stopped) screen.controller.stop().saveInstanceState(new android.os.Bundle());
        screen.resumed = false;
        screen.stopped = true;
    }

    /** The screen comes back on top; the result of the screen it started arrives before onResume. */
    private void uncover(Screen screen, Intent request, int resultCode, Intent result) {
        if (screen.stopped) screen.controller.restart();
        screen.stopped = false;
        if (request != null) {
            System.out.println("  (" + screen.activity.getClass().getSimpleName() + " gets the result "
                    + (resultCode == Activity.RESULT_OK ? "OK" : resultCode == Activity.RESULT_CANCELED ? "CANCELED" : resultCode)
                    + (result != null && result.getExtras() != null ? " " + result.getExtras() : "")
                    + (result != null && result.getData() != null ? " " + result.getData() : "") + ")");
            shadowOf(screen.activity).receiveResult(request, resultCode, result);
        }
        if (!screen.resumed && !screen.activity.isFinishing()) {
            screen.controller.resume().topActivityResumed(true);
            screen.resumed = true;
        }
    }

    /** Finished screens leave the task; the one below comes back with their result. */
    private void followFinishes() {
        for (int i = task.size() - 1; i >= 0 && i < task.size(); i--) {
            Screen screen = task.get(i);
            if (!screen.activity.isFinishing()) continue;
            boolean wasTop = i == task.size() - 1;
            task.remove(i);
            if (screen.resumed) screen.controller.pause();
            screen.resumed = false;
            ShadowActivity finished = shadowOf(screen.activity);
            Screen back = top();
            boolean answers = screen.caller != null && task.contains(screen.caller) && !screen.caller.activity.isFinishing();
            if (wasTop && back != null) {
                System.out.println("\n=== " + screen.activity.getClass().getName() + " finished; back to "
                        + back.activity.getClass().getName());
                uncover(back, answers && back == screen.caller ? screen.request : null,
                        finished.getResultCode(), finished.getResultIntent());
            } else {
                System.out.println("  (" + screen.activity.getClass().getSimpleName() + " finished)");
            }
            if (answers && !(wasTop && back == screen.caller)) {
                shadowOf(screen.caller.activity).receiveResult(screen.request, finished.getResultCode(),
                        finished.getResultIntent());
            }
            if (!screen.stopped) screen.controller.stop();
            screen.controller.destroy();
            i = task.size();
        }
    }

    // ------------------------------------------------------------------ what the screen shows

    /** The top activity's window, then the dialogs and popups over it (bottom to top). */
    private List<View> windows() {
        Activity activity = top().activity;
        View decor = activity.getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        windows.add(decor);
        Set<IBinder> tokens = new HashSet<>();
        tokens.add(activity.getWindow().getAttributes().token);
        tokens.add(decor.getWindowToken());
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        for (View root : roots) {
            if (root == decor || root.getVisibility() != View.VISIBLE
                    || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
            IBinder token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
            if (token != null && tokens.contains(token)) {
                windows.add(root);
                tokens.add(root.getWindowToken());
            }
        }
        return windows;
    }

    private void show() throws Exception {
        Screen screen = top();
        if (screen == null) {
            System.out.println("\n(no screen left: the app is closed)");
            return;
        }
        List<View> windows = windows();
        System.out.println("\n--- screen " + (++step) + ": " + screen.activity.getClass().getName());
        StringBuilder out = new StringBuilder();
        for (View window : windows) {
            if (window != windows.get(0)) out.append(isPopup(window) ? "  [popup]\n" : "  [dialog]\n");
            print(window, 1, out);
        }
        System.out.print(out);
        save(windows);
    }

    private static boolean isPopup(View window) {
        int type = ((WindowManager.LayoutParams) window.getLayoutParams()).type;
        return type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
    }

    private void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if ((view.getWidth() <= 0 || view.getHeight() <= 0) && !showsSomething(view) && !Boolean.getBoolean("all")) return;
        // a collapsing app bar draws the title itself, in place of its toolbar's own title view
        if (view instanceof TextView && view.getParent() instanceof androidx.appcompat.widget.Toolbar
                && view.getParent().getParent() instanceof com.google.android.material.appbar.CollapsingToolbarLayout
                && ((com.google.android.material.appbar.CollapsingToolbarLayout) view.getParent().getParent()).isTitleEnabled()
                && !Boolean.getBoolean("all")) return;
        String mark = mark(view);
        StringBuilder line = new StringBuilder(describe(view));
        if (view instanceof EditText && ((EditText) view).getText().length() == 0 && ((EditText) view).getHint() != null) {
            line.append(" hint \"").append(((EditText) view).getHint()).append('"');
        }
        if (view instanceof Checkable) line.append(((Checkable) view).isChecked() ? " [checked]" : " [not checked]");
        if (!view.isEnabled() && (view.isClickable() || view instanceof TextView)) line.append(" [disabled]");
        if (view instanceof WebView) line.append(" page ").append(((WebView) view).getUrl());
        boolean named = line.length() > view.getClass().getSimpleName().length() || view instanceof WebView;
        if (!mark.isEmpty() && view instanceof ViewGroup && !Boolean.getBoolean("all")) {
            int inside = named(view) - (named ? 1 : 0);
            if (named || inside > 0) {
                out.append("  ".repeat(depth)).append(line).append(mark)
                        .append(inside > 0 ? " (" + inside + " named views inside)" : "").append('\n');
            }
            return;
        }
        if (named) out.append("  ".repeat(depth)).append(line).append(mark).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // a pager's other pages are not on this screen: a swipe brings them
                if (isPager(group) && !child.getGlobalVisibleRect(new Rect()) && !Boolean.getBoolean("all")) continue;
                print(child, depth + 1, out);
            }
        }
    }

    /** How many shown views with an id or text there are in this one (itself included). */
    private static int named(View view) {
        if (view.getVisibility() != View.VISIBLE) return 0;
        int n = describe(view).length() > view.getClass().getSimpleName().length() ? 1 : 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) n += named(group.getChildAt(i));
        }
        return n;
    }

    /** "[hidden: no room]", "[off-window]", "[hidden: cut off]" where a person could not see the view; "" where they could. */
    private static String mark(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return showsSomething(view) ? " [hidden: no room]" : "";
        if (!outside(view) && view.getGlobalVisibleRect(new Rect())) return "";
        // what lies further in a list, a scroll view or a pager a person reaches by scrolling or swiping
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View scroller = (View) parent;
            Rect room = new Rect();
            if (!scroller.getGlobalVisibleRect(room)) continue;
            boolean below = at[1] < room.top || at[1] + view.getHeight() > room.bottom;
            boolean beside = at[0] < room.left || at[0] + view.getWidth() > room.right;
            boolean vertical = scrolls(scroller, false, 1) || scrolls(scroller, false, -1);
            boolean horizontal = scrolls(scroller, true, 1) || scrolls(scroller, true, -1) || isPager(scroller);
            if ((below || beside) && (!below || vertical) && (!beside || horizontal)) return mark(scroller);
        }
        return outside(view) ? " [off-window]" : " [hidden: cut off]";
    }

    /** Whether the view lies wholly outside its window. */
    private static boolean outside(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] >= root.getWidth() || at[1] >= root.getHeight() || at[0] + view.getWidth() <= 0 || at[1] + view.getHeight() <= 0;
    }

    private static boolean isPager(View view) {
        return view instanceof ViewPager || view instanceof ViewPager2
                || view.getParent() instanceof ViewPager2 && view instanceof RecyclerView;
    }

    /** Whether a person would see anything in the view given room: a text, a picture, a page, a control or rows. */
    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            for (android.graphics.drawable.Drawable drawable : text.getCompoundDrawables()) if (drawable != null) return true;
            return text.getText().length() > 0 || text.getHint() != null && text.getHint().length() > 0 || text.hasOnClickListeners();
        }
        if (view instanceof WebView) return ((WebView) view).getUrl() != null;
        if (view instanceof AdapterView) return ((AdapterView<?>) view).getCount() > 0;
        if (view instanceof RecyclerView) return ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0;
        if (view.hasOnClickListeners()) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (showsSomething(group.getChildAt(i))) return true;
            return false;
        }
        return view instanceof android.widget.ImageView ? ((android.widget.ImageView) view).getDrawable() != null || view.getBackground() != null
                : view.getBackground() != null;
    }

    private static String describe(View view) {
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        return line.toString();
    }

    private int idOf(String name) {
        if (name.startsWith("android:")) return app.getResources().getIdentifier(name.substring(8), "id", "android");
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** The view a person means by this id, text or hint ("outer_id/inner" inside another): the first shown one, top window first. */
    private View find(String idOrText, boolean field) {
        int[] nth = {1};
        int at = idOrText.lastIndexOf('@');
        if (at > 0 && idOrText.substring(at + 1).matches("[1-9][0-9]?")) {
            nth[0] = Integer.parseInt(idOrText.substring(at + 1));
            idOrText = idOrText.substring(0, at);
        }
        int slash = idOrText.indexOf('/');
        if (slash > 0 && idOf(idOrText.substring(0, slash)) != 0) {
            View outer = find(idOrText.substring(0, slash), false);
            String inner = idOrText.substring(slash + 1);
            return outer == null ? null : find(outer, idOf(inner), inner, field, nth);
        }
        int id = idOf(idOrText);
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            View found = find(windows.get(w), id, idOrText, field, nth);
            if (found != null) return found;
        }
        return null;
    }

    /** The nth[0]-th shown view in this one with the id or text (a field: the hint); nth[0] counts down the ones passed. */
    private static View find(View view, int id, String text, boolean field, int[] nth) {
        if (view.getVisibility() != View.VISIBLE) return null;
        boolean match = id != 0 && view.getId() == id;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (!field && text.contentEquals(tv.getText())) match = true;
            if (field && view instanceof EditText && tv.getHint() != null && text.contentEquals(tv.getHint())) match = true;
        }
        if (match) return --nth[0] == 0 ? view : null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, text, field, nth);
                if (found != null) return found;
            }
        }
        return null;
    }

    private <T extends View> T find(Class<T> type) {
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            T found = find(windows.get(w), type);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static EditText firstEditText(View view) {
        return find(view, EditText.class);
    }

    private static ViewPager findPager(View view) {
        return find(view, ViewPager.class);
    }

    private void save(List<View> windows) throws Exception {
        View screen = windows.get(0);
        int width = Math.max(1, screen.getWidth()), height = Math.max(1, screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        for (View window : windows.subList(1, windows.size())) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            int vertical = params.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            float top = vertical == Gravity.BOTTOM ? height - window.getHeight()
                    : vertical == Gravity.TOP || isPopup(window) ? params.y : (height - window.getHeight()) / 2f;
            float left = isPopup(window) ? params.x : (width - window.getWidth()) / 2f;
            if (!isPopup(window)) canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate(left, top);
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
