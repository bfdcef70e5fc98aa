package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The server's answer to an image upload: the attachment it keeps and where it serves it. */
public class ProductImageResponse {

    @SerializedName("attachment_id")
    @Expose
    private String attachment_id;

    @SerializedName("url")
    @Expose
    private String url;

    public String getAttachment_id() {
        return attachment_id;
    }
}
