/*
 * Screens implement it alongside a list view to show load failures.
 */
package app.core.view;

/**
 * Shows a presenter's failure message.
 */
public interface ErrorView {
    void showError(String message);
}
