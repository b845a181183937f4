package norroren.com;

/**
 * JUnit category of the tests that start the SDK: each such class runs in a JVM of its own
 * (surefire execution sdk-test), since the SDK keeps process-wide state.
 */
public interface OwnProcessTest {
}
