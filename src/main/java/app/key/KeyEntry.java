package app.key;

import java.io.Serializable;

/**
 * One sent or received report row: the balance value, the key count, whether it is paid (mode 1)
 * and the other user's detail.
 */
public class KeyEntry implements Serializable {
    public int id;
    public int isPaid;
    public String value;
    public int key;
    public Detail detail;

    public int getId() {
        return id;
    }

    public int getMode() {
        return isPaid;
    }

    public String getValue() {
        return value;
    }

    public int getKey() {
        return key;
    }

    public Detail getDetail() {
        return detail;
    }

    public static class Detail implements Serializable {
        public String title;

        public String getTitle() {
            return title;
        }
    }
}
