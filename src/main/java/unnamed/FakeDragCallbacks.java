package unnamed;

/**
 * Receives the scroll state of a fake drag driven by ViewPagerFakeDragger.
 */
public interface FakeDragCallbacks {
}
