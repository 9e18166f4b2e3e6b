/*
 * Gives each subclass test a freshly started home activity and destroys it afterwards through
 * Launcher.
 */
package com.mivivan.passwordgenerator;

import com.mivivan.passwordgenerator.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tests that each begin on the home screen, started as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTest {

    /**
     * Set anew before every test by start().
     */
    protected HomeActivity activity;

    @Before
    public void start() throws Exception {
        activity = Launcher.start();
    }

    @After
    public void close() {
        Launcher.closeAll();
    }
}
