// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.element.api;

import core.framework.element.encoding.ElementEncoder;
import core.framework.layout.LayoutException;

public interface ElementSpec
  extends Cloneable {

  ElementEncoder createEncoder()
    throws LayoutException;
}
