package harness;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Robolectric's own TabActivity shadow hands out a TabHost of its own (built in code, with no tab layout and no
 * activity manager), not the one of the activity's layout. This empty shadow takes its place
 * (robolectric.properties), so the activity's real TabHost runs its tabs and their activities.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivityGroup {
}
