// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.config.params;

public class SettingsParams
  implements ConfigParams {

  private final int major;
  private final int minor;

  //****************************************************************************
  public SettingsParams(int major,
                        int minor) {

    this.major = major;
    this.minor = minor;
  }

  //****************************************************************************
  public int getMajor() {

    return major;
  }

  //****************************************************************************
  public int getMinor() {

    return minor;
  }

}
