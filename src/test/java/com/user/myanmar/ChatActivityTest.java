/*
 * Drives the chat screen through Robolectric against the in-process database. It opens the screen
 * from the home menu and reads the rendered RecyclerView rows back as "sender: text" strings. It
 * then checks both those rows and the nodes stored under Data/messages, reading the database only
 * after a main-looper idle, because writes reach listeners only through posted tasks. The last
 * test checks that the adapter's snapshot list stops listening once it is replaced and again when
 * the activity is destroyed.
 */
package com.user.myanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** Each shown message as "sender: text", in list order. */
    private static List<String> shown(ChatActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_gchat);
        List<String> messages = new ArrayList<>();
        // Only attached children are read, so a list longer than what has been laid out would come
        // back cut short.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            messages.add(((TextView) recyclerView.getChildAt(i).findViewById(R.id.mark)).getText() + ": "
                    + ((TextView) recyclerView.getChildAt(i).findViewById(R.id.text_gchat_message_me)).getText());
        }
        return messages;
    }

    @Test
    public void chatItemListsTheStoredMessagesInOrder() {
        ChatActivity activity = TestData.openFromMenu(R.id.action_chat, ChatActivity.class);

        assertEquals("World Chat", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // Both rows come from TestData.data(), listed in key order: "-OgA0000..." sorts before
        // "-OgA0001...".
        assertEquals(Arrays.asList("O: Good morning", "O: 65 today"), shown(activity));
    }

    @Test
    public void sendStoresTheMessageUnderANewKeyClearsTheBoxAndShowsIt() {
        ChatActivity activity = TestData.openFromMenu(R.id.action_chat, ChatActivity.class);
        EditText box = activity.findViewById(R.id.message_chat);

        // A click with an empty box must store nothing, so the count stays at the two seeded
        // messages.
        activity.findViewById(R.id.sendMsgBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, stored().size());

        List<String> expected = new ArrayList<>(shown(activity));
        for (String message : new String[] {"Hello", "Hi again"}) {
            box.setText(message);
            activity.findViewById(R.id.sendMsgBtn).performClick();
            // The box must be empty right after the click, before any posted database event has
            // run.
            assertEquals("", box.getText().toString());
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<DataSnapshot> stored = stored();
        assertEquals(4, stored.size());
        // The test counts on the two new push keys sorting after the seeded ones, so they are
        // entries 2 and 3. "Hi again" being last also shows that the two new keys kept their send
        // order.
        for (DataSnapshot message : stored.subList(2, 4)) {
            String key = message.getKey();
            assertEquals(20, key.length());
            assertEquals(key, message.child("id").getValue());
            // senderName must be the key's second character. Push keys begin with the current
            // time, so the expected rows are built from the stored keys rather than from fixed
            // text.
            assertEquals(key.substring(1, 2), message.child("senderName").getValue());
            expected.add(key.substring(1, 2) + ": " + message.child("message").getValue());
        }
        assertEquals("Hi again", stored.get(3).child("message").getValue());
        // Expected holds the rows shown before sending plus the two new ones, so new messages must
        // be appended after the old rows in key order.
        assertEquals(expected, shown(activity));
    }

    @Test
    public void aReplacedAdapterAndTheLastOneAtCloseStopListening() {
        // This test builds ChatActivity directly rather than through the menu, so it writes the
        // seed data itself first.
        TestData.write(TestData.data());
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class).setup();
        ChatActivity activity = controller.get();
        // FBRA is read as a field so the adapter before a send can be compared with the one after.
        FirebaseRecyclerAdapter<Message, ServiceViewHolder> first = activity.FBRA;

        ((EditText) activity.findViewById(R.id.message_chat)).setText("Hello");
        activity.findViewById(R.id.sendMsgBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A send must replace the adapter, and the replaced adapter's snapshot list must have
        // dropped its listener.
        assertFalse(first.getSnapshots().isListening(first));

        FirebaseRecyclerAdapter<Message, ServiceViewHolder> last = activity.FBRA;
        // Taking the activity through pause, stop and destroy must leave the last adapter not
        // listening either.
        controller.pause().stop().destroy();
        assertFalse(last.getSnapshots().isListening(last));
    }

    /**
     * Reads Data/messages once; the children come back in key order.
     */
    private static List<DataSnapshot> stored() {
        List<DataSnapshot> stored = new ArrayList<>();
        for (DataSnapshot message : TestData.read("Data/messages").getChildren()) {
            stored.add(message);
        }
        return stored;
    }
}
