// Stand-in for the Dagger module app.versions.TaggedHolder's default provider reads.
package app.modules;

public class AppModule {
}
