/*
 * Holds one EMI reminder that Gson fills from the JSON keys matching its field names. The getters
 * expose the fields, with note read through getMessage and isPaid through getActive.
 */
package app.reminder;

import java.io.Serializable;

/**
 * One EMI reminder of a customer (GET api/customers/{customer}/emi): date is yyyy-MM-dd, isPaid 1
 * when paid.
 */
public class ReminderData implements Serializable {
    public int id;
    public String amount;
    public String date;
    public String title;
    public String note;
    /**
     * This is 1 when paid, and getActive returns it unchanged.
     */
    public int isPaid;
    public int count;
    public int type;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return note;
    }

    public int getActive() {
        return isPaid;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
