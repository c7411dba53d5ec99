/*
 * Signs a member in with one received message held on the server, opens the chat, reads that
 * message, sends one and checks the list, the cleared field and what the server stores. It then
 * reopens the chat to see the sent message come back from the server. openChat clears
 * FetchDataRepository.message first, so its wait passes only on a fresh load and never on a value
 * left from an earlier screen. row scrolls to a position and runs the main looper, so the view
 * holder there is bound before its text is read.
 */
package com.talronix.Chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talronix.AppTest;
import com.talronix.Mvvm.FetchDataRepository;
import com.talronix.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

public class ChatActivityTest extends AppTest {

    private ChatActivity openChat() {
        // Cleared first so the await below waits for this screen's own load instead of passing on
        // an old value.
        FetchDataRepository.message.setValue(null);
        ChatActivity chat = open(ChatActivity.class, null);
        await(() -> FetchDataRepository.message.getValue() != null);
        return chat;
    }

    private static String row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling only queues a layout pass; idling the main looper binds the holder, so
        // findViewHolderForAdapterPosition does not return null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtMessage)).getText().toString();
    }

    @Test
    public void theMemberReadsTheChatAndSendsAMessage() {
        StandInServer.Member asha = server.addMember("Asha", "9876543210", "secret1", "1234", 750);
        Map<String, String> welcome = new HashMap<>();
        welcome.put("content", "Welcome to the club");
        welcome.put("type", "received");
        server.messagesOf(asha.id).add(welcome);
        signIn(asha);

        ChatActivity chat = openChat();
        RecyclerView list = chat.findViewById(R.id.chatRecyclerView);
        EditText edit = chat.findViewById(R.id.messageEdit);
        assertEquals("Welcome to the club", row(list, 0));

        edit.setText("When are the results?");
        chat.findViewById(R.id.sendMessageBtn).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("When are the results?", row(list, 1));
        assertEquals("", edit.getText().toString());
        List<Map<String, String>> held = server.messagesOf(asha.id);
        // Index 1 because the welcome message sits at index 0 of what the server holds.
        assertEquals("When are the results?", held.get(1).get("content"));
        assertEquals("sent", held.get(1).get("type"));

        RecyclerView again = openChat().findViewById(R.id.chatRecyclerView);
        // Lets the reopened list bind the messages the server sent back before row 2 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("When are the results?", row(again, 1));
    }
}
