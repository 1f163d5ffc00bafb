// Stand-in for Minecraft's Direction with its Axis and AxisDirection.
package net.minecraft.core;

public enum Direction {
    DOWN(Axis.Y, AxisDirection.NEGATIVE), UP(Axis.Y, AxisDirection.POSITIVE),
    NORTH(Axis.Z, AxisDirection.NEGATIVE), SOUTH(Axis.Z, AxisDirection.POSITIVE),
    WEST(Axis.X, AxisDirection.NEGATIVE), EAST(Axis.X, AxisDirection.POSITIVE);

    private final Axis axis;
    private final AxisDirection axisDirection;

    Direction(Axis axis, AxisDirection axisDirection) {
        this.axis = axis;
        this.axisDirection = axisDirection;
    }

    public Axis getAxis() {
        return axis;
    }

    /**
     * Builds a new vector on each call, whereas Minecraft returns the one stored with each
     * direction.
     */
    public Vec3i getNormal() {
        int s = axisDirection == AxisDirection.POSITIVE ? 1 : -1;
        return new Vec3i(axis == Axis.X ? s : 0, axis == Axis.Y ? s : 0, axis == Axis.Z ? s : 0);
    }

    public Direction getOpposite() {
        return get(axisDirection == AxisDirection.POSITIVE ? AxisDirection.NEGATIVE : AxisDirection.POSITIVE, axis);
    }

    public static Direction get(AxisDirection axisDirection, Axis axis) {
        for (Direction d : values())
            if (d.axis == axis && d.axisDirection == axisDirection)
                return d;
        throw new IllegalArgumentException();
    }

    public static Direction fromDelta(int x, int y, int z) {
        for (Direction d : values())
            if (d.getNormal().equals(new Vec3i(x, y, z)))
                return d;
        return null;
    }

    public enum Axis {
        X, Y, Z
    }

    public enum AxisDirection {
        POSITIVE, NEGATIVE
    }
}
