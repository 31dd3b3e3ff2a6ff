package app.model;

/** The profile-photo upload's answer: {data: the updated profile}. */
public class SessionResponse {
    public Profile data;

    public Profile getData() { return data; }
}
