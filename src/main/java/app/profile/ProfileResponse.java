package app.profile;

import app.model.Profile;
import app.model.User;

/** api/users/update answers {profile: user}; api/users/profile answers {data: profile}. */
public class ProfileResponse {
    public User profile;
    public Profile data;

    public User getProfile() { return profile; }
    public Profile getData() { return data; }
}
