/*
 * Shows the chat's messages fetched from the server in a plain list and lets the salesman send a
 * new one. The messages loaded at start, and each message the server returns after a send, go
 * through show, which appends one line to the list adapter. Neither request shows a loading
 * indicator.
 */
package app.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevan.app.models.ChatMessage;
import com.warehouse.ksa.R;

import java.util.List;

import base.BaseFragment;

/**
 * The home's chat button (shown when the company has chat enabled): the salesman's chat with the
 * company, the one that has no order, and a box to send a message.
 */
public class DetailFragment extends BaseFragment {

    /**
     * Holds the formatted lines; items are only ever appended, never removed.
     */
    private ArrayAdapter<String> messages;

    public static DetailFragment newInstance() {
        return new DetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.txt_chat_order)).setText(R.string.title_chat);
        messages = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.list_messages)).setAdapter(messages);
        EditText messageField = view.findViewById(R.id.et_message);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            String text = messageField.getText().toString().trim();
            // Blank or whitespace-only text is not sent.
            if (text.isEmpty())
                return;
            getApiClient().sendMessage("", text, (ChatMessage chat, boolean success, String message) -> {
                if (success) {
                    // The line added is built from the message the server returned, not from the
                    // typed text.
                    show(chat);
                    // The field is cleared only on success, so after a failure the same text can
                    // be sent again.
                    messageField.setText("");
                } else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            });
        });
        getApiClient().getMessages("", (List<ChatMessage> list, boolean success, String message) -> {
            if (!success) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                return;
            }
            // Loaded messages are appended in the order the server lists them.
            for (ChatMessage chat : list)
                show(chat);
        });
    }

    private void show(ChatMessage chat) {
        // Each line reads sender, then the creation time in brackets, then a colon and the message
        // text.
        messages.add(chat.getSender() + " (" + chat.getCreated_on() + "): " + chat.getMessage());
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the view goes, since their callbacks add to the
        // list and show toasts.
        cancelRequests();
        super.onDestroyView();
    }
}
