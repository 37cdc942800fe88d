package app.provider;

/**
 * Adds nothing to j4.a_2; it only gives that type this name.
 */
public abstract class BaseProvider extends j4.a_2 {
}
