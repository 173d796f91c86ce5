// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final Random random;
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    public final List<BlockPos> blockUpdates = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private long gameTime;

    public Level(boolean clientSide, long seed) {
        this.clientSide = clientSide;
        this.random = new Random(seed);
    }

    public boolean isClientSide() { return clientSide; }

    public long getGameTime() { return gameTime; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        BlockState old = blocks.put(pos, state);
        if (old != null && old != state) old.onRemove(this, pos, state, false);
        if (state.getBlock() instanceof BaseEntityBlock block && !blockEntities.containsKey(pos)) {
            BlockEntity blockEntity = block.newBlockEntity(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }

    public void addFreshEntity(Entity entity) { entities.add(entity); }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { playedSounds.add(sound); }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source) { playedSounds.add(sound); }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) { blockUpdates.add(pos); }

    // One game tick: each block entity's ticker runs, then the game time advances.
    public void tick() {
        blockEntities.forEach((pos, blockEntity) -> tick(pos, getBlockState(pos), blockEntity));
        gameTime++;
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(BlockPos pos, BlockState state, T blockEntity) {
        BlockEntityTicker<T> ticker = ((BaseEntityBlock) state.getBlock()).getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
        if (ticker != null) ticker.tick(this, pos, state, blockEntity);
    }
}
