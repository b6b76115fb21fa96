/*
 * Immutable event wrapper carrying a single message string set at construction.
 */
package com.cyrofen.mkshop.model;

public class MessageEventModel {
    public final String message;

    public MessageEventModel(String message) {
        this.message = message;
    }
}
