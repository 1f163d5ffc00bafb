// Stand-in for Minecraft's BlockEntity: data kept at one position of a level.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    protected Level level;
    protected boolean remove;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        blockState = state;
    }

    public boolean isRemoved() {
        return remove;
    }

    public void setRemoved() {
        remove = true;
    }

    /**
     * Empty here; Minecraft marks the chunk for saving and updates comparator neighbours.
     */
    public void setChanged() {
    }

    /** Writes to a save (toClient false) or to the update sent to the client copy (toClient true). */
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries, boolean toClient) {
    }

    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries, boolean fromServer) {
    }

    public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, registries, false);
        return tag;
    }

    public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) {
        loadAdditional(tag, registries, false);
    }

    /** The server's update reaching this client copy. */
    public final void handleUpdate(BlockEntity server) {
        CompoundTag tag = new CompoundTag();
        // The update is always sent here; Minecraft's default update tag is empty and its default
        // update packet null.
        server.saveAdditional(tag, HolderLookup.Provider.EMPTY, true);
        loadAdditional(tag, HolderLookup.Provider.EMPTY, true);
    }
}
