package app.document;

/**
 * One row of the users list. The field names are the JSON keys.
 */
public class DocumentItem {
    public int id;
    public String title;
    public String details;
    public int count;
    public String value;

    public DocumentItem() {
    }

    // placeholder row shown as the loading footer
    public DocumentItem(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public int getCount() {
        return count;
    }

    public String getValue() {
        return value;
    }
}
