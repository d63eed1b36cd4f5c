/*
 * Bootstraps the mod on Fabric by running the shared NutritionMain.init() and then wiring shared
 * classes into Fabric API hooks. A reload listener, payload codecs, network and lifecycle
 * callbacks, builtin data packs and commands are registered in turn. Payload types are registered
 * before the sync receiver is attached, so the id it listens on already has a codec. The callbacks
 * hold no logic of their own and pass control to NutritionServerPacket, EventInit and CommandInit.
 */
package net.renverex.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.renverex.NutritionMain;
import net.renverex.data.NutritionLoader;
import net.renverex.init.CommandInit;
import net.renverex.init.EventInit;
import net.renverex.network.NutritionServerPacket;
import net.renverex.network.packet.NutritionEffectPacket;
import net.renverex.network.packet.NutritionItemPacket;
import net.renverex.network.packet.NutritionPacket;
import net.renverex.network.packet.NutritionSyncPacket;

/**
 * Fabric 端的 {@link ModInitializer}：先调用 {@link NutritionMain} 的通用初始化，
 * 再通过 Fabric API 注册重载监听器、网络包、事件、内置数据包与命令。
 *
 * @see NutritionMain
 * @see ModInitializer
 */
public class NutritionFabric implements ModInitializer {
    /**
     * NutritionMain.init() runs first so common setup is in place before any Fabric registration
     * refers to shared classes.
     */
    @Override
    public void onInitialize() {
        // 通用初始化
        NutritionMain.init();

        // 重新加载监听器的注册
        ResourceLoader.get(PackType.SERVER_DATA).registerReloadListener(
                NutritionLoader.ID, new NutritionLoader());

        // 网络包类型注册

        // 客户端->服务端
        PayloadTypeRegistry.serverboundPlay().register(NutritionSyncPacket.PACKET_ID, NutritionSyncPacket.PACKET_CODEC);

        // 服务端->客户端
        PayloadTypeRegistry.clientboundPlay().register(NutritionPacket.PACKET_ID, NutritionPacket.PACKET_CODEC);
        // The clientbound ids are registered in this common initializer so the server can encode
        // them; NutritionFabricClient only attaches the receivers for these same three ids.
        PayloadTypeRegistry.clientboundPlay().register(NutritionItemPacket.PACKET_ID, NutritionItemPacket.PACKET_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(NutritionEffectPacket.PACKET_ID, NutritionEffectPacket.PACKET_CODEC);

        // 事件处理

        // 客户端同步请求：在服务端线程上处理
        ServerPlayNetworking.registerGlobalReceiver(
                NutritionSyncPacket.PACKET_ID,
                (payload, context) -> {
                    // The handler is queued on the server thread through execute; the payload
                    // itself is not read, only the sending player from the context is passed on.
                    context.server().execute(() -> NutritionServerPacket.handleSyncPacket(context.player()));
                }
        );

        // 玩家加入服务端时
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The joining player comes from the connection handler; server and sender are unused.
            EventInit.onPlayerJoin(handler.getPlayer());
        });

        // 数据包重载成功后
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            // A failed reload (success false) skips the hook, so reload work in EventInit runs
            // only after a reload that completed.
            if (success) {
                EventInit.onDataPackReload(server);
            }
        });

        // 注册内置数据包
        ModContainer modContainer = FabricLoader.getInstance().getModContainer("renverex").orElseThrow();
        // Each name becomes a pack under the renverex namespace, enabled by default; orElseThrow
        // aborts startup if the mod id does not match.
        for (String pack : EventInit.getBuiltinDataPacks()) {
            ResourceLoader.registerBuiltinPack(
                    Identifier.fromNamespaceAndPath("renverex", pack),
                    modContainer,
                    PackActivationType.DEFAULT_ENABLED);
        }

        // 注册命令
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Only the dispatcher is passed on; registryAccess and environment are ignored, so the
            // same commands are registered in every environment.
            CommandInit.register(dispatcher);
        });
    }
}
