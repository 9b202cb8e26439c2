package com.michael.business_tycoon_money_rush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.util.Arrays;

/**
 * The start command (see README): builds the app's world in Robolectric and runs it from its launcher, printing
 * each screen and writing its PNG under target/screens/. Steps come from -Dsteps="a;b;c"; -Dkeep=true keeps the
 * app's preferences in target/start-prefs.txt for the next run, so a second start is a later run, and -Dkeep=NAME
 * keeps them in target/start-prefs-NAME.txt, an install of its own.
 */
@RunWith(AppRunner.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void run() throws Exception {
        String keep = System.getProperty("keep", "false");
        File prefs = new File(keep.equals("true") ? "target/start-prefs.txt" : "target/start-prefs-" + keep + ".txt");
        if (!keep.equals("false") && prefs.exists()) AppRunner.loadPrefs(prefs);
        // with native graphics every frame of an endless animation would move the clock and run the game's
        // earning cycles ahead of the steps: frames are drawn once a step instead (AppRunner.report)
        ShadowChoreographer.setPaused(true);
        AppRunner app = new AppRunner();
        app.echo = true;
        app.pngs(new File("target/screens")).start();
        try {
            app.stepsUntilExit(Arrays.stream(System.getProperty("steps", "").split(";")).map(String::trim)
                    .filter(step -> !step.isEmpty()).toArray(String[]::new));
        } finally {
            // what the app stored is kept, also when a step can't be carried out
            if (!keep.equals("false")) AppRunner.savePrefs(prefs);
        }
    }
}
