package com.michael.business_tycoon_money_rush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClient;
import com.michael.business_tycoon_money_rush.classes.ObscuredSharedPreferences;

import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import gameserver.GameServer;

/**
 * Runs the app as a phone would under Robolectric: starts the stand-in game server on loopback and points the
 * app at it, launches the manifest's launcher activity, runs the main looper and the clock as the app waits,
 * follows every activity the app starts (and hands results back), and carries out steps: tap a view by its id
 * name (or tag) or visible text, type into an EditText (id=text), back, wait=SECONDS.
 */
public class AppRunner {
    /**
     * Runs a test class in Robolectric with the stand-in game server started first, so the app, created before
     * each test, finds the server's address in the properties it reads.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            server();
        }
    }

    /** The stand-in server on loopback, started once per JVM; the app reads its address from these properties. */
    static synchronized void server() {
        if (System.getProperty("game.server.port") == null) {
            GameServer server = GameServer.start(0);
            System.setProperty("game.server.ip", "127.0.0.1");
            System.setProperty("game.server.ip2", "127.0.0.1");
            System.setProperty("game.server.port", String.valueOf(server.port()));
        }
    }

    private static class Entry {
        ActivityController<? extends Activity> controller;
        Entry caller;
        int requestCode = -1;
        Activity activity() { return controller.get(); }
    }

    private final List<Entry> stack = new ArrayList<>();
    private boolean providerSet;
    private final List<String> log = new ArrayList<>();
    private File pngDir;
    private int shot;
    public boolean echo;

    /** Starts the app from its launcher; the ProcessLifecycleOwner initializer runs as a merged manifest would. */
    public AppRunner start() {
        server();
        // the app's clock (robolectric.properties instruments the app, so its System.currentTimeMillis follows
        // the looper's clock): today, moving forward as the app waits. Today is read with Instant: this class is
        // instrumented too, so its System.currentTimeMillis is that same clock
        if (SystemClock.uptimeMillis() < 1_000_000_000_000L) SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        // a phone plays the app's sounds and videos: give every media file a length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        keepHandlers();
        if (!providerSet) {
            Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
            providerSet = true;
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch, null, -1);
        settle();
        report("start");
        return this;
    }

    /**
     * LoopJ's handler holds the app's callback only weakly, so a garbage collection between the server's answer and
     * the looper's turn drops it (on a phone as here). Each request, and so its callback, is kept for the test's run.
     */
    private static void keepHandlers() {
        AsyncHttpClient client = ReflectionHelpers.getStaticField(RestHttpClient.class, "client");
        if (!(ReflectionHelpers.getField(client, "threadPool") instanceof KeepingPool)) client.setThreadPool(new KeepingPool());
    }

    private static class KeepingPool extends ThreadPoolExecutor {
        private final List<Runnable> kept = new ArrayList<>();

        KeepingPool() {
            super(10, 10, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        }

        @Override
        public synchronized Future<?> submit(Runnable request) {
            kept.add(request);
            return super.submit(request);
        }
    }

