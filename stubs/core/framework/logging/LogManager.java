// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.logging;

public class LogManager {

  private static final LogManager instance =
    new LogManager();
  private final LoggerFactory loggerFactory =
    new LoggerFactory();

  //****************************************************************************
  public static LogManager getInstance() {

    return instance;
  }

  //****************************************************************************
  public LoggerFactory getLoggerFactory() {

    return loggerFactory;
  }

}
