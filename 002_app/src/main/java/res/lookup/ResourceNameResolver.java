/*
 * Declares lookups between resource names and integer ids, plus name normalizing, alias
 * resolution, trimming, a count and a version.
 */
package res.lookup;

public interface ResourceNameResolver {
    int getIdByName(String resourceName);

    String getNameById(int resourceId);

    int getCount();

    int getVersion();

    String normalizeName(String resourceName);

    String resolveAlias(String resourceName);

    String trimName(String resourceName);
}
