// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.element.encoding;

import core.framework.config.params.ConfigParams;

public class DefaultElementEncoder
  implements ElementEncoder {

  private final ConfigParams innerParams;
  private final ConfigParams payloadParams;
  private final String label;

  //****************************************************************************
  public DefaultElementEncoder(ConfigParams innerParams,
                               ConfigParams payloadParams,
                               String label) {

    this.innerParams = innerParams;
    this.payloadParams = payloadParams;
    this.label = label;
  }

  //****************************************************************************
  public ConfigParams getInnerParams() {

    return innerParams;
  }

  //****************************************************************************
  public ConfigParams getPayloadParams() {

    return payloadParams;
  }

  //****************************************************************************
  public String getLabel() {

    return label;
  }

}