    /** A new process: the app's singletons start empty (its statics outlive a Robolectric test). */
    public static void clearSingletons() throws Exception {
        for (String n : ("AdsManager Army AttackCapabilitiesManager ChatMessagesManager Contracts ContractsManager "
                + "CountryRewardsManager EarningCalculationManager ExitNotifier FireBaseAnalyticsManager "
                + "LocalPushNotificationsManager MissionsManager NewsManager ProductionManager ProgressSaveManager "
                + "RemoteConfigManager ResolutionsManager ResourcesManager TimedCompletionManager UnitForRVManager WarsManager").split(" ")) {
            Class<?> c = Class.forName("com.michael.business_tycoon_money_rush.classes." + n);
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** A first run: onboarding, the privacy policy, and the headquarters built on the map; ends on HomeActivity. */
    public AppRunner firstRun() {
        start();
        steps("flNext", "flNext", "flNext", "flStart", "flAccept", "Continue", "map@0.53,0.2", "Build");
        return this;
    }

    /** The game's own storage, opened as the app opens it (values obscured on disk). */
    public static SharedPreferences prefs() {
        return ObscuredSharedPreferences.getPrefs(RuntimeEnvironment.getApplication(),
                "com.michael.next_business_tycoon_preferences", Context.MODE_PRIVATE);
    }

    public AppRunner pngs(File dir) {
        pngDir = dir;
        dir.mkdirs();
        return this;
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T activity(Class<T> cls) {
        Activity a = activity();
        if (a == null || !cls.isInstance(a)) {
            throw new AssertionError("front activity is " + (a == null ? "none" : a.getClass().getSimpleName())
                    + ", not " + cls.getSimpleName());
        }
        return (T) a;
    }

    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Activity owner = d.getOwnerActivity();
            if (owner == null) owner = activityOf(d.getContext());
            if (owner != null && owner.getParent() != null) owner = owner.getParent();
            if (d.isShowing() && (owner == null || owner == activity())) return d;
        }
        return null;
    }

    /** Carries out one step: "back", "wait=SECONDS", "id=text" (type), or a view's id name or visible text (tap). */
    public AppRunner step(String step) {
        if (step.equals("back")) {
            Dialog d = dialog();
            if (d != null) d.onBackPressed(); else activity().onBackPressed();
        } else if (step.startsWith("wait=")) {
            waitSeconds(Double.parseDouble(step.substring(5)));
        } else if (step.contains("=")) {
            int eq = step.indexOf('=');
            View v = find(step.substring(0, eq));
            if (!(v instanceof EditText)) throw new AssertionError("no EditText " + step.substring(0, eq) + "\n" + screen());
            ((EditText) v).setText(step.substring(eq + 1));
        } else {
            String name = step;
            float fx = 0.5f, fy = 0.5f;
            int at = step.lastIndexOf('@');
            if (at > 0 && step.substring(at + 1).matches("[0-9.]+,[0-9.]+")) {
                name = step.substring(0, at);
                String[] xy = step.substring(at + 1).split(",");
                fx = Float.parseFloat(xy[0]);
                fy = Float.parseFloat(xy[1]);
            }
            View v = find(name);
            if (v == null) throw new AssertionError("nothing to tap: " + name + "\n" + screen());
            tap(v, fx, fy);
        }
        settle();
        report(step);
        return this;
    }

    public AppRunner steps(String... steps) {
        for (String s : steps) step(s);
        return this;
    }

    /** Moves the clock forward as the app waits, a second at a time. */
    public AppRunner waitSeconds(double seconds) {
        long ms = (long) (seconds * 1000);
        while (ms > 0) {
            long d = Math.min(ms, 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d));
            frames();
            ms -= d;
            endVideos();
            settle();
        }
        return this;
    }

    /** Runs the main looper until the app is quiet (server answers and background work delivered). */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = follow();
            if (moved || httpBusy() || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = 0;
            } else {
                quiet++;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** True while the app's HTTP client still runs a request (its answer is then still to come). */
    private static boolean httpBusy() {
        ThreadPoolExecutor pool = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(RestHttpClient.class, "client"), "threadPool");
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || parsing();
    }

