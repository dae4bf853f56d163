/*
 * Declares lookup by key, single insert and full wipe of stored config sections.
 */
package app.config5;

public interface ConfigSectionDao {

    SectionEntity getSection(String key);

    void insert(SectionEntity entity);

    void deleteAll();
}
