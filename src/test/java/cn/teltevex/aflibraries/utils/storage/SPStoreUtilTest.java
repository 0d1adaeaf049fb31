package cn.teltevex.aflibraries.utils.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SPStoreUtilTest {

    @Test
    public void valuesRoundTripByFileAndKey() {
        assertEquals("", SPStoreUtil.getString("MelmeTixTeacher", "userID"));
        assertEquals("none", SPStoreUtil.getString("MelmeTixTeacher", "userID", "none"));
        SPStoreUtil.putString("MelmeTixTeacher", "userID", "s1001");
        SPStoreUtil.putString("MelmeTixStudent", "userID", "other");
        assertEquals("s1001", SPStoreUtil.getString("MelmeTixTeacher", "userID"));
        assertEquals("other", SPStoreUtil.getString("MelmeTixStudent", "userID"));

        // the forms without a file name share one default file
        SPStoreUtil.putString("loginId", "s1001");
        assertEquals("s1001", SPStoreUtil.getStringWithDefault("loginId", ""));
        assertEquals("", SPStoreUtil.getString("MelmeTixTeacher", "loginId"));

        assertFalse(SPStoreUtil.getBoolean("MelmeTixTeacher", "isJoinSjClass"));
        assertTrue(SPStoreUtil.getBoolean("MelmeTixTeacher", "show234GPlayVideoDialog", true));
        SPStoreUtil.putBoolean("MelmeTixTeacher", "isJoinSjClass", true);
        SPStoreUtil.putBoolean("forceUpgrade", true);
        assertTrue(SPStoreUtil.getBoolean("MelmeTixTeacher", "isJoinSjClass"));
        assertTrue(SPStoreUtil.getBoolean("forceUpgrade", false));

        assertEquals(300000, SPStoreUtil.getInt("interval", 300000));
        SPStoreUtil.putInt("interval", 60000);
        assertEquals(60000, SPStoreUtil.getInt("interval", 300000));
    }
}
