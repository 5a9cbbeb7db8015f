/*
 * An immutable wrapper of one string. getInstance makes a new object on each call.
 */
package com.bradalio.jkt.model;

public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public static MessageEvent getInstance(String message) {
        return new MessageEvent(message);
    }
}
