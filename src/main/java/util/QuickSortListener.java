package util;

/**
 * Told when a list load starts (false) and ends (true), so quick sort buttons take taps only
 * while no load runs.
 */
public interface QuickSortListener {
    void refresh(boolean enabled);
}
