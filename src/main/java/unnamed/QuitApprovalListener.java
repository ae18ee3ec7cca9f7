package unnamed;

public interface QuitApprovalListener {

    /** Whether the frame may quit now. */
    boolean quitApprovalRequested();
}
