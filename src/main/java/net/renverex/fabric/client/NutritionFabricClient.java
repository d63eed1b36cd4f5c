/*
 * Sets up client-only behaviour: a key mapping in its own category, a handler polled at the end of
 * each client tick, rendering, and receivers for the three server-to-client payloads. Each
 * receiver queues its NutritionClientPacket handler on the client thread with execute rather than
 * handling the payload inline.
 */
package net.renverex.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.renverex.init.KeyInit;
import net.renverex.init.RenderInit;
import net.renverex.network.NutritionClientPacket;
import net.renverex.network.packet.NutritionEffectPacket;
import net.renverex.network.packet.NutritionItemPacket;
import net.renverex.network.packet.NutritionPacket;

/**
 * 客户端专用初始化器 — 仅在客户端加载。
 * @see ClientModInitializer
 * @see net.renverex.fabric.NutritionFabric
 */
@Environment(EnvType.CLIENT)
public class NutritionFabricClient implements ClientModInitializer {

    /**
     * The category is registered first because the key mapping is created with it; Fabric then
     * owns the returned KeyMapping, which KeyInit.onClientTick reads each tick.
     */
    @Override
    public void onInitializeClient() {
        // 按键注册
        KeyMappingHelper.registerKeyMapping(
                KeyInit.createScreenKey(KeyMapping.Category.register(KeyInit.CATEGORY_ID)));

        // 按键初始化
        ClientTickEvents.END_CLIENT_TICK.register(KeyInit::onClientTick);

        // 渲染初始化
        RenderInit.init();

        // 服务端->客户端包处理器（由 NutritionFabric.onInitialize() 在两端注册）
        ClientPlayNetworking.registerGlobalReceiver(
                NutritionPacket.PACKET_ID,
                (payload, context) -> {
                    // The payload is captured by the lambda and applied when the client runs the
                    // queued task.
                    context.client().execute(() -> NutritionClientPacket.handleNutritionPacket(payload));
                });

        // Same pattern as above: queue the item payload on the client thread before handling it.
        ClientPlayNetworking.registerGlobalReceiver(
                NutritionItemPacket.PACKET_ID,
                (payload, context) -> {
                    context.client().execute(() -> NutritionClientPacket.handleItemPacket(payload));
                });

        // Effect payloads follow the same queued hand-off to NutritionClientPacket.
        ClientPlayNetworking.registerGlobalReceiver(
                NutritionEffectPacket.PACKET_ID,
                (payload, context) -> {
                    context.client().execute(() -> NutritionClientPacket.handleEffectPacket(payload));
                });
    }
}
