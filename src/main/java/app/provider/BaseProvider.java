package app.provider;

/**
 * Adds nothing to PlatformImplementations; it only gives that type this name.
 */
public abstract class BaseProvider extends kotlin.internal.PlatformImplementations {
}
