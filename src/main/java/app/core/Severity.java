/*
 * Three severities, each exposing its fixed number: WARNING 0, ERROR 1, HIDDEN 2.
 */
package app.core;

public enum Severity implements NumberedEnum {
  WARNING(0),
  ERROR(1),
  HIDDEN(2);

  @Override
  public final int getNumber() {
    return number;
  }

  public final int number;

  private Severity(int number) {
    this.number = number;
  }
}
