/*
 * ChatMessage is a read-only, Gson-filled chat message; only its sender, text and creation time
 * have getters.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One message of an order's chat: who sent it, what it says and when.
 */
public class ChatMessage implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("order_id")
    @Expose
    private String order_id;

    @SerializedName("sender")
    @Expose
    private String sender;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The creation time is kept as the text the server sent, and nothing here parses or formats
     * it.
     */
    @SerializedName("created_on")
    @Expose
    private String created_on;

    public String getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_on() {
        return created_on;
    }
}
