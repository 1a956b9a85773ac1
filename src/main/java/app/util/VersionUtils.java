/*
 * Compares version strings and inspects system properties whose names come from the versionKeys
 * table. parseVersion turns a version string into an int array, versionAtLeast compares two such
 * arrays level by level, isVersionAtLeastProperty applies that comparison to a property value, and
 * detectVendor classifies another property by substring match.
 */
package app.util;

import java.util.StringTokenizer;
import java.util.Vector;

public class VersionUtils {
    /**
     * Returns false when the property cannot be read because of a SecurityException, and also when
     * it is unset, since versionAtLeast rejects null.
     */
    public static boolean isVersionAtLeastProperty(String version)
    {
        try
        {
            String property = System.getProperty(versionKeys[5]);

            return versionAtLeast(property, version);
        }
        catch (SecurityException se)
        {
            return false;
        }
    }

    public static int detectVendor()
    {
        try
        {
            String property = System.getProperty(versionKeys[4]);

            // The first test wins, so a value matching keys from both groups yields 0.
            if ((property.indexOf(versionKeys[1]) != -1) || (property.indexOf(versionKeys[3]) != -1))
            {
                return 0;
            }
            else if ((property.indexOf(versionKeys[0]) != -1) || (property.indexOf(versionKeys[2]) != -1))
            {
                return 1;
            }
        }
        catch (SecurityException se)
        {
        }

        return -1;
    }

    /**
     * Input that does not parse counts as false. With parsed levels, {1,8,5} against {1,8} is
     * true, {1,8} against {1,8,0} is true, and {1,8} against {1,8,1} is false.
     */
    public static boolean versionAtLeast(String detectedVersion, String testVersion)
    {
        if ((detectedVersion == null) || (testVersion == null))
            return false;

        int[] detectedVersionInts = null, testVersionInts = null;
        try
        {
            detectedVersionInts = parseVersion(detectedVersion);
            testVersionInts = parseVersion(testVersion);
        }
        catch (NumberFormatException nfe)
        {
            return false;
        }

        /* Compare common levels of the two versions */
        int n = Math.min(detectedVersionInts.length, testVersionInts.length);
        for (int i = 0; i < n; ++i)
        {
            if (detectedVersionInts[i] > testVersionInts[i])
                return true;
            if (detectedVersionInts[i] < testVersionInts[i])
                return false;
        }

        /* Extra levels of the tested version make it higher unless they are zero */
        for (int i = n; i < testVersionInts.length; ++i)
            if (testVersionInts[i] > 0)
                return false;

        return true;
    }

    private static int[] parseVersion(String version) throws NumberFormatException
    {
        Vector components = new Vector();

        // Each outer token is split again, and every inner token must parse as an int or
        // NumberFormatException propagates to the caller.
        StringTokenizer str1 = new StringTokenizer(version, "", false);
        while (str1.hasMoreTokens())
        {
            String token1 = str1.nextToken();

            StringTokenizer str2 = new StringTokenizer(token1, "", false);

            while (str2.hasMoreTokens())
            {
                String token2 = str2.nextToken();

                components.addElement(token2);
            }
        }

        int[] ints = new int[components.size()];
        for (int i = 0; i < components.size(); ++i)
            ints[i] = Integer.parseInt((String)components.elementAt(i));

        return ints;
    }
    
    /**
     * Entries 0 to 3 are substrings matched by detectVendor, and entries 4 and 5 are the property
     * names read.
     */
    private static String[] versionKeys = new String[]
    {
        "".intern(),
        "".intern(),
        "".intern(),
        "".intern(),
        "".intern(),
        "".intern(),
    };
}
