/*
 * Creates an object of a named class by reflection as soon as the name is set. It tries the
 * thread's context class loader first and falls back to Class.forName. getInstance returns that
 * object, or null if no name was set or both attempts failed.
 */
package app.loader;

public class ReflectiveInstanceFactory  implements InstanceFactory {

    private String className = null;

    private Object instance = null;


    public ReflectiveInstanceFactory() {

    }

    @Override
    public void setClassName(String className) {
        this.className = className;
        createInstance();
    }

    @Override
    public Object getInstance() {
        return instance;
    }

    /**
     * If both attempts throw, the exception is swallowed and any earlier instance stays in place.
     */
    public void createInstance() {
        if (className != null) {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            try {
                instance = loader.loadClass(className).newInstance();
            } catch (final Exception ignored) {
                try {
                    instance = Class.forName(className).newInstance();
                } catch (final Exception ignoredToo) {
                }
            }
        }
    }

}
