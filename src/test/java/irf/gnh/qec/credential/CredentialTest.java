/*
 * Checks that Credential's equality and hash code rest on name, owner and level together. readFrom
 * copies its set length of bytes from the given start, and toBytes then returns them. A source
 * shorter than that length throws CodecException.
 */
package irf.gnh.qec.credential;

import static org.junit.jupiter.api.Assertions.*;

import core.framework.codec.CodecException;
import org.junit.jupiter.api.Test;

class CredentialTest {

  //****************************************************************************
  @Test
  void equalsOnNameOwnerAndLevel() {

    Credential credential = new Credential("name", "owner", 1);
    assertEquals(new Credential("name", "owner", 1), credential);
    assertEquals(new Credential("name", "owner", 1).hashCode(), credential.hashCode());
    assertNotEquals(new Credential("other", "owner", 1), credential);
    assertNotEquals(new Credential("name", "other", 1), credential);
    assertNotEquals(new Credential("name", "owner", 2), credential);
    assertNotEquals(credential, null);
    assertNotEquals(credential, "name");
  }

  //****************************************************************************
  @Test
  void readFromAndToBytes()
    throws Exception {

    Credential credential = new Credential("name", "owner", 1);
    credential.setLength(2);
    // Starting at index 1 with length 2 takes 8 and 7 and returns the count 2. The leading 9 is
    // not read.
    assertEquals(2, credential.readFrom(new byte[] { 9, 8, 7 }, 1));
    assertArrayEquals(new byte[] { 8, 7 }, credential.toBytes());
  }

  //****************************************************************************
  @Test
  void sourceTooShortThrows() {

    Credential credential = new Credential("name", "owner", 1);
    credential.setLength(4);
    // The source has 3 bytes but 4 are needed, so readFrom throws and does not fill only part of
    // the credential.
    assertThrows(CodecException.class, () -> credential.readFrom(new byte[3]));
  }

}
