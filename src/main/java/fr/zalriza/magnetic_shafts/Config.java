/*
 * Declares the mod's server settings as bounded values, all built in one static block into SPEC,
 * which the mod entry point registers as a server config. Each handle is assigned before SPEC is
 * built, so none is null once the class is loaded.
 */
package fr.zalriza.magnetic_shafts;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    public static final ModConfigSpec.IntValue RANGE;
    public static final ModConfigSpec.BooleanValue OVERLOAD_PROTECTION;
    public static final ModConfigSpec.DoubleValue ALIGNMENT_ANGLE;
    public static final ModConfigSpec.DoubleValue LATERAL_OFFSET;
    public static final ModConfigSpec SPEC;

    static {
        var builder = new ModConfigSpec.Builder();
        // Range is a whole number of blocks, default 16, limited to 2 through 64 inclusive.
        RANGE = builder.comment("Maximum magnetic distance, measured between block centres.")
                .defineInRange("range", 16, 2, 64);
        OVERLOAD_PROTECTION = builder.comment(
                "Disconnect the highest-demand magnetic branch when its Create network overloads.",
                "Sneak-right-click the receiver with an empty hand to reset the breaker."
        ).define("overloadProtection", true);
        // Both limits are inclusive: the angle runs from 0 to 30 degrees and the offset below from
        // 0 to 1 block.
        ALIGNMENT_ANGLE = builder.comment("Maximum angle in degrees between moving magnetic shafts and the connection line.")
                .defineInRange("alignmentAngle", 10.0, 0.0, 30.0);
        LATERAL_OFFSET = builder.comment("Maximum lateral offset in blocks for connections between different moving frames.")
                .defineInRange("lateralOffset", 0.375, 0.0, 1.0);
        // build() must come after every define call, because a setting defined later would not be
        // part of SPEC.
        SPEC = builder.build();
    }

    /**
     * Private constructor, since the class only holds static handles.
     */
    private Config() {
    }
}
