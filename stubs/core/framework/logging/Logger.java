// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.logging;

public class Logger {

  private final java.util.logging.Logger delegate;

  //****************************************************************************
  public Logger(String name) {

    delegate = java.util.logging.Logger.getLogger(name);
  }

  //****************************************************************************
  public void error(String message) {

    delegate.severe(message);
  }

}
