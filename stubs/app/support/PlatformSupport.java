// Stand-in for Gson's internal ReflectionHelper.RecordHelper (the platform's record support) as
// app.misc.ActionHandler names it; nothing calls it.
package app.support;

public class PlatformSupport {
}
