/*
 * A RouteEvent carries a Route, which holds only its Type; both references are final, so an
 * event's route is fixed at construction.
 */
package unnamed;

/**
 * An event to route, with the route it takes.
 */
public class RouteEvent {
    /**
     * Where an event goes, in the order the routers are tried: the first to the primary router,
     * the second to the secondary one.
     */
    public enum Type {
        PRIMARY,
        SECONDARY
    }

    public static class Route {
        public final Type type;

        public Route(Type type) {
            this.type = type;
        }

        public Type getType() {
            return type;
        }
    }

    public final Route route;

    public RouteEvent(Route route) {
        this.route = route;
    }
}
