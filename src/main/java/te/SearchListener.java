package te;

/**
 * Told by a search box when a search is asked for with the IME search action, or cancelled.
 */
public interface SearchListener {
    void onSearch(String text);

    void onCancel();
}
