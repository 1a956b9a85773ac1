/*
 * Converts between numbers and little-endian byte arrays, compares, joins and slices arrays,
 * drains streams, and gzip-compresses or decompresses whole buffers in memory. Every method is
 * static and keeps no state; decompression drains its stream through readAll, and stream failures
 * in either gzip method come back wrapped in ProcessingException.
 */
package app.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ByteUtils 
{
    /**
     * Writes the least significant byte first, so 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}, the
     * order bytesToInt reads back.
     */
    public static byte[] intToBytes(int value) 
    {
        byte[] buf = new byte[4];

        for (int i = 0; i < 4; ++i)             
            buf[i] = (byte) ((value>>(i*8))&0xFF);

        return buf;
    }

    /**
     * Reads at most the first four bytes, low byte first; a null or shorter array leaves the
     * missing high bytes zero, so null gives 0 and {0x05} gives 5, and bytes past the fourth are
     * ignored.
     */
    public static int bytesToInt(byte[] bytes) 
    {
        int retVal = 0;
        int N = 4;

        if (bytes == null)
            bytes = new byte[0];
        
        if (bytes.length < N)
            N = bytes.length;

        for (int i = 0; i < N; ++i)
            retVal += (bytes[i] & 0xFF) << (i*8);

        return retVal;
    }

    public static byte[] longToBytes(long value) 
    {
        byte[] buf = new byte[8];

        for (int i = 0; i < 8; ++i)             
            buf[i] = (byte) ((value>>(i*8))&0xFF);

        return buf;
    }

    public static long bytesToLong(byte[] bytes) 
    {
        long retVal = 0;
        int N = 8;

        if (bytes == null)
            bytes = new byte[0];
        
        if (bytes.length < N)
            N = bytes.length;

        // The mask is a long so the shift happens in 64 bits; with an int mask, byte 4 would shift
        // by 32, which wraps to a shift of 0 and lands on bit 0.
        for (int i = 0; i < N; ++i)
            retVal += (bytes[i] & 0xFFL) << (i*8);

        return retVal;
    }

    /**
     * Maps a signed byte into 0..255: -1 becomes 255 and 127 stays 127.
     */
    public static int unsignedByte(byte b)
    {
        int i = b;

        if (i < 0)
            i += 256;

        return i;
    }

    public static boolean equalBytes(byte[] bufA, byte[] bufB)
    {
        boolean equal = true;

        if ((bufA == null) && (bufB == null))
            return true;
        if ((bufA == null) || (bufB == null))
            return false;

        if (bufA.length != bufB.length)
            return false;

        for (int i = 0; (i < bufA.length) && equal; ++i)
            if (bufA[i] != bufB[i])
                equal = false;

        return equal;
    }

    /**
     * When one side is null or empty the other array itself is returned, not a copy, so writing to
     * the result can change a caller's input.
     */
    public static byte[] concat(byte[] bufA, byte[] bufB)
    {
        if ((bufA == null) && (bufB == null)) return null;
        if (bufA == null || bufA.length == 0) return bufB;
        if (bufB == null || bufB.length == 0) return bufA;

        byte[] bufC = new byte[bufA.length + bufB.length];

        System.arraycopy(bufA, 0, bufC, 0, bufA.length);
        System.arraycopy(bufB, 0, bufC, bufA.length, bufB.length);

        return bufC;
    }

    public static byte[] subArray(byte[] buf, int offset, int len) throws ArrayIndexOutOfBoundsException
    {
        // Rejects a range that ends past the array or has a negative length, for example offset 3
        // with len 4 on a six-byte array.
        if(((offset+len) > buf.length) || len < 0)
            throw new ArrayIndexOutOfBoundsException(indexErrorMessage);

        byte[] subBytes = new byte[len];
        System.arraycopy(buf, offset, subBytes, 0, subBytes.length);
        return subBytes;
    }

    public static byte[] readAll(InputStream ris) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] ioBuffer = new byte[128];

        int bytesRead = 0;
        // read returns -1 at end of stream, which ends the loop; a read of zero bytes just goes
        // round again.
        while ((ris.available() >= 0) && (bytesRead >= 0))
        {
            bytesRead = ris.read(ioBuffer, 0, ioBuffer.length);

            if (bytesRead < 1) continue;

            baos.write(ioBuffer, 0, bytesRead);		
        }

        return baos.toByteArray();
    }

    public static byte[] gzipCompress(byte[] inBytes) throws ProcessingException
    {
        try
        {
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	
        	GZIPOutputStream gzos = new GZIPOutputStream(baos);
            gzos.write(inBytes, 0, inBytes.length);
            // finish writes the gzip trailer, so the buffer is complete before toByteArray, which
            // still works after the byte stream is closed.
            gzos.finish();
            gzos.close();
            baos.close();
            
            return baos.toByteArray();
        }
        catch (IOException ioe)
        {
        	throw new ProcessingException(ioe);
        }
    }

    public static byte[] gzipDecompress(byte[] inBytes) throws ProcessingException
    {
        try
        {
        	ByteArrayInputStream bais = new ByteArrayInputStream(inBytes);

        	GZIPInputStream gzis = new GZIPInputStream(bais);
            // The resource form closes the gzip stream whether reading succeeds or throws; input
            // that is not valid gzip fails with an IOException, which is rethrown wrapped.
            try (gzis)
            {
                byte[] decompressedBytes = ByteUtils.readAll(new BufferedInputStream(gzis));
                bais.close();

                return decompressedBytes;
            }
        }
        catch (IOException ioe)
        {
        	throw new ProcessingException(ioe);
        }
    }
    
    private static String indexErrorMessage = "".intern();
}
