// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final Random random;
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    public final List<BlockPos> blockUpdates = new ArrayList<>();
    public final List<LivingEntity> entities = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private long gameTime;

    public Level(boolean clientSide, long seed) {
        this.clientSide = clientSide;
        this.random = new Random(seed);
    }

    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }
    /**
     * Only the sound is recorded, on either side, with volume, pitch, source and position dropped;
     * no one hears it.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { playedSounds.add(sound); }
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source) { playedSounds.add(sound); }
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) { blockUpdates.add(pos); }

    // The old state is told of its removal; a block with a block entity gets one if it has none.
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        // Unlike Minecraft, this adds nothing to blockUpdates and notifies no neighbour.
        BlockState old = getBlockState(pos);
        blocks.put(pos, state);
        if (old != state) old.onRemove(this, pos, state, false);
        if (state.getBlock() instanceof BaseEntityBlock block && getBlockEntity(pos) == null) {
            BlockEntity blockEntity = block.newBlockEntity(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
    }

    // One game tick: each block entity's ticker runs, then the game time advances.
    @SuppressWarnings("unchecked")
    public void tick() {
        blockEntities.forEach((pos, blockEntity) -> {
            BlockState state = getBlockState(pos);
            BlockEntityTicker<BlockEntity> ticker = ((BaseEntityBlock) state.getBlock()).getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType());
            if (ticker != null) ticker.tick(this, pos, state, blockEntity);
        });
        gameTime++;
    }
}
