/*
 * Drives MainActivity in Robolectric and checks its home list, ad requests, drawer navigation,
 * store and share intents, recreation and Back. setUp builds a fresh resumed activity for every
 * test. The helpers open the drawer, pick a navigation item and let the drawer's animation run out
 * on the main looper, which moves only when idled. Ad calls are checked by counting the log lines
 * that the ad classes write under the tag Ads.
 */
package com.welsano;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Both fields are rebuilt before each test, so no test sees another test's drawer or
     * fragments.
     */
    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    @Test
    public void showsToolbarHomeListAndRequestsAds() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        assertNotNull("drawer toggle", toolbar.getNavigationIcon());
        // Looked up inside flContent, so the list must belong to the fragment shown there.
        ListView list = activity.findViewById(R.id.flContent).findViewById(R.id.list);
        // One row per catalog call: 17 calls, the last at index 16.
        assertEquals(17, list.getAdapter().getCount());
        // A null convertView makes SimpleAdapter inflate and bind a fresh row, without any layout
        // pass of the list.
        View last = list.getAdapter().getView(16, null, list);
        assertEquals("Canário do Mato", ((TextView) last.findViewById(R.id.name)).getText().toString());
        ImageView icon = last.findViewById(R.id.icon);
        // getCreatedFromResId gives the drawable resource the shadow built the image from, here
        // a17 for the last call.
        assertEquals(R.drawable.a17, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Each log line under Ads stands for one load, so the counts mean setup made one
        // interstitial request and two banner requests.
        long interstitials = ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("interstitial request")).count();
        long banners = ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("banner request")).count();
        assertEquals(1, interstitials);
        assertEquals(2, banners);

        MenuBuilder menu = new MenuBuilder(activity);
        // true is what lets the activity's menu be shown; the MenuBuilder built on the activity
        // receives the inflated items.
        assertTrue(activity.onCreateOptionsMenu(menu));
    }

    @Test
    public void tapOnCallOpensPlayerOnThatSong() {
        ListView list = activity.findViewById(R.id.list);

        // Calls the list's item click listener directly with position 4; the null view does no
        // harm because HomeFragment's listener reads only the position.
        list.performItemClick(null, 4, 4);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        // The tapped index goes to the player as the int extra audio; the default of -1 would show
        // that the extra is missing.
        assertEquals(4, started.getIntExtra("audio", -1));
    }

    @Test
    public void drawerItemsPutTheirScreenAndCloseTheDrawer() {
        // Item ids and fragment classes pair by index; home comes last, so the loop ends on the
        // screen shown at start.
        int[] items = {R.id.nav_camera, R.id.nav_gallery, R.id.nav_home};
        Class<?>[] screens = {CameraFragment.class, GalleryFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            openDrawer();

            // settle lets the pending main-thread work and the drawer's closing animation finish
            // before the checks.
            select(items[i]);
            settle();

            // Gives whichever fragment currently occupies flContent.
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
            assertEquals(screens[i], shown.getClass());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void storeItemsOpenTheirPages() {
        // Each intent is read right after its own select, so moreApps and pro cannot be swapped.
        select(R.id.nav_slideshow);
        Intent moreApps = shadowOf(activity).getNextStartedActivity();
        select(R.id.propaganda);
        Intent pro = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDev&hl=pt_BR", moreApps.getDataString());
        assertEquals(Intent.ACTION_VIEW, pro.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.exampledev_canto_do_trinca_ferro_hd_pro", pro.getDataString());
    }

    @Test
    public void shareOpensChooserWithSubjectAndBody() {
        select(R.id.nav_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, so subject and text are read
        // from there.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Compartilhando aplicativo", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Esse aplicativo dos cantos de pássaros"));
    }

    @Test
    public void recreatingKeepsOneHomeScreen() {
        // A separate controller is needed because recreate is called on the controller, not on the
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        // Destroys the activity and builds a new one from its saved state, during which the
        // fragment manager restores the fragments it held.
        controller.recreate();

        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // One entry and one fragment: the restored Home screen and no second copy added by the new
        // onCreate.
        assertEquals(1, fragments.getBackStackEntryCount());
        assertEquals(1, fragments.getFragments().size());
    }

    @Test
    public void backClosesAnOpenDrawerElseLeaves() {
        openDrawer();

        // While the drawer is open, Back only starts closing it; settle lets the close finish
        // before the checks.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // The drawer is now closed, so this Back must make the activity finish.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private void select(int itemId) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Runs the item as a tap on it would, reaching NavigationView's item-selected listener; 0
        // passes no flags.
        navigation.getMenu().performIdentifierAction(itemId, 0);
    }

    private void openDrawer() {
        drawer.openDrawer(GravityCompat.START);
        settle();
        // Fails early here, so later checks never run against a drawer that did not open.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** The drawer's animation settles only when it is idled, scrolled and idled again. */
    private void settle() {
        // One second per idle is well past the drawer's settle time; computeScroll between the
        // idles carries the settle on, and the second idle runs whatever that step schedules.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
