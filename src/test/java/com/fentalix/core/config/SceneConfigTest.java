/*
 * Checks how scene, center-control and ad-slot settings are read from JSON parsed with Gson, and
 * which defaults apply when none is set. The tests share ConfigManager's single instance. Settings
 * put into it by one test stay for the next unless the After method removes them.
 */
package com.fentalix.core.config;

import com.fentalix.core.config.remote.ConfigManager;
import com.fentalix.core.config.scene.BaseSceneConfig;
import com.fentalix.core.config.scene.CenterControlConfig;
import com.fentalix.core.config.scene.FunctionAdConfig;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SceneConfigTest {

    private final ConfigManager manager = ConfigManager.Companion.getInstance();

    /**
     * Empties the remote configs and the slot config held by the shared manager, so no test sees
     * another's settings.
     */
    @After
    public void clear() {
        manager.getMRemoteConfig().getConfigs().clear();
        manager.getMFunctionAdConfig().setSlotIdConfig(null);
    }

    @Test
    public void sceneRulesComeFromItsJsonOrTheDefaults() {
        BaseSceneConfig scene = new Gson().fromJson("{\"function_open\":1,\"daily_limit\":3,\"show_interval\":120,"
                + "\"is_center_control_daily_limit\":1,\"freeze_show_time\":600}", BaseSceneConfig.class);
        BaseSceneConfig.BaseSceneConfigHelper h = BaseSceneConfig.BaseSceneConfigHelper.INSTANCE;
        assertTrue(h.isOpen(scene));
        assertEquals(3, h.getDailyLimit(scene));
        assertEquals(120L, h.getShowInterval(scene));
        assertEquals(600L, h.getFreezeShowTime(scene));
        // A flag of 1 turns the center-control daily limit on; the absent show-interval flag
        // leaves that check off.
        assertTrue(h.isInCenterControlDailyLimit(scene));
        assertFalse(h.isInCenterControlShowInterval(scene));

        // A null scene counts as closed and falls back to a daily limit of 10, a show interval of
        // 600 and a freeze time of 21600.
        assertFalse(h.isOpen(null));
        assertEquals(10, h.getDailyLimit(null));
        assertEquals(600L, h.getShowInterval(null));
        assertEquals(21600L, h.getFreezeShowTime(null));
    }

    @Test
    public void centerControlAppliesTheConfigTheManagerHolds() {
        CenterControlConfig.CenterControlConfigHelper h = CenterControlConfig.CenterControlConfigHelper.INSTANCE;
        // The app's start read no config (its asset name is empty): the defaults apply.
        assertNull(h.getCenterControlConfig());
        assertEquals(0L, h.getCenterShowInterval());
        assertEquals(10, h.getCenterDailyLimit(h.getCenterControlConfig()));

        CenterControlConfig config = new Gson().fromJson("{\"center_show_interval\":300,\"center_daily_limit\":4}",
                CenterControlConfig.class);
        // Storing the config under its name in the manager's remote config is enough for the
        // helper to pick it up on its next read.
        manager.getMRemoteConfig().setConfig(CenterControlConfig.CenterControlConfigHelper.CENTER_CONTROL_CONFIG_NAME, config);
        assertEquals(300L, h.getCenterShowInterval());
        assertEquals(4, h.getCenterDailyLimit(h.getCenterControlConfig()));
    }

    @Test
    public void adSlotsAreReadByTheirNumbers() {
        // The slot map is keyed by number: "1" is read as the lock-screen big native slot and "2"
        // as the function native slot.
        manager.getMFunctionAdConfig().setSlotIdConfig(new Gson().fromJson(
                "{\"1\":{\"slot_id\":\"a\"},\"2\":{\"slot_id\":\"b\"}}", FunctionAdConfig.AdSlotIdConfig.class));
        FunctionAdConfig.AdSlotIdConfig slots = manager.getMFunctionAdConfig().getSlotIdConfig();
        assertEquals("a", slots.getLockScreenBigNative().getSlotId());
        assertEquals("b", slots.getFunctionNative().getSlotId());
        // A slot with no entry in the JSON reads as null.
        assertNull(slots.getLockScreenInter());
    }
}
