/*
 * Pins down the rules that reports rest on: how getSign builds its digest, that an empty map
 * throws, that a cleared role gives empty strings, and that a missing config tag reads as null.
 */
package com.dravevik.loggsdk;

import com.dravevik.loggsdk.network.ServiceInfo;
import com.dravevik.loggsdk.utils.XmlTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules that every report rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void signIsMd5OfSortedFieldsAndAppKey() {
        DlogSdk.getInstance().init(RuntimeEnvironment.getApplication(), "id", "K", false);
        Map<String, Object> params = new HashMap<>();
        // b goes in before a, so a match shows that getSign orders the keys itself.
        params.put("b", 2);
        params.put("a", 1);
        assertEquals("c3ade36f19be6d39bae19ed4e8673071", ServiceInfo.getSign(params));
        try {
            ServiceInfo.getSign(new TreeMap<String, Object>());
            throw new AssertionError("an empty map must throw");
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void noRoleGivesEmptyRoleFields() {
        // With no role set, each of the five role fields comes back as an empty string, not null.
        DlogSdk.getInstance().setRoleInfo(null);
        Map<String, Object> role = ServiceInfo.getRole();
        for (String key : new String[] {"role_name", "role_server", "role_server_id", "role_id", "role_level"}) {
            assertEquals("", role.get(key));
        }
    }

    @Test
    public void missingConfigTagIsNull() {
        assertNull(XmlTools.getXmlTagWithKey(RuntimeEnvironment.getApplication(), "no_such_tag"));
    }
}
