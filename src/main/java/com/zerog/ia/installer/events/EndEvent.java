package com.zerog.ia.installer.events;

import java.util.EventObject;

/**
 * Sent when a piece has installed itself.
 */
public class EndEvent extends EventObject {

    public EndEvent(Object piece) {
        // The piece becomes the event source; EventObject rejects a null source.
        super(piece);
    }
}
