/*
 * The container argument is never read, so every create call hands out the very instance given to
 * the constructor, shared by every requester.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** A ComponentFactory that simply returns a constant instance. */
public final class ConstantComponentFactory implements ComponentFactory {

  public final Object value;

  public ConstantComponentFactory(Object value) {
    this.value = value;
  }

  @Override
  public final Object create(ComponentContainer container) {
    return value;
  }
}
