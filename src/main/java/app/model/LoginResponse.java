package app.model;

/** api/login and api/users/profile: {token, user}. */
public class LoginResponse {
    public String token;
    public User user;

    public String getToken() { return token; }
    public User getUser() { return user; }
}
