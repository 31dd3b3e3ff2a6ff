// Stand-in for a kotlin.jvm.internal class reference (the KClass of a Java class) under the
// renamed name app.sessions.SerializersHolder uses.
package A5;

public final class l_2 implements F5.c {
    public final Class<?> jClass;

    public l_2(Class<?> jClass) {
        this.jClass = jClass;
    }
}
