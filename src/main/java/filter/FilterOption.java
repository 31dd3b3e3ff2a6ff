package filter;

/**
 * One status of the customer-list filter sheet: the status code sent to the server and its label.
 */
public class FilterOption {
    public final int status;
    public final String label;

    public FilterOption(int status, String label) {
        this.status = status;
        this.label = label;
    }
}
