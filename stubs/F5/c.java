// Stand-in for kotlin.reflect.KClass (the array element type) under the renamed name
// app.sessions.SerializersHolder uses.
package F5;

public interface c {
}
