/*
 * Holds two nullable strings for a chat message. When a node is mapped onto it, the stored id
 * child has no setter here and is skipped, and a field whose key is missing stays null.
 */
package com.user.myanmar;

/**
 * One chat message under Data/messages, mapped from its node through the getter and setter pairs.
 */
public class Message {
    private String senderName;
    private String message;

    public String getSenderName() {
        return this.senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
