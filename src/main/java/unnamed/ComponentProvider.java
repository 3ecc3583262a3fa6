/*
 * Gives access to a ComponentSettings through a single getter.
 */
package unnamed;

public interface ComponentProvider {
  ComponentSettings getSettings();
}
