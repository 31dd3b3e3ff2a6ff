package models;

import java.io.Serializable;

/**
 * Page counts of a paged list.
 */
public class Pagination implements Serializable {
    public int totalPages;

    public int getTotalPages() { return totalPages; }
}
