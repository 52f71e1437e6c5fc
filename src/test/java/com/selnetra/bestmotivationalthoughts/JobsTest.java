/*
 * Robolectric checks of Home_page and ContentActivity, run against the in-process database that
 * the com.google.firebase.database classes keep. Before each test, fillDatabase clears that tree
 * and writes two categories, two thoughts per language under Success, and two action buttons. The
 * tree is a static singleton shared by every test in the JVM. DatabaseReference posts each
 * listener delivery to the main looper, so every test calls idle() after building an activity or
 * writing data, and before it reads views. Several tests keep the shown adapter, destroy the
 * activity, write more data, and then require the adapter to stay the same.
 */
package com.selnetra.bestmotivationalthoughts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Every image URL in the fixture is this inline PNG data URI; waitForImage later requires a
     * drawable to appear for it.
     */
    private static final String COVER = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1Pe"
            + "AAAADElEQVR42mN4KZcMAANeAWv42av1AAAAAElFTkSuQmCC";

    @Before
    public void fillDatabase() {
        // An empty path splits into no segments, so this reference is the root and setValue(null)
        // clears the whole tree; without this, data written by earlier tests in the same JVM would
        // remain.
        DatabaseReference root = FirebaseDatabase.getInstance().getReference("");
        root.setValue(null);
        // A bean is stored through its getters; keys c1 and c2 sort so that Success comes before
        // World in the grid.
        root.child("Motivational/All_cats/c1").setValue(new Category_model("Success", COVER));
        root.child("Motivational/All_cats/c2").setValue(new Category_model("World", COVER));
        for (String language : new String[]{"english", "hindi"}) {
            for (String node : new String[]{"t1", "t2"}) {
                // Success gets t1 and t2 in each language; later checks expect titles such as
                // "hindi t2" and authors such as "by t1" from these arguments.
                root.child("Motivational/Thought/Success/" + language + "/" + node).setValue(
                        new Thought_model(COVER, "", node, "by " + node, language + " " + node, 1));
            }
        }
        // The map keys match SubjectDataModel's setters, so DataSnapshot.getValue can fill that
        // class; b1 sorts before b2, giving Rate and then Site.
        root.child("Motivational/Action/Buttons/b1").setValue(
                Map.of("imageName", "Rate", "imageURL", COVER, "subCode", "market://details?id=x"));
        root.child("Motivational/Action/Buttons/b2").setValue(
                Map.of("imageName", "Site", "imageURL", COVER, "subCode", "https://example.org/"));
    }

    // Job 1
    @Test
    public void homeShowsCategoriesInTwoColumnsAndRedrawsOnChange() throws Exception {
        // setup() takes the activity through create, start and resume, but the first database
        // delivery is only posted, so idle() must run before the grid is read.
        ActivityController<Home_page> controller = Robolectric.buildActivity(Home_page.class).setup();
        Home_page home = controller.get();
        idle();
        RecyclerView grid = home.findViewById(R.id.fav_rec);
        assertNotNull(home.getSupportActionBar());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(List.of("Success", "World"), titles(grid, R.id.cat_titles));
        waitForImage(grid.getChildAt(0).findViewById(R.id.cat_image));

        // c3 sorts after c2, so a live listener must redraw the grid with Love appended.
        FirebaseDatabase.getInstance().getReference("Motivational/All_cats/c3")
                .setValue(new Category_model("Love", COVER));
        idle();
        assertEquals(List.of("Success", "World", "Love"), titles(grid, R.id.cat_titles));

        // After destroy, a further write must leave this adapter in place, so the destroyed
        // activity may not rebuild the grid from that delivery.
        RecyclerView.Adapter shown = grid.getAdapter();
        controller.destroy();
        FirebaseDatabase.getInstance().getReference("Motivational/All_cats/c4")
                .setValue(new Category_model("Hope", COVER));
        idle();
        assertSame(shown, grid.getAdapter());
    }

    // Job 2
    @Test
    public void tappingACategoryOpensItsThoughtsInTwoTabs() {
        Home_page home = Robolectric.buildActivity(Home_page.class).setup().get();
        idle();
        RecyclerView grid = home.findViewById(R.id.fav_rec);
        // Row 1 is World because rows follow the key order c1, c2.
        grid.getChildAt(1).findViewById(R.id.click_cat).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        // The category title travels as the fb_db extra; categoryController builds the same intent
        // to open a category directly.
        assertEquals("World", intent.getStringExtra("fb_db"));

        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        assertEquals("World", content.getTitle());
        TabLayout tabs = content.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("English", tabs.getTabAt(0).getText());
        assertEquals("Hindi", tabs.getTabAt(1).getText());
    }

    // Job 3
    @Test
    public void eachTabListsItsLanguageAndPullDownReadsAgain() {
        ActivityController<ContentActivity> controller = categoryController("Success");
        ContentActivity content = controller.get();
        List<RecyclerView> lists = new ArrayList<>();
        for (String language : new String[]{"english", "hindi"}) {
            RecyclerView list = list(content, language);
            lists.add(list);
            assertEquals(List.of(language + " t1", language + " t2"), titles(list, R.id.tip_titles));

            RecyclerView.Adapter before = list.getAdapter();
            ((SwipeRefreshLayout.OnRefreshListener) fragment(content, language)).onRefresh();
            idle();
            // A refresh must read again and install a new adapter, still with the same two titles,
            // since the data is unchanged.
            assertNotSame(before, list.getAdapter());
            assertEquals(List.of(language + " t1", language + " t2"), titles(list, R.id.tip_titles));
        }

        // Both adapters are kept so that, after destroy and a t3 write in each language, neither
        // list may have been rebuilt.
        List<RecyclerView.Adapter> shown = List.of(lists.get(0).getAdapter(), lists.get(1).getAdapter());
        controller.destroy();
        for (String language : new String[]{"english", "hindi"}) {
            FirebaseDatabase.getInstance().getReference("Motivational/Thought/Success/" + language + "/t3")
                    .setValue(new Thought_model(COVER, "", "t3", "by t3", language + " t3", 1));
        }
        idle();
        assertSame(shown.get(0), lists.get(0).getAdapter());
        assertSame(shown.get(1), lists.get(1).getAdapter());
    }

    // Job 4
    @Test
    public void tappingAThoughtOpensItAndClosesTheOneOpenBefore() throws Exception {
        ContentActivity content = openCategory("Success");
        for (String language : new String[]{"english", "hindi"}) {
            RecyclerView list = list(content, language);
            View first = openCard(list, 0);
            assertEquals(View.VISIBLE, first.findViewById(R.id.detail_flow).getVisibility());
            assertEquals(View.VISIBLE, first.findViewById(R.id.share_flow).getVisibility());
            assertEquals("by t1", ((TextView) first.findViewById(R.id.authuor)).getText().toString());
            assertNotNull(first.findViewById(R.id.color_me).getBackground());
            waitForImage(first.findViewById(R.id.tip_image));

            View second = openCard(list, 1);
            assertEquals(View.VISIBLE, second.findViewById(R.id.detail_flow).getVisibility());
            // Row 0 is read again because opening row 1 may have rebuilt it; its detail and share
            // areas must now be hidden, so only one card is open at a time.
            first = list.getChildAt(0);
            assertEquals(View.GONE, first.findViewById(R.id.detail_flow).getVisibility());
            assertEquals(View.GONE, first.findViewById(R.id.share_flow).getVisibility());
        }
    }

    // Job 5
    @Test
    public void shareIconsSendTheTitleOrToastWhenTheAppIsMissing() {
        ContentActivity content = openCategory("Success");
        // icons, packages and toasts are parallel arrays: the icon at index i must target
        // packages[i] and, when that app is absent, show toasts[i].
        int[] icons = {R.id.wsp_id, R.id.insta, R.id.tweet_id, R.id.fb_id};
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.twitter.android", "com.facebook.orca"};
        String[] toasts = {"WhatsApp not found!", "Instagram Not Found", "Twitter Not Found",
                "Please Install Facebook Messenger"};
        for (String language : new String[]{"english", "hindi"}) {
            // With activity checks off, Robolectric records a started intent even though no
            // installed activity handles it, so each send intent can be inspected.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            View card = openCard(list(content, language), 0);
            // The copy icon must wrap a plain-text send of the card's title in a chooser titled
            // "Thought Copied".
            card.findViewById(R.id.copy_id).performClick();
            Intent chooser = shadowOf(content).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Thought Copied", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent copy = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("text/plain", copy.getType());
            assertEquals(language + " t1", copy.getStringExtra(Intent.EXTRA_TEXT));

            for (int i = 0; i < icons.length; i++) {
                card.findViewById(icons[i]).performClick();
                Intent send = shadowOf(content).getNextStartedActivity();
                assertEquals(Intent.ACTION_SEND, send.getAction());
                assertEquals(packages[i], send.getPackage());
                assertEquals(language + " t1", send.getStringExtra(Intent.EXTRA_TEXT));
            }
            // With checks on, starting an intent that no activity resolves throws
            // ActivityNotFoundException; each icon must then show its toast instead.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            for (int i = 0; i < icons.length; i++) {
                card.findViewById(icons[i]).performClick();
                assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            }
        }
    }

    // Job 6
    @Test
    public void floatingButtonListsActionsAndATapOpensItsCode() throws Exception {
        ActivityController<Home_page> controller = Robolectric.buildActivity(Home_page.class).setup();
        Home_page home = controller.get();
        home.findViewById(R.id.share_it).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.style.DialogAnimation, dialog.getWindow().getAttributes().windowAnimations);
        RecyclerView actions = dialog.findViewById(R.id.action_rex);
        assertEquals(List.of("Rate", "Site"), titles(actions, R.id.action_titles));
        waitForImage(actions.getChildAt(0).findViewById(R.id.action_image));

        // Row 1 is Site (b2), so its subCode must become the data of an ACTION_VIEW intent.
        actions.getChildAt(1).findViewById(R.id.click_cat).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/"), view.getData());

        // The dialog is opened again before destroy, and the later b3 write must leave
        // home.action_adapter unchanged.
        dialog.dismiss();
        home.findViewById(R.id.share_it).performClick();
        idle();
        RecyclerView.Adapter shown = home.action_adapter;
        controller.destroy();
        FirebaseDatabase.getInstance().getReference("Motivational/Action/Buttons/b3").setValue(
                Map.of("imageName", "Mail", "imageURL", COVER, "subCode", "mailto:a@example.org"));
        idle();
        assertSame(shown, home.action_adapter);
    }

    // Job 7
    @Test
    public void upArrowGoesBackToTheHomeScreen() {
        ContentActivity content = openCategory("Success");
        ActionBar bar = content.getSupportActionBar();
        // DISPLAY_HOME_AS_UP is one bit of the display options, so it is masked out rather than
        // compared.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(content).clickMenuItem(android.R.id.home);
        assertTrue(content.isFinishing());
    }

    // Job 8
    @Test
    public void shareAppSendsTheStoreLink() {
        Home_page home = Robolectric.buildActivity(Home_page.class).setup().get();
        home.shareF();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals("Thank you for sharing me!!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.selnetra.bestmotivationalthoughts",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // Job 9
    @Test
    public void callContentsAddsOneThoughtUnderEachWorldPathWithItsKey() {
        Home_page home = Robolectric.buildActivity(Home_page.class).setup().get();
        // CallContents must leave exactly one thought titled "title" under each World language,
        // stored under the key that its thought_node holds, and the two keys must differ.
        home.CallContents();
        ContentActivity content = openCategory("World");
        List<String> nodes = new ArrayList<>();
        for (String language : new String[]{"english", "hindi"}) {
            List<Thought_model> thoughts = thoughtsOf(content, language);
            assertEquals(1, thoughts.size());
            Thought_model thought = thoughts.get(0);
            assertEquals("title", thought.getThought_title());
            nodes.add(thought.getThought_node());
            // A one-element array lets the anonymous listener hand the snapshot out, since a
            // captured local must be effectively final.
            DataSnapshot[] stored = new DataSnapshot[1];
            FirebaseDatabase.getInstance()
                    .getReference("Motivational/Thought/World/" + language + "/" + thought.getThought_node())
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            stored[0] = dataSnapshot;
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    });
            // The first delivery is posted to the main looper, so stored[0] stays null until
            // idle() runs it.
            idle();
            assertEquals("title", stored[0].getValue(Thought_model.class).getThought_title());
        }
        // DatabaseReference.push never repeats a key, even within one millisecond, because each
        // new key is at least the previous one plus one.
        assertNotEquals(nodes.get(0), nodes.get(1));
    }

    /**
     * Both tab classes expose their thoughts as list_cats, so the fragment's class decides which
     * cast is used.
     */
    private static List<Thought_model> thoughtsOf(ContentActivity content, String language) {
        Fragment fragment = fragment(content, language);
        return fragment instanceof Fragment_eng ? ((Fragment_eng) fragment).list_cats
                : ((Fragment_hin) fragment).list_cats;
    }

    private static ContentActivity openCategory(String title) {
        return categoryController(title).get();
    }

    private static ActivityController<ContentActivity> categoryController(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("fb_db", title);
        ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static Fragment fragment(ContentActivity content, String language) {
        for (Fragment fragment : content.getSupportFragmentManager().getFragments()) {
            // A fragment counts as English exactly when it is a Fragment_eng, so any other
            // language gets the first fragment that is not one; AssertionError follows when none
            // matches.
            if ((fragment instanceof Fragment_eng) == language.equals("english")) {
                return fragment;
            }
        }
        throw new AssertionError("no tab for " + language);
    }

    private static RecyclerView list(ContentActivity content, String language) {
        // Needs the fragment's view to exist; getView() is null before that.
        return fragment(content, language).getView().findViewById(R.id.recycler_view);
    }

    /**
     * The row is fetched again after idle() because the click may rebind or replace the row's
     * view.
     */
    private static View openCard(RecyclerView list, int position) {
        list.getChildAt(position).findViewById(R.id.click_tip).performClick();
        idle();
        return list.getChildAt(position);
    }

    /**
     * Reads only the rows currently laid out as children, in screen order, not every adapter item.
     */
    private static List<String> titles(RecyclerView list, int titleId) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s, idling each round so work posted to the main
     * thread can set the drawable; then fails if the image is still empty.
     */
    private static void waitForImage(ImageView image) throws InterruptedException {
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(image.getDrawable());
    }

    /**
     * Runs every task queued on the main looper, including the database's posted listener
     * deliveries.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
