/*
 * Kinds of Event; the only one is a created conversation.
 */
package com.elvotec.kris.easyrent.jmessage.entity;

public enum EventType {
    createConversation
}
