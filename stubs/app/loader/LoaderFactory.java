// Stand-in for Glide's ModelLoaderFactory under the name app.versions.TaggedHolder implements
// (createLoader = build).
package app.loader;

public interface LoaderFactory {
    Loader createLoader(ModeChangeListener multiFactory);
}
