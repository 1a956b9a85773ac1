/*
 * Pins down ByteUtils: little-endian int and long conversion, arrays that are null or short, byte
 * comparison, concat, subArray, stream reading and gzip round trips.
 */
package app.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import org.junit.jupiter.api.Test;

class ByteUtilsTest
{
    @Test
    void numbersToLittleEndianBytesAndBack()
    {
        // The lowest byte comes first, so 0x01020304 becomes {4, 3, 2, 1}.
        assertArrayEquals(new byte[] {4, 3, 2, 1}, ByteUtils.intToBytes(0x01020304));
        assertEquals(-5, ByteUtils.bytesToInt(ByteUtils.intToBytes(-5)));
        assertArrayEquals(new byte[] {8, 7, 6, 5, 4, 3, 2, 1}, ByteUtils.longToBytes(0x0102030405060708L));
        assertEquals(-5L, ByteUtils.bytesToLong(ByteUtils.longToBytes(-5L)));

        // A short array is still read: {1, 2} gives 1 + 2 * 256 = 0x0201, so the missing high
        // bytes count as zero.
        assertEquals(0x0201, ByteUtils.bytesToInt(new byte[] {1, 2}));
        // -1 is taken as unsigned 0xFF and not sign-extended, so {1, -1} gives 0xFF01.
        assertEquals(0xFF01L, ByteUtils.bytesToLong(new byte[] {1, -1}));
        // A null array gives 0 and does not throw.
        assertEquals(0, ByteUtils.bytesToInt(null));
        assertEquals(0L, ByteUtils.bytesToLong(null));

        assertEquals(255, ByteUtils.unsignedByte((byte) -1));
        assertEquals(127, ByteUtils.unsignedByte((byte) 127));
    }

    @Test
    void equalBytesConcatAndSubArray()
    {
        assertTrue(ByteUtils.equalBytes(null, null));
        assertFalse(ByteUtils.equalBytes(null, new byte[0]));
        assertFalse(ByteUtils.equalBytes(new byte[] {1}, new byte[] {1, 2}));
        assertFalse(ByteUtils.equalBytes(new byte[] {1, 2}, new byte[] {1, 3}));
        assertTrue(ByteUtils.equalBytes(new byte[] {1, 2}, new byte[] {1, 2}));

        byte[] a = {1, 2};
        byte[] b = {3};
        assertNull(ByteUtils.concat(null, null));
        // When one side is null or empty, concat returns the other array itself and not a new
        // copy.
        assertSame(b, ByteUtils.concat(null, b));
        assertSame(a, ByteUtils.concat(a, new byte[0]));
        assertArrayEquals(new byte[] {1, 2, 3}, ByteUtils.concat(a, b));

        assertArrayEquals(new byte[] {2, 3}, ByteUtils.subArray(new byte[] {1, 2, 3, 4}, 1, 2));
        // Asking for 2 bytes from index 1 of a 2-byte array runs past its end, and a negative
        // length also throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ByteUtils.subArray(a, 1, 2));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ByteUtils.subArray(a, 0, -1));
    }

    @Test
    void readAllAndGzipRoundTrip() throws Exception
    {
        byte[] data = new byte[300];
        for (int i = 0; i < data.length; ++i)
            data[i] = (byte) i;

        assertArrayEquals(data, ByteUtils.readAll(new ByteArrayInputStream(data)));

        byte[] compressed = ByteUtils.gzipCompress(data);
        assertFalse(ByteUtils.equalBytes(data, compressed));
        assertArrayEquals(data, ByteUtils.gzipDecompress(compressed));
    }

    @Test
    void gzipDecompressOfNonGzipThrows()
    {
        // Input that is not gzip comes back as a ProcessingException that keeps the underlying
        // error as its cause.
        ProcessingException e = assertThrows(ProcessingException.class,
                                             () -> ByteUtils.gzipDecompress(new byte[] {1, 2, 3}));
        assertNotNull(e.getCause());
    }
}
