/*
 * Shows one order's chat, or the chat without an order when no order_id extra is given. The
 * messages are loaded from the server once, in onCreate, and added to a plain list in the order
 * they arrive. Sending waits for the server's reply and appends the message it returns, so the
 * list only ever grows through show().
 */
package com.bellevan.app.gotrove.activities;

import android.location.Location;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellevan.app.models.ChatMessage;
import com.warehouse.ksa.R;

import java.util.List;

import base.BaseActivity;
import helpers.AppUtils;

/**
 * An order's chat (extra order_id: the order's tracking number or id): its messages from the server
 * and a box to send one. Opened without an order, it shows the chat that has no order.
 */
public class ChatActivity extends BaseActivity {

    /**
     * Never null after onCreate; the empty string stands for the chat that has no order.
     */
    private String orderId;
    private ArrayAdapter<String> messages;
    private EditText messageField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // A missing extra becomes "", so the header reads "Chat" and the requests go out with an
        // empty id.
        orderId = getIntent().getStringExtra("order_id");
        if (orderId == null)
            orderId = "";
        ((TextView) findViewById(R.id.txt_chat_order)).setText(orderId.isEmpty() ? "Chat" : "Order " + orderId);
        // Each message is one text line built by show().
        messages = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list_messages)).setAdapter(messages);
        messageField = findViewById(R.id.et_message);
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
        // A failed load shows the error and leaves the list empty.
        apiClient.getMessages(orderId, (List<ChatMessage> list, boolean success, String message) -> {
            if (!success) {
                AppUtils.showMessage(this, getErrorMessage(message));
                return;
            }
            for (ChatMessage chat : list)
                show(chat);
        });
    }

    private void send() {
        String text = messageField.getText().toString().trim();
        // A blank or whitespace-only message is not sent.
        if (text.isEmpty())
            return;
        apiClient.sendMessage(orderId, text, (chat, success, message) -> {
            // The message is added from the server's reply, not from the typed text. The field is
            // cleared only on success, so after a failure the text is still there to send again.
            if (success && chat != null) {
                show(chat);
                messageField.setText("");
            } else {
                AppUtils.showMessage(this, getErrorMessage(message));
            }
        });
    }

    private void show(ChatMessage chat) {
        // Line format: "sender (created_on): message".
        messages.add(chat.getSender() + " (" + chat.getCreated_on() + "): " + chat.getMessage());
    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
