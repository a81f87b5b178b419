/*
 * Event object carrying an unread count, stored exactly as given.
 */
package com.elvotec.kris.easyrent.event;

public class UnreadNumEvent {
    public int num;

    public UnreadNumEvent(int num) {
        this.num = num;
    }
}
