package harness;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Robolectric's own TabSpec shadow keeps the indicator to itself, so the real TabHost (see RealTabHost) finds
 * no way to build the tab's view. This empty shadow takes its place (robolectric.properties): the real code runs.
 */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
