package net.renverex.fabric.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfigClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.renverex.config.RenverexConfig;

/**
 * Mod Menu 入口 — 通过ModMenuApi实例提供配置界面工厂。
 *
 * <p>此客户端单独类把 Mod Menu 连接到 Cloth Config AutoConfig，
 * 让玩家可以从 Mod Menu 屏幕在游戏中直接编辑 RenveRex 配置。</p>
 */
@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // A new config screen is built on every open; parent is the screen returned to when it
        // closes.
        return parent -> AutoConfigClient.getConfigScreen(RenverexConfig.class, parent).get();
    }
}
