package dashboard;

import java.io.Serializable;

/**
 * The latest app version, its update message (null for the default text) and the APK's URL.
 */
public class AppUpdate implements Serializable {
    public String version = "";
    public String message;
    public String url;

    public String getVersion() { return version; }
    public String getMessage() { return message; }
    public String getUrl() { return url; }
}
