/*
 * Checks the number mappings of KeyType and DeviceCategory in both directions, including what each
 * returns for a code without a constant.
 */
package com.draratro.remotecontrol.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CodesTest {
    @Test
    public void keyTypeAndDeviceCategoryCodes() {
        assertEquals(KeyType.IR_KEY_DIGIT_0, KeyType.valueOf(310));
        assertEquals(333, KeyType.IR_KEY_DVD_LD.value());
        // A key code without a constant maps to IR_KEY_NONE rather than null.
        assertEquals(KeyType.IR_KEY_NONE, KeyType.valueOf(573));
        assertTrue(KeyType.isCustom(KeyType.IR_KEY_CUSTOM_89));
        assertFalse(KeyType.isCustom(KeyType.IR_KEY_SONY_TREBLE_PLUS));
        assertEquals(DeviceCategory.SATELITE, DeviceCategory.valueOf(4));
        // DeviceCategory instead gives null for a code without a constant.
        assertNull(DeviceCategory.valueOf(3));
        assertEquals(8, DeviceCategory.DVD_PLAYER.value());
    }
}
