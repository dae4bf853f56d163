/*
 * Five constants, Start through Logout, with no fields; the empty constructor does nothing.
 */
package app.login2;

public enum LoginEvent {
    Start,
    Fail,
    Cancel,
    Success,
    Logout;

    LoginEvent() {
    }
}
