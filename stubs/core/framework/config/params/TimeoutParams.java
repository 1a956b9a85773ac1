// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.config.params;

public class TimeoutParams
  implements ConfigParams {

  private final long timeout;

  //****************************************************************************
  public TimeoutParams(long timeout) {

    this.timeout = timeout;
  }

  //****************************************************************************
  public long getTimeout() {

    return timeout;
  }

}
