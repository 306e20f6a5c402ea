package te;

/**
 * Told by a search box after its clear icon emptied the text.
 */
public interface ClearListener {
    void onClear();
}
