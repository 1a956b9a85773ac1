/*
 * Supplies settings and timeout objects to the framework's config spec factory interface, normally
 * through one shared instance. Each create call returns a clone of the template stored by the
 * matching setter, so callers get their own copy of its field values. When no template is set, or
 * it was set back to null, a new object with default values is returned instead.
 */
package irf.gnh.qec.config;

import core.framework.config.spec.ConfigSpecFactory;
import core.framework.config.spec.SettingsSpec;
import core.framework.config.spec.TimeoutSpec;

public class ConfigFactory
  implements ConfigSpecFactory {

  /**
   * Created eagerly when the class loads; the public constructor still allows separate factories,
   * each with its own templates.
   */
  private static ConfigFactory instance =
    new ConfigFactory();
  private Settings settings;
  private Timeout timeout;
  
  //****************************************************************************
  public ConfigFactory() {
    
    // Nothing to do
  }
  
  //****************************************************************************
  public static ConfigFactory getInstance() {
    
    return instance;
  }
  
  //****************************************************************************
  public void setSettings(Settings settings) {
    
    this.settings = settings;
  }

  //****************************************************************************
  @Override
  public SettingsSpec createSettings() {
    
    if ( settings != null ) {
      
      return (Settings)settings.clone();
    }
    return new Settings();
  }

  //****************************************************************************
  public void setTimeout(Timeout timeout) {
    
    this.timeout = timeout;
  }

  //****************************************************************************
  @Override
  public TimeoutSpec createTimeout() {
    
    if ( timeout != null ) {
      
      return (Timeout)timeout.clone();
    }
    return new Timeout();
  }
  
}
