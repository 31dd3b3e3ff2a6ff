// Stand-in for the library builder whose values app.ui3.CallbackBridge (kind 13) copies.
package app.config;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilder {
    public final Map<String, Object> values = new HashMap<>();
}
