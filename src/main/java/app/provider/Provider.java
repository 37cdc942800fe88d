/*
 * Holds a static getFactory whose body throws a NullPointerException on every call.
 */
package app.provider;

public abstract class Provider {
    private static final Class clazz = Provider.class;

    public static BaseProvider getFactory() {
        throw null;
    }

}
