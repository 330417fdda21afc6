/*
 * Shows the messages stored under Data/messages in a chat list and lets the user post new ones.
 * onCreate wires the views and calls getPreviousValues, which builds a FirebaseRecyclerAdapter
 * over that node and starts it listening. Sending a message writes one entry keyed by a fresh push
 * key. The send then stops the current adapter and builds a new one through getPreviousValues. The
 * FBRA field holds whichever adapter is current, and the send handler and onDestroy both stop it,
 * so getPreviousValues must run first, as it does in onCreate.
 */
package com.user.myanmar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

public class ChatActivity extends AppCompatActivity {
    /**
     * Replaced on every getPreviousValues call; it is null until the first call.
     */
    FirebaseRecyclerAdapter<Message, ServiceViewHolder> FBRA;
    private RecyclerView recyclerView;
    private Button sendMsgBtn;
    private EditText message_chat;
    private DatabaseReference mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        message_chat = findViewById(R.id.message_chat);
        sendMsgBtn = findViewById(R.id.sendMsgBtn);
        mDatabase = FirebaseDatabase.getInstance().getReference();

        recyclerView = findViewById(R.id.recycler_gchat);
        Toolbar toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("World Chat");
        setSupportActionBar(toolbar);

        getPreviousValues();

        sendMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 String message=message_chat.getText().toString();
                 // Empty input writes nothing and keeps the current adapter.
                 if(!message.isEmpty()){
                     // push() makes a new unique key on the client; the key is both the entry's
                     // child name under messages and its id field.
                     String key=mDatabase.push().getKey();
                     HashMap<String,String > mp=new HashMap<>();
                     mp.put("id",key);
                     // The sender name is the single character at index 1 of the key; for a key
                     // "-Abc" it would be "A".
                     mp.put("senderName",key.substring(1,2));
                     mp.put("message",message);
                     // The write is not awaited; the adapter's listener picks up the new child
                     // when the database reports it.
                     mDatabase.child("Data").child("messages").child(key).setValue(mp);
                     message_chat.setText("");
                     // The adapter in use stops listening before a new one takes its place.
                     FBRA.stopListening();
                     getPreviousValues();
                 }
            }
        });

    }

    private void getPreviousValues() {
        DatabaseReference mDatabaseRef = FirebaseDatabase.getInstance()
                .getReference().child("Data").child("messages");

        FirebaseRecyclerOptions<Message> options =
                new FirebaseRecyclerOptions.Builder<Message>()
                        .setQuery(mDatabaseRef, Message.class)
                        .build();
         // Assigned to the field so that the send handler and onDestroy reach the same adapter
         // that is attached to the list.
         FBRA =
                new FirebaseRecyclerAdapter<Message, ServiceViewHolder>(options) {

                    @NonNull
                    @Override
                    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(ChatActivity.this)
                                .inflate(R.layout.message, parent, false);
                        return new ServiceViewHolder(view);
                    }


                    @Override
                    protected void onBindViewHolder(@NonNull ServiceViewHolder holder, int position,
                                                    @NonNull Message model) {
                        // Each row shows the stored senderName and message of its Message.
                        holder.setServiceName(model.getSenderName());
                        holder.setServiceMessage(model.getMessage());
                    }
                };
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        // Rows stack from the bottom, so the last entries of the list are the ones in view.
        layoutManager.setStackFromEnd(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(FBRA);
        // The adapter shows nothing until it starts listening to the query.
        FBRA.startListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FBRA.stopListening();
    }

}
