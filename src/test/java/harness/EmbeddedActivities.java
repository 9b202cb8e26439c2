package harness;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * A phone starts a tab's activity inside its TabActivity (LocalActivityManager, through the ActivityThread that
 * Robolectric does not run). This shadow (robolectric.properties) builds and resumes the tab's activity with its
 * parent set and hands its window to the TabHost, as the real manager does.
 */
@Implements(LocalActivityManager.class)
public class EmbeddedActivities {
    @RealObject
    private LocalActivityManager manager;
    private final Map<String, Activity> started = new HashMap<>();
    private String current;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        Activity child = started.get(id);
        if (child == null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
            child = controller.get();
            Activity parent = ReflectionHelpers.getField(manager, "mParent");
            ReflectionHelpers.setField(Activity.class, child, "mParent", parent);
            Shadows.shadowOf(child).setParent(parent);
            controller.start().postCreate(null).resume();
            started.put(id, child);
        }
        current = id;
        return child.getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        return started.get(id);
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current == null ? null : started.get(current);
    }
}
