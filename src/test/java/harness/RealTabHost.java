package harness;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow fakes the tabs (it shows no tab views and looks the TabWidget up in the
 * activity), so FragmentTabHost screens cannot be switched as on a phone. This empty shadow takes its place
 * (robolectric.properties), so every TabHost call runs the real code.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /** Its tab specs likewise: the real ones build the tab indicators. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
