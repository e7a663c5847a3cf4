/*
 * Declares a registry type with an empty nested Entry interface.
 */
package app.remote.result;

public interface Registry {

  interface Entry {
  }
}
