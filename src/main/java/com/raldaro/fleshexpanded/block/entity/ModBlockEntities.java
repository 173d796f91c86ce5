/*
 * Registers the mod's two block entity types under its mod id. Each type is tied to exactly one
 * block, so only that block may host it.
 */
package com.raldaro.fleshexpanded.block.entity;

import com.raldaro.fleshexpanded.FleshExpanded;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, FleshExpanded.MODID);

    /**
     * The builder supplier runs during registration, so the vessel block must already be
     * registered; build(null) gives the type no data fixer.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KnowledgeVesselBlockEntity>> KNOWLEDGE_VESSEL_BE =
            BLOCK_ENTITIES.register("knowledge_vessel",
                    () -> BlockEntityType.Builder.of(
                            KnowledgeVesselBlockEntity::new,
                            FleshExpanded.KNOWLEDGE_VESSEL.get()
                    ).build(null));

    /**
     * The curing jar type follows the same pattern, and CuringJarBlock's ticker checks against it.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CuringJarBlockEntity>> CURING_JAR_BE =
            BLOCK_ENTITIES.register("curing_jar",
                    () -> BlockEntityType.Builder.of(
                            CuringJarBlockEntity::new,
                            FleshExpanded.CURING_JAR.get()
                    ).build(null));

}
