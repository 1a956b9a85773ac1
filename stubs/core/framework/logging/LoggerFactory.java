// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.logging;

public class LoggerFactory {

  //****************************************************************************
  public Logger getLogger(String name) {

    return new Logger(name);
  }

}
