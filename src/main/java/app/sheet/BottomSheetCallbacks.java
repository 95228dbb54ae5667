package app.sheet;

/**
 * Callbacks of a bottom sheet behavior.
 */
public class BottomSheetCallbacks {

    /**
     * Marks an object that a bottom sheet behavior hands its state changes to.
     */
    public interface Listener {
    }
}