    /** True while LoopJ parses a JSON answer on a thread of its own, before it posts the callback to the looper. */
    private static boolean parsing() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("com.loopj.android.http.JsonHttpResponseHandler$")) return true;
            }
        }
        return false;
    }

    /** Starts what the app asked to start and closes what it finished; true when the stack changed. */
    private boolean follow() {
        boolean moved = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            int rc = -1;
            if (top != null) {
                ShadowActivity.IntentForResult r = shadowOf(top.activity()).peekNextStartedActivityForResult();
                if (r != null && r.intent.filterEquals(next)) {
                    rc = r.requestCode;
                    shadowOf(top.activity()).getNextStartedActivityForResult();
                }
            }
            if (next.getComponent() == null) {
                note("outside intent: " + next);
                continue;
            }
            launch(next, top, rc);
            moved = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.activity().isFinishing() || e.activity().isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (!e.activity().isDestroyed()) {
                    e.controller.pause().stop().destroy();
                }
                if (e.caller != null && e.requestCode >= 0 && stack.contains(e.caller)) {
                    ShadowActivity s = shadowOf(e.activity());
                    shadowOf(e.caller.activity()).callOnActivityResult(e.requestCode, s.getResultCode(), s.getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).controller.restart().resume();
                }
                moved = true;
            }
        }
        return moved;
    }

    private void launch(Intent intent, Entry caller, int requestCode) {
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) close(stack.remove(stack.size() - 1));
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).activity().getClass().getName().equals(intent.getComponent().getClassName())) {
                    while (stack.size() > i) close(stack.remove(stack.size() - 1));
                    break;
                }
            }
        }
        Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && !top.activity().isFinishing()) top.controller.pause();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Entry e = new Entry();
        e.caller = caller;
        e.requestCode = requestCode;
        e.controller = Robolectric.buildActivity(cls, intent);
        stack.add(e);
        e.controller.setup();
        if (top != null && !top.activity().isFinishing()) top.controller.stop();
        note("-> " + cls.getSimpleName());
    }

    /** Closes every activity, as when the user leaves the app; a later start() is a later run. */
    public AppRunner finishAll() {
        while (!stack.isEmpty()) close(stack.remove(stack.size() - 1));
        settle();
        return this;
    }

    private void close(Entry e) {
        if (!e.activity().isDestroyed()) e.controller.pause().stop().destroy();
    }

    /** The view with this id name or visible text: in the top-most dialog first, then the front activity. */
    public View find(String name) {
        Dialog d = dialog();
        View v = d == null ? null : find(d.getWindow().getDecorView(), name);
        if (v == null && activity() != null) v = find(activity().getWindow().getDecorView(), name);
        return v;
    }

    private static View find(View root, String name) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (v.isShown() && (name.equals(v.getTag()) || v.getId() > 0 && name.equals(idName(v)))) return v;
        }
        View shown = null;
        for (View v : all) {
            if (v instanceof TextView && v.isShown()
                    && name.equalsIgnoreCase(((TextView) v).getText().toString().trim())) {
                if (onScreen(v)) return v;
                if (shown == null) shown = v;
            }
        }
        return shown;
    }

    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** A tap as a finger gives it: the clickable view or row it falls on, else a touch at that point. */
    private void tap(View v, float fx, float fy) {
        View child = v;
        for (ViewParent p = v.getParent(); p instanceof View; child = (View) p, p = p.getParent()) {
            if (child.isClickable() || child.hasOnClickListeners()) break;
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(child);
                list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        if ((child.isClickable() || child.hasOnClickListeners()) && fx == 0.5f && fy == 0.5f) {
            child.performClick();
            return;
        }
        long now = SystemClock.uptimeMillis();
        float x = v.getWidth() * fx, y = v.getHeight() * fy;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
    }

    /** The screen in front: the activity, the dialog if one shows, and the visible texts. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = activity();
        sb.append("Activity: ").append(a == null ? "none" : a.getClass().getSimpleName());
        Dialog d = dialog();
        if (d != null) sb.append("\nDialog: ").append(texts(d.getWindow().getDecorView()));
        if (a != null) sb.append("\nTexts: ").append(texts(a.getWindow().getDecorView()));
        return sb.toString();
    }

    /** The visible texts under a view, in order, joined by " | ". */
    public static String texts(View root) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        StringBuilder sb = new StringBuilder();
        for (View v : all) {
            if (v instanceof TextView && onScreen(v)) {
                String t = ((TextView) v).getText().toString().replace('\n', ' ').trim();
                if (!t.isEmpty()) sb.append(sb.length() == 0 ? "" : " | ").append(t);
            }
        }
        return sb.toString();
    }

    /** The text of the visible view with this id name. */
    public String text(String idName) {
        View v = find(idName);
        if (!(v instanceof TextView)) throw new AssertionError("no text view " + idName + "\n" + screen());
        return ((TextView) v).getText().toString();
    }

    private void note(String s) {
        log.add(s);
        if (echo) System.out.println(s);
    }

    private void report(String step) {
        // one frame lays out and draws the windows; a dialog the frame let open (an answer held back until a window
        // it waited for was laid out) gets the next frame, as on a phone
        for (int i = 0; ShadowChoreographer.isPaused() && i < 3 && (i == 0 || dialog() != null
                && dialog().getWindow().getDecorView().isLayoutRequested()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            settle();
        }
        String s = screen();
        note("== " + step + " ==\n" + s);
        if (pngDir != null && activity() != null) png(step);
    }

    private void png(String step) {
        View root = activity().getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        root.draw(c);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            c.drawColor(0x88000000);
            c.save();
            c.translate(Math.max(0, (w - dv.getWidth()) / 2f), Math.max(0, (h - dv.getHeight()) / 2f));
            dv.draw(c);
            c.restore();
        }
        String name = String.format("%02d-%s-%s.png", ++shot, activity().getClass().getSimpleName(),
                step.replaceAll("[^A-Za-z0-9_]+", "_"));
        try (FileOutputStream out = new FileOutputStream(new File(pngDir, name))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public List<String> log() {
        return log;
    }

    /** Writes every preference file of the app to a file, so a later run starts from them. */
    public static void savePrefs(File file) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        StringBuilder sb = new StringBuilder();
        File[] files = new File(ctx.getDataDir(), "shared_prefs").listFiles();
        for (File f : files == null ? new File[0] : files) {
            String name = f.getName().replaceAll("\\.xml$", "");
            for (Map.Entry<String, ?> e : ctx.getSharedPreferences(name, 0).getAll().entrySet()) {
                Object v = e.getValue();
                sb.append(name).append('\t').append(e.getKey()).append('\t').append(v.getClass().getSimpleName())
                        .append('\t').append(String.valueOf(v).replace("\\", "\\\\").replace("\n", "\\n")).append('\n');
            }
        }
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Restores what savePrefs wrote, as the same install's storage would hold it. */
    public static void loadPrefs(File file) throws IOException {
        Context ctx = RuntimeEnvironment.getApplication();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] p = line.split("\t", 4);
            if (p.length < 4) continue;
            String v = p[3].replace("\\n", "\n").replace("\\\\", "\\");
            SharedPreferences.Editor ed = ctx.getSharedPreferences(p[0], 0).edit();
            switch (p[2]) {
                case "Integer": ed.putInt(p[1], Integer.parseInt(v)); break;
                case "Long": ed.putLong(p[1], Long.parseLong(v)); break;
                case "Float": ed.putFloat(p[1], Float.parseFloat(v)); break;
                case "Boolean": ed.putBoolean(p[1], Boolean.parseBoolean(v)); break;
                default: ed.putString(p[1], v);
            }
            ed.commit();
        }
    }

    /**
     * The display's frames for this long: the front screen is drawn every 16 ms as the clock moves, so what moves
     * on drawing (a ViewPager's page scroll after a tab is chosen) comes to rest.
     */
    public AppRunner frames(double seconds) {
        Canvas c = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (long t = 0; t < seconds * 1000; t += 16) {
            if (activity() != null) activity().getWindow().getDecorView().draw(c);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        settle();
        return this;
    }

    /** Taps an item of the front activity's options menu (the overflow menu) by its id name. */
    public AppRunner menu(String idName) {
        Activity a = activity();
        android.view.Menu m = new org.robolectric.fakes.RoboMenu(a);
        a.onCreateOptionsMenu(m);
        a.onPrepareOptionsMenu(m);
        android.view.MenuItem item = m.findItem(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
        if (item == null || !item.isVisible()) throw new AssertionError("no menu item " + idName + "\n" + screen());
        a.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
        settle();
        report("menu " + idName);
        return this;
    }

    /** A phone draws frames as time passes: each view's scroll (a pager turning to its page) moves on. */
    private void frames() {
        if (activity() == null) return;
        List<View> all = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), all);
        for (View v : all) v.computeScroll();
    }

    /** The activity a dialog's window belongs to (its context, unwrapped), or null. */
    private static Activity activityOf(Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** A phone plays a started video to its end: each video playing in the front activity completes. */
    private void endVideos() {
        if (activity() == null) return;
        List<View> all = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), all);
        for (View v : all) {
            if (!(v instanceof android.widget.VideoView)) continue;
            org.robolectric.shadows.ShadowVideoView s = shadowOf((android.widget.VideoView) v);
            if (s.getCurrentVideoState() != org.robolectric.shadows.ShadowVideoView.START) continue;
            ((android.widget.VideoView) v).stopPlayback();
            if (s.getOnCompletionListener() != null) s.getOnCompletionListener().onCompletion(null);
        }
    }

    /** Picks an entry of a spinner (or other adapter view) by its text, as a user picks it from the drop-down. */
    public AppRunner choose(String idName, String entry) {
        View v = find(idName);
        if (!(v instanceof AdapterView)) throw new AssertionError("no spinner " + idName + "\n" + screen());
        AdapterView<?> list = (AdapterView<?>) v;
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.setSelection(i);
                waitSeconds(0.1);
                report(idName + "=" + entry);
                return this;
            }
        }
        throw new AssertionError("no entry " + entry + " in " + idName);
    }

    /**
     * Taps the view with this id name (or text) in the list row of the front screen whose texts include rowText,
     * scrolling the list to that row first, as a user scrolls to it.
     */
    public AppRunner tapInRow(String rowText, String name) {
        Dialog d = dialog();
        List<View> all = new ArrayList<>();
        if (d != null) collect(d.getWindow().getDecorView(), all);
        collect(activity().getWindow().getDecorView(), all);
        for (View v : all) {
            if (!(v instanceof android.widget.AbsListView) || !v.isShown()) continue;
            android.widget.AbsListView list = (android.widget.AbsListView) v;
            list.setSelection(0);
            settle();
            for (int turn = 0; turn < 100; turn++) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    if (texts(row).contains(rowText)) {
                        View target = find(row, name);
                        if (target == null) throw new AssertionError("no " + name + " in row " + texts(row));
                        tap(target, 0.5f, 0.5f);
                        settle();
                        report(rowText + " > " + name);
                        return this;
                    }
                }
                if (list.getLastVisiblePosition() >= list.getCount() - 1) break;
                list.scrollListBy(Math.max(1, list.getHeight() / 2));
                settle();
            }
        }
        throw new AssertionError("no list row showing " + rowText + "\n" + screen());
    }

    /**
     * Leaves the app as a phone does: the front screen is paused and stopped (those behind it already are), then
     * every screen is destroyed. Unlike finishAll, no screen is paused twice, so the process lifecycle pauses.
     */
    public AppRunner leave() {
        boolean front = true;
        while (!stack.isEmpty()) {
            Entry e = stack.remove(stack.size() - 1);
            if (!e.activity().isDestroyed()) (front ? e.controller.pause().stop() : e.controller).destroy();
            front = false;
        }
        settle();
        return this;
    }
}
