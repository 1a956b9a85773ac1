/*
 * Checks that versionAtLeast treats version strings as whole numbers, and that a null on either
 * side gives false.
 */
package app.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class VersionUtilsTest
{
    @Test
    void versionAtLeastComparesWholeNumbers()
    {
        // "17" is at least "9" even though it sorts lower as text, and equal versions also count
        // as at least.
        assertTrue(VersionUtils.versionAtLeast("17", "9"));
        assertFalse(VersionUtils.versionAtLeast("9", "17"));
        assertTrue(VersionUtils.versionAtLeast("17", "17"));
    }

    @Test
    void versionAtLeastWithANullSideIsFalse()
    {
        assertFalse(VersionUtils.versionAtLeast(null, "1"));
        assertFalse(VersionUtils.versionAtLeast("1", null));
    }
}
