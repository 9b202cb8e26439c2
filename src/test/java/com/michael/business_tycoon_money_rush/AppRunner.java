package com.michael.business_tycoon_money_rush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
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
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.michael.business_tycoon_money_rush.ClientServerCommunication.RestHttpClient;
import com.michael.business_tycoon_money_rush.classes.ObscuredSharedPreferences;

import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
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
            // set up here, outside Robolectric's sandbox, so that the JVM's own checks never run instrumented code
            if (System.getSecurityManager() == null) System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission perm) {
                }

                @Override
                public void checkPermission(java.security.Permission perm, Object context) {
                }

                @Override
                public void checkExit(int status) {
                    if (Boolean.getBoolean(APP_EXIT)) throw new SecurityException(APP_EXIT);
                }
            });
        }
    }

    /** While this system property is true, the app's System.exit throws SecurityException(APP_EXIT) instead. */
    static final String APP_EXIT = "app.exit.caught";

    /**
     * The stand-in server on loopback, started once per JVM unless game.server.port names one already running (on
     * this machine unless game.server.ip says otherwise); the app reads its address from these properties.
     */
    static synchronized void server() {
        if (System.getProperty("game.server.port") == null) {
            System.setProperty("game.server.port", String.valueOf(GameServer.start(0).port()));
        }
        System.setProperty("game.server.ip", System.getProperty("game.server.ip", "127.0.0.1"));
        System.setProperty("game.server.ip2", System.getProperty("game.server.ip2", System.getProperty("game.server.ip")));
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
    private int toastsSeen;
    /** The app left with Home: its screens are stopped, its process lives on. */
    private boolean away;
    /** Another app's screen that the app opened (the store, a browser, mail), in front of the app's screens. */
    private Intent outside;
    private final List<Notification> notified = new ArrayList<>();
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
        toastsSeen = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        notified.addAll(notifications().getAllNotifications());
        launch(launcher(), null, -1);
        settle();
        report("start");
        return this;
    }

    /** The manifest's launcher intent, as the app's icon sends it. */
    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The front screen comes back to the front (restarted, started and resumed). */
    private void resumeTop() {
        stack.get(stack.size() - 1).controller.restart().resume();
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

    /**
     * Carries out one step: "back", "wait=SECONDS", "home" (leave the app as the Home button does), "launch" (open it
     * from its icon), "notification" (tap the newest notification), "id=text" (type into an EditText, or pick a
     * spinner's entry), "ROW TEXT>NAME" (tap NAME in the list row that shows ROW TEXT), or a view's id name or
     * visible text (tap it, scrolling the list or grid that holds it into view), else an options-menu item's id
     * name or title.
     */
    public AppRunner step(String step) {
        int eq = step.indexOf('='), gt = step.indexOf('>');
        View field = eq > 0 && !step.startsWith("wait=") ? find(step.substring(0, eq)) : null;
        if (step.equals("back") && (outside != null || away)) {
            // back from another app's screen to the app's; on the home screen it does nothing
            if (outside != null) resumeTop();
            outside = null;
        } else if (step.equals("back")) {
            Dialog d = dialog();
            if (d != null) d.onBackPressed(); else activity().onBackPressed();
        } else if (step.equals("home")) {
            if (!away && outside == null && !stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
            away = true;
            outside = null;
        } else if (step.equals("launch")) {
            if (stack.isEmpty()) launch(launcher(), null, -1);
            else if (away) resumeTop();
            away = false;
        } else if (step.equals("notification")) {
            Notification newest = null;
            for (Notification n : notifications().getAllNotifications()) if (newest == null || n.when >= newest.when) newest = n;
            if (newest == null) throw new AssertionError("no notification\n" + screen());
            try {
                newest.contentIntent.send();
            } catch (android.app.PendingIntent.CanceledException e) {
                throw new AssertionError(e);
            }
        } else if (step.startsWith("wait=")) {
            waitSeconds(Double.parseDouble(step.substring(5)));
        } else if (field instanceof AdapterView) {
            return choose(step.substring(0, eq), step.substring(eq + 1));
        } else if (field instanceof EditText) {
            ((EditText) field).setText(step.substring(eq + 1));
        } else if (gt > 0) {
            return tapInRow(step.substring(0, gt), step.substring(gt + 1));
        } else if (eq > 0) {
            throw new AssertionError("no EditText or spinner " + step.substring(0, eq) + "\n" + screen());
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
            if (v == null && menuItem(name) != null) return menu(name);
            String target = name;
            if (v == null) v = scrollTo(row -> find(row, target));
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

    /**
     * Carries out these steps as steps() does; when the app ends its own process (System.exit) the steps end there,
     * this JVM going on, and true is returned.
     */
    public boolean stepsUntilExit(String... steps) {
        System.setProperty(APP_EXIT, "true");
        try {
            steps(steps);
            return false;
        } catch (SecurityException e) {
            if (!APP_EXIT.equals(e.getMessage())) throw e;
            note("== the app ended its own process (System.exit) ==");
            return true;
        } finally {
            System.clearProperty(APP_EXIT);
        }
    }

    /**
     * Moves the clock forward as the app waits, a second at a time; while the app is away, from alarm to alarm, each
     * firing when it comes due. The game server's clock moves with it.
     */
    public AppRunner waitSeconds(double seconds) {
        long ms = (long) (seconds * 1000);
        if (away || outside != null) {
            ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
            long end = System.currentTimeMillis() + ms;
            // a second first, for what the app does as it is left (its alarms set); the app's alarms are RTC ones
            idle(Math.min(ms, 1000));
            settle();
            for (ShadowAlarmManager.ScheduledAlarm next; (next = alarms.peekNextScheduledAlarm()) != null && next.triggerAtTime <= end; ) {
                idle(next.triggerAtTime - System.currentTimeMillis());
                if (alarms.getScheduledAlarms().contains(next)) alarms.fireAlarm(next);
                settle();
            }
            idle(end - System.currentTimeMillis());
            return this;
        }
        while (ms > 0) {
            long d = Math.min(ms, 1000);
            idle(d);
            frames();
            ms -= d;
            endVideos();
            settle();
        }
        return this;
    }

    /**
     * Lets this much time pass on the app's clock and on the game server's (gameserver.clock.skew), the server's
     * first and never behind the app's, so that what the app asks as its timers end finds the server there too.
     */
    private static void idle(long ms) {
        if (ms <= 0) return;
        long skew = Long.getLong("gameserver.clock.skew", 0L);
        long behind = System.currentTimeMillis() - java.time.Instant.now().toEpochMilli() - skew;
        System.setProperty("gameserver.clock.skew", String.valueOf(skew + ms + Math.max(0, behind)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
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
                if (top != null && !away && outside == null) top.controller.pause().stop();
                outside = next;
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
                if (wasTop && !stack.isEmpty() && !away && outside == null) {
                    resumeTop();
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
        // the app's screens behind another app's screen, or left with Home, are stopped already
        boolean covered = away || outside != null;
        away = false;
        outside = null;
        if (top != null && !top.activity().isFinishing() && !covered) top.controller.pause();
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
        if (top != null && !top.activity().isFinishing() && !covered) top.controller.stop();
        note("-> " + cls.getSimpleName());
    }

    /** Closes every activity, as when the user leaves the app; a later start() is a later run. */
    public AppRunner finishAll() {
        if (away || outside != null) return leave();
        while (!stack.isEmpty()) close(stack.remove(stack.size() - 1));
        settle();
        return this;
    }

    private void close(Entry e) {
        if (!e.activity().isDestroyed()) e.controller.pause().stop().destroy();
    }

    /** The view with this id name or visible text: in the top-most dialog first, then the front activity. */
    public View find(String name) {
        if (away || outside != null) return null;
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
        if (outside != null) return "Outside screen: " + outside;
        if (away) return "Home screen (the app is in the background)";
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
        return texts(root, false);
    }

    private static String texts(View root, boolean all) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        StringBuilder sb = new StringBuilder();
        for (View v : views) {
            if (v instanceof TextView && (all || onScreen(v))) {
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

    /** The toasts shown since the last report, a line each (a toast's own view is not on the screen's windows). */
    private String toasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        StringBuilder sb = new StringBuilder();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            Toast t = shown.get(toastsSeen);
            sb.append("\nToast: ").append(t.getView() == null ? ReflectionHelpers.getField(shadowOf(t), "text") : texts(t.getView(), true));
        }
        return sb.toString();
    }

    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The notifications posted since the last report, a line each: title and text. */
    private String posted() {
        StringBuilder sb = new StringBuilder();
        for (Notification n : notifications().getAllNotifications()) {
            if (notified.stream().anyMatch(seen -> seen == n)) continue;
            notified.add(n);
            sb.append("\nNotification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" | ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return sb.toString();
    }

    private void note(String s) {
        log.add(s);
        if (echo) System.out.println(s);
    }

    private void report(String step) {
        if (ShadowChoreographer.isPaused()) {
            // the frames of half a second, as a finger lifts and the eye follows: the windows are laid out and
            // drawn, and what moves on drawing (a pager turning to a tapped tab) comes to rest
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
                frames();
            }
            settle();
            // a dialog those frames let open (an answer held back until a window it waited for was laid out) gets
            // the next frames, as on a phone
            for (int i = 0; i < 2 && dialog() != null && dialog().getWindow().getDecorView().isLayoutRequested(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
                settle();
            }
        }
        String s = screen();
        note("== " + step + " ==\n" + s + toasts() + posted());
        if (pngDir != null && activity() != null && !away && outside == null) png(step);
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

    /**
     * Writes every preference file of the app to a file, so a later run starts from them, and the phone's clock,
     * which a wait may have moved ahead of the real one.
     */
    public static void savePrefs(File file) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        StringBuilder sb = new StringBuilder("#clock\t" + System.currentTimeMillis() + "\n");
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

    /**
     * Restores what savePrefs wrote, as the same install's storage would hold it; the clock goes on from where the
     * last run left it, never back.
     */
    public static void loadPrefs(File file) throws IOException {
        Context ctx = RuntimeEnvironment.getApplication();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] p = line.split("\t", 4);
            if (p[0].equals("#clock") && Long.parseLong(p[1]) > java.time.Instant.now().toEpochMilli()) {
                SystemClock.setCurrentTimeMillis(Long.parseLong(p[1]));
            }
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

    /** Taps an item of the front activity's options menu (the overflow menu) by its id name or its title. */
    public AppRunner menu(String name) {
        android.view.MenuItem item = menuItem(name);
        if (item == null) throw new AssertionError("no menu item " + name + "\n" + screen());
        activity().onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
        settle();
        report("menu " + name);
        return this;
    }

    /** The visible item of the front activity's options menu with this id name or title, or null. */
    private android.view.MenuItem menuItem(String name) {
        Activity a = activity();
        if (a == null) return null;
        android.view.Menu m = new org.robolectric.fakes.RoboMenu(a);
        a.onCreateOptionsMenu(m);
        a.onPrepareOptionsMenu(m);
        for (int i = 0; i < m.size(); i++) {
            android.view.MenuItem item = m.getItem(i);
            if (item.isVisible() && (name.equalsIgnoreCase(String.valueOf(item.getTitle()).trim())
                    || item.getItemId() > 0 && name.equals(a.getResources().getResourceEntryName(item.getItemId())))) return item;
        }
        return null;
    }

    /**
     * A phone draws frames as time passes: each view's scroll (a pager turning to its page) moves on, and the front
     * windows are drawn at the clock's time, so a view animation (the roulette's spin, a dialog's fade-in) runs on
     * and ends; drawing moves no clock, so endless animations don't run the game ahead.
     */
    private void frames() {
        if (activity() == null) return;
        Dialog d = dialog();
        for (View root : d == null ? new View[]{activity().getWindow().getDecorView()}
                : new View[]{activity().getWindow().getDecorView(), d.getWindow().getDecorView()}) {
            List<View> all = new ArrayList<>();
            collect(root, all);
            for (View v : all) v.computeScroll();
            Object info = ReflectionHelpers.getField(root, "mAttachInfo");
            if (info == null || root.getWidth() == 0 || root.getHeight() == 0) continue;
            ReflectionHelpers.setField(info, "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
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
        View target = scrollTo(row -> texts(row).contains(rowText) ? find(row, name) : null);
        if (target == null) throw new AssertionError("no list row showing " + rowText + " with " + name + "\n" + screen());
        tap(target, 0.5f, 0.5f);
        settle();
        report(rowText + ">" + name);
        return this;
    }

    /**
     * Scrolls each list or grid of the front screen from its top, as a finger does, until one of its rows holds
     * what inRow looks for; that view, or null.
     */
    private View scrollTo(java.util.function.Function<View, View> inRow) {
        Dialog d = dialog();
        List<View> all = new ArrayList<>();
        if (d != null) collect(d.getWindow().getDecorView(), all);
        if (activity() != null) collect(activity().getWindow().getDecorView(), all);
        for (View v : all) {
            if (!(v instanceof android.widget.AbsListView) || !v.isShown()) continue;
            android.widget.AbsListView list = (android.widget.AbsListView) v;
            list.setSelection(0);
            settle();
            for (int turn = 0; turn < 100; turn++) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    View hit = inRow.apply(list.getChildAt(i));
                    if (hit != null) return hit;
                }
                if (list.getLastVisiblePosition() >= list.getCount() - 1) break;
                list.scrollListBy(Math.max(1, list.getHeight() / 2));
                settle();
            }
        }
        return null;
    }

    /**
     * Leaves the app as a phone does: the front screen is paused and stopped (those behind it already are), then
     * every screen is destroyed. Unlike finishAll, no screen is paused twice, so the process lifecycle pauses.
     */
    public AppRunner leave() {
        boolean front = !away && outside == null;
        while (!stack.isEmpty()) {
            Entry e = stack.remove(stack.size() - 1);
            if (!e.activity().isDestroyed()) (front ? e.controller.pause().stop() : e.controller).destroy();
            front = false;
        }
        away = false;
        outside = null;
        settle();
        return this;
    }
}
