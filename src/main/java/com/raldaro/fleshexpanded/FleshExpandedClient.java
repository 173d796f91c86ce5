package com.raldaro.fleshexpanded;

import com.raldaro.fleshexpanded.block.entity.ModBlockEntities;
import com.raldaro.fleshexpanded.client.renderer.CuringJarRenderer;
import com.raldaro.fleshexpanded.client.renderer.KnowledgeVesselRenderer;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = FleshExpanded.MODID, dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = FleshExpanded.MODID, value = Dist.CLIENT)
public class FleshExpandedClient {
    /**
     * Only constructed on the client dist, so client-only classes like ConfigurationScreen can be
     * referenced.
     */
    public FleshExpandedClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        // Do not forget to add translations for your config options to the en_us.json file.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Some client setup code
        FleshExpanded.LOGGER.info("HELLO FROM CLIENT SETUP");
        // Minecraft.getInstance() exists only on the client. This logs the signed-in user's name
        // at every client start.
        FleshExpanded.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }

    @SubscribeEvent
    static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.CURING_JAR_BE.get(), CuringJarRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.KNOWLEDGE_VESSEL_BE.get(), KnowledgeVesselRenderer::new);
    }
}
