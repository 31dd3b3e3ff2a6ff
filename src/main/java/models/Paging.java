package models;

import java.io.Serializable;

/**
 * Link to the next page of a paged list; null on the last page.
 */
public class Paging implements Serializable {
    public String next;

    public String getNext() { return next; }
}
