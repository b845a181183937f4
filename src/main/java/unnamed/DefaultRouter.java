/*
 * Router that dispatches an event by the ordinal of its route type, sending ordinal 0 to the
 * primary router and ordinal 1 to the secondary router.
 */
package unnamed;

public class DefaultRouter implements Router {

    public final PrimaryRouter primaryRouter;
    public final SecondaryRouter secondaryRouter;

    public DefaultRouter(PrimaryRouter primaryRouter, SecondaryRouter secondaryRouter) {
        this.primaryRouter = primaryRouter;
        this.secondaryRouter = secondaryRouter;
    }

    @Override
    public boolean handle(RouteEvent e) {
        switch (e.route.getType().ordinal()) {
            case 0:
                primaryRouter.handle(e);
                break;

            case 1:
                secondaryRouter.handle(e);
                break;

            // Any other ordinal is left unhandled and reported as false.
            default:
                return false;
        }

        return true;
    }
}
