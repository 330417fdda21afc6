/*
 * Checks the home screen: the four result cards and their ten numbers, the updated time, the live
 * number that changes while boolValue is true, the two ad switches and the refresh menu item. Each
 * test writes a whole Data node, builds MainActivity and idles the main looper, so the database's
 * posted events are delivered before anything is asserted. Later writes to the same node play the
 * part of server changes. Further idle or idleFor calls let the activity's posted and timed work
 * run, in place of waiting in real time.
 */
package com.user.myanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The four card views, which the tests expect to be all shown or all hidden together.
     */
    private static final int[] CARDS = {R.id.topCard, R.id.secondCard, R.id.thirdCard, R.id.fourthCard};

    /**
     * The data is written before the activity is built, so the first value its listeners receive
     * is this data and not the previous test's. The idle then delivers that first value.
     */
    private MainActivity start(Map<String, Object> data) {
        TestData.write(data);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertCards(MainActivity activity, int visibility) {
        for (int card : CARDS) {
            assertEquals(visibility, activity.findViewById(card).getVisibility());
        }
    }

    /**
     * Expects exactly ten values, in the order of ids: card one's three, card two's three, then
     * internet and modern for card three and for card four. Passing fewer than ten throws.
     */
    private static void assertNumbers(MainActivity activity, String... numbers) {
        int[] ids = {R.id.setNumber1, R.id.valueNumber1, R.id.twoDNumber1, R.id.set2Number, R.id.valueNumber2,
                R.id.twoD2Value, R.id.internetNumber1, R.id.modernNumber1, R.id.internetNumber2, R.id.modernNumber2};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(numbers[i], text(activity, ids[i]));
        }
    }

    @Test
    public void showsTodaysNumbersAndTheUpdatedTime() {
        MainActivity activity = start(TestData.data());

        assertEquals(View.GONE, activity.findViewById(R.id.mainProgressBar).getVisibility());
        assertCards(activity, View.VISIBLE);
        // These are the today_values from TestData.data(), shown unchanged as strings, with commas
        // and the leading zero of "06" kept.
        assertNumbers(activity, "1,284.56", "31,475.12", "65", "1,290.03", "40,112.87", "37", "82", "19", "54", "06");
        assertEquals("15/12/26 12:01 PM", text(activity, R.id.updatedDate));
    }

    @Test
    public void cardsStayHiddenWhileTodaysValuesAreMissing() {
        Map<String, Object> data = TestData.data();
        data.remove("today_values");
        MainActivity activity = start(data);

        // With today_values gone, the progress bar stays up and the cards are INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainProgressBar).getVisibility());
        assertCards(activity, View.INVISIBLE);
    }

    @Test
    public void liveNumberTicksWhileBoolValueIsTrueAndStopsOnTheStoredValue() throws InterruptedException {
        Map<String, Object> data = TestData.data();
        data.put("boolValue", true);
        MainActivity activity = start(data);
        // Joining activity.thread waits for that thread to end before the looper's clock is
        // advanced.
        activity.thread.join();
        Set<String> shown = new HashSet<>();
        // Five one-second steps. Each shown value must parse as an integer from 1 to 98, and at
        // least two different values must appear across the five, so the number must actually
        // change rather than be set once.
        for (int second = 0; second < 5; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            int number = Integer.parseInt(text(activity, R.id.textView));
            assertTrue(number >= 1 && number <= 98);
            shown.add(text(activity, R.id.textView));
        }
        assertTrue(shown.size() > 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lotteryTextProgressBar).getVisibility());

        // Turning boolValue off must stop the ticking and show the stored value "47" within three
        // seconds of looper time.
        data.put("boolValue", false);
        TestData.write(data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("47", text(activity, R.id.textView));
    }

    @Test
    public void aClosedHomeScreenStopsTickingAndFollowingTheDatabase() throws InterruptedException {
        Map<String, Object> data = TestData.data();
        data.put("boolValue", true);
        TestData.write(data);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.thread.join();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The activity is destroyed after one tick. The text it showed must then stay, proving the
        // ticking stopped, and the later currentTime must not reach updatedDate, proving its
        // database listener is gone.
        controller.pause().stop().destroy();
        String shown = text(activity, R.id.textView);

        data.put("currentTime", "15/12/26 4:30 PM");
        TestData.write(data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(shown, text(activity, R.id.textView));
        assertEquals("15/12/26 12:01 PM", text(activity, R.id.updatedDate));
    }

    @Test
    public void bannerAndInterstitialFollowTheirSwitches() {
        MainActivity activity = start(TestData.data());
        View banner = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // No log under the tag "Success" yet: with showInterstitial false, no interstitial has
        // been loaded.
        assertTrue(ShadowLog.getLogsForTag("Success").isEmpty());

        Map<String, Object> data = TestData.data();
        data.put("showBanner", false);
        data.put("showInterstitial", true);
        // write idles the main looper, which delivers the switch change and then the posted
        // onAdLoaded, so no extra idle is needed before the asserts.
        TestData.write(data);

        assertEquals(View.INVISIBLE, banner.getVisibility());
        // The first log under the tag "Success" must read onAdLoaded, so the interstitial switch
        // triggered a load.
        assertEquals("onAdLoaded", ShadowLog.getLogsForTag("Success").get(0).msg);
    }

    @Test
    public void refreshHidesTheCardsAndBringsThemBackWithCurrentValues() {
        MainActivity activity = start(TestData.data());
        Map<String, Object> data = TestData.data();
        // Single letters make it plain which stored field lands in which view.
        data.put("today_values", TestData.map(
                "firstCard", TestData.map("setNumber1", "a", "valueNumber1", "b", "twoDNumber1", "c"),
                "secondCard", TestData.map("setNumber2", "d", "valueNumber2", "e", "twoDNumber2", "f"),
                "thirdCard", TestData.map("internetNumber1", "g", "modernNumber1", "h"),
                "fourthCard", TestData.map("internetNumber2", "i", "modernNumber2", "j")));
        TestData.write(data);

        // Right after the click, before any idle, the progress bar must show and the cards must be
        // hidden. The idle then delivers the values read again, and each of the ten must land in
        // its view.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_refresh));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainProgressBar).getVisibility());
        assertCards(activity, View.INVISIBLE);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.mainProgressBar).getVisibility());
        assertCards(activity, View.VISIBLE);
        assertNumbers(activity, "a", "b", "c", "d", "e", "f", "g", "h", "i", "j");
    }
}
