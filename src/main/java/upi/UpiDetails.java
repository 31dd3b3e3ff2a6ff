/*
 * Holds the retailer's payee details as the data object of its answer; every field starts as an
 * empty string rather than null, and each getter returns its field as it is.
 */
package upi;

/**
 * The retailer's payee (UPI) details.
 */
public class UpiDetails {
    public String payeeName = "";
    public String payeeVpa = "";
    public String payeeMobile = "";
    public String payeeRubixId = "";
    public String payeeId = "";
    public String payeePayId = "";

    public String getPayeeName() { return payeeName; }
    public String getPayeeVpa() { return payeeVpa; }
    public String getPayeeMobile() { return payeeMobile; }
    public String getPayeeRubixId() { return payeeRubixId; }
    public String getPayeeId() { return payeeId; }
    public String getPayeePayId() { return payeePayId; }
}
