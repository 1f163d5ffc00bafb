/*
 * Block entity shared by the magnetic shafts and the relay, joining Create's kinetic propagation
 * to MagneticConnections. It registers itself with MagneticConnections on initialise and on each
 * tick, adds linked partners as extra propagation neighbours, accepts them as custom connections
 * and takes their speed ratio from the link. It also holds an overload breaker flag and the stress
 * that tripped it. Both are saved to NBT, sent to clients and shown in the goggle tooltip.
 */
package fr.zalriza.magnetic_shafts.block;

import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import fr.zalriza.magnetic_shafts.kinetics.MagneticConnections;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class MagneticShaftBlockEntity extends KineticBlockEntity {

    /**
     * Set only by tripMagnetic and cleared only by resetMagnetic; saved under MagneticTripped.
     */
    private boolean magneticTripped;
    /**
     * The demand recorded at the trip; shown rounded in the tooltip and set back to 0 on reset.
     */
    private float disconnectedStress;

    public MagneticShaftBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void initialize() {
        super.initialize();
        MagneticConnections.track(this);
    }

    @Override
    public void tick() {
        // Tracking is refreshed on every tick before the kinetic tick in super runs.
        MagneticConnections.track(this);
        super.tick();
    }

    @Override
    public List<BlockPos> addPropagationLocations(IRotate block, BlockState state,
                                                  List<BlockPos> neighbours) {
        // Linked partners are added to the neighbour list before super adds the usual positions,
        // so rotation can propagate to magnetic blocks that are not next to this one.
        MagneticConnections.addNeighbours(this, neighbours);
        return super.addPropagationLocations(block, state, neighbours);
    }

    @Override
    public boolean isCustomConnection(KineticBlockEntity other, BlockState state, BlockState otherState) {
        // Only a magnetic block entity that MagneticConnections reports as linked counts; any
        // other entity gets false here, without calling super.
        return other instanceof MagneticShaftBlockEntity magnetic
                && MagneticConnections.areLinked(this, magnetic);
    }

    @Override
    public float propagateRotationTo(KineticBlockEntity target, BlockState stateFrom, BlockState stateTo, BlockPos diff,
                                     boolean connectedViaAxes, boolean connectedViaCogs) {
        // A magnetic partner turns at the ratio its link stores: 1, -1 for opposed axes, 0 against
        // the link's direction.
        if (target instanceof MagneticShaftBlockEntity partner) {
            return MagneticConnections.modifier(this, partner);
        }
        // Non-magnetic targets keep Create's usual shaft and cog ratios.
        return super.propagateRotationTo(target, stateFrom, stateTo, diff, connectedViaAxes, connectedViaCogs);
    }

    public boolean isMagneticTripped() {
        return magneticTripped;
    }

    /**
     * This runs whether or not the breaker is already tripped, so a second trip overwrites the
     * recorded demand. setChanged marks the data for saving, and sendData pushes the new state to
     * clients.
     */
    public void tripMagnetic(float demand) {
        this.magneticTripped = true;
        this.disconnectedStress = demand;
        setChanged();
        sendData();
    }

    public void resetMagnetic() {
        // An untripped breaker returns early, which avoids a needless save and sync.
        if (!magneticTripped)
            return;

        magneticTripped = false;
        disconnectedStress = 0;
        setChanged();
        sendData();
    }

    @Override
    protected void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(compound, registries, clientPacket);
        // Written both to saves and to client packets, so the client's tooltip has the flag and
        // the demand.
        compound.putBoolean("MagneticTripped", magneticTripped);
        compound.putFloat("DisconnectedStress", disconnectedStress);
    }

    @Override
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(compound, registries, clientPacket);
        // Data without these keys reads as false and 0, which means not tripped.
        magneticTripped = compound.getBoolean("MagneticTripped");
        disconnectedStress = compound.getFloat("DisconnectedStress");
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        boolean result = super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        // With no trip, the tooltip is left exactly as the base class built it.
        if (!magneticTripped)
            return result;

        // The demand is rounded to a whole number; for example, a recorded 255.6 shows as 256.
        // Returning true below makes the tooltip show even when the base class added nothing.
        tooltip.add(Component.translatable("magnetic_shafts.overload", Math.round(disconnectedStress))
                .withStyle(ChatFormatting.RED));
        tooltip.add(Component.translatable("magnetic_shafts.overload.reset")
                .withStyle(ChatFormatting.GRAY));
        return true;
    }

    public void spawnConnectionParticles() {
        // The blocks call this only on the client.
        MagneticConnections.showConnections(this);
    }
}
