/*
 * Event object holding an int type given to its constructor.
 */
package com.elvotec.kris.easyrent.event;

public class PublishVideoSuccessEvent {
    public int type;

    public PublishVideoSuccessEvent(int type) {
        this.type = type;
    }
}
