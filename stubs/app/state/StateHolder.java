// Stand-in for the object app.versions.TaggedHolder's default provider creates.
package app.state;

public class StateHolder {
}
