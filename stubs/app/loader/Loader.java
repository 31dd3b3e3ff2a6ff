// Stand-in for Glide's ModelLoader under the name app.versions.TaggedHolder returns from
// createLoader.
package app.loader;

public interface Loader {
}
