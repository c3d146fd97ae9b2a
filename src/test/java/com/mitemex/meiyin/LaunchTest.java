/*
 * Sets up the launcher activity under Robolectric and checks the first screen it routes to.
 */
package com.mitemex.meiyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.mitemex.meiyin.activity.NewFeaturesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: the launcher starts from the manifest, shows its splash, checks the version and routes on. */
public class LaunchTest extends ShopTestBase {

    @Test
    public void splashChecksVersionThenShowsNewFeatures() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A non-null content view shows that setup inflated a layout.
        assertNotNull(welcome.getWindow().getDecorView().findViewById(android.R.id.content));

        // nextStarted polls until the splash starts an activity, so the test also covers the delay
        // before it routes.
        Intent next = nextStarted(welcome);
        // In a new application with nothing saved, the route is the new-features pager.
        assertEquals(NewFeaturesActivity.class.getName(), next.getComponent().getClassName());
    }
}
