package app.record;

import java.io.Serializable;

/** One SIM number of a customer's phone. */
public class SimInfo implements Serializable {
    public String number = "";

    public String getNumber() { return number; }
}
