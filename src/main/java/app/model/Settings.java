package app.model;

import java.io.Serializable;

/** The user's settings; value "0" turns the app's optional feature off. */
public class Settings implements Serializable {
    public String value = "";

    public String getValue() { return value; }
}
