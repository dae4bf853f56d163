package app.configdialog2;

import java.util.List;

/**
 * DAO of config_dialog_table: when each config dialog was last shown.
 */
public interface ConfigDialogStore {
    void insert(ConfigDialogEntity entity);

    void deleteByName(String name);

    List<ConfigDialogEntity> getAll();

    ConfigDialogEntity getByName(String name);
}
