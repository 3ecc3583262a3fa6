/*
 * Holds one shared instance of a ComponentFactory implementation whose body adds nothing beyond
 * that instance.
 */
package unnamed;

public final class NoOpFactory implements ComponentFactory {
    public static final ComponentFactory instance = new NoOpFactory();
}
