// Stand-in for the library singleton app.versions.TaggedHolder kind 22 holds.
package app.dispatch;

public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
