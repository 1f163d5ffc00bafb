// Stand-in for Create's KineticBlockEntity and its rotation propagation: speed flows from a source through connected neighbours.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.content.kinetics.KineticNetwork;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntity extends BlockEntity {
    /** The position this block takes its rotation from, or null. */
    public BlockPos source;
    protected float speed;
    protected KineticNetwork network;
    private float stressImpact;
    private boolean initialized;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Runs on the first tick; on the server the block joins the rotation around it. */
    public void initialize() {
        if (!level.isClientSide) {
            attachKinetics();
        }
    }

    /**
     * Only the first tick does anything in this stub; Create's tick also keeps revalidating the
     * kinetic source and reattaching when a speed update is due.
     */
    public void tick() {
        if (!initialized) {
            initialized = true;
            initialize();
        }
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getGeneratedSpeed() {
        return 0;
    }

    public boolean isSource() {
        return getGeneratedSpeed() != 0;
    }

    public boolean hasSource() {
        return source != null;
    }

    public boolean hasNetwork() {
        return network != null;
    }

    public KineticNetwork getOrCreateNetwork() {
        if (network == null) {
            joinNetwork(new KineticNetwork());
        }
        return network;
    }

    public boolean isOverStressed() {
        return network != null && network.isOverStressed();
    }

    /** Stress impact per RPM; the host or a test gives it. */
    public float calculateStressApplied() {
        return stressImpact;
    }

    public void setStressImpact(float impact) {
        stressImpact = impact;
        if (network != null) {
            network.updateNetwork();
        }
    }

    public float calculateAddedStressCapacity() {
        return 0;
    }

    /** A source starts turning, a still block takes speed from a turning neighbour; then speed spreads to still neighbours. */
    public void attachKinetics() {
        if (level == null || level.isClientSide || isRemoved()) {
            return;
        }
        if (isSource()) {
            speed = getGeneratedSpeed();
            getOrCreateNetwork().updateNetwork();
            sendData();
        } else if (speed == 0) {
            for (KineticBlockEntity neighbour : neighbours()) {
                float ratio = neighbour.speed == 0 || neighbour.network == null ? 0 : neighbour.ratioTo(this);
                if (ratio != 0) {
                    adopt(neighbour, ratio);
                    break;
                }
            }
        }
        Deque<KineticBlockEntity> queue = new ArrayDeque<>(List.of(this));
        while (!queue.isEmpty() && speed != 0) {
            KineticBlockEntity current = queue.removeFirst();
            for (KineticBlockEntity neighbour : current.neighbours()) {
                float ratio = neighbour.speed != 0 || neighbour.isSource() ? 0 : current.ratioTo(neighbour);
                if (ratio != 0) {
                    neighbour.adopt(current, ratio);
                    queue.add(neighbour);
                }
            }
        }
    }

    /** Stops every block this one feeds, and what they feed in turn. */
    public void detachKinetics() {
        for (KineticBlockEntity neighbour : neighbours()) {
            if (getBlockPos().equals(neighbour.source)) {
                neighbour.removeSource();
                neighbour.detachKinetics();
            }
        }
    }

    public void removeSource() {
        source = null;
        if (!isSource()) {
            speed = 0;
            leaveNetwork();
        }
        sendData();
    }

    @Override
    public void setRemoved() {
        if (!remove && level != null && !level.isClientSide) {
            detachKinetics();
            leaveNetwork();
        }
        super.setRemoved();
    }

    private void adopt(KineticBlockEntity from, float ratio) {
        source = from.getBlockPos();
        speed = from.speed * ratio;
        joinNetwork(from.network);
        sendData();
    }

    private void joinNetwork(KineticNetwork joined) {
        leaveNetwork();
        network = joined;
        joined.add(this);
    }

    private void leaveNetwork() {
        if (network != null) {
            network.remove(this);
            network = null;
        }
    }

    /** The kinetic blocks next to this one, plus the positions addPropagationLocations adds, in loaded chunks. */
    private List<KineticBlockEntity> neighbours() {
        List<BlockPos> positions = new ArrayList<>();
        for (Direction direction : Direction.values()) {
            positions.add(getBlockPos().relative(direction));
        }
        positions = addPropagationLocations((IRotate) getBlockState().getBlock(), getBlockState(), positions);
        List<KineticBlockEntity> found = new ArrayList<>();
        for (BlockPos pos : positions) {
            if (level.hasChunkAt(pos) && level.getBlockEntity(pos) instanceof KineticBlockEntity kinetic
                    && !kinetic.isRemoved() && !found.contains(kinetic)) {
                found.add(kinetic);
            }
        }
        return found;
    }

    /** propagateRotationTo for a custom connection (either way), 1 for adjacent facing shafts, else 0. */
    private float ratioTo(KineticBlockEntity target) {
        BlockState from = getBlockState();
        BlockState to = target.getBlockState();
        BlockPos diff = target.getBlockPos().subtract(getBlockPos());
        if (isCustomConnection(target, from, to) || target.isCustomConnection(this, to, from)) {
            // Both connectedVia flags are always false here. Without a custom connection, only
            // adjacent facing shafts pass rotation, at ratio 1; Create's propagator also handles
            // meshing cogwheels and their speed ratios.
            return propagateRotationTo(target, from, to, diff, false, false);
        }
        Direction direction = Direction.fromDelta(diff.getX(), diff.getY(), diff.getZ());
        return direction != null
                && ((IRotate) from.getBlock()).hasShaftTowards(level, getBlockPos(), from, direction)
                && ((IRotate) to.getBlock()).hasShaftTowards(level, target.getBlockPos(), to, direction.getOpposite()) ? 1 : 0;
    }

    public List<BlockPos> addPropagationLocations(IRotate block, BlockState state, List<BlockPos> neighbours) {
        return neighbours;
    }

    public boolean isCustomConnection(KineticBlockEntity other, BlockState state, BlockState otherState) {
        return false;
    }

    public float propagateRotationTo(KineticBlockEntity target, BlockState stateFrom, BlockState stateTo, BlockPos diff,
                                     boolean connectedViaAxes, boolean connectedViaCogs) {
        return 0;
    }

    /**
     * Returns false and adds nothing in this stub; Create's kinetic block entity can add
     * stress-impact lines to the goggle tooltip.
     */
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        return false;
    }

    /** Sends this block entity's client data to the client copy. */
    public void sendData() {
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
        }
    }

    protected void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        compound.putFloat("Speed", speed);
        if (source != null) {
            compound.putLong("Source", source.asLong());
        }
    }

    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        speed = compound.getFloat("Speed");
        source = compound.contains("Source") ? BlockPos.of(compound.getLong("Source")) : null;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        write(tag, registries, clientPacket);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        read(tag, registries, clientPacket);
    }
}
