package unnamed;

import java.util.EventObject;

/**
 * Sent when a piece starts to install itself.
 */
public class PieceStartEvent extends EventObject {

    /**
     * The piece becomes the source; EventObject refuses null with IllegalArgumentException.
     */
    public PieceStartEvent(Object piece) {
        super(piece);
    }
}
