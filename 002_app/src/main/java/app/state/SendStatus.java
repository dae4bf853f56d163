/*
 * Status with RUNNING, SUCCESS and ERROR values, plus checks for the last two.
 */
package app.state;

public enum SendStatus {
  RUNNING,
  SUCCESS,
  ERROR;

  public boolean isError() {
    return this == ERROR;
  }

  public boolean isSuccess() {
    return this == SUCCESS;
  }
}
