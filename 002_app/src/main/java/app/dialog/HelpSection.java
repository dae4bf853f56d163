/*
 * Lists six help section kinds, in declaration order from Guide to Update.
 */
package app.dialog;

public enum HelpSection {
    Guide, Config, Manual, Permission, System, Update
}
