/*
 * Wraps one page of customer records together with the two paging objects. Each field starts as an
 * empty list or object, so callers get empty values rather than null unless something replaces
 * them.
 */
package app.customer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import models.Pagination;
import models.Paging;

/**
 * One page of customers: {"data": [...], "pagination": {...}, "paging": {...}}.
 */
public class DocumentPage implements Serializable {
    public List<CustomerRecord> data = new ArrayList<>();
    public Pagination pagination = new Pagination();
    public Paging paging = new Paging();

    public Pagination getPagination() { return pagination; }
    public Paging getPaging() { return paging; }
    public List<CustomerRecord> getRecords() { return data; }
}
