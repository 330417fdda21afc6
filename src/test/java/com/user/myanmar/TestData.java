/*
 * Supplies the seeded Data tree and the helpers the screen tests share: building maps, addressing
 * a path, writing Data, opening a screen from the home menu and reading a node once. Database
 * events reach listeners only through posted main-looper tasks. For that reason write,
 * openFromMenu and read each idle the main looper before returning, so callers see the effect at
 * once.
 */
package com.user.myanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/**
 * A complete, valid Data node for the tests. The database lives as long as the process and earlier
 * tests' activities still listen to it, so each test writes whole nodes and never clears one.
 */
class TestData {
    /**
     * Every call returns fresh mutable maps, nested ones included, so a test may put or remove
     * keys without touching another test's data.
     */
    static Map<String, Object> data() {
        // The two message keys sort in the order written, and each message repeats its key as id,
        // the same shape a send is expected to store.
        return map("showBanner", true, "showInterstitial", false, "boolValue", false, "value", "47",
                "currentTime", "15/12/26 12:01 PM",
                "today_values", map(
                        "firstCard", map("setNumber1", "1,284.56", "valueNumber1", "31,475.12", "twoDNumber1", "65"),
                        "secondCard", map("setNumber2", "1,290.03", "valueNumber2", "40,112.87", "twoDNumber2", "37"),
                        "thirdCard", map("internetNumber1", "82", "modernNumber1", "19"),
                        "fourthCard", map("internetNumber2", "54", "modernNumber2", "06")),
                "previous_values", map("1", result("1", "13/12/26 Sunday"), "2", result("2", "14/12/26 Monday"),
                        "3", result("3", "14/12/26 Monday")),
                "messages", map("-OgA0000000aaaaaaaa1", map("id", "-OgA0000000aaaaaaaa1", "senderName", "O", "message", "Good morning"),
                        "-OgA0001000bbbbbbbb2", map("id", "-OgA0001000bbbbbbbb2", "senderName", "O", "message", "65 today")));
    }

    /** One past result; its ten numbers are the id followed by the field's position. */
    static Map<String, Object> result(String id, String date) {
        // For example, result("2", d) sets setNumber1 to "20", valueNumber1 to "21" and so on up
        // to modernNumber2 as "29". id + i joins a String and an int, giving a string.
        Map<String, Object> result = map("id", id, "date", date);
        String[] fields = {"setNumber1", "valueNumber1", "twoDNumber1", "setNumber2", "valueNumber2", "twoDNumber2",
                "internetNumber1", "modernNumber1", "internetNumber2", "modernNumber2"};
        for (int i = 0; i < fields.length; i++) {
            result.put(fields[i], id + i);
        }
        return result;
    }

    /**
     * Arguments are paired as key, value, key, value. An odd count throws
     * ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and a repeated
     * key keeps its later value.
     */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Splits on "/" and takes one child per name, so "Data/previous_values/4" is three child steps
     * from the root.
     */
    static DatabaseReference ref(String path) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String name : path.split("/")) {
            ref = ref.child(name);
        }
        return ref;
    }

    /** Writes Data and lets every listener hear of it. */
    static void write(Map<String, Object> data) {
        // Replaces the whole Data node, so any key left out of data is deleted rather than kept
        // from an earlier test.
        ref("Data").setValue(data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a screen from the home screen's menu item, with the data of data(). */
    static <T extends Activity> T openFromMenu(int itemId, Class<T> screen) {
        write(data());
        // A new home screen is built each time. Its menu must handle the item and must start
        // exactly the requested screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shadowOf(main).clickMenuItem(itemId));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the captured intent, so whatever the home screen put in it
        // reaches the activity.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The first value is posted to the main looper, so read[0] is set only during the idle. A
     * one-element array is used because the anonymous listener can capture only effectively final
     * locals. A path holding nothing still yields a snapshot whose exists() is false.
     */
    static DataSnapshot read(String path) {
        DataSnapshot[] read = new DataSnapshot[1];
        ValueEventListener listener = ref(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the listener stops later events from reaching it and keeps the database's
        // listener list from growing with every read.
        ref(path).removeEventListener(listener);
        return read[0];
    }
}
