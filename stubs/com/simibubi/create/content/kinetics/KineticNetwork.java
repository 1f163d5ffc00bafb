// Stand-in for Create's KineticNetwork: members with their stress impact, sources with their capacity, both per RPM.
package com.simibubi.create.content.kinetics;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.LinkedHashMap;
import java.util.Map;

public class KineticNetwork {
    public final Map<KineticBlockEntity, Float> members = new LinkedHashMap<>();
    public final Map<KineticBlockEntity, Float> sources = new LinkedHashMap<>();
    private float stress;
    private float capacity;

    public void add(KineticBlockEntity be) {
        members.put(be, be.calculateStressApplied());
        if (be.isSource()) {
            sources.put(be, be.calculateAddedStressCapacity());
        }
        // Unlike Create, whose network sends its new stress and capacity totals to every member
        // block entity, this stub keeps the totals only in its own fields, read back through
        // isOverStressed.
        updateNetwork();
    }

    public void remove(KineticBlockEntity be) {
        members.remove(be);
        sources.remove(be);
        updateNetwork();
    }

    /** Sums stress (impact x |speed|) and capacity (capacity x |speed|) over the network. */
    public void updateNetwork() {
        members.replaceAll((be, impact) -> be.calculateStressApplied());
        sources.replaceAll((be, added) -> be.calculateAddedStressCapacity());
        stress = 0;
        capacity = 0;
        members.keySet().forEach(be -> stress += getActualStressOf(be));
        sources.keySet().forEach(be -> capacity += getActualCapacityOf(be));
    }

    public float getActualStressOf(KineticBlockEntity be) {
        return members.getOrDefault(be, 0.0F) * Math.abs(be.getSpeed());
    }

    public float getActualCapacityOf(KineticBlockEntity be) {
        return sources.getOrDefault(be, 0.0F) * Math.abs(be.getSpeed());
    }

    public boolean isOverStressed() {
        return stress > capacity;
    }
}
