/*
 * Provides two shared CompatHelper instances, built with kinds 0 and 7.
 */
package compat;

public final class Presets {
    public static final CompatHelper defaultFactory = new CompatHelper(0);
    public static final CompatHelper alternateFactory = new CompatHelper(7);

}
