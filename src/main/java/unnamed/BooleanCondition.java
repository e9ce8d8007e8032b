package unnamed;

public interface BooleanCondition {

  /** Returns the condition boolean value. */
  boolean getAsBoolean();
}
