// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.security;

import core.framework.codec.CodecException;

public interface CredentialSpec {

  String getName();

  String getOwner();

  int getLevel();

  int getLength();

  void setLength(int length);

  int readFrom(byte[] source,
               int start)
    throws CodecException;
}
