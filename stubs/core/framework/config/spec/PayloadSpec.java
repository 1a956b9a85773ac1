// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.config.spec;

import core.framework.codec.CodecException;
import core.framework.config.params.ConfigParams;

public interface PayloadSpec
  extends Cloneable {

  int getLength();

  void setLength(int length);

  int readFrom(byte[] source,
               int start)
    throws CodecException;

  int writeTo(byte[] packet,
              int start)
    throws CodecException;

  ConfigParams createParams();

  Object clone();
}
