package com.michael.business_tycoon_money_rush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;

/**
 * The start command (see README): builds the app's world in Robolectric and runs it from its launcher, printing
 * each screen and writing its PNG under target/screens/. Steps come from -Dsteps="a;b;c"; -Dkeep=true keeps the
 * app's preferences in target/start-prefs.txt for the next run, so a second start is a later run.
 */
@RunWith(AppRunner.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void run() throws Exception {
        File prefs = new File("target/start-prefs.txt");
        boolean keep = Boolean.getBoolean("keep");
        if (keep && prefs.exists()) AppRunner.loadPrefs(prefs);
        // with native graphics every frame of an endless animation would move the clock and run the game's
        // earning cycles ahead of the steps: frames are drawn once a step instead (AppRunner.report)
        ShadowChoreographer.setPaused(true);
        AppRunner app = new AppRunner();
        app.echo = true;
        app.pngs(new File("target/screens")).start();
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) app.step(step.trim());
        }
        if (keep) AppRunner.savePrefs(prefs);
    }
}
