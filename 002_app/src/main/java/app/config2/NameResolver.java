/*
 * Declares string lookups for a layout name and a binding name.
 */
package app.config2;

public interface NameResolver {
        public abstract String findLayoutName(String name);

        public abstract String findBrName(String name);

}
