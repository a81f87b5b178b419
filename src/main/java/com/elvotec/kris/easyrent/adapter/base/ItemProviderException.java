/*
 * A NullPointerException subtype that carries only a message, so NullPointerException handlers
 * catch it.
 */
package com.elvotec.kris.easyrent.adapter.base;

public class ItemProviderException extends NullPointerException {

    public ItemProviderException(String message) {
        super(message);
    }
}
