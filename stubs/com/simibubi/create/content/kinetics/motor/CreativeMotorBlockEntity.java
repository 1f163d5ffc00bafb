// Stand-in for Create's creative motor block entity: a rotation source with a set speed and stress capacity per RPM.
package com.simibubi.create.content.kinetics.motor;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class CreativeMotorBlockEntity extends KineticBlockEntity {
    private float generatedSpeed = 16;
    private float capacity = 1024;

    public CreativeMotorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public float getGeneratedSpeed() {
        return generatedSpeed;
    }

    public void setGeneratedSpeed(float generatedSpeed) {
        this.generatedSpeed = generatedSpeed;
    }

    /**
     * Gives 1024 unless setCapacity changed it; Create takes a generator's stress capacity from
     * its config instead.
     */
    @Override
    public float calculateAddedStressCapacity() {
        return capacity;
    }

    public void setCapacity(float capacity) {
        this.capacity = capacity;
        if (hasNetwork()) {
            getOrCreateNetwork().updateNetwork();
        }
    }

    @Override
    protected void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(compound, registries, clientPacket);
        compound.putFloat("GeneratedSpeed", generatedSpeed);
    }

    @Override
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(compound, registries, clientPacket);
        generatedSpeed = compound.getFloat("GeneratedSpeed");
    }
}
