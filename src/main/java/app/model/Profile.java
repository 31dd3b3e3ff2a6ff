package app.model;

import java.io.Serializable;

/** The user's profile as api/users/profile returns it. */
public class Profile implements Serializable {
    public String photoUrl = "";

    public String getPhotoUrl() { return photoUrl; }
}
