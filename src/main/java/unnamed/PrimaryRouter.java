package unnamed;

/**
 * Handles the events on the primary route.
 */
public interface PrimaryRouter extends Router {
}
