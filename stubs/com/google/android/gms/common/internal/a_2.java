// Stand-in for Play services' BaseGmsClient under the renamed name app.misc.ActionHandler casts
// to: o = the connection-failed listener, w = the scopes, g = getRemoteService(accessor, scopes),
// supplied by the concrete client.
package com.google.android.gms.common.internal;

import java.util.Set;

import app.misc.ActionHandler;

public abstract class a_2 {
    public ActionHandler o;
    public Set w;

    public abstract void g(Object accountAccessor, Set scopes);
}
