// Stand-in for Glide's MultiModelLoaderFactory under the name app.versions.TaggedHolder passes
// to createLoader.
package app.loader;

public class ModeChangeListener {
}
