/*
 * Predicate that decides whether a named task is accepted for a given trigger type.
 */
package app.configdialog4;

import app.configdialog.Task;
import app.configdialog.TriggerType;

public interface PayloadFilter {
   boolean accept(String name, Task task, TriggerType trigger);
}
