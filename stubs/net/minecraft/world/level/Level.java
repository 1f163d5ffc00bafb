// Stand-in for Minecraft's Level: blocks, block entities, loaded chunks, game time and, on the client, the particles added.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class Level implements LevelAccessor {
    public final boolean isClientSide;
    /** On a server level of a single-player game: the client's copy, which block changes and updates reach. */
    public Level clientCopy;
    /** On a client level: every particle added, in order. */
    public final List<AddedParticle> particles = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<ChunkPos> unloaded = new HashSet<>();
    private long gameTime;

    public record AddedParticle(ParticleOptions options, Vec3 position, Vec3 speed) {
    }

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public boolean hasChunkAt(BlockPos pos) {
        return !unloaded.contains(new ChunkPos(pos));
    }

    public void unloadChunk(ChunkPos chunk) {
        unloaded.add(chunk);
    }

    /**
     * Sets a block. The old block entity is removed unless the block stays the same; an entity
     * block gets a new block entity from its type. The change reaches the client copy.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        blocks.put(pos, state);
        BlockEntity existing = blockEntities.get(pos);
        if (existing != null && old.getBlock() == state.getBlock()) {
            existing.setBlockState(state);
        } else {
            if (existing != null) {
                blockEntities.remove(pos);
                existing.setRemoved();
            }
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.newBlockEntity(pos, state);
                if (created != null) {
                    created.setLevel(this);
                    blockEntities.put(pos, created);
                }
            }
        }
        if (clientCopy != null) {
            clientCopy.setBlock(pos, state, flags);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** Sends the block entity's update tag to the client copy. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity source = blockEntities.get(pos);
        BlockEntity copy = clientCopy == null ? null : clientCopy.getBlockEntity(pos);
        if (source != null && copy != null) {
            copy.handleUpdate(source);
        }
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        if (isClientSide) {
            particles.add(new AddedParticle(options, new Vec3(x, y, z), new Vec3(xSpeed, ySpeed, zSpeed)));
        }
    }

    /** One game tick: time advances, block entities in loaded chunks tick, then LevelTickEvent.Post. */
    public void tick() {
        gameTime++;
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            if (!blockEntity.isRemoved() && hasChunkAt(blockEntity.getBlockPos())
                    && blockEntity.getBlockState().getBlock() instanceof EntityBlock entityBlock) {
                entityBlock.tick(blockEntity);
            }
        }
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }

    public void close() {
        NeoForge.EVENT_BUS.post(new LevelEvent.Unload(this));
    }
}
