/*
 * Keeps one message list shared by this activity and its ChatAdapter. onCreate reads the member id
 * from the "CustomerDetails" preferences, init builds the adapter over that list, and
 * mutablelivedata refills it whenever the messages LiveData changes. New messages arrive one at a
 * time through addMessage, both after the server accepts a typed message and when chatReceiver
 * gets a pushed one.
 */
package com.talronix.Chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.Message;
import com.talronix.Models.MessageType;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's chat with the admin. Messages come from DataViewModel; a typed message is sent with
 * api/sendMessage.php, and a chat push arriving while this screen is started comes as the local
 * broadcast "UpdateChateActivity" carrying the Message in extra "msg".
 */
public class ChatActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView chatRecyclerView;
    LinearLayoutManager llm;
    ChatAdapter adapter;
    /**
     * The same instance is handed to ChatAdapter, so it is only ever changed in place; reassigning
     * it would leave the adapter showing the old list.
     */
    List<Message> list = new ArrayList<>();
    EditText messageEdit;
    TextView sendMessageBtn, toolbarTitle;
    ProgressBar progressBar;
    /**
     * Empty string when no customer id is stored.
     */
    String memberId;
    DataViewModel mainViewModel;

    BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message message = (Message) intent.getSerializableExtra("msg");
            // An intent without the extra is ignored.
            if (message != null) {
                addMessage(message);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");

        init();
        // init runs first because the observer below notifies the adapter that init creates.
        mutablelivedata();
    }

    private void init() {
        progressBar = new ProgressBar(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Chat");

        chatRecyclerView = findViewById(R.id.chatRecyclerView);
        messageEdit = findViewById(R.id.messageEdit);
        sendMessageBtn = findViewById(R.id.sendMessageBtn);
        sendMessageBtn.setOnClickListener(this);

        llm = new LinearLayoutManager(this);
        chatRecyclerView.setLayoutManager(llm);
        adapter = new ChatAdapter(list);
        chatRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // observe(this, ...) ties updates to this activity's lifecycle.
        mainViewModel.getMessages(this).observe(this, new Observer<List<Message>>() {
            @Override
            public void onChanged(List<Message> messages) {
                // Copied, so messages added here never change the shared LiveData's list.
                list.clear();
                // A null value just leaves the list empty.
                if (messages != null) {
                    list.addAll(messages);
                }
                // A full refresh, since any row may have changed.
                adapter.notifyDataSetChanged();
                // Guarded so that an empty list never scrolls to index -1.
                if (list.size() > 0) {
                    chatRecyclerView.scrollToPosition(list.size() - 1);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so pushes that arrive while the screen is stopped are not appended
        // here.
        LocalBroadcastManager.getInstance(this).registerReceiver(chatReceiver, new IntentFilter("UpdateChateActivity"));
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, the reverse of the order in onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sendMessageBtn) {
            sendMessage();
        }
    }

    private void sendMessage() {
        // Final so the callback builds the local message from the same text that was sent.
        final String messageString = messageEdit.getText().toString().trim();
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.sendMessage(memberId, messageString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // The message is added locally only after the server reports success;
                        // nothing is shown for a failed send.
                        Message message = new Message();
                        message.setContent(messageString);
                        // The type "sent" selects chat_sent_row in ChatAdapter.
                        message.setType("sent");
                        // Device time in "dd-MM-yyyy hh:mm a" with the default locale: a 12-hour
                        // clock plus an AM/PM marker.
                        message.setTimestamp(new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date()));
                        addMessage(message);
                        // Cleared only on success, so a failed message stays in the box to send
                        // again.
                        messageEdit.setText("");
                    } else {
                        Toast.makeText(ChatActivity.this, "Message not sent", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
                Toast.makeText(ChatActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addMessage(Message message) {
        list.add(message);
        // The new item's index is size - 1: with five messages before, it lands at index 5, and
        // that is the row scrolled to.
        adapter.notifyItemInserted(list.size() - 1);
        chatRecyclerView.scrollToPosition(list.size() - 1);
    }

    /**
     * Sent messages (type "sent") use chat_sent_row, all others chat_received_row.
     */
    static class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {

        List<Message> list;

        ChatAdapter(List<Message> list) {
            this.list = list;
        }

        @Override
        public int getItemViewType(int position) {
            // Compared ignoring case; a null or any other type counts as received.
            return "sent".equalsIgnoreCase(list.get(position).getType()) ? MessageType.SENT_TEXT : MessageType.RECEIVED_TEXT;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type from getItemViewType picks the row layout, so each holder fits its
            // message's side.
            int layout = viewType == MessageType.SENT_TEXT ? R.layout.chat_sent_row : R.layout.chat_received_row;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Message message = list.get(position);
            holder.txtMessage.setText(message.getContent());
            // The timestamp is shown as stored: local messages use the format set in sendMessage,
            // and others show it as it came.
            holder.txtTime.setText(message.getTimestamp());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        static class Holder extends RecyclerView.ViewHolder {

            TextView txtMessage, txtTime;

            Holder(@NonNull View itemView) {
                super(itemView);
                txtMessage = itemView.findViewById(R.id.txtMessage);
                txtTime = itemView.findViewById(R.id.txtTime);
            }
        }
    }
}
