/*
 * Gson fills the three public fields from the JSON keys senderId, messageType and messageContent.
 * The constructor and getters only set and return them and do no validation.
 */
package com.seltelix.user.api.response;

import com.google.gson.annotations.SerializedName;

public class Message {
    /**
     * Because this field is an int, a reply without the senderId key leaves it at 0, not null.
     */
    @SerializedName("senderId")
    public int senderId;
    @SerializedName("messageType")
    public String messageType;
    @SerializedName("messageContent")
    public String messageContent;

    public Message(int senderId, String messageType, String messageContent) {
        this.senderId = senderId;
        this.messageType = messageType;
        this.messageContent = messageContent;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }
}
