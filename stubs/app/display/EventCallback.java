// Stand-in for the library display callback interface app.versions.TaggedHolder implements.
package app.display;

public interface EventCallback {
    void onEvent(DisplayEvent event);
}
