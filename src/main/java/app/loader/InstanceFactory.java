/*
 * Contract for an object that supplies an instance once a class name has been set.
 */
package app.loader;

public interface InstanceFactory {
    Object getInstance();

    void setClassName(String className);
}
