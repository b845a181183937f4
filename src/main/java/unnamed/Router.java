package unnamed;

/**
 * Interface for a router that takes a {@link RouteEvent} and routes it.
 */
public interface Router {
    /**
     * Routes the {@link RouteEvent}.
     * @param e The {@link RouteEvent} that we want to route.
     * @return True if the event was routed.
     */
    boolean handle(RouteEvent e);
}
