package stats;

/**
 * The ads' usage tracker; the main screen makes one and calls nothing on it.
 */
public final class Tracker
{
}
