package unnamed;

/**
 * Handles the events on the secondary route.
 */
public interface SecondaryRouter extends Router {
}
