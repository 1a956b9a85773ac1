// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.layout;

public class LayoutException
  extends Exception {}
