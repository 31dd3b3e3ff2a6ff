package app.detail;

/**
 * One title/subtitle/value row of the device detail list. The field names are the JSON keys.
 */
public class DetailRow {
    public String title;
    public String subtitle;
    public String value;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getValue() {
        return value;
    }
}
